/*
 * Holds no navigation actions; only a public no-argument constructor is declared.
 */
package in.obbelio.customwidget.ui_new.fragments.create_skin;

@SuppressWarnings("unused")
public class TemplatesFragmentDirections {
    public TemplatesFragmentDirections() {
    }
}
