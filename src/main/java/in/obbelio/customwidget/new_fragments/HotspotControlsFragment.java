/*
 * Builds the edit rows for one hotspot of the widget being edited, chosen by an index carried in
 * the fragment arguments. newInstance stores that index and onCreate reads it back.
 * getAdapterForFragment then switches the widget into hotspot-setting mode, caches the activity,
 * widget and hotspot, and creates six rows: help, hotspot, position, width, height and shape. The
 * static accessors read those cached fields, so they return null until the adapter has been built.
 */
package in.obbelio.customwidget.new_fragments;

import android.os.Bundle;
import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.hotspots.Hotspot;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.OldWidget;

import java.util.ArrayList;
import java.util.List;

public class HotspotControlsFragment extends HintFragment {

	public static final String HOTSPOT_ID = "object_id";

	private OldWidget widget;
	private WidgetEditorActivityNewInterface activity;
	/**
	 * Index into the widget's hotspot array. It selects the hotspot and is also handed to the
	 * widget as its hotspot counter.
	 */
	private int hotspotIndex;

	/**
	 * Kept so onResume can refresh this row in place; the same object sits in the list given to
	 * the adapter.
	 */
	private CommandInfoWithHint hotspotCommand;
	private Hotspot hotspot;

	public static WidgetEditorActivityNewInterface getEditorActivity(HotspotControlsFragment fragment) {
		return fragment.activity;
	}

	public static Hotspot getHotspot(HotspotControlsFragment fragment) {
		return fragment.hotspot;
	}

	public static final HotspotControlsFragment newInstance(int hotspotIndex) {
		final HotspotControlsFragment hotspotControlsFragment;
		hotspotControlsFragment = new HotspotControlsFragment();
		final Bundle arguments = new Bundle(2);
		arguments.putInt(HOTSPOT_ID, hotspotIndex);
		hotspotControlsFragment.setArguments(arguments);

		return hotspotControlsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is non-null only when the fragment was created through newInstance or had
		// arguments set by other means.
		hotspotIndex = getArguments().getInt(HOTSPOT_ID);
	}

	@Override
	protected ListAdapter getAdapterForFragment() {
		activity = (WidgetEditorActivityNewInterface) getActivity();
		widget = activity.getWidget();
		// The mode and counter are set before invalidateWidget(false), so the widget already holds
		// them when it is invalidated.
		widget.setHotspotSettingMode(true);
		widget.setHotspotCounter(hotspotIndex);
		activity.invalidateWidget(false);
		// An index outside the hotspot array throws ArrayIndexOutOfBoundsException here.
		hotspot = widget.getWidgetInfo().getHotspots()[hotspotIndex];

		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();

		CommandInfoWithHint helpCommand = new CommandInfoWithHint(
				getString(R.string.help_title), new HotspotControlsFragment$HelpCommand(this), false);
		helpCommand.setHint(Hint.getBlankHint());
		commandInfos.add(helpCommand);

		hotspotCommand = createHotspotCommand();
		commandInfos.add(hotspotCommand);

		CommandInfoWithHint positionCommand = new CommandInfoWithHint(
				getString(R.string.heading_position), new HotspotControlsFragment$PositionCommand(this),
				false);
		positionCommand.setHint(getPositionHint());
		commandInfos.add(positionCommand);

		CommandInfoWithHint widthHeight = new CommandInfoWithHint(
				getString(R.string.txt_width), new HotspotControlsFragment$WidthCommand(this), false);
		widthHeight.setHint(getWidthHint());
		commandInfos.add(widthHeight);

		CommandInfoWithHint heightCommand = new CommandInfoWithHint(
				getString(R.string.txt_height), new HotspotControlsFragment$HeightCommand(this), false);
		heightCommand.setHint(getHeightHint());
		commandInfos.add(heightCommand);

		CommandInfoWithHint shapeCommand = new CommandInfoWithHint(
				getString(R.string.txt_shape), new HotspotControlsFragment$ShapeCommand(this), false);
		shapeCommand.setHint(getHintForShape());
		commandInfos.add(shapeCommand);

		return new ObjectControlsAdapter(getActivity(), commandInfos);
	}

	public Hint getHintForShape() {
		return Hint.getTextHint(hotspot.getShapeName());
	}

	/**
	 * Static bridges to the private hint builders, so code outside the class can rebuild a row's
	 * hint from the current hotspot values.
	 */
	public static Hint heightHintOf(HotspotControlsFragment fragment) {
		return fragment.getHeightHint();
	}

	private Hint getHeightHint() {
		return Hint.getTextHint(hotspot.getHeight());
	}

	public static Hint widthHintOf(HotspotControlsFragment fragment) {
		return fragment.getWidthHint();
	}

	private Hint getWidthHint() {
		return Hint.getTextHint(hotspot.getWidth());
	}

	public static Hint positionHintOf(HotspotControlsFragment fragment) {
		return fragment.getPositionHint();
	}

	private Hint getPositionHint() {
		return Hint.getTextHint(hotspot.getPosition().toString());
	}

	/**
	 * Creates a fresh row with the current hint on each call. onResume copies this new row into
	 * the existing one rather than replacing the list entry.
	 */
	private CommandInfoWithHint createHotspotCommand() {
		CommandInfoWithHint hotspotCommand = new CommandInfoWithHint(
				getString(R.string.txt_instruction_pick_app),
				new HotspotControlsFragment$HotspotCommand(this), false);
		hotspotCommand.setHint(getHotspotHint());

		return hotspotCommand;
	}

	public static Hint hotspotHintOf(HotspotControlsFragment fragment) {
		return fragment.getHotspotHint();
	}

	private Hint getHotspotHint() {
		// Reads the array again instead of the cached hotspot field, so the hint reflects whatever
		// element is now at hotspotIndex.
		return Hint.getTextHint(widget.getWidgetInfo().getHotspots()[hotspotIndex]
				.toString());
	}

	@Override
	public void onResume() {
		// Requires getAdapterForFragment to have already set hotspotCommand and the list adapter;
		// without them this throws NullPointerException.
		super.onResume();
		// Refresh the hotspot entry, its target may have changed while away
		hotspotCommand.copyFrom(createHotspotCommand());
		((ObjectControlsAdapter) getListAdapter()).notifyDataSetChanged();
	}

}
