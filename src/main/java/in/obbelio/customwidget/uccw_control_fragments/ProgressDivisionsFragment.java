/*
 * Builds an editor list that edits a value range and a list of divisions in place. The caller
 * hands over a Range and a Division list through the setters, and onGetAdapter turns them into
 * rows. The first two rows always edit the range's minimum and maximum. Each division then adds a
 * value row and a colour row. Every row's onUpdate writes straight into the shared object, so the
 * caller sees the changes with no copy-back step.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.Division;
import in.obbelio.customwidget.util.MathUtils.Range;

import java.util.ArrayList;
import java.util.List;

public class ProgressDivisionsFragment extends EditorActivityListFragment {
    /**
     * Holds the caller's list itself, not a copy, so setDivisions must run before the list is
     * built for its entries to show.
     */
    private List<Division> divisions;
    Range range;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getEditorActivity().setActionBarTitle(getString(R.string.progress_divisions));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ListAdapter onGetAdapter() {
        List<ListItem> listItems = new ArrayList<ListItem>();
        // If setRange was never called, a new Range is made so the getters below have an object to
        // read; edits then go to that new object.
        if (range == null) {
            range = new Range();
        }
        listItems.add(new ValueControl(getString(R.string.range_min), getEditorActivity(), range.getMin()) {

            @Override
            public void onUpdate(Object value) {
                // The cast assumes the control always reports an Integer; any other type would
                // throw ClassCastException here.
                Integer intValue = (Integer) value;
                range.setMin(intValue);
            }

            @Override
            public void onTap() {
                setCurrentValue(range.getMin());
                // The cast assumes the adapter from onGetAdapter is an ArrayAdapter of ListItem.
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        listItems.add(new ValueControl(getString(R.string.range_max), getEditorActivity(), range.getMax()) {

            @Override
            public void onUpdate(Object value) {
                Integer intValue = (Integer) value;
                range.setMax(intValue);
            }

            @Override
            public void onTap() {
                setCurrentValue(range.getMax());
                setAdapter((ArrayAdapter<ListItem>) getListAdapter());
            }
        }.getListItem());

        // A null list becomes empty, so the editor shows only the two range rows.
        if (divisions == null) {
            divisions = new ArrayList<Division>();
        }
        // Each division adds two rows, so n divisions give 2 + 2n rows; for example, three
        // divisions give 8 rows.
        for (final Division division : divisions) {
            listItems.add(new ValueControl(getString(R.string.divisions), getEditorActivity(), division.getDiv()) {
                @Override
                public void onUpdate(Object value) {
                    Integer intValue = (Integer) value;
                    division.setDiv(intValue);
                }

                @Override
                public void onTap() {
                    setCurrentValue(division.getDiv());
                    setAdapter((ArrayAdapter<ListItem>) getListAdapter());
                }
            }.getListItem());

            listItems.add(new ColorControl(getString(R.string.pointer_color), getEditorActivity(), division.getColor()) {

                @Override
                public void onUpdate(Object value) {
                    Integer intValue = (Integer) value;
                    division.setColor(intValue);
                    // Only colour edits invalidate the editor here; changes to range or division
                    // values are just stored.
                    getEditorActivity().invalidateEditorWithCaches(false);
                }

                @Override
                public void onTap() {
                    setCurrentValue(division.getColor());
                    setAdapter((ArrayAdapter<ListItem>) getListAdapter());
                }
            }.getListItem());
        }
        return new ListItemAdapter(getActivity(), listItems, R.layout.row_typeface_select);
    }

    public void setDivisions(List<Division> divisions) {
        this.divisions = divisions;
    }

    public void setRange(Range range) {
        this.range = range;
    }
}
