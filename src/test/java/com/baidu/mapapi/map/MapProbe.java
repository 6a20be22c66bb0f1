package com.baidu.mapapi.map;

import android.graphics.Rect;

import java.util.List;
import java.util.stream.Collectors;

/** What a map shows, and a finger on one of its markers, for the map tests. */
public final class MapProbe {
    private MapProbe() {
    }

    public static List<Marker> markers(BaiduMap map) {
        return map.overlays.stream().filter(o -> o instanceof Marker).map(o -> (Marker) o).collect(Collectors.toList());
    }

    public static List<Polyline> lines(BaiduMap map) {
        return map.overlays.stream().filter(o -> o instanceof Polyline).map(o -> (Polyline) o).collect(Collectors.toList());
    }

    public static void tap(BaiduMap map, Marker marker) {
        Rect icon = MapView.iconBounds(map, marker);
        map.tapped(icon.exactCenterX(), icon.exactCenterY());
    }
}
