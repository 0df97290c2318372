/*
 * Edits the TextObject under edit: typeface, alignment, main text, prefix and suffix. onCreateView
 * fetches the object once and wires five buttons. Each button opens a dialog seeded with the
 * current value, writes the result through the matching setter and calls activity.invalidate() to
 * redraw. The text, prefix and suffix buttons are checked once against the object's requirement
 * flags. When a flag is not set, that button is disabled, gets no click listener, and is never
 * re-enabled by this class.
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
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.TextObject;

import java.util.ArrayList;

public class TextFragment extends SherlockFragment {
	
	private TextObject textObject;
	private Button typefaceButton;
	private Button alignmentButton;
	private Button suffixButton;
	private Button prefixButton;
	private Button textButton;
	private MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text_fragment, container, false);
		activity = (MainActivity) getActivity();
		// The cast requires the object under edit to be a TextObject; otherwise it throws
		// ClassCastException.
		textObject = (TextObject) (activity.getWidget()
				.getObjectUnderEdit());

		setTypefaceButton(view);
		setAlignmentButton(view);
		setTextButton(view);
		setPrefixButton(view);
		setSuffixButton(view);
		
		return view;
	}

	private void setSuffixButton(View view) {
		suffixButton = (Button) view.findViewById(R.id.suffix);
		// A disabled button here gets no listener at all, so enabling it from elsewhere would give
		// a button that does nothing when clicked.
		if (!textObject.requiresTextObjectSuffixButton()) {
			suffixButton.setEnabled(false);
		} else {
			suffixButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The dialog opens with the current suffix, and the entered text replaces it
					// whole; prefix and main text below follow the same pattern.
					MyAlertDialog.showGetText(activity,
							new OnTextChangedListener() {

								@Override
								public void textChanged(String text) {
									textObject.setSuffix(text);
									activity.invalidate();
								}
							}, textObject.getSuffix(), true,"");

				}
			});
		}
	}

	private void setPrefixButton(View view) {
		prefixButton = (Button) view.findViewById(R.id.prefix);
		if (!textObject.requiresTextObjectPrefixButton()) {
			prefixButton.setEnabled(false);
		} else {
			prefixButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MyAlertDialog.showGetText(activity,
							new OnTextChangedListener() {

								@Override
								public void textChanged(String text) {
									textObject.setPrefix(text);
									activity.invalidate();
								}
							}, textObject.getPrefix(), true,"");

				}
			});
		}
	}

	private void setTextButton(View view) {
		textButton = (Button) view.findViewById(R.id.text);
		if (!textObject.requiresTextObjectTextButton()) {
			textButton.setEnabled(false);
		} else {
			textButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					MyAlertDialog.showGetText(activity,
							new OnTextChangedListener() {

								@Override
								public void textChanged(String text) {
									textObject.setText(text);
									activity.invalidate();

								}
							}, textObject.getText(), true,"");

				}
			});
		}
	}

	private void setAlignmentButton(View view) {
		alignmentButton = (Button) view.findViewById(R.id.alignment);
		alignmentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final CharSequence[] items = getResources().getStringArray(
						R.array.calendar_member_align_options);

				MyAlertDialog.showSingleChoice(activity, getResources()
						.getString(R.string.setAlign), items,
						textObject.getAlignAsInt(),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								dialog.dismiss();
								// The chosen position is passed as-is to setAlign, and
								// getAlignAsInt preselects the current one. The order of
								// R.array.calendar_member_align_options must therefore match the
								// object's alignment numbering.
								textObject.setAlign(item);
								activity.invalidate();

							}
						});

			}
		});

	}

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
						.indexOf(textObject.getTextTypeface());

				MyAlertDialog.showSingleChoice(activity,
						getResources().getString(R.string.font_info), items,
						currentSelection, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int item) {
								dialog.dismiss();
								// Position 0 stores a fixed string instead of its list label, as
								// TextFont2Fragment does for the second typeface.
								if (item == 0) {
									textObject.setTextTypeface(";");
								} else {
									textObject.setTextTypeface((String) items[item]);

								}
								activity.invalidate();
							}
						});

			}
		});
	}
}
