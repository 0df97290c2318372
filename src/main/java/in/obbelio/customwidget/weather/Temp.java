/*
 * Minimum and maximum temperature of one forecast day, read by WeatherDataPersister into the
 * matching min and max fields of MyWeather.
 */
package in.obbelio.customwidget.weather;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

public class Temp implements ProguardObfuscationSafe {
    private double min;

    private double max;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    @NonNull
    @Override
    public String toString() {
        return "Temp{" +
                "min=" + min +
                ", max=" + max +
                '}';
    }
}
