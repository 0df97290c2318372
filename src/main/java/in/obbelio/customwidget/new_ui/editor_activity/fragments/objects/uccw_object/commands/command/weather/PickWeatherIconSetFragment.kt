/*
 * Stores a folder chosen in the file explorer as the custom icon set of the weather image being
 * edited. It writes the folder path into the edit object held by the shared activity view model
 * and asks for a redraw. It then returns to the object editor.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weather

import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties

class PickWeatherIconSetFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    private val viewModel: EditorActivityViewModel by activityViewModels()

    override fun onPathSelected(uriPath: String) {
        // Blank selections are ignored. Otherwise the edit object must currently hold
        // WeatherImageProperties, and only the path part of the parsed URI is stored.
        if (uriPath.isNotBlank()) {
            (viewModel.editObject.value?.properties as WeatherImageProperties).path =
                Uri.parse(uriPath).path
            viewModel.notifyRedraw()

            // Passing false keeps editObjectFragment itself on the back stack, so the editor
            // becomes visible again.
            findNavController().popBackStack(
                R.id.editObjectFragment,
                false
            )
            pathHolder.setCurrentPath("")
        }
    }

    override fun onDestroyHook() {

    }
}
