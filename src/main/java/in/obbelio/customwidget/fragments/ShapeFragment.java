/*
 * Edits the shape object that the activity's widget has under edit. onCreateView fetches the
 * object once and wires four buttons to it. Each button opens a dialog seeded with the object's
 * current value, and the picked value goes straight into the shape through its setter. Every
 * change ends with activity.invalidate() so the preview is redrawn. Whether the roundness button
 * is enabled depends on the shape type, so the style dialog refreshes it after each type change.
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
import in.obbelio.customwidget.object.ShapeObject;

public class ShapeFragment extends SherlockFragment {

	private ShapeObject shapeObject;

	private Button heightButton;
	private Button widthButton;
	private Button styleButton;
	private Button roundnessButton;

	private MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shape_fragment, container, false);
		activity = (MainActivity) getActivity();
		// The cast assumes the object under edit is a ShapeObject; any other type throws
		// ClassCastException here.
		shapeObject = (ShapeObject) (activity.getWidget()
				.getObjectUnderEdit());

		setStyleButton(view);
		setWidthButton(view);
		setHeightButton(view);
		setRoundnessButton(view);
		
		return view;
	}

	private void setRoundnessButton(final View view) {
		roundnessButton = (Button) view.findViewById(R.id.roundness);
		roundnessButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The radius is cast to int, dropping any fraction, so 12.7 opens the dialog at
				// 12; the range passed is 0 to 200.
				MyAlertDialog.showSetValue(view, activity, 0, 200,
						(int) shapeObject.getRoundRectRX(), roundnessChangedListener);
			}
		});
		roundnessButton.setEnabled(shapeObject.isRoundnessRequired());
	}

	/**
	 * This listener is built as a field initializer, before onCreateView runs. It reads
	 * shapeObject only when a value arrives, so it sees the object assigned there.
	 */
	CustomValueView.OnValueChangedListener roundnessChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			shapeObject.setRoundRectRX(value);
			activity.invalidate();
		}
	};

	private void setHeightButton(final View view) {

		heightButton = (Button) view.findViewById(R.id.height);
		heightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int height = 0;
				// shape type 0 is a line: its "height" is the line width
				switch (shapeObject.getShapeTypeAsId()) {
				case 0:
					height = shapeObject.getLineWidth();
					break;

				default:
					height = shapeObject.getHeight();
					break;
				}

				// The same 0 to 1000 range serves both the line width and the height.
				MyAlertDialog.showSetValue(view, activity, 0, 1000, height,
						heightChangedListener);
			}
		});
	}

	CustomValueView.OnValueChangedListener heightChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			// The type is checked again when the value changes, mirroring the click handler, so
			// the value lands in the same property the dialog was seeded from.
			switch (shapeObject.getShapeTypeAsId()) {
			case 0:
				shapeObject.setLineWidth(value);
				break;

			default:
				shapeObject.setHeight(value);
				break;
			}
			activity.invalidate();
		}
	};

	private void setWidthButton(final View view) {
		widthButton = (Button) view.findViewById(R.id.width);
		widthButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyAlertDialog.showSetValue(view, activity, 0, 1000,
						shapeObject.getWidth(), widthChangedListener);
			}
		});

	}

	CustomValueView.OnValueChangedListener widthChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			shapeObject.setWidth(value);
			activity.invalidate();
		}
	};

	private void setStyleButton(final View view) {

		styleButton = (Button) view.findViewById(R.id.style);
		styleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CharSequence[] items = activity.getResources().getStringArray(
						R.array.shape_types);
				MyAlertDialog.showSingleChoice(activity, getResources()
						.getString(R.string.style), items,
						shapeObject.getShapeTypeAsId(),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {
								dialog.dismiss();
								// The list position is used directly as the shape type id. The
								// order of R.array.shape_types must therefore match the ids that
								// getShapeTypeAsId returns, which also preselects the current
								// entry.
								shapeObject.setShapeType(item);
								// Refreshed here because whether roundness applies depends on the
								// newly chosen type.
								roundnessButton.setEnabled(shapeObject.isRoundnessRequired());			
								activity.invalidate();
							}
						});
			}
		});

	}
}
