/*
 * Stand-in for the GO 300 thermal camera core behind the USB/UVC library (the camera is a device):
 * its sensor, looking at ThermalScene, and its serial control port on the USB bulk endpoints.
 *
 * Frames (frame): two bytes a pixel, the first the pixel's level (the scene stretched from its
 * coldest to its hottest point, 0 to 255), the second 128; bytes 0 to 3 hold the hottest point of
 * the region of interest as little-endian 16-bit y, then x.
 *
 * Control port (write: what the host sends to the OUT endpoint; read: what it gets from the IN
 * endpoint). A command is AA len main sub attr [params] checksum EB AA, len counting main to
 * checksum and the checksum being the low byte of the sum of AA to the last parameter; others are
 * ignored. Each command is answered by 55 len sub 33 [text] 00 00 checksum EB AA. Commands:
 * 01 6D read the serial number and 01 76 the core version (answered as text), 02 1A gain,
 * 02 3A hotspot tracking, 02 3B region of interest (left, right, top, bottom, two bytes each),
 * 01 01 pseudo colour, 01 08 light protection (on, threshold in 1/100 °C, brightness), 01 11 the
 * shutter. While light protection is on, a frame whose hottest point passes the threshold makes
 * the core send AA 19 01 08 01 01 01 once, until the scene cools below it again.
 *
 * Firmware upgrade, 01 BB for the SOFT image and 01 8F for the LOGIC one: attribute 01 announces
 * the image's size (four bytes, low first); whatever the host writes next is the image, and once
 * all of it has come the core answers again; attribute 04 then gives the sum of the image's bytes.
 * When that sum and the size match what came, the core installs the image (writing its flash
 * takes FLASH_MS) and answers; otherwise it refuses by staying silent and drops the image.
 */
