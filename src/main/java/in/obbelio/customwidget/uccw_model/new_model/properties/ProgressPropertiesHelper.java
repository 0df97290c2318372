/*
 * Supplies comparators that order divisions by threshold, and finds the color that a level falls
 * into. getColorForLevel orders the range properties' divisions from the highest threshold down
 * and returns the color of the first threshold the level reaches.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProgressPropertiesHelper {

    @NonNull
    public static Comparator<Division> descendingComparator = new Comparator<Division>() {
        @Override
        public int compare(@NonNull Division div, @NonNull Division div2) {
            // Negating the difference makes larger div values sort first.
            return -(div.getDiv() - div2.getDiv());
        }
    };

    @NonNull

    public static Comparator<Division> ascendingComparator = new Comparator<Division>() {
        @Override
        public int compare(@NonNull Division div, @NonNull Division div2) {
            return div.getDiv() - div2.getDiv();
        }
    };


    /*Sorts the divisions in descending order and returns the color of the first one the level reaches*/
    public static int getColorForLevel(@NonNull RangeObjectProperties rangeObjectProperties, int level) {
        List<Division> divisions = rangeObjectProperties.getDivisions();
        // Sorts the list returned by getDivisions in place. For divisions 0, 50 and 80, a level of
        // 60 skips 80 and returns the color of 50.
        Collections.sort(divisions, descendingComparator);
        for (Division division : divisions) {
            if (level >= division.getDiv()) {
                return division.getColor();
            }
        }
        // This fallback applies when the list is empty or the level is below every threshold.
        return Color.parseColor("#7f8c8d");
    }
}
