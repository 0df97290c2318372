/*
 * Declares an empty class that defines no actions or members.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series;

public class SeriesColor3FragmentDirections {
}
