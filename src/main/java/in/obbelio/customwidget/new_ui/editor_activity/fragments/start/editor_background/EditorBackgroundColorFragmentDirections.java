/*
 * Declares an empty class with no fields, methods or nested types.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.start.editor_background;

public class EditorBackgroundColorFragmentDirections {
}
