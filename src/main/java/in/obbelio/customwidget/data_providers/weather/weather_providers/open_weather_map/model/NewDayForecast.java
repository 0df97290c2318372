/*
 * One forecast entry, built from the same Main and Weather types as the current-weather model plus
 * its time; the accessors only read and write fields.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

/**
 * One entry of the forecast list: its time (dt, seconds since the epoch), temperatures and
 * conditions.
 */
public class NewDayForecast implements ProguardObfuscationSafe {
    /**
     * dt is in seconds, so it is multiplied by 1000 before use with millisecond clocks; for
     * example 3600 becomes 3600000 ms.
     */
    private long dt;
    private Main main;
    private Weather[] weather;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public Main getMain() {
        return main;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public Weather[] getWeather() {
        return weather;
    }

    public void setWeather(Weather[] weather) {
        this.weather = weather;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null weather array instead of throwing.
        return "NewDayForecast{dt=" + dt + ", main=" + main + ", weather=" + Arrays.toString(weather) + '}';
    }
}
