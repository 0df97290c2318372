package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of an AnalogClock
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * AnalogClock. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class AnalogClockProperties extends UccwObjectProperties {
    /**
     * The hour pair and step pair both use 0 and 1, but they live in separate fields, so they
     * never clash. The setters accept any int without a range check.
     */
    public static final int _12_HOUR_MODE = 0;
    public static final int _24_HOUR_MODE = 1;
    public static final int _1_MIN_STEP_MODE = 0;
    public static final int _5_MIN_STEP_MODE = 1;

    /**
     * A new clock starts with 1 minute steps in 12 hour mode.
     */
    private int stepMode = _1_MIN_STEP_MODE;
    private int hourMode = _12_HOUR_MODE;

    @JsonProperty("step_mode")
    public int getStepMode() {
        return stepMode;
    }

    @JsonProperty("step_mode")
    public void setStepMode(int stepMode) {
        this.stepMode = stepMode;
    }

    @JsonProperty("hour_mode")
    public int getHourMode() {
        return hourMode;
    }

    @JsonProperty("hour_mode")
    public void setHourMode(int hourMode) {
        this.hourMode = hourMode;
    }
}
