/*
 * Declares an empty class that defines no navigation actions.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.range_properties;

public class RangeShadowColorFragmentDirections {
}
