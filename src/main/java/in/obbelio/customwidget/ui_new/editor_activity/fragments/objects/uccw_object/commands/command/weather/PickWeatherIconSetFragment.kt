/*
 * A file explorer screen, with its base class's storage permission prompt, that sets the icon set
 * path of the weather image object being edited. On a non-blank selection it parses the path as a
 * URI and stores the URI's path part in WeatherImageProperties. It then notifies the editor and
 * pops back to the object editor.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weather

import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

class PickWeatherIconSetFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {
    private val editorViewModel: EditorActivityViewModel by activityViewModels()

    override fun onPathSelected(path: String) {
        if (path.isBlank()) return

        val selectedObject =
            editorViewModel.editObjectLiveData.value
        // The cast throws if no object is being edited or its properties are not
        // WeatherImageProperties.
        val properties = selectedObject?.properties as WeatherImageProperties
        val uri = Uri.parse(path)

        properties.path = uri.path

        editorViewModel.notifySkinUpdated()

        findNavController().popBackStack(R.id.editObjectFragment, false)

        // The empty string it resets to is turned away by the blank check at the top.
        fileViewModel.selectedPath.value = ""
    }
}
