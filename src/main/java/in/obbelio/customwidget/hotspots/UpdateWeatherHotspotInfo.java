/*
 * Requests a weather update from a hotspot, passing true to AppMessages and running its intent
 * through addDataToIntent.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.R;
import in.obbelio.utility.AppMessages;

class UpdateWeatherHotspotInfo extends GeneralHotspotInfo {

        public UpdateWeatherHotspotInfo(Context context, Hotspot hotspot, int widgetID) {
            super(context, hotspot, widgetID);
        }

        @Override
        public int getIntentType() {
            return 1;
        }

        @Override
        public Intent getIntent() {
            Intent intent = AppMessages.getUpdateWeatherIntent(context, true);
            return addDataToIntent(intent);
        }

        @Override
        public String toString() {
            return context.getString(R.string.update_weather);
        }
    }
