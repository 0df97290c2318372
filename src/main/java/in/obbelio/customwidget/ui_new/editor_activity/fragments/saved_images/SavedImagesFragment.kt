/*
 * Lists saved images and opens or shares one on tap. It also runs a toolbar action mode for
 * selecting and deleting images. SavedImagesViewModel supplies the list and the selected count,
 * and the count retitles or ends the action mode. Ending the mode clears the selection. Any saved
 * image the activity's view model publishes is opened in the editor.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentSavedImagesBinding
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.util.MyFileUtils
import java.io.File

class SavedImagesFragment : Fragment(R.layout.fragment_saved_images) {

    val viewModel by viewModels<SavedImagesViewModel>()

    private val binding by viewBinding(FragmentSavedImagesBinding::bind)

    private val activityViewModel by activityViewModels<EditorActivityViewModel>()

    var actionMode: ActionMode? = null

    /**
     * Built when the fragment is constructed, but its callbacks call requireContext or
     * requireActivity, so they work only while the fragment is attached.
     */
    val adapter = SavedImagesAdapter(object : SavedImagesAdapter.Listener {
        override fun onItemSelect(item: SavedImagesItem) {
            // Starting the mode on the toolbar requires the host to be EditorActivity2. Each
            // selection starts a mode and stores it here.
            actionMode = (requireActivity() as EditorActivity2).toolbar.startActionMode(object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    mode?.menuInflater?.inflate(R.menu.actions_on_selection, menu)
                    return true
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    // Returning false tells the framework the menu inflated in onCreateActionMode
                    // needs no update.
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return when (item?.itemId) {
                        R.id.delete -> {
                            actionMode?.finish()
                            viewModel.deleteSelectedImages()
                            true
                        }
                        else -> false
                    }
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                    // Nulled before the reset, so that if the reset drops selectedCount to zero,
                    // the observer's finish call hits null instead of finishing this mode again.
                    actionMode = null
                    viewModel.resetSelectedImages()
                }

            })
            viewModel.updateSelectedImages(item)

        }

        override fun onItemOpen(item: SavedImagesItem) {
            MyFileUtils.openImageEditor(requireContext(), File(item.path))
        }

        override fun onItemShare(item: SavedImagesItem) {
            val context = requireContext()
            // FileProvider maps the file to a content URI under this authority, and throws
            // IllegalArgumentException if no configured path covers the file.
            val uri = FileProvider.getUriForFile(
                context,
                "com.example.uccw.fileprovider",
                File(item.path)
            );
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_STREAM,
                    uri
                )
                type = "image/*"
            }
            // Wrapping the intent in a chooser shows the app picker every time, titled with the
            // share_using string.
            context.startActivity(Intent.createChooser(
                sharingIntent, context.getString(R.string.share_using)
            ))
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        viewModel.savedImages.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // The editor clears the value right after navigating here, so a null arrives too.
        activityViewModel.savedImageLiveData.observe(viewLifecycleOwner) {
            it?.let { MyFileUtils.openImageEditor(requireContext(), File(it.path)) }
        }

        // For example, three selected rows give the title "3". A count of zero finishes the mode,
        // which runs onDestroyActionMode and resets the selection.
        viewModel.selectedCount.observe(viewLifecycleOwner) { selectedCount ->
            if (selectedCount > 0) {
                actionMode?.title = selectedCount.toString()
            } else {
                actionMode?.finish()
            }
        }
    }
}
