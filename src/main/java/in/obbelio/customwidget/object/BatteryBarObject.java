/*
 * Draws a battery element in one of two styles: a solid horizontal bar whose filled length follows
 * the current battery level, or a line of barcode-font text split around the printed percentage.
 * It extends BatteryShapeObject, reusing its base size, its style string and its level-to-colour
 * mapping in getProgressColor, and adds roundness, bar height and two text sizes. In draw, the
 * shared paint is reconfigured step by step, so each drawText uses whatever colour and size were
 * set last. The extra fields go through writeJson/readJson under matching keys, and unknown names
 * are passed on to the superclass.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import in.obbelio.customwidget.new_fragments.BatteryBarObjectCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.Utility;

import java.io.IOException;
import java.util.List;

public class BatteryBarObject extends BatteryShapeObject{

	/**
	 * Corner radius of the background rectangle in solid style, used for both the x and y radii.
	 */
	private int baseRoundness;
	/**
	 * Height of the filled bar; draw centres it vertically inside baseHeight.
	 */
	private int progressBarHeight;
	private int progressBarRoundness;
	/**
	 * Text size of the percentage number in barcode style; it is stored in JSON under the key
	 * barcodeProgressTextSize.
	 */
	private int barcodeBatteryLevelTextSize;
	private int barcodeBaseTextSize;

	public static final String SOLID = "BatteryBarMember_solid";

	public static final int SOLID_ID = 0;

	public static final String BARCODE = "BatteryBarMember_barcode";

	public static final int BARCODE_ID = 1;
	
	public static final int ROUNDNESS_MIN = 0;
	public static final int ROUNDNESS_MAX = 400;

	/**
	 * Defaults give a 400x60 base with a 50-high bar, which leaves a 5-pixel margin above and
	 * below, in solid style.
	 */
	public BatteryBarObject(final int id, final TextPaint p,
			final Context context, final SkinEntry currentObjects,
			final OldWidgetInfo ci) {
		super(id, p, context, currentObjects, ci);
		baseWidth = 400;
		baseHeight = 60;
		baseRoundness = 0;
		progressBarHeight = 50;
		progressBarRoundness = 0;
		style = SOLID;
		barcodeBatteryLevelTextSize = 150;
		barcodeBaseTextSize = 150;
	}

	@Override
	public void draw(final Canvas canvas) {
		// The save/restore pair keeps this object's rotate and translate from affecting later
		// drawing on the same canvas.
		canvas.save();
		final int batteryLevel = Utility.getBatteryLevel(getContext());
		if (getStyle().equals(BARCODE)) {
			// Pivots on the horizontal middle of the top edge, then translates, so y = 0 below is
			// the text baseline at the object's position.
			canvas.rotate(getAngle(), getPosition().x + (getBaseWidth() / 2),
					getPosition().y);

			canvas.translate(getPosition().x, getPosition().y);

			initializePaint();

			getPaint().setTypeface(
					Typeface.createFromAsset(getContext().getAssets(),
							"fonts/barcode.ttf"));

			final StringBuffer barcode_number = new StringBuffer();

			// Integer division already truncates; a level of 47 gives 4 bars, and the loop appends
			// 0,10,20,30 to make "0102030".
			final int number_of_bars = (int) Math.floor(batteryLevel / 10);

			for (int i = 0; i < number_of_bars; i++) {
				barcode_number.append(new StringBuilder(String.valueOf(i * 10))
						.toString());
			}
			final String barcode = barcode_number.toString();
			// The first segment is drawn in the base colour at the barcode base text size.
			initializeBarcodePaint();
			canvas.drawText(barcode, 0, 0, getPaint());

			final Rect rect = new Rect();
			// The segment's measured width gives the x at which the percentage number starts.
			getPaint().getTextBounds(barcode, 0, barcode.length(), rect);
			final int barcode_width = rect.width();

			// The percentage uses the level colour from getProgressColor and its own text size.
			getPaint().setColor(getProgressColor(batteryLevel));
			getPaint().setAlpha(getAlpha());
			getPaint().setTextSize(getBarcodeBatteryLevelTextSize());

			final String number = new StringBuilder(
					String.valueOf(batteryLevel)).toString();

			canvas.drawText(number, barcode_width, 0, getPaint());

			final Rect rect2 = new Rect();
			getPaint().getTextBounds(number, 0, number.length(), rect2);
			final int number_width = rect2.width();

			// The remainder starts after both pieces; getTextBounds measures the drawn glyph
			// bounds, not the advance.
			final int barcode_left = barcode_width + number_width;
			// Switch back to the base colour and size for the remaining segment.
			initializeBarcodePaint();
			canvas.drawText(buildBarcodeRemainder(batteryLevel), barcode_left,
					0, getPaint());
		} else {
			// Solid style pivots on the centre of the base rectangle.
			canvas.rotate(getAngle(),
					getPosition().x + (getBaseWidth() / 2),
					getPosition().y + (getBaseHeight() / 2));

			initializePaint();
			getPaint().setColor(getColor());
			getPaint().setAlpha(getAlpha());
			canvas.drawRoundRect(
					new RectF(getPosition().x, getPosition().y, getPosition().x
							+ getBaseWidth(), getPosition().y + getBaseHeight()),
							getBaseRoundness(), getBaseRoundness(), getPaint());

			getPaint().setColor(getProgressColor(batteryLevel));
			getPaint().setAlpha(getAlpha());

			// The subtraction and halving are integer arithmetic before conversion to float: (60 -
			// 50) / 2 = 5.
			final float difference_between_base_and_progress_bar = (getBaseHeight() - getProgressBarHeight()) / 2;

			// Multiplying before dividing keeps precision: 400 * 47 / 100 = 188 pixels.
			final int length_of_battery_level = (getBaseWidth() * batteryLevel) / 100;

			canvas.drawRoundRect(
					new RectF(getPosition().x, getPosition().y
							+ difference_between_base_and_progress_bar,
							length_of_battery_level + getPosition().x,
							difference_between_base_and_progress_bar
							+ getPosition().y + getProgressBarHeight()),
							getProgressBarRoundness(), getProgressBarRoundness(),
							getPaint());
		}
		canvas.restore();
	}

	/**
	 * Builds the tens after the drawn bars, up to 100; the percentage printed between the two
	 * segments sits where lastBar * 10 would be. For 47, lastBar is 4, giving "5060708090100". At
	 * 100, lastBar is 10, so the loop does not run and the result is empty.
	 */
	private static String buildBarcodeRemainder(final int batteryLevel) {
		final StringBuffer barcodeNumber = new StringBuffer();

		final int lastBar = (int) Math.floor(batteryLevel / 10);

		if (lastBar + 1 <= 10) {
			for (int i = lastBar + 1; i <= 10; i++) {
				barcodeNumber.append(new StringBuilder(String.valueOf(i * 10))
						.toString());
			}
		}
		return barcodeNumber.toString();
	}

	/**
	 * Resets colour, alpha and text size to the base values, because the percentage step changes
	 * all three.
	 */
	private void initializeBarcodePaint() {
		getPaint().setColor(getColor());
		getPaint().setAlpha(getAlpha());
		getPaint().setTextSize(getBarcodeBaseTextSize());
	}

	public int getBaseRoundness() {
		return baseRoundness;
	}

	public void setBaseRoundness(final int baseRoundness) {
		this.baseRoundness = baseRoundness;
	}

	public int getProgressBarHeight() {
		return progressBarHeight;
	}

	public void setProgressBarHeight(final int progressBarHeight) {
		this.progressBarHeight = progressBarHeight;
	}

	public int getProgressBarRoundness() {
		return progressBarRoundness;
	}

	public void setProgressBarRoundness(final int progressBarRoundness) {
		this.progressBarRoundness = progressBarRoundness;
	}

	public int getBarcodeBatteryLevelTextSize() {
		return barcodeBatteryLevelTextSize;
	}

	public void setBarcodeBatteryLevelTextSize(
			final int barcodeBatteryLevelTextSize) {
		this.barcodeBatteryLevelTextSize = barcodeBatteryLevelTextSize;
	}

	public int getBarcodeBaseTextSize() {
		return barcodeBaseTextSize;
	}

	public void setBarcodeBaseTextSize(final int barcodeBaseTextSize) {
		this.barcodeBaseTextSize = barcodeBaseTextSize;
	}

	@Override
	public String getStyle() {
		return style;
	}

	@Override
	public void setStyle(final String typeString) {
		style = typeString;
		if (style == null) {
			setStyle(SOLID);
		}
	}

	@Override
	public int getStyleAsID() {
		return style.equals(BARCODE) ? BARCODE_ID : SOLID_ID;
	}

	@Override
	public void setStyle(final int typeID) {
		switch (typeID) {
		case SOLID_ID:
			setStyle(SOLID);
			break;
		case BARCODE_ID:
			setStyle(BARCODE);
			break;
		default:
			setStyle(SOLID);
			break;
		}
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(final ObjectControlsFragment objectSelectFragment) {
		final List<CommandInfoWithHint> list = super.getCommandInfos(objectSelectFragment);
		list.addAll(new BatteryBarObjectCommand(this, objectSelectFragment).getCommandInfos());
		return list;
	}
	
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);
		jsonWriter.name("baseRoundness").value(baseRoundness);
		jsonWriter.name("progressBarHeight").value(progressBarHeight);		
		jsonWriter.name("progressBarRoundness").value(progressBarRoundness);
		jsonWriter.name("barcodeProgressTextSize").value(barcodeBatteryLevelTextSize);
		jsonWriter.name("barcodeBaseTextSize").value(barcodeBaseTextSize);			
	}
	
	@Override
	public void readJson(JsonReader jsonReader, String nextName)
			throws IOException {
		if (nextName.equals("baseRoundness")){
			baseRoundness = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("progressBarHeight")){
			progressBarHeight = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("progressBarRoundness")){
			progressBarRoundness = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("barcodeProgressTextSize")){
			barcodeBatteryLevelTextSize = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("barcodeBaseTextSize")){
			barcodeBaseTextSize = jsonReader.nextInt();
			return;
		}
		super.readJson(jsonReader, nextName);		
	}
	
	@Override
	public void correctResourceAddress(String externalSkinPath) {		
	}
	
	//Help
	@Override
	public Help getHelp() {
		return new Help(this.toString(), getResourceString(2131231313) + super.getHelp().getMessage());
	}
	
	// Menu
	
	@Override
	public int getTabCounter() {
		return super.getTabCounter() + 1;
	}
	
	@Override
	public String toString() {
		return this.getResourceString(2131230946);
	}
	
	@Override
	public boolean isBaseWidthAndHeightRequired() {
		return getStyleAsID() == 0;
	}
	
	@Override
	public boolean requiresSizeButton() {
		return false;
	}

}
