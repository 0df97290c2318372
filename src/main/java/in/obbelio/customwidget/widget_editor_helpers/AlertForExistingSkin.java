/*
 * Shows a confirmation dialog warning that a skin name is already in use. The constructor only
 * stores its inputs, and showAlert builds the dialog from them each time it is called, running the
 * supplied listener on OK while cancel does nothing.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.content.DialogInterface;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;

public class AlertForExistingSkin {

	private Activity activity;
	private CharSequence message;
	private String skinName;
	DialogInterface.OnClickListener positiveListener;

	public AlertForExistingSkin(Activity activity, CharSequence message,
			String skinName,
			DialogInterface.OnClickListener positiveListener) {
		this.activity = activity;
		this.message = message;
		this.skinName = skinName;
		this.positiveListener = positiveListener;
	}



	public void showAlert() {
		// The title puts the skin name in quotes before the resource text, so a skin named clock
		// gives "clock" followed by a space and that text.
		String title = "\"" + skinName + "\" " + activity.getResources().getText(
				R.string.dialog_message_name_already_exists);
		// The ok and cancel labels are looked up through the platform's android.R.
		CharSequence okMessage = activity.getResources().getText(
				android.R.string.ok);
		CharSequence cancelMessage = activity.getResources().getText(
				android.R.string.cancel);
		MyAlertDialog.makeAlertDialog(activity, message, title,
				okMessage,
				positiveListener, cancelMessage,
				MyAlertDialog.noActionListener()).show();
	}

}
