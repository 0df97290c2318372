/*
 * Holds the serialized settings of a touch hotspot: its own width and height, a type, a separate
 * internal type stored under uccw_type, a shape, and intent and label strings that start as null.
 * The constructor gives every instance drawing order 9999, and toString prints these fields
 * followed by the base class text.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HotspotProperties extends UccwObjectProperties {

    public interface Shape {
    }

    public interface UccwType {
    }

	public interface Type {
	}

	/**
	 * Set on every hotspot by the constructor, far above the -1 that backgrounds use.
	 */
	public static final int DRAWING_ORDER = 9999;

	public HotspotProperties() {
		setDrawingOrder(DRAWING_ORDER);
	}

	/**
	 * Hotspot size lives in these fields, serialized as width and height, with a default of 200 by
	 * 80.
	 */
	private int mWidth = 200;
	private int mHeight = 80;
	/**
	 * The type starts at -1, while the internal type and the shape start at 0.
	 */
	private int mType = -1;
	private int mInternalHotspotType = 0;

	private int mShape = 0;

	private String mIntent;
	private String mLabel;

	/*
	 * Getters and setters
	 */

	@JsonProperty("height")
	public int getHeight() {
		return mHeight;
	}

	@JsonProperty("intent")
	public String getIntent() {
		return mIntent;
	}

	@JsonProperty("label")
	public String getLabel() {
		return mLabel;
	}

	@JsonProperty("shape")
	public int getShape() {
		return mShape;
	}

	@JsonProperty("type")
	public int getType() {
		return mType;
	}

	/**
	 * The JSON key uccw_type maps to mInternalHotspotType, not to mType.
	 */
	@JsonProperty("uccw_type")
	public int getUccwHotspotType() {
		return mInternalHotspotType;
	}

	@JsonProperty("width")
	public int getWidth() {
		return mWidth;
	}

	@JsonProperty("height")
	public void setHeight(int hotspotHeight) {
		mHeight = hotspotHeight;
	}

	@JsonProperty("intent")
	public void setIntent(String hotspotIntent) {
		mIntent = hotspotIntent;
	}

	@JsonProperty("label")
	public void setLabel(String hotspotLabel) {
		mLabel = hotspotLabel;
	}

	@JsonProperty("shape")
	public void setShape(int hotspotShape) {
		mShape = hotspotShape;
	}

	@JsonProperty("type")
	public void setType(int hotspotType) {
		mType = hotspotType;
	}

	@JsonProperty("uccw_type")
	public void setUccwHotspotType(int hotspotType) {
		mInternalHotspotType = hotspotType;
	}

	@JsonProperty("width")
	public void setWidth(int width) {
		mWidth = width;
	}

    @NonNull
    @Override
    public String toString() {
        // A null intent or label prints as the text null inside the quotes.
        return "HotspotProperties{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mType=" + mType +
                ", mInternalHotspotType=" + mInternalHotspotType +
                ", mIntent='" + mIntent + '\'' +
                ", mShape=" + mShape +
                ", mLabel='" + mLabel + '\'' +
                "} " + super.toString();
    }
}
