/*
 * A text object whose text is read again from the default shared preferences on every draw. It
 * looks up preferenceKey and falls back to defaultValue when the key is absent.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.text.TextPaint;

public class PreferenceTextObject extends TextObject {
	
	private String preferenceKey;
	private String defaultValue;

	public PreferenceTextObject(int id, TextPaint textPaint, Context context,
			String preferenceKey, String defaultValue,SkinEntry entry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, entry, widgetInfo);
		this.preferenceKey = preferenceKey;
		this.defaultValue = defaultValue;	
	}

	@Override
	public void draw(Canvas canvas) {
		updatePreferenceText();
		super.draw(canvas);
	}
	
	public void updatePreferenceText(){
			setText(getPreferenceText());
	}

	protected String getPreferenceText() {
		String ret = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(
				preferenceKey, defaultValue);
		// A null default with a missing key yields null, which is turned into an empty string
		// before setText.
		if(ret == null)
			ret = "";
		return ret;
	}
	
	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}

}
