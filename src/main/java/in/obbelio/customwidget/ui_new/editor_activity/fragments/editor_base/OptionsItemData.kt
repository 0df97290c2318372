/*
 * Carries the index of the option the user picked, as an ItemData payload.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

data class OptionsItemData(
        val optionClicked: Int
) : ItemData()
