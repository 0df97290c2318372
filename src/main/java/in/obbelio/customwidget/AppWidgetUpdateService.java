/*
 * onHandleIntent dispatches on the app_widget_update_type extra. Types 5 and 0 redraw every widget
 * and reset the update alarm, type 1 redraws one id, and type 4 first resets that id's stored size
 * to 0 by 0. Each redraw renders the skin bitmap, applies the background colour, then chooses what
 * is tappable: a store-link button, the skin's hotspots scaled to the size stored in
 * MyApplication.mAppWidgetsOnHomescreen, or an editor button. Two parallel arrays map up to 15
 * hotspots onto fixed view ids.
 */
package in.obbelio.customwidget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import in.obbelio.customwidget.uccw.UccwUtils;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta;
import in.obbelio.customwidget.util.BoxedDimensions;
import in.obbelio.customwidget.util.ColorUtils;
import in.obbelio.customwidget.util.CommonUtils;
import in.obbelio.customwidget.util.HotspotBoxedDimensions;
import in.obbelio.customwidget.util.HotspotUtils;
import in.obbelio.customwidget.util.IntentUtils;
import in.obbelio.customwidget.util.MyAppWidgetManager;
import in.obbelio.customwidget.util.PrefsUtils;

import java.util.Calendar;

/**
 * Updates the app widgets on the homescreen, either all of them or a single one.
 */
public class AppWidgetUpdateService extends IntentService {


	public AppWidgetUpdateService() {
		super("AppWidgetUpdateService");
	}

	/**
	 * Starts this service to update all widgets.
	 */
	public static void updateAllWidgets(Context context){
		Intent intent = new Intent(context,
				AppWidgetUpdateService.class);
		intent.putExtra("app_widget_update_type", 5);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Intents without the type extra, or with a type not handled below, do nothing.
		int updateType = intent.getIntExtra("app_widget_update_type", -1);
		if (updateType == -1) {
			return;
		}
		
		// Type 5 redraws without calling updateDataUsedByWidgets and sets the alarm with
		// setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this, 0), whereas type 0 refreshes the
		// data first and uses syncRepeatingAlarmForHomescreenWidgetUpdate.
		if(updateType == 5){
			updateAllWidgetsOnHomescreen();
			// Restart Alarm
			AndroidUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this, 0);
			return;
		}
		
		
		((MyApplication)getApplication()).updateDataUsedByWidgets();

		switch (updateType) {

		case 0:
			updateAllWidgetsOnHomescreen();
			// Restart Alarm
			AndroidUtils.syncRepeatingAlarmForHomescreenWidgetUpdate(this);
			break;

		case 1:
			int appWidgetId = intent.getIntExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					-1);
			// An id of -1 means the extra was missing, so nothing is drawn.
			if (appWidgetId != -1) {
				updateAppWidget2(appWidgetId);
			}
			break;

