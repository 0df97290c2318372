/*
 * A properties subclass that adds no fields or behaviour; its constructor only calls the base
 * no-argument constructor.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

public class NullObjectProperties extends UccwObjectProperties {

    public NullObjectProperties() {
        super();
    }
}
