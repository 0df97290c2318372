/*
 * Edits a battery bar object whose style decides what two of its buttons mean. With style id 0 the
 * height and roundness buttons set the progress bar's height and roundness and the base-roundness
 * button is enabled; with any other style they are relabelled with the textsize1 and textsize2
 * strings, open dialogs for the barcode text sizes with 400 as the upper argument, and base
 * roundness is disabled. Picking a style stores it, reapplies those labels, notifies the activity
 * and redraws. Each value listener writes one property and calls activity.invalidate().
 */
package in.obbelio.customwidget.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryBarObject;

public class BatterybarFragment extends SherlockFragment {

	private BatteryBarObject batteryBarObject;
	private MainActivity activity;
	private Button baseRoundness, progressHeight, progressRoundness, style;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.batterybar_fragment, container,
				false);

		activity = (MainActivity) getActivity();
		batteryBarObject = (BatteryBarObject) activity.getWidget()
				.getObjectUnderEdit();

		setBaseRoundnessButton(view);
		setStyleButton(view);
		setProgressHeightButton(view);
		setProgressRoundnessButton(view);

		// Runs after all four buttons are bound because it dereferences progressHeight,
		// progressRoundness and baseRoundness; it matches labels and enablement to the style
		// already stored in the object.
		setButtonsAccordingToStyle();

		return view;
	}

	private void setProgressRoundnessButton(final View view) {
		progressRoundness = (Button) view.findViewById(R.id.progressRoundness);
		progressRoundness.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The style is read on each click rather than at binding time, so after a style
				// change this same button switches target: for example style 1 edits the barcode
				// base text size passing 400, while style 0 edits progress bar roundness passing
				// 100.
				if (batteryBarObject.getStyleAsID() != 0) {
					MyAlertDialog.showSetValue(view, activity, 0, 400,
							batteryBarObject.getBarcodeBaseTextSize(),
							barcodeBaseTextSizeChangedListener);
				} else {
					MyAlertDialog.showSetValue(view, activity, 0, 100,
							batteryBarObject.getProgressBarRoundness(),
							progressBarRoundnessChangedListener);
				}
			}

		});
	}

	private void setProgressHeightButton(final View view) {
		progressHeight = (Button) view.findViewById(R.id.progressHeight);
		progressHeight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same switch as the roundness button: any non-zero style edits the barcode
				// battery level text size passing 400, style 0 edits the progress bar height
				// passing 600.
				if (batteryBarObject.getStyleAsID() != 0) {
					MyAlertDialog.showSetValue(view, activity, 0, 400,
							batteryBarObject.getBarcodeBatteryLevelTextSize(),
							barcodeBatteryLevelTextSizeChangedListener);
				} else {
					MyAlertDialog.showSetValue(view, activity, 0, 600,
							batteryBarObject.getProgressBarHeight(),
							progressBarHeightChangedListener);
				}
			}
		});
	}

	private void setBaseRoundnessButton(final View view) {
		baseRoundness = (Button) view.findViewById(R.id.baseRoundness);
		baseRoundness.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyAlertDialog.showSetValue(view, activity, 0, 100,
						batteryBarObject.getBaseRoundness(),
						baseRoundnessChangedListener);

			}
		});
	}

	private void setStyleButton(final View view) {
		style = (Button) view.findViewById(R.id.style);
		style.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CharSequence items[] = activity.getResources().getStringArray(
						R.array.battery_bar_options);
				MyAlertDialog.showSingleChoice(activity, getResources()
						.getString(R.string.setFormats), items,
						batteryBarObject.getStyleAsID(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int item) {
								dialog.dismiss();
								batteryBarObject.setStyle(item);
								// Labels are reapplied before the activity is told, so this
								// fragment's buttons already reflect the new style; the activity's
								// fragmentRequirementChanged shares its name with the observer
								// method BatteryShapeFragment implements after registering itself
								// with the activity.
								setButtonsAccordingToStyle();
								activity.fragmentRequirementChanged(true);
								activity.invalidate();
							}
						});

			}
		});
	}

	/**
	 * Only style id 0 counts as the progress-bar layout; every other id is treated as a barcode
	 * style, both here and in the two click handlers.
	 */
	private void setButtonsAccordingToStyle() {
		if (batteryBarObject.getStyleAsID() != 0) {
			progressHeight.setText(R.string.textsize1);
			progressRoundness.setText(R.string.textsize2);
			baseRoundness.setEnabled(false);
		} else {
			progressHeight.setText(R.string.progressBarHeight);
			progressRoundness.setText(R.string.progressBarRoundness);
			baseRoundness.setEnabled(true);
		}
	}

	CustomValueView.OnValueChangedListener progressBarRoundnessChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			batteryBarObject.setProgressBarRoundness(value);
			activity.invalidate();
		}
	};

	CustomValueView.OnValueChangedListener baseRoundnessChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			batteryBarObject.setBaseRoundness(value);
			activity.invalidate();

		}
	};

	CustomValueView.OnValueChangedListener progressBarHeightChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			batteryBarObject.setProgressBarHeight(value);
			activity.invalidate();

		}
	};

	/**
	 * Reached only from the progress-height button while a non-zero style is active.
	 */
	CustomValueView.OnValueChangedListener barcodeBatteryLevelTextSizeChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			batteryBarObject.setBarcodeBatteryLevelTextSize(value);
			activity.invalidate();

		}
	};

	/**
	 * Reached only from the progress-roundness button while a non-zero style is active.
	 */
	CustomValueView.OnValueChangedListener barcodeBaseTextSizeChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			batteryBarObject.setBarcodeBaseTextSize(value);
			activity.invalidate();

		}
	};

}
