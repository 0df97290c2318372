/*
 * One entry of the daily forecast list: the day's minimum and maximum temperature in Temp,
 * condition entries, pressure, humidity and speed. WeatherDataPersister reads only temp and the
 * first weather element from each of the first five entries; within these files the remaining
 * fields are only printed by toString.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

public class DayForecast implements ProguardObfuscationSafe {
    private long dt;

    /**
     * A null Temp makes WeatherDataPersister throw when it reads min and max for this day.
     */
    private Temp temp;

    private double pressure;

    private double humidity;

    /**
     * Must hold at least one element, because WeatherDataPersister reads index 0 without a check.
     */
    private Weather[] weather;

    private double speed;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public void setTemp(Temp temp) {
        this.temp = temp;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public Weather[] getWeather() {
        return weather;
    }

    public void setWeather(Weather[] weather) {
        this.weather = weather;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    @NonNull
    public String toString() {
        return "DayForecast{" +
                "dt=" + dt +
                ", temp=" + temp +
                ", pressure=" + pressure +
                ", humidity=" + humidity +
                ", weather=" + Arrays.toString(weather) +
                ", speed=" + speed +
                '}';
    }
}
