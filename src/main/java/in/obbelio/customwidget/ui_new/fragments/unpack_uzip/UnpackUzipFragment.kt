/*
 * Unpacks a uzip file passed as a navigation argument and opens the result for editing.
 * onViewCreated turns the argument into a local path, first copying a content URI into a temp file
 * if the path is not a real file. unzipUzipFileFromPath then extracts the uzip into a temp
 * directory. If a local skin with the same id already exists, the user picks save as, overwrite or
 * cancel; otherwise the contents are copied under that id. The copy and overwrite routes end in
 * onUnpackResult.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentUnpackUzipBinding
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps.TextMapDialogListener
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import org.apache.commons.io.FilenameUtils

class UnpackUzipFragment : ToolbarFragment(R.layout.fragment_unpack_uzip) {

    val binding by fragmentViewBinding(FragmentUnpackUzipBinding::bind)
    private val args by navArgs<UnpackUzipFragmentArgs>()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    val unpackViewModel: UnpackUzipViewModel by viewModels()

    fun navigateAfterUnpack() {
        // Clear the back stack up to this destination and open it again
        findNavController().popBackStack(R.id.homeFragment, true)
        // Popping homeFragment inclusively and then navigating to it leaves a fresh home on top,
        // so Back does not return to this unpack screen.
        findNavController().navigate(R.id.homeFragment)
    }

    /**
     * This is also the direct step when no name clash exists; the view model copies the temp
     * contents under skinId, and its callback result, possibly null, goes to onUnpackResult.
     */
    fun onTextMapCreationSuccess(file: File, skinId: String) {
        unpackViewModel.copyUzipContentsWithNewName(
            requireContext(), file, skinId
        ) {
            onUnpackResult(it)
        }
    }

    fun unzipUzipFileFromPath(uzipPath: String) {
        requireContext().logMessage(
            "UnpackUzipFragment: unzipUzipFileFromPath $uzipPath"
        )
        unpackViewModel.unpackUzipInTempDir(
            requireContext(), uzipPath
        ) { contentDir ->
            if (contentDir != null) {
                // The skin id is the temp directory's base name, e.g. a directory .../cache/foo
                // gives foo.
                val skinId = FilenameUtils.getBaseName(contentDir.toString())
                unpackViewModel.setTempUzipPath(skinId)

                val localSkinPath = UccwFileUtils.getLocalSkinPath(skinId)
                // A folder already at the local skin path for this id means unpacking would clash
                // with an existing skin, so the user must choose.
                if (File(localSkinPath).exists()) {
                    requireContext().logMessage(
                        "UnpackUzipFragment: local skin exists"
                    )
                    val message = "$skinId - ${getString(R.string.already_exists)}"
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(message)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(R.string.save_as, TextMapDialogListener(
                            this, skinId, contentDir, uzipPath
                        ))
                        .setNegativeButton(R.string.cancel, UnpackUzipClickListener(this, 1))
                        .setNeutralButton(R.string.overwrite) { _, _ ->
                            unpackViewModel.unpackUzip(requireContext(), uzipPath) {
                                onUnpackResult(it)
                            }
                        }
                        .show()
                } else {
                    // With no clash, the extracted contents are copied straight in under the same
                    // id.
                    onTextMapCreationSuccess(contentDir, skinId)
                }
            } else {
                // A null directory means extraction into the temp dir failed.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error)
                    .setMessage("Error in unpacking uzip file in temp dir")
                    .setPositiveButton(R.string.ok, NoOpClickListener.INSTANCE)
                    .show()
            }
        }
    }

    fun onUnpackResult(skinInfo: UccwSkinInfo?) {
        if (skinInfo != null) {
            // The skin is handed over through the activity-scoped view model, so it outlives this
            // fragment being popped by navigateAfterUnpack.
            mainActivityViewModel.skinToEdit.value = skinInfo
            navigateAfterUnpack()
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.error)
                .setIcon(R.drawable.ic_error)
                .setMessage("Error in unpacking uzip")
                .setPositiveButton(R.string.ok, UnpackUzipClickListener(this, 0))
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fileUri = args.uzipFilePath
        val uri = fileUri.toUri()
        // For a content URI, the path part is not a readable file, so exists() fails and the else
        // branch copies it to a temp file first.
        val uzipFile = File(uri.path)
        if (uzipFile.exists()) {
            unzipUzipFileFromPath(uzipFile.toString())
        } else {
            requireContext().logMessage("UnpackUzipFragment: uri details: $uri")
            unpackViewModel.createTempUzipFromContentUri(
                requireContext(), uri
            ) {
                unzipUzipFileFromPath(it)
            }
        }

        // All three observers are bound to viewLifecycleOwner, so they stop receiving updates once
        // this view is destroyed.
        unpackViewModel.tempPath.observe(viewLifecycleOwner, UnpackUzipObserver(this, 0))
        unpackViewModel.statusMessage.observe(
            viewLifecycleOwner,
            UnpackUzipObserver(this, 1)
        )
        unpackViewModel.isLoading.observe(
            viewLifecycleOwner,
            UnpackUzipObserver(this, 2)
        )
    }
}
