/*
 * Open base type with no members, extended by the item data classes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

open class ItemData
