/*
 * Declares an empty directions holder with no actions or members.
 */
package in.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin;

@SuppressWarnings("ALL")
public class BlankSkinFragmentDirections {
}
