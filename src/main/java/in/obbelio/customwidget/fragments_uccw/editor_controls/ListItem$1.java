/*
 * Implements ListItem.Operation with a public no-argument constructor and no methods of its own.
 */
package in.obbelio.customwidget.fragments_uccw.editor_controls;

class ListItem$1 implements ListItem.Operation {

    public ListItem$1() {
    }
}
