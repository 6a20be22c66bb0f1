package com.cyridor.library.dcloud.gps;

import android.content.Context;
import android.location.Location;

import java.util.function.BiConsumer;

/**
 * Keeps the latest GPS fix for the DC side; AppProfile hands it to Gps under the tag "DCGps".
 */
public class DCGps implements BiConsumer<Long, Location> {
    private static volatile Location latest;

    public DCGps(Context context) {
    }

    @Override
    public void accept(Long time, Location location) {
        if (location != null) {
            latest = location;
        }
    }

    static Location getLatest() {
        return latest;
    }
}
