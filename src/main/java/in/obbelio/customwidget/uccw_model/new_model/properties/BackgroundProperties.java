/*
 * Holds the serialized settings of a widget background: a flag for filling the home screen widget,
 * a mode of COLOR_MODE or IMAGE_MODE, the background as a string, and an int image scale type. The
 * constructor assigns drawing order -1.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;

public class BackgroundProperties extends UccwObjectProperties {

    public interface ImageScaleType {

    }

    public static final int COLOR_MODE = 0;
	public static final int IMAGE_MODE = 1;

	private boolean mIsFillHomescreenWidget = true;
	private int mMode = COLOR_MODE;
    /**
     * The default is the decimal text of the packed ARGB int parsed from the hex color, which is
     * negative because alpha is full. It is not the hex text itself.
     */
    private String mBackground = defaultBackgroundColor();
	private int mImageScaleType = 0;

	@Keep
	public BackgroundProperties() {
		// Drawing order -1 sits below the 9999 that every hotspot gets.
		setDrawingOrder(-1);
	}

	@NotNull
	private String defaultBackgroundColor() {
		return String.valueOf(Color.parseColor("#ecf0f1"));
	}

	/*
	 * Getters and setters
	 */

	@JsonProperty("background")
	public String getBackground() {
		return mBackground;
	}

	@JsonProperty("image_scale_type")
	public int getImageScaleType() {
		return mImageScaleType;
	}

	@JsonProperty("mode")
	public int getMode() {
		return mMode;
	}

	@JsonProperty("fill_homescreen_widget")
	public boolean isFillHomescreenWidget() {
		return mIsFillHomescreenWidget;
	}

	@JsonProperty("background")
	public void setBackground(String background) {
		mBackground = background;
	}

	@JsonProperty("image_scale_type")
	public void setImageScaleType(int imageScaleType) {
		mImageScaleType = imageScaleType;
	}

	@JsonProperty("fill_homescreen_widget")
	public void setIsFillHomescreenWidget(boolean isFillHomescreenWidget) {
		mIsFillHomescreenWidget = isFillHomescreenWidget;
	}

	@JsonProperty("mode")
	public void setMode(int mode) {
		mMode = mode;
	}
}
