/*
 * Pairs a division threshold with a color as public fields that Jackson reads and writes through
 * the div and color accessors. Two static helpers turn a list of divisions into parallel arrays in
 * list order: one of thresholds as fractions of a range maximum, and one of opaque colors.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.util.math_utils.Range;

import java.util.List;

public class Division {

	public int div;
	public int color;

    public Division(){}

    public Division(int d, int c) {
        div = d;
        color = c;
    }

    @JsonIgnore
    @NonNull
    public static float[] getDivisions(@NonNull Range range, @NonNull List<Division> divisions) {
        int index = 0;
        float[] divs = new float[divisions.size()];
        for (Division division : divisions) {
            // Divides in float, so div 25 with a range max of 100 gives 0.25. A max of 0 yields
            // Infinity, or NaN when div is also 0.
            divs[index] = division.getDiv() * 1.0F / range.getMax();
            index++;
        }
        return divs;
    }

    @JsonIgnore
    @NonNull
    public static int[] getLevelColors(@NonNull List<Division> divisions) {
        int index = 0;
        int[] levelsColors = new int[divisions.size()];
        for (Division division : divisions) {
            int color = division.getColor();
            // Rebuilding the color through Color.rgb forces full alpha, so 0x80FF0000 becomes
            // 0xFFFF0000.
            levelsColors[index] = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
            index++;
        }
        return levelsColors;
    }

	@JsonProperty("color")
	public int getColor() {
		return color;
	}

	@JsonProperty("div")
	public int getDiv() {
		return div;
	}

	@JsonProperty("color")
	public void setColor(int color) {
		this.color = color;
	}

	@JsonProperty("div")
	public void setDiv(int div) {
		this.div = div;
	}
}
