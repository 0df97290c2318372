package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

/**
 * Holds the object being positioned and the skin metadata whose width and height are used for
 * alignment.
 */
class PositionDialog(val context: Context,
                     val objectProperties: UccwObjectProperties,
                     val skinMetaData: UccwSkinMetaData)
