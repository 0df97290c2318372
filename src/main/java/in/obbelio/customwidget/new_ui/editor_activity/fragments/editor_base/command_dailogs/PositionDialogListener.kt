/*
 * Applies PositionView2 events to the dialog's object properties and calls function after each
 * change that is applied.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import `in`.obbelio.customwidget.new_ui.editor_activity.custom_views.PositionView2
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position

class PositionDialogListener(
    private val dialog: PositionDialog,
    val function: () -> Unit,
    val view: PositionView2
) : PositionView2.Listener {
    override fun onCloseClicked() {
        //Do nothing
    }

    override fun onAlignSelected(align: Int) {
        with(dialog.objectProperties) {
            // The alignment is computed against the skin's width and height, and the resulting
            // position is then pushed back into the view.
            setPositionAlignment(align, dialog.meta.width, dialog.meta.height)
            view.withPosition(position)
        }
        function()
    }

    override fun onPositionChanged(position: Position?) {
        // A null position is ignored, and function is not called.
        if (position != null) {
            dialog.objectProperties.position = Position(position.x, position.y)
            function()
        }
    }
}
