/*
 * A mutable holder of four doubles with plain getters and setters and a toString that lists all
 * four. CurrentWeatherModel and NewDayForecast both use it, so a change here reaches both.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

/**
 * The "main" block of a response: temperatures in the requested units and humidity in percent.
 */
public class Main implements ProguardObfuscationSafe {
    private double temp;
    private double temp_min;
    private double temp_max;
    /**
     * Humidity is kept as a double although it is a percent, so a reading of 65 is stored as 65.0.
     */
    private double humidity;

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public double getTemp_min() {
        return temp_min;
    }

    public void setTemp_min(double temp_min) {
        this.temp_min = temp_min;
    }

    public double getTemp_max() {
        return temp_max;
    }

    public void setTemp_max(double temp_max) {
        this.temp_max = temp_max;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    @NonNull
    @Override
    public String toString() {
        return "Main{temp=" + temp + ", temp_min=" + temp_min + ", temp_max=" + temp_max
                + ", humidity=" + humidity + '}';
    }
}
