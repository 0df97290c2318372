/*
 * Declares an empty class with no fields or methods to call.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock;

public class ArcClockHourColorFragmentDirections {
}
