/*
 * Contains no navigation actions; the class has only a no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.migrate_skins;

@SuppressWarnings("unused")
public class MigrateOldSkinsFragmentDirections {
    public MigrateOldSkinsFragmentDirections() {
    }
}
