package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.OldWidget;

import unnamed.SaveSkinClickListener;
import unnamed.SaveSkinTask;

/**
 * Helper Class for saving a skin.<br>
 * Takes care of displaying dialog for entering name of skin, saving it,
 * and then calls listener
 * 
 */
public class SkinSaver {

	private Activity activity;
	private WidgetIoHelper ioHelper;
	private OldWidget widget;
	private InputMethodManager inputMethodManager;
	private TaskListener listener;

	/**
	 * These static accessors expose private state to SaveSkinClickListener and SaveSkinTask.
	 */
	public static WidgetIoHelper getIoHelper(SkinSaver saver) {
		return saver.ioHelper;
	}

	public static InputMethodManager getInputMethodManager(SkinSaver saver) {
		return saver.inputMethodManager;
	}

	public static Activity getActivity(SkinSaver saver) {
		return saver.activity;
	}

	public static OldWidget getWidget(SkinSaver saver) {
		return saver.widget;
	}

	public static TaskListener getListener(SkinSaver saver) {
		return saver.listener;
	}

	/**
	 * 
	 * @param activity
	 *            Activity that will be the context for operation.
	 * @param widget
	 *            the widget object to operate upon.
	 * @param listener
	 *            listener for the save task
	 */
	public SkinSaver(Activity activity, OldWidget widget,
			TaskListener listener) {
		this.activity = activity;
		this.widget = widget;
		this.listener = listener;
		ioHelper = new WidgetIoHelper(activity);
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Call this method to save skin. It takes care of
	 * displaying alert dialog to enter name of the skin, and saving it.
	 */
	public void saveSkin() {
		String title = activity.getString(R.string.enter_skin_name);
		String message = activity.getString(R.string.dialog_message_enter_skin_name);
		String positiveButton = activity.getString(R.string.dialog_positive_button_save);
		String negativeButton = activity.getString(R.string.cancel);
		String originalName = widget.getWidgetInfo().getSkinEntry().getSkinName();
		// Strips the last extension, so "my.skin.uccw" becomes "my.skin".
		try {
			originalName = originalName.substring(0,
					originalName.lastIndexOf('.'));
		} catch (IndexOutOfBoundsException e) {
			// name has no extension
		}
		EditText editText = new EditText(activity);
		editText.setText(originalName);

		final IBinder editTextWindowToken = editText.getWindowToken();
		final EditText et = editText;
		SaveSkinClickListener saveListener = new SaveSkinClickListener(this, editTextWindowToken,
				et, title);
		AlertDialog.Builder builder = MyAlertDialog.makeAlertDialog(activity, title,
				message, positiveButton, saveListener, negativeButton,
				MyAlertDialog.noActionListener(inputMethodManager,
						editTextWindowToken));
		builder.setView(et);
		builder.show();
	}

	public static void saveSkinWithName(SkinSaver saver, String skinName) {
		// The new name is set on the skin entry before the task starts, so the task sees it.
		saver.widget.getWidgetInfo().getSkinEntry().setSkinName(skinName);
		new SaveSkinTask(saver).execute(skinName);
	}

	public static void showToast(SkinSaver saver, int id) {
		Toast.makeText(saver.activity, saver.activity.getResources().getString(id), Toast.LENGTH_LONG)
		.show();
	}

}
