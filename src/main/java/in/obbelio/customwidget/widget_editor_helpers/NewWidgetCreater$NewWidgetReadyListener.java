package in.obbelio.customwidget.widget_editor_helpers;

import in.obbelio.customwidget.object.OldWidget;

	/**
	 * Callback that receives the widget once creation finishes.
	 */
	public interface NewWidgetCreater$NewWidgetReadyListener {
		/**
		 * This method will be called when a new widget is created.
		 * 
		 * @param newWidget The newly created widget object
		 */
		public void newWidgetReady(OldWidget newWidget);

	}
