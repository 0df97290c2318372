/*
 * Declares an empty class with no fields, methods or nested types.
 */
package in.obbelio.customwidget.new_ui.fragments.create_skin;

public class TemplatesFragmentDirections {
}
