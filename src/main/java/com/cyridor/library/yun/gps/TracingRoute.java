/*
 * Receives Android Location fixes through accept and converts each to rounded coordinates, km/h
 * speed, a whole-degree bearing and seconds. It then updates one shared latest-fix object and
 * appends a map keyed T, N, E, V, A, D to a list capped at 300. The list, the latest fix and the
 * listener are static, so every instance shares them. getGpsList cuts a time window out of that
 * list, substituting a single zero point stamped now when nothing matches, and checkSpeed reports
 * sustained speed to a registered listener.
 */
package com.cyridor.library.yun.gps;

import android.location.Location;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

import org.cyridor.hello.modle.GlobalSettingResp;

/**
 * 追踪即时GPS, 记录追踪到的GPS，按需求上传GPS信息
 */
public class TracingRoute implements BiConsumer<Long, Location> {

    private static final int MAX_SAVED_GPS_POINT = 300;
    private static final int NO_BEARING_VALUE = -1;
    //1米/秒 = 3.6公里/小时
    private static final float GPS_SPEED_KM_HOUR = 3.6f;

    private static final int VALID_SPEED = 5;

    private static List<Map<String,Object>> gpsList = new ArrayList<Map<String,Object>>();
    private static TracingGpsInfo latestGpsInfo;
    private GlobalSettingResp.WarningSign.FatigueDriving fatigueDriving;//疲劳驾驶设置对象
    private int checkSuccCount = 0;//持续成功的次数
    private static SpeedListener listener;
    private DecimalFormat df = new DecimalFormat("0.0####", DecimalFormatSymbols.getInstance(Locale.US));

    public interface SpeedListener {
        /**
         * 速度监听
         */
        void speedTrigger();
    }

    /**
     * 获取最新的GPS信息
     */
    public static TracingGpsInfo requestPicLocation() {
        // Creates the shared object on first use, stamped with the current time in seconds;
        // callers get the same instance that accept later overwrites.
        if(latestGpsInfo == null) {
            latestGpsInfo = new TracingGpsInfo();
            latestGpsInfo.setTime(System.currentTimeMillis()/1000);
        }
        return latestGpsInfo;
    }

    /**
     * 重置GPS
     */
    public static void resetGps() {
        if (latestGpsInfo != null) {
            latestGpsInfo.reset();
        }
    }

    /**
     * 获取制定时间段内的gps
     */
    public static synchronized List<Map<String,Object>> getGpsList(long startTime, long endTime) {
        // The window is inclusive at both ends, and the result holds the stored maps themselves;
        // with stored T from 100 to 399, a window of 350..360 returns those entries while 400..500
        // returns only the placeholder.
        List<Map<String,Object>> backList = new ArrayList<Map<String,Object>>();
        long now = System.currentTimeMillis()/1000;

        if(gpsList == null) {
            gpsList = new ArrayList<Map<String,Object>>();
            //虚空GPS - 保证[车辆]一定至少有1个GPS点传服务器
            backList.add(getMap(now));
            return backList;
        }

        if(gpsList.size() == 0) {
            //虚空GPS - 保证[车辆]一定至少有1个GPS点传服务器
            backList.add(getMap(now));
            return backList;
        }

        // Entries are appended in arrival order, so the first and last T bound the history. A
        // window wholly outside that span gets the placeholder at now; one that overlaps it is filtered below.
        if(endTime < (long)gpsList.get(0).get("T") || startTime > (long)gpsList.get(gpsList.size() - 1).get("T")) {
            //虚空GPS - 保证[车辆]一定至少有1个GPS点传服务器
            backList.add(getMap(now));
            return backList;
        }

        for(Map<String,Object> tempGps : gpsList) {
            if(((long)tempGps.get("T") >= startTime) && ((long)tempGps.get("T") <= endTime)) {
                backList.add(tempGps);
            }
        }
        if(backList.size() == 0) {
            //虚空GPS - 保证[车辆]一定至少有1个GPS点传服务器
            backList.add(getMap(now));
        }
        return backList;
    }

