/*
 * Drives UploadRuleRunnable by calling run by hand. The 24 copies of "3" give every hour the same
 * setting. Runs made before any GPS fix must not trigger the callback. After a fix at latitude 30,
 * longitude 120 reaches Gps, six runs give two shots. Gps is a shared instance, so it is stopped
 * after each test.
 */
package org.cyridor.hello.camera2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cyridor.library.gps.Gps;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.cyridor.hello.MtApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The dashcam's automatic capture: once located and moving, a picture every "gap" seconds of the hour's setting. */
@RunWith(RobolectricTestRunner.class)
public class UploadRuleRunnableTest {

    @After
    public void stopGps() {
        Gps.getInstance().stop();
    }

    @Test
    public void timeRuleTriggersEveryGapSecondsOnlyOnceLocated() {
        Context app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        AtomicInteger shots = new AtomicInteger();
        // The callback counts shots; the list holds one setting per hour of the day.
        UploadRuleRunnable rule = new UploadRuleRunnable(Collections.nCopies(24, "3"), 1000, shots::incrementAndGet, "normal");
        for (int i = 0; i < 5; i++) {
            rule.run();
        }
        assertEquals("no fix yet", 0, shots.get());

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before Gps starts listening, and the fix is stamped with the
        // current time.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Gps.getInstance().start(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Idling the main looper delivers the simulated location before the next runs.
        ShadowLooper.idleMainLooper();

        for (int i = 0; i < 6; i++) {
            rule.run();
        }
        // Six runs with a setting of 3 give two shots, one per three runs.
        assertEquals(2, shots.get());
    }
}
