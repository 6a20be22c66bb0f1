/*
 * Feeds simulated fixes to the location manager after AppProfile has started GPS, then reads
 * TracingRoute's latest position and its track for a time window. Positions are rounded to five
 * decimals, speed is converted from m/s to km/h, bearing is rounded, and times are kept in
 * seconds. The track is static and kept between tests, so each test chooses timestamps that keep
 * other tests' fixes out of its windows and stops Gps in finally. Further tests cover reads during
 * writes, a decimal-comma locale, heading wraparound for quiet messages and MtGPSUtil's distance
 * check.
 */
package com.cyridor.library.yun.gps;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.cyridor.library.gps.Gps;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.media.MtQuietList;
import com.cyridor.library.yun.net.socket.data.command.MsgInfo;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once GPS is started, the phone's fixes become the latest position and the track that is reported. */
@RunWith(RobolectricTestRunner.class)
public class TracingRouteTest {

    @Test
    public void fixesBecomeTheLatestPositionAndTheTrack() {
        LocationManager manager = startGps();
        // Timestamps an hour ahead of the clock put these fixes after any that other tests left in
        // the shared track.
        long t = System.currentTimeMillis() / 1000 + 3600;
        try {
            shadowOf(manager).simulateLocation(fix(30.1234567, 120.7654321, 10f, 0.5f, t * 1000));
            shadowOf(getMainLooper()).idle();
            TracingGpsInfo latest = TracingRoute.requestPicLocation();
            // 30.1234567 is kept to five decimals as 30.12346, and 120.7654321 as 120.76543.
            assertEquals(30.12346, latest.getLat(), 1e-9);
            assertEquals(120.76543, latest.getLon(), 1e-9);
            // 10 m/s becomes 36 (10 × 3.6 km/h), bearing 0.5 rounds to 1, and the time in ms
            // becomes seconds.
            assertEquals(36, latest.getSpeed());
            assertEquals(1, latest.getBearing());
            assertEquals(t, latest.getTime());

            // a fix at (0, 0) joins the track but keeps the last real position
            shadowOf(manager).simulateLocation(fix(0, 0, 0f, 0f, (t + 5) * 1000));
            shadowOf(getMainLooper()).idle();
            assertEquals(30.12346, TracingRoute.requestPicLocation().getLat(), 1e-9);
            // After the (0, 0) fix the bearing reads -1 even though the latitude is kept.
            assertEquals(-1, TracingRoute.requestPicLocation().getBearing());

            // The window is in seconds and includes both ends, so t and t+5 take in both fixes.
            List<Map<String, Object>> track = TracingRoute.getGpsList(t, t + 5);
            assertEquals(2, track.size());
            // Keys E, N, V and D hold longitude, latitude, speed and bearing; the values are
            // boxed, so 120.76543 is compared as a Double and 36 as an Integer.
            assertEquals(120.76543, track.get(0).get("E"));
            assertEquals(36, track.get(0).get("V"));
            assertEquals(0.0, track.get(1).get("N"));

            // a window before the track still gives one point: at (0, 0), now, without bearing
            List<Map<String, Object>> before = TracingRoute.getGpsList(1_600_000_000L, 1_600_000_100L);
            assertEquals(1, before.size());
            assertEquals(0.0, before.get(0).get("N"));
            assertEquals(-1, before.get(0).get("D"));
        } finally {
            Gps.getInstance().stop();
        }
    }

    @Test
    public void aWindowStartingBeforeTheOldestKeptFixGivesTheFixesInIt() {
        LocationManager manager = startGps();
        long t = 1_500_000_000L; // older than the other cases' fixes; 300 fixes push theirs out
        try {
            for (int i = 0; i < 300; i++) {
                // One fix per second from t to t+299, with the longitude growing by 0.001 each
                // time.
                shadowOf(manager).simulateLocation(fix(30.1, 120.1 + i * 0.001, 10f, 90f, (t + i) * 1000));
            }
            shadowOf(getMainLooper()).idle();
            // The window opens 20 s before the first fix and closes at t+4, so it holds exactly
            // the fixes at t through t+4.
            List<Map<String, Object>> track = TracingRoute.getGpsList(t - 20, t + 4);
            assertEquals(5, track.size());
            assertEquals(30.1, track.get(0).get("N"));
        } finally {
            Gps.getInstance().stop();
        }
    }

