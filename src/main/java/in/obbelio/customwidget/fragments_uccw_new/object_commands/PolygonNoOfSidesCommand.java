/*
 * Edits a polygon's number of sides with a slider and shows the current count as a text row.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.SliderView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class PolygonNoOfSidesCommand extends ObjectCommand {

    public PolygonNoOfSidesCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 29);
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        PolygonProperties properties = (PolygonProperties) getProperties();
        // A polygon with 5 sides shows "5" as its summary.
        return new TextSummaryItem(commandId, getText2(2131886653), 2131231090, String.valueOf(properties.getNoOfSides()));
    }

    @Override
    public void showEditor() {
        final PolygonProperties properties = (PolygonProperties) getProperties();
        // Each slider change writes newValue to the model and translatedValue to the row, without
        // refreshing the preview.
        SliderView sliderView = new SliderView(fragment.activity, new SliderView.Listener() {
            @Override
            public void onValueChanged(int newValue, int translatedValue) {
                properties.setNoOfSides(newValue);
                updateTextItem(commandId, String.valueOf(translatedValue));
            }

        }, getText2(2131886419), properties.getNoOfSides(), -1);
        // The slider starts at the current count and ranges from 1 up to getSliderMax of that
        // count, so the lowest side count this editor allows is 1.
        sliderView.setRange(1, fragment.activity.getSliderMax(properties.getNoOfSides()));
        sliderView.show();
    }
}
