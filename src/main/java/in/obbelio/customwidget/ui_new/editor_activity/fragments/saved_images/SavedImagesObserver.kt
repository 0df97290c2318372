/*
 * Delivers the saved-images view model's LiveData values to the fragment, with one observer
 * instance per stream, chosen by kind. A list replaces the adapter's contents. A saved File
 * triggers a fresh directory scan through the view model. Any other value relabels the open action
 * mode with the selection count.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

import androidx.lifecycle.Observer

import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R

import java.io.File

// kind picks the handled data: 0 = image list, 1 = saved file, else = selection count
class SavedImagesObserver(
    private val fragment: SavedImagesFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as? List<SavedImagesItem>
                fragment.requireContext().logMessage("SavedImages: $list")
                fragment.adapter.submitList(list, null)
            }

            1 -> {
                val image = value as? File
                image?.apply {
                    fragment.viewModel
                        .loadSavedImages()
                }
            }

            else -> {
                (value as? Int).also {
                    fragment.actionMode?.apply {
                        // Nothing is shown when no action mode is open.
                        title = "${fragment.getString(R.string.selected)} $value"
                    }
                }
            }
        }
    }
}
