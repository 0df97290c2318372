/*
 * Shows an object's position as an "x, y" row and opens an editor that either takes a position
 * directly or snaps the object to an alignment within the skin's width and height. Both paths
 * write to the model and the row. Only the alignment path also redraws the preview, refreshes the
 * other rows and pushes the new position back into the open editor.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.controller.PositionView;
import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.EditPositionView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;

public class PositionCommand extends ObjectCommand {

    /**
     * Null until showEditor runs; the align callback reads it to move the open editor to the
     * aligned position.
     */
    public EditPositionView positionView;
    public PositionCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 1);
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        return new TextSummaryItem(commandId, getText2(2131886553), 2131231084, formatPosition(getProperties().getPosition()));
    }


    @Override
    public void showEditor() {
        final UccwObjectProperties properties = getProperties();


        positionView = new EditPositionView(fragment.activity, new EditPositionView.Listener() {
            @Override
            public void onPositionChanged(Position position) {
                properties.setPosition(position);
                updateTextItem(commandId, formatPosition(position));
            }
        }, properties.isPositionAlignEnabled(), new PositionView.AlignListener() {

            @Override
            public void onAlign(int alignment) {
                UccwSkinMetaData skinMetaData = fragment.activity.editorModel.skin.metaData;

                // The alignment is computed against the skin's current width and height, and the
                // result is then read back with getPosition rather than assumed.
                properties.setPositionAlignment(alignment, skinMetaData.getWidth(), skinMetaData.getHeight());
                fragment.activity.updatePreview(false);
                updateTextItem(commandId, formatPosition(properties.getPosition()));
                positionView.positionView.setPosition(getProperties().getPosition());
                fragment.refreshItems(commandId);
            }
        }, properties.getPosition());
        positionView.show();
    }

    public final String formatPosition(Position position) {
        // An x of 10 and a y of 25 give "10, 25".
        return position.getX() + ", " + position.getY();
    }



}
