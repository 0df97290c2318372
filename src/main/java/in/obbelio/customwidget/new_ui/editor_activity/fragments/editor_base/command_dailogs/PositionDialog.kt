/*
 * Holds the context, the object properties being positioned and the skin metadata, which
 * PositionDialogListener reads and updates.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class PositionDialog(
    val context: Context,
    val objectProperties: UccwObjectProperties,
    val meta: UccwSkinMetaData
)
