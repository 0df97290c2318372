/*
 * Declares an empty class that carries no actions or fields.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images;

public class SavedImagesFragmentDirections {
}
