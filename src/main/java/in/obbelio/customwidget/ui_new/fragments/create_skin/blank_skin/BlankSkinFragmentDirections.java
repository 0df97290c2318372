/*
 * Declares no navigation actions, just an empty public no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin;

@SuppressWarnings("unused")
public class BlankSkinFragmentDirections {
    public BlankSkinFragmentDirections() {
    }
}
