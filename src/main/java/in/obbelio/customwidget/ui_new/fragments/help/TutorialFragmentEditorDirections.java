/*
 * Offers no navigation actions; only an empty public constructor is declared here.
 */
package in.obbelio.customwidget.ui_new.fragments.help;

@SuppressWarnings("unused")
public class TutorialFragmentEditorDirections {
    public TutorialFragmentEditorDirections() {
    }
}
