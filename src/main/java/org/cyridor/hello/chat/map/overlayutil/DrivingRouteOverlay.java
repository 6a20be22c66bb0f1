/*
 * Keeps one route and at most one line overlay on a map. setData stores the route, addToMap
 * replaces any earlier line with a polyline through the route's way points, and zoomToSpan fits
 * the map to those points. zoomToSpan reads the route as it is when called.
 */
package org.cyridor.hello.chat.map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Draws one driving route on a map as a line through its way points.
 */
public class DrivingRouteOverlay {
    private static final int ROUTE_COLOR = 0xCC1E88E5;
    private static final int ROUTE_WIDTH = 10;

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    private Overlay line;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** Replaces the line drawn before, if any. */
    public void addToMap() {
        removeFromMap();
        // Fewer than two way points cannot form a line, so the map is left empty, since the old
        // line was already removed.
        if (routeLine == null || routeLine.getWayPoints() == null || routeLine.getWayPoints().size() < 2) {
            return;
        }
        line = baiduMap.addOverlay(new PolylineOptions().points(routeLine.getWayPoints())
                .color(ROUTE_COLOR).width(ROUTE_WIDTH));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    /** Moves and zooms the map so the whole route shows. */
    public void zoomToSpan() {
        // Nothing is zoomed unless addToMap actually drew a line.
        if (line == null) {
            return;
        }
        // The bounds cover every way point, so the whole route fits on screen.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : routeLine.getWayPoints()) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
