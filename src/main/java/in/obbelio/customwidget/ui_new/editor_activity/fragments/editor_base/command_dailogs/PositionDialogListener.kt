/*
 * Applies edits from a PositionView2 to the object properties held by a PositionDialog, and runs
 * onDone after each applied change.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position
import `in`.obbelio.customwidget.ui_new.editor_activity.custom_views.PositionView2

class PositionDialogListener(
    private val dialog: PositionDialog,
    private val onDone: () -> Unit,
    private val view: PositionView2
) : PositionView2.Listener {

    override fun onAlignChanged(selectedAlignment: Int) {
        with(dialog) {
            objectProperties.setPositionAlignment(
                selectedAlignment,
                skinMetaData.width,
                skinMetaData.height
            )
            // Alignment recomputes the position from the skin's width and height, so the result is
            // pushed back into the view to keep it in step.
            objectProperties.position.let { view.withPosition(it) }
            onDone()
        }
    }

    override fun onPositionChanged(position: Position?) {
        // A null position is ignored and onDone is not run; otherwise a new Position with the same
        // x and y is stored.
        position?.let {
            with(dialog) {
                objectProperties.position = Position(position.x, position.y)
                onDone()
            }
        }
    }

    override fun onDismiss() {

    }
}
