/*
 * Base for event receivers. An update is filtered by isValidArg, turned into callbacks by
 * doUpdate, and run through dispatch. With notifyOnUi set, callbacks are posted to the main thread
 * and tracked in tasks so clear can cancel those still pending. Otherwise they run on the network
 * IO executor and are not tracked.
 */
package com.cyridor.library.yun.channel;

import android.os.Handler;

import com.cyridor.library.yun.event.Event;

import java.util.ArrayList;

import org.cyridor.commonlibrary.pool.AppExecutors;

public abstract class EventBridge extends Event {

    private final static int MAX = 100;
    /**
     * Holds at most MAX runnables. When it is full, add drops the oldest from the list without
     * cancelling its posted callback.
     */
    private final ArrayList<Runnable> tasks = new ArrayList<>(MAX);
    private final Object lock = new Object();

    EventBridge(EventBuilder builder) {
        super(builder);
    }

    abstract void doUpdate(int what, String groupType, String msg);

    abstract boolean isValidArg(int what, String gt, String msg);

    final void dispatch(Runnable runnable) {
        if (notifyOnUi) {
            // Tracked before posting, so a runnable that untracks itself when it runs cannot
            // finish before it has been added.
            add(runnable);
            AppExecutors.getInstance().mainThread().post(runnable);
        } else {
            AppExecutors.getInstance().networkIO().execute(runnable);
        }
    }

    void update(int what, String gt, String msg) {
        if (!isValidArg(what, gt, msg)) {
            return;
        }

        doUpdate(what, gt, msg);
    }

    /**
     * Cancels the main-thread callbacks tracked in tasks. types are kept, because a screen
     * registers the same bridge again when it resumes.
     */
    void clear() {
        synchronized (lock) {
            if (tasks.isEmpty()) {
                return;
            }
            Handler handler = AppExecutors.getInstance().mainThread();
            for (Runnable r : tasks) {
                handler.removeCallbacks(r);
            }
            tasks.clear();
        }
    }

    private void add(Runnable runnable) {
        synchronized (lock) {
            if (tasks.size() >= MAX) {
                tasks.remove(0);
            }
            tasks.add(runnable);
        }
    }

    private void remove(Runnable runnable) {
        synchronized (lock) {
            tasks.remove(runnable);
        }
    }

    private class UpdateRunnable implements Runnable {

        private final int type;
        private final String gt;
        private final String msg;

        private UpdateRunnable(int type, String groupType, String msg) {
            this.type = type;
            this.gt = groupType;
            this.msg = msg;
        }

        @Override
        public void run() {
            EventBridge.this.doUpdate(type, gt, msg);
            // Only runs made on the UI path were tracked, so only they untrack themselves after
            // delivering.
            if (notifyOnUi) {
                EventBridge.this.remove(this);
            }
        }
    }
}
