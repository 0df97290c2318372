/*
 * Draws a clock element in one of two modes: standard mode rotates hour and minute hand bitmaps,
 * and arc mode sweeps two colored stroke arcs whose lengths grow with the time. Each draw takes a
 * fresh Calendar, which getHandAngle also reads, so it must be set before any angle is computed.
 * Arc limits and default radii live in static fields recomputed from the inherited c by
 * initializeMaxValues, so all instances share them. The other settings round-trip through
 * writeJson and readJson, and the two arc colors can be exposed to external skins when their
 * editable flags are set.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.new_fragments.AnalogClockCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.AddressVerifier;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.HourColorChangeListener;
import unnamed.MinuteColorChangeListener;
import unnamed.HourColorEditableToggle;
import unnamed.MinuteColorEditableToggle;

public class AnalogclockObject extends UObject {

	// IMAGE ADDRESS
	public static final int HOUR_HAND = 0, MINUTE_HAND = 1;
	/**
	 * True means the bundled asset image is loaded for the hour hand, and hourhandImageAddress is
	 * ignored when loading.
	 */
	private boolean hourHandImageDefault;
	private boolean minuteHandImageDefault;
	private String minuteHandImageAddress;
	private String hourhandImageAddress;
	private float scale;
	private static final String DEFAULT_HOUR_HAND_IMAGE = "defaultAnalogClockHands"+File.separator+"hour.png";
	private static final String DEFAULT_MINUTE_HAND_IMAGE = "defaultAnalogClockHands"+File.separator+"minute.png";

	// IMAGE MODE
	public static final String STANDARD_MODE = "analog_standard",
			ARC_MODE = "analog_arc";

	public static final int STANDARD_MODE_ID = 0, ARC_MODE_ID = 1;
	private String mode;

	// STEP MODE
	public static final String _1_MIN_STEP_MODE = "1_min-step",
			_5_MIN_STEP_MODE = "5_min_step";
	public static final int _1_MIN_STEP_ID = 0, _5_MIN_STEP_ID = 1;
	private String stepMode;

	// 24/12 hr
	public static final String _24_HOUR_ANALOG_MODE = "24_hour_analog",
			_12_HOUR_ANALOG_MODE = "12_hour_analog";
	public static final int _24_HOUR_ANALOG_ID = 1, _12_HOUR_ANALOG_ID = 0;
	private String hourMode;

	// Arc Modes RADIUS
	public static int mMaxArcRadius, mMaxArcWidth;
	public static final int MIN_ARC_RADIUS = 0;
	/**
	 * Static, so each instance's initializeMaxValues overwrites these for all clocks. With c =
	 * 400, the default hour radius is 100, the minute radius 140, the max arc width 150 and the
	 * max arc radius 800.
	 */
	private static int defaultHourRadius;
	private static int defaultMinuteRadius;
	private int hourRadius, minuteRadius;
	public static final int HOUR_RADIUS_ID = 0, MINUTE_RADIUS_ID = 1,
			// Arc Modes
			HOUR_WIDTH_ID = 2, MINUTE_WIDTH_ID = 3, HOUR_COLOR_ID = 4,
			MINUTE_COLOR_ID = 5;

	public static final int MIN_ARC_WIDTH = 0;
	private int hourWidth, minuteWidth;
	private int hourColor, minuteColor;
	/**
	 * When set, the matching arc color is listed for external skins and copied by
	 * transferApkSkinVariables. Both flags start false.
	 */
	private boolean hourColorEditableInExternalApk,
			minuteColorEditableInExternalApk;

	/**
	 * Replaced at the start of every draw and read by getHandAngle, which is only called from draw
	 * after the refresh.
	 */
	private Calendar calendar;

	public AnalogclockObject(int id, TextPaint textPaint, Context context,
			SkinEntry skinEntry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, skinEntry, widgetInfo);
		// Must run before the radii below, which copy the static defaults it computes.
		initializeMaxValues();

		hourHandImageDefault = true;
		minuteHandImageDefault = true;

		scale = 1;
		hourhandImageAddress = new String();
		minuteHandImageAddress = new String();
		mode = STANDARD_MODE;
		stepMode = _1_MIN_STEP_MODE;
		hourMode = _12_HOUR_ANALOG_MODE;
		hourRadius = defaultHourRadius * 1;
		minuteRadius = defaultMinuteRadius * 1;
		hourWidth = 30 * 1;
		minuteWidth = 30 * 1;
		// Opaque ARGB defaults (alpha byte 0xFF) for the two arc colors.
		hourColor = 0xFF005B9A;
		minuteColor = 0xFF0191C8;

		setShadowApplicableToObject(false);
	}

	@Override
	public void initializeMaxValues() {
		super.initializeMaxValues();
		// Integer arithmetic truncates: c = 10 gives a max width of 30 / 8 = 3 and a default hour
		// radius of 20 / 8 = 2.
		mMaxArcWidth = c * 3 / 8;
		mMaxArcRadius = c * 2;
		defaultMinuteRadius = (int) (c * 2.8f / 8);
		defaultHourRadius = (int) (c * 2 / 8);
	}

	@Override
	public void draw(Canvas canvas) {
		getPaint().setAlpha(getAlpha());

		// A new instance per draw keeps the hands at the current time, and getHandAngle depends on
		// it.
		calendar = Calendar.getInstance();

		// Saved so the arc-mode rotation is undone by the restore below. If mode matches neither
		// constant, only save and restore run.
		canvas.save();

		if (getMode().equals(STANDARD_MODE)) {

			// For 3:30 in 12-hour, 1-minute step mode, the hour angle is 30*3 + 30/2 - 90 = 15.
			// The minute hand gets 6 degrees per minute minus 90, so 30 minutes gives 90. Positive
			// angles turn clockwise on an Android canvas, so at 0 minutes each bitmap sits a
			// quarter turn counter-clockwise.
			drawHand(canvas, loadHourHandBitmap(),
					getHandAngle(calendar.get(Calendar.MINUTE)));

			// Calculate for minute
			drawHand(canvas, loadMinuteHandBitmap(),
					(calendar.get(Calendar.MINUTE) * 6) - 90);

		} else if (getMode().equals(ARC_MODE)) {

			// Both arcs are drawn in this frame, turned a quarter turn counter-clockwise about the
			// position offset by half the hour radius. The restore below undoes it.
			canvas.rotate(-90, getPosition().x + getHourRadius() / 2,
					getPosition().y + getHourRadius() / 2);

			// The rectangle is centered on the position with side hourRadius, so the stroked
			// circle's radius is half of hourRadius.
			RectF hourRect = new RectF(getPosition().x - getHourRadius() / 2,
					getPosition().y - getHourRadius() / 2, getPosition().x
							+ getHourRadius() / 2, getPosition().y
							+ getHourRadius() / 2);

			getPaint().setColor(getHour_color());
			// setColor also replaces the paint's alpha with the color's own, so the object alpha
			// is applied again after it.
			getPaint().setAlpha(getAlpha());
			// Adding 90 removes getHandAngle's offset and leaves a sweep measured from the arc
			// start. At 3:30 in 12-hour, 1-minute step mode the sweep is 105 degrees.
			int newHourAngle = getHandAngle(calendar.get(Calendar.MINUTE)) + 90;
			// The stroke style set here is kept for the minute arc, which only changes color and
			// width.
			getPaint().setStyle(Paint.Style.STROKE);
			getPaint().setStrokeWidth(getHourWidth());
			canvas.drawArc(hourRect, 0, newHourAngle, false, getPaint());

			RectF minuteRect = new RectF(getPosition().x - getMinuteRadius()
					/ 2, getPosition().y - getMinuteRadius() / 2,
					getPosition().x + getMinuteRadius() / 2, getPosition().y
							+ getMinuteRadius() / 2);
			getPaint().setColor(getMinute_color());
			getPaint().setAlpha(getAlpha());
			// Reduces to minute * 6, so 45 minutes sweeps 270 degrees.
			int newMinuteAngle = ((calendar.get(Calendar.MINUTE) * 6) - 90) + 90;
			getPaint().setStrokeWidth(getMinuteWidth());
			canvas.drawArc(minuteRect, 0, newMinuteAngle, false, getPaint());
		}

		canvas.restore();
	}

	private Bitmap loadHourHandBitmap() {
		Bitmap bitmap = null;
		try {
			// The default flag decides whether the bundled asset path or the stored address is
			// loaded. The asset path is also passed as the fallback.
			String _address = hourHandImageDefault ? DEFAULT_HOUR_HAND_IMAGE
					: getHourhandImageAddress();

			// The flag argument is true when the default image is used or the skin is an external
			// assets skin. Out-of-memory and null pointer failures are swallowed and leave the
			// result null, which drawHand skips.
			bitmap = MyBitmap.getBitmapFromFileOrAssets(
					getContextBasedOnSkinType(), _address,
					getWidgetInfoable().getMaxWidth(), getWidgetInfoable()
							.getMaxHeight(), DEFAULT_HOUR_HAND_IMAGE,
					hourHandImageDefault || isExternalAssetsSkin(),
					getSkinEntry().getPkgName());
		} catch (OutOfMemoryError e) {
		} catch (NullPointerException e) {
		}

		return bitmap;
	}

	private Bitmap loadMinuteHandBitmap() {
		Bitmap bitmap = null;
		try {
			// Same selection as for the hour hand, using the minute flag, address and asset path,
			// with the same swallowed failures.
			final String _address = minuteHandImageDefault ? DEFAULT_MINUTE_HAND_IMAGE
					: getMinuteHandImageAddress();

			bitmap = MyBitmap.getBitmapFromFileOrAssets(
					getContextBasedOnSkinType(),
					_address,
					getWidgetInfoable().getMaxHeight(),
					getWidgetInfoable().getMaxHeight(),
					DEFAULT_MINUTE_HAND_IMAGE,
					minuteHandImageDefault || isExternalAssetsSkin(),
					getSkinEntry().getPkgName());
		} catch (OutOfMemoryError e) {
		} catch (NullPointerException e) {
		}

		return bitmap;
	}

	private void drawHand(Canvas canvas, Bitmap hand, int angle) {
		if (hand != null) {
			try {

				// preScale and preRotate concatenate before the existing matrix, so each bitmap
				// point is rotated about the bitmap center first, then scaled, and postTranslate
				// finally shifts it by the position. With scale 0.5, a 200x200 hand turns about
				// (100,100), shrinks to 100x100 and is offset by the position.
				Matrix matrix = new Matrix();
				matrix.preScale(getScale(), getScale());
				matrix.preRotate(angle, hand.getWidth() / 2,
						hand.getHeight() / 2);
				matrix.postTranslate(getPosition().x, getPosition().y);

				canvas.drawBitmap(hand, matrix, getPaint());
			} catch (NullPointerException e) {
			}
		}

	}

	/**
	 * Hour angle in degrees, with the same -90 offset as the minute hand. In 1-minute step mode,
	 * 12-hour mode uses 30 degrees per hour plus half a degree per minute, and 24-hour mode uses
	 * 15 per hour of day plus a quarter per minute. Integer division truncates the minute part, so
	 * 45 minutes adds 22 or 11. At 18:40 in 24-hour mode the angle is 270 + 10 - 90 = 190.
	 */
	private int getHandAngle(int iMinutemValue) {
		if (getStep_mode().equals(_1_MIN_STEP_MODE)) {
			if (getHour_mode().equals(_12_HOUR_ANALOG_MODE)) {
				return (30 * calendar.get(Calendar.HOUR))
						+ (iMinutemValue / 2) - 90;
			} else if (getHour_mode().equals(_24_HOUR_ANALOG_MODE)) {
				return (15 * calendar.get(Calendar.HOUR_OF_DAY))
						+ (iMinutemValue / 4) - 90;
			}
		} else if (getStep_mode().equals(_5_MIN_STEP_MODE)) {
			// 5-minute step mode ignores minutes, so the hour hand jumps once an hour: 3:30 in
			// 12-hour mode gives 0.
			if (getHour_mode().equals(_12_HOUR_ANALOG_MODE)) {
				return (30 * calendar.get(Calendar.HOUR)) - 90;
			} else if (getHour_mode().equals(_24_HOUR_ANALOG_MODE)) {
				return (15 * calendar.get(Calendar.HOUR_OF_DAY)) - 90;
			}
		}
		// Reached when the step or hour mode matches none of the constants. Only the minute part
		// is used, so 30 minutes gives -75.
		return (iMinutemValue / 2) - 90;
	}

	/*
	 * GETTERS SETTERS
	 */
	public String getHourhandImageAddress() {
		return hourhandImageAddress;
	}

	public void setHourhandImageAddress(String hourhandImageAddress) {
		// Storing a custom address also switches off the default image. Calling
		// setHourHandImageDefault(true) afterwards switches it back without clearing the address.
		this.hourHandImageDefault = false;
		this.hourhandImageAddress = hourhandImageAddress;
	}

	public String getMinuteHandImageAddress() {
		return minuteHandImageAddress;
	}

	public void setMinuteHandImageAddress(String minutehandImageAddress) {
		this.minuteHandImageDefault = false;
		this.minuteHandImageAddress = minutehandImageAddress;
	}

	public boolean isHourHandImageDefault() {
		return hourHandImageDefault;
	}

	public void setHourHandImageDefault(boolean isHourHandDefault) {
		this.hourHandImageDefault = isHourHandDefault;
	}

	public boolean isMinuteHandImageDefault() {
		return minuteHandImageDefault;
	}

	public void setMinuteHandImageDefault(boolean isMinuteHandDefault) {
		this.minuteHandImageDefault = isMinuteHandDefault;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getScaleAsInt() {
		// Percentage form, truncated by the cast: 1.5 gives 150 and 0.333 gives 33.
		// setScaleAsInt(75) gives 0.75.
		return (int) (scale * 100);
	}

	public void setScaleAsInt(int scaleAsInt) {
		this.scale = scaleAsInt / 100f;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getStep_mode() {
		return stepMode;
	}

	public void setStep_mode(String step_mode) {
		this.stepMode = step_mode;
	}

	public String getHour_mode() {
		return hourMode;
	}

	public void setHour_mode(String hour_mode) {
		this.hourMode = hour_mode;
	}

	public int getHourRadius() {
		return hourRadius;
	}

	public void setHourRadius(int hourRadius) {
		this.hourRadius = hourRadius;
	}

	public int getMinuteRadius() {
		return minuteRadius;
	}

	public void setMinuteRadius(int minuteRadius) {
		this.minuteRadius = minuteRadius;
	}

	public int getHourWidth() {
		return hourWidth;
	}

	public void setHourWidth(int hourWidth) {
		this.hourWidth = hourWidth;
	}

	public int getMinuteWidth() {
		return minuteWidth;
	}

	public void setMinuteWidth(int minuteWidth) {
		this.minuteWidth = minuteWidth;
	}

	public int getHour_color() {
		return hourColor;
	}

	public void setHour_color(int hour_color) {
		this.hourColor = hour_color;
	}

	public int getMinute_color() {
		return minuteColor;
	}

	public void setMinute_color(int minute_color) {
		this.minuteColor = minute_color;
	}

	/*
	 * UPDATE WIDGET
	 */

	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);

		// Key names must match those checked in readJson. Both hand addresses are written even
		// while the default flags are set.
		jsonWriter.name("hourhandImageAddress").value(this.hourhandImageAddress);
		jsonWriter.name("minuteHandImageAddress").value(minuteHandImageAddress);
		jsonWriter.name("scale").value(this.scale);
		jsonWriter.name("isHourHandImageDefault").value(hourHandImageDefault);
		jsonWriter.name("isMinuteHandImageDefault").value(minuteHandImageDefault);
		jsonWriter.name("mode").value(this.mode);
		jsonWriter.name("step_mode").value(this.stepMode);
		jsonWriter.name("hour_mode").value(this.hourMode);
		jsonWriter.name("hour_radius").value(this.hourRadius);
		jsonWriter.name("minute_radius").value(this.minuteRadius);
		jsonWriter.name("hour_width").value(this.hourWidth);
		jsonWriter.name("minute_width").value(this.minuteWidth);
		jsonWriter.name("hour_color").value(this.hourColor);
		jsonWriter.name("minute_color").value(this.minuteColor);

		jsonWriter.name("isHourColorEditableInExternalApk").value(hourColorEditableInExternalApk);
		jsonWriter.name("isMinuteColorEditableInExternalApk").value(minuteColorEditableInExternalApk);

	}

	@Override
	public void readJson(JsonReader jsonReader, String name) throws IOException {
		// String keys are read only when the token is not a JSON null. A null falls through the
		// chain to super.readJson with the same name, so this class's field keeps its previous
		// value.
		if (name.equals("hourhandImageAddress") && jsonReader.peek() != JsonToken.NULL) {
			this.hourhandImageAddress = jsonReader.nextString();
		} else if(name.equals("minuteHandImageAddress") && jsonReader.peek() != JsonToken.NULL){
			this.minuteHandImageAddress = jsonReader.nextString();
		} else if(name.equals("scale")){
			// Stored as a double in JSON and narrowed to float.
			this.scale = (float)jsonReader.nextDouble();
		} else if(name.equals("isHourHandImageDefault")){
			this.hourHandImageDefault = jsonReader.nextBoolean();
		} else if(name.equals("isMinuteHandImageDefault")){
			this.minuteHandImageDefault = jsonReader.nextBoolean();
		} else if(name.equals("mode") && jsonReader.peek() != JsonToken.NULL){
			this.mode = jsonReader.nextString();
		} else if(name.equals("step_mode") && jsonReader.peek() != JsonToken.NULL){
			this.stepMode = jsonReader.nextString();
		} else if(name.equals("hour_mode") && jsonReader.peek() != JsonToken.NULL){
			this.hourMode = jsonReader.nextString();
		} else if(name.equals("hour_radius")){
			this.hourRadius = jsonReader.nextInt();
		} else if(name.equals("minute_radius")){
			this.minuteRadius = jsonReader.nextInt();
		} else if(name.equals("hour_width")){
			this.hourWidth = jsonReader.nextInt();
		} else if(name.equals("minute_width")){
			this.minuteWidth = jsonReader.nextInt();
		} else if(name.equals("hour_color")){
			this.hourColor = jsonReader.nextInt();
		} else if(name.equals("minute_color")){
			this.minuteColor = jsonReader.nextInt();
		} else if(name.equals("isHourColorEditableInExternalApk")){
			this.hourColorEditableInExternalApk = jsonReader.nextBoolean();
		} else if(name.equals("isMinuteColorEditableInExternalApk")){
			this.minuteColorEditableInExternalApk = jsonReader.nextBoolean();
		} else {
			super.readJson(jsonReader, name);
		}
	}

	@Override
	public void correctResourceAddress(String oldPrefix) {
		super.correctResourceAddress(oldPrefix);
		// replaceFirst treats oldPrefix as a regular expression and changes only the first match,
		// so a character such as '.' in the prefix matches any character.
		this.hourhandImageAddress = this.hourhandImageAddress.replaceFirst(oldPrefix,
				AppConstants.EXTERNAL_STORAGE_PATH);

		this.minuteHandImageAddress = this.minuteHandImageAddress.replaceFirst(oldPrefix,
				AppConstants.EXTERNAL_STORAGE_PATH);
	}

	@Override
	public void updateResourceAddressesForNewLocations(String assetSkinInfoFileName) {
		super.updateResourceAddressesForNewLocations(assetSkinInfoFileName);
		// Both hand addresses are remapped with the same helper after the inherited addresses.
		hourhandImageAddress = Utility.getNewAddress(assetSkinInfoFileName,
				hourhandImageAddress);
		minuteHandImageAddress = Utility.getNewAddress(assetSkinInfoFileName,
				minuteHandImageAddress);
	}

	@Override
	public void addResourceAddress(ArrayList<String> resourceAddress) {
		super.addResourceAddress(resourceAddress);

		// Added based on the address string alone, regardless of the default flags.
		if (AddressVerifier.hasAddress(hourhandImageAddress, 1)) {
			resourceAddress.add(hourhandImageAddress);
		}

		if (AddressVerifier.hasAddress(minuteHandImageAddress, 1)) {
			resourceAddress.add(minuteHandImageAddress);
		}
	}

	@Override
	public Help getHelp() {
		return new Help(toString(), getResourceString(R.string.help_analog_clock) + super.getHelp().getMessage());
	}

	@Override
	public String toString() {
		return getResourceString(R.string.main_object_analog_clock);
	}

	@Override
	public int getTabCounter() {
		// Three more tabs than the parent object.
		return super.getTabCounter() + 3;
	}

	@Override
	public boolean requiresSpecialEffectsButton() {
		return false;
	}

	@Override
	public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> entries) {
		// Color values are listed as signed decimal strings, so the default hour color 0xFF005B9A
		// becomes -16753766.
		if(hourColorEditableInExternalApk){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(), getContext().getString(R.string.main_menu_hour_color), 1,
					String.valueOf(hourColor), new HourColorChangeListener(this)));
		}
		if(minuteColorEditableInExternalApk){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(), getContext().getString(R.string.main_menu_minute_color), 1,
					String.valueOf(minuteColor), new MinuteColorChangeListener(this)));
		}
	}

	@Override
	public void getExternalSkinEditableProperties(ArrayList<ExternalSkinEditablePropertiesEntry> entries) {
		// The color toggles are offered only in arc mode, the only mode whose drawing uses these
		// colors.
		if(mode.equals(ARC_MODE)){
			entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
					getContext().getString(R.string.main_menu_hour_color), hourColorEditableInExternalApk, new HourColorEditableToggle(this)));
			entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
					getContext().getString(R.string.main_menu_minute_color), minuteColorEditableInExternalApk, new MinuteColorEditableToggle(this)));
		}
	}

	@Override
	public void transferApkSkinVariables(Objectable objectable) {
		// Copies this object's colors into the other object for each flag that is set. objectable
		// must be an AnalogclockObject, or the cast throws ClassCastException.
		if(hourColorEditableInExternalApk)
			((AnalogclockObject)objectable).setHour_color(hourColor);
		if(minuteColorEditableInExternalApk)
			((AnalogclockObject)objectable).setMinute_color(minuteColor);
	}

	public boolean isHourColorEditableInExternalApk() {
		return hourColorEditableInExternalApk;
	}

	public void setHourColorEditableInExternalApk(boolean hourColorEditableInExternalApk) {
		this.hourColorEditableInExternalApk = hourColorEditableInExternalApk;
	}

	public boolean isMinuteColorEditableInExternalApk() {
		return minuteColorEditableInExternalApk;
	}

	public void setMinuteColorEditableInExternalApk(boolean minuteColorEditableInExternalApk) {
		this.minuteColorEditableInExternalApk = minuteColorEditableInExternalApk;
	}

	@Override
	public boolean requiresSizeButton() {
		return false;
	}

	@Override
	public boolean requiresColorButton() {
		return false;
	}

	@Override
	public boolean requiresAngleButton() {
		return false;
	}

	@Override
	public void maxDimensionsChanged(int c, int d) {
		// The superclass runs first, then the static maxima and defaults are recomputed. Radii and
		// widths already held by instances keep their values.
		super.maxDimensionsChanged(c, d);
		initializeMaxValues();
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment objectControlsFragment) {
		// Appends the clock's own commands to the list the superclass returns, so that list must
		// accept additions.
		List<CommandInfoWithHint> commandInfos = super.getCommandInfos(objectControlsFragment);
		commandInfos.addAll(new AnalogClockCommand(this, objectControlsFragment).getCommandInfos());
		return commandInfos;
	}
	
	/** Accessors used by the external skin property callbacks. */
	public static int hourColorOf(AnalogclockObject analogClock) {
		return analogClock.hourColor;
	}
	
	public static int minuteColorOf(AnalogclockObject analogClock) {
		return analogClock.minuteColor;
	}
	
	public static void setHourColorEditable(AnalogclockObject analogClock, boolean editable) {
		// Writes the flag directly, with the same effect as setHourColorEditableInExternalApk.
		analogClock.hourColorEditableInExternalApk = editable;
	}
	
	public static void setMinuteColorEditable(AnalogclockObject analogClock, boolean editable) {
		analogClock.minuteColorEditableInExternalApk = editable;
	}
}
