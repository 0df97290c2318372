/*
 * Built-in hotspot action whose intent comes from IntentHelper.getIntentToToggleHotspots and whose
 * text is the hotspots category title.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;

import in.obbelio.customwidget.IntentHelper;
import in.obbelio.customwidget.R;

import unnamed.BaseHotspotInfo;

public class ToggleHotspotsInfo extends BaseHotspotInfo {
	
	public ToggleHotspotsInfo(Context context, Hotspot hotspot, int shortcutResolverPosition) {
		super(context, hotspot, shortcutResolverPosition);
	}
	
	@Override
	public int getIntentType() {
		return 1;
	}
	
	@Override
	public Intent getIntent(){
    	IntentHelper intentHelper = new IntentHelper();	
    	Intent intent = intentHelper.getIntentToToggleHotspots(context);
    	intent = addDataToIntent(intent);
		return intent;
	}

	@Override
	public String toString() {
    	return context.getString(R.string.pref_category_hotspots);
	}

}
