/*
 * Declares an empty class with no fields, methods or nested types.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.textmaps;

public class ImportTextMapsFragmentDirections {
}
