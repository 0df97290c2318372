/*
 * Reduces free-form weather condition text to one of five canonical names (thunderstorms, rain,
 * snow, haze or cloudy), or to null when nothing matches. The text is lowercased and looked up
 * exactly in an alias table; only if that fails is it tested for keyword substrings in a fixed
 * priority order. WeatherConditionsIconObject uses the result as its second choice of icon file
 * name.
 */
package in.obbelio.customwidget.object;

import java.util.HashMap;
import java.util.Map;

public class WeatherConditionsMap {

    public static final String CLOUD = "cloud";
    public static final String CLOUDY = "cloudy";

    public static final String COLD = "cold";
    public static final String DRIZZLE = "drizzle";

    public static final String DUST = "dust";

    public static final String FLURR = "flurr";
    public static final String FOG = "fog";
    public static final String FREEZ = "freez";
    public static final String HAIL = "hail";
    public static final String HAZE = "haze";
    public static final String HOT = "hot";
    public static final String HURRICANE = "hurricane";
    public static final String MIST = "mist";
    public static final String PARTLY_CLOUDY = "partly cloudy";
    public static final String RAIN = "rain";
    public static final String SHOWER = "shower";
    public static final String SLEET = "sleet";
    public static final String SMOK = "smok";
    public static final String SNOW = "snow";
    public static final String STORM = "storm";
    public static final String THUNDER = "thunder";
    public static final String THUNDERSTORMS = "thunderstorms";
    public static final String TORNADO = "tornado";
    public static final String WINDY = "windy";
    public static final String CLEAR = "clear";

    /**
     * Static, but rebuilt from scratch on every call before it is read, so it always holds the
     * same fixed set of aliases.
     */
    private static Map<String, String> conditionAliases;

    public static String getEquivalentWeatherCondition(String condition) {

        if (condition == null) {

            return null;
        }

        condition = condition.toLowerCase();

        conditionAliases = new HashMap<String, String>();

        conditionAliases.put(TORNADO, THUNDERSTORMS);
        conditionAliases.put("tropical storm", THUNDERSTORMS);
        conditionAliases.put(HURRICANE, THUNDERSTORMS);
        conditionAliases.put("severe thunderstorms", THUNDERSTORMS);
        conditionAliases.put("thundershowers", THUNDERSTORMS);
        conditionAliases.put("isolated thundershowers", THUNDERSTORMS);
        conditionAliases.put("isolated thunderstorms", THUNDERSTORMS);
        conditionAliases.put("scattered thunderstorms", THUNDERSTORMS);

        // Exact aliases take precedence over the keyword rules: freezing rain maps to rain here,
        // though the keyword rules would send it to snow, because freez is tested before rain.
        conditionAliases.put(DRIZZLE, RAIN);
        conditionAliases.put("light rain", RAIN);
        conditionAliases.put("freezing rain", RAIN);
        conditionAliases.put("showers", RAIN);
        conditionAliases.put("mixed rain and hail", RAIN);
        conditionAliases.put("scattered showers", RAIN);
        conditionAliases.put(HAIL, RAIN);
        conditionAliases.put(SLEET, RAIN);

        conditionAliases.put("snow flurries", SNOW);
        conditionAliases.put("light snow showers", SNOW);
        conditionAliases.put("blowing snow", SNOW);
        conditionAliases.put("scattered snow showers", SNOW);
        conditionAliases.put("heavy snow", SNOW);
        conditionAliases.put("snow showers", SNOW);
        // cold contains none of the keywords, so only this alias maps it to snow.
        conditionAliases.put(COLD, SNOW);
        conditionAliases.put("mixed rain and snow", SNOW);
        conditionAliases.put("mixed rain and sleet", SNOW);
        conditionAliases.put("mixed snow and sleet", SNOW);
        conditionAliases.put("freezing drizzle", SNOW);

        conditionAliases.put(DUST, HAZE);
        conditionAliases.put(FOG, HAZE);
        conditionAliases.put("foggy", HAZE);
        conditionAliases.put("smoky", HAZE);
        // blustery has no keyword either and reaches haze only through this entry.
        conditionAliases.put("blustery", HAZE);

        conditionAliases.put(PARTLY_CLOUDY, CLOUDY);
        conditionAliases.put("mostly cloudy", CLOUDY);

        String cond = conditionAliases.get(condition);

        if (cond != null) {

            return cond;
        } else {

            // Order decides mixed text: rain and snow showers matches no alias, contains snow, and
            // becomes snow before the rain test is reached, while any text containing storm
            // becomes thunderstorms first.
            if (condition.contains(THUNDERSTORMS) ||
                    condition.contains(STORM) ||
                    condition.contains(THUNDER)) {

                return THUNDERSTORMS;
            } else if (condition.contains(SNOW) ||
                    condition.contains(SLEET) ||
                    condition.contains(FLURR) ||
                    condition.contains(FREEZ)) {

                return SNOW;
            } else if (condition.contains(RAIN) ||
                    condition.contains(SHOWER) ||
                    condition.contains(DRIZZLE)) {

                return RAIN;
            } else if (condition.contains(HAZE) ||
                    condition.contains(DUST) ||
                    condition.contains(FOG) ||
                    condition.contains(SMOK)) {

                return HAZE;
            } else if (condition.contains(CLOUD)) {

                return CLOUDY;
            } else {

                // Text with no alias or keyword, such as sunny or clear, yields null, and the icon
                // lookups then fall through to their later candidates.
                return null;
            }
        }
    }
}
