/*
 * Finds home-screen widget providers by trying to load a class named CustomWidget plus width, "x"
 * and height, with each side from 1 to 5. getAppWidgetIdsOnHomescreen gathers the ids
 * AppWidgetManager reports for each class that loads, and getProviderInfos turns each such class
 * into a labelled ComponentName. A size with no class is skipped silently.
 */
package in.obbelio.customwidget.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class MyAppWidgetManager {

	private AppWidgetManager appWidgetManager;
	private Context context;

	public MyAppWidgetManager(Context context) {
		this.context = context;
		this.appWidgetManager = AppWidgetManager.getInstance(context);
	}

	/**
	 * Ids are appended width-major: every height of width 1, then width 2, and so on. When nothing
	 * is placed the result is an empty array, not null.
	 */
	public int[] getAppWidgetIdsOnHomescreen() {
		int[] appWidgetIds = new int[0];
		for (int width = 1; width < 6; width++) {
			for (int height = 1; height < 6; height++) {
				int[] appWidgetIdsByWidth = getAppWidgetIdsForClass("in.obbelio.customwidget.CustomWidget"
						+ width + "x" + height);

				if (appWidgetIdsByWidth != null
						&& appWidgetIdsByWidth.length > 0) {
					appWidgetIds = ArrayUtils.addAll(appWidgetIds,
							appWidgetIdsByWidth);
				}
			}

		}

		return appWidgetIds;

	}

	/**
	 * Returns null when the class cannot be loaded or a NullPointerException is raised, so callers
	 * must check for null.
	 */
	private int[] getAppWidgetIdsForClass(String className) {
		int[] widgetIds = null;
		Class<?> clsToRendererCreator;
		try {
			clsToRendererCreator = Class.forName(className);

			ComponentName cn = new ComponentName(context, clsToRendererCreator);
			widgetIds = appWidgetManager.getAppWidgetIds(cn);

		} catch (ClassNotFoundException | NullPointerException e) {
			// No widget provider of this size
			widgetIds = null;
		}

		return widgetIds;
	}

	/**
	 * If only the 2x2 and 4x1 classes load, the list holds "UCCW 2x2" and then "UCCW 4x1", in loop
	 * order.
	 */
	public static List<MyProviderInfo> getProviderInfos(Context context) {
		List<MyProviderInfo> infos = new ArrayList<>();
		for (int width = 1; width < 6; width++) {
			for (int height = 1; height < 6; height++) {
				Class<?> clsToRendererCreator;
				try {
					clsToRendererCreator = Class.forName("in.obbelio.customwidget.CustomWidget"
							+ width + "x" + height);
					infos.add(new MyProviderInfo("UCCW " + width + "x" + height,
							new ComponentName(context, clsToRendererCreator)));

				} catch (ClassNotFoundException | NullPointerException e) {
					// No widget provider of this size
				}

			}
		}

		return infos;
	}

}
