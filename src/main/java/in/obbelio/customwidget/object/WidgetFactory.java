/*
 * Builds OldWidget instances. The one-argument overload creates a fresh TextPaint and a new
 * OldWidgetInfo that shares it. The two-argument overload reuses the given info and takes its
 * paint.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.text.TextPaint;

import in.obbelio.utility.MyPaint;

public class WidgetFactory {

	public static final String WIDGET_MEMORY_CACHE_KEY_PREFIX = "widget_id_";

	public static OldWidget getNewWidget(Context context) {

		OldWidgetInfo oldWidgetInfo;

		TextPaint textPaint = MyPaint.getTextPaint();
		oldWidgetInfo = new OldWidgetInfo(context, textPaint);
		OldWidget widget = new OldWidget(context, textPaint,
				oldWidgetInfo);

		return widget;
	}

	public static OldWidget getNewWidget(Context context,
			OldWidgetInfo oldWidgetInfo) {
		OldWidget mWidget = new OldWidget(context, oldWidgetInfo.getPaint(),
				oldWidgetInfo);
		return mWidget;
	}
}
