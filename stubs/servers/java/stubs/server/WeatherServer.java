/*
 * Stand-in for OpenWeather's One Call API behind WeatherApi.weatherUrl and its icons behind
 * WeatherApi.iconUrl, which can't be reached from here: a plain HTTP server on this machine. It
 * keeps the weather it is given for each place (the current conditions and the daily forecast, in
 * One Call's metric fields) and answers "onecall?lat=..&lon=..&appid=..&lang=..&units=metric&.."
 * with the weather of the place given within 0.1° of the one asked for, as
 * {"lat":..,"lon":..,"current":{..},"daily":[..]}, or with status 404 and
 * {"cod":"404","message":..} when it has none. It serves the icons it is given at
 * img/wn/<code>@2x.png.
 */
package stubs.server;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeatherServer implements Closeable {
    private static final String API_PATH = "/data/2.5/onecall";
    private static final String ICON_PATH = "/img/wn/";

    private final HttpServer server;
    private final List<JSONObject> places = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> icons = new ConcurrentHashMap<>();

    public WeatherServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API_PATH, this::answerQuery);
        server.createContext(ICON_PATH, this::serveIcon);
        server.start();
    }

    /** The address to give WeatherApi.weatherUrl, to which WeatherApi appends the query. */
    public String apiUrl() {
        return url(API_PATH);
    }

    /** The address to give WeatherApi.iconUrl, to which the daily list appends "<code>@2x.png". */
    public String iconUrl() {
        return url(ICON_PATH);
    }

    /** The weather at lat, lon from now on: One Call's "current" object and "daily" array. */
    public void weather(double lat, double lon, JSONObject current, JSONArray daily) throws Exception {
        places.removeIf(place -> near(place, lat, lon));
        places.add(new JSONObject().put("lat", lat).put("lon", lon).put("current", current).put("daily", daily));
    }

    /** The picture of an icon code, such as "10d". */
    public void icon(String code, byte[] png) {
        icons.put(code + "@2x.png", png);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static boolean near(JSONObject place, double lat, double lon) {
        return Math.abs(place.optDouble("lat") - lat) < 0.1 && Math.abs(place.optDouble("lon") - lon) < 0.1;
    }

    private void answerQuery(HttpExchange exchange) throws IOException {
        Uri asked = Uri.parse(exchange.getRequestURI().toString());
        double lat = Double.parseDouble(asked.getQueryParameter("lat"));
        double lon = Double.parseDouble(asked.getQueryParameter("lon"));
        JSONObject found = null;
        for (JSONObject place : places) {
            if (near(place, lat, lon)) found = place;
        }
        String answer = found == null ? "{\"cod\":\"404\",\"message\":\"no weather for this place\"}" : found.toString();
        reply(exchange, found == null ? 404 : 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void serveIcon(HttpExchange exchange) throws IOException {
        byte[] png = icons.getOrDefault(exchange.getRequestURI().getPath().substring(ICON_PATH.length()), new byte[0]);
        reply(exchange, png.length == 0 ? 404 : 200, png);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