    @Test
    public void theTrackIsReadForAnUploadWhileFixesArrive() {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Reads the whole track 100,000 times on a second thread and keeps any throwable, for
        // example a concurrent-modification error, for the final assertion.
        Thread upload = new Thread(() -> {
            try {
                for (int i = 0; i < 100_000; i++) TracingRoute.getGpsList(0, Long.MAX_VALUE);
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        upload.start();
        TracingRoute route = new TracingRoute();
        // Adds one fix per second through accept for as long as the reader runs, so reads and
        // writes overlap during the whole loop.
        for (long s = 1_500_000_000L; upload.isAlive(); s++) route.accept(s, fix(30.1, 120.1, 10f, 90f, s * 1000));
        assertNull(failure.get());
    }

    @Test
    public void aFixIsTakenOnAPhoneWritingDecimalCommas() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; rounding must still give 31.23457 and
        // 121.87654. The old locale is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        LocationManager manager = startGps();
        try {
            shadowOf(manager).simulateLocation(fix(31.2345678, 121.8765432, 10f, 0.5f, System.currentTimeMillis()));
            shadowOf(getMainLooper()).idle();
            assertEquals(31.23457, TracingRoute.requestPicLocation().getLat(), 1e-9);
            assertEquals(121.87654, TracingRoute.requestPicLocation().getLon(), 1e-9);
        } finally {
            Gps.getInstance().stop();
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aQuietMessageForHeading10IsPlayedToADriverHeading350() {
        LocationManager manager = startGps();
        try {
            // The driver is heading 350°.
            shadowOf(manager).simulateLocation(fix(30.1, 120.1, 10f, 350f, System.currentTimeMillis()));
            shadowOf(getMainLooper()).idle();
            // A quiet message with actionNum 10; 10° and 350° lie 20° apart across north, and
            // suitable() must still return this same object.
            MsgInfo quiet = GsonUtils.gsonToBean("{\"msgObj\":{\"actionType\":\"quiet\",\"actionNum\":\"10\","
                    + "\"fromUserLat\":\"0\",\"fromUserLon\":\"0\"}}", MsgInfo.class);
            // The list is static, so it is cleared first and only this message can be returned.
            MtQuietList.clearList();
            MtQuietList.quiet(quiet);
            assertSame(quiet, MtQuietList.suitable());
        } finally {
            Gps.getInstance().stop();
        }
    }

    @Test
    public void aCaptureIsAllowedOnlyStrictlyWithinThePointsDistance() {
        MtGpsPOIAndCurr check = new MtGpsPOIAndCurr();
        check.dBCurr = 30.0;
        check.dLCurr = 120.0;
        check.dBPOI = 30.001;
        check.dLPOI = 120.0;
        // Arguments take longitude before latitude; 0.001° of latitude comes to about 111.3 m.
        double apart = MtGPSUtil.CalculateTwoPointsDistance(120.0, 30.0, 120.0, 30.001);
        assertEquals(111.3, apart, 0.1);

        // The result is 1 for -1 and for 200, which is over the 111.3 m. It is 0 when the limit
        // equals the separation exactly or is below it, so being equal is not enough.
        check.dDisPOI = -1;
        assertEquals(1, MtGPSUtil.mtCheckDis(check));
        check.dDisPOI = 200;
        assertEquals(1, MtGPSUtil.mtCheckDis(check));
        check.dDisPOI = apart;
        assertEquals(0, MtGPSUtil.mtCheckDis(check));
        check.dDisPOI = 100;
        assertEquals(0, MtGPSUtil.mtCheckDis(check));
    }

    /** GPS started on a phone that allows fine location; its location manager. */
    private static LocationManager startGps() {
        // The order matters: permission and provider first, then app init, then a fresh GPS start,
        // then an idle so the request is in place before any fix is simulated.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        MtApplication.initApp(app);
        // Stops any GPS left running by an earlier test so the start below registers again with
        // this manager.
        Gps.getInstance().stop();
        AppProfile.getInstance().startGps(app);
        shadowOf(getMainLooper()).idle();
        return manager;
    }

    private static Location fix(double lat, double lon, float speed, float bearing, long time) {
        // The time is in milliseconds, as Location expects; TracingRoute reports it in seconds.
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setTime(time);
        return location;
    }
}
