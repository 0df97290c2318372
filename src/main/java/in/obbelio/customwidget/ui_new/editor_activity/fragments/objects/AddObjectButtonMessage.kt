/*
 * Carries one flag that shows or hides both the add-object button and its message, plus the
 * message text.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

data class AddObjectButtonMessage(val show: Boolean, val message: String)
