/*
 * Integer source with a minimum, maximum, current value and step size.
 */
package in.obbelio.customwidget.uccw_model.new_model.value_providers;

public interface ValueProvider {

    int getMaximum();

    int getMinimum();

    int value();

    int getStep();

    interface Type {
    }
}
