package in.obbelio.customwidget.fragments_uccw;

import in.obbelio.customwidget.fragments_uccw.editor_controls.ListItem;

/**
 * Extends ListItem without adding members, so it behaves exactly as a ListItem.
 */
public class UccwObjectItem extends ListItem {
}
