/*
 * Drives the app through Robolectric against a local WeatherServer. setUp clears static singletons
 * that outlive a test in the shared JVM, points WeatherApi at the server and registers a geocoded
 * place. Each test then sets a GPS fix, or for the compass sensor events, before opening a screen.
 * Every activity opened through open, next or openCameraScreen is kept in opened so that tearDown
 * can close it before closing the server. Assertions read TextViews by id and count WeatherApi's
 * 404 log lines to learn that a fetch has answered. They compare coordinates, temperatures and
 * headings with values worked out from the inputs.
 */
package com.obrotro.weather;

import static com.obrotro.px1.StartPath.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.usbCamera.R;
import com.obrotro.modulebase.base.UVCBaseActivity;
import com.obrotro.modulebasetool.Util.LocationUtil;
import com.obrotro.modulebasetool.Util.SensorUtil;
import com.obrotro.modulesetting.SettingsScreensTest;
import com.obrotro.p2.view.LocationView;
import com.obrotro.px1.StartPath;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubs.camera.ThermalUsbDevice;
import stubs.host.ShadowGeocodingService;
import stubs.server.WeatherServer;

/**
 * The location, time and weather overlays on the camera screen, the weather screen they open and
 * the compass screen, with the host's location, geocoder and sensors and the stand-in weather
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h480dp-land")
public class WeatherTest {
    /**
     * setUp puts the geocoded place here, and the server's weather sits here too. In degrees and
     * minutes, 30.2741 is 30° plus 0.2741×60 = 16.45', and the fraction 0.446×60 = 26.8" is
     * truncated, giving 30°16'26". Likewise 120.1551 gives 9.31' and 18.4", so 120°9'18".
     */
    private static final double LAT = 30.2741, LON = 120.1551;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every activity the helpers open, so tearDown can close them even when an assertion
     * stops a test partway.
     */
    private final List<Activity> opened = new ArrayList<>();
    private ShadowLocationManager locations;
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        // static state that a new process would start with
        ReflectionHelpers.setStaticField(WeatherApi.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationUtil.class, "lastLocation", null);
        ReflectionHelpers.setStaticField(SensorUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(UVCBaseActivity.class, "isRequested", false);
        // A new server per test, closed in tearDown. WeatherApi's static URLs must point at it
        // before any screen starts a fetch.
        server = new WeatherServer();
        WeatherApi.weatherUrl = server.apiUrl();
        WeatherApi.iconUrl = server.iconUrl();
        // Both location permissions are held before any screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf(app.getSystemService(LocationManager.class));
        // Every fix built by fix() names the GPS provider, so this is the provider switched on.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address place = new Address(Locale.US);
        place.setLatitude(LAT);
        place.setLongitude(LON);
        // These three names appear run together as "ZhejiangHangzhouXihu" on the camera overlay
        // and comma-joined on the compass.
        place.setAdminArea("Zhejiang");
        place.setLocality("Hangzhou");
        place.setSubLocality("Xihu");
        ShadowGeocodingService.addPlace(place);
    }

    @After
    public void tearDown() {
        // Activities are closed in the order they were opened, and before the server.
        opened.forEach(StartPath::close);
        server.close();
    }

    @Test
    public void overlaysShowPlaceClockAndSpeedAndATapOpensTheWeather() throws Exception {
        // Set before the camera screen opens, so its first location read already finds this fix.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LAT, 0));
        weatherAt(LAT, 23.6);
        Activity main = openCameraScreen();
        ViewGroup overlays = main.findViewById(com.obrotro.preview.R.id.rl_center);
        LocationView location = child(overlays, LocationView.class);
        // The latitude row is LAT in degrees and minutes, worked out at LAT.
        waitFor(() -> "ZhejiangHangzhouXihu".equals(text(location, R.id.tv_address)));
        assertEquals("N30°16' E120°9'", text(location, R.id.tv_lat));
        ImageView icon = location.findViewById(R.id.iv_icon);
        // The icon served as 10d must end up as the bundled ic_10d drawable, not merely as any
        // picture.
        waitFor(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_10d);

        // the clock and the speed, turned on in the display settings that the left menu opens
        main.findViewById(R.id.btn_settings).performClick();
        Activity settings = next();
        Activity display = SettingsScreensTest.tap(settings, 0, "preference_display_setting");
        for (String key : new String[]{"switch_preference_time", "switch_preference_speed"}) {
            SettingsScreensTest.list(display, 0).findPreference(key).performClick();
        }
        // Back through both settings screens, so the camera screen resumes with the two new
        // switches on.
        StartPath.back(display, settings);
        StartPath.back(settings, main);
        TimeView time = child(overlays, TimeView.class);
        // The pattern is yyyy/MM/dd HH:mm:ss. It is checked by shape only, since the clock keeps
        // moving.
        waitFor(() -> text(time, R.id.tv_topbar_time).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // a minute later, a kilometre to the north, at 10 m/s
        waitFor(() -> !locations.getLocationUpdateListeners().isEmpty());
        // simulateLocation reaches only listeners already registered, hence the wait above. 0.01°
        // of latitude is about 1.1 km, and this fix is stamped 60 s after the first.
        Location moving = fix(LAT + 0.01, 60);
        moving.setSpeed(10);
        locations.simulateLocation(moving);
        // 10 m/s × 3.6 = 36 km/h.
        waitFor(() -> "36".equals(text(time, R.id.tv_speed)));
        // 30.2841 gives 0.2841×60 = 17.05 minutes, so the row moves from 30°16' to 30°17'.
        waitFor(() -> text(location, R.id.tv_lat).startsWith("N30°17'"));

        location.performClick();
        assertTrue(next() instanceof WeatherActivity);
    }

    @Test
    public void weatherScreenShowsTheFetchedWeatherAndKeepsItWhenAFetchFails() throws Exception {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LAT, 0));
        weatherAt(LAT, 23.6);
        Activity weather = open(WeatherActivity.class);
        // 23.6 must read 23, not 24, so the fraction is dropped rather than rounded.
        waitFor(() -> "23℃".equals(text(weather, R.id.tv_current_temp)));
        assertShowsTheWeather(weather);
        // Closed before the loop, so each visit opens a new page with a fetch of its own.
        StartPath.close(weather);

        // twice, at a better fix far away, where the server knows no weather
        Location far = fix(LAT + 1, 60);
        // At latitude 31.2741 the server has no weather, so every fetch from here gets a 404.
        far.setAccuracy(1);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, far);
        for (int visit = 1; visit <= 2; visit++) {
            Activity again = open(WeatherActivity.class);
            // A copy the lambda can capture, because lambdas need effectively final locals. The
            // 404 count is cumulative within the test, so visit n waits for n lines.
            int failed = visit;
            waitFor(() -> logged("resultstr: {\"cod\":\"404\"") == failed);
            // Runs whatever the failed fetch posted to the main thread. Only then is the page
            // checked for the weather from the first visit.
            shadowOf(Looper.getMainLooper()).idle();
            assertShowsTheWeather(again);
            StartPath.close(again);
        }
        // the page left, a later fetch no longer holds on to it
        assertNull(WeatherApi.getInstance().listener);
    }

    /**
     * These values derive from weatherAt(LAT, 23.6). Min 18.6 and max 26.6 give 18℃/26℃, and
     * humidity 64 and pressure 1012 gain their units. wind_deg 90 names the east wind, and 4.2 m/s
     * reads 3, which matches Beaufort force 3 (3.4 to 5.4 m/s).
     */
    private void assertShowsTheWeather(Activity weather) throws InterruptedException {
        assertEquals("23℃", text(weather, R.id.tv_current_temp));
        assertEquals("light rain", text(weather, R.id.tv_description));
        assertEquals("18℃/26℃", text(weather, R.id.tv_temp_center));
        assertEquals("64%", text(weather.findViewById(R.id.dt_humidity), R.id.tv_bottom));
        assertEquals("1012hPa", text(weather.findViewById(R.id.dt_pressure), R.id.tv_bottom));
        assertEquals("East wind", text(weather.findViewById(R.id.dt_wind), R.id.tv_top));
        assertEquals("3", text(weather.findViewById(R.id.dt_wind), R.id.tv_bottom));
        RecyclerView days = weather.findViewById(R.id.rv_daily);
        // One row per daily entry. With dt stepping 86,400 s, the rows fall on consecutive days.
        assertEquals(3, days.getAdapter().getItemCount());
        // getChildAt returns only laid-out rows, so this relies on the first rows being on screen.
        View first = days.getChildAt(0);
        assertEquals("WEDNESDAY", text(first, R.id.tv_date));
        assertEquals("18℃/26℃", text(first, R.id.tv_temp));
        assertEquals("THURSDAY", text(days.getChildAt(1), R.id.tv_date));
        // Both icons are waited for rather than asserted at once.
        waitFor(() -> ((ImageView) first.findViewById(R.id.iv_icon)).getDrawable() != null);
        waitFor(() -> ((ImageView) weather.findViewById(R.id.iv_icon)).getDrawable() != null);
    }

    @Test
    public void withoutAFixTheLocationRowsHideAndTheWeatherHasNothingToShow() throws Exception {
        // This test sets no last known location, so the app starts without a fix.
        weatherAt(LAT, 23.6);
        LocationView location = child(openCameraScreen("switch_preference_time").findViewById(com.obrotro.preview.R.id.rl_center), LocationView.class);
        // Lets the overlay apply what it posted before its rows' visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, location.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, location.findViewById(R.id.ll_lat).getVisibility());

        location.performClick();
        Activity weather = next();
        // asked for latitude 0, longitude 0, where the server knows no weather
        waitFor(() -> logged("resultstr: {\"cod\":\"404\"") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the 404, the fields keep their empty or default text, with the wind label as the
        // plain string resource.
        assertEquals("", text(weather, R.id.tv_current_temp));
        assertEquals(weather.getString(R.string.wind), text(weather.findViewById(R.id.dt_wind), R.id.tv_top));
        assertEquals(0, ((RecyclerView) weather.findViewById(R.id.rv_daily)).getAdapter().getItemCount());
    }

    @Test
    public void compassShowsTheHeadingPositionAndAddress() throws Exception {
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LAT, 0));
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before the compass opens, so they already exist when it looks
        // them up.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        Activity compass = open(CompassActivity.class);
        // Unlike the overlay, these rows include seconds; see LAT for 16'26" and 9'18".
        assertEquals("30°16'26\"", text(compass.findViewById(R.id.dtv_lat), R.id.tv_top));
        assertEquals("120°9'18\"", text(compass.findViewById(R.id.dtv_lon), R.id.tv_top));
        assertEquals("Zhejiang,Hangzhou,Xihu", text(compass, R.id.tv_location));

        // lying flat and pointing east, after SensorUtil's half second between headings
        Thread.sleep(600);
        // Gravity along +z alone means the device lies flat, face up.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 9.81f}).setTimestamp(1).build());
        // With gravity on z, only the field's x part is horizontal, and pointing toward −x it puts
        // north to the device's left. Through SensorManager.getRotationMatrix and getOrientation,
        // this gives an azimuth of atan2(1, 0) = 90°, which is east.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{-22, 0, -40}).setTimestamp(2).build());
        // The cast unboxes the reflected field, so it must hold an int.
        assertEquals(90, (int) ReflectionHelpers.getField(compass.findViewById(R.id.scale_line), "value"));
        // the dial's north mark turns to the left
        View dial = compass.findViewById(R.id.ccv);
        // Draws the dial into a bitmap so that single pixels can be read.
        Bitmap drawn = Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888);
        dial.draw(new Canvas(drawn));
        // r is 80% of the half-size, and each probe lies 0.8r from the centre: one to the left on
        // the middle row, one straight above.
        int cx = dial.getWidth() / 2, cy = dial.getHeight() / 2, r = Math.min(cx, cy) * 8 / 10;
        assertEquals(Color.RED, drawn.getPixel(cx - r * 8 / 10, cy));
        // At a heading of 90 the north mark has left the top.
        assertFalse(Color.RED == drawn.getPixel(cx, cy - r * 8 / 10));
    }

    /** From the start to the camera screen, with the display settings' location, weather and the given switches on. */
    private Activity openCameraScreen(String... alsoOn) {
        // Committed before the screen opens, so it reads these switches at start. commit writes
        // synchronously, unlike apply.
        SharedPreferences.Editor switches = PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("switch_preference_location", true).putBoolean("switch_preference_weather", true);
        for (String key : alsoOn) switches.putBoolean(key, true);
        switches.commit();
        Activity main = StartPath.plugIn(StartPath.toHomePage(), ThermalUsbDevice.create(ThermalUsbDevice.PRODUCT_ID, true), true);
        opened.add(main);
        return main;
    }

    private Activity open(Class<? extends Activity> screen) {
        Activity activity = StartPath.start(new Intent(app, screen));
        opened.add(activity);
        return activity;
    }

    private Activity next() {
        Activity activity = StartPath.next();
        opened.add(activity);
        return activity;
    }

    /**
     * Wall time and elapsed-realtime nanos both move by the given seconds, so a later fix is newer
     * on either clock. Accuracy stays 5 m unless the caller changes it.
     */
    private static Location fix(double lat, int seconds) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(LON);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis() + seconds * 1000L);
        fix.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime() + seconds * 1000L));
        return fix;
    }

    /** The stand-in server's weather here: now, and for three days from a Wednesday noon. */
    private void weatherAt(double lat, double temp) throws Exception {
        // feels_like is temp + 1. Sunrise and sunset are 40,000 s apart, about 11 h.
        JSONObject current = new JSONObject().put("temp", temp).put("feels_like", temp + 1).put("pressure", 1012)
                .put("humidity", 64).put("wind_speed", 4.2).put("wind_deg", 90)
                .put("sunrise", 1_700_000_000L).put("sunset", 1_700_040_000L);
        JSONArray daily = new JSONArray();
        for (int day = 0; day < 3; day++) {
            // A noon timestamp keeps the same weekday in any zone within eleven hours of UTC.
            daily.put(new JSONObject().put("dt", 1_700_049_600L + day * 86_400L)
                    .put("temp", new JSONObject().put("min", temp - 5).put("max", temp + 3))
                    .put("weather", new JSONArray().put(new JSONObject().put("description", "light rain").put("icon", "10d"))));
        }
        server.weather(lat, LON, current, daily);
        // The path is resolved against the working directory the tests run in. The app's own
        // ic_10d bytes are served as icon 10d.
        server.icon("10d", Files.readAllBytes(Paths.get("../src/main/res/drawable/ic_10d.png")));
    }

    /**
     * Searches direct children only and returns the first match. If none matches, it throws an
     * AssertionError naming the type.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A view that is not a TextView gives a ClassCastException, and a missing id gives a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Counts lines tagged WeatherApi that begin with the prefix. Within a test the count only
     * grows.
     */
    private static long logged(String start) {
        return ShadowLog.getLogsForTag("WeatherApi").stream().filter(log -> log.msg.startsWith(start)).count();
    }
}
