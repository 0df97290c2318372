/*
 * Edits the series clock object under edit through three buttons. The draw style is picked from a
 * list, the radius is set with a 0 to 400 value dialog, and a third colour is chosen in an
 * AmbilWarna colour picker. Each choice is written straight onto the object and followed by
 * activity.invalidate so the widget redraws. The colour button is disabled, with no listener, when
 * the object reports that it does not need a third colour.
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
import in.obbelio.customwidget.object.SeriesClockObject;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SeriesClockFragment extends SherlockFragment {

	private MainActivity activity;

	private SeriesClockObject seriesClockObject;
	
	private Button styleButton;
	
	private Button radiusButton;
	
	private Button color3Button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.series_clock_fragment, container, false);

		activity = (MainActivity) getActivity();

		seriesClockObject = (SeriesClockObject) activity.getWidget().getObjectUnderEdit();

		setStyleButton(view);
		
		setRadiusButton(view);
		
		setColor3Button(view);

		return view;
	}
	
	private void setColor3Button(View view) {
		color3Button = (Button) view.findViewById(R.id.color3);
		
		if (seriesClockObject.isColor3Required()){
			
			color3Button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new AmbilWarnaDialog(activity, seriesClockObject.getColor3(),
							new AmbilWarnaDialog.OnAmbilWarnaListener() {

								@Override
								public void onCancel(AmbilWarnaDialog dialog) {

								}

								@Override
								public void onOk(AmbilWarnaDialog dialog, int color) {
									// Alpha is stripped from the picked colour before it is
									// stored, so any transparency chosen in the dialog is dropped.
									color = MyColor.getColorWithoutAlpha(color);
									seriesClockObject.setColor3(color);
									activity.invalidate();
								}
							}).show();
				}
			});
		}
		else{
			color3Button.setEnabled(false);
		}
	}

	private void setRadiusButton(final View view) {
		radiusButton = (Button) view.findViewById(R.id.radius);

		radiusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a value dialog bounded 0 to 400 that starts at the current radius, and
				// sends each change to radiusChangedListener.
				MyAlertDialog.showSetValue(view, activity,
						0, 400, seriesClockObject.getRadius(),
						radiusChangedListener);
			}
		});
	}

	CustomValueView.OnValueChangedListener radiusChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {
			
			seriesClockObject.setRadius(value);
			
			activity.invalidate();
		}
	};
	
	private void setStyleButton(View view) {
		styleButton = (Button) view.findViewById(R.id.style);
		styleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The style list's row index and the object's path direction share one numbering:
				// the current direction is the checked row, and the picked row is stored as the
				// new direction.
				CharSequence[] fontArray = activity.getResources().getStringArray(R.array.circle_clock_styles);

				MyAlertDialog.showSingleChoice(activity, getResources().getString(
						R.string.set_draw_style),
						fontArray, seriesClockObject.getPathDirection(),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						dialog.dismiss();
						seriesClockObject.setPathDirection(item);
						activity.invalidate();
					}
				});
			}
		});
	}
	

}
