/*
 * Contains no navigation actions; the class has only a no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.create_apk;

@SuppressWarnings("unused")
public class PickKeystoreFragmentDirections {
    public PickKeystoreFragmentDirections() {
    }
}
