/*
 * Declares an empty public class; it holds no fields or methods.
 */
package in.obbelio.customwidget.uccw_skins_helper;

public class RestoreApkSkin {
}
