/*
 * Builds the top-level rows for a battery bar object, in display order: size, style and options.
 * The style hint is the entry of the battery_styles array at the object's style ID. Picking a
 * different style in the list dialog stores it, updates the hint, refreshes the activity's
 * object-controls fragment and notifies the property-changed listener. The options row opens the
 * solid or the barcode options screen, depending on the current style ID.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;

import java.util.ArrayList;
import java.util.List;

public class BatteryBarObjectCommand extends AbstractCommands {

	private BatteryBarObject batteryBarObject;
	public BatteryBarObjectCommand(BatteryBarObject Objectable,ObjectControlsFragment mFragment) {
		super(mFragment);
		this.batteryBarObject = Objectable;
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> BatteryBarCommandInfos = new ArrayList<CommandInfoWithHint>();
		// The size row passes no command and true as its third argument, unlike the other rows,
		// which pass false.
		BatteryBarCommandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.size), null, true));
		CommandInfoWithHint styleInfo = new CommandInfoWithHint(mFragment.getString(R.string.style),
				new StyleCommand(), false);
		styleInfo.setHint(createStyleHint());
		BatteryBarCommandInfos.add(styleInfo);
		CommandInfoWithHint optionsCommand = new CommandInfoWithHint(
				mFragment.getString(R.string.options), new OptionsCommand(),
				false);
		// The options row shows a blank hint, since it leads to another screen rather than
		// displaying a value.
		optionsCommand.setHint(Hint.getBlankHint());
		BatteryBarCommandInfos.add(optionsCommand);
		return BatteryBarCommandInfos;
	}
	
	/**
	 * The style ID is used directly as an array index, so it must lie within the bounds of
	 * battery_styles.
	 */
	private Hint createStyleHint() {
		return Hint.getTextHint(mActivity.getResources().getStringArray(
				R.array.battery_styles)[batteryBarObject.getStyleAsID()]);
	}

	
	public final class StyleCommand implements ObjectCommand{

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			String[] mArray = mActivity.getResources().getStringArray(
					R.array.battery_styles);
			MyAlertDialog.showItems(mActivity, mFragment.getString(R.string.pick_style), mArray, new PerformOnSelection() {
				
				@Override
				public void action(int which) {
					// Re-picking the current style is a no-op: no hint update, refresh or
					// notification happens.
					if (which != batteryBarObject.getStyleAsID()) {
						batteryBarObject.setStyleAsID(which);
						hintChangedListener.onHintChanged(createStyleHint());
						((ObjectControlsFragmentInfo) mFragment).getActivity().refreshObjectControlsFragment();
						mActivity.getObjectPropertyChangedListener().onPropertyChanged();
					}

				}
			});
		}
		
	}
	
	public final class OptionsCommand implements ObjectCommand{

		// Style 0 has solid options, style 1 has barcode options
		@Override
		public final void onClick(HintChangedListener hintChangedListener) {
			// The hint listener is not used, and a style ID other than 0 or 1 opens nothing.
			if (batteryBarObject.getStyleAsID() == 0)
				mActivity.showBatteryBarSolidOptions();
			else if(batteryBarObject.getStyleAsID() == 1)
				mActivity.showBatteryBarBarcodeOptions();
		}
		
	}

}
