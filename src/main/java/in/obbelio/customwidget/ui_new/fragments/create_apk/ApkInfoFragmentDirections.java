/*
 * Holds no navigation actions; only a public no-argument constructor is declared.
 */
package in.obbelio.customwidget.ui_new.fragments.create_apk;

@SuppressWarnings("unused")
public class ApkInfoFragmentDirections {
    public ApkInfoFragmentDirections() {
    }
}
