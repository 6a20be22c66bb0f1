// Stand-in for the Baidu location SDK's LocationClient (not served by any registry). Baidu's
// engine is not here: a fix is the platform's last known position (GPS, then network, then
// passive), turned from the platform's WGS84 into the option's coordinates, with its address and
// city from the platform Geocoder when the option asks for them. Without a position (or without the permission) the listeners get a fix of
// type TypeCriteriaException at 4.9E-324, as Baidu reports a failed fix. Fixes are delivered on the
// main thread: once on start() and on requestLocation(), and every scanSpan ms (>= 1000) while
// started.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver(locateNow());
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void start() {
        if (!agreePrivacy || started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void requestLocation() {
        if (started) {
            handler.post(() -> deliver(locateNow()));
        }
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locateNow() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                try {
                    best = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    best = null;
                }
                if (best != null) {
                    break;
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null);
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        LatLng wgs = new LatLng(best.getLatitude(), best.getLongitude());
        LatLng position = "bd09ll".equalsIgnoreCase(option.coorType)
                ? new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(wgs).convert()
                : "wgs84".equalsIgnoreCase(option.coorType) ? wgs : CoordinateConverter.wgs84ToGcj02(wgs);
        Address address = option.needAddress ? address(best) : null;
        return new BDLocation(type, position.latitude, position.longitude,
                address == null ? null : address.getAddressLine(0), address == null ? null : address.getLocality());
    }

    private Address address(Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        for (BDAbstractLocationListener listener : abstractListeners) {
            listener.onReceiveLocation(location);
        }
    }
}
