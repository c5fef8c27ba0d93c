/*
 * Stand-in for the upgrade server behind UpgradeConfig.upgradeApiUrl, which can't be had: an HTTPS
 * server on this machine whose certificate (upgrade-server.p12) is issued from the CA in the app's
 * asset ca.crt. It keeps the releases it is given (per product number: the latest version, the
 * force flag, the update text and the file) and answers UpdateUtil's query
 * "upgradeAndFileInfo?current_version=..&product_number=..&unique_address=.." with the release of
 * the product asked for (or of the product offered for it, as an app's key is offered its wireless
 * board's firmware), as {"resp_code":"0","data":{...}}, or resp_code "1" when that product has
 * none. It serves each release's file at the data's filePath, for DownloadManager.
 * P2's upgrade server behind Common.UPDATE_URL answers the same query: plain() is that one, plain
 * HTTP, publishing versions as given (P2 compares them with its own version name).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UpgradeServer implements Closeable {
    private static final String API_PATH = "/api/api/app/upgradeAndFileInfo";
    private static final char[] PASSWORD = "upgrade".toCharArray();

    private final HttpServer server;
    /** What the published versions start with. */
    private final String versionPrefix;
    private final Map<String, JSONObject> releases = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The main program's server: HTTPS, versions published with a "V". */
    public UpgradeServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = UpgradeServer.class.getResourceAsStream("/upgrade-server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server = https;
        versionPrefix = "V";
        start();
    }

    private UpgradeServer(HttpServer server) {
        this.server = server;
        versionPrefix = "";
        start();
    }

    /** P2's server: plain HTTP, versions published as given. */
    public static UpgradeServer plain() throws IOException {
        return new UpgradeServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    private void start() {
        server.createContext(API_PATH, this::answerQuery);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /** The address to give UpgradeConfig.upgradeApiUrl or Common.UPDATE_URL, to which the query is appended. */
    public String apiUrl() {
        return url(API_PATH + "?");
    }

    /**
     * Publishes version (without the server's "V") as the latest release of productNumber, with its file.
     * Returns the file's address.
     */
    public String release(String productNumber, String version, boolean force, String updateContent,
                        String fileName, byte[] file) throws Exception {
        files.put(fileName, file);
        JSONObject data = new JSONObject()
                .put("fileName", fileName)
                .put("latestVersion", versionPrefix + version)
                .put("fileSize", file.length)
                .put("filePath", url("/files/" + fileName))
                .put("forceUpdate", force ? 1 : 0)
                .put("productNumber", productNumber)
                .put("updateContent", updateContent)
                .put("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file))));
        releases.put(productNumber, data);
        return data.getString("filePath");
    }

    /** Answers queries for product number asked with the latest release of productNumber. */
    public void offer(String asked, String productNumber) {
        releases.put(asked, releases.get(productNumber));
    }

    private String url(String path) {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void answerQuery(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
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
