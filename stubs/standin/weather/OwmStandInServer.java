// Stand-in for the OpenWeatherMap web service (api.openweathermap.org/data/2.5) and for the web
// search results page the weather code falls back to, other programs that the app calls over HTTP.
// A small HTTP server on 127.0.0.1 that answers, from the cities it holds: the two requests
// OwmHelper builds -- "weather" (by q=city or by lat/lon) and "forecast" (by city id) -- in the
// units asked for, and "search?q=<city>+weather" with a results page carrying the weather box
// (wob_* elements, both units) that GoogleSearchWeatherProvider reads. Point the app at it with the
// "owm_api_url" (getBaseUrl()) and "weather_search_url" (getSearchUrl()) settings.
package standin.weather;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OwmStandInServer {

    /** One forecast entry: its time (seconds since the epoch), temperatures in Celsius and condition. */
    public static class Entry {
        public final long dt;
        public final double tempMin;
        public final double tempMax;
        public final String condition;

        public Entry(long dt, double tempMin, double tempMax, String condition) {
            this.dt = dt;
            this.tempMin = tempMin;
            this.tempMax = tempMax;
            this.condition = condition;
        }
    }

    /** A city the service knows: current weather (Celsius, m/s) and its forecast entries. */
    public static class City {
        public final long id;
        public final String name;
        public final double lat;
        public final double lon;
        public long sunrise;
        public long sunset;
        public double temp;
        public double humidity;
        public double windSpeed;
        public String condition;
        public final List<Entry> forecast = new ArrayList<>();

        public City(long id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private final List<City> cities = new ArrayList<>();
    private boolean owmAvailable = true;
    private final List<String> requests = new ArrayList<>();
    private ServerSocket serverSocket;
    private Thread thread;

    public synchronized void addCity(City city) {
        cities.add(city);
    }

    /** The request lines served so far, e.g. "/data/2.5/weather?q=...". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** While unavailable, the weather service answers every request with 503. */
    public synchronized void setOwmAvailable(boolean available) {
        owmAvailable = available;
    }

    public String getSearchUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/search";
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/data/2.5/";
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    serve(socket);
                } catch (IOException ignored) {
                }
            }
        }, "owm-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        int status = 404;
        String body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        String type = "application/json";
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        if (parts.length >= 2 && "GET".equals(parts[0])) {
            String target = parts[1];
            synchronized (this) {
                requests.add(target);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = parseQuery(q < 0 ? "" : target.substring(q + 1));
            // Any units value but "imperial", or none, gives Celsius and m/s here; OpenWeatherMap
            // answers in Kelvin unless units=metric or units=imperial is sent.
            boolean metric = !"imperial".equals(params.get("units"));
            String key = params.get("APPID");
            if (path.equals("/search")) {
                String query = params.get("q");
                City city = query == null || !query.endsWith(" weather") ? null
                        : findCity(java.util.Collections.singletonMap("q",
                        query.substring(0, query.length() - " weather".length())));
                if (city != null) {
                    status = 200;
                    body = searchPage(city);
                    type = "text/html";
                }
            } else if (!isOwmAvailable()) {
                status = 503;
                body = "{\"cod\":503,\"message\":\"service unavailable\"}";
            } else if (key == null || key.isEmpty()) {
                status = 401;
                body = "{\"cod\":401,\"message\":\"Invalid API key\"}";
            } else if (path.endsWith("/weather")) {
                // Only q or lat/lon find a city here; OpenWeatherMap also takes id and zip.
                City city = findCity(params);
                if (city != null) {
                    status = 200;
                    body = currentWeatherJson(city, metric);
                }
            } else if (path.endsWith("/forecast")) {
                // Only id finds a forecast here, and every held entry is returned; OpenWeatherMap
                // also takes q or lat/lon and a cnt limit.
                City city = findCityById(params.get("id"));
                if (city != null) {
                    status = 200;
                    body = forecastJson(city, metric);
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private synchronized boolean isOwmAvailable() {
        return owmAvailable;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private synchronized City findCity(Map<String, String> params) {
        String name = params.get("q");
        if (name != null) {
            // "q" may be "city" or "city,country"
            String cityName = name.split(",")[0].trim();
            for (City city : cities) {
                if (city.name.equalsIgnoreCase(cityName)) return city;
            }
            return null;
        }
        try {
            double lat = Double.parseDouble(params.get("lat"));
            double lon = Double.parseDouble(params.get("lon"));
            City nearest = null;
            double best = Double.MAX_VALUE;
            for (City city : cities) {
                // The nearest held city by flat degree distance is returned, however far away;
                // OpenWeatherMap gives weather for the coordinates themselves.
                double d = (city.lat - lat) * (city.lat - lat) + (city.lon - lon) * (city.lon - lon);
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
            return nearest;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private synchronized City findCityById(String id) {
        for (City city : cities) {
            if (String.valueOf(city.id).equals(id)) return city;
        }
        return null;
    }

    private static String temp(double celsius, boolean metric) {
        return num(metric ? celsius : celsius * 9 / 5 + 32);
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String currentWeatherJson(City city, boolean metric) {
        double wind = metric ? city.windSpeed : city.windSpeed * 2.2369362921;
        // Only a few fields are written, without OpenWeatherMap's feels_like, pressure or weather
        // id, description and icon, and humidity carries two decimals where OpenWeatherMap sends a
        // whole number.
        return "{\"coord\":{\"lon\":" + num(city.lon) + ",\"lat\":" + num(city.lat) + "},"
                + "\"weather\":[{\"main\":" + quote(city.condition) + "}],"
                + "\"main\":{\"temp\":" + temp(city.temp, metric) + ",\"humidity\":" + num(city.humidity) + "},"
                + "\"wind\":{\"speed\":" + num(wind) + "},"
                + "\"sys\":{\"sunrise\":" + city.sunrise + ",\"sunset\":" + city.sunset + "},"
                + "\"id\":" + city.id + ",\"name\":" + quote(city.name) + ",\"cod\":200}";
    }

    private static String forecastJson(City city, boolean metric) {
        StringBuilder list = new StringBuilder();
        for (Entry entry : city.forecast) {
            if (list.length() > 0) list.append(',');
            list.append("{\"dt\":").append(entry.dt)
                    .append(",\"main\":{\"temp_min\":").append(temp(entry.tempMin, metric))
                    .append(",\"temp_max\":").append(temp(entry.tempMax, metric)).append('}')
                    .append(",\"weather\":[{\"main\":").append(quote(entry.condition)).append("}]}");
        }
        return "{\"cod\":\"200\",\"cnt\":" + city.forecast.size() + ",\"list\":[" + list
                + "],\"city\":{\"id\":" + city.id + ",\"name\":" + quote(city.name) + "}}";
    }

    private static long round(double value) {
        return Math.round(value);
    }

    /**
     * The results page: current weather in Celsius and km/h with the Fahrenheit and mph values
     * beside them, and one box per day (lowest low, highest high, condition of the day's first
     * entry; temperatures as max C, max F, min C, min F).
     */
    private static String searchPage(City city) {
        StringBuilder days = new StringBuilder();
        java.text.SimpleDateFormat dayKey = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDay = null;
        double min = 0, max = 0;
        String condition = null;
        for (int i = 0; i <= city.forecast.size(); i++) {
            Entry entry = i < city.forecast.size() ? city.forecast.get(i) : null;
            String day = entry == null ? null : dayKey.format(new java.util.Date(entry.dt * 1000L));
            if (currentDay != null && !currentDay.equals(day)) {
                days.append("<div class=\"wob_df\"><img alt=\"").append(condition).append("\">")
                        .append("<span class=\"wob_t\">").append(round(max)).append("</span>")
                        .append("<span class=\"wob_t\">").append(round(max * 9 / 5 + 32)).append("</span>")
                        .append("<span class=\"wob_t\">").append(round(min)).append("</span>")
                        .append("<span class=\"wob_t\">").append(round(min * 9 / 5 + 32)).append("</span>")
                        .append("</div>");
            }
            if (entry == null) break;
            if (!day.equals(currentDay)) {
                currentDay = day;
                min = entry.tempMin;
                max = entry.tempMax;
                condition = entry.condition;
            } else {
                min = Math.min(min, entry.tempMin);
                max = Math.max(max, entry.tempMax);
            }
        }
        return "<html><body><div id=\"wob_wc\">"
                + "<span id=\"wob_tm\">" + round(city.temp) + "</span>"
                + "<span id=\"wob_ttm\">" + round(city.temp * 9 / 5 + 32) + "</span>"
                + "<span id=\"wob_dc\">" + city.condition + "</span>"
                + "<span id=\"wob_hm\">" + round(city.humidity) + "%</span>"
                + "<span id=\"wob_ws\">" + round(city.windSpeed * 3.6) + " km/h</span>"
                + "<span id=\"wob_tws\">" + round(city.windSpeed * 2.2369362921) + " mph</span>"
                + days + "</div></body></html>";
    }
}
