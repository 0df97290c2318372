/*
 * Each field holds one block of the response, with Sys and Wind nested here and Main and Weather
 * as separate types. The accessors only read and write fields and run no checks, so numbers never
 * set stay 0 and blocks never set stay null. Main and Weather are shared with the forecast
 * entries, so a change to them reaches both models.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

import java.util.Arrays;

/**
 * Current-weather response: the city id (which the forecast request uses), sun times (seconds
 * since the epoch), temperatures, conditions and wind.
 */
public class CurrentWeatherModel implements ProguardObfuscationSafe {
    private long id;
    private Sys sys;
    private Main main;
    private Weather[] weather;
    private Wind wind;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Sys getSys() {
        return sys;
    }

    public void setSys(Sys sys) {
        this.sys = sys;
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

    public Wind getWind() {
        return wind;
    }

    public void setWind(Wind wind) {
        this.wind = wind;
    }

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints each Weather through its own toString, and prints "null" for a
        // null array rather than throwing.
        return "CurrentWeatherModel{id=" + id + ", sys=" + sys + ", main=" + main
                + ", weather=" + Arrays.toString(weather) + ", wind=" + wind + '}';
    }

    /**
     * Both times stay 0 when the block carries none, so a 0 here means no value was set rather
     * than a real time.
     */
    public static class Sys implements ProguardObfuscationSafe {
        private long sunrise;
        private long sunset;

        public long getSunrise() {
            return sunrise;
        }

        public void setSunrise(long sunrise) {
            this.sunrise = sunrise;
        }

        public long getSunset() {
            return sunset;
        }

        public void setSunset(long sunset) {
            this.sunset = sunset;
        }

        @NonNull
        @Override
        public String toString() {
            return "Sys{sunrise=" + sunrise + ", sunset=" + sunset + '}';
        }
    }

    public static class Wind implements ProguardObfuscationSafe {
        /**
         * Only the speed is kept in this block; the class holds no other wind value.
         */
        private double speed;

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        @NonNull
        @Override
        public String toString() {
            return "Wind{speed=" + speed + '}';
        }
    }
}
