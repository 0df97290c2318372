/*
 * Shared action data marking a row's delete button as pressed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

object DeleteItemData : ItemData()
