/*
 * Property screen for multiline text that appends text width and maximum line rows to the
 * inherited text rows, once mProperties proves to be multiline properties; the controls edit
 * multilineProperties through this fragment.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectMultilineProperties;

import java.util.List;

public class TextObjectMultilinePropertiesFragment extends
		TextObjectPropertiesFragment {
	TextObjectMultilineProperties multilineProperties;

	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);

		try {
			multilineProperties = (TextObjectMultilineProperties) mProperties;
		} catch (ClassCastException exception) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		// The width slider's upper bound comes from the editor activity's getMaxDimension applied
		// to the current width.
		listItems.add(new TextWidthControl(this,
				getString(R.string.text_width), getEditorActivity(),
				multilineProperties.getTextWidth(), getEditorActivity()
						.getMaxDimension(multilineProperties.getTextWidth()))
				.getListItem());

		listItems.add(new MaxLinesControl(this, getString(R.string.text_lines),
				getEditorActivity(), multilineProperties.getMaxLines())
				.getListItem());

	}
}
