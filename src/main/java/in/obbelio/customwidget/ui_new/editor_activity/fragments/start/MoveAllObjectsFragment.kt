/*
 * Shows a PositionView2 reduced to its buttons and turns each position change into an offset for
 * all objects, sent through the editor view model shared with the activity; the view's position is
 * then zeroed so every later change counts from zero.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.custom_views.PositionView2

class MoveAllObjectsFragment : Fragment() {

    private val editorViewModel by activityViewModels<EditorActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        val view = PositionView2(context)
        // The view starts at a default Position and is never given the current object positions.
        view.withPosition(Position())
        view.listener = object : PositionView2.Listener {
            override fun onPositionChanged(position: Position?) {
                position?.let {
                    requireContext().logMessage("MoveAllObjectsFragment: position: $position")

                    // A new Position built from x and y is passed, so zeroing `it` below leaves
                    // the passed value unchanged.
                    editorViewModel.setAllObjectsOffset(Position(position.x, position.y))
                    // Reset so each change is applied as a relative offset
                    it.x = 0
                    it.y = 0

                }
            }

            override fun onAlignChanged(alignment: Int) {
            }

            override fun onDismiss() {
            }
        }
        // Alignment is disabled and the close button hidden, which is why onAlignChanged and
        // onDismiss do nothing.
        view.setShowOnlyButtons(true)
        view.setAlignEnabled(false)
        view.closeButton.visibility = View.GONE

        return view
    }
}
