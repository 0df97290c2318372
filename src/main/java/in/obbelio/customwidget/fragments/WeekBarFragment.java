/*
 * Builds the edit panel for a week bar object, with buttons for vertical spacing, horizontal
 * spacing and format. The spacing buttons open a 0..400 value dialog, and the dialog's listener
 * stores each value directly as the new spacing. The format button shows a single-choice list with
 * the current format checked, and the tapped index becomes the new format. Every change calls
 * activity.invalidate() so the widget is redrawn.
 */
package in.obbelio.customwidget.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.WeekBarObject;

public class WeekBarFragment extends SherlockFragment {

	private MainActivity activity;
	
	private WeekBarObject weekBarObject;
	
	private Button verticalSpacingButton,horizontalSpacingButton;
	
	/**
	 * Unlike offset-based position listeners, both spacing listeners replace the stored value with
	 * the dialog value.
	 */
	CustomValueView.OnValueChangedListener verticalSpacingChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			weekBarObject.setVerticalSpacing(value);

			activity.invalidate();
		}

	};
	
	CustomValueView.OnValueChangedListener horizontalSpacingChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			weekBarObject.setHorizontalSpacing(value);

			activity.invalidate();
		}

	};
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weekbar_fragment, container, false);
        
        activity=(MainActivity) getActivity();
        
        // Requires the object under edit to be a WeekBarObject, otherwise the cast throws
        // ClassCastException.
        weekBarObject=(WeekBarObject)(activity.getWidget().getObjectUnderEdit());
        
        setHorizontalSpacingButton(view);
        setVerticalSpacingButton(view);
        setFormatButton(view);
        
        return view;
    }
	
	private void setFormatButton(View view) {
		view.findViewById(R.id.format).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped index is passed unchanged to setFormat, so the list from getFormats
				// must be in the order setFormat expects; getFormatPositionInList marks the
				// current entry.
				CharSequence[] items=weekBarObject.getFormats();
				MyAlertDialog.showSingleChoice(
						
						activity,
						getResources().getString(R.string.formats),
						items,
						weekBarObject.getFormatPositionInList(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								dialog.dismiss();
								weekBarObject.setFormat(which);
								
								activity.invalidate();
							}
						});
				
			}
		});
	}

	private void setVerticalSpacingButton(final View view) {
		
		verticalSpacingButton=(Button)view.findViewById(R.id.vertical);
		verticalSpacingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both spacing dialogs use the same 0..400 range and open at the object's
					// current value.
					MyAlertDialog.showSetValue(view, activity, 0, 400, weekBarObject.getVerticalSpacing(), verticalSpacingChangedListener);
				}
			});

	}
	
	private void setHorizontalSpacingButton(final View view) {
		
		horizontalSpacingButton=(Button)view.findViewById(R.id.horizontal);
		horizontalSpacingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyAlertDialog.showSetValue(view, activity, 0, 400, weekBarObject.getHorizontalSpacing(), horizontalSpacingChangedListener);
				}
			});

	}
	

}
