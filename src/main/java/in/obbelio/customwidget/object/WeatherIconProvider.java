/*
 * Chooses an icon name from a list by priority, where each later match overrides an earlier one.
 * In default mode only default_weather_icon or the exact condition from defaultModeIcons can be
 * returned. Otherwise the order from lowest to highest is sunny, clear, default_weather_icon, then
 * the exact condition. The result is null when nothing matches.
 */
package in.obbelio.customwidget.object;

import java.util.List;

public class WeatherIconProvider {
	
	protected static final String CLEAR = "clear";
	protected static final String SUNNY = "sunny";
	protected static final String DEFAULT_WEATHER_ICON = "default_weather_icon";
	
	private List<String> defaultModeIcons;
	private List<String> availableIcons;
	private boolean defaultMode;
	
	public WeatherIconProvider(List<String> defaultModeIcons, List<String> availableIcons) {
		this.defaultModeIcons = defaultModeIcons;
		this.availableIcons = availableIcons;
	}
	
	public String get(String weatherCondition) {
		String icon = null;
		
		if (defaultMode) {
			if (defaultModeIcons.contains(DEFAULT_WEATHER_ICON))
				icon = DEFAULT_WEATHER_ICON;
			if (defaultModeIcons.contains(weatherCondition))
				icon = weatherCondition;
			return icon;
		}
		
		// For example, with availableIcons ["sunny","clear"] and the condition "rain", the result
		// is "clear".
		if (availableIcons != null) {
			if (availableIcons.contains(SUNNY))
				icon = SUNNY;
			if (availableIcons.contains(CLEAR))
				icon = CLEAR;
			
			if (availableIcons.contains(DEFAULT_WEATHER_ICON))
				icon = DEFAULT_WEATHER_ICON;
			
			if (availableIcons.contains(weatherCondition))
				icon = weatherCondition;
		}
		
		return icon;
	}
	public void setDefaultMode(boolean defaultMode) {
		this.defaultMode = defaultMode;
	}
}
