/*
 * Holds the serialized settings of an analog clock: an hour mode and a minute step mode, each an
 * int taken from the paired constants, plus a time zone id string. Jackson maps each getter and
 * setter pair to a snake_case key.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AnalogClockProperties extends UccwObjectProperties {

	public static final int _12_HOUR_MODE 			= 0;
	public static final int _24_HOUR_MODE 			= 1;
	
	public static final int _1_MIN_STEP_MODE 		= 0;
	public static final int _5_MIN_STEP_MODE 		= 1;

	/**
	 * Defaults are one-minute steps and 12-hour mode, and the time zone id starts as an empty
	 * string rather than null.
	 */
	private int 			mStepMode 				= _1_MIN_STEP_MODE;
	private int 			mHourMode 				= _12_HOUR_MODE;

	private String 			mTimeZoneId 			= "";

	/*
	 * Getters and setters
	 */

	@JsonProperty("hour_mode")
	public int getHourMode() {
		return mHourMode;
	}

	@JsonProperty("step_mode")
	public int getStepMode() {
		return mStepMode;
	}

	@JsonProperty("timezone_id")
	public String getTimeZoneId() {
		return mTimeZoneId;
	}

	@JsonProperty("hour_mode")
	public void setHourMode(int hourMode) {
		this.mHourMode = hourMode;
	}

	@JsonProperty("step_mode")
	public void setStepMode(int stepMode) {
		this.mStepMode = stepMode;
	}

	@JsonProperty("timezone_id")
	public void setTimeZoneId(String timeZone) {
		this.mTimeZoneId = timeZone;
	}

	/**
	 * Returns true, so subclasses such as ArcAnalogClockProperties inherit position alignment as
	 * enabled.
	 */
	@Override
	public boolean isPositionAlignEnabled() {
		return true;
	}
}
