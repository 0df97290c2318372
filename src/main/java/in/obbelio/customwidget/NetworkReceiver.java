/*
 * Receives broadcasts, but its onReceive body is empty, so no broadcast has any effect.
 */
package in.obbelio.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {}

}
