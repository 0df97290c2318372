/*
 * Relays every broadcast it receives as a new broadcast with the widget's update action and a true
 * need-to-update extra, which asks the widget to redraw.
 */
package in.obbelio.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetNeedToUpdateReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent updateIntent = new Intent("in.obbelio.customwidget.ITS_MY_CLOCK_WIDGET");
		updateIntent.putExtra("in.obbelio.customwidget.NEED_TO_UPDATE_WIDGET", true);
		context.sendBroadcast(updateIntent);
		
	}

}
