/*
 * Builds the edit panel for the object currently being edited in the widget, with buttons for
 * position, size, angle, alpha and color. Each button is wired only if the object reports that it
 * needs it; otherwise it is disabled. A click opens a value dialog, a position setter or a color
 * picker. The dialog's listener writes the new value straight into the shared uObject and then
 * calls activity.invalidate() so the widget is redrawn.
 */
package in.obbelio.customwidget.fragments;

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
import in.obbelio.customwidget.object.UObject;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;

public class UObjectFragment extends SherlockFragment {
	
	/**
	 * Host activity, cast in onCreateView; every listener calls its invalidate() after changing
	 * the object.
	 */
	private MainActivity activity;
	
	/**
	 * The edited object, fetched once in onCreateView; every listener and click handler reads and
	 * changes this same instance.
	 */
	private UObject uObject;
	
	private Button colorButton,positionButton,sizeButton,angleButton,alphaButton;
	
	/**
	 * Receives values from the 0..255 dialog opened by the alpha button and stores each one as the
	 * new alpha.
	 */
	CustomValueView.OnValueChangedListener alphaChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			uObject.setAlpha(value);
			activity.invalidate();
		}

	};
	
	CustomValueView.OnValueChangedListener angleChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			uObject.setAngle(value);
			activity.invalidate();
		}

	};
	
	CustomValueView.OnValueChangedListener sizeChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			uObject.setSize(value);
			activity.invalidate();
		}

	};
	
	/**
	 * Position listeners apply the dialog value as an offset from the current position, not as an
	 * absolute value: with y = 100, an up step of 5 gives 95 and a down step of 5 gives 105.
	 */
	CustomValueView.OnValueChangedListener upPositionChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			
			int positionY=uObject.getPosition().y;
			uObject.setPositionY(positionY- value);

			activity.invalidate();
		}
	};
	
	CustomValueView.OnValueChangedListener downPositionChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			
			int positionY=uObject.getPosition().y;
			uObject.setPositionY(positionY + value);

			activity.invalidate();
		}
	};
	
	/**
	 * Left subtracts from x and right adds to it; for example, x = 40 moved left by 10 becomes 30.
	 */
	CustomValueView.OnValueChangedListener leftPositionChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			
			int positionX=uObject.getPosition().x;
			uObject.setPositionX(positionX - value);
			activity.invalidate();
		}
	};
	
	CustomValueView.OnValueChangedListener rightPositionChangedListener=new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			
			int positionX=uObject.getPosition().x;
			uObject.setPositionX(positionX + value);
			activity.invalidate();
		}
	};
	
	
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uobject_fragment, container, false);
        
        // Assumes the hosting activity is always MainActivity; any other host throws
        // ClassCastException.
        activity=(MainActivity) getActivity();
        // If the widget is not loaded, read it from the cache and try again
        try{
    	uObject=activity.getWidget().getObjectUnderEdit();
        }catch (NullPointerException e) {
        	activity.readWidgetFromCacheOnUIThread();
        	uObject=activity.getWidget().getObjectUnderEdit();
		}
        
        setPositionButton(view);
        setSizeButton(view);
        setAngleButton(view);
        setAlphaButton(view);
        setColorButton(view);
        
        return view;
    }
	
	private void setColorButton(final View view) {
		colorButton=(Button)view.findViewById(R.id.color);
		
		// A disabled button gets no click listener at all.
		if(!uObject.requiresColorButton()){
			colorButton.setEnabled(false);
		}else{
		colorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AmbilWarnaDialog(activity,uObject.getColor(),new AmbilWarnaDialog.OnAmbilWarnaListener() {
					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						// The picked color is stored after passing through getColorWithoutAlpha,
						// while opacity is set separately through the alpha button.
						color=MyColor.getColorWithoutAlpha(color);
						uObject.setColor(color);
						
						activity.invalidate();
					}
					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				}).show();
			}
		});
		}
		
	}

private void setAlphaButton(final View view) {
		
		alphaButton=(Button)view.findViewById(R.id.alpha);
		
		if(!uObject.requiresAlphaButton()){
			alphaButton.setEnabled(false);
		}else{
		alphaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The dialog spans 0..255 and opens at the object's current alpha.
				MyAlertDialog.showSetValue(view, activity, 0, 255, uObject.getAlpha(), alphaChangedListener);
			}
		});
		}
	}

private void setAngleButton(final View view) {
		angleButton=(Button)view.findViewById(R.id.angle);
		
		if(!uObject.requiresAngleButton()){
			angleButton.setEnabled(false);
		}else{
		
		angleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The angle range is -180..180; the current angle is cast to int, so 45.7 opens
				// the dialog at 45.
				MyAlertDialog.showSetValue(view, activity, -180, 180, (int)uObject.getAngle(), angleChangedListener);
			}
		});
		}
	}

private void setSizeButton(final View view) {
	sizeButton=(Button)view.findViewById(R.id.size);

	// The test is written the other way round from the other setters, but the result is the same:
	// wired when required, disabled otherwise.
	if(uObject.requiresSizeButton()){
		sizeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size bounds are read from the object on each click, so they follow any
				// change to the object.
				MyAlertDialog.showSetValue(view, activity, uObject.getMinSize(), uObject.getMaxSize(), uObject.getSize(), sizeChangedListener);
			}
		});
		}
		else{
			sizeButton.setEnabled(false);
		}
	}

private void setPositionButton(final View view) {

		positionButton=(Button)view.findViewById(R.id.position);
		
		if(!uObject.requiresPositionButton()){
			positionButton.setEnabled(false);
		}else{
		
		positionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The four listeners are passed in the order up, left, right, down.
				MyAlertDialog.showPositionSetter(view,activity , upPositionChangedListener, leftPositionChangedListener, rightPositionChangedListener, downPositionChangedListener);
			}
		});
		}

	}


}
