/*
 * Shows a weather condition as text and can swap it for user-defined wording read from a JSON
 * custom-text file. getPreferenceText uses the superclass text as a lookup key and reads the file
 * either from the skin's assets or from disk. Any read or parse failure leaves the plain condition
 * text in place. The file path is saved in the widget JSON, rewritten when resources move and
 * reported as a resource. Each draw also asks for weather data to be refreshed when it is stale.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.file_io.FileIO;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.WeatherConditionsCommand;
import in.obbelio.utility.AddressVerifier;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MalformedJsonException;
import in.obbelio.utility.UccwUtils;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WeatherConditionsObject extends PreferenceTextObject {

	private String customTextFilePath = ";";
	private ArrayList<CustomText> customTexts;
	
	public static final int MAX_LINES_TO_READ_FOR_WEATHER_CONDITIONS = 144;
	
	public WeatherConditionsObject(int serialNo, TextPaint paint,
			Context context, String prefix, String keyForSuffix,
			SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(serialNo, paint, context, prefix, keyForSuffix, skinEntry, oldWidgetInfo);
	}

	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Runs after the superclass has drawn, so every redraw of this object also checks whether
		// weather data is stale.
		UccwUtils.updateWeatherDataIfStale(getContext(), false);
	}
	
	@Override
	protected String getPreferenceText() {
		// Falls back to the superclass text when no entry matches or a match joins to an empty
		// string. For example, an entry "rain" whose four values are "Wet", "", "", "" turns
		// "Rain" into "Wet".
		String weatherCondition = getTextFromCustomFile(super
				.getPreferenceText());
		if (weatherCondition == null || weatherCondition.isEmpty())
			weatherCondition = super.getPreferenceText();
		return weatherCondition;
	}
	
	/**
	 * External-asset skins always read through the skin's AssetManager; other skins read from disk
	 * only when the path exists. A null key throws NullPointerException at toLowerCase, and that
	 * exception is caught here, so the key comes back unchanged.
	 */
	private String getTextFromCustomFile(String weatherCondition) {
		try {
			InputStream inputStream;
			if (isExternalAssetsSkin()) {
				AssetManager assetManager = getContextBasedOnSkinType()
						.getAssets();
				inputStream = new FileIO().getInputStreamFromAssetsFor(
						getCustomTextFilePath(), assetManager);
				weatherCondition = findCustomText(weatherCondition,
						inputStream);
			} else if (new File(getCustomTextFilePath()).exists()) {
				inputStream = new FileIO()
						.getInputStreamFor(getCustomTextFilePath());
				weatherCondition = findCustomText(weatherCondition,
						inputStream);
			}
		} catch (NullPointerException e) {
		} catch (MalformedJsonException e) {
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (IndexOutOfBoundsException e) {
		}
		return weatherCondition;
	}

	private String findCustomText(String weatherCondition,
			InputStream inputStream) throws IOException {
		// The whole file is parsed again on every lookup, and the customTexts field is replaced
		// with the newest result.
		customTexts = new CustomTextJson()
				.readJsonStreamForCustomText(inputStream);

		for (CustomText customText : customTexts) {
			// The match ignores case, and only the first matching id is used because of the break.
			if (customText.getIdName().toLowerCase()
					.equals(weatherCondition.toLowerCase())) {

				weatherCondition = customText.getValue()
						+ customText.getValue1() + customText.getValue2()
						+ customText.getValue3();
				break;
			}
		}
		return weatherCondition;
	}
	
	public String getCustomTextFilePath() {
		return customTextFilePath;
	}

	public void setCustomTextFilePath(String customTextFilePath) {
		this.customTextFilePath = customTextFilePath;
	}

	
	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		super.writeJson(writer);
		writer.name("customTextFilePath").value(customTextFilePath);
	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		// A JSON null for this key is passed to the superclass handler and does not replace the
		// stored path.
		if (name.equals("customTextFilePath") && reader.peek()!=JsonToken.NULL){
			customTextFilePath = reader.nextString();
		} else {
			super.readJson(reader, name);
		}
	}
	
	@Override
	public void correctResourceAddress(String oldResourceFilePath) {
		super.correctResourceAddress(oldResourceFilePath);
		// replaceFirst treats oldResourceFilePath as a regular expression and replaces only its
		// first match.
		customTextFilePath = customTextFilePath.replaceFirst(oldResourceFilePath, AppConstants.EXTERNAL_STORAGE_PATH);
	}
	
	@Override
	public void updateResourceAddressesForNewLocations(String newResourceFilePath){
		super.updateResourceAddressesForNewLocations(newResourceFilePath);
		customTextFilePath = Utility.getNewAddress(newResourceFilePath, customTextFilePath);
	}
	
	@Override
	public void addResourceAddress(ArrayList<String> resourceAddresses) {
		super.addResourceAddress(resourceAddresses);
		// The path is listed only when AddressVerifier accepts it.
		if(AddressVerifier.hasAddress(customTextFilePath, 2))
			resourceAddresses.add(customTextFilePath);
	}
	
	@Override
	public int getTabCounter(){
		// Adds one editor tab on top of those the superclass provides.
		return super.getTabCounter()+1;
	}
	
	@Override
	public boolean isUpdateRequired(int updateType){
		// Update type 2 always asks for an update, whatever the superclass answers.
		return super.isUpdateRequired(updateType) || updateType == 2;
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment parent) {
		List<CommandInfoWithHint> commands = super.getCommandInfos(parent);
		// The weather-condition commands are appended after the superclass commands, so they
		// appear last.
		commands.addAll(new WeatherConditionsCommand(this, parent).getCommandInfos());
		return commands;
	}
}
