/*
 * Lets the user set two text sizes on the battery bar object under edit: the battery-level size
 * and the base size. getAdapterForFragment stores the host activity and the object in fields, then
 * wraps one row per size in an ObjectControlsAdapter. Clicking a row opens a number dialog bounded
 * 0 to TextObject.SIZE_MAX. On confirm, the value is written to the object, the row hint is
 * rebuilt from it, and the editor's property-changed listener is called. The commands and hint
 * builders read the fields set by getAdapterForFragment, so that method must run before any row is
 * clicked.
 */
package in.obbelio.customwidget.new_fragments;

import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.Objectable;
import in.obbelio.customwidget.object.TextObject;

import java.util.ArrayList;
import java.util.List;

public class BatteryBarBarcodeOptionsFragment extends HintFragment {

	private BatteryBarObject batteryBarObject;
	private WidgetEditorActivityNewInterface editorActivity;
	@Override
	protected ListAdapter getAdapterForFragment() {
		editorActivity = (WidgetEditorActivityNewInterface) getActivity();
		Objectable objectUnderEdit = editorActivity.getWidget().getObjectUnderEdit();
		
		// The field is only assigned when the type matches; otherwise it keeps whatever it held
		// before, and the hint builders below read it as is.
		if (objectUnderEdit instanceof BatteryBarObject) {
			batteryBarObject = (BatteryBarObject) objectUnderEdit;
		}
		
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		
		CommandInfoWithHint text1Info = new CommandInfoWithHint(getString(R.string.battery_text_size),
				new Text1Command(), false);
		// The hint reads the object's current value when the list is built, so it starts out
		// showing the stored size.
		text1Info.setHint(createBatteryLevelTextSizeHint());
		commandInfos.add(text1Info);
		
		CommandInfoWithHint textSize2Info = new CommandInfoWithHint(getString(R.string.text_size),
				new TextSize2Command(), false);
		textSize2Info.setHint(createBaseTextSizeHint());
		commandInfos.add(textSize2Info);
		
		// List order is display order: battery-level size first, base size second.
		return new ObjectControlsAdapter(getActivity(), commandInfos);
	}
	
	private Hint createBaseTextSizeHint() {
		return Hint.getTextHint(batteryBarObject.getBarcodeBaseTextSize());
	}
	
	private Hint createBatteryLevelTextSizeHint() {
		return Hint.getTextHint(batteryBarObject
				.getBarcodeBatteryLevelTextSize());
	}
	
	/**
	 * Edits the barcode battery-level text size, opening the dialog with the stored value
	 * preselected.
	 */
	public final class Text1Command implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			MyAlertDialog.showSetValue(editorActivity, 0, TextObject.SIZE_MAX,
					batteryBarObject.getBarcodeBatteryLevelTextSize(), new PerformOnSetValue() {

				@Override
				public void action(int inputValue) {
					// The setter runs before the hint is rebuilt because
					// createBatteryLevelTextSizeHint reads back through the getter; reversing the
					// two would show the old size.
					batteryBarObject.setBarcodeBatteryLevelTextSize(inputValue);
					hintChangedListener.onHintChanged(createBatteryLevelTextSizeHint());
					ObjectPropertyChangedListener listener = editorActivity
							.getObjectPropertyChangedListener();
					// Notifying last means listeners see the object already updated.
					listener.onPropertyChanged();
				}
			});
		}
	}
	
	/**
	 * Same flow as Text1Command, but for the barcode base text size.
	 */
	public final class TextSize2Command implements ObjectCommand {

		@Override
		public final void onClick(final HintChangedListener hintChangedListener) {
			MyAlertDialog.showSetValue(editorActivity, 0, TextObject.SIZE_MAX,
					batteryBarObject.getBarcodeBaseTextSize(), new PerformOnSetValue() {

				@Override
				public void action(int inputValue) {
					batteryBarObject.setBarcodeBaseTextSize(inputValue);
					hintChangedListener.onHintChanged(createBaseTextSizeHint());
					ObjectPropertyChangedListener listener = editorActivity
							.getObjectPropertyChangedListener();
					listener.onPropertyChanged();
				}
			});
		}
	}

}
