/*
 * Text properties with a second set of styling (alpha, size, colour, shadow, case and font) plus
 * series effect settings, each stored by Jackson under a secondary_ or series_effect_properties
 * key. The secondary values feed TextObjectPropertiesHelper.updateSecondaryPaint and
 * updatePaintSecondary, while the inherited values feed updatePaint, so primary and secondary text
 * are styled on separate TextPaint objects. SeriesClockProperties and WeekBarProperties build on
 * this class.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;

public class TextObjectSeriesProperties extends TextObjectProperties {

    /**
     * Opacity for secondary text in the 0 to 255 range, where 255 is opaque; updateSecondaryPaint
     * treats a value below 0 specially.
     */
    private int mSecondaryAlpha;
    private int mSecondarySize;
    private int mSecondaryColor;
    private Shadow mSecondaryShadow;
    private TextCase mSecondaryTextCase;
    private Font mSecondaryFont;
    /**
     * SeriesClockProperties swaps in its own preset instance through the setter.
     */
    private SeriesEffectProperties mSeriesEffectProperties;

    public TextObjectSeriesProperties(){
        mSecondaryAlpha = 255;
        // Same default as the primary text size, so both styles start at 30 pixels.
        mSecondarySize = 30;
        mSecondaryColor = Color.parseColor("#00C0E4");
        mSecondaryShadow = new Shadow();
        mSecondaryTextCase = new TextCase();
        // Starts as Font.defaultFont(), the same default as the primary font.
        mSecondaryFont = Font.defaultFont();
        mSeriesEffectProperties = new SeriesEffectProperties();
        // Runs after the parent constructor, so code 13 replaces the code 0 set there; a
        // text_provider key in the JSON later overrides both.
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

    @JsonProperty("secondary_size")
    public int getSecondarySize() {
        return mSecondarySize;
    }

    @JsonProperty("secondary_size")
    public void setSecondarySize(int secondarySize) {
        mSecondarySize = secondarySize;
    }

    @JsonProperty("secondary_color")
    public int getSecondaryColor() {
        return mSecondaryColor;
    }

    @JsonProperty("secondary_color")
    public void setSecondaryColor(int secondaryColor) {
        mSecondaryColor = secondaryColor;
    }

    @JsonProperty("secondary_shadow")
    public Shadow getSecondaryShadow() {
        return mSecondaryShadow;
    }

    @JsonProperty("secondary_shadow")
    public void setSecondaryShadow(Shadow secondaryShadow) {
        mSecondaryShadow = secondaryShadow;
    }

    @JsonProperty("secondary_text_case")
    public TextCase getSecondaryTextCase() {
        return mSecondaryTextCase;
    }

    @JsonProperty("secondary_text_case")
    public void setSecondaryTextCase(TextCase secondaryTextCase) {
        mSecondaryTextCase = secondaryTextCase;
    }

    @JsonProperty("secondary_font")
    public Font getSecondaryFont(){
        return mSecondaryFont;
    }

    @JsonProperty("secondary_font")
    public void setSecondaryFont(Font secondaryTypeface) {
        mSecondaryFont = secondaryTypeface;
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
    @NonNull
    public String toString() {
        return  "TextObjectSeriesProperties{" +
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
