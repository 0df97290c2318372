/*
 * Declares a public class that has no members or behaviour.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

public class CanvasTransformUtils {
}
