/*
 * A file picker screen in the text map flow. It stores the chosen file on the text object being
 * edited, then goes back to the previous screen.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.net.Uri

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import `in`.sytatra.file_explorer_2.new_explorer2.NewFileExplorerFragment2
import `in`.obbelio.customwidget.R

class ImportTextMapsFragment : NewFileExplorerFragment2() {

    /**
     * Scoped to the R.id.textMapFragment navigation graph, so this view model is shared with the
     * other screens in that graph.
     */
    private val textMapViewModel by navGraphViewModels<TextMapViewModel>(R.id.textMapFragment)

    override fun onPathSelected(path: String) {
        with(textMapViewModel) {

            // Only the path part of the parsed Uri is stored. If it has none, nothing is set, but
            // the screen still pops back.
            Uri.parse(path).path?.let { customFile ->

                if (uccwObject?.skin?.isApkBased == true) {
                    textObjectProperties?.textProviderInfo?.setLockedSkinCustomTextFile(
                        customFile
                    )
                } else {
                    textObjectProperties?.textProviderInfo?.setCustomTextFile(customFile)
                }

            }
        }
        findNavController().popBackStack()
    }

}
