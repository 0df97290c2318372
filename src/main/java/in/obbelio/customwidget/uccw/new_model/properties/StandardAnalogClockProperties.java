/*
 * Analog clock properties whose hour and minute hands come from images named by address strings,
 * plus a scale factor, each saved by Jackson under hour_image, minute_image and scale.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StandardAnalogClockProperties extends AnalogClockProperties {

    public static final String DEFAULT_MINUTE_CLOCK_HAND =
            "assets://defaultAnalogClockHands/minute.png";
    public static final String DEFAULT_HOUR_CLOCK_HAND =
            "assets://defaultAnalogClockHands/hour.png";
    private String hourHandImageAddress = DEFAULT_HOUR_CLOCK_HAND;
    private String minuteHandImageAddress = DEFAULT_MINUTE_CLOCK_HAND;
    /**
     * Starts at 1 when the JSON has no scale key.
     */
    private float scale = 1f;

    @JsonProperty("hour_image")
    public String getHourHandImageAddress() {
        return hourHandImageAddress;
    }

    @JsonProperty("hour_image")
    public void setHourHandImageAddress(String hourHandImageAddress) {
        this.hourHandImageAddress = hourHandImageAddress;
    }

    @JsonProperty("minute_image")
    public String getMinuteHandImageAddress() {
        return minuteHandImageAddress;
    }

    @JsonProperty("minute_image")
    public void setMinuteHandImageAddress(String minuteHandImageAddress) {
        this.minuteHandImageAddress = minuteHandImageAddress;
    }

    @JsonProperty("scale")
    public float getScale() {
        return scale;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        this.scale = scale;
    }
}
