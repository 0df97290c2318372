/*
 * One observer class serves three LiveData streams, chosen by kind. Kind 0 sets the fragment's
 * image properties from the selected object, kind 1 submits the icon list to the adapter, and any
 * other kind shows or hides the progress bar.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties

class WeatherIconsObserver(
    val fragment: WeatherIconsPickerFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind){
            0 -> {
                try {
                    // If the object's properties are not WeatherImageProperties, the cast fails
                    // and the exception is swallowed, so the previous properties stay in place.
                    fragment.imageProperties = (value as UccwObject<*, *>?)?.properties as WeatherImageProperties
                }catch (e: ClassCastException){ }
            }
            1 -> {
                val weatherIcons = value as List<WeatherIconItem>
                fragment.adapter.submitList(weatherIcons)
            }
            else -> {
                val isLoading = value as Boolean
                fragment.binding.progressBar.isVisible = isLoading
            }
        }
    }
}
