/*
 * Queues popup items and shows their dialogs one at a time on the main thread. showDialog drops
 * duplicates, inserts the item by priority and calls showNext. showNext shows the head of the
 * queue only when nothing is showing and the fragment manager can still commit. A dialog's
 * destruction clears showing and moves on, and the activity's resume retries items that were held
 * back.
 */
package org.cyridor.hello.liveV2.util;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Shows the popups of a screen one at a time: an item waits while another one's dialog is up,
 * an item that is the same as a shown or waiting one is dropped, and higher priorities go first.
 */
public class LiveDialogManager {
    private final FragmentActivity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<ILiveDialogItem> waiting = new LinkedList<>();
    private ILiveDialogItem showing;

    public LiveDialogManager(FragmentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                showNext();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                waiting.clear();
            }
        });
    }

    /**
     * Queues an item; with first set it goes ahead of all waiting items.
     */
    public void showDialog(ILiveDialogItem item, boolean first) {
        // The queue and showing are not synchronised, so calls from other threads re-post
        // themselves to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showDialog(item, first));
            return;
        }
        if (item == null || (showing != null && showing.same(item))) {
            return;
        }
        for (ILiveDialogItem other : waiting) {
            if (other.same(item)) {
                return;
            }
        }
        ListIterator<ILiveDialogItem> it = waiting.listIterator();
        // Skips items that outrank the new one and stops before the first item of lower priority,
        // or of equal priority when only the new item is time-limited. With waiting priorities
        // 3,2,2, a new 2 lands after both 2s, or before them if it alone is time-limited. With
        // first set, the item goes in at the head.
        while (!first && it.hasNext()) {
            ILiveDialogItem other = it.next();
            if (other.priority() < item.priority() || (other.priority() == item.priority() && item.timeout() && !other.timeout())) {
                it.previous();
                break;
            }
        }
        it.add(item);
        showNext();
    }

    private void showNext() {
        if (showing != null || waiting.isEmpty()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Showing after the state is saved would make show throw, so the item stays queued for
        // ON_RESUME.
        if (activity.isFinishing() || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        ILiveDialogItem item = waiting.removeFirst();
        DialogFragment dialog = item.dialog();
        showing = item;
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && showing == item) {
                showing = null;
                item.onDismiss();
                showNext();
            }
        });
        dialog.show(manager, "liveDialog" + item.type());
        item.show();
    }
}
