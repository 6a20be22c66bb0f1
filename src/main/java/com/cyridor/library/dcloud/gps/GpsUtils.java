package com.cyridor.library.dcloud.gps;

import android.location.Location;

/**
 * The latest position that DCGps received, 0 before the first fix.
 */
public class GpsUtils {

    public static double getLat() {
        Location location = DCGps.getLatest();
        return location != null ? location.getLatitude() : 0;
    }

    public static double getLon() {
        Location location = DCGps.getLatest();
        return location != null ? location.getLongitude() : 0;
    }
}
