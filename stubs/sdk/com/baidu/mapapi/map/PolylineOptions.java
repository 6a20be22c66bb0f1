// Stand-in for the Baidu map SDK's PolylineOptions (not served by any registry).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xAA3366FF;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay create() {
        // Checked only on create here; Baidu's points() itself throws IllegalArgumentException for
        // under two points.
        if (points == null || points.size() < 2) {
            throw new IllegalStateException("a polyline needs two points at least");
        }
        return new Polyline(points, color, width);
    }
}
