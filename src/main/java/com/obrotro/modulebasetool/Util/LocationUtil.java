/*
 * Provides location services through a lazily created singleton plus static helpers. The instance
 * asks the system LocationManager for network and GPS updates on a background thread that runs its
 * own Looper. It stores each fix in the static lastLocation and passes it to every registered
 * LocationChangeListener. getLastLocation tries the providers' cached fixes first and starts
 * updates only when it has none. stopUpdates removes both system listeners and quits that thread's
 * Looper. The static helpers format coordinates as degree-minute text or EXIF rationals and turn
 * coordinates into address text with Geocoder.
 */
package com.obrotro.modulebasetool.Util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationUtil {
    /**
     * Shared by both system listeners and getLastLocation. Because it is static, it keeps the last
     * fix across calls and after updates stop.
     */
    static Location lastLocation = null;
    private static LocationUtil instance = null;
    LocationManager locationManager;
    /**
     * Copy-on-write, so the system callbacks on the updates thread can iterate while other threads
     * add or remove listeners, without a ConcurrentModificationException.
     */
    private final List<LocationChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Looper of the background updates thread. It is volatile because that thread writes it, while
     * stopUpdates reads and clears it on the caller's thread.
     */
    private volatile Looper updatesLooper;
    /**
     * Both system listeners handle a fix the same way: they record it in lastLocation, then
     * forward it to every registered listener in registration order.
     */
    LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation=location;
            for (LocationChangeListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i("LocationUtil", "onStatusChanged: ");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i("LocationUtil", "onProviderEnabled: ");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i("LocationUtil", "onProviderDisabled: ");
        }
    };
    LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation=location;
            for (LocationChangeListener listener : listeners) {
                // The log line is inside the loop, so it repeats once per registered listener and
                // does not appear when none are registered.
                Log.i("LocationUtil", "onLocationChanged: " + location.getLongitude() + " " + location.getLatitude() + " speed="+location.getSpeed());
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i("LocationUtil", "onStatusChanged: ");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i("LocationUtil", "onProviderEnabled: ");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.i("LocationUtil", "onProviderDisabled: ");
        }
    };

    private LocationUtil() {
    }

    /**
     * Truncates toward zero at each step and prints only degrees and minutes. For 31.5258: degree
     * 31, minute 31.548 truncated to 31, giving 31°31'. For -0.5 the degree part is 0 and would
     * lose the sign, so a minus is added first: -0°30'.
     */
    public static String toDegreeMinute(double num) {
        int degree = (int) num;
        double minute = (num - degree) * 60;
        int minuteHasDegree = (int) minute;
        double second = (minute - minuteHasDegree) * 60;
        int secondHasDegree = (int) second;


        StringBuilder s = new StringBuilder();
        // For negative values with a nonzero degree, the sign comes from the degree itself.
        // Minutes are always printed as absolute values.
        if (num < 0 && degree == 0) {
            s.append("-");
        }
        s.append(degree);
        s.append("°");
        s.append(String.valueOf(Math.abs(minuteHasDegree)));
        s.append("'");
        return s.toString();
    }

    /**
     * Uses the same truncation as toDegreeMinute, plus a seconds field. For 31.5258: 31°, 31',
     * then 0.548 minutes × 60 = 32.88, truncated to 32, giving 31°31'32".
     */
    public static String toDegreeMinuteSecond(double num) {
        int degree = (int) num;
        double minute = (num - degree) * 60;
        int minuteHasDegree = (int) minute;
        double second = (minute - minuteHasDegree) * 60;
        int secondHasDegree = (int) second;


        StringBuilder s = new StringBuilder();
        if (num < 0 && degree == 0) {
            s.append("-");
        }
        s.append(degree);
        s.append("°");
        s.append(String.valueOf(Math.abs(minuteHasDegree)));
        s.append("'");
        s.append(String.valueOf(Math.abs(secondHasDegree)));
        s.append("\"");
        return s.toString();
    }

    /**
     * Returns true when either the GPS provider or the network provider is switched on; it reads
     * both through the application context.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean isGPSEnable, isNetworkEnable;
        LocationManager locationManager = ((LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnable = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Logger.d("isGPSEnable=" + isGPSEnable + " isNetworkEnable=" + isNetworkEnable);
        return isGPSEnable||isNetworkEnable;
    }

    //经纬度转分数结构
    public static String toExifRational(double value) {
        // Builds the degrees,minutes,seconds form with each part over 1; for example, 31.5258
        // gives 31/1,31/1,32/1. Seconds are whole numbers, so fractions of a second are dropped.
        // For negative input the degree keeps its sign while minutes and seconds are made
        // positive, so an input between -1 and 0 yields 0 degrees with no sign.
        StringBuilder result = new StringBuilder();

        int degree = (int) value;
        double tempValue = value % 1;
        double minuteVlaue = tempValue * 60;
        double secondVlaue = minuteVlaue % 1;
        int minute = (int) minuteVlaue;
        int second = (int) (60 * secondVlaue);
        result.append(degree);
        result.append("/1");
        result.append(",");
        result.append(minute < 0 ? minute * -1 : minute);
        result.append("/1");
        result.append(",");
        result.append(second < 0 ? second * -1 : second);
        result.append("/1");
        return result.toString();
    }

    /**
     * Reverse-geocodes one result and joins these parts with commas: the admin area; then the
     * locality when a sub-locality exists, or the sub-admin area when it does not; then the
     * sub-locality and the feature name when present. Any exception is printed, and the text built
     * so far is returned, possibly empty.
     */
    public static String getAddressText(double latitude, double longitude, Context context) {

        Log.i("LocationUtil", "getlocality: locale=" + Locale.getDefault());
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        StringBuilder result = new StringBuilder();
        try {
            // Coordinates are rounded to two decimals, about a kilometre of latitude, before the
            // lookup; 31.5258 becomes 31.53. The separator is forced to '.' so that parseDouble
            // can read the formatted text in locales that use a comma.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            decimalFormat.setMaximumFractionDigits(2);
            latitude = Double.parseDouble(decimalFormat.format(latitude));
            longitude = Double.parseDouble(decimalFormat.format(longitude));
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            Log.i("LocationUtil", "getAddress: " + list.get(0).toString());
            if (list.size() > 0) {
                Address address = list.get(0);
                result.append(address.getAdminArea());
                result.append(",");
                if (address.getSubLocality() != null) {
                    result.append(address.getLocality());
                } else {
                    result.append(address.getSubAdminArea());
                }
                if (address.getSubLocality() != null) {
                    result.append(",");
                    result.append(address.getSubLocality());
                }
                if (address.getFeatureName() != null) {
                    result.append(",");
                    result.append(address.getFeatureName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * Uses the same rounding and field choice as getAddressText, but asks for up to two results,
     * logs each one, and joins the parts of the first with no separator. Only IOException is
     * caught; it is logged, and the still-empty text is returned. Other exceptions reach the
     * caller.
     */
    public static String getLocalityName(double latitude, double longitude, Context context) {
        Logger.d("getlocality: latitude=" + latitude + " longitude=" + longitude);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        StringBuilder result = new StringBuilder();
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            decimalFormat.setMaximumFractionDigits(2);
            latitude = Double.parseDouble(decimalFormat.format(latitude));
            longitude = Double.parseDouble(decimalFormat.format(longitude));
            addresses = geocoder.getFromLocation(latitude, longitude, 2);
            for (int i = 0; i < addresses.size(); i++) {
                Logger.d("getAddress: i=" + i + " address=" + addresses.get(i).toString());
            }
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                result.append(address.getAdminArea());
                if (address.getSubLocality() != null) {
                    result.append(address.getLocality());
                } else {
                    result.append(address.getSubAdminArea());
                }
                if (address.getSubLocality() != null) {
                    result.append(address.getSubLocality());
                }
            }
        } catch (IOException e) {
            Logger.e("getlocality: failed,error=" + e.toString());
            return result.toString();
        }
        return result.toString();
    }

    /**
     * Listeners are notified only while updates are running; adding one does not start updates.
     */
    public void addListener(LocationChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Walks the enabled providers in the order the LocationManager lists them. It stops at the
     * first cached fix when nothing is stored yet, or at the first fix more accurate than the
     * stored one. If fine-location permission is missing when the loop checks it, the method
     * returns null at once. Otherwise, when nothing is stored after the loop, it starts background
     * updates and returns null; later fixes then arrive through the listeners. A stored fix with
     * no better replacement is returned as it is.
     */
    public Location getLastLocation(Context context) {

        // Get the location manager
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Enabled location providers
        List<String> providers = locationManager.getProviders(true);

        for (String providerName : providers) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // Get the location from the given provider
            Location location = locationManager
                    .getLastKnownLocation(providerName);
            Log.i("LocationUtil", "getLastKnownLocation: provider=" + providerName + " l=" + location);
            if (location != null) {
                if (lastLocation == null) {
                    lastLocation = location;
                    break;
                } else {
                    // getAccuracy is a radius in metres, so a smaller value means a better fix.
                    if (location.getAccuracy() < lastLocation.getAccuracy()) {
                        lastLocation = location;
                        break;
                    }
                }
            }
        }
        if (lastLocation == null) {
            startUpdates(context);
        }
        return lastLocation;
    }

    public void removeListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Can be called when updates were never started, because both steps check for null first.
     * Quitting the Looper ends loop() on the updates thread, which lets that thread finish.
     */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(gpsListener);
        }
        if (updatesLooper != null) {
            updatesLooper.quit();
            updatesLooper = null;
        }

    }

    public void startUpdates(final Context context) {
        // Stops any previous round first, so a repeated call removes the earlier system listeners
        // and quits the earlier Looper before a new thread is made.
        stopUpdates();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread gets its own Looper so requestLocationUpdates delivers its callbacks
                // here rather than on the main thread. loop() then blocks until stopUpdates quits
                // it.
                Looper.prepare();
                updatesLooper = Looper.myLooper();
                // Without either location permission the thread returns before loop(). Its Looper
                // stays in updatesLooper until stopUpdates clears it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Asks for a fix at most every 60 000 ms and only after a move of 100 metres;
                    // the GPS request below uses the same limits.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 100f,
                            networkListener);
                }
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 100f,
                            gpsListener);
                }
                Looper.loop();
            }
        }).start();
    }

    /**
     * Called on the updates thread, so UI work must be posted to the main thread.
     */
    public interface LocationChangeListener {
        void onLocationChanged(Location location);
    }

}
