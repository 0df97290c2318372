/*
 * Pairs the installed skin items with a saved scroll position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

data class InstalledSkinsInfo(val items: List<InstalledSkinItem>, val scrollPos: Int)
