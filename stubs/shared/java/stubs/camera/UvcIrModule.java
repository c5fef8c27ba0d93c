/*
 * Stand-in for the IR camera module that the newer vendor IR SDK (com.dalvitro.iruvc) drives: the
 * camera is a device and the SDK's native libraries can't be had. The SDK stand-ins USBUVCCamera,
 * SPIUVCCamera, LibIRCMD, LibIRI2CCMD and LibIRI2CMini640CMD all talk to it. One module per native
 * handle (nativeCreate) or I2C address; commands to an unknown handle get IRCMD_ERROR_PARAM.
 *
 * State: the device's parameters as named registers (a property is stored under its constant's
 * name; reads answer what was written, else the factory default; restoring defaults forgets the
 * written values), the shutter (closed on command, or for a moment by a manual shutter, refused
 * while shutter control is disabled), the environment temperature and the connection.
 *
 * The 256 x 192 sensor looks at ThermalScene; a closed or moving shutter shows a uniform field at
 * the environment temperature. A frame (onFrame(byte[]) on a thread while previewing, or read) is
 * 256 x 384 at two bytes a pixel and one flag byte: rows 0-191 the image as YUYV (Y the field
 * stretched from its minimum to its maximum, U = V = 128), rows 192-383 the temperatures as
 * little-endian unsigned 16-bit values in 1/64 K; the flag is 1 while the shutter moves (the frame
 * shows the shutter), else 0. Temperature commands answer in 1/16 K, which IRCMD shifts right by 4
 * to whole kelvin.
 */
package stubs.camera;

import com.dalvitro.iruvc.ircmd.IrcmdResult;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.CommonParams.DeviceInfoType;
import com.dalvitro.iruvc.utils.CommonParams.ShutterManualSwitchType;
import com.dalvitro.iruvc.utils.CommonParams.ShutterStatus;
import com.dalvitro.iruvc.utils.IFrameCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.ToIntFunction;

public final class UvcIrModule {
    public static final int WIDTH = 256, HEIGHT = 192;
    public static final String SUPPORTED_SIZE = "256x384";
    public static final int OK = IrcmdResult.IRCMD_SUCCESS.getValue();
    public static final int ERROR = IrcmdResult.IRCMD_ERROR_PARAM.getValue();
    public static final int UNSUPPORTED = IrcmdResult.IRCMD_UNSUPPORTED_CMD.getValue();
    /** The property groups restoring defaults resets. */
    private static final String[] PROPERTIES = {"IMAGE_PROP_", "SHUTTER_PROP_", "OVEXP_PROP_", "TPD_PROP_"};
    /** Firmware 1.00.00.01 as the project info gives it: minor, major, patch, build. */
    private static final byte[] FIRMWARE = {0, 1, 0, 1};
    private static final long SHUTTER_NANOS = 150_000_000L;
    private static final Map<String, Integer> DEFAULTS = new HashMap<>();
    private static final Map<Long, UvcIrModule> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, Long> I2C = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    static {
        DEFAULTS.put("TPD_PROP_EMS", 128);
        DEFAULTS.put("TPD_PROP_TAU", 128);
        DEFAULTS.put("TPD_PROP_TA", 298);
        DEFAULTS.put("TPD_PROP_TU", 298);
        DEFAULTS.put("TPD_PROP_GAIN_SEL", CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH.getValue());
        DEFAULTS.put("SHUTTER_PROP_SWITCH", 1);
        DEFAULTS.put("shutterControl", ShutterStatus.SHUTTER_CTL_EN.getValue());
        DEFAULTS.put("fps", 25);
    }

    private final Map<String, Object> registers = new ConcurrentHashMap<>();
    private volatile String serial = "";
    private volatile boolean connected, sized, shutterClosed;
    private volatile long shutterMovingUntil;
    private volatile float environmentC = 25f;
    private volatile int shutterVtemp = vtemp();
    private volatile IFrameCallback callback;
    private volatile Thread streamer;

    public static long create() {
        long handle = NEXT.getAndIncrement();
        MODULES.put(handle, new UvcIrModule());
        return handle;
    }

    public static void destroy(long handle) {
        UvcIrModule module = MODULES.remove(handle);
        if (module != null) {
            module.release();
        }
    }

    /** The module of a handle, or null. */
    public static UvcIrModule of(long handle) {
        return MODULES.get(handle);
    }

    /** The handle of the module at an I2C address (0 without a path); the bus always has one. */
    public static long i2c(String path, int slaveAddress) {
        return path == null ? 0 : I2C.computeIfAbsent(path + "@" + slaveAddress, key -> create());
    }

    /** Runs a command on the module of a handle; IRCMD_ERROR_PARAM when there is none. */
    public static int on(long handle, ToIntFunction<UvcIrModule> command) {
        UvcIrModule module = of(handle);
        return module == null ? ERROR : command.applyAsInt(module);
    }

