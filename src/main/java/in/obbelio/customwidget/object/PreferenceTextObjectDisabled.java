/*
 * Keeps the preference text object's construction but overrides draw with an empty body. Drawing
 * therefore paints nothing and never reads the preference.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

public class PreferenceTextObjectDisabled extends PreferenceTextObject {

	public PreferenceTextObjectDisabled(int id, String phonePluseIDefGridColumn,
			TextPaint textPaint, Context context, String preferenceKey,
			String defaultValue,SkinEntry entry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, preferenceKey, defaultValue,entry, widgetInfo);
	}
	
	@Override
	public void draw(Canvas canvas) {
		
	}

}
