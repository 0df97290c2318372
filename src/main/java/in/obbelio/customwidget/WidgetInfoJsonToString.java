package in.obbelio.customwidget;

import android.content.Context;
import android.text.TextPaint;

import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.StringCacheInPrefs;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Stores a widget's OldWidgetInfo as a JSON string keyed by appWidgetId, both in an in-memory
 * cache and in prefs.
 */
public class WidgetInfoJsonToString {

	private Context context;

	/**
	 * @param context
	 *            context used to read and write the prefs
	 */
	WidgetInfoJsonToString(Context context) {
		this.context = context;
	}

	/**
	 * @param appWidgetId
	 *            id of widget whose widget info is to be saved. This is also
	 *            the key of StringCache
	 * @param oldWidgetInfo
	 *            widget info to be saved
	 */
	public void saveWidgetInfoToPrefsFor(int appWidgetId,
			OldWidgetInfo oldWidgetInfo) {
		// Convert widget info to String
		String widgetInfoString = serializeWidgetInfo(oldWidgetInfo);

		// Save the string to StringCache
		MyApplication.getWidgetInfoAsStringCache().put(appWidgetId, widgetInfoString);

		// Add the string to StringCache in Prefs
		StringCacheInPrefs stringCacheInPrefs = StringCacheInPrefs
				.initializeFromPrefs(context);
		// Written to both stores, so readers still find it in prefs when the memory cache has no
		// entry.
		stringCacheInPrefs.put(appWidgetId, widgetInfoString);
		// Nothing reaches prefs until commitToPrefs.
		stringCacheInPrefs.commitToPrefs();
	}

	/**
	 * On an IOException, the text written up to that point is still returned.
	 */
	private static String serializeWidgetInfo(OldWidgetInfo oldWidgetInfo) {

		StringWriter stringWriter = new StringWriter();
		JsonWriter jsonWriter;
		jsonWriter = new JsonWriter(new BufferedWriter(stringWriter));

		try {
			oldWidgetInfo.writeJsonUObjects(jsonWriter);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing flushes the BufferedWriter into stringWriter, so toString must come
				// after this.
				jsonWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return stringWriter.toString();
	}

	public OldWidgetInfo getWidgetInfoJsonFromPrefsFor(int appWidgetId) {

		// Get the String from StringCache
		String widgetInfoString = (String) MyApplication
				.getWidgetInfoAsStringCache().get(appWidgetId);

		// Get from shared prefs if null
		if (widgetInfoString == null) {
			// Falls back to prefs when memory has no string for this id. The value read is not put
			// back into the memory cache.
			StringCacheInPrefs stringCacheInPrefs = StringCacheInPrefs
					.initializeFromPrefs(context);
			widgetInfoString = stringCacheInPrefs.get(appWidgetId);
		}

		// Convert the String to WidgetInfo
		OldWidgetInfo oldWidgetInfo = deserializeWidgetInfo(widgetInfoString);
		return oldWidgetInfo;

	}

	/**
	 * Null or "" gives null. Otherwise it returns a new object filled from the JSON, which may be
	 * partly filled if reading throws.
	 */
	private OldWidgetInfo deserializeWidgetInfo(String widgetInfoString) {

		OldWidgetInfo oldWidgetInfo = null;

		if (widgetInfoString != null && !widgetInfoString.equals("")) {
			oldWidgetInfo = new OldWidgetInfo(context, new TextPaint());
			StringReader stringReader = new StringReader(widgetInfoString);
			JsonReader jsonReader = new JsonReader(stringReader);
			try {
				oldWidgetInfo.readJsonUObjects(jsonReader);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					jsonReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return oldWidgetInfo;
	}

}
