/*
 * Passes observed values into an EditorBaseFragment, picking the handling by the action fixed at
 * construction. Each value is cast to the type its action expects, so a value of any other type
 * throws ClassCastException.
 */
package app.editor.listeners

import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment

/**
 * Observer for [EditorBaseFragment]: action 0 receives the edited skin, any other action a state change.
 */
class EditorBaseFragmentObserver internal constructor(val fragment: EditorBaseFragment,
                                                      val action: Int)
    : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val uccwSkin = value as UccwSkinForEditor
                // The skin is applied to the views first and only then stored in fragment.skin; a
                // null value fails the cast above.
                fragment.applySkin(uccwSkin.skin)
                fragment.skin = uccwSkin.skin
            }

            else -> {
                val undoRedoEnabled = value as Boolean?
                fragment.updateState()
            }
        }

    }
}
