/*
 * Decides when to fire a capture trigger by counting ticks, one per run call. A tick is counted
 * only while the local command flag is set, the GPS is not reporting a long stop and has located
 * at least once. A trigger fires when the position has moved at least camDis from the last trigger
 * point at a speed above 10, or when the count reaches the hourly maximum taken from list. Either
 * case resets the count, stores the current position as the new trigger point, sets the shot
 * status and calls Trigger. An optional Reporter periodically receives the gating flags and the
 * current maximum.
 */
package org.cyridor.hello.camera2;

import com.cyridor.library.StringUtils;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.util.MtSystemUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class UploadRuleRunnable implements Runnable{
    private int timeCount = 0;
    private boolean isGpsTag = false;
    private static final int MAX_DEFAULT_TIMECOUNT = 24;
    private static final int MAX_DEFAULT_COUNT = 240;
    private static final int MAX_DEFAULT_DISTANCE = 5000;
    private static final int NO_GPS_COUNT = 60;
    private static final int MAX_NO_GPS_COUNT = 119;
    private static final double MIN_DEFAULT_SPEED = 10;

    private int camDis = 1000;
    private int max;
    private int longTimeNoGps;
    private int curHour = -1;
    private List<String> list;
    private Trigger trigger;
    private double lastLat;
    private double lastLon;
    private String name;
    private Reporter reporter = null;
    private int reportTrigger = 15;
    private static final int REPORT_MAX = 15;

    public interface Trigger {
        void trigger();
    }

    public UploadRuleRunnable(final List<String> list, final int camDis, final Trigger trigger, final String name) {
        this.trigger = trigger;
        this.list = list;
        // A distance of 0 selects the default of 5000.
        this.camDis = camDis == 0 ? MAX_DEFAULT_DISTANCE : camDis;
        this.name = name;
        initUploadRule();
    }

    private void initUploadRule() {
        // Sets the first flag that run checks, and seeds the trigger point so the first distance
        // check measures from the position at construction.
        MtNetUtil.getInstance().setStartLocalCMD(true);
        lastLat = TracingRoute.requestPicLocation().getLat();
        lastLon = TracingRoute.requestPicLocation().getLon();
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public interface Reporter {
        void report(boolean isini,boolean longT,boolean everL,int max);
    }


    @Override
    public void run() {
        boolean trun = MtNetUtil.getInstance().isStartLocalCMD() && !Gps.getInstance().isLongTimeNoMove() && Gps.getInstance().isEverLocatingSucc();
        if (trun) {
            checkLocalCMD();
        }
        if (reporter != null) {
            reportTrigger ++;
            // reportTrigger starts at REPORT_MAX, so the first run with a reporter set reports at
            // once and every 15th run after that.
            if (reportTrigger >= REPORT_MAX) {
                reportTrigger = 0;
                reporter.report(MtNetUtil.getInstance().isStartLocalCMD(),
                        Gps.getInstance().isLongTimeNoMove(),
                        Gps.getInstance().isEverLocatingSucc(),max);
            }
        }
        if(Gps.getInstance().isLongTimeNoGPS()){
            longTimeNoGps ++;
        }else{
            longTimeNoGps = 0;
        }
        if(longTimeNoGps >= MAX_NO_GPS_COUNT){
            longTimeNoGps = 0;
        }
    }

    private void checkLocalCMD() {
        ++timeCount;
        // The distance check runs first; when it fires it zeroes timeCount, and since max is at
        // least 1 the time check cannot fire in the same tick.
        checkGps();
        checkTime();
        // Wraps at 240 ticks, which only matters when the hourly maximum is above 240.
        if(timeCount >= MAX_DEFAULT_COUNT){
            timeCount = 0;
        }
    }

    private void checkGps() {
        // At speed 10 or less no distance trigger is possible, but ticks keep counting toward the
        // time trigger.
        if(TracingRoute.requestPicLocation().getSpeed() <= MIN_DEFAULT_SPEED) {return;}
        final double lat = TracingRoute.requestPicLocation().getLat();
        final double lon = TracingRoute.requestPicLocation().getLon();
        // Only positive latitude and longitude are accepted, so a zero fix never moves the trigger
        // point.
        if (lat <= 0 || lon <= 0) {return;}
        double distance = GpsUtils.calcDistance(lastLat, lastLon, lat, lon);
        if (distance >= camDis) {
            JMLog.i(System.currentTimeMillis() / 1000 + " : " + name + " distance trigger " +camDis);
            timeCount = 0;
            lastLat = lat;
            lastLon = lon;
            addMsgList();
        }
    }

    private void checkTime() {
        Date nowTime = new Date();
        Calendar ca = new GregorianCalendar();
        ca.setTime(nowTime);
        final int hour = ca.get(Calendar.HOUR_OF_DAY);
        // With no list every hour uses 24. Otherwise list is indexed by hour of day 0–23, so it
        // needs an entry for every hour reached, and it is reread only when the hour changes.
        if (list == null || list.isEmpty()) {
            max = MAX_DEFAULT_TIMECOUNT;
        } else if (hour != curHour) {
            max = StringUtils.strToInt(list.get(hour));
            // Entries that convert to 0 or less fall back to 24.
            if (max <= 0) max = MAX_DEFAULT_TIMECOUNT;
            curHour = hour;
            JMLog.d(name + " max:" + max + "----hour:"+hour);
        }
        // With max 24 and no distance trigger, the 24th counted tick fires and the count restarts
        // at 0.
        if (timeCount >= max) {
            JMLog.i(System.currentTimeMillis() / 1000 + " : " + name + " time trigger " +timeCount);
            timeCount = 0;
            lastLat = TracingRoute.requestPicLocation().getLat();
            lastLon = TracingRoute.requestPicLocation().getLon();
            addMsgList();
        }
    }

    private void addMsgList() {
        MtSystemUtil.setShotStatus(true);
        if (trigger != null){
            trigger.trigger();
        }
    }
}
