/*
 * Declares an empty class with no navigation actions or members.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock;

public class ArcClockHourColorFragmentDirections {
}
