/*
 * A plain holder for one condition entry: main is set and read only through the accessor pair, and
 * toString prints it, so a null shows as main=null.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

/**
 * One condition of a response ("weather" array entry); main is the condition group, e.g. "Rain".
 */
public class Weather implements ProguardObfuscationSafe {
    private String main;

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    @NonNull
    @Override
    public String toString() {
        return "Weather{main=" + main + '}';
    }
}
