/*
 * Declares an empty class that holds no navigation members.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background;

public class SkinBackgroundFragmentDirections {
}
