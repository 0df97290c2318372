/*
 * Defines int codes for the series types and the layout styles, and the two strings that each
 * series produces around its current value.
 */
package in.obbelio.customwidget.uccw.new_model.series_effects;

public interface Series {
    int NULL = 0;
    int INTEGER = 1;
    int CALENDAR = 2;
    int SERIES_CLOCK = 3;

    String leftSeries();
    String rightSeries();

    interface Style {
        int STRAIGHT = 0;
        int CLOCKWISE = 1;
        int COUNTER_CLOCKWISE = 2;
    }
}
