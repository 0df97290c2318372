/*
 * Row types for the weather icon list: a built-in set of images, or a titled custom set with a
 * path.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

sealed class WeatherIconItem {
    data class DefaultWeatherIconItem(val images : List<String?>) : WeatherIconItem()
    data class CustomWeatherIconItem(val title : String, val path: String, val images : List<String?>): WeatherIconItem()
}
