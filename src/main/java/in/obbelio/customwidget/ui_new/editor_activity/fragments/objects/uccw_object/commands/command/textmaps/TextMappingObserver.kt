/*
 * Reacts to LiveData values for the text mapping screen, with the action code deciding how the
 * untyped value is cast and used. For an edited text object, it stores the object and its
 * properties in the fragment's view model, then resolves the text map file path or builds a new
 * file name. It writes that path back into the text provider info and asks the view model to load
 * the maps from it. Other values fill the list and toggle the empty layout, request an editor
 * update, show the export location or toast a load error. The export and error values are reset to
 * null after they are handled.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File

class TextMappingObserver(val fragment: TextMappingFragment, val action : Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (action) {
            ACTION_CHANGED_EDIT_OBJECT -> {
                // Set up the text map file of the edited text object and load it
                (o as UccwObject<*, *>?)?.let {
                    (it.properties as? TextObjectProperties)?.let { properties ->
                        fragment.viewModel.textObjectProperties = properties
                        fragment.viewModel.uccwObject = it

                        var textMapFilePath =
                            properties.textProviderInfo.customTextFile
                        // APK-based skins keep their path in lockedSkinCustomTextFile rather than
                        // customTextFile, and the write-back below follows the same split.
                        if (it.skin.isApkBased) {
                            textMapFilePath  =
                                properties.textProviderInfo.lockedSkinCustomTextFile
                        }
                        fragment.requireContext().logMessage("TextMappingFragment.getTextMappingFilePath: $textMapFilePath")
                        val file: File
                        // A blank path or one naming a directory counts as no file. Any other path
                        // is used as it is, whether or not the file exists yet.
                        if (!textMapFilePath.isBlank() && !File(textMapFilePath).isDirectory) {
                            file = File(textMapFilePath)
                        } else {
                            fragment.requireContext().logMessage("TextMappingFragment.getTextMappingFilePath: creating new text mapping file")
                            // For APK skins packageNameOfApkSkin must be non-null here, or the !!
                            // throws.
                            val folder = if (it.skin.isApkBased) {
                                UccwFileUtils.getExternalPackageDir(fragment.requireContext(),
                                    it.skin.skinInfo.packageNameOfApkSkin!!)
                            } else {
                                UccwFileUtils.getLocalSkinFolder(it.skin.skinInfo.skinName)
                            }
                            val name = properties.name
                            // Example: an object named clock first tries clock.ctxt, and a blank
                            // name gives ct followed by the current millis plus .ctxt.
                            var newFile = File(folder,
                                (if (name.isBlank()) "ct${System.currentTimeMillis()}" else name) + ".ctxt")
                            if (newFile.exists()) {
                                // If the first name is taken, the current millis is appended to
                                // the raw name, e.g. clock<millis>.ctxt. This second name is not
                                // checked for existence.
                                newFile = File(folder, "${properties.name}${System.currentTimeMillis()}.ctxt")
                            }
                            fragment.requireContext().logMessage("TextMappingFragment.getTextMappingFilePath: $newFile")
                            file = newFile
                        }

                        // Storing the chosen path means the next edit of this object takes the
                        // existing-path branch and reuses the same file.
                        if (it.skin.isApkBased) {
                            properties.textProviderInfo.lockedSkinCustomTextFile = file.toString()
                        } else {
                            properties.textProviderInfo.customTextFile = file.toString()
                        }

                        fragment.viewModel.loadTextMapsFromFile(file)
                    }
                }
            }
            ACTION_UPDATE_TEXT_MAPS -> {
                fragment.run {
                    // The value must be a non-null TextMaps, or the cast throws. After the cast, o
                    // is known to be TextMaps, so isEmpty() can be called on it.
                    items(o as TextMaps)
                    binding.layoutEmpty.visibility =
                        if (o.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            ACTION_UPDATE_SKIN -> {
                // Only a true value acts: the editor is asked to update and the modified flag is
                // cleared.
                if (o as Boolean) {
                    fragment.editorViewModel.requestUpdate()
                    fragment.viewModel.modified.value = false
                }
            }
            ACTION_SHOW_EXPORT_DIALOG ->  {
                (o as File?)?.let {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setMessage("${fragment.getString(R.string.exported_file_location)}: $it")
                        .setPositiveButton(R.string.close, DismissClickListener.POSITIVE)

                        .show()

                    // Resetting to null means a later delivery of this LiveData skips the dialog,
                    // because the let block does nothing on null.
                    fragment.viewModel.exportedFile.value = null
                }
            }
            else-> {
                (o as Exception?)?.let {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.error_loading_textmap_file, Toast.LENGTH_SHORT
                    ).show()
                    // Any action code outside the four constants treats the value as an Exception.
                    // Clearing the error keeps the toast from repeating on a later delivery.
                    fragment.viewModel.error.value = null
                }
            }
        }
    }

    companion object {
        const val ACTION_CHANGED_EDIT_OBJECT = 0
        const val ACTION_UPDATE_TEXT_MAPS = 1
        const val ACTION_UPDATE_SKIN = 2
        const val ACTION_SHOW_EXPORT_DIALOG = 3
    }
}
