/*
 * Adds two hand image addresses and a scale to the analog clock settings, defaulting to the
 * bundled asset images and a scale of 1. It overrides position alignment to place the clock's
 * bounds inside a given area, handing three horizontal and three vertical candidates to the
 * inherited alignPosition.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StandardAnalogClockProperties extends AnalogClockProperties {
    public static final String DEFAULT_HOUR_CLOCK_HAND = "assets://defaultAnalogClockHands/hour.png";
    public static final String DEFAULT_MINUTE_CLOCK_HAND = "assets://defaultAnalogClockHands/minute.png";
    private String mHourHandImageAddress = DEFAULT_HOUR_CLOCK_HAND;
    private String mMinuteHandImageAddress = DEFAULT_MINUTE_CLOCK_HAND;
    private float scale = 1;
    @JsonProperty("hour_image")
    public String getHourHandImageAddress() {
        return mHourHandImageAddress;
    }

    @JsonProperty("hour_image")
    public void setHourHandImageAddress(String hourHandImageAddress) {
        mHourHandImageAddress = hourHandImageAddress;
    }

    @JsonProperty("minute_image")
    public String getMinuteHandImageAddress() {
        return mMinuteHandImageAddress;
    }

    @JsonProperty("minute_image")
    public void setMinuteHandImageAddress(String minuteHandImageAddress) {
        mMinuteHandImageAddress = minuteHandImageAddress;
    }

    @JsonProperty("scale")
    public float getScale() {
        return this.scale;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void setPositionAlignment(int positionAlignment, int width, int height) {
        // Each candidate subtracts the size in mBounds, so the object fits inside the area. For a
        // 400 by 300 area and 100 by 80 bounds, x is 0, 150 or 300 and y is 0, 110 or 220. Integer
        // division drops the remainder on odd sizes.
        int centerX = width / 2;
        int centerY = height / 2;

        int leftX = 0;
        int rightX = width - mBounds.width();
        int topY = 0;
        int bottomY = height - mBounds.height();

        centerX -= mBounds.width() / 2;
        centerY -= mBounds.height() / 2;

        alignPosition(positionAlignment, leftX, centerX, rightX, topY, centerY, bottomY);
    }
}
