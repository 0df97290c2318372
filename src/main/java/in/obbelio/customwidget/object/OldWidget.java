/*
 * Renders a skin's widget into one bitmap, either fully for the home screen or from two cached
 * layers while editing. createBaseBitmap sizes the bitmap and its canvas from widgetInfo's
 * background. widgetInfo also holds the edit state: object id -1 means nothing is under edit and
 * -2 means hotspot editing. Setting that id updates hotspot mode and, in normal draw mode,
 * rebuilds the caches; invalidateUsingCaches then composites them with the edited object and, when
 * needed, numbered hotspot overlays. invalidate instead redraws everything and aligns the result,
 * optionally downscaling it, while most other members forward to widgetInfo.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.widget.TabHost;

import com.actionbarsherlock.app.SherlockFragment;

import in.obbelio.customwidget.AppWidgetAligner;
import in.obbelio.customwidget.ReorderMembers.UObjectSortInfo;
import in.obbelio.customwidget.hotspots.Hotspot;
import in.obbelio.customwidget.position.Position;
import in.obbelio.customwidget.widget_editor_helpers.TabsAdapter;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.MyMath;
import in.obbelio.utility.MyPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * OldWidget implements structural aspect of a OldWidget
 *
 */
public class OldWidget implements Positionable
{
	/**
	 * In normal mode, invalidate draws widgetInfo and a change of edited id rebuilds the caches.
	 * Any other mode value skips both.
	 */
	public static int DRAW_MODE_NORMAL = 0;
	public static int DRAW_MODE_LIGHT = 1;
	private int drawMode;

	/**
	 * Paint used when drawing the widget and its caches
	 */
	private TextPaint textPaint;

	/**
	 * For storing OldWidget as bitmap
	 */
	private Bitmap widgetBitmap;

	/**
	 * Buffers
	 */
	private Bitmap editCacheBitmap;
	/**
	 * Holds the two layers that rebuildCaches copies out of widgetBitmap. If either is null,
	 * invalidateUsingCaches rebuilds both before compositing.
	 */
	private Bitmap cacheBitmap;
	
	/**
	 * For drawing objects on widgetBitmap
	 */
	private Canvas canvas;

	private OldWidgetInfo widgetInfo;


	/**
	 * Display size in pixels, read once at construction. invalidate uses their product as the
	 * pixel budget for the returned bitmap.
	 */
	final int screenWidth;
	final int screenHeight;

	/**
	 * True only while the edited id is -2. It makes invalidate return the current bitmap untouched
	 * and forces the hotspot overlay.
	 */
	private boolean hotspotSettingMode;

	public OldWidget(Context context, TextPaint textPaint,  OldWidgetInfo oldWidgetInfo) 
	{
		// widgetInfo must be assigned first because createBaseBitmap sizes the bitmap from it.
		this.widgetInfo = oldWidgetInfo;
		this.textPaint = textPaint;
		createBaseBitmap();
		hotspotSettingMode = false;
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int height = context.getResources().getDisplayMetrics().heightPixels;
		screenWidth = width;
		screenHeight = height;
		setDrawMode(DRAW_MODE_NORMAL);
	}

	public void updateWidgetFromScratch(){

		// The bitmap must be recreated before the edit id is reset. The reset can rebuild the
		// caches, which draw on the new canvas and copy from it.
		createBaseBitmap();
		// -1: no object under edit
		setIdOfObjectBeingEdited(-1);

	}

	private void createBaseBitmap() {
		// A new canvas is needed each time, because a Canvas keeps drawing into the bitmap it was
		// built on.
		widgetBitmap = MyBitmap.getBitmapBase(getWidgetInfo().getBackgroundWidth(), getWidgetInfo().getBackgroundHeight());
		canvas = new Canvas(widgetBitmap);
	}

	public void saveHomescreenWidgetWidthHeight(int width, int height){
		// Negative sizes are stored as their magnitude, so -300 becomes 300. A
		// NullPointerException is swallowed, and the call then returns quietly.
		try{
			getWidgetInfo().setAppWidgetWidth(Math.abs(width));
			getWidgetInfo().setAppWidgetHeight(Math.abs(height));
		}catch(NullPointerException e){

		}
	}

	public void saveAppWidgetSourceBounds(Rect rect) {
		widgetInfo.saveAppWidgetSourceBounds(rect);
	}

