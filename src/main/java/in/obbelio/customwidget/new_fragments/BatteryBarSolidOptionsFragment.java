/*
 * Lets the user tune three dimensions of the solid-style battery bar under edit: progress bar
 * height, progress bar roundness and base roundness. getAdapterForFragment stores the host
 * activity and the object under edit in fields. It then builds one hinted row per value, each
 * showing the stored number, and wraps them in an ObjectControlsAdapter. Each row's command opens
 * a number dialog starting at the current value. On confirm it writes the value to the object,
 * rebuilds that row's hint from the object and notifies the editor's property-changed listener.
 * The command classes depend on the fields being set first, so the adapter must be built before
 * any click.
 */
package in.obbelio.customwidget.new_fragments;

import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.Objectable;

import java.util.ArrayList;
import java.util.List;

public class BatteryBarSolidOptionsFragment extends HintFragment {

	private BatteryBarObject batteryBarObject;
	private WidgetEditorActivityNewInterface editorActivity;
	@Override
	protected ListAdapter getAdapterForFragment() {
		editorActivity = (WidgetEditorActivityNewInterface) getActivity();
		Objectable objectUnderEdit = editorActivity.getWidget()
				.getObjectUnderEdit();
		// The field is only assigned when the type matches; otherwise it keeps its prior value,
		// which the hint builders read.
		if (objectUnderEdit instanceof BatteryBarObject)
			batteryBarObject = (BatteryBarObject) objectUnderEdit;
		
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		
		// Rows are added in display order: height, progress roundness, base roundness.
		CommandInfoWithHint progressBarHeightInfo = new CommandInfoWithHint(getString(R.string.progress_bar_height),
				new ProgressBarHeightCommand(), false);
		progressBarHeightInfo.setHint(createProgressBarHeightHint());
		commandInfos.add(progressBarHeightInfo);
		CommandInfoWithHint progressBarRoundnessInfo = new CommandInfoWithHint(getString(R.string.progress_bar_roundness),
				new ProgressBarRoundnessCommand(), false);
		progressBarRoundnessInfo.setHint(createProgressBarRoundnessHint());
		commandInfos.add(progressBarRoundnessInfo);
		CommandInfoWithHint baseRoundnessInfo = new CommandInfoWithHint(getString(R.string.base_roundness),
				new BaseRoundnessCommand(), false);
		baseRoundnessInfo.setHint(createBaseRoundnessHint());
		commandInfos.add(baseRoundnessInfo);
		
		return new ObjectControlsAdapter(getActivity(), commandInfos);
	}
	
	private Hint createBaseRoundnessHint() {
		return Hint.getTextHint(batteryBarObject.getBaseRoundness());
	}
	
	private Hint createProgressBarRoundnessHint() {
		return Hint.getTextHint(batteryBarObject.getProgressBarRoundness());
	}
	
	private Hint createProgressBarHeightHint() {
		return Hint.getTextHint(batteryBarObject.getProgressBarHeight());
	}
	
	/**
	 * Height is bounded by the shape class's base-height maximum rather than a local limit.
	 */
	public final class ProgressBarHeightCommand implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			MyAlertDialog.showSetValue(editorActivity, 0,
					BatteryShapeObject.BASE_HEIGHT_MAX, batteryBarObject.getProgressBarHeight(),
					new PerformOnSetValue() {

						@Override
						public void action(int inputValue) {
							// The value is stored before the hint is rebuilt, because
							// createProgressBarHeightHint reads it back through the getter.
							batteryBarObject.setProgressBarHeight(inputValue);
							hintChangedListener.onHintChanged(createProgressBarHeightHint());
							ObjectPropertyChangedListener listener = editorActivity
									.getObjectPropertyChangedListener();
							// The listener is called last, so it observes the already updated
							// object.
							listener.onPropertyChanged();
						}
					});
		}

	}
	
	/**
	 * Base roundness accepts 0 to 400, the same fixed range as progress bar roundness.
	 */
	public final class BaseRoundnessCommand implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			MyAlertDialog.showSetValue(editorActivity, 0,
					400, batteryBarObject.getBaseRoundness(),
					new PerformOnSetValue() {

						@Override
						public void action(int inputValue) {
							// The same order applies here: store, then refresh the hint, then
							// notify.
							batteryBarObject.setBaseRoundness(inputValue);
							hintChangedListener.onHintChanged(createBaseRoundnessHint());
							ObjectPropertyChangedListener listener = editorActivity
									.getObjectPropertyChangedListener();
							listener.onPropertyChanged();
						}
					});
		}

	}
	
	/**
	 * Note the class order differs from the row order; the list order comes only from
	 * getAdapterForFragment.
	 */
	public final class ProgressBarRoundnessCommand implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			MyAlertDialog.showSetValue(editorActivity, 0,
					400, batteryBarObject.getProgressBarRoundness(),
					new PerformOnSetValue() {

						@Override
						public void action(int inputValue) {
							batteryBarObject.setProgressBarRoundness(inputValue);
							hintChangedListener.onHintChanged(createProgressBarRoundnessHint());
							ObjectPropertyChangedListener listener = editorActivity
									.getObjectPropertyChangedListener();
							listener.onPropertyChanged();
						}
					});
		}

	}

}
