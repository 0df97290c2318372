/*
 * Declares a click-listener interface that has no members to implement.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

interface ItemClickListener {
}
