/*
 * Declares an empty public class; it holds no fields or methods.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object;

public class TextObjectFontFragmentDirections {
}
