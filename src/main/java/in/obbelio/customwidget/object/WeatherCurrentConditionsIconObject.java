/*
 * Picks the weather icon bitmap for a condition and uses night-folder icons while the current time
 * lies in the configured night period. Outside that period it delegates to the superclass day
 * lookups. Icons come either from assets (the external skin's image address or the built-in
 * weather_icons folder) or from the SD card. The SD card is tried under the image address first,
 * then under the app's weather folder. When nothing is found, the app's own assets are tried for
 * the condition and then for default_weather_icon.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.customview.TimePickerPreference;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.Utility;

import java.io.File;
import java.util.Calendar;

public class WeatherCurrentConditionsIconObject extends WeatherConditionsIconObject {
	
	public static final String NIGHT_FOLDER_NAME = "night";
	public static final String NIGHT_FOLDER = NIGHT_FOLDER_NAME + File.separator;
		
	public WeatherCurrentConditionsIconObject(
			int serialNo, TextPaint paint, Context context, String prefix,
			String keyForSuffix, SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(serialNo, paint, context, prefix, keyForSuffix, skinEntry, oldWidgetInfo);
	}
	
	@Override
	protected Bitmap getBitmap(String weatherCondition) {
		
		Bitmap iconBitmap = null;
		
		//condition--custom assets folder
		//condition--uccw assets folder
		//condition--sd folder
		if (isGetFromAssets()){
			// loadBitmap is the night check. It reads the clock and preferences on each call, and
			// getBitmap calls it up to three times.
			if (loadBitmap()){
				String path = null;
				// External skins keep night icons in a night subfolder of their image address.
				// Other skins use the built-in weather_icons/night folder.
				if (isExternalAssetsSkin())
					path = getIconFileNameFromAssets(null, getImageAddress()
							+ File.separator + NIGHT_FOLDER_NAME,
							weatherCondition);
				else
					path = getIconFileNameFromAssets(null, "weather_icons" + File.separator + NIGHT_FOLDER_NAME, weatherCondition);
				
				// path is null when neither the condition name nor its equivalent exists in the
				// chosen folder.
				iconBitmap = MyBitmap
						.getBitmapFromFileOrAssets(getContextBasedOnSkinType(),
								path, ImageObject.WIDTH_LIMIT,
								ImageObject.HEIGHT_LIMIT, path, true, getSkinEntry().getPkgName());
			}
			else {
				iconBitmap = getIconFromAssets(weatherCondition);
			}
					
		} else{
			if (Utility.isSDcardAvailable()){
				File bitmapFile = null;
				if (loadBitmap()){
					
					// If the image address has no night subfolder, the address is treated as a
					// name inside the app's weather folder.
					if (new File(getImageAddress() + File.separator + NIGHT_FOLDER).exists()){
						//selectedImageAddress/night
						
						bitmapFile = new File(getAbsoluteWeatherNightFolder()+weatherCondition+".png");
						if(!bitmapFile.exists()){
							// The candidates run from the exact name to the mapped equivalent,
							// then default_weather_icon, then clear. For example, for "rain", the
							// file rain.png is tried first, then the file for the equivalent name.
							bitmapFile = new File(getAbsoluteWeatherNightFolder()+WeatherConditionsMap.getEquivalentWeatherCondition(weatherCondition)+".png");
							if (!bitmapFile.exists()){
								bitmapFile = new File(getAbsoluteWeatherNightFolder()+"default_weather_icon"+".png");
								if (!bitmapFile.exists())
									bitmapFile = new File(getAbsoluteWeatherNightFolder()+"clear"+".png");
							}
						}
						
					} else {
						//uccw weather folder/selectedImageAddress/night
						
						bitmapFile = new File(getUCCWWeatherNightFolder()+weatherCondition+".png");
						if(!bitmapFile.exists()){
							bitmapFile = new File(getUCCWWeatherNightFolder()+WeatherConditionsMap.getEquivalentWeatherCondition(weatherCondition)+".png");
							if (!bitmapFile.exists()){
								bitmapFile = new File(getUCCWWeatherNightFolder()+"default_weather_icon"+".png");
								if (!bitmapFile.exists())
									bitmapFile = new File(makeAbsoluteWeatherFolder()+"clear"+".png");
							}
						}
					}
					// Only the last candidate chosen is loaded. If it is missing, iconBitmap stays
					// null and the asset fallback below runs.
					if (bitmapFile.exists())
						iconBitmap = MyBitmap.getBitmapFromFile(bitmapFile.toString(),
								ImageObject.WIDTH_LIMIT, ImageObject.HEIGHT_LIMIT);
					
				} else
					iconBitmap = getIconFromSDCard(weatherCondition);
			}
		}
		// The last resort reads the app's own assets through getContext, not the skin context. It
		// tries the condition first and then default_weather_icon, at night or day to match the
		// current period.
		if (iconBitmap==null) {
			if (loadBitmap())
				iconBitmap = getNightIconFromUccwAssets(weatherCondition);
			else
				iconBitmap = getIconFromUccwAssets(weatherCondition);
			if (iconBitmap==null){
				if (loadBitmap())
					iconBitmap = getNightIconFromUccwAssets("default_weather_icon");
				else
					iconBitmap = getIconFromUccwAssets("default_weather_icon");
			}
		}
		
		return iconBitmap;
	}
	
	/**
	 * Existence is checked and the bitmap is loaded with getContext().
	 */
	protected Bitmap getNightIconFromUccwAssets(String weatherCondition) {
		Context context = getContext();
		String path = getIconFileNameFromAssets(context, "weather_icons" + File.separator + NIGHT_FOLDER_NAME, weatherCondition);
		return MyBitmap
				.getBitmapFromFileOrAssets(context,
						path, ImageObject.WIDTH_LIMIT,
						ImageObject.HEIGHT_LIMIT, path, true, getSkinEntry().getPkgName());
	}
	
	/**
	 * Existence is checked with the given context, or getContextBasedOnSkinType() when it is
	 * null. Returns the folder path plus "<condition>.png", then tries
	 * the equivalent condition, and returns null if neither file exists.
	 */
	@Override
	public String getIconFileNameFromAssets(Context context, String iconFolderPath,
			String weatherCondition) {

		Context assetsContext = context != null ? context : getContextBasedOnSkinType();
		if (Utility.isFileExistsInAssets(assetsContext,
				iconFolderPath, weatherCondition + ".png")){
			return iconFolderPath + File.separator + weatherCondition + ".png";
		} else {
			
			String equivalentWeatherCondition = WeatherConditionsMap
					.getEquivalentWeatherCondition(weatherCondition);
			
			if (Utility.isFileExistsInAssets(assetsContext,
					iconFolderPath, equivalentWeatherCondition + ".png"))
				
				return iconFolderPath + File.separator
						+ equivalentWeatherCondition + ".png";
			else
				return null;
		}
	}

	/**
	 * Has no trailing separator, unlike getAbsoluteWeatherNightFolder, whose result is joined
	 * directly to a file name.
	 */
	protected String getAbsoluteWeatherNightFolderName() {
		return getImageAddress() + File.separator + "night";
	}

	protected String getAbsoluteWeatherNightFolder() {
		return getImageAddress() + File.separator + NIGHT_FOLDER;
	}
	
	protected String getUCCWWeatherNightFolder() {
		// Joins the image address directly onto the app weather folder path.
		return AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH + getImageAddress()
				+ File.separator + NIGHT_FOLDER;
	}
	
	// true while the current time lies within the configured night period
	private boolean loadBitmap() {
		// The defaults, 19:00 to 06:00, apply when the preferences hold no values.
		String nightStartString = getPrefs().getString("nightStartTime", "19:00");
		int nightStartHour = TimePickerPreference.getHour(nightStartString);
		int nightStartMinute = TimePickerPreference.getMinute(nightStartString);

		String nightEndString = getPrefs().getString("nightEndTime", "06:00");
		int nightEndHour = TimePickerPreference.getHour(nightEndString);
		int nightEndMinute = TimePickerPreference.getMinute(nightEndString);

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Handles a window within one day. For example, with 01:00–05:00, 03:xx is night. The
		// start minute itself is excluded because the test is minute > nightStartMinute.
		if (nightStartHour<=nightEndHour){
			if (hour > nightStartHour && hour < nightEndHour)
				return true;
			else if (hour == nightStartHour && minute > nightStartMinute)
				return true;
			else if (hour == nightEndHour && minute < nightEndMinute)
				return true;
			else
				return false;
		} else {
			// Handles a window that crosses midnight. With the defaults, 23:10 and 05:59 count as
			// night, while 19:00 and 06:00 do not, but 19:01 does.
			if (hour < nightEndHour)
				return true;
			else if (hour > nightStartHour)
				return true;
			else if (hour == nightStartHour && minute > nightStartMinute)
				return true;
			else if (hour == nightEndHour && minute < nightEndMinute)
				return true;
			else
				return false;
		}
	}
	
	@Override
	public boolean isUpdateRequired(int updateType){
		// Update type 2 always asks for an update, so the icon can change between day and night.
		return super.isUpdateRequired(updateType) || updateType == 2;
	}
}
