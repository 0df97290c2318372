/*
 * Declares no navigation actions, just an empty public no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.create_apk;

@SuppressWarnings("unused")
public class CreateApkFragmentDirections {
    public CreateApkFragmentDirections() {
    }
}
