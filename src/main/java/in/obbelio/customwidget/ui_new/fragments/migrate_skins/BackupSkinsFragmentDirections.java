/*
 * Declares no navigation actions, just an empty public no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.migrate_skins;

@SuppressWarnings("unused")
public class BackupSkinsFragmentDirections {
    public BackupSkinsFragmentDirections() {
    }
}
