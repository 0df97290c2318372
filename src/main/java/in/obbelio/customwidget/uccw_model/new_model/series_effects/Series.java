/*
 * Contract for a series effect: forward gives the text for values after the current one, backward
 * the text for values before it.
 */
package in.obbelio.customwidget.uccw_model.new_model.series_effects;

public interface Series {

    String forward();

    String backward();

    interface Style {
    }
}
