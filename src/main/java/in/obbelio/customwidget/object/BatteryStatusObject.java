/*
 * Shows the battery charging state as localized text: each draw maps the status code from
 * Utility.getBatteryStatus to one of five string resources and passes it to TextObject to render.
 * The text button is hidden because the text is recomputed on every draw.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.text.TextPaint;

import in.obbelio.utility.Utility;

public  class BatteryStatusObject extends TextObject{

	public BatteryStatusObject(final int id, final TextPaint p,
			final Context context,
			final SkinEntry currentObjects, final OldWidgetInfo ci) {
		super(id, p, context, currentObjects, ci);
	}

	@Override
	public void draw(Canvas canvas) {
		String batteryStatus;
		// The cases match the BatteryManager status constants; any other code, including an
		// unknown status, gets the fallback string.
		switch(Utility.getBatteryStatus(getContext())){
        case BatteryManager.BATTERY_STATUS_CHARGING:
            batteryStatus = getResourceText(2131230880);
            break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
        	batteryStatus = getResourceText(2131230881);
            break;
        case BatteryManager.BATTERY_STATUS_FULL:
        	batteryStatus = getResourceText(2131230883);
            break;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
        	batteryStatus = getResourceText(2131230882);
            break;            
        default:
        	batteryStatus = getResourceText(2131230884);
            break;
		}
		setText(batteryStatus);	
		super.draw(canvas);
	}

	/**
	 * Reads the string straight from the context's resources for the given ID.
	 */
	private String getResourceText(int resId){
		return getContext().getResources().getString(resId);
	}

	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}

	@Override
	public String toString() {
		return this.getResourceString(2131230885);
	}
}
