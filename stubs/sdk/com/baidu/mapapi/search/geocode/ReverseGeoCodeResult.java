// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served by any registry): the address
// of a position, the places there and the region it lies in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class PoiRegionsInfo {
        public String regionName;
    }

    String address;
    LatLng location;
    List<PoiInfo> poiList;
    List<PoiRegionsInfo> poiRegionsInfoList;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return poiRegionsInfoList;
    }
}