		case 4:
			int appWidgetId2 = intent.getIntExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					-1);
			if (appWidgetId2 != -1) {
				
				// The stored size is replaced with 0 by 0 before the redraw, and the hotspot
				// branch of updateAppWidget2 reads this entry when deciding whether to show the
				// update button.
				AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta appWidgetOnHomescreenMeta =
						new AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta(0, 0);
				MyApplication.mAppWidgetsOnHomescreen.put(appWidgetId2, appWidgetOnHomescreenMeta);
				
				updateAppWidget2(appWidgetId2);
			}
			break;
		}

	}

	private void updateAllWidgetsOnHomescreen() {
		MyAppWidgetManager appWidgetManager = new MyAppWidgetManager(
				this);

		
		int[] appWidgetIds = appWidgetManager.getAppWidgetIdsOnHomescreen();
		
		// With no ids the method returns before trimTo, so the stored sizes are left as they are.
		if(CommonUtils.isArrayEmpty(appWidgetIds)){
			return;
		}
		
		for (int i : appWidgetIds) {
			updateAppWidget2(i);
		}
		
		// Trim to given appWidgetIds
		getApplication();
		// Runs after the redraws and is given the ids just found, so the size table is cut down to
		// the widgets currently on the home screen.
		MyApplication.mAppWidgetsOnHomescreen.trimTo(appWidgetIds);
	}

	/**
	 * Builds a full RemoteViews for one widget and pushes it with a single updateAppWidget call at
	 * the end; a null skin instead gets only a text message.
	 */
	private void updateAppWidget2(int appWidgetId) {

		RemoteViews views = new RemoteViews(this.getPackageName(),
				R.layout.app_widget);
		
		UccwSkin uccwSkin = UccwUtils.getUccwSkinForAppwidgetId(appWidgetId, this);
		if (uccwSkin == null) {
			views.setTextViewText(R.id.textView, "Null skin");
			AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, views);
			return;
		}

		Bitmap bitmap = uccwSkin.invalidate(true);
		
		if (bitmap != null)
			views.setImageViewBitmap(R.id.imageView, bitmap);

		
		
		
		// Color
		BackgroundProperties backgroundProperties = uccwSkin
				.getBackgroundObject().getProperties();
		// The background string is parsed as a decimal int colour and combined with the skin's
		// alpha; if it does not parse, the exception is swallowed and no colour is set.
		if (backgroundProperties.isFillHomescreenWidget()) {

			try {
				int color = Integer.valueOf(backgroundProperties
						.getBackground());
				views.setInt(
						R.id.imageView,
						"setBackgroundColor",
						ColorUtils.getColorWithAlpha(color,
								backgroundProperties.getAlpha()));
			} catch (NumberFormatException e) {
			}
		} else {
			views.setInt(R.id.imageView, "setBackgroundColor", Color.TRANSPARENT);
		}
		
		PrefsUtils prefsUtils = new PrefsUtils(this);
		boolean isHotspotsMode = prefsUtils.isHotspotsMode();
		// Every clickable view starts hidden, so only the views the branch below turns on are
		// visible.
		hideHotspotViews(views);
		
		String packageName = uccwSkin.getSkinInfo().getPackageNameOfApkSkin();
		// There are three cases: an uninstalled skin package shows the button linking to its store
		// page, hotspot mode lays out the hotspots, and otherwise the button opens the editor.
		if(!uccwSkin.getSkinInfo().isPackageInstalled(this)){
			views.setInt(R.id.edit_buttom, "setVisibility", View.VISIBLE);			
			views.setOnClickPendingIntent(R.id.edit_buttom,
						new IntentUtils().getPendingIntentToOpenGooglePlayLinkOfSkin(this, appWidgetId, packageName));			
			
		}else if(isHotspotsMode){
			AppWidgetsOnHomescreen$AppWidgetOnHomescreenMeta appWidgetOnHomescreenMeta =
					MyApplication.mAppWidgetsOnHomescreen.getMeta(appWidgetId);
			
			// When the stored size needs refreshing, only a button to update it is shown instead
			// of hotspots, because hotspot placement depends on that size.
			if (appWidgetOnHomescreenMeta.isUpdateRequired()) {
				views.setInt(R.id.edit_buttom, "setVisibility", View.VISIBLE);
				views.setOnClickPendingIntent(R.id.edit_buttom,
						new IntentUtils().getPendingIntentToUpdateAppWidgetMetaData(this, appWidgetId));
			} else {
				// Maps the skin's own width and height onto the widget's stored width and height;
				// each hotspot's position and size are converted through it.
				BoxedDimensions boxedDimensions = new BoxedDimensions()
						.get(appWidgetOnHomescreenMeta.getWidth(),
								appWidgetOnHomescreenMeta.getHeight(), uccwSkin
										.getMeta().getWidth(), uccwSkin.getMeta()
										.getHeight());
				// Only Hotspot objects are counted, so the n-th hotspot in skin order takes entry
				// n of both id arrays and other objects use no slot.
				int hotspotIndex = 0;
				for (UccwObject uccwObject : uccwSkin.getUccwObjects()) {
					if (uccwObject instanceof Hotspot) {
						HotspotProperties hotspotProperties = ((Hotspot) uccwObject)
								.getProperties();
						HotspotBoxedDimensions hotspotBoxedDimensions = new HotspotBoxedDimensions().get(hotspotProperties.getPosition().getX(),
								hotspotProperties.getPosition().getY(),
								hotspotProperties.getWidth(),
								hotspotProperties.getHeight(), boxedDimensions);

						views.setInt(HOTSPOT_VIEW_IDS[hotspotIndex], "setVisibility",
								View.VISIBLE);
						views.setInt(HOTSPOT_VIEW_POSITION_IDS[hotspotIndex], "setVisibility",
								View.VISIBLE);
						// Shape 1 gets the circle drawable; any other value gets the square one.
						if (hotspotProperties.getShape() == 1) {
							views.setInt(
									HOTSPOT_VIEW_IDS[hotspotIndex],
									"setBackgroundResource",
									R.drawable.hotspot_circle
									);
						} else {
							views.setInt(
									HOTSPOT_VIEW_IDS[hotspotIndex],
									"setBackgroundResource",
									R.drawable.hotspot_square
									);
						}
						// The position view is sized by the scaled x and y, while the hotspot view
						// takes the scaled width and height.
						views.setInt(HOTSPOT_VIEW_POSITION_IDS[hotspotIndex],
								"setWidth", hotspotBoxedDimensions.getX());
						views.setInt(HOTSPOT_VIEW_POSITION_IDS[hotspotIndex],
								"setHeight", hotspotBoxedDimensions.getY());
						
						views.setInt(HOTSPOT_VIEW_IDS[hotspotIndex],
								"setWidth", hotspotBoxedDimensions.getWidth());
						views.setInt(HOTSPOT_VIEW_IDS[hotspotIndex],
								"setHeight", hotspotBoxedDimensions.getHeight());


						// The request code is the widget id plus the slot; for example, widget 20
						// slot 2 gives 22, so the hotspots within one widget get distinct
						// PendingIntents.
						PendingIntent pendingIntent = HotspotUtils.getPendingIntent(this, hotspotProperties, appWidgetId+hotspotIndex);

						// A null PendingIntent leaves the hotspot visible but with no click
						// action.
						if (pendingIntent != null) {
							views.setOnClickPendingIntent(
									HOTSPOT_VIEW_IDS[hotspotIndex], pendingIntent);
						}
						hotspotIndex++;
						// Stops at 15, the length of both id arrays, so any further hotspots are
						// not shown.
						if (hotspotIndex == 15){
							break;
						}
					}
				}
			}
		}else{
				views.setInt(R.id.edit_buttom, "setVisibility", View.VISIBLE);
				views.setOnClickPendingIntent(R.id.edit_buttom,
						new IntentUtils().getPendingIntentToOpenUccwEditor(this, appWidgetId));
		}

		// A resource flag chooses between a text line with the widget id, the current time and the
		// skin type, or hiding the text view.
		if (getResources().getBoolean(R.bool.show_widget_id_time_and_mode)) {
			views.setTextViewText(R.id.textView, "" + appWidgetId + ", "
					+ Calendar.getInstance().getTime() + ", type: "+uccwSkin.getSkinInfo().getSkinType());
		} else {
			views.setViewVisibility(R.id.textView, View.GONE);
		}

		AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, views);
	}

	/**
	 * Index i in this array and in HOTSPOT_VIEW_POSITION_IDS names the two views of hotspot slot
	 * i; the loops rely on both arrays having 15 entries.
	 */
	public static final int[] HOTSPOT_VIEW_IDS = { R.id.hotspot0, R.id.hotspot1,
			R.id.hotspot2, R.id.hotspot3, R.id.hotspot4, R.id.hotspot5,
			R.id.hotspot6, R.id.hotspot7, R.id.hotspot8, R.id.hotspot9,
			R.id.hotspot10, R.id.hotspot11, R.id.hotspot12, R.id.hotspot13,
			R.id.hotspot14 };

	public static final int[] HOTSPOT_VIEW_POSITION_IDS = { R.id.position0,
			R.id.position1, R.id.position2, R.id.position3, R.id.position4,
			R.id.position5, R.id.position6, R.id.position7, R.id.position8,
			R.id.position9, R.id.position10, R.id.position11, R.id.position12,
			R.id.position13, R.id.position14 };

	private static void hideHotspotViews(RemoteViews views) {
		// Now hide all views
		views.setInt(R.id.edit_buttom, "setVisibility",
				View.GONE);
		for (int i = 0; i <= 14; i++) {
			views.setInt(HOTSPOT_VIEW_POSITION_IDS[i], "setVisibility",
					View.GONE);
			views.setInt(HOTSPOT_VIEW_IDS[i], "setVisibility",
					View.GONE);
		}
	}
}
