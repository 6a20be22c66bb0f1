// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry). Baidu's place search is
// not here: a reverse geocode asks the platform's Geocoder for the address at the position (turned
// from BD09 back to WGS84); its feature name is the place, its sub-locality (else locality) the
// region. No address gives RESULT_NOT_FOUND. The result reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.Collections;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        Address found = lookUp(CoordinateConverter.bd09ToWgs84(option.location));
        if (found == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = found.getAddressLine(0);
            if (found.getFeatureName() != null) {
                PoiInfo poi = new PoiInfo();
                poi.name = found.getFeatureName();
                poi.location = option.location;
                result.poiList = Collections.singletonList(poi);
            }
            String region = found.getSubLocality() != null ? found.getSubLocality() : found.getLocality();
            if (region != null) {
                ReverseGeoCodeResult.PoiRegionsInfo info = new ReverseGeoCodeResult.PoiRegionsInfo();
                info.regionName = region;
                result.poiRegionsInfoList = Collections.singletonList(info);
            }
        }
        OnGetGeoCoderResultListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onGetReverseGeoCodeResult(result));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static Address lookUp(LatLng wgs) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            List<Address> found = new Geocoder(app).getFromLocation(wgs.latitude, wgs.longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
