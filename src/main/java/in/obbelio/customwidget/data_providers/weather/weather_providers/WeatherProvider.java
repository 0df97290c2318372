/*
 * Declares the provider type that GoogleSearchWeatherProvider implements; it has no members.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers;

public interface WeatherProvider {
}
