/*
 * Lists the editor skin's objects, hotspots excluded, in a drag-sortable list and keeps that list
 * in step with the skin's live object list. The rows are rebuilt from the skin each time the
 * fragment resumes, and the adapter and listeners are dropped on pause. Dragging a row reorders
 * the adapter and rewrites drawing orders from the new row positions. Tapping a row marks the
 * object as under edit and opens its properties fragment. Adding or copying an object goes through
 * a naming dialog, and the object joins the skin and the list only when that dialog is confirmed.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.uccw.UccwUtils;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.ui.AlertDialogUtils;
import in.obbelio.customwidget.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ObjectsListFragment extends ListFragment {

	/**
	 * Rows backing the adapter: built in onResume and null after onPause; the options dialog reads
	 * a row title from it by position.
	 */
	List<UccwObjectItem> objectItems;

	UccwObjectsAdapter adapter;

	/**
	 * Every other method dereferences activity, so a host that is not an EditorActivity fails here
	 * at attach time with a clearer message; the field stays valid until onDetach.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (EditorActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must be EditorActivity");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	EditorActivity activity;
	private DragSortController dragController;
	/**
	 * Moves the row from one index to another, then reassigns each object's drawing order from its
	 * list position so rendering follows the new order. Equal indices are skipped so a drag that
	 * ends where it started causes no redraw.
	 */
	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			if (from != to) {
				UccwObjectItem item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
				adapter.setDrawingOrdersAccordingToObjectPosition();
				activity.invalidate();
			}
		}
	};

	/**
	 * Removes only the adapter row; the object stays in the skin's object list, unlike
	 * deleteObject.
	 */
	private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			adapter.remove(adapter.getItem(which));
		}
	};

	/**
	 * These settings are read once, when onCreateView builds the controller (dragEnabled goes to
	 * the list directly), so later changes do not affect an existing controller.
	 */
	public int dragStartMode = 0;
	public boolean removeEnabled = false;
	public int removeMode = 1;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;

	protected int getLayout() {
		return R.layout.fragment_objects_list;
	}

	public DragSortController getController() {
		return dragController;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity.setActionBarTitle(getString(R.string.object_list_fragment_title));

		View v = inflater.inflate(getLayout(), container, false);
		
		DragSortListView dslv = (DragSortListView) v.findViewById(android.R.id.list);

		// The same controller instance must be both the float view manager and the touch listener,
		// because it tracks the drag that the touches start.
		dragController = buildController(dslv);
		dslv.setFloatViewManager(dragController);
		dslv.setOnTouchListener(dragController);
		dslv.setDragEnabled(dragEnabled);
		
		View addObject = v.findViewById(R.id.add_object);
		addObject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addObject();
			}
		});
		
		// Skins that are not local get no add button, so objects can only be added to local skins.
		if(!activity.getUccwSkin().getSkinInfo().isLocalSkin()){
			addObject.setVisibility(View.GONE);
		}
		

		return v;
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setClipToPadding(false);
	}

	@Override
	public void onResume() {
		// Rows are rebuilt on every resume so edits made in other fragments show up. Each row
		// captures its own object so that its operation opens that object's properties.
		List<UccwObject> uccwObjects = UccwUtils.getSortedUccwObjectsSansHotspots(getUccwObjects2());
		List<UccwObjectItem> itemList = new ArrayList<UccwObjectItem>();
		
		
		for (final UccwObject uccwObject : uccwObjects) {
			itemList.add(UccwObjectItem.getItem(uccwObject, new ListItem.Operation() {
				@Override
				public void doOp() {
					activity.replaceFragment(ControlFragmentsFactory
							.getObjectPropertiesFragment(uccwObject));
				}
			}));
		}
		
		objectItems = itemList;

		adapter = getAdapterForFragment();
		setListAdapter(adapter);

		DragSortListView dslv = (DragSortListView) getListView();
		dslv.setDropListener(dropListener);
		dslv.setRemoveListener(removeListener);

		// The adapter and the drop and remove listeners are in place before the fragment reports
		// itself resumed.
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Listeners are detached before the adapter is nulled, so a late drag callback cannot
		// reach a null adapter.
		DragSortListView dslv = (DragSortListView) getListView();
		dslv.setDropListener(null);
		dslv.setRemoveListener(null);
		objectItems = null;
		adapter = null;
		setListAdapter(null);
	}

	/**
	 * The chosen object is only prepared here; it is added to the skin in the dialog's OK handler.
	 * Its drawing order is one past the non-hotspot count: with 3 objects it gets 4 and draws
	 * after all of them.
	 */
	public void addObject() {
		final UccwSkin uccwSkin = activity.getUccwSkin();
		UccwObjectFactory.showUccwObjectSelector(activity, uccwSkin,
				new UccwObjectFactory.ObjectReceiver() {

					@Override
					public void receive(UccwObject uccwObject) {

						uccwObject.setUccwSkin(uccwSkin);
						UccwObjectProperties properties = uccwObject
								.getProperties();
						properties.setDrawingOrder(UccwUtils
								.getNumberOfObjectsSansHotspots(getUccwObjects2()) + 1);

						showPropertiesDialog(uccwObject, properties);
					}
				});
	}

	public DragSortController buildController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.dragHandle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		controller.setRemoveMode(removeMode);
		return controller;
	}

	/**
	 * The skin is told which object is under edit, with a callback that redraws the editor with
	 * caches once they refresh. The row's operation then opens the properties fragment, and the
	 * title changes to the object's name.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		UccwObjectItem item = (UccwObjectItem) getListAdapter().getItem(
				position);
		activity.getUccwSkin().setUccwObjectUnderEditOp(
				item.getUccwObject(),
				new UccwSkin.CachesMonitor() {	
					@Override
					public void cacheRefreshed() {
						activity.invalidateEditorWithCaches(true);						
					}
				});
		item.operate();
		activity.setActionBarTitle(item.getUccwObject().getProperties()
				.getName());

	}

	/**
	 * Each row's options button opens a list dialog; options index 0 deletes after confirmation
	 * and 1 copies, so the order of R.array.object_options must match these cases.
	 */
	protected UccwObjectsAdapter getAdapterForFragment() {
		UccwObjectsAdapter adapter2 = new UccwObjectsAdapter(getActivity(),
				objectItems);
		adapter2.setOptionsButtonOnClickListener(new SettingsOnClickListener() {

			@Override
			public void onClick(final int position) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getActivity());
				// set title
				alertDialogBuilder.setTitle(objectItems.get(position).text());
				alertDialogBuilder.setItems(R.array.object_options,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											deleteObject(position);
										}
									};
									AlertDialogUtils.showConfirmDialog(
											getActivity(),
											getString(R.string.confirm_delete),
											onClickListener);
									break;
								case 1:
									createObjectCopy(position);
									break;
								}
							}
						});
				// show it
				alertDialogBuilder.show();
			}
		});
		return adapter2;
	}

	/**
	 * The object is read before its row is removed, since both come from the same index; it is
	 * then removed from the skin's list as well as the adapter, and the editor is redrawn.
	 */
	public void deleteObject(int index) {

		UccwObject uccwObject = adapter.getItem(index).getUccwObject();
		getUccwObjects2().remove(uccwObject);
		adapter.remove(adapter.getItem(index));
		adapter.notifyDataSetChanged();
		activity.invalidate();
	}

	/**
	 * Copies by round-tripping the object through JSON into a new instance of the same properties
	 * class, so the copy shares no properties instance with the original. If the JSON is null or
	 * fails to parse, nothing happens.
	 */
	public void createObjectCopy(int index) {

		UccwSkin uccwSkin = activity.getUccwSkin();

		UccwObject uccwObject = adapter.getItem(index).getUccwObject();

		/*
		 * clone object and its properties
		 */
		String uccwObjectJsonString = uccwObject.asJsonString();

		if (uccwObjectJsonString != null)
			try {
				UccwObject newUccwObject = UccwObjectFactory.getUccwObject(
						uccwSkin, CommonUtils.getNonFailingObjectMapper()
								.readValue(uccwObjectJsonString,
										uccwObject.getProperties().getClass()));

				newUccwObject.setUccwSkin(uccwSkin);
				UccwObjectProperties properties = newUccwObject.getProperties();
				// The copy is placed last in drawing order and, as with a new object, joins the
				// skin only if the naming dialog is confirmed.
				properties.setDrawingOrder(UccwUtils
						.getNumberOfObjectsSansHotspots(getUccwObjects2()) + 1);

				showPropertiesDialog(newUccwObject, properties);

			} catch (IOException e) {
			}
	}

	/**
	 * The name field starts with the current name. The source spinner is shown only for text
	 * properties, with the series provider list used for series text properties.
	 */
	@SuppressWarnings("deprecation")
	final void showPropertiesDialog(final UccwObject object,
			final UccwObjectProperties properties) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialogLayout = activity.getLayoutInflater().inflate(
				R.layout.dialog_object_props, null);
		final EditText editText = (EditText) dialogLayout
				.findViewById(R.id.edittext_label);
		editText.setText(properties.getName());
		TextView textSource = (TextView) dialogLayout.findViewById(R.id.spinner_label);
		Spinner spinnerSource = (Spinner) dialogLayout.findViewById(R.id.spinner);
		
		if(!(properties instanceof TextObjectProperties)){
			textSource.setVisibility(View.GONE);
			spinnerSource.setVisibility(View.GONE);
		}
		else {
			final TextObjectProperties textProperties = (TextObjectProperties) properties;
			
			List<SingleChoiceControlNew.Item> providerItems = TextProviderFactory.getAvailableTextProviders(activity);
			if(properties instanceof TextObjectSeriesProperties)
				providerItems = TextProviderFactory.getTextProvidersForSeries(activity);
			final SpinnerAdapterForTextObjectSource spinnerAdapter = new SpinnerAdapterForTextObjectSource(activity,
					providerItems);
			spinnerSource.setAdapter(spinnerAdapter);
			
			// Selects the provider whose value equals the current provider id; if several match,
			// the last one wins.
			for(int i = 0; i < providerItems.size(); i++){
				SingleChoiceControlNew.Item providerItem = providerItems.get(i);
				int currentItemValue = textProperties
						.getTextProvider().getId();
				if(providerItem.getValue() == currentItemValue){
					spinnerSource.setSelection(i);
				}
			}
			
			spinnerSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					SingleChoiceControlNew.Item selectedItem = (SingleChoiceControlNew.Item) spinnerAdapter.getItem(position);
					// The id check keeps the first selection event, fired after setSelection, from
					// clearing the text. A real change sets the new provider id and clears the
					// text, immediately and before OK is pressed.
					if(selectedItem != null
							&& selectedItem.getValue() != textProperties.getTextProvider().getId())
					{
						textProperties.getTextProvider()
								.setId(selectedItem.getValue());
						
						textProperties.setText("");
					}
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}
		
		builder.setView(dialogLayout);
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The name is written only on OK. The object is then appended to both the
						// skin's list and the adapter, with the same open-properties operation
						// used in onResume.
						properties.setName(editText.getText().toString());
						getUccwObjects2().add(object);
						adapter.add(UccwObjectItem.getItem(object, new ListItem.Operation() {
							@Override
							public void doOp() {
								activity.replaceFragment(ControlFragmentsFactory
										.getObjectPropertiesFragment(object));
							}
						}));
						adapter.notifyDataSetChanged();
						activity.invalidate();
					}

				});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.show();
	}

	/**
	 * Returns the skin's live list, not a copy; changes to it change the skin. It needs an
	 * attached activity.
	 */
	final List<UccwObject> getUccwObjects2() {
		return activity.getUccwSkin()
				.getUccwObjects();
	}
}
