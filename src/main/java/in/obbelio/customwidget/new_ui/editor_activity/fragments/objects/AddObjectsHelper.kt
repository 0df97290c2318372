/*
 * Bundles a Context with the skin being edited, so listeners can share both.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import android.content.Context

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin

class AddObjectsHelper(val context: Context, val uccwSkin: UccwSkin)
