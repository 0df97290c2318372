/*
 * Extends the series text settings with a third color and an ampm length, and swaps in its own
 * series effect defaults. The instance initializer runs after the TextObjectSeriesProperties
 * constructor, so its text and effect settings replace the ones the parent set.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;

public class SeriesClockProperties extends TextObjectSeriesProperties {

    private int mColor3 = Color.parseColor("#d35400");

    private int mAmpmLength = 5;

    {
        // Builds a fresh effect object with style 3, series lengths 4 and 7 and radius 119,
        // replacing the one the parent created.
        setText("0");

        SeriesEffectProperties seriesEffectProperties = new SeriesEffectProperties();
        seriesEffectProperties.setStyle(3);
        seriesEffectProperties.setLeftSeriesLength(4);
        seriesEffectProperties.setRightSeriesLength(7);
        seriesEffectProperties.setRadius(119);

        setSeriesEffectProperties(seriesEffectProperties);
    }

    @JsonProperty("color3")
    public int getColor3() {
        return mColor3;
    }

    @JsonProperty("color3")
    public void setColor3(int color3) {
        mColor3 = color3;
    }

    @JsonProperty("ampm_length")
    public int getAmpmLength() {
        return mAmpmLength;
    }

    @JsonProperty("ampm_length")
    public void setAmpmLength(int ampmLength) {
        mAmpmLength = ampmLength;
    }

    @Override
    public boolean isPositionAlignEnabled() {
        return false;
    }

    public interface Style {
    }
}
