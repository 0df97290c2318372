package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

/**
 * Pairs the installed-skin rows with an integer scroll position.
 */
data class InstalledSkinsInfo(
    val items: List<InstalledSkinItem>,
    val scrollPos: Int
)
