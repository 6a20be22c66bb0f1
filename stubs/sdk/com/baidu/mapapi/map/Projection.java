// Stand-in for the Baidu map SDK's Projection (not served by any registry): screen pixels of the
// map view to positions and back, on a Web-Mercator plane of 256 * 2^zoom pixels whose point at
// the map's target lies in the middle of the view.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double x = worldX(status.target.longitude, world) + point.x - map.width() / 2.0;
        double y = worldY(status.target.latitude, world) + point.y - map.height() / 2.0;
        double lon = x / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(lat, lon);
    }

    public Point toScreenLocation(LatLng position) {
        MapStatus status = map.getMapStatus();
        double world = worldSize(status.zoom);
        double x = worldX(position.longitude, world) - worldX(status.target.longitude, world) + map.width() / 2.0;
        double y = worldY(position.latitude, world) - worldY(status.target.latitude, world) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** The status showing the whole box, at most at zoom 21; the current zoom while the view has no size. */
    MapStatus fit(LatLngBounds bounds, float currentZoom) {
        LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        double dx = worldX(bounds.northeast.longitude, 256) - worldX(bounds.southwest.longitude, 256);
        double dy = worldY(bounds.southwest.latitude, 256) - worldY(bounds.northeast.latitude, 256);
        if (map.width() <= 0 || map.height() <= 0) {
            return new MapStatus(centre, currentZoom);
        }
        double scale = Math.min(map.width() / Math.max(dx, 1e-9), map.height() / Math.max(dy, 1e-9));
        return new MapStatus(centre, (float) Math.min(21, Math.log(scale * 0.9) / Math.log(2)));
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
