/*
 * Edits the TimeObject under edit through two buttons: one picks a format from the object's own
 * list, the other sets the separator text. Each change goes through the object's setter and is
 * followed by activity.invalidate() to redraw. The buttons are looked up by id and not kept in
 * fields.
 */
package in.obbelio.customwidget.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.TimeObject;

public class TimeFragment extends SherlockFragment {
	
	private TimeObject timeObject;
	private MainActivity activity;


	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.time_fragment,
				container, false); 
		activity = (MainActivity) getActivity();
		timeObject = (TimeObject) (activity.getWidget()
				.getObjectUnderEdit());
		
		setFormatButton(view);	
		setSeparatorButton(view);
		return view;
	}

	private void setFormatButton(View view) {
		view.findViewById(R.id.format)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The choices come from the object itself, and the chosen position goes
						// back to setFormat. getFormats, getFormatPositionInList and setFormat
						// must therefore share one ordering.
						final CharSequence[] items = timeObject.getFormats();

						MyAlertDialog.showSingleChoice(activity,
								getResources().getString(R.string.formats),
								items, timeObject.getFormatPositionInList(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();// dismiss the alertbox
										timeObject.setFormat(which);
										activity.invalidate();
									}
								});
					}
				});

	}

	private void setSeparatorButton(final View view) {

		view.findViewById(R.id.separator)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The dialog opens with the current separator, and the entered text
						// replaces it.
						MyAlertDialog.showGetText(activity,
								new OnTextChangedListener() {

									@Override
									public void textChanged(String text) {
										timeObject.setSeparator(text);
										activity.invalidate();
									}
								}, timeObject.getSeparator(), true,"");

					}
				});

	}

	
}
