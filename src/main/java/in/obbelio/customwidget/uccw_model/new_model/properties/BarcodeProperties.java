/*
 * Holds the serialized look of the barcode range object: one color plus two text sizes, a progress
 * size defaulting to 120 and a base size defaulting to 100. All three are exposed through
 * Jackson-named accessors.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BarcodeProperties extends RangeObjectProperties {

	/**
	 * A packed ARGB int parsed from hex, the same default as the bar's base color.
	 */
	private int mColor 								= Color.parseColor("#7f8c8d");

	private int mBarcodeProgressTextSize  			= 120;
	private int mBarcodeBaseTextSize 				= 100;

	/*
	 * Getters and setters
	 */

	@JsonProperty("barcode_base_text_size")
	public int getBarcodeBaseTextSize() {
		return mBarcodeBaseTextSize;
	}

	@JsonProperty("barcode_progress_text_size")
	public int getBarcodeProgressTextSize() {
		return mBarcodeProgressTextSize;
	}

	@JsonProperty("color")
	public int getColor() {
		return mColor;
	}

	@JsonProperty("barcode_base_text_size")
	public void setBarcodeBaseTextSize(int barcodeBaseTextSize) {
		this.mBarcodeBaseTextSize = barcodeBaseTextSize;
	}

	@JsonProperty("barcode_progress_text_size")
	public void setBarcodeProgressTextSize(int barcodeProgressTextSize) {
		this.mBarcodeProgressTextSize = barcodeProgressTextSize;
	}

	@JsonProperty("color")
	public void setColor(int color) {
		this.mColor = color;
	}
}
