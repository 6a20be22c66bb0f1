/*
 * Checks that RoadDetailActivity sorts a road's reported clips into three RecyclerView pages by
 * speed. Three reports go into FoundationRoutes: two near the road at speeds 10 and 60, and one at
 * latitude 31.5, far from it. The activity receives a TrafficJamMediaModel at (30.2, 120.1). The
 * test then polls the view tree until three pages hold two items between them and checks their
 * counts are 1, 0 and 1. StandIn is started once for the class and closed after the last test.
 */
package org.cyridor.hello.chat.myactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.chat.model.TrafficJamMediaModel;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A road's jam videos are sorted into the congested, slow and clear pages by their speed. */
@RunWith(RobolectricTestRunner.class)
public class RoadDetailActivityTest {
    /**
     * Shared by every test in the class; opened in start and closed in stop.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void sortsTheRoadsClipsBySpeed() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // only this test's clips
        FoundationRoutes.reports.clear();
        // The driver authors the reports, while a different account is signed in at the viewing
        // step.
        Accounts.Account driver = Accounts.create("13900000654");
        report(driver, "video/jam-1.mp4", 30.2001, 10);
        report(driver, "video/jam-2.mp4", 30.2002, 60);
        // far from the road: not one of its clips
        report(driver, "video/jam-3.mp4", 31.5, 10);
        SignedIn.as("13900000653");

        TrafficJamMediaModel road = new TrafficJamMediaModel();
        road.setRoadName("G60");
        road.setSlat(30.2);
        road.setSlng(120.1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoadDetailActivity.class).putExtra("model", road);
        // setup takes the activity through create, start and resume before the pages are
        // inspected.
        ActivityController<RoadDetailActivity> screen = Robolectric.buildActivity(RoadDetailActivity.class, intent).setup();
        try {
            assertThePages(screen.get());
        } finally {
            // Sits in finally so the activity is torn down even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }

    private static void assertThePages(RoadDetailActivity detail) throws InterruptedException {

        // Refilled on each poll because the page views may not exist yet, or may change, while the
        // clips load.
        List<RecyclerView> pages = new ArrayList<>();
        // The condition holds only when there are exactly three pages and two items in total: both
        // nearby clips are present and the far one at 31.5 is left out.
        SignedIn.await(() -> {
            pages.clear();
            collect(detail.getWindow().getDecorView(), pages);
            return pages.size() == 3 && pages.stream().mapToInt(p -> p.getAdapter().getItemCount()).sum() == 2;
        });
        // congested, slow, clear
        assertEquals(1, pages.get(0).getAdapter().getItemCount());
        assertEquals(0, pages.get(1).getAdapter().getItemCount());
        assertEquals(1, pages.get(2).getAdapter().getItemCount());
    }

    private static void report(Accounts.Account driver, String key, double lat, int speed) {
        // A 16-byte object is stored under the report's key so the key resolves to a stored file.
        FoundationRoutes.objects.put(key, new byte[16]);
        // Builds a report whose start time st is the current epoch second minus 60. It has a
        // single GPS point at the given latitude, longitude 120.1 and speed V.
        FoundationRoutes.reports.add("{\"au\":\"" + driver.accountID + "\",\"pt\":11,\"ok\":\"" + key + "\",\"ft\":\"mp4\","
                + "\"vl\":15,\"st\":" + (System.currentTimeMillis() / 1000 - 60)
                + ",\"gps\":[{\"T\":1,\"N\":" + lat + ",\"E\":120.1,\"V\":" + speed + ",\"A\":0,\"D\":0}]}");
    }

    private static void collect(View view, List<RecyclerView> pages) {
        // Depth-first walk, so pages are collected in view-tree order. A RecyclerView with another
        // id is still a ViewGroup and is searched through.
        if (view instanceof RecyclerView && view.getId() == R.id.jm_recycleview) {
            pages.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pages);
            }
        }
    }
}
