/*
 * Skips all drawing, including the superclass text, but still triggers the stale-weather refresh
 * on each draw. It also reports update type 2 as needing an update.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.utility.UccwUtils;

public class WeatherConditionsObjectDisabled extends WeatherConditionsObject{
	public WeatherConditionsObjectDisabled(int serialNo, String objectType,
			TextPaint paint, Context context, String prefixId,
			String keyForSuffix, SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(serialNo, paint, context, prefixId, keyForSuffix, skinEntry, oldWidgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		UccwUtils.updateWeatherDataIfStale(getContext(), false);
	}
	
	@Override
	public boolean isUpdateRequired(int updateType){
		return super.isUpdateRequired(updateType) || updateType == 2;
	}
}
