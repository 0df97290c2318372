/*
 * Holds the serialized look of a progress bar built on the range properties: a base color, the
 * bar's height, and separate corner roundness values for the base and for the bar. Each value has
 * a Jackson-named accessor pair.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BarProperties extends RangeObjectProperties {

	/**
	 * A packed ARGB int parsed from hex, with both roundness values starting at 0.
	 */
	private int mBaseColor 					= Color.parseColor("#7f8c8d");

	private int mProgressBarHeight 			= 30;

	private int mBaseRoundness 				= 0;
	private int mProgressBarRoundness 		= 0;

	/**
	 * Replaces the inherited size with a 200 by 50 default, which is taller than the bar height
	 * default of 30.
	 */
	public BarProperties() {
		setWidth(200);
		setHeight(50);
	}

	/*
	 * Getters and setters
	 */

	@JsonProperty("base_color")
	public int getBaseColor() {
		return mBaseColor;
	}

	@JsonProperty("base_roundness")
	public int getBaseRoundness() {
		return mBaseRoundness;
	}

	@JsonProperty("progress_bar_height")
	public int getProgressBarHeight() {
		return mProgressBarHeight;
	}

	@JsonProperty("progress_bar_roundness")
	public int getProgressBarRoundness() {
		return mProgressBarRoundness;
	}

	@JsonProperty("base_color")
	public void setBaseColor(int baseColor) {
		this.mBaseColor = baseColor;
	}

	@JsonProperty("base_roundness")
	public void setBaseRoundness(int baseRoundness) {
		this.mBaseRoundness = baseRoundness;
	}

	@JsonProperty("progress_bar_height")
	public void setProgressBarHeight(int progressBarHeight) {
		this.mProgressBarHeight = progressBarHeight;
	}

	@JsonProperty("progress_bar_roundness")
	public void setProgressBarRoundness(int progressBarRoundness) {
		this.mProgressBarRoundness = progressBarRoundness;
	}
}