    private void checkSpeed(int speed) {
       if (listener == null) return;
           // speed arrives in km/h and is multiplied by 3600 and integer-divided by 1000: 9 gives
           // 32 and extends the streak, while 8 gives 28 and resets it; the twentieth consecutive
           // qualifying fix fires the listener and restarts the count.
           if (speed * 60 * 60 / 1000 >= 30) {
               //速度超过30
               checkSuccCount += 1;
               if (checkSuccCount >= 20) {
                   checkSuccCount = 0;
                   listener.speedTrigger();
               }
           } else {
               checkSuccCount = 0;
           }
    }

    @Override
    public void accept(Long txNotime, Location location) {
        if(latestGpsInfo == null) {
            latestGpsInfo = new TracingGpsInfo();
        }
        // Formatting with US symbols to at most five decimals keeps a dot separator that
        // Double.valueOf can parse, rounding 31.2304567 to 31.23046.
        double lat = Double.valueOf(df.format(location.getLatitude()));
        double lon = Double.valueOf(df.format(location.getLongitude()));
        int alt = (int)location.getAltitude();
        // getSpeed is in metres per second; multiplying by 3.6 and truncating turns 10 m/s into
        // 36.
        int speed = (int)(GPS_SPEED_KM_HOUR*location.getSpeed());
        float bearing = location.getBearing();
        long time = location.getTime()/1000;

        //latestGPS
        latestGpsInfo.setTime(time);
        latestGpsInfo.setAltitude(alt);
        latestGpsInfo.setSpeed(speed);
        //GPS经纬度变为0重新获取
        if(lat > 0 && lon > 0) {
            // Only positive coordinates replace the stored position, so a zero fix keeps the last
            // one, while the list entry below still records the raw values.
            latestGpsInfo.setLat(lat);
            latestGpsInfo.setLon(lon);
        }
        int b = calcBearing(bearing);
        latestGpsInfo.setBearing(b);

        //add to GPS List
        addToList(getMap(lat, lon, speed, alt, b, time));
        checkSpeed(speed);
    }

    private static Map<String,Object> getMap(long time) {
        Map<String,Object> gps = new HashMap<String,Object>();
        gps.put("T", time);
        gps.put("N", (double)0);
        gps.put("E", (double)0);
        gps.put("V", 0);
        gps.put("A", 0);
        gps.put("D", NO_BEARING_VALUE);
        return gps;
    }

    private Map<String,Object> getMap(double lat, double lon, int speed, int alt, int bearing, long time) {
        Map<String,Object> gps = new HashMap<String,Object>();
        gps.put("T", time);
        gps.put("N", lat);
        gps.put("E", lon);
        gps.put("V", speed);
        gps.put("A", alt);
        gps.put("D", bearing);
        return gps;
    }

    private static synchronized void addToList(Map<String,Object> map) {
        if(gpsList == null) {
            gpsList = new ArrayList<Map<String,Object>>();
        }
        //删除多余的GPS
        while (gpsList.size() >= MAX_SAVED_GPS_POINT) {
            // Drops the oldest entries from the front until there is room, so the list keeps the
            // 300 most recent fixes in arrival order.
            gpsList.remove(0);
        }
        if (gpsList.size() < MAX_SAVED_GPS_POINT) {
            gpsList.add(map);
        }
    }

    /**
     * 监听最高速度
     */
    public static void setSpeedListener(final SpeedListener speedListener) {
        listener = speedListener;
    }

    /**
     * 将航向角转换为整数角度，没有航向时返回NO_BEARING_VALUE
     *
     * @param bearing 原始航向角
     * @return 转换后的航向角
     */
    private int calcBearing(float bearing) {
        int result = NO_BEARING_VALUE;
        // Zero or negative bearings map to -1, so an exact 0 is recorded as no bearing; other
        // values are truncated, so 359.7 becomes 359.
        if(bearing > 0) {
            result = (int)bearing;
            if(result == 0) result = 1;//大于0但取整为0时记为1
        }
        return result;
    }

}
