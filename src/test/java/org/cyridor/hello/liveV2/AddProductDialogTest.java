/*
 * Robolectric tests of AddProductDialog opened from MyProductActivity against a StandIn server,
 * with one extra product added to the server's store for the whole class. One test closes the
 * picker while network work is held back by a latch, then releases it. It checks the picker stays
 * detached and the screen keeps running. The other test recreates the screen and expects the
 * picker to be gone. Each test signs in its own number and signs out afterwards.
 */
package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The anchor picks the store's products for the live room, by category. */
@RunWith(RobolectricTestRunner.class)
public class AddProductDialogTest {
    /**
     * The same immutable map is added in start() and removed in stop(), so removal finds it by
     * equality.
     */
    private static final Map<String, Object> CUP = Map.of("id", 6611L, "image", "", "store_name", "保温杯", "price", "39.00", "cate_id", 2);
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
        // Added after the server starts, so the picker has a product to show.
        LiveRoutes.products.add(CUP);
    }

    @After
    public void end() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        LiveRoutes.products.remove(CUP);
        standIn.close();
    }

    /** The picker closed before the store's categories arrive stays closed, and the screen goes on. */
    @Test
    public void closedBeforeTheCategoriesArrive() {
        // Each test signs in with its own number.
        Driver.signIn("13900006611");
        MyProductActivity screen = Driver.open(MyProductActivity.class, null);
        // Idling before slowing the network lets the screen's own loading finish first.
        Driver.idleNetwork();
        CountDownLatch busy = Driver.slowNetwork();
        screen.findViewById(R.id.tvAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddProductDialog picker = (AddProductDialog) screen.getSupportFragmentManager().findFragmentByTag("add_product");
        picker.requireView().findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latch is counted down only after the picker has closed.
        busy.countDown();
        Driver.idleNetwork();
        // The picker must stay detached, and the screen must not finish, after the held work
        // completes.
        assertFalse(picker.isAdded());
        assertFalse(screen.isFinishing());
    }

    /** The picker open while the screen is re-created closes, as what it was opened for is gone, and the app goes on. */
    @Test
    public void closesWhenTheScreenIsRecreated() {
        Driver.signIn("13900006612");
        ActivityController<MyProductActivity> screen = Robolectric.buildActivity(MyProductActivity.class).setup();
        screen.get().findViewById(R.id.tvAdd).performClick();
        Driver.idleNetwork();
        screen.recreate();
        Driver.idleNetwork();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("add_product"));
        // This class keeps no list of screens, so the test tears down its own controller.
        screen.pause().stop().destroy();
    }
}
