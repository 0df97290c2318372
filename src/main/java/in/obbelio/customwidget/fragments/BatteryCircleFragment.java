/*
 * Edits a battery circle object held by the main activity: the width button opens a number dialog
 * for the circle stroke width, and the style button opens a single-choice list of circle formats.
 * Both paths write the chosen value into the object returned by the widget's getObjectUnderEdit
 * and then call activity.invalidate(). onCreateView must run first, since it fetches the activity
 * and the object that every click handler and listener reads.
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
import in.obbelio.customwidget.object.BatteryCircleObject;

public class BatteryCircleFragment extends SherlockFragment {

	private Button circleStrokeWidth, style;
	private BatteryCircleObject batteryCircleObject;
	private MainActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.battery_circle_fragment, container, false);

		// The cast assumes the host is a MainActivity and the object under edit is a
		// BatteryCircleObject; any other host or object type throws ClassCastException here.
		activity = (MainActivity) getActivity();
		batteryCircleObject = (BatteryCircleObject) activity.getWidget()
				.getObjectUnderEdit();
		
		setStyleButton(view);
		setCircleStrokeWidthButton(view);
		return view;
	}

	private void setCircleStrokeWidthButton(final View view) {
		circleStrokeWidth = (Button)view.findViewById(R.id.width);
		circleStrokeWidth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes 0, 600 and the current stroke width, so the dialog opens on the value in
				// use; the result arrives through circleStrokeWidthChangedListener.
				MyAlertDialog.showSetValue(view, activity, 0, 600, 
						batteryCircleObject.getCircleStrokeWidth(), 
						circleStrokeWidthChangedListener);
				
			}
		});
	}
	
	CustomValueView.OnValueChangedListener circleStrokeWidthChangedListener = new CustomValueView.OnValueChangedListener() {
		
		@Override
		public void onValueChange(int value) {
			batteryCircleObject.setCircleStrokeWidth(value);
			activity.invalidate();
			
		}
	};

	private void setStyleButton(final View view) {
		style = (Button)view.findViewById(R.id.style);
		style.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CharSequence items[] = activity.getResources().getStringArray(R.array.battery_circle_options);
				// The checked entry is getStyleAsID() and the tapped position goes straight to
				// setStyle, so the order of battery_circle_options must match the style ids the
				// object uses.
				MyAlertDialog.showSingleChoice(activity, getResources().getString(R.string.setFormats), items, 
						batteryCircleObject.getStyleAsID(), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int item) {
								dialog.dismiss();
								batteryCircleObject.setStyle(item);
								activity.invalidate();	
							}
				});
				
			}
		});
		
	}
	
	

}
