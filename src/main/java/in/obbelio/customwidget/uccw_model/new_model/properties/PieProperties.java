/*
 * Holds the serialized look of a pie range object: a float stroke with a default of 40, and a
 * style from the four ID constants, hollow or solid, each with or without a gradient. The style
 * defaults to solid.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PieProperties extends RangeObjectProperties {

	public static final int ID_HOLLOW = 0;
	public static final int ID_SOLID = 1;
	public static final int ID_HOLLOW_GRADIENT = 2;
	public static final int ID_SOLID_GRADIENT = 3;

	private float mStroke = 40f;
	private int mStyle = ID_SOLID;

	/**
	 * Replaces the inherited size with a square 200 by 200 default.
	 */
	public PieProperties() {
		setWidth(200);
		setHeight(200);
	}

	/*
	 * Getters and setters
	 */

	@JsonProperty("stroke")
	public float getStroke() {
		return mStroke;
	}

	@JsonProperty("style")
	public int getStyle() {
		return mStyle;
	}

	@JsonProperty("stroke")
	public void setStroke(float stroke) {
		mStroke = stroke;
	}

	@JsonProperty("style")
	public void setStyle(int style) {
		mStyle = style;
	}
}
