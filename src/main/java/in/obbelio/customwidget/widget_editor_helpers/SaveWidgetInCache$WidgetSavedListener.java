/*
 * Callback SaveWidgetInCache invokes on the main thread once its save finishes.
 */
package in.obbelio.customwidget.widget_editor_helpers;

public interface SaveWidgetInCache$WidgetSavedListener {
		public void widgetSaved();
	}
