/*
 * Wraps the daily forecast array read from JSON. WeatherDataPersister indexes entries 0 to 4, so a
 * list of fewer than five entries makes it throw.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

public class WeatherForecastModel implements ProguardObfuscationSafe {
    private DayForecast[] list;

    public DayForecast[] getList() {
        return list;
    }

    public void setList(DayForecast[] list) {
        this.list = list;
    }

    @NonNull
    @Override
    public String toString() {
        return "WeatherForecastModel{" +
                "list=" + Arrays.toString(list) +
                '}';
    }
}
