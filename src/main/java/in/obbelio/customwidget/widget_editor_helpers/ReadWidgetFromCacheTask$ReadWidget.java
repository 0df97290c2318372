package in.obbelio.customwidget.widget_editor_helpers;

import in.obbelio.customwidget.object.OldWidget;

/**
 * Callback for ReadWidgetFromCacheTask. It runs on the UI thread after the progress dialog has
 * closed.
 */
public interface ReadWidgetFromCacheTask$ReadWidget {

		/**
		 * to be called when {@link OldWidget} is read asynchronously using
		 * {@link ReadWidgetFromCacheTask}
		 * 
		 * @param widget The {@link OldWidget} that was read
		 */
		public void widgetRead(OldWidget widget);
	}
