/*
 * Edits a pie object's stroke through a slider and shows the stroke as a text row, which is hidden
 * for two of the pie styles.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.fragments_uccw_new.views.SliderView;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;

public class PieStrokeCommand extends ObjectCommand {

    public PieStrokeCommand(ObjectPropertiesFragment fragment) {
        super(fragment, 59);
    }

    @Override
    public int getAltId() {
        return 60;
    }


    @Override
    public RecyclerViewItemWithId createItem() {
        final PieProperties properties = (PieProperties) getProperties();
        return new TextSummaryItem(commandId, getText2(2131886676), 2131231138, String.valueOf(properties.getStroke()));
    }

    @Override
    public void showEditor() {
        final PieProperties properties = (PieProperties) getProperties();
        // The listener writes the raw slider value into the model but shows the translated value
        // in the row; it does not refresh the preview itself.
        SliderView sliderView = new SliderView(fragment.activity, new SliderView.Listener() {
            @Override
            public void onValueChanged(int newValue, int translatedValue) {
                properties.setStroke(newValue);
                updateTextItem(commandId, String.valueOf(translatedValue));
            }

        }, getText2(2131886676), (int)properties.getStroke(), -1);
        // The lower bound is 1; the upper bound comes from getSliderMax applied to the current
        // stroke.
        sliderView.setRange(1, fragment.activity.getSliderMax((int)properties.getStroke()));
        sliderView.show();
    }

    @Override
    public boolean isVisible() {
        // Style 1 or 3 hides the row; style 2, for example, keeps it shown.
        int style = ((PieProperties)getProperties()).getStyle();
        return style != 1 &&
                style != 3;
    }

}
