package in.obbelio.customwidget.data_providers.weather.weather_providers;

/**
 * Common type of the weather data sources.
 */
public interface WeatherService {
}
