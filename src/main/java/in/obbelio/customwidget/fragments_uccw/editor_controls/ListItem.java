/*
 * Base list entry type whose only member is a nested Operation interface with no methods.
 */
package in.obbelio.customwidget.fragments_uccw.editor_controls;

public class ListItem {

    public interface Operation {
    }
}
