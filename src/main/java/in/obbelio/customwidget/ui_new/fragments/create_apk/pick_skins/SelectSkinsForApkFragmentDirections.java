/*
 * Offers no navigation actions; only an empty public constructor is declared here.
 */
package in.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins;

@SuppressWarnings("unused")
public class SelectSkinsForApkFragmentDirections {
    public SelectSkinsForApkFragmentDirections() {
    }
}
