package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of a Bar
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * bar. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class BarProperties extends RangeObjectProperties {
    private int baseColor;
    private int baseRoundness;
    private int progressBarHeight;
    private int progressBarRoundness;

    {
        // A bar starts with a grey base, roundness 0 on both parts, and a progress bar 30 high.
        this.baseColor = Color.parseColor("#7f8c8d");
        this.baseRoundness = 0;
        this.progressBarHeight = 30;
        this.progressBarRoundness = 0;
    }

    public BarProperties() {
        // This constructor body runs after the parent constructor, so 200 x 50 replaces whatever
        // size RangeObjectProperties sets, for bars only.
        setWidth(200);
        setHeight(50);
    }

    @JsonProperty("base_color")
    public int getBaseColor() {
        return baseColor;
    }

    @JsonProperty("base_color")
    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
    }

    @JsonProperty("base_roundness")
    public int getBaseRoundness() {
        return baseRoundness;
    }

    @JsonProperty("base_roundness")
    public void setBaseRoundness(int baseRoundness) {
        this.baseRoundness = baseRoundness;
    }

    @JsonProperty("progress_bar_height")
    public int getProgressBarHeight() {
        return progressBarHeight;
    }

    @JsonProperty("progress_bar_height")
    public void setProgressBarHeight(int progressBarHeight) {
        this.progressBarHeight = progressBarHeight;
    }

    @JsonProperty("progress_bar_roundness")
    public int getProgressBarRoundness() {
        return progressBarRoundness;
    }

    @JsonProperty("progress_bar_roundness")
    public void setProgressBarRoundness(int progressBarRoundness) {
        this.progressBarRoundness = progressBarRoundness;
    }
}
