package in.obbelio.customwidget.widget_editor_helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.WidgetIoHelper;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.HomescreenWidgetsManager;

/**
 * Writes the widget info to the cache for one app widget id. Afterwards it refreshes that
 * homescreen widget and schedules the repeating update alarm.
 */
public class SaveWidgetInCache extends AsyncTask<Void, Void, Void> {

	private Context context;
	private OldWidget widget;
	private int appWidgetId;
	private SharedPreferences.Editor editor;
	private Intent intent;
	private WidgetIoHelper ioHelper;
	private SaveWidgetInCache$WidgetSavedListener listener;

	/**
	 * 
	 * Saves {@link OldWidget} in the cache for an appwidget id
	 * 
	 * @param widget {@link OldWidget} to be saved
	 * @param appWidgetId
	 * @param context
	 * @param listener Listener to get callback when widget is saved.
	 * @param intent Used to read the bounds of the widget on the homescreen
	 */
	public SaveWidgetInCache(OldWidget widget, int appWidgetId, Context context,
			SaveWidgetInCache$WidgetSavedListener listener, Intent intent) {
		this.widget = widget;
		this.appWidgetId = appWidgetId;
		this.context = context;
		this.intent = intent;
		ioHelper = new WidgetIoHelper(this.context);
		editor = PreferenceManager.getDefaultSharedPreferences(this.context)
				.edit();
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The background run always passes true, which also records the id in preferences.
		saveWidgetInCache(true);
		return null;
	}

	/**
	 * Saves widget info in the cache for the appwidget id.
	 * 
	 * @param updateIdInPrefs if true, updates which widget was edited last, in
	 *            shared preferences.
	 */
	public void saveWidgetInCache(boolean updateIdInPrefs) {

		// A null widget skips the cache write entirely.
		if (widget != null) {
			try {
				// The homescreen size is stored only when the intent explicitly sets isHotspots to
				// false. A missing extra defaults to true and counts as not touched.
				if (wasAppwidgetTouchedOnHomescreen() && intent != null
						&& intent.getSourceBounds() != null) {

					// Both dimensions come from the intent's source bounds, the rectangle of the
					// tapped widget on screen.
					int width = intent.getSourceBounds().width();
					int height = intent.getSourceBounds().height();

					String logString = "SaveWidgetInCache.saveWidgetWidthHeightFromHomescreen() : "
							+ width + ", " + height;

					widget.saveHomescreenWidgetWidthHeight(width, height);
					// Once real bounds are stored, the hotspots are no longer initialized again.
					widget.getWidgetInfo().setInitializeHotspot(false);
				}
				if (updateIdInPrefs)
					HomescreenWidgetsManager.saveAppWidgetIdInPrefs(
							appWidgetId, editor);
				ioHelper.saveWidgetInfoInCacheForAppwidgetId(
						widget.getWidgetInfo(), appWidgetId);
			} catch (final NullPointerException e) {
			}
		}
		if (updateIdInPrefs) {
			HomescreenWidgetsManager.saveAppWidgetIdInPrefs(999999999,
					editor);
		}
	}

	/**
	 * True only for a non-null intent whose isHotspots extra is false.
	 */
	public boolean wasAppwidgetTouchedOnHomescreen() {
		return intent != null
				&& intent != null
				&& !intent
						.getBooleanExtra("isHotspots", true);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after the cache write. The listener must be non-null here.
		AppMessages.updateHomescreenWidget(context, appWidgetId, 0);
		AppMessages.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(context);
		listener.widgetSaved();
	}

}
