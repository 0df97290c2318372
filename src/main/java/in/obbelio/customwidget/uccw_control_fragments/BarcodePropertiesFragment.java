/*
 * Edits a barcode object on top of the range object editor. prepareControls hides the parent's
 * width and height controls, and addProperties appends a color control and, on unlocked skins, two
 * text size controls, all writing to the BarcodeProperties cast from mProperties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.BarcodeProperties;

import java.util.List;

public class BarcodePropertiesFragment extends RangeObjectPropertiesFragment {

	BarcodeProperties barcodeProperties;

	@Override
	public void prepareControls() {
		super.prepareControls();
		// Width and height controls from the parent are hidden for barcodes.
		setHideWidth(true);
		setHideHeight(true);
	}
	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);

		try {
			// A ClassCastException means the selected object is not a barcode; the fragment then
			// removes itself and skips its own items.
			barcodeProperties = (BarcodeProperties) mProperties;
		} catch (ClassCastException e) {
			getActivity().getSupportFragmentManager().beginTransaction().
			remove(this).commit();
			return;
		}

		ColorControl baseColor = new ColorControl(getString(R.string.color),
				getEditorActivity(),
				barcodeProperties.getColor()) {
			@Override
			public void onUpdate(Integer value) {
				barcodeProperties.setColor(value);
				// Only the color change refreshes the editor; the text size controls just store
				// the value.
				getEditorActivity().invalidateEditorWithCaches(false);
			}

			@Override
			public void onTap() {
				setCurrentValue(barcodeProperties.getColor());
				setAdapter((ArrayAdapter) getListAdapter());
			}

		};
		listItems.add(baseColor.getListItem());


		// Locked skins see only the color.
		if (isUnLockedSkin()) {
			ValueControl height = new ValueControl(getString(R.string.progress_text_size),
					getEditorActivity(),
					barcodeProperties.getBarcodeProgressTextSize()) {
				@Override
				public void onUpdate(Integer value) {
					barcodeProperties.setBarcodeProgressTextSize(value);

				}

				@Override
				public void onTap() {
					setCurrentValue(barcodeProperties.getBarcodeProgressTextSize());
					setAdapter((ArrayAdapter) getListAdapter());
				}


			};

			// A minimum of 1 on both text size controls rules out a zero text size.
			height.setMinValue(1);
			listItems.add(height.getListItem());


			ValueControl progressRoundness = new ValueControl(getString(R.string.base_text_size),
					getEditorActivity(),
					barcodeProperties.getBarcodeBaseTextSize()) {
				@Override
				public void onUpdate(Integer value) {
					barcodeProperties.setBarcodeBaseTextSize(value);

				}

				@Override
				public void onTap() {
					setCurrentValue(barcodeProperties.getBarcodeBaseTextSize());
					setAdapter((ArrayAdapter) getListAdapter());
				}

			};
			progressRoundness.setMinValue(1);
			listItems.add(progressRoundness.getListItem());
		}
	}
}
