package in.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins;

/**
 * Declares no action classes, so nothing here builds NavDirections.
 */
public class SelectSkinsForApkFragmentDirections {
}
