/*
 * Lets the user pick the size type of the location object under edit from a single-choice list,
 * stores the chosen row index on the object and redraws the widget.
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
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.LocationObject;

public class LocationFragment extends SherlockFragment {

	private MainActivity activity;

	private LocationObject locationObject;
	
	private Button locationSizeType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.location_fragment, container,
				false);

		activity = (MainActivity) getActivity();

		locationObject = (LocationObject) activity.getWidget()
				.getObjectUnderEdit();

		setLocationSizeTypeButton(view);

		return view;
	}

	private void setLocationSizeTypeButton(View view) {
		locationSizeType = (Button) view.findViewById(R.id.locationSizeType);
		locationSizeType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CharSequence[] locationSizeTypes = getResources()
						.getTextArray(R.array.location_size_type);

				// The object's current size serves as the checked row, and the picked row index is
				// stored back as the new size, so size values and list positions share one
				// numbering.
				MyAlertDialog.showSingleChoice(activity, getResources()
						.getString(R.string.chooseLabel), locationSizeTypes,
						locationObject.getLocationSize(),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int item) {
								locationObject.setLocationSize(item);
								dialog.dismiss();
								activity.invalidate();
							}
						});
			}
		});
	}

}
