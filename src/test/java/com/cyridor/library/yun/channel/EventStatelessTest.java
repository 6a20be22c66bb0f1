/*
 * Registers one EventStateless that observes the table-screen and fleet-call types and delivers on
 * the UI. Items are then pushed through Scheduler.add(...).commit(), and the main looper is run to
 * see which types the observer received. Delivery is posted to the main looper, so nothing reaches
 * the observer until the looper idles. Observable is cleared after each test, so a registration
 * does not carry over to the next test.
 */
package com.cyridor.library.yun.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stateless pushes (table screen, notice, fleet call ...) reach the observers that asked for
 * their type, on the main thread, through the Scheduler and Observable.
 */
@RunWith(RobolectricTestRunner.class)
public class EventStatelessTest {
    private final List<Integer> received = new ArrayList<>();
    /**
     * The observer appends each type it receives; two types are requested, and notifyOnUi makes
     * delivery go through the main looper.
     */
    private final EventStateless event = new EventStateless.Builder()
            .observer(received::add)
            .type(EventStateless.TYPE_TABLE_SCREEN)
            .type(EventStateless.TYPE_FLEET_CALL)
            .notifyOnUi()
            .build();

    @After
    public void clear() {
        Observable.getInstance().clear();
    }

    @Test
    public void aQueuedPushReachesOnlyTheObserversOfItsType() {
        Observable.getInstance().register(event);
        Scheduler.getInstance()
                .add(item(EventStateless.TYPE_NOTICE_TEXT))
                .add(item(EventStateless.TYPE_FLEET_CALL))
                .commit();
        // Still empty because delivery waits for the main looper.
        assertEquals(List.of(), received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(EventStateless.TYPE_FLEET_CALL), received);

        Observable.getInstance().unregister(event);
        // After unregister a matching push is not delivered, so the size stays 1.
        Scheduler.getInstance().add(item(EventStateless.TYPE_FLEET_CALL)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void unregisteringDropsThePendingPushAndARegisterAgainHearsTheNext() {
        Observable.getInstance().register(event);
        Scheduler.getInstance().add(item(EventStateless.TYPE_FLEET_CALL)).commit();
        // Unregistering before the looper runs drops the push that was already posted.
        Observable.getInstance().unregister(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), received);

        // Registering again is enough for the next push to arrive.
        Observable.getInstance().register(event);
        Scheduler.getInstance().add(item(EventStateless.TYPE_FLEET_CALL)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(EventStateless.TYPE_FLEET_CALL), received);
    }

    @Test
    public void registeringReplaysOnlyTheFirstTypeInPrecedence() {
        Observable.getInstance().register(event);
        // notifyBeforeData replays a single type, TABLE_SCREEN, although the event asks for two.
        event.notifyBeforeData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(EventStateless.TYPE_TABLE_SCREEN), received);
    }

    private static EventItem item(int type) {
        // Items carry only a type; only the type decides which observers receive them.
        return new EventItem.Builder().eventType(type).gt("").msg("").forUi().build();
    }
}
