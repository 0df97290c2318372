/*
 * Extends the range object editor with bar items. addProperties first lets the parent add its
 * items, then casts the shared mProperties to BarProperties and appends a base color control, plus
 * base roundness, bar height and progress roundness controls on unlocked skins. Each control
 * writes to barProperties on update and rereads it on tap.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.BarProperties;

import java.util.List;

public class BarPropertiesFragment extends RangeObjectPropertiesFragment {

    BarProperties barProperties;

    @Override
    public void addProperties(List<ListItem> listItems) {
        super.addProperties(listItems);

        try {
            // If the selected object is not a bar, the fragment removes itself and adds nothing,
            // leaving only the parent's items in the list.
            barProperties = (BarProperties) mProperties;
        } catch (ClassCastException e) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            return;
        }


        ColorControl baseColor = new ColorControl(getString(R.string.base_color),
                getEditorActivity(),
                barProperties.getBaseColor()) {
            @Override
            public void onUpdate(Integer value) {
                barProperties.setBaseColor(value);
                // Only the color change asks the editor to refresh with caches; the numeric
                // controls below just store the new value.
                getEditorActivity().invalidateEditorWithCaches(false);
            }

            @Override
            public void onTap() {
                setCurrentValue(barProperties.getBaseColor());
                setAdapter((ArrayAdapter) getListAdapter());
            }

        };
        listItems.add(baseColor.getListItem());

        // Locked skins see only the base color.
        if (isUnLockedSkin()) {
            ValueControl baseRoundness = new ValueControl(getString(R.string.base_roundness),
                    getEditorActivity(),
                    barProperties.getBaseRoundness()) {
                @Override
                public void onUpdate(Integer value) {
                    barProperties.setBaseRoundness(value);
                }

                @Override
                public void onTap() {
                    setCurrentValue(barProperties.getBaseRoundness());
                    setAdapter((ArrayAdapter) getListAdapter());
                }

            };
            // A minimum of 0 keeps roundness from going negative; the same bound is set on the
            // height and progress roundness controls.
            baseRoundness.setMinValue(0);
            listItems.add(baseRoundness.getListItem());


            ValueControl height = new ValueControl(getString(R.string.height),
                    getEditorActivity(),
                    barProperties.getProgressBarHeight()) {
                @Override
                public void onUpdate(Integer value) {
                    barProperties.setProgressBarHeight(value);

                }

                @Override
                public void onTap() {
                    setCurrentValue(barProperties.getProgressBarHeight());
                    setAdapter((ArrayAdapter) getListAdapter());
                }

            };
            height.setMinValue(0);
            listItems.add(height.getListItem());

            ValueControl progressRoundness = new ValueControl(getString(R.string.progress_roundness),
                    getEditorActivity(),
                    barProperties.getProgressBarRoundness()) {
                @Override
                public void onUpdate(Integer value) {
                    barProperties.setProgressBarRoundness(value);

                }

                @Override
                public void onTap() {
                    setCurrentValue(barProperties.getProgressBarRoundness());
                    setAdapter((ArrayAdapter) getListAdapter());
                }

            };
            progressRoundness.setMinValue(0);
            listItems.add(progressRoundness.getListItem());
        }
    }
}
