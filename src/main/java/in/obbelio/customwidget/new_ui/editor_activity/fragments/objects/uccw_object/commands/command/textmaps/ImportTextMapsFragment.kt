/*
 * Lets the user pick a file in a file explorer and stores its path as the text object's custom
 * text file, then returns to the previous screen.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.net.Uri

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import `in`.sytatra.file_explorer_2.new_explorer2.NewFileExplorerFragment2
import `in`.obbelio.customwidget.R

class ImportTextMapsFragment : NewFileExplorerFragment2() {

    /**
     * Scoped to the text_maps_dest graph, so every screen in that graph shares this instance.
     */
    private val textMapViewModel by navGraphViewModels<TextMapViewModel>(R.id.text_maps_dest)

    override fun onFileSelected(uriPath: String) {
        with(textMapViewModel){
            val path = Uri.parse(uriPath).path
            if (path != null) {
                // A missing object or skin counts as unlocked.
                val isLockedSkin = uccwObject?.skin?.isLocked ?: false
                if (isLockedSkin) {
                    textObjectProperties?.textProviderInfo?.setLockedSkinCustomTextFile(path)
                } else {
                    textObjectProperties?.textProviderInfo?.setCustomTextFile(path)
                }
            }
        }

        // Runs even when the URI has no path and nothing was stored.
        findNavController().navigateUp()
    }

    override fun onSelectionCancelled() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
