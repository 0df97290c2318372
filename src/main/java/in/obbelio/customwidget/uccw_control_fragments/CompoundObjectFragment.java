/*
 * Adds compound-object controls to the editor's property list after the base ones: a button that
 * opens the child objects for editing and a single-choice control for the draw mode. Choices are
 * written straight into the properties object held by the fragment.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.uccw.new_model.objects.CompoundObject;
import in.obbelio.customwidget.uccw.new_model.properties.CompoundObjectProperties;

import java.util.ArrayList;
import java.util.List;

public class CompoundObjectFragment extends UccwObjectPropertiesFragment {

	CompoundObjectProperties compoundProperties;

	@Override
	public void addProperties(List<ListItem> listItemList) {

		super.addProperties(listItemList);

		// If the properties under edit are not a compound object's, the fragment removes itself
		// and adds no controls of its own.
		try {
			compoundProperties = (CompoundObjectProperties) mProperties;
		} catch (ClassCastException cce) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		//Add edit objects button
		listItemList.add(ListItem.getItem(getString(R.string.edit_objects),
				new ListItem.Operation() {

					@Override
					public void doOp() {
                        // Expects the object under edit to be a CompoundObject; its children list
                        // itself is handed to the editor activity before the edit-objects fragment
                        // replaces this one.
                        CompoundObject compoundObject = (CompoundObject)
                                getUccwSkin().getUccwObjectUnderEditOp();
                        getEditorActivity().setListOfUccwObjects(compoundObject.getChildren());
						
						getEditorActivity().replaceFragment(
								ControlFragmentsFactory.getEditObjectsFragment());
					}

				}));

		//Add draw mode control
		List<SingleChoiceControlNew.Item<Integer>> items =
				new ArrayList<SingleChoiceControlNew.Item<Integer>>();
		String independent = getActivity().getString(
				R.string.independent);
		items.add(new SingleChoiceControlNew.Item<Integer>(
				CompoundObjectProperties.DrawMode.INDEPENDENT,
				independent));
		String cascade = getActivity().getString(
				R.string.cascade);
		items.add(new SingleChoiceControlNew.Item<Integer>(
				CompoundObjectProperties.DrawMode.CASCADE,
				cascade));

		// The control starts at the stored draw mode and writes each pick back through onUpdate.
		listItemList
				.add(new SingleChoiceControlNew<Integer>(
						getString(R.string.draw_mode), getEditorActivity(),
						compoundProperties.getDrawMode(),
						items) {

					@Override
					public void onUpdate(Integer value) {
						compoundProperties.setDrawMode(value);

					}

					@Override
					public void onTap() {
						// On every tap the shown choice is resynced with the stored draw mode and
						// the control is pointed at this fragment's list adapter.
						setCurrentValue(compoundProperties.getDrawMode());
						setAdapter((ArrayAdapter<Item<Integer>>) CompoundObjectFragment.this.getListAdapter());
					}
				}.getListItem());
	}
}
