/*
 * Carries an array of forecast entries, filled either from a parsed response or through setList
 * with one entry per day. getList returns the array itself, not a copy, and toString prints null
 * when no list was set.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

public class NewWeatherForecastModel implements ProguardObfuscationSafe{
    private NewDayForecast[] list;

    public NewDayForecast[] getList() {
        return list;
    }

    public void setList(NewDayForecast[] list) {
        this.list = list;
    }

    @NonNull
    @Override
    public String toString() {
        return "NewWeatherForecastModel{" +
                "list=" + Arrays.toString(list) +
                '}';
    }
}
