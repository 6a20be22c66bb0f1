package com.cyridor.library.gps;

import android.location.Location;

public final class GpsUtils {

    //distanceBetween结果缓冲区，首位为距离（米）
    private static float[] arr = new float[3];

    static int calcDistance(Location oldLocation, Location location) {
        return calcDistance(oldLocation.getLatitude(),oldLocation.getLongitude(),location.getLatitude(),location.getLongitude());
    }


    /**
     * 据经纬度计算距离
     */
    public static int calcDistance(double srcLat, double srcLng, double dstLat, double dstLng) {
        // arr is shared by every call, and index 0 holds the distance in metres.
        arr[0] = -1.0f;
        Location.distanceBetween(srcLat, srcLng, dstLat, dstLng, arr);
        // A zero distance returns -1, the same as failure. Fractions are truncated, so 12.9 m
        // becomes 12.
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
        // Any coordinate at or below zero returns "--", including southern or western positions.
        if(srcLat<=0.0||srcLng<=0.0||dstLat<=0.0||dstLon<=0.0) {
            return DEFAULT_P;
        }
        int calcDistance = calcDistance(srcLat, srcLng, dstLat, dstLon);
        // 15300 gives "15千米", 2345 gives "2.3千米", 2050 and 10000 give "2千米" and "10千米", and
        // exactly 1000 gives "1000米".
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

    private static String formatDis(String distance,String unit) {
        return distance+unit;
    }

    private static final String CHINA_KM = "千米";
    private static final String CHINA_M = "米";
    private static final String DEFAULT_P = "--";

}
