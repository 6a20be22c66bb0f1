/*
 * A process-wide singleton that keeps the registered EventBridge instances and fans each incoming
 * event out to them. register, unregister, clear and handleEvent all mutate or walk the list under
 * one lock. handleEvent calls update, in registration order, on every bridge whose contain()
 * accepts the code. The list has no duplicate check: a bridge registered twice is updated twice
 * per event, and unregister removes only its first occurrence.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.log.JMLog;

import java.util.ArrayList;
import java.util.List;

public final class Observable {

    private final List<EventBridge> events = new ArrayList<>();

    private final Object lock = new Object();

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile Observable instance;

    private Observable() {

    }

    public static Observable getInstance() {
        if (instance == null) {
            synchronized (Observable.class) {
                if (instance == null) {
                    instance = new Observable();
                }
            }
        }
        return instance;
    }

    public void register(EventBridge event) {
        if (event == null) {
            return;
        }
        synchronized (lock) {
            events.add(event);
        }
    }

    public void unregister(EventBridge event) {
        if (events.isEmpty() || event == null) {
            JMLog.d("event not exist");
            return;
        }

        // The bridge is cleared and removed while the same lock is held that handleEvent uses, so
        // no update can interleave with its teardown.
        synchronized (lock) {
            //1.clear target event
            event.clear();
            //2.clear base event
            events.remove(event);
        }
    }

    public void clear() {
        if (events.isEmpty()) {
            return;
        }
        // Every bridge is cleared before the list is emptied, under the lock.
        synchronized (lock) {
            for (EventBridge temp : events) {
                temp.clear();
            }
            events.clear();
        }
    }

    /**
     * handle event
     *
     * @param eventType event type
     * @param gt        channel gt
     * @param msg       message
     */
    void handleEvent(int eventType, String gt, String msg) {
        if (events.isEmpty()) {
            JMLog.d("no observer ");
            return;
        }
        // The lock is held while every matching update runs, so register, unregister and clear on
        // other threads wait until the fan-out finishes.
        synchronized (lock) {
            for (EventBridge temp : events) {
                if (temp.contain(eventType)) {
                    temp.update(eventType, gt, msg);
                }
            }
        }
    }

    public boolean hasEvent(int eventType) {
        // Asks each bridge through its own hasEvent and returns false when none is registered.
        return events.stream().anyMatch(it -> it.hasEvent(eventType));
    }

}
