/*
 * Sets the background element's width and height, either from two typed numbers or by copying the
 * background image's own size. Both paths go through setWidgetWidthAndHeight. It caps width times
 * height at 160000, shrinking larger requests while keeping their aspect ratio. It then refreshes
 * the text fields and rebuilds the widget through the activity.
 */
package in.obbelio.customwidget.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.BackgroundObject;
import in.obbelio.utility.MyMath;

public class BackgroundFragment extends SherlockFragment {
	
	
	private MainActivity activity;
	private BackgroundObject backgroundObject;
	
	private EditText widthEditText;
	private EditText heightEditText;
	private Button saveButton;
	private Button useImageAspectRatioButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.background_fragment, container, false);
		activity = (MainActivity)getActivity();
		
		backgroundObject = (BackgroundObject)activity.getWidget().getObjectUnderEdit();
		
		widthEditText = (EditText)view.findViewById(R.id.width);
		heightEditText = (EditText)view.findViewById(R.id.height);
		
		displayWidthAndHeight();
		
		setSaveButton(view);
		
		setUseImageApectRatioButton(view);
				
		return view;
	}
	
	private void setUseImageApectRatioButton(View view) {
		
		useImageAspectRatioButton = (Button)view.findViewById(R.id.backgroundDimensionsAsImage);               
		useImageAspectRatioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Copies the image size only when both image dimensions are positive and the
				// address is not the marker string; otherwise the click does nothing.
				if (backgroundObject.getImageWidth() > 0 && backgroundObject.getImageHeight() >0  && !";;;;;".equals(backgroundObject.getImageAddress())) {
					
					setWidgetWidthAndHeight(backgroundObject.getImageWidth(), backgroundObject.getImageHeight());
				}
			}
		});

	}

	private void displayWidthAndHeight() {
		widthEditText.setText(String.valueOf(backgroundObject.getWidth()));
		heightEditText.setText(String.valueOf(backgroundObject.getHeight()));
	}
	
	private void setSaveButton(View view) {
		
		saveButton = (Button)view.findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				int  newWidth = 0;
				int newHeight = 0;
				
				try {
					
					// Empty or non-numeric text in either field throws NumberFormatException, and
					// the click returns with nothing changed; both fields must parse before either
					// value is used.
					newWidth = Integer.valueOf(widthEditText.getText().toString());
					newHeight = Integer.valueOf(heightEditText.getText().toString());
					
				} catch (NumberFormatException e) {
					
					return;					
				}
			
				setWidgetWidthAndHeight(newWidth, newHeight);	
			}
		});		
	}	
	
	private void setWidgetWidthAndHeight(int newWidth, int newHeight) {
		
		// A zero dimension gives a product of 0 and stays in this branch, so the division by
		// newHeight below never sees zero. For example, 300 by 500 gives 150000 and is stored as
		// is.
		if (newWidth*newHeight <= 160000) {
			
			backgroundObject.setWidth(newWidth);
			backgroundObject.setHeight(newHeight);
			
		} else {
			
			Toast.makeText(activity, getString(R.string.widget_dimensions_save_toast_text) + 160000, Toast.LENGTH_LONG).show();
			
			// Too large: shrink to the allowed area, keeping the aspect ratio
			double aspectRatio = 1.0f * newWidth / newHeight; 
			
			// The height comes from MyMath.sqrt on the area limit and the ratio, and the width is
			// that height times the ratio; for 800 by 400 the ratio is 2.0, so a height of 282
			// would give a width of 564.
			int correctedHeight = (int) MyMath.sqrt(160000, aspectRatio);
			
			backgroundObject.setHeight(correctedHeight);
			backgroundObject.setWidth((int) (correctedHeight * aspectRatio));
		}
		
		// Refreshes the fields so they show the stored, possibly shrunk, values rather than what
		// was typed.
		displayWidthAndHeight();

		// A size change triggers a full rebuild through updateWidgetFromScratch, not the
		// invalidate call the clock fragments use.
		activity.updateWidgetFromScratch();	
	}
	
}
