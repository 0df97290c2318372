/*
 * Edits a week bar object. setDefaultFlags turns on the inherited text-series hide flags, and
 * addItems then adds a day-name format choice. For transformable objects it also adds horizontal
 * and vertical spacing sliders. The format choice maps its index to a pattern string and back.
 * Index 1 stores "%ta" and every other index stores "%tA". getFormatIndex reverses this when the
 * list is built and on refresh.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.fragments_uccw.editor_controls.ListItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;

import java.util.List;

public class WeekBarPropertiesFragment
        extends TextObjectSeriesPropertiesFragment {

    /**
     * Index 0 of the format choice stands for the "%tA" pattern.
     */
    public static final int DEFAULT_FORMAT = 0;
    @Nullable
    public WeekBarProperties weekBarProperties;

    @Override
    public void addItems(@NonNull List<ListItem> listItems) {
        super.addItems(listItems);
        // The cast must come before the format control is built, because that control's
        // constructor calls getFormatIndex, which reads weekBarProperties.
        weekBarProperties = ((WeekBarProperties) properties);
        listItems.add(new SingleChoiceControl(getString(R.string.format),
                editorActivity, getFormatIndex(), getResources().getStringArray(R.array.week_bar_formats)) {
            @Override
            public void refresh() {
                value = getFormatIndex();
                adapter = (ArrayAdapter) WeekBarPropertiesFragment.this.listAdapter;
            }

            @Override
            public void onValueChanged(Object data) {
                // For example, choosing index 1 stores "%ta", while index 0 or any other value
                // stores "%tA". These match Formatter's short and full weekday-name conversions.
                if ((Integer) data == 1)
                    weekBarProperties.setFormat("%ta");
                else
                    weekBarProperties.setFormat("%tA");
            }
        }.listItem);
        if (isTransformable()) {
            // The slider minimum is 0. The maximum comes from editorActivity.getSliderMax,
            // computed from the spacing value at the time the list is built.
            listItems.add(new ValueSliderControl(getString(R.string.horizontal_spacing),
                    editorActivity, weekBarProperties.getHorizontalSpacing(),0,
                    editorActivity.getSliderMax(weekBarProperties.getHorizontalSpacing())) {
                @Override
                public void refresh() {
                    value = weekBarProperties.getHorizontalSpacing();
                    adapter = (ArrayAdapter) WeekBarPropertiesFragment.this.listAdapter;
                }

                @Override
                public void onValueChanged(Object data) {
                    weekBarProperties.setHorizontalSpacing((Integer) data);
                }
            }.listItem);
            listItems.add(new ValueSliderControl(getString(R.string.vertical_spacing),
                    editorActivity, weekBarProperties.getVerticalSpacing(),0,
                    editorActivity.getSliderMax(weekBarProperties.getVerticalSpacing())) {
                @Override
                public void refresh() {
                    value = weekBarProperties.getVerticalSpacing();
                    adapter = (ArrayAdapter) WeekBarPropertiesFragment.this.listAdapter;
                }

                @Override
                public void onValueChanged(Object data) {
                    weekBarProperties.setVerticalSpacing((Integer) data);
                }
            }.listItem);
        }
    }

    @Override
    public void setDefaultFlags() {
        // These flags are set here because createAdapter calls setDefaultFlags before addItems.
        // That order lets the inherited items see them before this class adds its own format and
        // spacing rows.
        hideText = true;
        hideCase=true;
        hideLocale=true;
        hideFormat=true;
        hideSeparator = true;
        hideCount = true;
        hideSpacing = true;
    }

    public final int getFormatIndex() {
        // Only an exact "%ta" gives index 1. Any other value, including "%tA" or null, gives
        // DEFAULT_FORMAT, because equals is called on the literal.
        if ("%ta".equals(weekBarProperties.getFormat()))
            return 1;
        else return DEFAULT_FORMAT;
    }

    @Override
    public void onDetach() {
        // The week bar reference is cleared before the superclass clears properties and the item
        // list.
        weekBarProperties = null;
        super.onDetach();
    }
}
