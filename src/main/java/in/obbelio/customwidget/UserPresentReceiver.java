/*
 * Starts UccwService for every broadcast it receives, without checking the intent's action.
 */
package in.obbelio.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserPresentReceiver extends BroadcastReceiver {

	
	public UserPresentReceiver() {
		super();
		}

	@Override
	public void onReceive(Context context, Intent intent) {
    	context.startService(new Intent(context, UccwService.class));
	}
}
