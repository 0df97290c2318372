/*
 * Edits a hollow polygon's stroke with a slider; the row appears only while the polygon is hollow.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.SliderView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class PolygonStrokeCommand extends ObjectCommand {

    public PolygonStrokeCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 31);
    }

    /**
     * Returns 30, the same number PolygonIsHollowCommand uses as its command id.
     */
    @Override
    public int getAltId() {
        return 30;
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        final PolygonProperties properties = (PolygonProperties) getProperties();
        // The int cast drops any fraction, so a stroke of 3.7 reads as 3.
        return new TextSummaryItem(commandId, getText2(2131886676), 2131231138, String.valueOf((int)properties.getStroke()));
    }

    @Override
    public boolean isVisible() {
        // Filled polygons hide this row; PolygonIsHollowCommand refreshes the items after it
        // changes this flag.
        return ((PolygonProperties)getProperties()).isHollow();
    }

    @Override
    public void showEditor() {
        final PolygonProperties properties = (PolygonProperties) getProperties();
        SliderView sliderView = new SliderView(fragment.activity, new SliderView.Listener() {
            @Override
            public void onValueChanged(int newValue, int translatedValue) {
                // newValue goes to the model and translatedValue goes to the row.
                properties.setStroke(newValue);
                updateTextItem(commandId, String.valueOf(translatedValue));
            }

        }, getText2(2131886676), (int)properties.getStroke(), -1);
        // The slider's upper bound is getSliderMax of the polygon's width; its lower bound is 1.
        sliderView.setRange(1, fragment.activity.getSliderMax(properties.getWidth()));
        sliderView.show();

    }

}
