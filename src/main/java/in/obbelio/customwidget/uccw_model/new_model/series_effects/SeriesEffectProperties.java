/*
 * Holds the series effect settings that Jackson reads and writes through annotated getter and
 * setter pairs, each pair sharing one JSON key. Jackson builds the object with the no-argument
 * constructor and calls setters only for keys present. Absent keys therefore keep the field
 * defaults: effect 0, both lengths 4, style 0, radius 100. SeriesClockSeries reads the left length
 * as the number of earlier hours and the right length as the number of later minutes.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

public class SeriesEffectProperties implements ProguardObfuscationSafe {
    private int mSeriesEffect = 0;
    /**
     * A length of 0 or less yields an empty series in SeriesClockSeries, whose loops run only
     * while the count is positive.
     */
    private int mLeftSeriesLength = 4;
    private int mRightSeriesLength = 4;
    private int mStyle = 0;
    private int mRadius = 100;

    /**
     * Jackson needs this public no-argument constructor to create the object before applying the
     * setters.
     */
    public SeriesEffectProperties() {

    }

    @JsonProperty("left_series_length")
    public int getLeftSeriesLength() {
        return mLeftSeriesLength;
    }

    @JsonProperty("radius")
    public int getRadius() {
        return mRadius;
    }

    @JsonProperty("right_series_length")
    public int getRightSeriesLength() {
        return mRightSeriesLength;
    }

    @JsonProperty("series_effect")
    public int getSeriesEffect() {
        return mSeriesEffect;
    }

    @JsonProperty("style")
    public int getStyle() {
        return mStyle;
    }

    @JsonProperty("left_series_length")
    public void setLeftSeriesLength(int lSeriesLength) {
        mLeftSeriesLength = lSeriesLength;
    }

    @JsonProperty("radius")
    public void setRadius(int radius) {
        mRadius = radius;
    }

    @JsonProperty("right_series_length")
    public void setRightSeriesLength(int rSeriesLength) {
        mRightSeriesLength = rSeriesLength;
    }

    @JsonProperty("series_effect")
    public void setSeriesEffect(int series) {
        mSeriesEffect = series;
    }

    @JsonProperty("style")
    public void setStyle(int style) {
        mStyle = style;
    }

    @NonNull
    @Override
    public String toString() {
        return "SeriesEffectProperties{" +
                "mSeriesEffect=" + mSeriesEffect +
                ", mLeftSeriesLength=" + mLeftSeriesLength +
                ", mRightSeriesLength=" + mRightSeriesLength +
                ", mStyle=" + mStyle +
                ", mRadius=" + mRadius +
                '}';
    }
}
