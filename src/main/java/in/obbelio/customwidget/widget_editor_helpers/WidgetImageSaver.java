/*
 * Asks the user for a name under which to save the widget as an image. saveAsImage shows a dialog
 * whose text field starts with the skin name, and its save button is wired to a SaveClickListener
 * holding this saver. The static helpers let such listeners reach a saver's activity, widget and
 * keyboard manager, and showConfirmDialog raises a second yes/no prompt whose yes button goes to
 * an OverwriteListener for the chosen name.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.OldWidget;

import unnamed.OverwriteListener;
import unnamed.SaveClickListener;

public class WidgetImageSaver {
	private OldWidget widget;
	private Activity activity;
	private InputMethodManager inputMethodManager;

	public WidgetImageSaver(OldWidget widget, Activity activity) {
		super();
		this.widget = widget;
		this.activity = activity;
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void saveAsImage() {
		CharSequence title = activity.getResources().getText(2131230746);
		CharSequence message = activity.getResources().getText(2131231322);
		CharSequence ok = activity.getResources().getText(2131230855);
		CharSequence cancel = activity.getResources().getText(2131230856);

		String imageName = widget.getWidgetInfo().getSkinEntry().getSkinName();
		try {
			// Drops the extension, so "clock.uccw" becomes "clock"; with no dot, lastIndexOf gives
			// -1, substring throws, and the full name is kept.
			imageName = imageName.substring(0, imageName.lastIndexOf('.'));
		} catch (IndexOutOfBoundsException e) {}

		final EditText nameEt = new EditText(activity);
		nameEt.setText(imageName);

		IBinder token = nameEt.getWindowToken();

		// The save listener gets the field and the title, and the cancel listener gets the
		// keyboard manager and the same token.
		AlertDialog.Builder builder = MyAlertDialog.makeAlertDialog(activity,
				title, message, ok, new SaveClickListener(this, nameEt, title,
						token), cancel, MyAlertDialog.noActionListener(
						inputMethodManager, token));

		builder.setView(nameEt);
		builder.show();
	}

	/**
	 * Static so a listener holding only a saver can raise it; the message puts the name in quotes
	 * ahead of a resource string.
	 */
	public static void showConfirmDialog(final WidgetImageSaver imager,
			CharSequence title, final String imageName) {
		CharSequence buttonYes;
		CharSequence buttonNo;

		String message = "\"" + imageName + "\" "
				+ imager.activity.getResources().getText(2131231283);
		buttonYes = imager.activity.getResources().getText(2131230857);
		buttonNo = imager.activity.getResources().getText(2131230858);

		OverwriteListener listener = new OverwriteListener(imager, imageName);

		MyAlertDialog
				.makeAlertDialog(imager.activity, title, message, buttonYes,
						listener, buttonNo, MyAlertDialog.noActionListener())
				.show();
	}

	public static void showToast(WidgetImageSaver imager) {
		Toast.makeText(
				imager.activity,
				imager.activity.getResources().getString(2131231253),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * These static accessors let the listener classes read a saver's private fields.
	 */
	public static OldWidget getWidget(WidgetImageSaver imager) {
		return imager.widget;
	}

	public static InputMethodManager getInputMethodManager(WidgetImageSaver imager) {
		return imager.inputMethodManager;
	}
}