    /** Puts v into out[0]; IRCMD_ERROR_PARAM unless out is an int[], long[], char[] or byte[] with an element. */
    public static int answer(int v, Object out) {
        if (out instanceof int[] && ((int[]) out).length > 0) {
            ((int[]) out)[0] = v;
        } else if (out instanceof long[] && ((long[]) out).length > 0) {
            ((long[]) out)[0] = v;
        } else if (out instanceof char[] && ((char[]) out).length > 0) {
            ((char[]) out)[0] = (char) v;
        } else if (out instanceof byte[] && ((byte[]) out).length > 0) {
            ((byte[]) out)[0] = (byte) v;
        } else {
            return ERROR;
        }
        return OK;
    }

    /**
     * A measured temperature (°C) corrected for emissivity, with the surroundings at tu (°C)
     * reflected: the sensor sees ems·T⁴ + (1 − ems)·Tu⁴. The air is taken as transparent.
     */
    public static float correct(float temp, float ems, float tu) {
        double t4 = Math.pow(temp + 273.15, 4), u4 = Math.pow(tu + 273.15, 4);
        return (float) (Math.pow((t4 - (1 - ems) * u4) / ems, 0.25) - 273.15);
    }

    // Registers

    public int write(String name, Object value) {
        registers.put(name, value);
        return OK;
    }

    public int erase(String name) {
        registers.remove(name);
        return OK;
    }

    public int value(String name) {
        Object v = registers.get(name);
        return v instanceof Number ? ((Number) v).intValue() : DEFAULTS.getOrDefault(name, 0);
    }

    public int read(String name, Object out) {
        return answer(value(name), out);
    }

    /** Writes property number prop of a property list such as PropTPDParams.values(). */
    public int setProp(Enum<?>[] props, int prop, int v) {
        return prop < 0 || prop >= props.length ? ERROR : write(props[prop].name(), v);
    }

    public int getProp(Enum<?>[] props, int prop, Object out) {
        return prop < 0 || prop >= props.length ? ERROR : read(props[prop].name(), out);
    }

    /** Forgets the written values of the properties whose names start with one of the prefixes (all groups without one). */
    public int restore(String... prefixes) {
        String[] groups = prefixes.length == 0 ? PROPERTIES : prefixes;
        registers.keySet().removeIf(name -> {
            for (String group : groups) {
                if (name.startsWith(group)) {
                    return true;
                }
            }
            return false;
        });
        return OK;
    }

    public int info(int type, byte[] out) {
        if (out == null || type < 0 || type >= DeviceInfoType.values().length) {
            return ERROR;
        }
        DeviceInfoType infoType = DeviceInfoType.values()[type];
        byte[] v = infoType == DeviceInfoType.DEV_INFO_GET_SN ? serial.getBytes(StandardCharsets.US_ASCII)
                : infoType == DeviceInfoType.DEV_INFO_PROJECT_INFO ? FIRMWARE : null;
        if (v == null) {
            return UNSUPPORTED;
        }
        System.arraycopy(v, 0, out, 0, Math.min(v.length, out.length));
        return OK;
    }

    /** Checks that n ints from offset of a point or rectangle lie on the sensor. */
    public static boolean inside(int[] p, int n) {
        if (p == null || p.length < n) {
            return false;
        }
        for (int i = 0; i < n; i += 2) {
            if (p[i] < 0 || p[i] >= WIDTH || p[i + 1] < 0 || p[i + 1] >= HEIGHT) {
                return false;
            }
        }
        return true;
    }

    // Shutter and temperatures

    public int shutter(int type) {
        if (type != ShutterManualSwitchType.SHUTTER_CLOSE.getValue() && type != ShutterManualSwitchType.SHUTTER_OPEN.getValue()) {
            return ERROR;
        }
        if (value("shutterControl") == ShutterStatus.SHUTTER_CTL_DIS.getValue()) {
            return UNSUPPORTED;
        }
        shutterClosed = type == ShutterManualSwitchType.SHUTTER_CLOSE.getValue();
        shutterVtemp = vtemp();
        return OK;
    }

    public int shutterControl(int status) {
        return status < 0 || status >= ShutterStatus.values().length ? ERROR : write("shutterControl", status);
    }

    /** A manual shutter: the shutter passes the sensor for a moment, and the shutter temperature is taken. */
    public int manualShutter() {
        if (value("shutterControl") == ShutterStatus.SHUTTER_CTL_DIS.getValue()) {
            return UNSUPPORTED;
        }
        shutterMovingUntil = System.nanoTime() + SHUTTER_NANOS;
        shutterVtemp = vtemp();
        return OK;
    }

    private boolean shutterMoving() {
        return System.nanoTime() - shutterMovingUntil < 0;
    }

    /** {closed 1 / open 0} and {moving 1 / still 0}. */
    public int shutterState(byte[] state, byte[] moving) {
        return answer(shutterClosed ? 1 : 0, state) == OK ? answer(shutterMoving() ? 1 : 0, moving) : ERROR;
    }

