/*
 * Shows a polygon's filled-or-hollow choice as a two-option row and writes the chosen option back
 * to the model.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.recycler_view.OptionsItem;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

import java.util.ArrayList;

public class PolygonIsHollowCommand extends ObjectCommand {

    public PolygonIsHollowCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 30);
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        // Option 1 means hollow and 0 means not hollow, so the two icons below are listed in that
        // option order.
        int selectedOption = ((PolygonProperties)getProperties()).isHollow() ? 1 : 0;
        ArrayList<Integer> iconResIds = new ArrayList<>();
        iconResIds.add(2131231098);
        iconResIds.add(2131231140);
        return new OptionsItem(commandId,getText2(2131886322), 2131231029
                ,new OptionsItem.OptionsInfo(iconResIds, selectedOption));
    }

    @Override
    public void onOptionSelected(int option) {
        ((PolygonProperties)getProperties()).setHollow(option == 1);
        // The model is set first so that the preview and the refresh read the new value.
        fragment.activity.updatePreview(false);
        updateOptionItem(commandId, option);
        // The refresh matters because PolygonStrokeCommand shows its row only when isHollow is
        // true.
        fragment.refreshItems(commandId);
    }
}
