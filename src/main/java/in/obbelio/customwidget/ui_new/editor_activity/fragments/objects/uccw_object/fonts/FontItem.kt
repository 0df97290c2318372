/*
 * Pairs a font with the flag that controls whether its row's icon is visible.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font

data class FontItem(val font: Font, val showTouchAnim: Boolean)
