/*
 * Extends the text-series properties with a weekday format string and horizontal and vertical
 * spacing, each mapped to a snake_case JSON key. The format defaults to the abbreviated weekday
 * pattern, and the spacing defaults to 6 across and 0 down.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WeekBarProperties extends TextObjectSeriesProperties {
    /**
     * These are java.util.Formatter date conversions: %ta gives the abbreviated weekday name and
     * %tA the full name, both depending on locale.
     */
    public static final String SHORT_DAY_OF_THE_WEEK = "%ta";
    public static final String FULL_DAY_OF_THE_WEEK = "%tA";
    private String mFormat = SHORT_DAY_OF_THE_WEEK;
    private int mHorizontalSpacing = 6;
    private int mVerticalSpacing = 0;

    @JsonProperty("format")
    public String getFormat() {
        return mFormat;
    }

    @JsonProperty("horizontal_spacing")
    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    @JsonProperty("vertical_spacing")
    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    @JsonProperty("format")
    public void setFormat(String format) {
        mFormat = format;
    }

    @JsonProperty("horizontal_spacing")
    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    @JsonProperty("vertical_spacing")
    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }
}