package stubs.camera;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class M3Core {
    public static final int WIDTH = 256, HEIGHT = 192;
    public static final String SERIAL_NUMBER = "GO300SN0001", CORE_VERSION = "M3V1.0.0";
    /** Writing an image to its flash takes the core this long; then it answers the image's sum. */
    private static final long FLASH_MS = 200;
    private static final DelayQueue<Reply> replies = new DelayQueue<>();
    /** Region of interest: left, right, top, bottom; empty means the whole frame. */
    private static volatile int[] region = new int[4];
    private static volatile int gain, tracking, pseudoColour, shutters, protectionCentiC;
    private static volatile boolean protection, protectionSent;
    /** Installed firmware by its command (0xBB SOFT, 0x8F LOGIC). */
    private static final Map<Integer, byte[]> firmware = new ConcurrentHashMap<>();
    /** The image being taken: its command (0 for none), announced size and the bytes come so far. */
    private static int loading, loadSize;
    private static ByteArrayOutputStream loaded;

    private M3Core() {
    }

    /** Back to the state after power-on, with nothing waiting to be read. */
    public static synchronized void reset() {
        replies.clear();
        region = new int[4];
        gain = tracking = pseudoColour = shutters = protectionCentiC = 0;
        protection = protectionSent = false;
        firmware.clear();
        loading = 0;
    }

    /** The firmware installed through the upgrade command sub (0xBB or 0x8F), or null. */
    public static byte[] firmware(int sub) {
        return firmware.get(sub);
    }

    public static int shutterCount() {
        return shutters;
    }

    public static int[] region() {
        return region.clone();
    }

    /** The host writes length bytes of data to the control port. */
    public static synchronized void write(byte[] data, int length) {
        if (loading != 0 && loaded.size() < loadSize) {
            loaded.write(data, 0, Math.min(length, loadSize - loaded.size()));
            if (loaded.size() == loadSize) replies.add(new Reply(reply(loading, new byte[0]), 0));
            return;
        }
        if (length < 7 || (data[0] & 0xff) != 0xaa) return;
        int len = data[1] & 0xff;
        if (len < 4 || len + 4 > length || (data[len + 2] & 0xff) != 0xEB || (data[len + 3] & 0xff) != 0xAA) return;
        int sum = 0;
        for (int i = 0; i <= len; i++) sum += data[i];
        if ((sum & 0xff) != (data[len + 1] & 0xff)) return;
        int main = data[2], sub = data[3] & 0xff;
        byte[] p = Arrays.copyOfRange(data, 5, len + 1);
        String text = "";
        long delayMs = 0;
        if (main == 0x01 && sub == 0x6D) {
            text = SERIAL_NUMBER;
        } else if (main == 0x01 && sub == 0x76) {
            text = CORE_VERSION;
        } else if (main == 0x02 && sub == 0x1A && p.length > 0) {
            gain = p[0];
        } else if (main == 0x02 && sub == 0x3A && p.length > 0) {
            tracking = p[0];
        } else if (main == 0x02 && sub == 0x3B && p.length >= 8) {
            region = new int[]{u16(p, 0), u16(p, 2), u16(p, 4), u16(p, 6)};
        } else if (main == 0x01 && sub == 0x01 && p.length > 0) {
            pseudoColour = p[0];
        } else if (main == 0x01 && sub == 0x08 && p.length >= 4) {
            protection = p[0] == 1;
            protectionCentiC = (short) u16(p, 1);
            protectionSent = false;
        } else if (main == 0x01 && sub == 0x11) {
            shutters++;
        } else if (main == 0x01 && (sub == 0xBB || sub == 0x8F) && p.length == 4) {
            if (!upgrade(sub, data[4], u16(p, 0) | u16(p, 2) << 16)) return;
            delayMs = data[4] == 0x04 ? FLASH_MS : 0;
        }
        replies.add(new Reply(reply(sub, text.getBytes(StandardCharsets.US_ASCII)), delayMs));
    }

    /** Attribute 1 announces an image of value bytes, attribute 4 closes it with its sum; false: refused. */
    private static boolean upgrade(int sub, int attribute, int value) {
        if (attribute == 0x01 && value > 0) {
            loading = sub;
            loadSize = value;
            loaded = new ByteArrayOutputStream();
            return true;
        }
        byte[] image = attribute == 0x04 && loading == sub && loaded.size() == loadSize ? loaded.toByteArray() : null;
        loading = 0;
        int sum = 0;
        for (int i = 0; image != null && i < image.length; i++) sum += image[i] & 0xff;
        if (image == null || sum != value) return false;
        firmware.put(sub, image);
        return true;
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static byte[] reply(int sub, byte[] text) {
        int len = text.length + 5;
        byte[] r = new byte[len + 4];
        r[0] = 0x55;
        r[1] = (byte) len;
        r[2] = (byte) sub;
        r[3] = 0x33;
        System.arraycopy(text, 0, r, 4, text.length);
        int sum = 0;
        for (int i = 0; i <= len; i++) sum += r[i];
        r[len + 1] = (byte) sum;
        r[len + 2] = (byte) 0xEB;
        r[len + 3] = (byte) 0xAA;
        return r;
    }

    /** What the control port sends next, waiting up to timeoutMs; null when nothing came. */
    public static byte[] read(long timeoutMs) throws InterruptedException {
        Reply reply = replies.poll(timeoutMs, TimeUnit.MILLISECONDS);
        return reply == null ? null : reply.bytes;
    }

    /** A packet the core sends once its time has come. */
    private static final class Reply implements Delayed {
        final byte[] bytes;
        final long due;

        Reply(byte[] bytes, long delayMs) {
            this.bytes = bytes;
            due = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(delayMs);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return unit.convert(due - System.nanoTime(), TimeUnit.NANOSECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(due, ((Reply) other).due);
        }
    }

    /** Fills out (width × height × 2 bytes) with the sensor's next frame at that size. */
    public static void frame(ByteBuffer out, int width, int height) {
        float[] c = new float[width * height];
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int[] roi = region;
        boolean whole = roi[1] <= roi[0] || roi[3] <= roi[2];
        int hot = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float t = c[y * width + x] = ThermalScene.celsius(x, y, width, height);
                min = Math.min(min, t);
                max = Math.max(max, t);
                boolean inside = whole || x >= roi[0] && x < roi[1] && y >= roi[2] && y < roi[3];
                if (inside && (hot < 0 || t > c[hot])) hot = y * width + x;
            }
        }
        float span = Math.max(max - min, 0.01f);
        for (int i = 0; i < c.length; i++) {
            out.put(2 * i, (byte) Math.round((c[i] - min) * 255 / span));
            out.put(2 * i + 1, (byte) 128);
        }
        if (hot >= 0) {
            out.putShort(0, Short.reverseBytes((short) (hot / width)));
            out.putShort(2, Short.reverseBytes((short) (hot % width)));
        }
        checkLight(max);
    }

    private static synchronized void checkLight(float maxC) {
        boolean over = protection && maxC * 100 >= protectionCentiC;
        if (over && !protectionSent) {
            byte[] touch = new byte[0x19 + 4];
            System.arraycopy(new byte[]{(byte) 0xAA, 0x19, 0x01, 0x08, 0x01, 0x01, 0x01}, 0, touch, 0, 7);
            replies.add(new Reply(touch, 0));
        }
        protectionSent = over;
    }
}
