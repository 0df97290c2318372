/*
 * Keeps the weather-icon settings and update rule of its parent but draws nothing; each draw only
 * asks UccwUtils to refresh stale weather data, and the tabName argument is not passed on.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.utility.UccwUtils;

public class WeatherConditionsIconObjectDisabled extends WeatherConditionsIconObject {

	public WeatherConditionsIconObjectDisabled(int id, String tabName, TextPaint textPaint,
											   Context mContext, String prefKey, String prefDefault,
											   SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(id, textPaint, mContext, prefKey, prefDefault, skinEntry, oldWidgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		UccwUtils.updateWeatherDataIfStale(getContext(), false);
	}

	@Override
	public boolean isUpdateRequired(int level) {
		// Same rule as the parent: level 2 also triggers an update.
		return super.isUpdateRequired(level) || level == 2;
	}
}