    public float getEnvironment() {
        return environmentC;
    }

    public int setEnvironment(float celsius) {
        environmentC = celsius;
        return OK;
    }

    /** The sensor temperature in 1/16 K, taken as the environment's. */
    private int vtemp() {
        return Math.round((environmentC + 273.15f) * 16);
    }

    public int vtemp(int[] out, boolean atShutter) {
        return answer(atShutter ? shutterVtemp : vtemp(), out);
    }

    /** The sensor's temperatures in 1/64 K, row by row. */
    private int[] field(boolean shutter) {
        int[] k64 = new int[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                float c = shutter ? environmentC : ThermalScene.celsius(x, y, WIDTH, HEIGHT);
                k64[y * WIDTH + x] = Math.max(0, Math.min(65535, Math.round((c + 273.15f) * 64)));
            }
        }
        return k64;
    }

    /**
     * {max, min, average, maxX, maxY, minX, minY} in 1/16 K over the pixels of a line (x0, y0, x1,
     * y1: one pixel per step along its longer side), a rectangle (x0 ≤ x1, y0 ≤ y1) or, with null,
     * the frame; null for a shape off the sensor.
     */
    public int[] stats(int[] shape, boolean line) {
        if (shape != null && (!inside(shape, 4) || !line && (shape[0] > shape[2] || shape[1] > shape[3]))) {
            return null;
        }
        int[] t = field(shutterClosed || shutterMoving());
        int x0 = shape == null ? 0 : shape[0], y0 = shape == null ? 0 : shape[1];
        int x1 = shape == null ? WIDTH - 1 : shape[2], y1 = shape == null ? HEIGHT - 1 : shape[3];
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        int n = line ? steps + 1 : (x1 - x0 + 1) * (y1 - y0 + 1), max = -1, min = -1;
        long sum = 0;
        for (int i = 0; i < n; i++) {
            int p = line ? (y0 + Math.round((float) i * (y1 - y0) / Math.max(1, steps))) * WIDTH
                    + x0 + Math.round((float) i * (x1 - x0) / Math.max(1, steps))
                    : (y0 + i / (x1 - x0 + 1)) * WIDTH + x0 + i % (x1 - x0 + 1);
            max = max < 0 || t[p] > t[max] ? p : max;
            min = min < 0 || t[p] < t[min] ? p : min;
            sum += t[p];
        }
        return new int[]{(t[max] + 2) >> 2, (t[min] + 2) >> 2, (int) ((sum / n + 2) >> 2),
                max % WIDTH, max / WIDTH, min % WIDTH, min / WIDTH};
    }

    /** Copies stats(shape, line) picked by index into out; IRCMD_ERROR_PARAM when out is too short or the shape is off the sensor. */
    public int temperatures(int[] shape, boolean line, int[] out, int... picks) {
        int[] s = stats(shape, line);
        if (s == null || out == null || out.length < picks.length) {
            return ERROR;
        }
        for (int i = 0; i < picks.length; i++) {
            out[i] = s[picks[i]];
        }
        return OK;
    }

    // Video

    public boolean connect(String serial) {
        this.serial = serial;
        connected = true;
        return true;
    }

    public boolean setSize(int width, int height, int fps) {
        sized = connected && SUPPORTED_SIZE.equals(width + "x" + height);
        return sized && write("fps", fps) == OK;
    }

    public void setCallback(IFrameCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean start() {
        if (!sized) {
            return false;
        }
        if (streamer == null) {
            streamer = new Thread(this::stream, "UvcIrModule");
            streamer.setDaemon(true);
            streamer.start();
        }
        return true;
    }

    public synchronized boolean stop() {
        streamer = null;
        return true;
    }

    public boolean release() {
        stop();
        callback = null;
        connected = sized = false;
        return true;
    }

    private void stream() {
        while (streamer == Thread.currentThread()) {
            IFrameCallback cb = callback;
            if (cb != null) {
                cb.onFrame(encode());
            }
            try {
                Thread.sleep(1000 / Math.max(1, value("fps")));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The current frame while previewing, else null. */
    public byte[] frame() {
        return streamer == null ? null : encode();
    }

    private byte[] encode() {
        boolean moving = shutterMoving();
        int[] t = field(shutterClosed || moving);
        int n = t.length, min = 65535, max = 0;
        for (int v : t) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        byte[] frame = new byte[n * 4 + 1];
        for (int i = 0; i < n; i++) {
            frame[2 * i] = (byte) ((t[i] - min) * 255 / Math.max(1, max - min));
            frame[2 * i + 1] = (byte) 128;
            frame[2 * n + 2 * i] = (byte) t[i];
            frame[2 * n + 2 * i + 1] = (byte) (t[i] >> 8);
        }
        frame[4 * n] = (byte) (moving ? 1 : 0);
        return frame;
    }
}
