/*
 * Unpacks a uzip skin archive named by a navigation argument, stores the resulting skin, puts it
 * in the activity-scoped view model and returns to the skin configure destination. onViewCreated
 * resolves the argument to a file, first copying a content uri into a temp uzip through the view
 * model when the path is not an existing file. unzipUzipFileFromPath then unpacks into a temp dir
 * to learn the skin name. If a skin of that name exists, a dialog offers rename, overwrite or
 * cancel; otherwise the archive is unpacked directly. The view model's message, status and loading
 * LiveData drive the title, a log text and the progress bar.
 */
package `in`.obbelio.customwidget.new_ui.fragments.unpack_uzip

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.fragments.ToolbarFragment
import `in`.obbelio.customwidget.new_ui.fragments.create_skin.SkinNameUtils
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import kotlinx.android.synthetic.main.fragment_unpack_uzip.*
import kotlinx.android.synthetic.main.single_edittext.view.*
import org.apache.commons.io.FilenameUtils

class UnpackUzipFragment :
    ToolbarFragment(R.layout.fragment_unpack_uzip) {

    /**
     * The uzipFilePath argument may be a plain file path or a content uri string; both are parsed
     * as a Uri below.
     */
    private val navArgs by navArgs<UnpackUzipFragmentArgs>()
    /**
     * Scoped to the activity so the unpacked skin is still available after this fragment is
     * popped.
     */
    private val mainViewModel by activityViewModels<MainActivityViewModel>()
    private val viewModel : UnpackUzipViewModel by viewModels()

    private fun unzipUzipFileFromPath(uzipPath: String){
        requireContext().debugPrint("UnpackUzipFragment: unzipUzipFileFromPath $uzipPath")
        // The callback gets null when unpacking into the temp dir failed, which leads to the error
        // dialog further down.
        viewModel.unpackUzipInTempDir(requireContext(), uzipPath) { outUzipFile->
            if(outUzipFile!= null){
                // getBaseName drops both directories and the extension, e.g. "/tmp/x/MySkin.uzip"
                // gives "MySkin", which is then treated as the skin name.
                val skinNameWithoutExt = FilenameUtils.getBaseName(outUzipFile.toString())

                viewModel.updateMessage(skinNameWithoutExt)
                // A skin counts as existing when something is already at the skin path for that
                // exact name.
                val alreadyExists = File(UccwFileUtils.getSkinPath(skinNameWithoutExt)).exists()

                if(alreadyExists){
                    requireContext().debugPrint("UnpackUzipFragment: local skin exists")
                    // Rename copies from the temp unpacked output rather than the original
                    // archive, so the temp unpacking is reused under the new name.
                    val copyCallback = { newSkinName: String ->
                        viewModel.updateMessage(newSkinName)
                        viewModel.copyUzipContentsWithNewName(requireContext(),
                            outUzipFile, newSkinName) { uccwSkinInfo -> onUzipUnpacked(uccwSkinInfo) }
                    }

                    MaterialAlertDialogBuilder(requireContext()).apply {
                        setMessage("$skinNameWithoutExt - ${getString(R.string.local_skin_exists_warning_message)}")
                        setIcon(android.R.drawable.ic_dialog_alert)
                        setPositiveButton(R.string.rename) { _, _ ->
                            run{
                                // Inflated with no parent because the view is handed to the dialog
                                // with setView.
                                val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.single_edittext, null)
                                val editText = dialogView.edit_text

                                val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                                    setView(dialogView)
                                }.setPositiveButton(R.string.save) { _, _ ->
                                    val skinName = editText.text.toString()
                                    // The name is checked again on save; the copy runs only when
                                    // describeNameError returns null.
                                    if(SkinNameUtils.describeNameError(requireContext(), skinName) == null){
                                        copyCallback(skinName)
                                    }
                                }.setNegativeButton(android.R.string.cancel) { _, _ ->
                                    findNavController().popBackStack(R.id.action_global_skinConfigureFragment, false)
                                }.show()
                                // This is configured after show() because AlertDialog.getButton
                                // returns the button only once the dialog has been created.
                                editText.apply {
                                    // The suggested name starts from the archive's base name, and
                                    // its error is computed at once so the save button state
                                    // matches the prefilled text.
                                    setText(QuerySkinsHelper.instance.nextAvailableSkinName(skinNameWithoutExt))
                                    error = SkinNameUtils.describeNameError(requireContext(),
                                        text.toString()
                                    )
                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = (
                                            error == null)
                                    // Only afterTextChanged does work: each edit re-runs
                                    // validation and enables save only while there is no error.
                                    addTextChangedListener(object : TextWatcher {
                                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                                        }

                                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                                        }

                                        override fun afterTextChanged(s: Editable) {

                                            error = SkinNameUtils.describeNameError(requireContext(),
                                                editText.text.toString()
                                            )
                                            dialog.getButton(
                                                AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                (error == null)
                                        }
                                    })
                                }

                            }
                        }
                        // Cancel pops back to the configure destination; passing false keeps that
                        // destination on the back stack.
                        setNegativeButton(android.R.string.cancel){_, _ ->
                            findNavController().popBackStack(
                                R.id.action_global_skinConfigureFragment,
                                false
                            )
                        }
                        // Overwrite unpacks the original archive at uzipPath again instead of
                        // reusing the temp output.
                        setNeutralButton(R.string.overwrite) { _, _ ->
                            unpackUzipContents(uzipPath)
                        }
                    }.show()
                } else {
                    unpackUzipContents(uzipPath)
                }
            } else{
                // On temp unpack failure the OK button does nothing, so the user stays on this
                // screen.
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.error)
                    setMessage("Error in unpacking uzip file in temp dir")
                    setPositiveButton(R.string.ok){_, _ ->

                    }
                }.show()
            }
        }
    }

    /**
     * Shared finish for the direct and rename paths: a non-null result becomes the current editing
     * skin before navigating back, and null shows an error whose OK also navigates back.
     */
    private fun onUzipUnpacked(uccwSkinInfo: UccwSkinInfo?) {
        if(uccwSkinInfo != null){
            mainViewModel.currentEditingWidgetSkin.value =
                uccwSkinInfo
            findNavController().popBackStack(
                R.id.action_global_skinConfigureFragment,
                false
            )
        } else {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.error)
                setIcon(R.drawable.ic_error)
                setMessage("Error in unpacking uzip")
                setPositiveButton(R.string.ok){_, _ ->
                    findNavController().popBackStack(
                        R.id.action_global_skinConfigureFragment,
                        false
                    )
                }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uzipFilePath = navArgs.uzipFilePath
        val uri = Uri.parse(uzipFilePath)
        // uri.path is force-unwrapped, so a string that parses to a Uri without a path throws
        // here; for "/sdcard/a.uzip" the path is the string itself.
        val uzipFile = File(uri.path!!)
        // A content uri's path is normally not a real file on disk, so those take the else branch.
        if(uzipFile.exists()){
            unzipUzipFileFromPath(uzipFile.toString())
        } else {
            // Not a readable file path: copy the content uri into a temp uzip first
            requireContext().debugPrint("UnpackUzipFragment: uri details: $uri")
             viewModel.createTempUzipFromContentUri(
                 requireContext(),
                 uri
             ) { tempUzipFile ->
                 unzipUzipFileFromPath(tempUzipFile)
             }

        }
        viewModel.message.observe(viewLifecycleOwner) { newMessage ->
            titleTextView.setText(newMessage)
        }
        // Status messages are appended to the existing text, so the text view accumulates a
        // running log of the unpack steps.
        viewModel.status.observe(viewLifecycleOwner) { newStatus ->
            textView.text = "${textView.text}\n$newStatus"
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            progressBar.visibility =
                if(it) View.VISIBLE
                else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unpacks straight from the given archive path, used both when no name clash exists and when
     * the user chose overwrite.
     */
    private fun unpackUzipContents(uzipPath: String){
        viewModel.unpackUzip(requireContext(), uzipPath) { uccwSkinInfo -> onUzipUnpacked(uccwSkinInfo) }
    }
}
