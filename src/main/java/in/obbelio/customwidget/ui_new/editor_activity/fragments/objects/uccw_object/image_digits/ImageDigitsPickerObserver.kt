/*
 * Routes LiveData updates to an ImageDigitsPickerFragment, and the type fixed at construction
 * decides what the value is. Type 0 expects a UccwObject whose properties become the fragment's
 * digitsProperties. Type 1 expects a list that is submitted to the fragment's adapter. Any other
 * type expects a Boolean that shows or hides the progress bar.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import android.view.View
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties

class ImageDigitsPickerObserver(
    private val fragment: ImageDigitsPickerFragment,
    private val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val uccwObject = value as UccwObject<*, *>?
                try {
                    val viewModel = uccwObject?.properties
                    // If the properties are of another class, the ClassCastException is caught and
                    // digitsProperties keeps its previous value.
                    fragment.digitsProperties = viewModel as ImageDigitsProperties
                } catch (e: ClassCastException) {
                }
            }
            1 -> {
                fragment.adapter.submitList(value as List<ImageDigitsItem>?)
            }
            else -> {
                fragment.binding.progressBar.visibility =
                    if (value as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
