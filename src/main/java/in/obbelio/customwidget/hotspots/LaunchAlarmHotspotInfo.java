/*
 * Opens the default alarm app from a hotspot and labels it with the launch_alarm string.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;
import in.obbelio.utility.MyAlarm;

class LaunchAlarmHotspotInfo extends GeneralHotspotInfo {

        public LaunchAlarmHotspotInfo(Context context, Hotspot hotspot, int widgetID) {
            super(context, hotspot, widgetID);
        }

        @Override
        public Intent getIntent() {
            // The helper's intent goes through addDataToIntent, which adds NEW_TASK and passes a
            // null result through.
            Intent intent = MyAlarm.getDefaultAlarmAppIntent(context);
            return addDataToIntent(intent);
        }

        @Override
        public String toString() {
            return context.getString(R.string.launch_alarm);
        }
    }
