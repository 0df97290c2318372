/*
 * Lets the user edit the widget's hotspots one at a time. The hotspot array comes from the widget
 * info, and the index of the hotspot being edited is kept on MainActivity and read through
 * getHotspotCounter each time a handler runs. Buttons open dialogs that change the selected
 * hotspot's index, type, size and position. Each value listener writes into that array entry and
 * then calls activity.invalidate to redraw. Picking an app as the target leaves for another
 * activity and finishes in onActivityResult, which restores the index from the returned intent
 * before filling in package, class and label.
 */
package in.obbelio.customwidget.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.Hotspot;
import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.utility.AppMessages;

public class HotspotFragment extends SherlockFragment{

	/**
	 * Holds the same array reference as the widget info's hotspot field, so setters on its entries
	 * change the widget's own hotspots.
	 */
	private Hotspot [] hotspots;

	private Button hotspotCounterButton;

	private Button hotspotButton;

	private Button positionButton;

	private Button widthButton;

	private Button heightButton;

	private MainActivity activity;

	private TextView hotspotCaption;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.hotspot_fragment,
				container, false);

		activity = (MainActivity) getActivity();
		
		hotspots = activity.getWidget().getWidgetInfo().hotspot;

		// Each new view starts on the first hotspot, which resets the index held by the activity.
		setHotspotCounter(0);

		setHotspotCounterButton(view);

		setHotspotButton(view);
		
		setPositionButton(view);
		
		setWidthButton(view);
		
		setHeightButton(view);
		
		hotspotCaption = (TextView) view.findViewById(R.id.caption);
		
		// The caption has to be looked up first, since this method writes the selected hotspot's
		// toString into it.
		showHotspotLabel();
		
		return view;
	}

	private void setHeightButton(final View view) {
		heightButton = (Button) view.findViewById(R.id.height);

		heightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a value dialog bounded 0 to 800 that starts at the selected hotspot's
				// current height, and sends each change to heightChangedListener.
				MyAlertDialog.showSetValue(view, activity,
						0, 800, hotspots[getHotspotCounter()].getHeight(),
						heightChangedListener);
			}
		});
	}
	
	/**
	 * Reads the index when the value changes, so after a pick through the counter button later
	 * edits go to the newly selected hotspot.
	 */
	CustomValueView.OnValueChangedListener heightChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			hotspots[getHotspotCounter()].setHeight(value);

			activity.invalidate();
		}
	};
	
	private void setWidthButton(final View view) {
		widthButton = (Button) view.findViewById(R.id.width);

		widthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same 0 to 800 range as height and starts at the selected hotspot's
				// width.
				MyAlertDialog.showSetValue(view,
						activity, 0, 800,
						hotspots[getHotspotCounter()].getWidth(), widthChangedListener);
			}
		});
	}
	
	CustomValueView.OnValueChangedListener widthChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			hotspots[getHotspotCounter()].setWidth(value);

			activity.invalidate();
		}
	};

	private void setPositionButton(final View view) {
		positionButton = (Button) view.findViewById(R.id.position);
		positionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position dialog reports steps rather than coordinates: each of the four
				// listeners receives a step value and moves the hotspot relative to where it is
				// now.
				MyAlertDialog.showPositionSetter(view, activity,
						upPositionChangedListener, leftPositionChangedListener,
						rightPositionChangedListener,
						downPositionChangedListener);
			}
		});
	}
	
	/**
	 * Moving up subtracts the step from y: with y at 50 and a step of 10 the hotspot goes to 40.
	 */
	CustomValueView.OnValueChangedListener upPositionChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			int y = hotspots[getHotspotCounter()].getPosition().y;

			hotspots[getHotspotCounter()].setPositionY(y - value);

			activity.invalidate();
		}
	};

	/**
	 * Mirrors the up listener by adding the step: with y at 50 and a step of 10 the result is 60.
	 */
	CustomValueView.OnValueChangedListener downPositionChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			int y = hotspots[getHotspotCounter()].getPosition().y;

			hotspots[getHotspotCounter()].setPositionY(y + value);

			activity.invalidate();
		}
	};

	/**
	 * Left subtracts the step from x and right adds it, in the same way as the vertical pair.
	 */
	CustomValueView.OnValueChangedListener leftPositionChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			int x = hotspots[getHotspotCounter()].getPosition().x;

			hotspots[getHotspotCounter()].setPositionX(x - value);

			activity.invalidate();
		}
	};

	CustomValueView.OnValueChangedListener rightPositionChangedListener = new CustomValueView.OnValueChangedListener() {
		@Override
		public void onValueChange(int value) {

			int x = hotspots[getHotspotCounter()].getPosition().x;

			hotspots[getHotspotCounter()].setPositionX(x + value);
			
			activity.invalidate();
		}
	};

	private void setHotspotButton(View view) {
		hotspotButton = (Button) view.findViewById(R.id.hotspot);
		hotspotButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence hotspotArray[] = getResources().getTextArray(R.array.hotspot_type);

				// Passing -1 as the checked item opens the list with no row selected.
				MyAlertDialog.showSingleChoice(activity,
						getString(R.string.pick_hotspot_type), hotspotArray,
						-1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int item) {
								switch (item) {
								// Type 0 with empty class, package and label leaves the hotspot
								// without a target.
								case 0:
									hotspots[getHotspotCounter()].setType(0);
									hotspots[getHotspotCounter()].setClassName("");
									hotspots[getHotspotCounter()].setPkgName("");
									hotspots[getHotspotCounter()].setLabel("");
									break;
								case 1:
									hotspots[getHotspotCounter()].setType(0);
									// The app details arrive later in onActivityResult, so the
									// label shown right after this switch still reflects the old
									// target.
									openAppSelectorToSetHotspot();
									break;
								case 2:
									hotspots[getHotspotCounter()].setType(1);
									// Type 1 is set first; the second dialog then stores the
									// chosen internal type.
									showUCCWInternalHotspotSelector();
									break;
								}
								// Runs for every row, including any index outside the three cases,
								// which leaves the hotspot unchanged.
								showHotspotLabel();
								dialog.dismiss();
								activity.invalidate();
							}

						});
			}
		});
	}

	private void showHotspotLabel() {
		hotspotCaption.setText(hotspots[getHotspotCounter()].toString());
	}

	private void showUCCWInternalHotspotSelector() throws Resources.NotFoundException {
		String title = getString(R.string.pick_uccw_internal_hotspot_type);
		
		String [] hotspotTypes = getResources().getStringArray(R.array.hotspot_uccw_internal_type);
		
		MyAlertDialog.showSingleChoice(activity, title,
				hotspotTypes, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						// The chosen row index is stored directly as the internal hotspot type; a
						// row beyond 2 changes nothing and leaves the dialog open.
						switch (item) {
						case 0:
							hotspots[getHotspotCounter()]
									.setInternalHotspotType(0);
							dialog.dismiss();
							break;
						case 1:
							hotspots[getHotspotCounter()]
									.setInternalHotspotType(1);
							dialog.dismiss();
							break;
						case 2:
							hotspots[getHotspotCounter()]
									.setInternalHotspotType(2);
							dialog.dismiss();
							break;
						}
					}
				});
	}
	
	private void openAppSelectorToSetHotspot() {
		activity.setLeaveApp(false);
		// The current index travels in the intent so that the result can name which hotspot to
		// fill. Request code 998 is matched in onActivityResult.
		startActivityForResult(
				AppMessages.getIntentToSetAppAsHotspot(activity,
						getHotspotCounter()), 998);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		// A cancelled or failed pick leaves the hotspot as it was.
		if (resultCode != Activity.RESULT_OK)
			return;

		switch (requestCode) {
		case 998:
			activity.setHotspotSettingMode(true);

			// Restores the index from the result, falling back to 0 if the extra is missing,
			// before any hotspot entry is touched.
			setHotspotCounter(returnedIntent.getIntExtra("hotspot_counter", 0));
			
			hotspots[getHotspotCounter()].setPkgName(returnedIntent
					.getStringExtra("hotspot_package_name"));

			hotspots[getHotspotCounter()].setClassName(returnedIntent
					.getStringExtra("hotspot_class_name"));

			hotspots[getHotspotCounter()].setLabel(returnedIntent
					.getStringExtra("hotspot_label"));
			
			showHotspotLabel();

			break;
		}

	}

	private void setHotspotCounterButton(View view) {
		hotspotCounterButton = (Button) view.findViewById(R.id.hotspotCounter);

		hotspotCounterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence hotspotCounterArray[] = getResources().getTextArray(R.array.hotspot_counter);
				
				// The current index is passed as the checked row, so the list opens on the hotspot
				// being edited.
				MyAlertDialog.showSingleChoice(activity,
						getString(R.string.hotspots), hotspotCounterArray,
						getHotspotCounter(), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog,
							int item) {
						setHotspotCounter(item);
						// The button text is one-based: choosing row 2 shows #3.
						hotspotCounterButton.setText("#" + (item + 1));
						showHotspotLabel();
						dialog.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * The index lives on MainActivity, and these two methods are the only place in this fragment
	 * that reads or writes it.
	 */
	private int getHotspotCounter (){
		return activity.getHotspotCounter();
	}
	
	private void setHotspotCounter (int hotspotCounter){
		activity.setHotspotCounter(hotspotCounter);
	}

}
