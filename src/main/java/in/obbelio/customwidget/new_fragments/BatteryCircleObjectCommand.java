/*
 * Builds the control rows for a battery circle object, in display order: size, style and circle
 * stroke width. The style hint is the entry of the batterycircle_styles array at the object's
 * style ID. The stroke-width hint is the stored width. Picking a different style stores it,
 * updates the hint, refreshes the activity's object-controls fragment and notifies the
 * property-changed listener. The stroke-width dialog only opens while the object reports a hollow
 * style. It is bounded by BatteryShapeObject.BASE_WIDTH_MAX, and on confirm it writes the width,
 * refreshes the hint and notifies the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryCircleObject;
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;

import java.util.ArrayList;
import java.util.List;

public class BatteryCircleObjectCommand extends AbstractCommands {

	private BatteryCircleObject batteryCircleObject;
	public BatteryCircleObjectCommand(BatteryCircleObject Objectable,ObjectControlsFragment mFragment) {
		super(mFragment);
		this.batteryCircleObject = Objectable;
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> BatteryCircleCommandInfos = new ArrayList<CommandInfoWithHint>();
		// The size row has no command and passes true, unlike the two rows that follow.
		BatteryCircleCommandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.size), null, true));
		CommandInfoWithHint styleInfo = new CommandInfoWithHint(mFragment.getString(R.string.style),
				new StyleCommand(), false);
		styleInfo.setHint(createStyleHint());
		BatteryCircleCommandInfos.add(styleInfo);
		CommandInfoWithHint circleStrokeWidthInfo = new CommandInfoWithHint(
				mFragment.getString(R.string.circleStrokeWidth), new CircleStrokeWidthCommand(),
				false);
		circleStrokeWidthInfo.setHint(createCircleStrokeWidthHint());
		BatteryCircleCommandInfos.add(circleStrokeWidthInfo);
		return BatteryCircleCommandInfos;
	}
	
	/**
	 * The style ID indexes batterycircle_styles directly, so it must stay within that array's
	 * bounds.
	 */
	private Hint createStyleHint() {
		return Hint.getTextHint(mActivity.getResources().getStringArray(
				R.array.batterycircle_styles)[batteryCircleObject.getStyleAsID()]);
	}
	
	private Hint createCircleStrokeWidthHint() {
		return Hint.getTextHint(batteryCircleObject
				.getCircleStrokeWidth());
	}

	
	public final class StyleCommand implements ObjectCommand{

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			String[] mArray = mActivity.getResources().getStringArray(
					R.array.batterycircle_styles);
			MyAlertDialog.showItems(mActivity, mFragment.getString(R.string.pick_style), mArray, new PerformOnSelection() {
				
				@Override
				public void action(int which) {
					// Choosing the already active style changes nothing and triggers no refresh.
					if (which != batteryCircleObject.getStyleAsID()) {
						batteryCircleObject.setStyleAsID(which);
						hintChangedListener.onHintChanged(createStyleHint());
						((ObjectControlsFragmentInfo) mFragment).getActivity().refreshObjectControlsFragment();
						mActivity.getObjectPropertyChangedListener().onPropertyChanged();
					}

				}
			});
		}
		
	}
	
	public final class CircleStrokeWidthCommand implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			// For a non-hollow style the click does nothing: no dialog opens and the hint keeps
			// its value, though the row is still listed.
			if (batteryCircleObject.isStyleHollow())
				MyAlertDialog.showSetValue(mActivity, 0,
						BatteryShapeObject.BASE_WIDTH_MAX,
						batteryCircleObject.getCircleStrokeWidth(),
						new PerformOnSetValue() {

							@Override
							public void action(int inputValue) {
								// The width is stored before the hint is rebuilt, so
								// createCircleStrokeWidthHint shows the new value.
								batteryCircleObject.setCircleStrokeWidth(inputValue);
								hintChangedListener
										.onHintChanged(createCircleStrokeWidthHint());
								mActivity.getObjectPropertyChangedListener()
										.onPropertyChanged();
							}
						});
		}

	}

}
