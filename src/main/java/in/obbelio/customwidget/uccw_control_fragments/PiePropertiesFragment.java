/*
 * Extends the range-object property list with pie controls: a segment stroke value (minimum 1) and
 * a pie style choice, added only for unlocked skins. If the properties are not pie properties, the
 * fragment removes itself after the inherited controls have been added.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.PieProperties;

import java.util.List;

public class PiePropertiesFragment extends RangeObjectPropertiesFragment {
	
    PieProperties pieProperties;
	
	@Override
	public void addProperties(List<ListItem> adapter) {
		super.addProperties(adapter);
		
		// On a failed cast the fragment removes itself and returns, so no pie controls are added.
		try {
			pieProperties = (PieProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
			return;
		}

        if(isUnLockedSkin()) {
            ValueControl stroke = new ValueControl(getString(R.string.bar_break_segments), getEditorActivity(),
                    (int) pieProperties.getStroke()) {

                @Override
                public void onUpdate(Object object) {
                    pieProperties.setStroke((Integer) object);
                }

                @Override
                public void onTap() {
                    // Each tap reloads the current value from the properties, so the control shows
                    // edits made elsewhere, and binds it to this fragment's list adapter.
                    setCurrentValue((int) pieProperties.getStroke());
                    setAdapter((ArrayAdapter) PiePropertiesFragment.this.getListAdapter());
                }
            };

            stroke.setMinValue(1);

            adapter.add(stroke.getListItem());

            SingleChoiceControl style = new SingleChoiceControl(getString(R.string.pie_style),
                    getEditorActivity(), pieProperties.getStyle(),
                    getResources().getStringArray(R.array.pie_style)) {
                @Override
                public void onUpdate(Object object) {
                    pieProperties.setStyle((Integer) object);
                }

                @Override
                public void onTap() {
                    setCurrentValue(pieProperties.getStyle());
                    setAdapter((ArrayAdapter) PiePropertiesFragment.this.getListAdapter());
                }
            };

            adapter.add(style.getListItem());
        }
	}
}
