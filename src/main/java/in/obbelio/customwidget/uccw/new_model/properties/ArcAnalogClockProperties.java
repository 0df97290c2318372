/*
 * Holds the settings of an arc analog clock: radius, stroke width and color for the hour arc and
 * the minute arc, on top of the step and hour modes inherited from AnalogClockProperties. Jackson
 * maps each getter and setter pair to one snake_case JSON key, so the field defaults below stay in
 * place for any key that the JSON omits.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of an ArcAnalogClock
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * ArcAnalogClock. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class ArcAnalogClockProperties extends AnalogClockProperties {
    /**
     * Defaults give the hour arc a smaller radius than the minute arc, 40 against 78, with equal
     * widths of 15.
     */
    private int hourRadius = 40;
    private int minuteRadius = 78;
    private int hourWidth = 15;
    private int minuteWidth = 15;
    /**
     * Color.parseColor turns the six-digit hex string into a packed ARGB int with full alpha, and
     * that int is what gets written to and read from JSON.
     */
    private int hourColor = Color.parseColor("#1abc9c");
    private int minuteColor = Color.parseColor("#e74c3c");

    @JsonProperty("hour_radius")
    public int getHourRadius() {
        return hourRadius;
    }

    @JsonProperty("hour_radius")
    public void setHourRadius(int hourRadius) {
        this.hourRadius = hourRadius;
    }

    @JsonProperty("minute_radius")
    public int getMinuteRadius() {
        return minuteRadius;
    }

    @JsonProperty("minute_radius")
    public void setMinuteRadius(int minuteRadius) {
        this.minuteRadius = minuteRadius;
    }

    @JsonProperty("hour_width")
    public int getHourWidth() {
        return hourWidth;
    }

    @JsonProperty("hour_width")
    public void setHourWidth(int hourWidth) {
        this.hourWidth = hourWidth;
    }

    @JsonProperty("minute_width")
    public int getMinuteWidth() {
        return minuteWidth;
    }

    @JsonProperty("minute_width")
    public void setMinuteWidth(int minuteWidth) {
        this.minuteWidth = minuteWidth;
    }

    @JsonProperty("hour_color")
    public int getHourColor() {
        return hourColor;
    }

    @JsonProperty("hour_color")
    public void setHourColor(int hourColor) {
        this.hourColor = hourColor;
    }

    @JsonProperty("minute_color")
    public int getMinuteColor() {
        return minuteColor;
    }

    @JsonProperty("minute_color")
    public void setMinuteColor(int minuteColor) {
        this.minuteColor = minuteColor;
    }
}
