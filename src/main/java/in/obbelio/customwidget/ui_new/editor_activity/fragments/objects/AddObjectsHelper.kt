/*
 * Bundles the context and skin that the add-object dialog code passes around.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.content.Context

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin

class AddObjectsHelper(
    val context: Context,
    val skin: UccwSkin
)
