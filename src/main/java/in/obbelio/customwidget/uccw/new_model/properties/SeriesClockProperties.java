/*
 * Series text properties for a clock object that add a third colour and an ampm length, and whose
 * constructor replaces the inherited series effect with a preset.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;

public class SeriesClockProperties extends TextObjectSeriesProperties {

    private int color3 = Color.parseColor("#d35400");

    private int ampmLength = 5;

    /**
     * Style codes are strings, not ints, so compare them with equals.
     */
    public interface Style {

        String _00_12_AM = "1";
        String _00_12_am = "0";
        String _0_12_AM = "3";
        String _0_12_am = "2";
        String _00_24 = "4";
        String _0_24 = "5";

    }

    public SeriesClockProperties() {
        // getText passes this text "0" to the text provider as its text argument; the series
        // effect built below replaces the default SeriesEffectProperties that the parent
        // constructor created.
        setText("0");
        SeriesEffectProperties sp = new SeriesEffectProperties();
        sp.setStyle(3);
        sp.setLeftSeriesLength(4);
        sp.setRightSeriesLength(7);
        sp.setRadius(119);
        setSeriesEffectProperties(sp);
    }


    @JsonProperty("color3")
    public int getColor3() {
        return color3;
    }

    @JsonProperty("color3")
    public void setColor3(int color3) {
        this.color3 = color3;
    }

    @JsonProperty("ampm_length")
    public int getAmpmLength() {
        return ampmLength;
    }

    @JsonProperty("ampm_length")
    public void setAmpmLength(int ampmLength) {
        this.ampmLength = ampmLength;
    }
}