	public Bitmap invalidate(boolean requestToFitAppWidgetHostBounds) {
		Bitmap resultBitmap;
		// In hotspot mode the last rendered bitmap is returned as is, with no clearing, drawing or
		// alignment.
		if(hotspotSettingMode) return widgetBitmap;
		else
		{
			// CLEAR mode wipes every pixel to transparent so nothing from the previous frame
			// remains.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); 

			if(getDrawMode() == DRAW_MODE_NORMAL){
				widgetInfo.draw(canvas);
			}
			
			int width1 = screenWidth;
			int height1 = screenHeight;
			int targetSize;

			if(requestToFitAppWidgetHostBounds){
				resultBitmap = AppWidgetAligner.alignAppWidgetRelativeToBounds(
						widgetInfo, widgetBitmap);
				
				// The budget is the screen's pixel count, capped at 120000 before Honeycomb. A
				// 480x800 screen gives 384000, which is cut to 120000 on an older release.
				targetSize = width1*height1;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
						&& (width1*height1) >= 120000)
					targetSize = 120000;
				// Only a result larger than the budget is scaled. The height is MyMath.sqrt's
				// value truncated, and the width is ratio times that height, so the aspect ratio
				// holds: ratio 2.0 with height 240 gives width 480.
				if (resultBitmap.getWidth() * resultBitmap.getHeight() > targetSize) {
					double ratio = ((float) resultBitmap.getWidth()) / ((float) resultBitmap.getHeight());
					double minSide = MyMath.sqrt(targetSize, ratio);
					int destinationHeight = (int) minSide;
					int destinationWidth = (int) (ratio * destinationHeight);
					resultBitmap = Bitmap.createScaledBitmap(
							resultBitmap, destinationWidth,
							destinationHeight, true);
				}
			}
			else
			{
				// Without the fit request, the aligned bitmap is returned at whatever size
				// alignment produced.
				resultBitmap =
						AppWidgetAligner.alignAppWidgetRelativeToBounds(
								widgetInfo, widgetBitmap);
			
			}
			return resultBitmap;
		}
	}

	public void invalidateUsingCaches() {

		if (editCacheBitmap == null || cacheBitmap == null)
			rebuildCaches();

		// The paint is reset before each bitmap is drawn, so colour or alpha left over from object
		// drawing does not tint the cached layers.
		MyPaint.resetTextPaint(textPaint);
		
		// Layers are stacked in this order: the lower cache layer for a real edited object, then
		// the edited object itself, then the cache-only objects when nothing is edited, and
		// finally the upper cache layer.
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		
		// -1: no object under edit, -2: hotspot under edit
		if (widgetInfo.getObjectIdUnderEditOp() != -1
				&& widgetInfo.getObjectIdUnderEditOp() != -2)
			canvas.drawBitmap(editCacheBitmap, 0, 0,
					textPaint);
			// This check stands apart from the one above, so the draw also runs with id -1. Only
			// hotspot editing (-2) skips it.
			if (widgetInfo.getObjectIdUnderEditOp() != -2) {
			widgetInfo.draw(widgetInfo.getObjectIdUnderEditOp(), canvas);
		}

		// drawObjectsRequiredOnCache1 runs live here only when nothing is under edit. For a real
		// edited object, rebuildCaches has already baked its output into editCacheBitmap.
		if (widgetInfo.getObjectIdUnderEditOp() == -1)
			widgetInfo.drawObjectsRequiredOnCache1(widgetInfo
					.getObjectIdUnderEditOp(), canvas);

		MyPaint.resetTextPaint(textPaint);
		
		canvas.drawBitmap(cacheBitmap, 0, 0, textPaint);

		// The overlay appears in hotspot mode and, for external skins, on every call.
		if (hotspotSettingMode
				|| getWidgetInfo()
						.isExternalSkin()) {
			MyPaint.resetTextPaint(textPaint);
			textPaint.setStyle(Paint.Style.FILL);
			// Walks the 15 hotspot slots from index 14 down, so lower-numbered hotspots are
			// painted last and sit on top. The array must hold at least 15 entries.
			for (int i = 14; i >= 0; i--) {
				Hotspot hotspot = getWidgetInfo().getHotspots()[i];
				textPaint.setColor(hotspot.getHotspotColor(i));
				// setColor also replaces alpha, so alpha 70 of 255 has to be applied after it for
				// the fill to be translucent.
				textPaint.setAlpha(70);
				RectF rect = new RectF(hotspot.getPosition().x, hotspot
						.getPosition().y, hotspot.getPosition().x
						+ hotspot.getDimensions().x, hotspot.getPosition().y
						+ hotspot.getDimensions().y);

				// shape 1 is drawn as an oval
				if (hotspot.getShape() == 1)
					canvas.drawOval(rect, textPaint);
				else
					canvas.drawRect(rect, textPaint);

				// Setting white restores full opacity for the label. The label shows the 1-based
				// number, so index 0 reads 1, placed at the shape's centre.
				textPaint.setColor(Color.WHITE);
				textPaint.setTextSize(25);
				canvas.drawText(i + 1 + "", hotspot.getPosition().x
						+ hotspot.getDimensions().x / 2, hotspot
						.getPosition().y
						+ hotspot.getDimensions().y / 2, textPaint);
			}
		}
	}

	public Bitmap getBitmap() {
		return widgetBitmap;

	}

	/**
	 * Rebuilds the cache bitmaps drawn below and above the object under edit.
	 */
	private void rebuildCaches() {
		// Sorting first makes both layers follow the current drawing order.
		widgetInfo.sortUObjectsInTheirDrawingOrder();
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		
		// For a real edited object, the lower layer gets draw(-1, id, true, false) plus the
		// cache-only objects. Otherwise the lower layer is just the cleared, fully transparent
		// bitmap.
		if (widgetInfo.getObjectIdUnderEditOp() != -1
				&& widgetInfo.getObjectIdUnderEditOp() != -2) {
			widgetInfo.draw(-1,widgetInfo.getObjectIdUnderEditOp(),true, false, canvas);
			widgetInfo.drawObjectsRequiredOnCache1(widgetInfo.getObjectIdUnderEditOp(),
					canvas);
			editCacheBitmap = widgetBitmap.copy(widgetBitmap
					.getConfig(), false);
		} else
			editCacheBitmap = widgetBitmap.copy(widgetBitmap
					.getConfig(), false);

		// The upper layer is the full widget during hotspot editing, and draw(id, 117, false,
		// true) otherwise.
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		if (widgetInfo.getObjectIdUnderEditOp() == -2) {
			widgetInfo.draw(canvas);
		} else {
			widgetInfo.draw(widgetInfo.getObjectIdUnderEditOp(),117
					, false, true, canvas);

		}
		// copy gives each layer its own immutable bitmap, so the next clear of widgetBitmap leaves
		// it intact.
		cacheBitmap = widgetBitmap.copy(widgetBitmap.getConfig(), false);

	}

	private Hotspot getHotspotUnderEdit() {
		// The index comes from widgetInfo and must be valid for the hotspot array.
		return getWidgetInfo().getHotspots()[widgetInfo.getHotspotIdUnderEditOp()];
	}

	public OldWidgetInfo getWidgetInfo() {
		return widgetInfo;
	}

	public void setWidgetInfo(OldWidgetInfo widgetInfo) {
		this.widgetInfo = widgetInfo;
	}

	public void setTextPaintForMembers(TextPaint textPaint) {
		this.textPaint = textPaint;

	}

	public int getIdOfObjectBeingEdited() {
		return widgetInfo.getObjectIdUnderEditOp();
	}

	public void setIdOfObjectBeingEdited(int idOfObjectBeingEdited) {
		// The id is stored before the mode and caches change, because rebuildCaches reads it back
		// from widgetInfo. The refresh flag is cleared on every change.
		this.widgetInfo.setObjectIdUnderEditOp(idOfObjectBeingEdited);
		resetRefreshRequired();
		if (idOfObjectBeingEdited == -2) {
			setHotspotSettingMode(true);
		} else
			setHotspotSettingMode(false);

		// In any mode other than normal, the caches are left as they were.
		if(getDrawMode() == DRAW_MODE_NORMAL)
			rebuildCaches();
	}

	public Objectable getObjectUnderEdit() {
		return widgetInfo
				.getObjectFromId(widgetInfo.getObjectIdUnderEditOp());
	}

	public String getNameOfObjectBeingEdited() {
		return widgetInfo.getObjectName(widgetInfo
				.getObjectIdUnderEditOp());
	}

	public ArrayList<ObjectInfo> getEnabledObjectsInfo() {
		return widgetInfo.getEnabledObjectsInfo();
	}
	
	public boolean isHotspotSettingMode() {
		return hotspotSettingMode;
	}

	public void setHotspotSettingMode(boolean hotSpotSettingMode) {
		this.hotspotSettingMode = hotSpotSettingMode;
	}

	public int getHotspotCounter() {
		return widgetInfo.getHotspotIdUnderEditOp();
	}

	public void setHotspotCounter(int hotspotCounter) {
		widgetInfo.setHotspotIdUnderEditOp(hotspotCounter);
	}

	/**
	 * Reports the background size from the last createBaseBitmap, not the size of an aligned or
	 * scaled result from invalidate.
	 */
	public int getWidgetWidth() {
		return widgetBitmap.getWidth();
	}

	public int getWidgetHeight() {
		return widgetBitmap.getHeight();
	}
	
	public void provideTabs(TabsAdapter tabsAdapter, final TabHost tabHost) {
		
		
		
	}

	public void provideFragments(ArrayList<SherlockFragment> fragments) {
		
		
		
	}

	

	public List<ObjectInfo> getObjectsCollection() {
		return widgetInfo.getUObjectsCollection();
	}

	public void setSortOrders(ArrayList<UObjectSortInfo> arrayList) {
		widgetInfo.setSortOrders(arrayList);
	}


	public void move(double xPercent, double yPercent) {
		// Fractions map to pixels of the background and are truncated, so 0.25 of a 400-wide
		// background gives x 100. A real object (id >= 0) moves its position, and in hotspot mode
		// the current hotspot's top-left moves. With id -1 nothing changes.
		if(getIdOfObjectBeingEdited() >= 0)
			{
			int x = (int) (getWidgetInfo().getBackgroundWidth() * xPercent);
			int y = (int) (getWidgetInfo().getBackgroundHeight() * yPercent);
			getObjectUnderEdit().setPosition(new Position(x, y));
			}
		else if(isHotspotSettingMode()){
			int x = (int) (getWidgetInfo().getBackgroundWidth() * xPercent);
			int y = (int) (getWidgetInfo().getBackgroundHeight() * yPercent);
			// The hotspot's Position is changed in place rather than replaced.
			getWidgetInfo().getHotspots()[getHotspotCounter()].getPosition().x = x;
			getWidgetInfo().getHotspots()[getHotspotCounter()].getPosition().y = y;
		}
	}

	public boolean isRefreshRequired() {
		return widgetInfo
				.isRefreshRequired();
	}

	public void setRefreshRequired() {
		widgetInfo.setRefreshRequired();
	}

	public void resetRefreshRequired() {
		widgetInfo.resetRefreshRequired();
	}
	
	public List<ExternalSkinPropertiesEntry> getExternalSkinProperties(){
		return widgetInfo.getExternalSkinProperties();
	}

	public boolean isExternalSkin() {
		return widgetInfo.isExternalSkin();
	}
	
	public List<ExternalSkinEditablePropertiesEntry> getExternalSkinEditableProperties(){
		return widgetInfo.getExternalSkinEditableProperties();
		
	}

	public void setHotspot(String pkgName, String className, String label) {
		// All three fields go to the hotspot picked by the current hotspot index.
		getHotspotUnderEdit().setPkgName(pkgName);
		getHotspotUnderEdit().setClassName(className);
		getHotspotUnderEdit().setLabel(label);
	}
	
	public void setHotspot(Intent intent, String label){
		getHotspotUnderEdit().setIntent(intent, label);
	}

	@Override
	public Position getPosition() {
		return widgetInfo.getPosition();
	}

	@Override
	public void setPosition(Position position) {
		widgetInfo.setPosition(position);
	}

	@Override
	public int getPositionX() {
		return widgetInfo.getPositionX();
	}

	@Override
	public void setPositionX(int positionX) {
		widgetInfo.setPositionX(positionX);
	}

	@Override
	public int getPositionY() {
		return widgetInfo.getPositionY();
	}

	@Override
	public void setPositionY(int positionY) {
		widgetInfo.setPositionY(positionY);
	}

	@Override
	public int getLeft() {
		return widgetInfo.getLeft();
	}

	@Override
	public int getRight() {
		return widgetInfo.getRight();
	}

	@Override
	public int getTop() {
		return widgetInfo.getTop();
	}

	@Override
	public int getBottom() {
		return widgetInfo.getBottom();
	}

	public void setDrawMode(int drawMode) {
		this.drawMode = drawMode;
	}

	public int getDrawMode() {
		return drawMode;
	}

	public boolean isUpdateRequired(int remoteApkVersion) {
		return widgetInfo.isUpdateRequired(remoteApkVersion); 
	}

	public void setName(String name) {
		// The widget's name is the skin entry's name, read and written through widgetInfo.
		widgetInfo.getSkinEntry().setSkinName(name);
	}
	
	public String name(){
		return widgetInfo.getSkinEntry().getSkinName();
	}
 }
