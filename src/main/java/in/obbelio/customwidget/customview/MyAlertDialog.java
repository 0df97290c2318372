/*
 * Static helpers that build or show alert dialogs: messages, yes/no builders, item and
 * single-choice lists, a text prompt, and pickers built around CustomValueView and
 * PositionSetterView. The show methods place dialogs through showDialogAtTop, which sets the
 * window position, dimming and soft-keyboard mode before showing. The exceptions are showGetText
 * and showMessage when dim is false, which show at the default position instead. Button actions
 * are handler objects constructed with the listener, widget or dialog they need. The
 * makeAlertDialog overloads return an unshown builder, so the caller can add to it and show it.
 */
package in.obbelio.customwidget.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.android_activity.OnTextChangedListener;

import unnamed.HideKeyboardClickListener;
import unnamed.NoOpClickListener;
import unnamed.CloseClickListener;
import unnamed.PositionCloseListener;
import unnamed.TextConfirmListener;
import unnamed.MessageOkListener;

public class MyAlertDialog {

	/**
	 * Only the title and message are set, and the builder is neither given buttons nor shown.
	 */
	public static AlertDialog.Builder makeAlertDialog(Context context, CharSequence title,
			CharSequence message)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(title);

		alertDialogBuilder.setMessage(message);
		return alertDialogBuilder;
	}

	/**
	 * A button is added only when its listener is non-null, so a null listener drops that button
	 * even if its text is given.
	 */
	public static AlertDialog.Builder makeAlertDialog(Context context, CharSequence title,
			CharSequence message, CharSequence yesText, DialogInterface.OnClickListener yesListener,
			CharSequence noText, DialogInterface.OnClickListener noListener) 
	{
		AlertDialog.Builder alertDialogBuilder = makeAlertDialog(context, title, message);

		if (yesListener != null)
			alertDialogBuilder.setPositiveButton(yesText, yesListener);
		if (noListener != null)
			alertDialogBuilder.setNegativeButton(noText, noListener);

		return alertDialogBuilder;
	}
	
	/**
	 * Wraps the input method manager and window token in a click listener, while the no-argument
	 * overload builds one without them.
	 */
	public static DialogInterface.OnClickListener noActionListener(InputMethodManager inputMethodManager,
			IBinder windowToken)
	{
		return new HideKeyboardClickListener(inputMethodManager, windowToken);
	}
	
	public static DialogInterface.OnClickListener noActionListener()
	{
		return new NoOpClickListener();
	}
	
	/**
	 * A null title is skipped. A tap on an item calls the listener with that item's index, and the
	 * dialog is shown at the top with dimming.
	 */
	public static void showItems(Context context, String title, CharSequence[] items, 
			DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		
		if (title != null)
		{
			alertDialogBuilder.setTitle(title);
		}

		alertDialogBuilder.setItems(items, listener);

		showDialogAtTop(alertDialogBuilder.create(), true);
	}
	/**
	 * selectedIndex marks the item checked when the dialog opens, and each selection calls the
	 * listener with the chosen index.
	 */
	public static void showSingleChoice(Context context, String title, CharSequence[] items, 
			int selectedIndex, DialogInterface.OnClickListener listener) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		if (title != null)
		{
			alertDialogBuilder.setTitle(title);
		}

		alertDialogBuilder.setSingleChoiceItems(items, selectedIndex, listener);

		showDialogAtTop(alertDialogBuilder.create(), true);

	}
	/**
	 * Setup runs in a fixed order: min before max so the seek bar range is correct, then the
	 * initial value, then the caller's listener. The listener is therefore not yet attached while
	 * the initial value is set. The dialog is shown undimmed.
	 */
	public static void showSetValue(Context context,
			int minValue, int maxValue, int currentValue,
			OnValueChangedListener onValueChangedListener) 
	{
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.set_value_dialog, null);

		CustomValueView customValueView = (CustomValueView) view.findViewById(R.id.customValueView);
		customValueView.setMinValue(minValue);
		customValueView.setMaxValue(maxValue);
		customValueView.setValue(currentValue);
		customValueView.setOnValueChangedListener(onValueChangedListener);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(view);

		alertDialogBuilder.setPositiveButton(context.getString(R.string.close), new CloseClickListener());
		showDialogAtTop(alertDialogBuilder.create(), false);
	}

	/**
	 * The top edge goes to the y offset from MyApplication.getEditorViewBottom(), centered
	 * horizontally. The changed attributes are written back only when that offset is positive, so
	 * an offset of 0 leaves them as they were. With dim false, the dim-behind flag is cleared so
	 * the screen behind keeps full brightness. Adjust-resize lets the window shrink when the soft
	 * keyboard opens, and every window change is made before show.
	 */
	private static void showDialogAtTop(AlertDialog alertDialog,
			boolean dim) {
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		params.gravity = Gravity.TOP | Gravity.CENTER;
		params.y = MyApplication.getEditorViewBottom();

		if (params.y > 0)
			alertDialog.getWindow().setAttributes(params);

		if (!dim)
			alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		alertDialog.show();
	}


	/**
	 * All six listeners are attached before the initial x and y position is applied.
	 */
	public static void showPositionSetter(Context context,
			OnValueChangedListener upValueChangedListener,
			OnValueChangedListener leftValueChangedListener,
			OnValueChangedListener rightValueChangedListener,
			OnValueChangedListener downValueChangedListener,
			OnValueChangedListener xValueChangedListener,
			OnValueChangedListener yValueChangedListener,
			int xInitialValue,
			int yInitialValue) 
	{
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.position_setter_dialog, null);
		PositionSetterView positionSetterView = (PositionSetterView) view.findViewById(R.id.positionSetterView);
		positionSetterView.setUpPositionChangedListener(upValueChangedListener);
		positionSetterView.setLeftPositionChangedListener(leftValueChangedListener);
		positionSetterView.setRightPositionChangedListener(rightValueChangedListener);
		positionSetterView.setDownPositionChangedListener(downValueChangedListener);
		positionSetterView.setXPositionChangedListener(xValueChangedListener);
		positionSetterView.setYPositionChangedListener(yValueChangedListener);

		positionSetterView.setXYInitialPosition(xInitialValue,yInitialValue);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(view);
		
		AlertDialog alertDialog = alertDialogBuilder.create();

		showDialogAtTop(alertDialog, false);
				
		// The close handler needs the dialog object, so it is attached only after the dialog has
		// been created and shown.
		positionSetterView.setCloseListener(new PositionCloseListener(alertDialog));
	}

	/**
	 * A null initial text becomes empty. The field takes plain text with a Done action, and the OK
	 * handler receives both the caller's callback and the field. With dim true the dialog goes
	 * through showDialogAtTop, otherwise it is shown with default placement.
	 */
	public static void showGetText(Context context,
			OnTextChangedListener onTextChangedListener, String initialection, boolean dim, CharSequence title) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		EditText editText = new EditText(context);
		if (initialection == null)
			initialection = "";
		editText.setText(initialection);
		
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		
		
		alertDialogBuilder.setView(editText);
		
		alertDialogBuilder.setTitle(title);
		
		
		alertDialogBuilder.setPositiveButton(context.getString(R.string.ok), new TextConfirmListener(
				onTextChangedListener, editText)); 
		
		if (dim)
		{
			showDialogAtTop(alertDialogBuilder.create(), true);
		}
		else
		{
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		}
	}

	/**
	 * Follows the same placement rule as showGetText. The dialog has only an OK button.
	 */
	public static void showMessage(Context context, CharSequence title,
			String message, boolean dim) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(message);

		builder.setPositiveButton(context.getString(R.string.ok), 
				new MessageOkListener());
		
		if (dim)
		{
			showDialogAtTop(builder.create(), true);
		}
		else
		{
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	public static void showHelpPrompt(Context context) 
	{
	}
}
