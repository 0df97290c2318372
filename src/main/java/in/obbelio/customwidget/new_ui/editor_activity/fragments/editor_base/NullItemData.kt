/*
 * Singleton item data with no fields, marked to silence unused warnings.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

@Suppress("unused")
object NullItemData : ItemData()
