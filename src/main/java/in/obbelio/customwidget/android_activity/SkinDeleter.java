/*
 * Asks the user to confirm deletion of one skin and hands the actual work to listener and task
 * objects built around this deleter. deleteSkin strips the extension from the skin name. Names
 * that still contain a dot get only an OK dialog. Otherwise it creates a DeleteSkinTask up front
 * and shows a Delete/Cancel dialog whose buttons receive that task and this deleter.
 */
package in.obbelio.customwidget.android_activity;

import android.app.AlertDialog;
import android.content.Context;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.SkinEntry;
import in.obbelio.customwidget.widget_editor_helpers.TaskListener;

import unnamed.DismissClickListener;
import unnamed.ConfirmDeleteListener;
import unnamed.CancelDeleteListener;
import unnamed.DeleteSkinTask;

public class SkinDeleter {
	
	private SkinEntry skinEntry;
	private Context context;
	private TaskListener listener;

	/**
	 * These static accessors expose the private context, skin entry and listener to code that only
	 * holds a SkinDeleter.
	 */
	public static Context getContext(SkinDeleter deleter) {
		return deleter.context;
	}

	public static SkinEntry getSkinEntry(SkinDeleter deleter) {
		return deleter.skinEntry;
	}

	public static TaskListener getListener(SkinDeleter deleter) {
		return deleter.listener;
	}

	public SkinDeleter(Context context, SkinEntry skinEntry,
			TaskListener listener) {
		this.context = context;
		this.skinEntry = skinEntry;
		this.listener = listener;
	}
	
	
	public void deleteSkin(){
		String skinName = skinEntry.getSkinName();
		// Cuts at the last dot, so "clock.uzip" becomes "clock" and "my.clock.uzip" becomes
		// "my.clock".
		skinName = skinName.substring(0, skinName.lastIndexOf("."));
		
		// A dot left after stripping, as in "my.clock", gets only an explanatory dialog, and no
		// deletion is offered.
		if(skinName.contains(".")){
			AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
    		
    		alertbox.setTitle(context.getString(R.string.query_delete_title));
    		String message = context.getString(R.string.queryDeleteDotPresent);
    		alertbox.setMessage(message);

    		alertbox.setPositiveButton(context.getString(R.string.ok), new DismissClickListener(this));
    		alertbox.show();
		}
		else{
    		// The task is created before the dialog is shown and is handed to the Delete button's
    		// listener.
    		DeleteSkinTask deleteSkinTask = new DeleteSkinTask(this, (byte) 0);

    		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
    		
    		alertbox.setTitle(context.getString(R.string.query_delete_title));
    		String message = context.getString(R.string.query_delete_message) + " \"" + 
    				skinName + "\" ?";
    		alertbox.setMessage(message);

    		alertbox.setPositiveButton(context.getString(R.string.delete), new ConfirmDeleteListener(this, deleteSkinTask));
    		alertbox.setNegativeButton(context.getString(R.string.cancel), new CancelDeleteListener(this));
    		alertbox.show();
		}
	}
}
