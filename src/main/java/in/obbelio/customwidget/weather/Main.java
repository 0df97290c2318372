/*
 * Carries the temperature block of a current-weather response. OWMWeatherInfo requests metric
 * units, so these values arrive in metric, and MyWeather converts them only when it formats them
 * for display. WeatherDataPersister copies temp and humidity into MyWeather. temp_min and temp_max
 * keep underscore names, and their getter and setter names carry the same underscores.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

public class Main implements ProguardObfuscationSafe {
    private double temp;

    private double humidity;

    private double pressure;

    private double temp_min;

    private double temp_max;

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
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

    @Override
    @NonNull
    public String toString() {
        return "Main{" +
                "temp=" + temp +
                ", humidity=" + humidity +
                ", pressure=" + pressure +
                ", temp_min=" + temp_min +
                ", temp_max=" + temp_max +
                '}';
    }
}
