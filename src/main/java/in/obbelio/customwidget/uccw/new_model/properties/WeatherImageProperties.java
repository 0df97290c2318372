/*
 * Image properties with one extra integer, weather_day, which starts at 0 because no constructor
 * sets it.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WeatherImageProperties extends ImageProperties {

    private int weatherDay;

    @JsonProperty("weather_day")
    public int getWeatherDay() {
        return weatherDay;
    }

    @JsonProperty("weather_day")
    public void setWeatherDay(int weatherDay) {
        this.weatherDay = weatherDay;
    }
}
