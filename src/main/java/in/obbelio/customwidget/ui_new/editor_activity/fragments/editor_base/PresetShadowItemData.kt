/*
 * Holds the id of a chosen shadow preset as ItemData.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class PresetShadowItemData(
        val id: Int
): ItemData()
