/*
 * Renders a widget's contents into an off-screen ARGB bitmap through a canvas that is handed to
 * the WidgetInfo, so its draw calls paint into that bitmap. A full redraw clears the canvas, draws
 * everything, then may return a downscaled copy whose pixel count fits the display, or a smaller
 * cap before API 11. During editing, two cache snapshots are built from separate partial draws
 * around the selected object id. invalidateUsingCaches then layers them around a fresh draw of
 * just that object, with optional hotspot overlays. The selected id and the hotspot mode and
 * counter are kept as plain fields for callers.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;

import in.obbelio.customwidget.object.ObjectsInfo;
import in.obbelio.customwidget.object.UObject;
import in.obbelio.utility.MyMath;
import in.obbelio.utility.MyPaint;

import java.util.ArrayList;

public class Widget {

	private WidgetInfo widgetInfo;

	private Bitmap bitmap;
	private Canvas canvas;// has methods to draw into above bitmap

	private TextPaint textPaintForMembers;

	/**
	 * Besides -1, the value -2 is also special: getBitmapCache returns null for it,
	 * createBitmapCache2 draws everything, and invalidateUsingCaches skips the single-object draw.
	 */
	private int idOfObjectToEdit; // -1 when no object is selected

	private boolean isHotspotSettingMode;
	private int hotspotCounter; // number of hotspots created so far

	private Context context;

	final int displayWidth;
	final int displayHeight;

	public Widget(Context context, TextPaint textPaintForMembers,
			WidgetInfo widgetInfo) {
		this.context = context;
		this.widgetInfo = widgetInfo;
		this.idOfObjectToEdit = -1;
		this.textPaintForMembers = textPaintForMembers;
		prepareBase();
		isHotspotSettingMode = false;
		hotspotCounter = 0;
		// Display size is read once and later bounds the pixel count of bitmaps returned by
		// invalidate.
		displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		displayHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	public void prepareBase() {
		// Sized from the background image; setCanvas makes every later widgetInfo.draw call paint
		// into this bitmap, so this must run before any drawing.
		this.bitmap = Bitmap.createBitmap(getWidgetInfo().background.getWidth(),
				getWidgetInfo().background.getHeight(), Bitmap.Config.ARGB_8888);
		this.canvas = new Canvas(bitmap);
		widgetInfo.setCanvas(canvas);
	}

	/**
	 * Launcher-supplied bounds of the homescreen widget; if they are absent the
	 * NullPointerException is swallowed and the previous width and height stay as they were.
	 */
	public void saveHomescreenWidgetWidthHeight(Intent intent) {
		try {
			getWidgetInfo().homescreenWidth = Math.abs(intent.getSourceBounds()
					.width());
			getWidgetInfo().homescreenHeight = Math.abs(intent
					.getSourceBounds().height());
		} catch (NullPointerException e) { // source bounds may be missing on
											// some launchers
		}
	}

	// ####################################################################
	// #. Invalidate. Redraw everything
	// ####################################################################

	public Bitmap invalidate(boolean isLowerQualityMode) {
		// CLEAR mode wipes every pixel to fully transparent; a plain transparent fill with the
		// default mode would leave the old frame visible.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		widgetInfo.draw();
		// When scaling happens, a scaled copy is returned and the field keeps the bitmap that
		// canvas wraps.
		return lowerBitmapQuality(bitmap);
	}

	private Bitmap lowerBitmapQuality(Bitmap sourceBitmap) {
		// Cap equals the display pixel count, e.g. 1080x1920 gives 2,073,600; before API 11 a cap
		// at or above 120000 is lowered to 120000. A 2000x1500 render (3,000,000 pixels) therefore
		// gets scaled.
		int maxWidthHeightProduct = displayWidth * displayHeight;
		if (Build.VERSION.SDK_INT < 11
				&& maxWidthHeightProduct >= _1MB_WIDGET_SIZE_LIMIT) { // pre
																		// HONEYCOMB
			maxWidthHeightProduct = _1MB_WIDGET_SIZE_LIMIT;
		}
		if (sourceBitmap.getWidth() * sourceBitmap.getHeight() > maxWidthHeightProduct)
			return getScaledBitmap(sourceBitmap, maxWidthHeightProduct);
		else
			return sourceBitmap;
	}

	private static final int _1MB_WIDGET_SIZE_LIMIT = 120000;

	private Bitmap getScaledBitmap(Bitmap sourceBitmap, int maxWidthHeightProduct) {
		// Multiplying by 1.f forces floating-point division; with plain ints 2000/1500 would give
		// 1 instead of about 1.333.
		double ratio = sourceBitmap.getWidth() * 1.f
				/ sourceBitmap.getHeight();
		int newHeight = (int) MyMath.sqrt(maxWidthHeightProduct, ratio);
		// Width is derived from the height times the source ratio, so the aspect ratio is kept.
		int newWidth = (int) (newHeight * ratio);
		return Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight,
				true);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Bitmap getBitmapCache() {
		// No object is selected for -1 or -2, so there is no lower cache and null is returned.
		if (idOfObjectToEdit == -1 || idOfObjectToEdit == -2) {
			return null;
		} else {
			createBitmapCache();
			// An immutable copy is returned because the shared bitmap is cleared and redrawn on
			// the next call, which would otherwise wipe the cache.
			return bitmap.copy(bitmap.getConfig(), false);
		}
	}

	public Bitmap getBitmapCache2() {
		createBitmapCache2();
		return bitmap.copy(bitmap.getConfig(), false);
	}

	private void createBitmapCache() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		widgetInfo.draw(-1, idOfObjectToEdit, true, false);
	}

	private void createBitmapCache2() {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (idOfObjectToEdit == -2) {
			widgetInfo.draw();
		} else {
			widgetInfo.draw(idOfObjectToEdit, 74, false, true);
		}
	}

	/**
	 * Redraws the widget quickly from the two bitmap caches, drawing only the
	 * object being edited anew.
	 */
	public Bitmap invalidateUsingCaches(Bitmap bitmapCache, int objectId,
			Bitmap bitmapCache2, boolean isDrawHotspots) {
		MyPaint.resetTextPaint(textPaintForMembers);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// bitmapCache may be null here, since getBitmapCache returns null for -1 and -2.
		if (objectId != -1 && objectId != -2) {
			canvas.drawBitmap(bitmapCache, 0, 0, textPaintForMembers);
			// first draw the cached objects below the edited object
		}
		if (objectId != -2) {
			widgetInfo.draw(objectId);
		}
		MyPaint.resetTextPaint(textPaintForMembers);
		// Unlike bitmapCache, bitmapCache2 is drawn unconditionally and must be non-null.
		canvas.drawBitmap(bitmapCache2, 0, 0, textPaintForMembers);
		// then the cached objects above it
		if (isDrawHotspots) {
			MyPaint.resetTextPaint(textPaintForMembers);
			textPaintForMembers.setStyle(Paint.Style.FILL);
			// Counting down draws hotspot 0 last, on top; the hotspot array needs at least 15
			// entries.
			for (int i = 14; i > -1; i--) {
				drawHotspot(i);
			}
		}
		return bitmap;
	}

	/**
	 * The parameter shadows the hotspotCounter field and is used only as an array index.
	 */
	private void drawHotspot(int hotspotCounter) {
		textPaintForMembers.setColor(Hotspot
				.getHotspotColor(hotspotCounter));
		// Alpha is set after the color because setColor replaces the alpha as well.
		textPaintForMembers.setAlpha(70);
		RectF rect = new RectF();
		rect = new RectF(
				getWidgetInfo().hotspot[hotspotCounter].getPosition().x,
				getWidgetInfo().hotspot[hotspotCounter].getPosition().y,
				getWidgetInfo().hotspot[hotspotCounter].getPosition().x
						+ getWidgetInfo().hotspot[hotspotCounter]
								.getDimensions().x,
				getWidgetInfo().hotspot[hotspotCounter].getPosition().y
						+ getWidgetInfo().hotspot[hotspotCounter]
								.getDimensions().y);
		canvas.drawRect(rect, textPaintForMembers);
		textPaintForMembers.setColor(Color.WHITE);
		textPaintForMembers.setTextSize(25);
		// Label is 1-based, so hotspot index 0 shows "1", and text starts at the rectangle's
		// midpoint.
		canvas.drawText(
				hotspotCounter + 1 + "",
				getWidgetInfo().hotspot[hotspotCounter].getPosition().x
						+ getWidgetInfo().hotspot[hotspotCounter]
								.getDimensions().x / 2,
				getWidgetInfo().hotspot[hotspotCounter].getPosition().y
						+ getWidgetInfo().hotspot[hotspotCounter]
								.getDimensions().y / 2, textPaintForMembers);
	}

	// ###############################################################
	// #. Getters and setters
	// ###############################################################

	public WidgetInfo getWidgetInfo() {
		return widgetInfo;
	}

	public void setWidgetInfo(WidgetInfo widgetInfo) {
		this.widgetInfo = widgetInfo;
	}

	void setTextPaintForMembers(TextPaint textPaintForMembers) {
		this.textPaintForMembers = textPaintForMembers;
	}

	public int getIdOfObjectBeingEdited() {
		return idOfObjectToEdit;
	}

	public void setIdOfObjectBeingEdited(int idOfObjectBeingEdited) {
		this.idOfObjectToEdit = idOfObjectBeingEdited;
	}

	public UObject getObjectUnderEdit() {
		return widgetInfo.getUObjectFromId(idOfObjectToEdit);
	}

	public String getNameOfObjectBeingEdited() {
		return widgetInfo.getObjectName(idOfObjectToEdit);
	}

	ArrayList<ObjectsInfo> getEnabledObjectsInfo() {
		return widgetInfo.getEnabledObjectsInfo();
	}

	/**
	 * Throws Resources.NotFoundException if the string array resource is missing.
	 */
	String[] getNamesOfObjects(Activity activity) throws Resources.NotFoundException {
		String[] namesOfObjects = activity.getResources().getStringArray(
				R.array.widget_members_list_for_reordering);
		return namesOfObjects;
	}

	public boolean isHotspotSettingMode() {
		return isHotspotSettingMode;
	}

	public void setHotspotSettingMode(boolean isHotspotSettingMode) {
		this.isHotspotSettingMode = isHotspotSettingMode;
	}

	public int getHotspotCounter() {
		return hotspotCounter;
	}

	public void setHotspotCounter(int hotspotCounter) {
		this.hotspotCounter = hotspotCounter;
	}

	public void checkSortOrders() {
		widgetInfo.checkSortOrders();
	}

	/**
	 * Size of the full-resolution render bitmap, not of any scaled copy invalidate returns.
	 */
	public int getWidgetWidth() {
		return bitmap.getWidth();
	}

	public int getWidgetHeight() {
		return bitmap.getHeight();
	}

}
