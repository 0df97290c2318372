/*
 * Reuses EditorBaseAdapter unchanged, passing the listener straight through and adding no members
 * of its own.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter

class ShadowAdapter(
    listener: EditorBaseAdapter.Listener
) : EditorBaseAdapter(listener)
