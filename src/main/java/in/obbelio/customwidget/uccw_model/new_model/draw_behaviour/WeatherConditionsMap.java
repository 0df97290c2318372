/*
 * Maps a weather condition name to the name of the image that should represent it. Both lookup
 * methods lowercase the condition and replace it through the equivalentConditions table when it
 * has an entry. They then check whether "<basePath>/<name>.png" exists: one checks files via
 * fileExists, the other checks assets via isAssetPresent. If that image is absent,
 * getWeatherCategory reduces the lowercased original condition, by substring matching, to one of
 * six broad names. When nothing matches, it returns the table's result. The table is a static
 * mutable HashMap filled once in a static initializer.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.resource_getter.ResourceGetter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Some weather conditions are similar to others. Replace such condition names with one of the
 * names mapped here.
 **/

public class WeatherConditionsMap {

    /**
     * Keys are lowercase, so callers must lowercase a condition before looking it up. The map is
     * public and mutable, so an entry added anywhere affects every lookup.
     */
    @NonNull
    public static Map<String, String> equivalentConditions = new HashMap<>();

    static {
        // Every value here is one of five names: thunderstorms, rain, snow, haze or cloudy. Each
        // is meant to match an image file named the same way.
        equivalentConditions.put("tornado", "thunderstorms");
        equivalentConditions.put("tropical storm", "thunderstorms");
        equivalentConditions.put("hurricane", "thunderstorms");
        equivalentConditions.put("severe thunderstorms", "thunderstorms");
        equivalentConditions.put("thundershowers", "thunderstorms");
        equivalentConditions.put("isolated thundershowers", "thunderstorms");
        equivalentConditions.put("isolated thunderstorms", "thunderstorms");
        equivalentConditions.put("scattered thunderstorms", "thunderstorms");
        equivalentConditions.put("drizzle", "rain");
        equivalentConditions.put("light rain", "rain");
        equivalentConditions.put("freezing rain", "rain");
        equivalentConditions.put("showers", "rain");
        equivalentConditions.put("mixed rain and hail", "rain");
        equivalentConditions.put("scattered showers", "rain");
        equivalentConditions.put("hail", "rain");
        equivalentConditions.put("sleet", "rain");
        equivalentConditions.put("snow flurries", "snow");
        equivalentConditions.put("light snow showers", "snow");
        equivalentConditions.put("blowing snow", "snow");
        equivalentConditions.put("scattered snow showers", "snow");
        equivalentConditions.put("heavy snow", "snow");
        equivalentConditions.put("snow showers", "snow");
        equivalentConditions.put("cold", "snow");
        equivalentConditions.put("mixed rain and snow", "snow");
        equivalentConditions.put("mixed rain and sleet", "snow");
        equivalentConditions.put("mixed snow and sleet", "snow");
        equivalentConditions.put("freezing drizzle", "snow");
        equivalentConditions.put("dust", "haze");
        equivalentConditions.put("fog", "haze");
        equivalentConditions.put("foggy", "haze");
        equivalentConditions.put("smoky", "haze");
        equivalentConditions.put("blustery", "haze");
        equivalentConditions.put("partly cloudy", "cloudy");
        equivalentConditions.put("mostly cloudy", "cloudy");
    }

    /**
     * The order of the checks settles overlaps, and matching is case-sensitive. For example,
     * "freezing rain" hits "freez" and returns snow, even though the table maps it to rain, and
     * "mixed rain and snow" returns snow before rain is tested.
     */
    public static String getWeatherCategory(@NonNull String condition, String equivalentCondition) {

        if (condition.contains("thunderstorms") || condition.contains("storm") || condition.contains("thunder")) {
            return "thunderstorms";
        } else if (condition.contains("snow")
                || condition.contains("sleet")
                || condition.contains("flurr")
                || condition.contains("freez")) {
            return "snow";
        } else if (condition.contains("rain")
                || condition.contains("shower")
                || condition.contains("drizzle")) {
            return "rain";
        } else if (condition.contains("haze")
                || condition.contains("dust")
                || condition.contains("fog")
                || condition.contains("smoke")) {
            return "haze";
        } else if (condition.contains("cloud")) {
            return "cloudy";
        } else if (condition.contains("clear")) {
            // Only this branch produces "sunny", which is not a value in the table.
            return "sunny";
        }

        // Conditions matching no keyword keep the table result. "windy", which has no entry, comes
        // back as "windy".
        return equivalentCondition;
    }

    /************
     *
     * This method returns equivalent weather condition name if current condition is similar to other
     *
     * @param condition current condition
     * @return equivalent condition
     */
    public static String getEquivalentWeatherCondition(@NonNull final ResourceGetter getter,
                                                       @Nullable final String condition, String basePath) {
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherConditionsMap.getEquivalentWeatherCondition " + condition);
        // The table key and the substring checks both work on this lowercased form.
        String lowerCasePossibleCondition = condition.toLowerCase();
        String equivalentCondition = equivalentConditions.get(lowerCasePossibleCondition);
        if (equivalentCondition == null) {
            equivalentCondition = lowerCasePossibleCondition;
        }

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherConditionsMap.getEquivalentWeatherCondition: equivalentCondition " + equivalentCondition);
        // For example, basePath "icons" and condition "Light Rain" map to "rain", giving
        // "icons/rain.png". If that file is missing, getWeatherCategory("light rain", "rain")
        // still yields "rain".
        String path = basePath + File.separator + equivalentCondition + ".png";
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherConditionsMap.getEquivalentWeatherCondition: path " + path);
        // An existing image for the mapped name wins over the broad category.
        if (!getter.fileExists(path)) {
            return getWeatherCategory(lowerCasePossibleCondition, equivalentCondition);
        } else {
            return equivalentCondition;
        }
    }

    @Nullable
    public static String getEquivalentWeatherConditionForUccwAssets(@NonNull final ResourceGetter getter,
                                                                    @Nullable final String condition, String basePath) {
        // This works like getEquivalentWeatherCondition, but it checks the app's assets instead of
        // files.
        String lowerCasePossibleCondition = condition.toLowerCase();
        String equivalentCondition = equivalentConditions.get(lowerCasePossibleCondition);
        if (equivalentCondition == null) {
            equivalentCondition = lowerCasePossibleCondition;
        }

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherConditionsMap.getEquivalentWeatherConditionForUccwAssets: " +
                "equivalentCondition " + equivalentCondition);

        String path = basePath + File.separator + equivalentCondition + ".png";
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherConditionsMap.getEquivalentWeatherConditionForUccwAssets: path " + path);
        // When the mapped asset is missing, the broad category is returned. The result is not
        // checked for an existing asset either.
        if (!getter.isAssetPresent(path)) {
            return getWeatherCategory(lowerCasePossibleCondition, equivalentCondition);
        } else {
            return equivalentCondition;
        }
    }
}
