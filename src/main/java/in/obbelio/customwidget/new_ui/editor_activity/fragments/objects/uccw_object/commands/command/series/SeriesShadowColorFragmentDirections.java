/*
 * Declares an empty class holding no actions, fields or methods.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series;

public class SeriesShadowColorFragmentDirections {
}
