/*
 * Edits the second-font settings of the TextObjectWith2Fonts under edit: colour, typeface, size
 * and alpha. onCreateView registers the fragment with the activity as its requirement-change
 * observer, fetches the object, wires the four buttons and then applies the object's current
 * requirement flag. Later calls to fragmentRequirementChanged switch the buttons on or off
 * together, and size is also gated by the object's own flag. Each dialog is seeded from the
 * current second-font value, writes the pick back through its setter and calls
 * activity.invalidate() to redraw.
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
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.TextObjectWith2Fonts;
import in.obbelio.utility.MyColor;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextFont2Fragment extends SherlockFragment implements FragmentRequirementChangeObserver{
	
	private TextObjectWith2Fonts textObjectWith2Fonts;
	private Button colorButton;
	private Button typefaceButton;
	private Button sizeButton;
	private Button alphaButton;
	private MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.textfont2_fragment, container, false);
		activity = (MainActivity) getActivity();
		activity.setFragmentRequirementChangeObserver(this);
		
		textObjectWith2Fonts = (TextObjectWith2Fonts) (activity.getWidget()
				.getObjectUnderEdit());

		setTypefaceButton(view);
		setSizeButton(view);
		setAlphaButton(view);
		setColorButton(view);
		
		// This must run after the four set*Button calls, because fragmentRequirementChanged
		// dereferences every button field and would throw NullPointerException on one not yet
		// assigned.
		fragmentRequirementChanged(textObjectWith2Fonts.isTextFont2Required());
		return view;
	}
	
	private void setColorButton(final View view) {
		colorButton = (Button) view.findViewById(R.id.color);
		colorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity,
						textObjectWith2Fonts.getColor2(), new AmbilWarnaDialog.OnAmbilWarnaListener() {

							public void onOk(AmbilWarnaDialog dialog, int color) {
								
								// The picker's colour is stored without its alpha part; the second
								// font's opacity is set only through setAlpha2.
								int colorWithoutAlpha = MyColor.getColorWithoutAlpha(color);
								
								textObjectWith2Fonts.setColor2(colorWithoutAlpha);
								activity.invalidate();
							}

							public void onCancel(AmbilWarnaDialog dialog) {
							}
						});
				dialog.show();

			}
		});
	}

	private void setAlphaButton(final View view) {

		alphaButton = (Button) view.findViewById(R.id.alpha);
		alphaButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes 0 and 255, the full span of an 8-bit alpha channel.
				MyAlertDialog.showSetValue(view, activity, 0, 255,
						textObjectWith2Fonts.getAlpha2(), alphaChangedListener);
			}
		});

	}

	CustomValueView.OnValueChangedListener alphaChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			textObjectWith2Fonts.setAlpha2(value);
			activity.invalidate();
		}
	};

	private void setSizeButton(final View view) {
		sizeButton = (Button) view.findViewById(R.id.size);
		sizeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyAlertDialog.showSetValue(view, activity, 0, 200,
						textObjectWith2Fonts.getSize2(), sizeChangedListener);
			}
		});
		// This state is overwritten when onCreateView calls fragmentRequirementChanged, which ANDs
		// this flag with the requirement flag.
		sizeButton.setEnabled(textObjectWith2Fonts.requiresTextObjectWith2FontsSizeButton());
	}

	CustomValueView.OnValueChangedListener sizeChangedListener = new CustomValueView.OnValueChangedListener() {

		@Override
		public void onValueChange(int value) {
			textObjectWith2Fonts.setSize2(value);
			activity.invalidate();
		}
	};

	private void setTypefaceButton(View view) {
		typefaceButton = (Button) view.findViewById(R.id.typeface);
		typefaceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<String> listTypefaces = ResourcesProvider
						.getAvailableResources(0);
				final CharSequence[] items = listTypefaces
						.toArray(new CharSequence[listTypefaces.size()]);

				int currentSelection = listTypefaces
						.indexOf(textObjectWith2Fonts.getTextTypeface2());

				MyAlertDialog.showSingleChoice(activity,
						getResources().getString(R.string.font_info), items,
						currentSelection, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {
								dialog.dismiss();
								// Position 0 stores a fixed string instead of its list label;
								// every other position stores the label shown in the list.
								if (item == 0) {
									textObjectWith2Fonts.setTextTypeface2(";");
								} else {
									textObjectWith2Fonts.setTextTypeface2((String) items[item]);

								}
								activity.invalidate();
							}
						});

			}
		});
	}

	@Override
	public void fragmentRequirementChanged(boolean isRequired) {
		colorButton.setEnabled(isRequired);
		typefaceButton.setEnabled(isRequired);
		// Size needs both conditions. With isRequired true but
		// requiresTextObjectWith2FontsSizeButton false, the size button stays disabled while the
		// other three are enabled.
		sizeButton.setEnabled(isRequired && textObjectWith2Fonts.requiresTextObjectWith2FontsSizeButton());
		alphaButton.setEnabled(isRequired);
		
	}
	

}
