/*
 * Pairs a Font with a flag named showTouchAnim.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font

data class FontItem(val font: Font, val showTouchAnim: Boolean)
