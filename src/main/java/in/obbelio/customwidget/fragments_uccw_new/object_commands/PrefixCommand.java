/*
 * Shows a text object's prefix as a row and edits it in a text dialog, writing each change to the
 * model and the row.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.EditTextView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;

public class PrefixCommand extends ObjectCommand {
    public PrefixCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 16);
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        // The summary is the prefix itself, with no formatting.
        return new TextSummaryItem(commandId, getText2(2131886556), 2131231100, ((TextObjectProperties)getProperties()).getPrefix());
    }


    @Override
    public void showEditor() {
        final TextObjectProperties properties = (TextObjectProperties) getProperties();
        new EditTextView(fragment.activity, new EditTextView.Listener() {
            @Override
            public void onTextChanged(String newText) {
                properties.setPrefix(newText);
                updateTextItem(commandId, newText);
            }
        }, getText2(2131886556), properties.getPrefix()).show();
    }
}
