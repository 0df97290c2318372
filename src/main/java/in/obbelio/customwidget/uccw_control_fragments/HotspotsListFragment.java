/*
 * Lists a skin's hotspot objects in the editor and lets the user add, open and delete them. The
 * host must be an EditorActivity, which onAttach stores. onCreateView resets the active object and
 * wires the add button. onActivityCreated builds the adapter from the skin's hotspot objects, or
 * asks the activity to remove the fragment when no skin is loaded. Adding and deleting change both
 * the skin's object list and the adapter, which keeps the two in step. Tapping a row marks its
 * object as under edit and swaps in that object's properties fragment.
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
import android.widget.ListView;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.ui.AlertDialogUtils;
import in.obbelio.customwidget.uccw.UccwUtils;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.util.HotspotUtils;

import java.util.ArrayList;
import java.util.List;

public class HotspotsListFragment extends ListFragment {
	/**
	 * Set in onAttach; every later callback reaches the skin and the editor through it.
	 */
	EditorActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (EditorActivity) activity;
		} catch (ClassCastException e) {
			// Rethrown with a message naming the host, so a wrong host fails at attach time with a
			// clear cause.
			throw new ClassCastException(activity.toString()
					+ " must be EditorActivity");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a skin there is nothing to list, so no adapter is set in this branch.
		if (activity.getUccwSkin() == null) {
			activity.removeThisFragment(this);
		} else {
			setListAdapter(prepareAdapterForFragment());
			// Always-scroll transcript mode keeps the last row visible, so a hotspot appended by
			// addHotspot scrolls into view.
			getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity.setActionBarTitle(getString(R.string.hotspots));
		UccwSkin uccwSkin = activity.getUccwSkin();
		if (uccwSkin != null) {
			// Resets the skin's active object before the list shows, and invalidate then redraws
			// the editor to match.
			uccwSkin.defaultActiveObject();
			activity.invalidate();
		}
		View rootView = inflater.inflate(R.layout.fragment_properties_list,
				container, false);
		((View) rootView.findViewById(R.id.button))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						addHotspot();
					}
				});
		return rootView;
	}

	/**
	 * Returns true only when the limit blocked the add. The factory creates the hotspot before the
	 * count check, but it is added to the skin and the adapter only when fewer than 15 exist. For
	 * example, with 14 hotspots a 15th is added, and the next tap finds 15 and shows the dialog
	 * instead.
	 */
	public boolean addHotspot() {
		HotspotsListAdapter adapter = (HotspotsListAdapter) getListAdapter();
		UccwSkin skin = activity.getUccwSkin();
		boolean handled = false;
		final Hotspot hotspot = UccwObjectFactory.getHotspot(skin, null);
		// at most 15 hotspots per skin
		if (UccwUtils.numberOfHotspots(skin) == 15) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(activity.getString(R.string.max_hotspots_message));
			builder.setPositiveButton(android.R.string.ok, null);
			builder.show();
			handled = true;
		} else {
			activity.getUccwSkin().getUccwObjects().add(hotspot);
			// The new row gets empty secondary text, unlike the label rows built in
			// prepareAdapterForFragment. Its operation captures this hotspot, so tapping the row
			// opens that hotspot's properties.
			adapter.add(UccwObjectItem.getItemWithSecondaryText(hotspot, "",
					new ListItem.Operation() {
						@Override
						public void doOp() {
							activity.replaceFragment(ControlFragmentsFactory
									.getObjectPropertiesFragment(hotspot));
						}
					}));
			adapter.notifyDataSetChanged();
		}
		return handled;
	}

	/**
	 * Registers the row's object as under edit, with a monitor that repaints the editor each time
	 * caches refresh. It then runs the row's operation, which replaces this fragment with the
	 * object's properties fragment, and titles the action bar with the object's name.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		final UccwObjectItem item = (UccwObjectItem) getListAdapter().getItem(
				position);
		activity.getUccwSkin().setUccwObjectUnderEditOp(
				item.getUccwObject(),
				new UccwSkin.CachesMonitor() {
					@Override
					public void cacheRefreshed() {
						activity.invalidateEditorWithCaches(false);
					}

				});
		item.operate();
		activity.setActionBarTitle(item.getUccwObject().getProperties()
				.getName());
	}

	/**
	 * Builds one row per hotspot object, with its label as secondary text; each row's operation
	 * captures its own object. The settings button on a row asks for confirmation before deleting.
	 */
	protected HotspotsListAdapter prepareAdapterForFragment() {
		final List<UccwObjectItem> items = new ArrayList<UccwObjectItem>();
		for (final UccwObject object : activity.getUccwSkin()
				.getHotspotObjects()) {
			items.add(UccwObjectItem.getItemWithSecondaryText(
					object,
					HotspotUtils.getHotspotLabel(
							getActivity(),
							(HotspotProperties) object.getProperties()),
					new ListItem.Operation() {
						@Override
						public void doOp() {
							activity.replaceFragment(ControlFragmentsFactory
									.getObjectPropertiesFragment(object));
						}
					}));
		}
		HotspotsListAdapter adapter = new HotspotsListAdapter(getActivity(),
				items);
		adapter.setSettingsButtonOnClickListener(new SettingsOnClickListener() {
			@Override
			public void onClick(final int position) {
				AlertDialogUtils.showConfirmDialog(getActivity(),
						getString(R.string.want_delete),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The adapter and the object are looked up when the user confirms,
								// using the position that was passed when the settings button was
								// clicked.
								HotspotsListAdapter adapter = (HotspotsListAdapter) getListAdapter();
								UccwObject object = adapter.getItem(position)
										.getUccwObject();
								// The object is removed from the skin first, then its row from the
								// adapter, and then the editor is redrawn without it.
								activity.getUccwSkin().getUccwObjects()
										.remove(object);
								adapter.remove(adapter.getItem(position));
								adapter.notifyDataSetChanged();
								activity.invalidate();
							}
						});
			}
		});
		return adapter;
	}
}
