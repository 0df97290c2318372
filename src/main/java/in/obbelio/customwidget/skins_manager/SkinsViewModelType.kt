/*
 * Integer codes telling SkinsViewModel which skin sources to list.
 */
package `in`.obbelio.customwidget.skins_manager

object SkinsViewModelType {
    const val ALL = 0
    const val LOCAL = 1
    const val APK = 2
}
