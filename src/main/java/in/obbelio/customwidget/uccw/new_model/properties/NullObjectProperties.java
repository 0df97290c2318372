package in.obbelio.customwidget.uccw.new_model.properties;

/**
 * Properties of an object that has no properties of its own
 */
public class NullObjectProperties extends UccwObjectProperties {
    // no properties for null object
}
