/*
 * Draws a weather icon whose file is chosen from the condition text stored in the default
 * SharedPreferences under prefKey. getBitmap picks the source: the skin's asset folder when
 * isGetFromAssets holds, otherwise a folder on external storage when one is available. If that
 * yields nothing, it tries the app's own weather_icons assets, and finally asks those for the
 * default icon. Each source resolves a name by trying the condition, its WeatherConditionsMap
 * equivalent, default_weather_icon, clear and sunny, in that order. draw then rotates, scales and
 * positions the bitmap, and always ends by asking UccwUtils to refresh stale weather data.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.UccwFileUtils;
import in.obbelio.utility.UccwUtils;
import in.obbelio.utility.Utility;

import java.io.File;
import java.util.ArrayList;

public class WeatherConditionsIconObject extends ImageObject {

	protected static final String CLEAR = "clear";
	protected static final String DEFAULT_WEATHER_ICON = "default_weather_icon";
	protected static final String DOUBLE_LINE_BREAK = "\n\n";
	protected static final String PNG = ".png";
	protected static final String SUNNY = "sunny";
	protected static final String WEATHER_ICONS = "weather_icons";

	private SharedPreferences prefs;

	private String prefKey;
	private String prefDefault;

	public WeatherConditionsIconObject(int id, TextPaint textPaint, Context mContext, String prefKey, String prefDefault,
									   SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {

		super(id, textPaint, mContext, skinEntry, oldWidgetInfo);

		this.prefKey = prefKey;
		this.prefDefault = prefDefault;

		setScale(0.5f);	//default scale
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	protected SharedPreferences getPrefs() {
		return prefs;
	}

	@Override
	public void draw(Canvas canvas) {

		// Lowercased so the text matches lowercase file names and the lowercase keys in
		// WeatherConditionsMap.
		String condition = prefs.getString(prefKey, prefDefault).toLowerCase();

		Bitmap bitmap = getBitmap(condition == null ? CLEAR: condition);
		if (bitmap != null) {

			// The rotation below changes the canvas matrix; restore undoes it, so later drawing on
			// the same canvas is not rotated.
			canvas.save();

			updatePaint();
			// The pivot is the centre of the scaled bitmap: a 200 by 100 bitmap at scale 0.5
			// placed at (10, 20) rotates about (60, 45).
			canvas.rotate(getAngle(), getPosition().x + bitmap.getWidth() * getScale()/2,
							getPosition().y + bitmap.getHeight() * getScale()/2);
			Matrix matrix = new Matrix();
			// preScale followed by postTranslate scales first and moves second, so the scaled
			// top-left corner lands exactly at the position.
			matrix.preScale(getScale(), getScale());
			matrix.postTranslate(getPosition().x, getPosition().y);
			canvas.drawBitmap(bitmap, matrix, getPaint());

			canvas.restore();
		}

		// Runs on every draw, even when no bitmap was found.
		UccwUtils.updateWeatherDataIfStale(getContext(), false);
	}

	protected Bitmap getBitmap(String condition) {

		Bitmap bitmap = null;
		// When assets apply, external storage is not consulted at all.
		if(isGetFromAssets()){
			bitmap = getIconFromAssets(condition);
		}
		else if(Utility.isSDcardAvailable()){
			bitmap = getIconFromSDCard(condition);
		}
		// Any miss from the first source, including unavailable storage, falls back to the app's
		// bundled weather_icons folder.
		if (bitmap==null){
			bitmap = getIconFromUccwAssets(condition);
			if (bitmap==null){

				bitmap = getIconFromUccwAssets(DEFAULT_WEATHER_ICON);
			}
		}
		return bitmap;
	}

	protected Bitmap getIconFromUccwAssets(String condition){
		Context context = getContext();
		String dir = getIconFileNameFromAssets(context, WEATHER_ICONS, condition);
		return MyBitmap.getBitmapFromFileOrAssets(context, dir, WIDTH_LIMIT, HEIGHT_LIMIT, dir, true, getSkinEntry().getPkgName());

	}


	protected boolean isGetFromAssets() {
		return isExternalAssetsSkin() || getImageAddress().equals(";;;;;");
	}

	protected Bitmap getIconFromSDCard(String condition) {
		String dir = getIconFileFromSDCard(condition);

		return MyBitmap.getBitmapFromFileOrAssets(getContext(), dir, WIDTH_LIMIT, HEIGHT_LIMIT, null, false, getSkinEntry().getPkgName());
	}
	/**
	 * Try with
	 * 1. The given Condition
	 * 2. Equivalent Condition
	 * 3. DEFAULT_WEATHER_ICON,
	 * 4. clear
	 * 5. sunny
	 * @param condition
	 * @return File for which exists
	 */
	public String getIconFileFromSDCard(String condition) {

		// Paths from both folder helpers end in a separator, so appending a name and .png gives a
		// file inside the folder.
		String folderPath = getAbsoluteWeatherFolder();
		File folder = new File(folderPath);
		if (!folder.exists()) {
			// If the image address is not an existing folder, it is treated as a name under
			// AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH.
			folderPath = makeAbsoluteWeatherFolder();
		}




		File file = new File(folderPath + condition + PNG);
		if(!file.exists())
		{
			// For a stored condition of light rain, this second probe is rain.png, taken from the
			// alias table.
			file = new File(folderPath + WeatherConditionsMap.getEquivalentWeatherCondition(condition) + PNG);
			if(!file.exists())
			{
				file = new File(folderPath + DEFAULT_WEATHER_ICON + PNG);
				if(!file.exists())
				{
					file = new File(folderPath + CLEAR + PNG);
					if(!file.exists())
					{
						file = new File(folderPath + SUNNY + PNG);
						if(!file.exists())
						{
							return null;
						}
					}
				}
			}
		}
		return file.toString();
	}

	protected Bitmap getIconFromAssets(String condition) {
		Context context = getContextBasedOnSkinType();
		// External-asset skins keep their icons in the folder named by the image address; other
		// skins use weather_icons.
		String dir = getIconFileNameFromAssets(context,isExternalAssetsSkin()? getImageAddress():
						WEATHER_ICONS, condition);
		if (dir == null) {
			return null;
		}
		return MyBitmap.getBitmapFromFileOrAssets(context, dir, WIDTH_LIMIT, HEIGHT_LIMIT,
				dir, true, getSkinEntry().getPkgName());
	}

	/**
	 * Try with
	 * 1. The given Condition
	 * 2. Equivalent Condition
	 * 3. DEFAULT_WEATHER_ICON,
	 * 4. clear
	 * 5. sunny
	 * @param context
	 * @param folder
	 * @param condition
	 * @return null if none exists
	 */
	public String getIconFileNameFromAssets(Context context, String folder,
			String condition) {

		// Each miss replaces condition with the next candidate, so the returned path names the
		// first one that exists: for scattered showers with only rain.png present, the result is
		// folder/rain.png.
		if (isAssetMissing(context, folder, condition))
		{
			condition = WeatherConditionsMap.getEquivalentWeatherCondition(condition);
			if(isAssetMissing(context, folder, condition))
			{
				condition = DEFAULT_WEATHER_ICON;
				if (isAssetMissing(context, folder, condition))
				{
					condition = CLEAR;
					if (isAssetMissing(context, folder, condition))
					{
						condition = SUNNY;
						if (isAssetMissing(context, folder, condition))
						{
							return null;
						}
					}
				}
			}
		}

		return folder + File.separator + condition + PNG;
	}

	private static boolean isAssetMissing(Context context, String folder,
			String condition) {
		return !Utility.isFileExistsInAssets(context, folder, condition + PNG);
	}

	protected String getAbsoluteWeatherFolder()
	{
		return getImageAddress() + File.separator;
	}

	protected String makeAbsoluteWeatherFolder() {
		return AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH + getImageAddress() +
				File.separator;
	}

	@Override
	public void addResourceAddress(ArrayList<String> addressList){
		// Only the unprefixed folder is checked; when it does not exist, the prefixed path is
		// added without checking it.
		if (new File(getAbsoluteWeatherFolder()).exists()) {
			addressList.add(getAbsoluteWeatherFolder());
		}
		else{
			addressList.add(makeAbsoluteWeatherFolder());
		}
	}

	@Override
	public Help getHelp() {

		String message = "Weather icons location: "
				+ UccwFileUtils.getWeatherFolder()
				+ "/your_folder\n...........\n\n"
				+ getResourceString(2131231385) + "\n\n"
				+ super.getHelp().getMessage();

		return new Help(getResourceString(2131231250)
				,message);

	}

	@Override
	public String toString() {
		return getResourceString(0);
	}

	@Override
	public boolean isUpdateRequired(int level) {
		// Adds level 2 to whatever levels the superclass already accepts.
		return super.isUpdateRequired(level) || level == 2;
	}

}
