/*
 * Drives the route planner through its two outcomes under Robolectric. The route helper calls
 * MiniModule.baiduNavi from a bare activity and captures the intent it starts, and each test
 * launches the planner from that intent. When start and end differ, the planner shows a toast and
 * starts MapNaviGuideActivity while it stays open. When start and end are the same point, planning
 * fails, and the planner shows a different toast and finishes.
 */
package org.cyridor.hello.chat.map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.minimodule.MiniModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A route from start to end is planned, then guided; Back ends the guide. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanAtyTest {

    @Before
    public void app() {
        // Runs before each test, so every planner is built against an initialised application.
        MtApplication.initApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPlannedRouteIsGuidedUntilBack() {
        RoutePlanAty plan = Robolectric.buildActivity(RoutePlanAty.class, route(30.0, 120.0, 30.1, 120.1))
                .setup().get();
        // Runs the main looper's queued tasks so the planning result has been handled before the
        // toast and the started activity are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("进入导航", SignedIn.lastToast());
        // The intent the planner started is reused below to build the guide page itself.
        Intent guide = shadowOf(plan).getNextStartedActivity();
        assertEquals(MapNaviGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The planner stays alive behind the guide rather than finishing.
        assertFalse(plan.isFinishing());

        MapNaviGuideActivity page = Robolectric.buildActivity(MapNaviGuideActivity.class, guide).setup().get();
        // The content panel being found shows the guide's layout was inflated.
        assertNotNull(page.findViewById(R.id.bnav_rg_content_panel));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRouteThatCannotBePlannedClosesThePlanner() {
        // Start equals end, so the route has zero length and planning is expected to fail.
        RoutePlanAty plan = Robolectric.buildActivity(RoutePlanAty.class, route(30.0, 120.0, 30.0, 120.0))
                .setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("算路失败", SignedIn.lastToast());
        assertTrue(plan.isFinishing());
    }

    /** The planner as a mini-program asks the app for a route (MiniModule.baiduNavi). */
    private static Intent route(double startLat, double startLon, double endLat, double endLon) {
        // A bare Activity hosts the module so that the intent baiduNavi starts can be read back
        // from its shadow.
        Activity miniProgram = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject options = new JSONObject();
        options.put("start_lat", startLat);
        options.put("start_lon", startLon);
        options.put("end_lat", endLat);
        options.put("end_lon", endLon);
        // An anonymous subclass sets mUniSDKInstance in an instance initialiser before baiduNavi
        // runs; the callback argument is null.
        new MiniModule() {
            {
                mUniSDKInstance = new UniSDKInstance(miniProgram);
            }
        }.baiduNavi(options, null);
        // Returns the intent baiduNavi started from the host activity, which becomes the planner's
        // launch intent.
        return shadowOf(miniProgram).getNextStartedActivity();
    }
}
