/*
 * Builds the intents and pending intents that home-screen widgets use: hotspot setup, hotspot
 * toggling, the clock broadcast, the widget editor and the Play store helper activity.
 * Widget-specific intents carry the app widget ID both as an extra and at the end of a data URI,
 * so Android treats the intents of different widgets as distinct even when their request codes
 * match.
 */
package in.obbelio.customwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

	/* Initialize hotspots */
	public Intent getIntentToInitializeHotspots(Context context, int appWidgetId) {

		Intent intentToInitializeHotspots = new Intent(context,
				HotspotInitializationService.class);
		// Extras alone do not make PendingIntents distinct. Without the ID in the URI,
		// FLAG_UPDATE_CURRENT would overwrite one widget's extras with another's.
		Uri data = Uri
				.withAppendedPath(
						Uri.parse("URI_SCHEME://mWidget/id/initialize_hotspot/"),
						String.valueOf(appWidgetId));
		intentToInitializeHotspots.setData(data);
		intentToInitializeHotspots.putExtra("widgetID", appWidgetId);
		return (intentToInitializeHotspots);

	}
	
	/* Toggle hotspots on or off */
	public Intent getIntentToToggleHotspots(Context context)
	{
		return new Intent(context, HotspotToggleService.class);
	}

	/* pending broadcast for the clock widget action */
	static PendingIntent getClockWidgetPendingIntent(Context context) {
		Intent intent = new Intent("in.obbelio.customwidget.ITS_MY_CLOCK_WIDGET");
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls return the same
		// PendingIntent with its extras refreshed.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public PendingIntent initializeHotspots(Context context, int appWidgetId) {

		return PendingIntent.getService(context, 0,
				getIntentToInitializeHotspots(context, appWidgetId),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/* intent to open the widget editor */
	public PendingIntent openUccwEditor(Context context, int appWidgetId,
			boolean isHotspots, boolean isWidgetApk) {
		Intent intent;

		intent = new Intent(context, WidgetEditorActivityNewInterface.class);

		// addWidgetUri also adds CLEAR_TOP and NEW_TASK, so the editor starts in a task of its
		// own, and activities above an already running editor are closed.
		intent = addWidgetUri(intent, appWidgetId);
		intent.putExtra("widgetID", appWidgetId);
		intent.putExtra("isHotspots", isHotspots);
		intent.putExtra("is_widget_apk", isWidgetApk);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		return pendingIntent;

	}

	/* a URI with the app widget ID as the path part keeps intents of different widgets apart */
	private static Intent addWidgetUri(Intent intent, int appWidgetId) {
		Uri uri = Uri.withAppendedPath(
				Uri.parse("URI_SCHEME://mWidget/id/"), String.valueOf(appWidgetId));
		intent.setData(uri);

		 // The flags are added to every intent passed in, so both the editor intent and the Play
		 // store helper intent carry them.
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public PendingIntent installSkinFromGooglePlay(Context context,
			int appWidgetId) {

		Intent intent = getIntentToOpenGooglePlay(context, appWidgetId);

		// The request code is appWidgetId + 99, for example 104 for widget 5. Together with the
		// widget URI, it keys one PendingIntent per widget.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				appWidgetId + 99, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		return pendingIntent;
	}

	public Intent getIntentToOpenGooglePlay(Context context, int appWidgetId) {
		Intent intentToOpenGooglePlay = new Intent(context,
				PendingIntentsHelperActivity.class);
		intentToOpenGooglePlay = addWidgetUri(intentToOpenGooglePlay,
				appWidgetId);
		// The request type and widget ID travel as extras under the helper activity's own key
		// constants.
		intentToOpenGooglePlay.putExtra(PendingIntentsHelperActivity.REQUEST_TYPE,
				PendingIntentsHelperActivity.INTENT_TYPE_OPEN_GOOGLE_PLAY_TO_INSTALL_SKIN);
		intentToOpenGooglePlay.putExtra(PendingIntentsHelperActivity.APP_WIDGET_ID,
				appWidgetId);

		return intentToOpenGooglePlay;
	}
}
