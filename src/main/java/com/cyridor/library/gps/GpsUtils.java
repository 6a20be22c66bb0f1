/*
 * Static helpers for the distance between two coordinates and for converting BD09 coordinates to
 * WGS84 by way of GCJ02. Distances come from Location.distanceBetween through one shared static
 * result array; calcDistanceForHuman builds on calcDistance and appends Chinese unit suffixes.
 */
package com.cyridor.library.gps;

import android.location.Location;

public final class GpsUtils {

    //distanceBetween结果缓冲区，首位为距离（米）
    private static float[] arr = new float[3];

    /**
     * Package-private overload used by Gps for its movement test.
     */
    static int calcDistance(Location oldLocation, Location location) {
        return calcDistance(oldLocation.getLatitude(),oldLocation.getLongitude(),location.getLatitude(),location.getLongitude());
    }


    /**
     * 据经纬度计算距离
     */
    public static int calcDistance(double srcLat, double srcLng, double dstLat, double dstLng) {
        // Seeded with -1 so that a zero distance yields -1. Other results are cut to whole metres,
        // for example 12.9 m becomes 12.
        arr[0] = -1.0f;
        Location.distanceBetween(srcLat, srcLng, dstLat, dstLng, arr);
        if(arr[0] > 0) {
            return (int)arr[0];
        }
        return -1;
    }

    /**
     * 相对人类语言距离
     * @return 带单位的距离文本，无效时返回"--"
     */
    public static String calcDistanceForHuman(double srcLat,double srcLng,double dstLat, double dstLon) {
        // Any coordinate at or below zero gives "--", so points in the southern or western
        // hemispheres are never formatted.
        if(srcLat<=0.0||srcLng<=0.0||dstLat<=0.0||dstLon<=0.0) {
            return DEFAULT_P;
        }
        int calcDistance = calcDistance(srcLat, srcLng, dstLat, dstLon);
        // Examples: 12345 m gives "12千米". 2345 m gives base 2 and part 3, so "2.3千米". 2050 m has
        // part 0, so "2千米". Exactly 1000 m falls to the metre branch as "1000米".
        if(calcDistance>10000) {
            return formatDis(calcDistance/1000+"",CHINA_KM);
        } else if(calcDistance>1000){
            int base = calcDistance/1000;
            int part = (int)((calcDistance-(base*1000))/100);
            if(part>0) {
                return formatDis((base+((float)part/10))+"",CHINA_KM);
            } else {
                return formatDis(base+"",CHINA_KM);
            }
        } else if(calcDistance>0){
            return formatDis(calcDistance+"",CHINA_M);
        } else {
            return DEFAULT_P;
        }
    }

    /**
     * 百度BD09坐标转WGS84
     * @return {经度, 纬度}
     */
    public static double[] bd09_To_Wgs84(double bdLon, double bdLat) {
        // These steps undo the BD09 shift, yielding a GCJ02 point.
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        // GCJ02 to WGS84: the offset at the GCJ02 point is taken off once.
        double[] offset = gcj02Offset(gcjLon, gcjLat);
        return new double[]{gcjLon - offset[0], gcjLat - offset[1]};
    }

    /** The GCJ02 shift {dLon, dLat} of a WGS84 position; none outside China. */
    private static double[] gcj02Offset(double lon, double lat) {
        // Outside this box the shift is zero, so the input comes back unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{0, 0};
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double waveX = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + waveX
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + waveX
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        // The shifts are converted to degrees with curvature radii built from A and EE at this
        // latitude.
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        return new double[]{(dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI),
                (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI)};
    }

    private static String formatDis(String distance,String unit) {
        return distance+unit;
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private static final String CHINA_KM = "千米";
    private static final String CHINA_M = "米";
    private static final String DEFAULT_P = "--";

}
