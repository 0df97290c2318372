/*
 * Declares an empty public class that has no fields, methods or behaviour.
 */
package in.obbelio.customwidget.uccw_model.new_model.helper;

public class UccwHelperFactory {
}
