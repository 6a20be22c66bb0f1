package org.cyridor.hello.chat.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J45: a route from start to end is planned, then guided; Back ends the guide. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanAtyTest {

    @Before
    public void app() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPlannedRouteIsGuidedUntilBack() {
        RoutePlanAty plan = Robolectric.buildActivity(RoutePlanAty.class, route(30.0, 120.0, 30.1, 120.1))
                .setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("进入导航", SignedIn.lastToast());
        Intent guide = shadowOf(plan).getNextStartedActivity();
        assertEquals(MapNaviGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(plan.isFinishing());

        MapNaviGuideActivity page = Robolectric.buildActivity(MapNaviGuideActivity.class, guide).setup().get();
        assertNotNull(page.findViewById(R.id.bnav_rg_content_panel));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRouteThatCannotBePlannedClosesThePlanner() {
        RoutePlanAty plan = Robolectric.buildActivity(RoutePlanAty.class, route(30.0, 120.0, 30.0, 120.0))
                .setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("算路失败", SignedIn.lastToast());
        assertTrue(plan.isFinishing());
    }

    private static Intent route(double startLat, double startLon, double endLat, double endLon) {
        return new Intent(RuntimeEnvironment.getApplication(), RoutePlanAty.class)
                .putExtra("start_lat", startLat).putExtra("start_lon", startLon)
                .putExtra("end_lat", endLat).putExtra("end_lon", endLon);
    }
}
