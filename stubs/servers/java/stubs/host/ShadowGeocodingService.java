/*
 * Robolectric shadow of android.location.Geocoder for the device's geocoding service, which every
 * Geocoder asks (Robolectric's own shadow keeps its addresses per Geocoder, and LocationUtil makes
 * a new one for each lookup): a reverse lookup answers the addresses given to the service for the
 * place nearest to the one asked for. Listed in
 * src/test/resources/com/obrotro/robolectric.properties.
 */
package stubs.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Geocoder.class)
public class ShadowGeocodingService {
    private static final List<Address> places = new CopyOnWriteArrayList<>();

    /** A place the service knows, with its coordinates. */
    public static void addPlace(Address address) {
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(places);
        found.sort((a, b) -> Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    private static double distance(Address address, double latitude, double longitude) {
        return Math.hypot(address.getLatitude() - latitude, address.getLongitude() - longitude);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }
}
