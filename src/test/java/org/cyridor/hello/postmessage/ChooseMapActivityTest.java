/*
 * Tests ChooseMapActivity with a shadow Geocoder, registered through @Config, that names any
 * position by its numbers. Before each test the phone is given GPS at 30N 120E. In pick mode, the
 * address shown is the geocoded fix; dragging moves the map centre, and confirming hands back that
 * centre converted by GpsUtils.bd09_To_Wgs84, with its address and sub-locality, then finishes. In
 * show mode the given place is shown and stays the result after a drag. A missing fix must not
 * hand back a place near zero, and the no-location switch hands back an empty location at once.
 */
package org.cyridor.hello.postmessage;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cyridor.library.gps.GpsUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Pick a place by moving the map under the pin, or show a given place; positions in and out are GPS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChooseMapActivityTest.NamingGeocoder.class)
public class ChooseMapActivityTest {

    /** The platform geocoder of the test: every position lies in 测试区, at 测试路 + its rounded position. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, String.format(Locale.ROOT, "测试路 %.3f,%.3f", latitude, longitude));
            address.setFeatureName("测试站");
            address.setSubLocality("测试区");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void phoneAt30N120E() {
        Application app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        // Granting fine location, enabling GPS and setting a last known fix lets the screen get a
        // position without live updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        shadowOf(manager).setLastKnownLocation(GPS_PROVIDER, here);
    }

    @Test
    public void aPlacePickedByDraggingTheMapIsHandedBack() {
        ChooseMapActivity screen = Robolectric.buildActivity(ChooseMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseMapActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        // The first address is the geocoder's name for 30, 120, so the screen geocodes the phone's
        // fix.
        assertEquals("测试路 30.000,120.000", ((TextView) screen.findViewById(R.id.show_text)).getText().toString());

        MapView map = screen.findViewById(R.id.map_chat);
        // Drags 200 px downward from the map's centre.
        drag(map, 0, 200);
        shadowOf(getMainLooper()).idle();
        LatLng centre = map.getMap().getMapStatus().target;
        // The converted pair holds longitude at index 0 and latitude at index 1, as the result
        // checks use it.
        double[] picked = GpsUtils.bd09_To_Wgs84(centre.longitude, centre.latitude);
        // Dragging the map downward moves its centre north, so the latitude rises above 30.
        assertTrue(picked[1] > 30.0);

        screen.findViewById(R.id.bt_actionbar_right_text).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The returned position must equal the converted centre to within 1e-9.
        assertEquals(picked[1], result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(picked[0], result.getDoubleExtra("lon", 0), 1e-9);
        // The location text must be the geocoder's name for the returned position, so the screen
        // geocodes the converted point.
        assertEquals(String.format(Locale.ROOT, "测试路 %.3f,%.3f", picked[1], picked[0]),
                result.getStringExtra("location"));
        // poiName carries the sub-locality, not the feature name.
        assertEquals("测试区", result.getStringExtra("poiName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShownPlaceStaysUnderThePin() {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ChooseMapActivity.class)
                .putExtra("map_type", ChooseMapActivity.TYPE_SHOW_LOC).putExtra("lat", 31.2).putExtra("lon", 121.5);
        ChooseMapActivity screen = Robolectric.buildActivity(ChooseMapActivity.class, show).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("测试路 31.200,121.500", ((TextView) screen.findViewById(R.id.show_text)).getText().toString());
        // In show mode the no-location view is hidden.
        assertFalse(screen.findViewById(R.id.no_location).isShown());
        // the map keeps its height, and the address stays below the title bar
        Driver.shown(screen.findViewById(R.id.map_chat));
        // The address text must start at or below the title bar's bottom.
        assertTrue(screen.findViewById(R.id.show_text).getTop() >= screen.findViewById(R.id.choose_map_bar).getBottom());

        // After a drag in show mode the result must still be the given place, within 1e-4.
        drag(screen.findViewById(R.id.map_chat), 0, 200);
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.bt_actionbar_right_text).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(31.2, result.getDoubleExtra("lat", 0), 1e-4);
        assertEquals(121.5, result.getDoubleExtra("lon", 0), 1e-4);
    }

    @Test
    public void aFailedFixHandsBackNoPlaceAtZero() {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With no last known location the screen gets no fix.
        shadowOf(manager).setLastKnownLocation(GPS_PROVIDER, null);
        ChooseMapActivity screen = Robolectric.buildActivity(ChooseMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseMapActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.bt_actionbar_right_text).performClick();
        // The returned latitude must lie more than one degree from zero.
        assertTrue(Math.abs(shadowOf(screen).getResultIntent().getDoubleExtra("lat", 0)) > 1);
    }

    @Test
    public void choosingNoPlaceHandsBackAnEmptyLocation() {
        ChooseMapActivity screen = Robolectric.buildActivity(ChooseMapActivity.class).setup().get();
        ((androidx.appcompat.widget.SwitchCompat) screen.findViewById(R.id.swNoLocation)).setChecked(true);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("", result.getStringExtra("location"));
        // The result carries no lat extra at all.
        assertFalse(result.hasExtra("lat"));
        assertTrue(screen.isFinishing());
    }

    private static void drag(android.view.View view, float dx, float dy) {
        // Sends DOWN at the view's centre, then four MOVE events 10 ms apart, each a quarter
        // further along, and UP at t + 50 at the full offset. With dy 200 the moves reach +50,
        // +100, +150 and +200.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
