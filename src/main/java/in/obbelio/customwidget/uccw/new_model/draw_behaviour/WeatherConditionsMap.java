/*
 * Turns a weather condition name into the base file name of an icon. The name is lowercased,
 * common phrases are replaced through a synonym table, and the code checks whether
 * "<pack>/<name>.png" exists. If it does not, a keyword search on the original lowercased name
 * picks a broader group. The two public entry points differ only in where existence is checked: a
 * pack id through the resource getter, or a path inside the UCCW assets. Null input gives null.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.resource_getter.ResourceGetter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WeatherConditionsMap {

    /**
     * Keywords matched as substrings by the fallback. Partial words such as "flurr" and "freez"
     * also match "flurries" and "freezing".
     */
    public static final String TORNADO = "tornado";
    public static final String RAIN = "rain";
    public static final String CLOUDY = "cloudy";
    public static final String SLEET = "sleet";
    public static final String SNOW = "snow";
    public static final String HAZE = "haze";
    public static final String MIST = "mist";
    public static final String FOG = "fog";
    public static final String DUST = "dust";
    public static final String HURRICANE = "hurricane";
    public static final String THUNDERSTORMS = "thunderstorms";
    public static final String DRIZZLE = "drizzle";
    public static final String SHOWER = "shower";
    public static final String FLURR = "flurr";
    public static final String FREEZ = "freez";
    public static final String CLEAR = "clear";
    public static final String HOT = "hot";
    public static final String COLD = "cold";
    public static final String STORM = "storm";
    public static final String THUNDER = "thunder";
    public static final String HAIL = "hail";
    public static final String WINDY = "windy";
    public static final String SMOKE = "smoke";
    public static final String CLOUD = "cloud";
    public static final String PARTLY_CLOUDY = "partly cloudy";


    @NonNull
    private static Map<String, String> synonymMap = new HashMap<>();
    static {
        synonymMap.put("tornado", "thunderstorms");
        synonymMap.put("tropical storm", "thunderstorms");
        synonymMap.put("hurricane", "thunderstorms");
        synonymMap.put("severe thunderstorms", "thunderstorms");
        synonymMap.put("thundershowers", "thunderstorms");
        synonymMap.put("isolated thundershowers", "thunderstorms");
        synonymMap.put("isolated thunderstorms", "thunderstorms");
        synonymMap.put("scattered thunderstorms", "thunderstorms");
        synonymMap.put("drizzle", "rain");
        synonymMap.put("light rain", "rain");
        synonymMap.put("freezing rain", "rain");
        synonymMap.put("showers", "rain");
        synonymMap.put("mixed rain and hail", "rain");
        synonymMap.put("scattered showers", "rain");
        synonymMap.put("hail", "rain");
        synonymMap.put("sleet", "rain");
        synonymMap.put("snow flurries", "snow");
        synonymMap.put("light snow showers", "snow");
        synonymMap.put("blowing snow", "snow");
        synonymMap.put("scattered snow showers", "snow");
        synonymMap.put("heavy snow", "snow");
        synonymMap.put("snow showers", "snow");
        synonymMap.put("cold", "snow");
        synonymMap.put("mixed rain and snow", "snow");
        synonymMap.put("mixed rain and sleet", "snow");
        synonymMap.put("mixed snow and sleet", "snow");
        synonymMap.put("freezing drizzle", "snow");
        synonymMap.put("dust", "haze");
        synonymMap.put("fog", "haze");
        synonymMap.put("foggy", "haze");
        synonymMap.put("smoky", "haze");
        synonymMap.put("blustery", "haze");
        synonymMap.put(PARTLY_CLOUDY, CLOUDY);
        synonymMap.put("mostly cloudy", CLOUDY);
    }

    public static String getEquivalentWeatherCondition(@NonNull ResourceGetter resourceGetter,
                                                @Nullable String conditionName, String iconPackId) {

        if (conditionName == null){
            return null;
        }

        // The synonym keys are all lowercase, so input like "Light Rain" must be lowercased to
        // match.
        String newConditionName = conditionName.toLowerCase();

        String newConditionName1 = synonymMap.get(newConditionName);

        // A phrase missing from the table keeps its lowercased form, e.g. "Sunny" stays "sunny".
        if (newConditionName1 != null){
            newConditionName = newConditionName1;
        }

        // Checks for the icon file in the pack, e.g. pack "packA" with "rain" checks
        // "packA/rain.png".
        if (!resourceGetter
                .isResourceExists(iconPackId + File.separator + newConditionName + ".png")){

            // The fallback runs on the original lowercased name, not on the synonym result, and
            // its result is not checked for existence again.
            newConditionName = pickFallbackCondition(conditionName.toLowerCase(), newConditionName);
        }

        return newConditionName;

    }

    /**
     * The first matching group wins, so order matters: "thundershowers" becomes thunderstorms
     * before rain is tested, and "freezing drizzle" becomes snow through "freez" before drizzle is
     * tested. "clear" becomes "sunny". If nothing matches, the name passed in is returned
     * unchanged, e.g. "mostly sunny" stays "mostly sunny".
     */
    private static String pickFallbackCondition(@NonNull String conditionName, String newConditionName) {
        if (conditionName.contains(THUNDERSTORMS) || conditionName.contains(STORM) ||
                conditionName.contains(THUNDER)){
            newConditionName = THUNDERSTORMS;
        } else if (conditionName.contains(SNOW) || conditionName.contains(SLEET) ||
                conditionName.contains(FLURR) || conditionName.contains(FREEZ)){
            newConditionName = SNOW;
        } else if (conditionName.contains(RAIN) || conditionName.contains(SHOWER) ||
                conditionName.contains(DRIZZLE)){
            newConditionName = RAIN;
        } else if (conditionName.contains(HAZE) || conditionName.contains(DUST) ||
                conditionName.contains(FOG) || conditionName.contains(SMOKE)){
            newConditionName = HAZE;
        } else if (conditionName.contains(CLOUD)){
            newConditionName = CLOUDY;
        } else if (conditionName.contains(CLEAR)){
            newConditionName = "sunny";

        }
        return newConditionName;
    }

    /**
     * Same steps as getEquivalentWeatherCondition, but existence is checked inside the UCCW assets
     * under the given icon pack path.
     */
    @Nullable
    public static String getEquivalentWeatherConditionForUccwAssets(@NonNull ResourceGetter resourceGetter,
                                                                    @Nullable String conditionName,
                                                                    String uccwAssetsWeatherIconPackPath) {
        if (conditionName == null){
            return null;
        }
        String newConditionName = conditionName.toLowerCase();

        String newConditionName1 = synonymMap.get(newConditionName);
        if (newConditionName1 != null){
            newConditionName = newConditionName1;
        }

        if (!resourceGetter.isResourceExistsInUccwAssets(
                uccwAssetsWeatherIconPackPath + File.separator + newConditionName + ".png")){

            // If the icon is missing, the same keyword fallback applies, e.g. "Heavy Snow" maps to
            // "snow" and, if "snow.png" is missing, the fallback returns "snow" again.
            newConditionName = pickFallbackCondition(conditionName.toLowerCase(), newConditionName);

        }

        return newConditionName;
    }
}
