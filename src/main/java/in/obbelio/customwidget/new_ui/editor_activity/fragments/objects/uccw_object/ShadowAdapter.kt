/*
 * Adds no behaviour of its own. It is an EditorBaseAdapter that passes its listener straight to
 * the base constructor.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseAdapter

class ShadowAdapter(
    listener: EditorBaseAdapter.Listener
) : EditorBaseAdapter(listener)
