/*
 * Shows a position control whose changes move every editor object at once. Each non-null position
 * from the control is sent to the activity's shared editor view model as an offset for all
 * objects, and then the position's x and y are set to zero.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.editor_activity.custom_views.PositionView2
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position

class MoveAllObjectsFragment : Fragment() {

    /**
     * Scoped to the activity, so the offsets change the same editor state that the activity and
     * its other fragments use.
     */
    val editorViewModel: EditorActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = PositionView2(requireContext())
        view.withPosition(Position())
        view.listener = object : PositionView2.Listener {
            override fun onCloseClicked() {
            }

            override fun onAlignSelected(align: Int) {
            }

            override fun onPositionChanged(position: Position?) {
                if (position != null) {
                    MediaSessionCompat.e(requireContext(), "MoveAllObjectsFragment: position: $position")
                    // A new Position is built from x and y, so zeroing the received object
                    // afterwards does not change the offset that was passed on.
                    editorViewModel.setAllObjectsOffset(Position(position.x, position.y))
                    // The offset has been applied, so start the next move from zero
                    position.x = 0
                    position.y = 0
                }
            }
        }
        // The control shows only its buttons, with alignment turned off and the close button
        // hidden.
        view.setShowOnlyButtons(true)
        view.setAlignEnabled(false)
        view.closeButton.visibility = View.GONE
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
