package com.cyridor.library.yun.channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide queue of events. add queues an item (null is ignored), commit hands everything
 * queued so far, in order, to Observable; the bridges do the thread switch themselves.
 */
final class Scheduler {

    private static final Scheduler instance = new Scheduler();

    private final List<EventItem> items = new ArrayList<>();

    private Scheduler() {
    }

    static Scheduler getInstance() {
        return instance;
    }

    Scheduler add(EventItem item) {
        if (item != null) {
            synchronized (items) {
                items.add(item);
            }
        }
        return this;
    }

    void commit() {
        List<EventItem> batch;
        synchronized (items) {
            if (items.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(items);
            items.clear();
        }
        for (EventItem item : batch) {
            Observable.getInstance().handleEvent(item.eventType, item.gt, item.msg);
        }
    }
}
