// Stand-in for the Baidu map SDK's CoordinateConverter (not served by any registry): turns a GPS
// (WGS84) or COMMON (GCJ02) position into Baidu's BD09, with the published GCJ02 offset formula
// (positions outside China keep their GCJ02 value) and the BD09 rotation.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** The position in BD09, or null when no position was given. */
    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        LatLng gcj = from == CoordType.GPS ? wgs84ToGcj02(coord) : coord;
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** BD09 back to WGS84 (the GCJ02 step inverted by one correction), for the stand-ins' own use. */
    public static LatLng bd09ToWgs84(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        LatLng gcj = new LatLng(z * Math.sin(theta), z * Math.cos(theta));
        LatLng shifted = wgs84ToGcj02(gcj);
        return new LatLng(2 * gcj.latitude - shifted.latitude, 2 * gcj.longitude - shifted.longitude);
    }

    public static LatLng wgs84ToGcj02(LatLng wgs) {
        double lat = wgs.latitude;
        double lon = wgs.longitude;
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return wgs;
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x, y, y, 160.0, 320.0);
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x, x, x, 150.0, 300.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lon + dLon);
    }

    private static double wave(double x, double s, double t, double k12, double k30) {
        return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(s * Math.PI) + 40.0 * Math.sin(s / 3.0 * Math.PI)) * 2.0 / 3.0
                + (k12 * Math.sin(t / 12.0 * Math.PI) + k30 * Math.sin(t * Math.PI / 30.0)) * 2.0 / 3.0;
    }
}
