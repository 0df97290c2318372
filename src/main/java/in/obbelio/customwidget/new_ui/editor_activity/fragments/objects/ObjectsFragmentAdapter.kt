/*
 * Adapter with no members of its own, so all its behaviour comes from EditorBaseAdapter and the
 * listener passed through.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseAdapter

class ObjectsFragmentAdapter(listener: EditorBaseAdapter.Listener)
    : EditorBaseAdapter(listener)
