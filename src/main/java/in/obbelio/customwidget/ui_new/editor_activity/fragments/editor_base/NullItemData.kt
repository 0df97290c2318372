/*
 * A single shared ItemData with no content, for actions that carry no payload.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

object NullItemData : ItemData()
