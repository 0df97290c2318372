/*
 * Stateless singleton payload that marks a delete action and carries no data.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

object DeleteItemData: ItemData()
