/*
 * Holds a show flag together with a message string as one immutable value.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

data class AddObjectButtonMessage(val show: Boolean, val message: String)
