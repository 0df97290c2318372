/*
 * Declares an empty class with no navigation actions or state.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weather;

public class PickWeatherIconSetFragmentDirections {
}
