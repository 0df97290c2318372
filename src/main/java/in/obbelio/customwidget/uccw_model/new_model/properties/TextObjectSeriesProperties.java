/*
 * Extends the text settings with a second set of text attributes (alpha, size, color, shadow, case
 * and font) and a series effect configuration.
 * TextObjectPropertiesHelper.applySecondaryTextProperties reads the secondary alpha, size, color,
 * font and shadow to set up a second TextPaint. SeriesClockProperties builds on this class and
 * supplies its own effect defaults.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;

public class TextObjectSeriesProperties extends TextObjectProperties {
    /**
     * Values from 0 to 255 set the paint's alpha. A negative value makes the helper draw the
     * secondary text in CLEAR mode, erasing what lies beneath it.
     */
    private int mSecondaryAlpha = 255;

    private int mSecondarySize = 30;

    private int mSecondaryColor = Color.parseColor("#00C0E4");

    /**
     * The secondary shadow and case are new objects, separate from the primary ones, so editing
     * one leaves the other as it is.
     */
    private Shadow mSecondaryShadow= new Shadow();

    private TextCase mSecondaryTextCase = new TextCase();

    private Font mSecondaryFont = Font.empty();

    /**
     * setSeriesEffectProperties replaces this object whole; SeriesClockProperties does so from its
     * initializer.
     */
    private SeriesEffectProperties mSeriesEffectProperties = new SeriesEffectProperties();

    public TextObjectSeriesProperties() {
        // Series objects default to text provider 13 instead of the parent's 0.
        setTextProvider(new TextProviderInfo(13, null));
    }

    @JsonProperty("secondary_alpha")
    public int getSecondaryAlpha() {
        return mSecondaryAlpha;
    }

    @JsonProperty("secondary_alpha")
    public void setSecondaryAlpha(int secondaryAlpha) {
        mSecondaryAlpha = secondaryAlpha;
    }

    @JsonProperty("secondary_shadow")
    public Shadow getSecondaryShadow() {
        return mSecondaryShadow;
    }

    @JsonProperty("secondary_shadow")
    public void setSecondaryShadow(Shadow secondaryShadow) {
        mSecondaryShadow = secondaryShadow;
    }

    @JsonProperty("secondary_color")
    public int getSecondaryColor() {
        return mSecondaryColor;
    }

    @JsonProperty("secondary_color")
    public void setSecondaryColor(int secondaryColor) {
        mSecondaryColor = secondaryColor;
    }

    @JsonProperty("secondary_font")
    public Font getSecondaryFont() {
        return mSecondaryFont;
    }

    @JsonProperty("secondary_font")
    public void setSecondaryFont(Font secondaryFont) {
        mSecondaryFont = secondaryFont;
    }

    @JsonProperty("secondary_size")
    public int getSecondarySize() {
        return mSecondarySize;
    }

    @JsonProperty("secondary_size")
    public void setSecondarySize(int secondarySize) {
        mSecondarySize = secondarySize;
    }

    @JsonProperty("secondary_text_case")
    public TextCase getSecondaryTextCase() {
        return mSecondaryTextCase;
    }

    @JsonProperty("secondary_text_case")
    public void setSecondaryTextCase(TextCase secondaryTextCase) {
        mSecondaryTextCase = secondaryTextCase;
    }

    @JsonProperty("series_effect_properties")
    public SeriesEffectProperties getSeriesEffectProperties() {
        return mSeriesEffectProperties;
    }

    @JsonProperty("series_effect_properties")
    public void setSeriesEffectProperties(SeriesEffectProperties seriesEffectProperties) {
        mSeriesEffectProperties = seriesEffectProperties;
    }

    @Override
    public boolean isPositionAlignEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only the secondary and series effect fields; the inherited primary values do not
        // appear in the output.
        return "TextObjectSeriesProperties{" +
                "mSecondaryAlpha=" + mSecondaryAlpha +
                ", mSecondarySize=" + mSecondarySize +
                ", mSecondaryColor=" + mSecondaryColor +
                ", mSecondaryShadow=" + mSecondaryShadow +
                ", mSecondaryTextCase=" + mSecondaryTextCase +
                ", mSecondaryFont=" + mSecondaryFont +
                ", mSeriesEffectProperties=" + mSeriesEffectProperties +
                '}';
    }
}
