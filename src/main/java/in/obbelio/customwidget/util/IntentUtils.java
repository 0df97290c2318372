/*
 * Builds the intents and PendingIntents a widget uses to refresh its metadata, open the editor, or
 * pass a skin's package name to PendingIntentsHelperActivity, plus a helper that opens a web link.
 * Widget intents carry a data URI ending in the widget id. Because PendingIntent matching compares
 * data, widgets sharing request code 0 still get separate PendingIntents.
 */
package in.obbelio.customwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.obbelio.customwidget.AppWidgetMetaDataService;
import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.PendingIntentsHelperActivity;
import in.obbelio.customwidget.uccw.UccwUtils;

public class IntentUtils {

    public Intent getIntentToUpdateAppWidgetMetaData(Context context,
	    int appWidgetId) {
	Intent initializeHotspotIntent = new Intent(context,
		AppWidgetMetaDataService.class);

	// For widget 7, the data becomes ".../initialize_hotspot/7", which keeps each widget's service
	// intent distinct.
	initializeHotspotIntent.setData(Uri.withAppendedPath(Uri.parse(
		"URI_SCHEME://mWidget/id/initialize_hotspot/"),
		String.valueOf(appWidgetId)));

	initializeHotspotIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
		appWidgetId);

	return initializeHotspotIntent;
    }

    public PendingIntent getPendingIntentToUpdateAppWidgetMetaData(
	    Context context, int appWidgetId) {

	return PendingIntent.getService(context, 0, getIntentToUpdateAppWidgetMetaData(context, appWidgetId),
		PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getPendingIntentToOpenUccwEditor(Context context, int appWidgetId) {
	Intent editorIntent = withWidgetIdData(new Intent(context, EditorActivity.class), appWidgetId);
	// Attaches the skin info for this widget so the editor opens with it.
	editorIntent.putExtra("installed_skin_info", UccwUtils.getSkinInfoForAppWidgetId(appWidgetId));

	return PendingIntent.getActivity(context, 0, editorIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Intent withWidgetIdData(Intent intent, int appWidgetId) {
	intent.setData(Uri.withAppendedPath(Uri.parse(
		"URI_SCHEME://mWidget/id/"),
		String.valueOf(appWidgetId)));
	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	return intent;
    }

    public PendingIntent getPendingIntentToOpenGooglePlayLinkOfSkin(Context context, int appWidgetId, String packageName) {
	return PendingIntent.getActivity(context, appWidgetId + 99, getIntentToOpenGooglePlayLinkOfSkin(context, appWidgetId, packageName)
		, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent getIntentToOpenGooglePlayLinkOfSkin(Context context, int appWidgetId, String packageName) {
	Intent intent = withWidgetIdData(new Intent(context, PendingIntentsHelperActivity.class), appWidgetId);
	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.putExtra("request_type", 1);
	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	intent.putExtra("pkg_name", packageName);

	return intent;
    }

    /**
     * Spaces become %20 before parsing, so "a b" becomes "a%20b". No NEW_TASK flag is added, so
     * the context is expected to be an activity, and a null url throws.
     */
    public static void openWebLink(Context context, String webUrl) {
	Intent intent = new Intent(Intent.ACTION_VIEW);
	intent.setData(Uri.parse(webUrl.replace(" ", "%20")));
	context.startActivity(intent);
    }
}
