/*
 * Edits the text shadow of the TextObject under edit through dx, dy, radius and colour buttons.
 * onCreateView stores the inflated view, the activity and the shadow layer in protected fields. It
 * then calls initializeButtons, which wires each button to a dialog seeded from textShadow. Picked
 * values go back through the layer's setters and end with activity.invalidate(). Subclasses can
 * replace textShadow after super.onCreateView, because every handler reads the field only at click
 * time.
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
import in.obbelio.customwidget.WidgetMemberShadowLayer;
import in.obbelio.customwidget.customview.CustomValueView;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.TextObject;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextShadowFragment extends SherlockFragment {
	
	/**
	 * Kept as a field so a subclass can return the view built here from its own onCreateView.
	 */
	protected View view;
	protected MainActivity activity;
	protected WidgetMemberShadowLayer textShadow;
	protected Button dxButton;
	protected Button dyButton;
	protected Button radiusButton;
	protected Button colorButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shadow_fragment,
				container, false);
		activity = (MainActivity) getActivity();
		textShadow = ((TextObject) (activity.getWidget()
				.getObjectUnderEdit())).getTextShadow();
		
		initializeButtons(view);
		return view;
	}

	/**
	 * Each set*Button stores its button in a protected field, which TextShadowFont2Fragment later
	 * enables or disables.
	 */
	protected void initializeButtons(View view) {
		
		setDxButton(view);
		setDyButton(view);
		setRadiusButton(view);
		setColorButton(view);
	}

	protected void setColorButton(final View view) {
		colorButton = (Button) view.findViewById(R.id.color);
		colorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity,
						(textShadow.getColor()), new AmbilWarnaDialog.OnAmbilWarnaListener() {

							public void onOk(AmbilWarnaDialog dialog, int color) {
								
								// The picked colour is stored without its alpha part.
								int colorWithoutAlpha = MyColor.getColorWithoutAlpha(color);

								textShadow.setColor((colorWithoutAlpha));
								activity.invalidate();
							}

							public void onCancel(AmbilWarnaDialog dialog) {
							}
						});
				dialog.show();

			}
		});
	}

	protected void setRadiusButton(final View view) {
		radiusButton = (Button) view.findViewById(R.id.radius);
		radiusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The radius is truncated to int for the dialog, so 2.9 opens at 2; the range
				// passed is 0 to 10.
				MyAlertDialog.showSetValue(view, activity, 0, 10,
						(int) textShadow.getRadius(),
						new CustomValueView.OnValueChangedListener() {

							@Override
							public void onValueChange(int value) {
								textShadow.setRadius(value);
								activity.invalidate();
							}
						});
			}
		});
	}

	protected void setDyButton(final View view) {
		dyButton = (Button) view.findViewById(R.id.dy);
		dyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The range -50 to 50 allows negative offsets, and dx uses the same range.
				MyAlertDialog.showSetValue(view, activity, -50, 50,
						(int) textShadow.getDy(),
						new CustomValueView.OnValueChangedListener() {

							@Override
							public void onValueChange(int value) {
								textShadow.setDy(value);
								activity.invalidate();
							}
						});
			}
		});
	}

	protected void setDxButton(final View view) {
		dxButton = (Button) view.findViewById(R.id.dx);
		dxButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyAlertDialog.showSetValue(view, activity, -50, 50,
						(int) textShadow.getDx(),
						new CustomValueView.OnValueChangedListener() {

							@Override
							public void onValueChange(int value) {
								textShadow.setDx(value);
								activity.invalidate();
							}
						});
			}
		});
	}
}
