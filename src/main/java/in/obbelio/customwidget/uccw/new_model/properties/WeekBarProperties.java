/*
 * Series text properties for a week bar: a day-name format string and horizontal and vertical
 * spacing, stored by Jackson under format, horizontal_spacing and vertical_spacing.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WeekBarProperties extends TextObjectSeriesProperties {

    /**
     * These are java.util.Formatter date conversions: %ta gives the locale's short day name such
     * as Mon, and %tA the full name such as Monday.
     */
    public static final String SHORT_DAY_OF_THE_WEEK = "%ta";

    public static final String FULL_DAY_OF_THE_WEEK = "%tA";

    private String format;

    private int horizontalSpacing;

    private int verticalSpacing;

    public WeekBarProperties() {
        // Short day names by default, with 6 units of horizontal spacing and no vertical spacing.
        format = SHORT_DAY_OF_THE_WEEK;
        horizontalSpacing = 6;
        verticalSpacing = 0;
    }

    @JsonProperty("format")
    public String getFormat() {
        return format;
    }

    @JsonProperty("format")
    public void setFormat(String format) {
        this.format = format;
    }

    @JsonProperty("horizontal_spacing")
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    @JsonProperty("horizontal_spacing")
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    @JsonProperty("vertical_spacing")
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @JsonProperty("vertical_spacing")
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
