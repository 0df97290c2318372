/*
 * Declares an empty directions holder with no actions or members.
 */
package in.obbelio.customwidget.new_ui.fragments.help;

@SuppressWarnings("ALL")
public class TutorialFragmentEditorDirections {
}
