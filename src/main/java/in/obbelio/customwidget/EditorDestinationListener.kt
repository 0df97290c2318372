/*
 * Hides the editor preview image while one of the listed dialog destinations is showing and brings
 * it back for any other destination. As a NavController destination listener it runs on every
 * navigation change, so a dialog missing from this list leaves the preview visible behind it.
 */
package `in`.obbelio.customwidget

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class EditorDestinationListener(
    private val activity: EditorActivity2
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val dontShowPreviewDestinations = when (destination.id) {
            R.id.dialog_select_font,
            R.id.dialog_editor_skin_info,
            R.id.dialog_editor_go_pro,
            R.id.dialog_editor_rate_or_review,
            R.id.dialog_visibility,
            R.id.dialog_editor_apply_skin,
            R.id.dialog_color_picker,
            R.id.dialog_editor_window_flags,
            R.id.dialog_editor_edit_uccw_object,
            R.id.dialog_editor_step_selector,
            R.id.dialog_editor_first_step,
            R.id.addObjectDialog -> true
            else -> false
        }

        activity.binding.editorImageView.visibility =
            if (dontShowPreviewDestinations) View.GONE else View.VISIBLE
    }
}
