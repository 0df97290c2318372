/*
 * Edits a battery shape object: two buttons set its base width and height through a number dialog,
 * and four buttons pick the colours used for battery-level bands through a colour picker. Every
 * accepted change is written into the object under edit and followed by activity.invalidate(). The
 * fragment also registers itself with the activity as a requirement observer, and
 * fragmentRequirementChanged enables or disables the two size buttons from the object's own
 * isBaseWidthAndHeightRequired result.
 */
package in.obbelio.customwidget.fragments;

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
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class BatteryShapeFragment extends SherlockFragment implements FragmentRequirementChangeObserver{
	private BatteryShapeObject batteryShapeObject;
	private MainActivity activity;
	private Button baseWidth, baseHeight, _30percentButton, _15percentButton, _5percentButton, _0percentButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.battery_shape_fragment, container,
				false);

		activity = (MainActivity) getActivity();
		batteryShapeObject = (BatteryShapeObject) activity.getWidget()
				.getObjectUnderEdit();
		
		setBaseWidthButton(view);
		setBaseHeightButton(view);
		set30percentButton(view);
		set15percentButton(view);
		set5percentButton(view);
		set0percentButton(view);
		
		// Registration must follow the button setup, and the direct call after it sets the initial
		// enabled state; running either before setBaseWidthButton and setBaseHeightButton would
		// dereference null buttons.
		activity.setFragmentRequirementChangeObserver(this);
		fragmentRequirementChanged(true);
		return view;
	}

	/**
	 * The button names are offset from the bands they edit: _0percentButton sets the below-5
	 * colour, _5percentButton the 15-to-5 colour, _15percentButton the 30-to-15 colour and
	 * _30percentButton the above-30 colour.
	 */
	private void set0percentButton(View view) {
		_0percentButton = (Button)view.findViewById(R.id._0percentButton);
		_0percentButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new picker is built on each click and opens on the colour currently stored for
				// this band.
				new AmbilWarnaDialog(activity, batteryShapeObject
						.getBatteryLevelLessThan5Color(),
						new OnAmbilWarnaListener() {

							@Override
							public void onOk(AmbilWarnaDialog dialog,
									int color) {
								// Alpha is stripped before storing, so a translucent pick is saved
								// as its opaque RGB; cancelling leaves the stored colour
								// untouched.
								color = MyColor.getColorWithoutAlpha(color);
								batteryShapeObject.setBatteryLevelLessThan5Color(color);
								activity.invalidate();
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						}).show();
			}
		});
		
	}

	private void set5percentButton(View view) {
		_5percentButton = (Button)view.findViewById(R.id._5percentButton);
		_5percentButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AmbilWarnaDialog(activity, batteryShapeObject
						.getBatteryLevelBetween15And5Color(),
						new OnAmbilWarnaListener() {

							@Override
							public void onOk(AmbilWarnaDialog dialog,
									int color) {
								color = MyColor.getColorWithoutAlpha(color);
								batteryShapeObject.setBatteryLevelBetween15And5Color(color);
								activity.invalidate();
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						}).show();
			}
		});
		
	}

	private void set15percentButton(View view) {
		_15percentButton = (Button)view.findViewById(R.id._15percentButton);
		_15percentButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AmbilWarnaDialog(activity, batteryShapeObject
						.getBatteryLevelBetween30And15Color(),
						new OnAmbilWarnaListener() {

							@Override
							public void onOk(AmbilWarnaDialog dialog,
									int color) {
								color = MyColor.getColorWithoutAlpha(color);
								batteryShapeObject.setBatteryLevelBetween30And15Color(color);
								activity.invalidate();
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						}).show();
			}
		});
		
		
	}

	/**
	 * Same pattern as the other colour buttons: the picker starts from the value stored at the
	 * moment of the click, not at binding time.
	 */
	private void set30percentButton(View view) {
		_30percentButton = (Button)view.findViewById(R.id._30percentButton);
		_30percentButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AmbilWarnaDialog(activity, batteryShapeObject
						.getBatteryLevelMoreThan30Color(),
						new OnAmbilWarnaListener() {

							@Override
							public void onOk(AmbilWarnaDialog dialog,
									int color) {
								color = MyColor.getColorWithoutAlpha(color);
								batteryShapeObject.setBatteryLevelMoreThan30Color(color);
								activity.invalidate();
							}

							@Override
							public void onCancel(AmbilWarnaDialog dialog) {
							}
						}).show();

			}
		});
		
	}

	private void setBaseHeightButton(final View view) {
		baseHeight = (Button)view.findViewById(R.id.baseHeight);
	    baseHeight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Height gets the same 0 and 600 arguments as width, and the dialog starts at the
				// current base height.
				MyAlertDialog.showSetValue(view, activity, 0, 600, batteryShapeObject.getBaseHeight(),
						baseHeightChangedListener);
				
			}
		});
	    
	    
		
	}
	
	/**
	 * Created with the fragment, before onCreateView, but it reads batteryShapeObject and activity
	 * only when a value arrives, and by then onCreateView has set both.
	 */
	CustomValueView.OnValueChangedListener baseHeightChangedListener = new CustomValueView.OnValueChangedListener() {
		
		@Override
		public void onValueChange(int value) {
			batteryShapeObject.setBaseHeight(value);
			activity.invalidate();
		}
	};

	private void setBaseWidthButton(final View view) {
		baseWidth = (Button)view.findViewById(R.id.baseWidth);
		baseWidth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyAlertDialog.showSetValue(view, activity, 0, 600, batteryShapeObject.getBaseWidth(),
						baseWidthChangedListener);

				
			}
		});
		
	}

	CustomValueView.OnValueChangedListener baseWidthChangedListener = new CustomValueView.OnValueChangedListener() {
		
		@Override
		public void onValueChange(int value) {
			batteryShapeObject.setBaseWidth(value);
			activity.invalidate();
		}
	};

	/**
	 * The isRequired flag is not read; both size buttons follow isBaseWidthAndHeightRequired() on
	 * the object, so they are disabled whenever that call returns false.
	 */
	@Override
	public void fragmentRequirementChanged(boolean isRequired) {		
		baseWidth.setEnabled(batteryShapeObject.isBaseWidthAndHeightRequired());
		baseHeight.setEnabled(batteryShapeObject.isBaseWidthAndHeightRequired());
	}



}
