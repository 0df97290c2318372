package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow

/**
 * Preset data: the shadow to apply plus colours to show with it.
 */
data class ShadowInfo(
    val textColor: Int,
    val backgroundColor: Int,
    val shadow: Shadow
)
