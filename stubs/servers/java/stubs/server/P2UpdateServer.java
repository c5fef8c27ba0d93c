/*
 * Stand-in for P2's upgrade server behind Common.UPDATE_URL, which can't be had: a plain HTTP server
 * on this machine. It keeps the releases it is given (per product number: the latest version, the
 * update text and the apk) and answers the about screen's query
 * "upgradeAndFileInfo?current_version=..&product_number=.." with the release of the product asked
 * for, as {"resp_code":"0","data":{"latestVersion":..,"filePath":..,"updateContent":..}}, or
 * resp_code "1" when that product has none. It serves each release's apk at the data's filePath,
 * for DownloadManager.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class P2UpdateServer implements Closeable {
    private static final String API_PATH = "/api/api/app/upgradeAndFileInfo";

    private final HttpServer server;
    private final Map<String, JSONObject> releases = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public P2UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API_PATH, this::answerQuery);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /** The address to give Common.UPDATE_URL, to which the about screen appends the query. */
    public String updateUrl() {
        return url(API_PATH + "?");
    }

    /** Publishes version as the latest release of productNumber, with its apk. */
    public void release(String productNumber, String version, String updateContent, String fileName, byte[] apk) throws Exception {
        files.put(fileName, apk);
        releases.put(productNumber, new JSONObject()
                .put("latestVersion", version)
                .put("filePath", url("/files/" + fileName))
                .put("updateContent", updateContent));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void answerQuery(HttpExchange exchange) throws IOException {
        Map<String, String> query = new ConcurrentHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        JSONObject data = releases.get(String.valueOf(query.get("product_number")));
        String answer = data == null || !query.containsKey("current_version")
                ? "{\"resp_code\":\"1\",\"data\":null}"
                : "{\"resp_code\":\"0\",\"data\":" + data + "}";
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
