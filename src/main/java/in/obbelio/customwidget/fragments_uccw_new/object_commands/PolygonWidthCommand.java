/*
 * Edits a polygon's width with a slider and shows it as a text row.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.SliderView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class PolygonWidthCommand extends ObjectCommand {

    public PolygonWidthCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 28);
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        PolygonProperties properties = (PolygonProperties) getProperties();
        // The summary is the plain width, so a width of 40 shows "40".
        return new TextSummaryItem(commandId, getText2(2131886652), 2131231177, String.valueOf(properties.getWidth()));
    }

    @Override
    public void showEditor() {
        final PolygonProperties properties = (PolygonProperties) getProperties();
        // The listener writes newValue to the model and translatedValue to the row; it does not
        // refresh the preview.
        SliderView sliderView = new SliderView(fragment.activity, new SliderView.Listener() {
            @Override
            public void onValueChanged(int newValue, int translatedValue) {
                properties.setWidth(newValue);
                updateTextItem(commandId, String.valueOf(translatedValue));
            }

        }, getText2(2131886419), properties.getWidth(), -1);
        // The slider opens at the current width and ranges from 1 to getSliderMax of that width;
        // PolygonStrokeCommand uses the same width for its upper bound.
        sliderView.setRange(1, fragment.activity.getSliderMax(properties.getWidth()));
        sliderView.show();
    }
}
