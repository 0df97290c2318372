package in.obbelio.customwidget.uccw.new_model.properties;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.MathUtils.Range;

import java.util.Iterator;
import java.util.List;

/**
 * Division object to be used with {@link RangeObjectProperties} as a part of secondary
 * progress color mode
 */
public class Division {

    /**
     * The value of the range around which color will change
     */
    private int div;

    /**
     * The color corresponding to {@link Division#div} value
     */
    private int color;

    /**
     * This is the no-arg form used for JSON reading. div and color stay 0 until their setters run.
     */
    public Division() {
    }

    public Division(int div, int color) {
        this.div = div;
        this.color = color;
    }

    @JsonProperty("div")
    public int getDiv() {
        return div;
    }

    @JsonProperty("div")
    public void setDiv(int div) {
        this.div = div;
    }

    @JsonProperty("color")
    public int getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Helper method to extract level colors specified at particular{@link Division#div} values
     * in {@link Division}
     *
     * @param divisions containing list of {@link Division}
     */
    @JsonIgnore
    @NonNull
    public static int[] getLevelColors(@NonNull List<Division> divisions) {
        // The result has one entry per division, in list order, each with its alpha removed. An
        // empty list gives an empty array.
        int[] levelColors = new int[divisions.size()];
        Iterator<Division> iterator = divisions.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            levelColors[i] = ColorUtils.getColorWithoutAlpha(iterator.next().getColor());
            i++;
        }
        return levelColors;
    }

    /**
     * Helper method which is used to extract all {@link Division#div} specified at levels
     * in {@link Division}
     *
     * @param range     of the range object
     * @param divisions carrying {@link Division#div}
     * @return each {@link Division#div} as a fraction of the range maximum, in order of {@link Division}
     */
    @JsonIgnore
    @NonNull
    public static float[] getDivisions(@NonNull Range range, @NonNull List<Division> divisions) {
        float[] div = new float[divisions.size()];
        Iterator<Division> iterator = divisions.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            // The float division turns div 25 with range max 100 into 0.25. Values are not
            // clamped, so a div above the max gives more than 1. A max of 0 gives Infinity, or NaN
            // when div is also 0.
            div[i] = iterator.next().getDiv() * 1.0F / range.getMax();
            i++;
        }
        return div;
    }
}
