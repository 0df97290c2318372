/*
 * Holds one current-conditions response, filled from JSON through these setters by the reader in
 * OWMWeatherInfo.updateWeather. WeatherDataPersister then copies sunrise, sunset, temperature,
 * humidity, wind speed and the first condition out of it into MyWeather.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

public class CurrentWeatherModel implements ProguardObfuscationSafe {
    private Sys sys;

    /**
     * WeatherDataPersister reads only element 0 without a check, so an empty or missing array
     * makes it throw.
     */
    private Weather[] weather;

    /**
     * Passed to OpenWeatherMapHelper.getWeatherForecastUrl as the city id, so the forecast request
     * depends on this value being read correctly first.
     */
    private long id;

    private long dt;

    private Main main;

    private Wind wind;

    public Sys getSys() {
        return sys;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
    }

    public Weather[] getWeather() {
        return weather;
    }

    public void setWeather(Weather[] weather) {
        this.weather = weather;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public Wind getWind() {
        return wind;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

    @Override
    @NonNull
    public String toString() {
        return "CurrentWeatherModel{" +
                "sys=" + sys +
                ", weather=" + Arrays.toString(weather) +
                ", id=" + id +
                ", dt=" + dt +
                ", main=" + main +
                ", wind=" + wind +
                '}';
    }
}
