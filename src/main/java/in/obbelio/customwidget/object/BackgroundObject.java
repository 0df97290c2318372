/*
 * Widget background that either fills the whole canvas with a solid color or stretches an image
 * over a rectangle anchored at the origin. The mode is held in the image address: setColor writes
 * the marker ';;;;;' there, and loadBitmap returns true while that marker is present, which
 * selects the solid fill. Width and height size the stretched image, and they are saved with the
 * fill flag through writeJson and readJson.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.new_fragments.BackgroundCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.MyColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BackgroundObject extends ImageObject {

	private boolean fillBackground;
	private int width;
	private int height;
	public static final float WIDTH_TO_HEIGHT_RATIO_FOR_NEW_WIDGET = 5 / 3f;

	public BackgroundObject(int id, TextPaint textPaint, Context context,
			SkinEntry skinEntry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, skinEntry, widgetInfo);
		// Also writes the solid-color marker, so a new background starts as plain white.
		setColor(Color.WHITE);

		// Sizes a 5:3 rectangle whose area is about c * d. With c = 500 and d = 300, height =
		// sqrt(150000 / 1.667) = 300 and width = 500.
		height = (int) Math
				.sqrt((c * d) / WIDTH_TO_HEIGHT_RATIO_FOR_NEW_WIDGET);
		width = (int) (height * WIDTH_TO_HEIGHT_RATIO_FOR_NEW_WIDGET);

		setEnabledToDraw(true);
		
		fillBackground = false;
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();

		/* Solid color. Ignore image */
		if (loadBitmap() || getAlpha() == 0)
			fillWithColor(canvas);
		/* Otherwise if bitmap is loaded. */
		else {
			// Reached only with a real image address and nonzero alpha. The image is requested
			// with c and d passed as bounds and is then stretched to exactly width by height.
			Bitmap backgroundBitmap = loadBackgroundBitmap();
			if (backgroundBitmap != null) {
				updatePaint();

				canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0,
						getWidth(), getHeight()), getPaint());
			} else {
				// Fill solid color in case of some exception
				fillWithColor(canvas);
			}
		}
		canvas.restore();
	}

	/**
	 * Returns true while the image address is the marker. Callers treat true as solid-color mode.
	 */
	private boolean loadBitmap() {
		return getImageAddress().equals(";;;;;");
	}

	private void fillWithColor(Canvas canvas) {
		canvas.drawColor(MyColor.getColorWithAlpha(getColor(), getAlpha()));
	}

	private Bitmap loadBackgroundBitmap() {
		Bitmap bitmap = null;
		// Only out-of-memory is caught here, and the null result makes draw fall back to the color
		// fill.
		try {
			bitmap = MyBitmap.getBitmapFromFileOrAssets(
					getContextBasedOnSkinType(), getImageAddress(), c, d,
					null, isExternalAssetsSkin(),
					getSkinEntry().getPkgName());
			setWidthAndHeight(bitmap);
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		// Non-positive values fall back to c, and setHeight likewise falls back to d.
		this.width = width <= 0 ? c : width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height <= 0 ? d : height;
	}

	@Override
	public int getLeft() {
		return 0; // Always draw with respect to origin
	}

	@Override
	public int getRight() {
		return 0;// Always draw with respect to origin
	}

	@Override
	public int getTop() {
		return 0;// Always draw with respect to origin
	}

	@Override
	public int getBottom() {
		return 0;// Always draw with respect to origin
	}

	@Override
	public void setColor(int color) {
		super.setColor(color);
		/*
		 * Setting a color also removes the background image.
		 */
		super.setImageAddress(";;;;;"); 
	}

	@Override
	public boolean requiresColorButton() {
		return true;
	}

	@Override
	public boolean requiresAlphaButton() {
		return true;
	}

	@Override
	public boolean requiresAngleButton() {
		return false;
	}

	@Override
	public boolean requiresPositionButton() {
		return false;
	}

	@Override
	public boolean requiresScaleButton() {
		return false;
	}

	/*
	 * UPDATE WIDGET
	 */
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);

		// Written as held. readJson assigns these directly without the fallback that setWidth and
		// setHeight apply, so a stored non-positive size is kept.
		jsonWriter.name("width").value(this.width);
		jsonWriter.name("height").value(this.height);
		// The fill flag is stored under the key is_cover_background, which readJson must match.
		jsonWriter.name("is_cover_background").value(fillBackground);
	}
	
	@Override
	public void readJson(JsonReader jsonReader, String name) throws IOException {
		if (name.equals("width")) {
			this.width = jsonReader.nextInt();
		} else if(name.equals("height")) {
			this.height = jsonReader.nextInt();
		} else if(name.equals("is_cover_background")) {
			this.fillBackground = jsonReader.nextBoolean();
		} else {
			super.readJson(jsonReader, name);
		}
	}

	@Override
	public Help getHelp() {
		// The parent's help message is not appended here.
		return new Help(toString(), getResourceString(R.string.help_background));
	}
	
	@Override
	public String toString() {
		return getResourceString(R.string.main_object_background);
	}

	@Override
	public int getTabCounter() {
		return super.getTabCounter() + 1;
	}

	@Override
	public boolean requiresSpecialEffectsButton() {
		return false;
	}

	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> entries) {
		// Only when a solid color is used instead of an image
		if(loadBitmap())
			super.getExternalSkinEditableProperties(entries);
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment objectControlsFragment) {
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(objectControlsFragment);
		commandInfos.addAll(new BackgroundCommand(this, objectControlsFragment).getCommandInfos());
		return commandInfos;
	}

	public boolean isFillBackground() {
		return fillBackground;
	}

	public void setFillBackground(boolean fillBackground) {
		this.fillBackground = fillBackground;
	}
	
	public boolean isFillBackgroundWithColor() {
		// True only when the fill flag is set, the solid-color marker is present and alpha is
		// above 0. An image background or an alpha of 0 gives false even when the flag is set.
		return fillBackground && loadBitmap() && getAlpha() > 0;
	}
}
