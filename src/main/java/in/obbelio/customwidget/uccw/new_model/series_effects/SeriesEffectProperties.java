/*
 * Stores the series-effect settings that Jackson reads and writes. They are which series type to
 * use (a Series code, NULL by default), how many elements go on each side (4 and 4), a radius of
 * 100, and a layout style from Series.Style, straight by default. SeriesClockSeries reads the two
 * lengths as the counts for its hour and minute series.
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

public class SeriesEffectProperties implements ProguardObfuscationSafe {

    private int seriesEffect = Series.NULL;
    /**
     * The setters store any int, so a zero or negative length is kept as given. The series loops
     * then produce no elements for that side.
     */
    private int leftSeriesLength = 4;
    private int rightSeriesLength = 4;
    private int radius = 100;
    private int style = Series.Style.STRAIGHT;

    @JsonProperty("series_effect")
    public int getSeriesEffect() {
        return seriesEffect;
    }

    @JsonProperty("series_effect")
    public void setSeriesEffect(int seriesEffect) {
        this.seriesEffect = seriesEffect;
    }

    @JsonProperty("left_series_length")
    public int getLeftSeriesLength() {
        return leftSeriesLength;
    }

    @JsonProperty("left_series_length")
    public void setLeftSeriesLength(int leftSeriesLength) {
        this.leftSeriesLength = leftSeriesLength;
    }

    @JsonProperty("right_series_length")
    public int getRightSeriesLength() {
        return rightSeriesLength;
    }

    @JsonProperty("right_series_length")
    public void setRightSeriesLength(int rightSeriesLength) {
        this.rightSeriesLength = rightSeriesLength;
    }

    /**
     * The labels here carry an "m" prefix and differ from the JSON keys, so this text does not
     * match the serialized form.
     */
    @NonNull
    @Override
    public String toString() {
        return "SeriesEffectProperties{" +
                "mSeriesEffect=" + seriesEffect +
                ", mLeftSeriesLength=" + leftSeriesLength +
                ", mRightSeriesLength=" + rightSeriesLength +
                ", mStyle=" + style +
                ", mRadius=" + radius +
                '}';
    }

    @JsonProperty("style")
    public int getStyle() {
        return style;
    }

    @JsonProperty("style")
    public void setStyle(int style) {
        this.style = style;
    }

    @JsonProperty("radius")
    public int getRadius() {
        return radius;
    }

    @JsonProperty("radius")
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
