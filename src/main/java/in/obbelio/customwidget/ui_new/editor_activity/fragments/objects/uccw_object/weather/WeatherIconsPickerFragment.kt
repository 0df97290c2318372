/*
 * Lets the user choose a weather icon set for the object being edited, import a folder of icons,
 * and delete custom sets with a long press. A fragment-scoped view model loads the sets and
 * reports loading state, and the adapter and progress bar show them. The activity-scoped editor
 * view model supplies the edited object, whose weather image properties are cached in
 * imageProperties. Clicking an item writes that set's path into those properties and calls
 * requestUpdate. A folder import goes through onActivityResult, copies the icons, sets the path to
 * the value the copy callback returns, and reloads the list.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentWeatherIconsPickerBinding
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

class WeatherIconsPickerFragment: Fragment(R.layout.fragment_weather_icons_picker),
    WeatherIconsAdpater.Listener {

    companion object {
        /**
         * onActivityResult matches this code to tell the folder picker's result apart from other
         * results.
         */
        private const val PICK_FOLDER_REQUEST_CODE = 29
    }

    val binding by fragmentViewBinding(FragmentWeatherIconsPickerBinding::bind)
    val editorViewModel by activityViewModels<EditorActivityViewModel>()
    val weatherIconsViewModel by viewModels<WeatherIconsViewModel>()

    lateinit var adapter: WeatherIconsAdpater
    /**
     * Stays null until editObjectLiveData emits an object, and both click handlers do nothing
     * while it is null.
     */
    var imageProperties: WeatherImageProperties? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = WeatherIconsAdpater(requireContext(), this)
        binding.recyclerView.adapter = adapter

        binding.button.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), PICK_FOLDER_REQUEST_CODE)
        }

        // Loads the sets each time the view is created, and the results arrive through the
        // weatherIcons and isLoading observers below.
        weatherIconsViewModel.refreshWeatherIcons()

        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner, {
            imageProperties = it?.properties as WeatherImageProperties?
        })
        weatherIconsViewModel.weatherIcons.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })
        weatherIconsViewModel.isLoading.observe(viewLifecycleOwner, {
            binding.progressBar.isVisible = it
        })
    }

    override fun onItemClicked(item: WeatherIconItem) {
        imageProperties?.let {
            // Only custom sets carry a path of their own, so any other item stores an empty path.
            if (item is WeatherIconItem.CustomWeatherIconItem) {
                it.path = item.path
            } else {
                it.path = ""
            }
            // Runs only when the properties are known, so no update is requested before the edited
            // object arrives.
            editorViewModel.requestUpdate()
        }
    }

    override fun onItemLongClicked(item: WeatherIconItem) {
        // Only custom sets can be deleted, and only after the edited object is known.
        if (item is WeatherIconItem.CustomWeatherIconItem && imageProperties != null) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage("${getString(R.string.delete_confirmation_positive)} ${item.title}?")
                .setPositiveButton(R.string.delete_confirmation_positive, ClickActionListener(item, this))
                .setNegativeButton(R.string.delete_confirmation_negative) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    // Copies the icons of the picked folder and points the edited object at them
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == PICK_FOLDER_REQUEST_CODE) {
            val folder = data?.data
            // The pick is ignored below Android P, and the tree URI is turned into a document URI
            // for the root of the picked folder before copying.
            if (folder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val docTreeUri = DocumentsContract.buildDocumentUriUsingTree(
                    folder,
                    DocumentsContract.getTreeDocumentId(folder)
                )
                weatherIconsViewModel.copyWeatherIcons(docTreeUri) {
                    val imgProps = editorViewModel.editObjectLiveData.value?.properties as WeatherImageProperties
                    imgProps.path = it
                    editorViewModel.requestUpdate()
                    // Reloads the list so that the newly copied set appears.
                    weatherIconsViewModel.refreshWeatherIcons()
                }
            }
        }
    }
}
