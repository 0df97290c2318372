/*
 * Adds a weather_day integer to the image properties, read and written as JSON through its
 * accessors; this class does not check its range.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WeatherImageProperties extends ImageProperties {
    private int mWeatherDay;

    @JsonProperty("weather_day")
    public int getWeatherDay() {
        return mWeatherDay;
    }

    @JsonProperty("weather_day")
    public void setWeatherDay(int weatherDay) {
        mWeatherDay = weatherDay;
    }
}
