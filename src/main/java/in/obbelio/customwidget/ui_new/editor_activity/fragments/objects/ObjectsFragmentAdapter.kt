/*
 * Gives the objects list its own adapter type with EditorBaseAdapter's behaviour unchanged.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter

class ObjectsFragmentAdapter(
    listener: EditorBaseAdapter.Listener
) : EditorBaseAdapter(listener)
