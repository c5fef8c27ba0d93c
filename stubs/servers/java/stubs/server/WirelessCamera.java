/*
 * Stand-in for the wireless thermal camera (a device on its own Wi-Fi hotspot, which the app reaches
 * at 192.168.2.123 and which can't be had): one server on this machine, on one port, for the three
 * ways the app talks to it.
 * - The HTTP API under /v1/ (modulenetwork's Api): it logs the admin in (the password must come as
 *   the MD5 hex of the device's admin password), answers from the state it keeps (token, battery, SD
 *   card, hotspot name and password, palette, image and OSD settings, time, recording) and wraps each
 *   answer in Code/Detail/Message/Translate/Data. A request whose X-Token is not the live token gets
 *   code 400701; the token dies after the no-operation timeout or expireToken(). A firmware
 *   package comes in numbered pieces; once all are in and their MD5 is the one sent, the device
 *   installs it and reports its version, the name's part after the last "_".
 * - The SD card: a folder whose files it lists, serves at /sd/... (the device's /mnt/sd/...) and
 *   deletes; snapshots are greyscale JPEGs of stubs.camera.ThermalScene, recordings are empty .mp4
 *   files with such a JPEG as thumbnail (it encodes no video).
 * - The WebSocket /v1/app/ws/data: events when its state changes (key result, battery power-off, SD
 *   status, core attach or detach); a new client hears of the attached core at once.
 * The RTSP stream is not served: the player is a stand-in that renders nothing.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stubs.camera.ThermalScene;

public final class WirelessCamera implements Closeable {
    public static final int TOKEN_EXPIRED = 400701, FAILED = 400500;
    private static final String ADMIN_PASSWORD = "admin";
    private static final int SD_TOTAL_MB = 29_000;

    private final MockWebServer server = new MockWebServer();
    private final File card;
    private final Gson gson = new Gson();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, Integer> fileIds = new LinkedHashMap<>();

    private String token;
    private long tokenExpires;
    private int noOpsTimeoutSeconds = 300;
    private String ssid, hotspotPassword;
    private int capacity = 80, batteryStatus = 2, sdStatus = 2, shutters;
    private boolean coreAttached;
    private String recording;
    private final ByteArrayOutputStream upgrade = new ByteArrayOutputStream();
    private int upgradePieces;
    private String firmware;

    /**
     * A device whose hotspot is ssid (it must carry the app's "Xinfrared_" prefix) with password;
     * its camera core is not plugged in yet.
     */
    public WirelessCamera(String ssid, String password) throws IOException {
        this.ssid = ssid;
        this.hotspotPassword = password;
        card = Files.createTempDirectory("sdcard").toFile();
        new File(card, "snap").mkdirs();
        new File(card, "record").mkdirs();
        resetSettings();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
    }

    public String apiBaseUrl() {
        return serverHost() + "/v1/";
    }

    public String serverHost() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String webSocketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/v1/app/ws/data";
    }

    public String rtspUrl() {
        return "rtsp://127.0.0.1:" + server.getPort() + "/cam/realmonitor?channel=1&subtype=0";
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized String hotspotPassword() {
        return hotspotPassword;
    }

    /** The SD card's root, the device's /mnt/sd. */
    public File card() {
        return card;
    }

    /** A setting the app sent: palette, crop, time, logo, defogging, defoggingValue, audioIn, image, timeTitle. */
    public synchronized Object setting(String name) {
        return settings.get(name);
    }

    public synchronized int shutters() {
        return shutters;
    }

    public synchronized boolean isRecording() {
        return recording != null;
    }

    /** The name of the last firmware package installed, or null. */
    public synchronized String firmware() {
        return firmware;
    }

    /** Waits up to 20 s until "METHOD /path" (no query) has been asked count times in all. */
    public void awaitRequests(String methodAndPath, int count) throws InterruptedException {
        for (int i = 0; i < 400 && Collections.frequency(requests, methodAndPath) < count; i++) {
            Thread.sleep(50);
        }
        if (Collections.frequency(requests, methodAndPath) < count) {
            throw new AssertionError(methodAndPath + " asked " + Collections.frequency(requests, methodAndPath) + " times, not " + count);
        }
    }

    /** The no-operation timeout passes: the live token is dead. */
    public synchronized void expireToken() {
        tokenExpires = 0;
    }

    /** The battery's state; at 2 % or less the device powers off and says so. */
    public synchronized void setBattery(int capacity, int status) {
        this.capacity = capacity;
        this.batteryStatus = status;
        if (capacity <= 2) {
            send(3, null);
        }
    }

    /** SD card state: 0 none, 1 mount failed, 2 mounted. */
    public synchronized void setSdStatus(int status) {
        sdStatus = status;
        send(5, status);
    }

    /** The camera core is plugged into the wireless module, or pulled out. */
    public synchronized void setCoreAttached(boolean attached) {
        coreAttached = attached;
        send(6, netLink());
    }

    /** A hardware key: "ManualSnap", "ManualStartRecord" or "ManualStopRecord". */
    public synchronized void pressKey(String method) throws IOException {
        Object[] result = "ManualSnap".equals(method) ? snap()
                : "ManualStartRecord".equals(method) ? startRecord() : stopRecord();
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("errcode", result[0]);
        config.put("method", method);
        config.put("path", result[1]);
        send(1, config);
    }

    /** The Wi-Fi link breaks: every WebSocket drops without a close. */
    public void dropWebSockets() {
        for (WebSocket socket : sockets) {
            ((RealWebSocket) socket).failWebSocket(new SocketException("link lost"), null);
        }
        sockets.clear();
    }

    @Override
    public void close() throws IOException {
        dropWebSockets();
        server.shutdown();
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        requests.add(request.getMethod() + " " + path);
        try {
            if (path.startsWith("/sd/")) {
                return file(new File(card, path.substring(4)));
            }
            if (path.equals("/v1/app/ws/data")) {
                return new MockResponse().withWebSocketUpgrade(new SocketListener());
            }
            if (!path.startsWith("/v1/")) {
                return new MockResponse().setResponseCode(404);
            }
            String call = request.getMethod() + " " + path.substring(4);
            if (call.equals("POST token/")) {
                boolean ok = "admin".equals(url.queryParameter("username")) && md5Hex(ADMIN_PASSWORD.getBytes(StandardCharsets.UTF_8)).equals(url.queryParameter("password"));
                if (!ok) return reply(FAILED, "wrong user name or password", null);
                token = UUID.randomUUID().toString();
                tokenExpires = System.currentTimeMillis() + noOpsTimeoutSeconds * 1000L;
                return reply(200, "OK", token);
            }
            if (call.equals("GET camera/videoin/thermal/image")) return reply(200, "OK", settings.get("image"));
            if (call.equals("GET osd/timeTitle")) return reply(200, "OK", settings.get("timeTitle"));
            if (token == null || !token.equals(request.getHeader("X-Token")) || System.currentTimeMillis() > tokenExpires) {
                return reply(TOKEN_EXPIRED, "token expired", null);
            }
            tokenExpires = System.currentTimeMillis() + noOpsTimeoutSeconds * 1000L;
            if (call.equals("POST upgrade/package")) return upgradePiece(request);
            JsonElement body = request.getBodySize() > 0 ? JsonParser.parseString(request.getBody().readUtf8()) : null;
            return authorized(call, url, body);
        } catch (IOException e) {
            return reply(FAILED, e.toString(), null);
        }
    }

    private MockResponse authorized(String call, HttpUrl url, JsonElement body) throws IOException {
        switch (call) {
            case "PUT token/": {
                Map<String, Object> alive = new LinkedHashMap<>();
                alive.put("NoOperationTimeout", noOpsTimeoutSeconds);
                alive.put("Token", token);
                return reply(200, "OK", alive);
            }
            case "PUT user/noOpsTime":
                noOpsTimeoutSeconds = Integer.parseInt(url.queryParameter("timeout"));
                return reply(200, "OK", null);
            case "PUT camera/videoin/thermal/image":
                settings.put("image", body);
                return reply(200, "OK", null);
            case "PUT camera/videoin/thermal/pallete":
                settings.put("palette", body.getAsJsonObject().get("palleteNo").getAsInt());
                return reply(200, "OK", null);
            case "PUT storage/snap/manual": {
                Object[] result = snap();
                return reply((int) result[0], "snap", result[1]);
            }
            case "PUT storage/record/start/manual": {
                Object[] result = startRecord();
                return reply((int) result[0], "record start", result[1]);
            }
            case "PUT storage/record/stop/manual": {
                Object[] result = stopRecord();
                return reply((int) result[0], "record stop", result[1]);
            }
            case "PUT system/manual/shutter":
                shutters++;
                return reply(200, "OK", null);
            case "PUT osd/timeTitle":
                settings.put("timeTitle", body);
                return reply(200, "OK", null);
            case "GET wifi/hotspot": {
                Map<String, Object> hotspot = new LinkedHashMap<>();
                hotspot.put("SSID", ssid);
                hotspot.put("Chn", 6);
                hotspot.put("Password", hotspotPassword);
                hotspot.put("Encrypt", 1);
                return reply(200, "OK", hotspot);
            }
            case "POST wifi/hotspot":
                ssid = body.getAsJsonObject().get("SSID").getAsString();
                hotspotPassword = body.getAsJsonObject().get("Password").getAsString();
                return reply(200, "OK", null);
            case "GET playback/picture/download":
                return file(onCard(url.queryParameter("path")));
            case "PUT playback/delete/picture/manual":
            case "PUT playback/delete/record/manual":
                return reply(onCard(url.queryParameter("path")).delete() ? 200 : FAILED, "delete", null);
            case "GET playback/picture":
                return reply(200, "OK", listing("PicFile", "snap", ".jpg", url));
            case "GET playback/video":
                return reply(200, "OK", listing("VideoFile", "record", ".mp4", url));
            case "GET battery/information": {
                Map<String, Object> battery = new LinkedHashMap<>();
                battery.put("Present", 1);
                battery.put("Status", batteryStatus);
                battery.put("Capacity", capacity);
                return reply(200, "OK", battery);
            }
            case "GET sdcard/status": {
                Map<String, Object> sd = new LinkedHashMap<>();
                sd.put("DevName", "mmcblk0p1");
                sd.put("DevNo", 0);
                sd.put("Status", sdStatus);
                sd.put("TotalCap", sdStatus == 2 ? SD_TOTAL_MB : 0);
                sd.put("RemainCap", sdStatus == 2 ? SD_TOTAL_MB - (int) (used(card) >> 20) : 0);
                return reply(200, "OK", Collections.singletonList(sd));
            }
            case "PUT sdcard/format":
                if (sdStatus == 0) return reply(FAILED, "no SD card", null);
                for (String folder : new String[]{"snap", "record", "record/thumb"}) {
                    File[] files = new File(card, folder).listFiles(File::isFile);
                    for (File file : files == null ? new File[0] : files) file.delete();
                }
                sdStatus = 2;
                return reply(200000, "formatted", null);
            case "PUT camera/audio/switch/audioin/volume":
                settings.put("audioIn", Boolean.valueOf(url.queryParameter("enable")));
                return reply(200, "OK", null);
            case "PUT core/defogging/enable":
                settings.put("defogging", Boolean.valueOf(url.queryParameter("enable")));
                return reply(200, "OK", null);
            case "PUT core/defogging/prm":
                settings.put("defoggingValue", Integer.valueOf(url.queryParameter("value")));
                return reply(200, "OK", null);
            case "PUT osd/logo":
                settings.put("logo", Boolean.valueOf(url.queryParameter("enable")));
                return reply(200, "OK", null);
            case "GET system/product/version": {
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("PDCode", "XW01");
                version.put("PDName", "Wireless thermal camera");
                version.put("PDPN", "XW01-600");
                version.put("PDSN", "XW0100012345");
                version.put("Software", firmware == null ? "V1.0.3" : firmware.substring(firmware.lastIndexOf('_') + 1));
                version.put("Core", "V2.1.0");
                return reply(200, "OK", version);
            }
            case "PUT system/resetConfig":
                resetSettings();
                return reply(200, "OK", null);
            case "PUT system/local/time":
                settings.put("time", body);
                return reply(200, "OK", token);
            case "POST encode/crop":
                settings.put("crop", body);
                return reply(200, "OK", null);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Piece fileNumber of totalNumber (from 1) of a firmware package, in order; the last one completes it. */
    private MockResponse upgradePiece(RecordedRequest request) throws IOException {
        HttpUrl url = request.getRequestUrl();
        int number = Integer.parseInt(url.queryParameter("fileNumber")), total = Integer.parseInt(url.queryParameter("totalNumber"));
        if (number == 1) upgrade.reset();
        else if (number != upgradePieces + 1) return reply(FAILED, "piece out of order", null);
        String boundary = MediaType.parse(request.getHeader("Content-Type")).parameter("boundary");
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            upgrade.write(reader.nextPart().body().readByteArray());
        }
        upgradePieces = number;
        if (number < total) return reply(200, "piece received", null);
        if (!md5Hex(upgrade.toByteArray()).equals(url.queryParameter("md5"))) return reply(FAILED, "package damaged", null);
        firmware = url.queryParameter("fileName");
        return reply(200, "upgrade installed", null);
    }

    private void resetSettings() {
        settings.clear();
        settings.put("palette", 0);
        settings.put("image", JsonParser.parseString("{\"Brightness\":50,\"Contrast\":50,\"Saturation\":50,\"Sharpness\":50,"
                + "\"ImageStyle\":0,\"Flip\":0,\"Mirror\":0,\"Rotation\":0}"));
        settings.put("timeTitle", JsonParser.parseString("{\"TimeFormat\":{\"DateFormat\":0,\"DateSpec\":0,\"TimeFormat\":0,\"WeekEnable\":false},"
                + "\"TitleFormat\":{\"AlignType\":0,\"AutoTurn\":0,\"BgColor\":{\"RGBA\":[0,0,0,0]},\"Enable\":true,"
                + "\"FgColor\":{\"RGBA\":[255,255,255,255]},\"Rect\":{\"Bottom\":64,\"Left\":0,\"Right\":2048,\"Top\":0}}}"));
    }

    /** {errcode, device path}; the path is null where nothing was written. */
    private Object[] snap() throws IOException {
        if (sdStatus != 2) return new Object[]{FAILED, null};
        File file = new File(card, "snap/IMG_" + System.currentTimeMillis() + ".jpg");
        Files.write(file.toPath(), sceneJpeg());
        return new Object[]{200, devicePath(file)};
    }

    private Object[] startRecord() {
        if (sdStatus != 2 || recording != null) return new Object[]{FAILED, null};
        recording = "VID_" + System.currentTimeMillis();
        return new Object[]{200, null};
    }

    private Object[] stopRecord() throws IOException {
        if (recording == null) return new Object[]{FAILED, null};
        File video = new File(card, "record/" + recording + ".mp4");
        video.createNewFile();
        new File(card, "record/thumb").mkdirs();
        Files.write(new File(card, "record/thumb/" + recording + ".jpg").toPath(), sceneJpeg());
        recording = null;
        return new Object[]{200, devicePath(video)};
    }

    private static byte[] sceneJpeg() throws IOException {
        int width = 256, height = 192;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = Math.max(0, Math.min(255, (int) ((ThermalScene.celsius(x, y, width, height) - 10) * 255 / 60)));
                image.getRaster().setSample(x, y, 0, grey);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private Map<String, Object> listing(String key, String folder, String suffix, HttpUrl url) {
        File[] found = new File(card, folder).listFiles((dir, name) -> name.endsWith(suffix));
        List<File> files = new ArrayList<>(Arrays.asList(found == null ? new File[0] : found));
        files.sort((a, b) -> b.getName().compareTo(a.getName()));
        int offset = Integer.parseInt(url.queryParameter("offset")), count = Integer.parseInt(url.queryParameter("count"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (File file : files.subList(Math.min(offset, files.size()), Math.min(offset + count, files.size()))) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("Id", fileIds.computeIfAbsent(file.getPath(), p -> fileIds.size() + 1));
            entry.put("Chn", 0);
            entry.put("Path", devicePath(file));
            entry.put("Length", (int) file.length());
            entry.put("Module", "GO 600");
            entry.put("MntPoint", "/mnt/sd");
            long seconds = file.lastModified() / 1000;
            if (suffix.equals(".mp4")) {
                entry.put("StartTime", seconds);
                entry.put("EndTime", seconds);
                entry.put("ThumbnailPath", "/mnt/sd/" + folder + "/thumb/" + file.getName().replace(suffix, ".jpg"));
            } else {
                entry.put("Time", seconds);
            }
            page.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Num", page.size());
        data.put("Total", files.size());
        data.put(key, page);
        return data;
    }

    private String devicePath(File file) {
        return "/mnt/sd/" + card.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private File onCard(String devicePath) {
        return new File(card, devicePath.substring("/mnt/sd/".length()));
    }

    private static long used(File folder) {
        long bytes = 0;
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            bytes += file.isDirectory() ? used(file) : file.length();
        }
        return bytes;
    }

    private MockResponse file(File file) throws IOException {
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        String type = file.getName().endsWith(".jpg") ? "image/jpeg" : "video/mp4";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
    }

    private MockResponse reply(int code, String detail, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Code", code);
        answer.put("Detail", detail);
        answer.put("Message", detail);
        answer.put("Translate", detail);
        answer.put("Data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer));
    }

    private Map<String, Object> netLink() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("CoreEdition", "V2.1.0");
        config.put("CoreSN", "CORE0600123");
        config.put("DeviceName", "/dev/video0");
        config.put("DeviceType", "GO 600");
        config.put("Event", coreAttached ? 1 : 0);
        config.put("PlaneArrayX", 640);
        config.put("PlaneArrayY", 512);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventname", coreAttached ? "NetLinkAdd" : "NetLinkRemove");
        event.put("netlinkconfig", config);
        return event;
    }

    private void send(int event, Object config) {
        for (WebSocket socket : sockets) {
            socket.send(frame(event, config));
        }
    }

    private String frame(int event, Object config) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("event", event);
        frame.put("config", config);
        return gson.toJson(frame);
    }

    private static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WirelessCamera.this) {
                sockets.add(webSocket);
                if (coreAttached) {
                    webSocket.send(frame(6, netLink()));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
