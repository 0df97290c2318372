/*
 * Extends the analog clock settings with a separate radius, stroke width and color for an hour arc
 * and for a minute arc, each read and written through Jackson-named accessors. It also overrides
 * position alignment, deriving six candidate offsets from the inherited bounds rectangle and the
 * container size.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;
import android.graphics.Rect;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ArcAnalogClockProperties extends AnalogClockProperties{

	/**
	 * Both arcs start with this stroke width, while the hour arc defaults to a smaller radius (40)
	 * than the minute arc (78).
	 */
	private static final int 	DEFAULT_WIDTH 				= 15;

	private int 				mHourRadius 				= 40;
	private int 				mMinuteRadius 				= 78;
	
	private int 				mHourWidth 					= DEFAULT_WIDTH;
	private int 				mMinuteWidth 				= DEFAULT_WIDTH;

	/**
	 * The colors are packed ARGB ints parsed from hex strings each time an instance is built.
	 */
	private int 				mHourColor 					= Color.parseColor("#1abc9c");
	private int 				mMinuteColor 				= Color.parseColor("#e74c3c");


    /*
	 * Getters and Setters
	 */
	
	@JsonProperty("hour_color")
	public int getHourColor() {
		return mHourColor;
	}

	@JsonProperty("hour_radius")
	public int getHourRadius() {
		return mHourRadius;
	}

	@JsonProperty("hour_width")
	public int getHourWidth() {
		return mHourWidth;
	}

	@JsonProperty("minute_color")
	public int getMinuteColor() {
		return mMinuteColor;
	}

	@JsonProperty("minute_radius")
	public int getMinuteRadius() {
		return mMinuteRadius;
	}

	@JsonProperty("minute_width")
	public int getMinuteWidth() {
		return mMinuteWidth;
	}

	@JsonProperty("hour_color")
	public void setHourColor(int hourColor) {
		this.mHourColor = hourColor;
	}

	@JsonProperty("hour_radius")
	public void setHourRadius(int hourRadius) {
		this.mHourRadius = hourRadius;
	}

	@JsonProperty("hour_width")
	public void setHourWidth(int hourWidth) {
		this.mHourWidth = hourWidth;
	}

	@JsonProperty("minute_color")
	public void setMinuteColor(int minuteColor) {
		this.mMinuteColor = minuteColor;
	}

	@JsonProperty("minute_radius")
	public void setMinuteRadius(int minuteRadius) {
		this.mMinuteRadius = minuteRadius;
	}

	@JsonProperty("minute_width")
	public void setMinuteWidth(int minuteWidth) {
		this.mMinuteWidth = minuteWidth;
	}
	
	// position alignment

	@Override
	public void setPositionAlignment(int alignmentType,
			int containerWidth, int containerHeight) {

		Rect bounds = mBounds;

		// Each value is the shift that puts one edge, or the center, on the matching container
		// line. For example, with bounds left 10 and right 110 in a width of 300: left is -10,
		// centerHorizontal is 150 - 10 - 50 = 90, and right is 190. These shifts move the box to
		// 0..100, 100..200 and 200..300.
		int left = -bounds.left;
		// Integer division truncates, so an odd container or bounds size can leave the result one
		// unit short of exact center.
		int centerHorizontal = containerWidth / 2 - bounds.left - (bounds.right - bounds.left) / 2;
		int right = containerWidth - bounds.right;

		int top = -bounds.top;
		int centerVertical = containerHeight / 2 - bounds.top - (bounds.bottom - bounds.top) / 2;
		// This works out to containerHeight - bounds.bottom, the shift that puts the bottom edge
		// on the container's bottom.
		int bottom = containerHeight - bounds.top - (bounds.bottom - bounds.top);

		// All six offsets are computed before the call, whichever alignmentType is requested.
		alignPosition(alignmentType, left, centerHorizontal, right, top, centerVertical, bottom);
	}
}
