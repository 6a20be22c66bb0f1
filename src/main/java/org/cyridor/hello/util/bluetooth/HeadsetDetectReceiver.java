/*
 * Tracks the wired headset plug state and passes it to listeners. registerReceiver registers a
 * lazily created singleton receiver for ACTION_HEADSET_PLUG. onReceive stores the plugged flag and
 * calls every listener, and notifyMe replays the stored flag on demand. unregisterReceiver
 * unregisters and drops the singleton, but the static listener set stays, so listeners must be
 * removed explicitly.
 */
package org.cyridor.hello.util.bluetooth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class HeadsetDetectReceiver extends BroadcastReceiver {

    private volatile static HeadsetDetectReceiver instance;
    /**
     * Static, so listeners survive releaseInstance. Being a HashSet, adding the same consumer
     * twice keeps one entry.
     */
    private final static Set<Consumer<Boolean>> HEADSET_LISTENER_SET = new HashSet<>();

    /**
     * Last plug state: false until a broadcast arrives, and false again in any instance created
     * after a release.
     */
    private boolean headsetConnected = false;

    private HeadsetDetectReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // Only a "state" value of 1 counts as plugged; a missing extra defaults to 0 and reads
            // as unplugged.
            headsetConnected = intent.getIntExtra("state", 0) == 1;

            HEADSET_LISTENER_SET.forEach(consumer -> consumer.accept(headsetConnected));
        }
    }

    private static HeadsetDetectReceiver getInstance() {
        // Double-checked locking; instance is volatile, so other threads see a fully built object.
        if (null == instance) {
            synchronized (HeadsetDetectReceiver.class) {
                if (null == instance)
                    instance = new HeadsetDetectReceiver();
            }
        }

        return instance;
    }

    private static void releaseInstance() {
        synchronized (HeadsetDetectReceiver.class) {
            instance = null;
        }
    }

    public static void addOnHeadsetConnectionListener(Consumer<Boolean> consumer) {
        HEADSET_LISTENER_SET.add(consumer);
    }

    public static void removeOnHeadsetConnectionListener(Consumer<Boolean> consumer) {
        HEADSET_LISTENER_SET.remove(consumer);
    }

    public static void registerReceiver(Activity activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Every call registers the same singleton object, one registration per activity passed in.
        activity.registerReceiver(getInstance(), filter);
    }

    public static void unregisterReceiver(Activity activity) {
        // Android throws IllegalArgumentException for a receiver that is not registered, and it is
        // ignored here. After a release, getInstance builds a fresh, never-registered instance,
        // which takes this path.
        try {
            activity.unregisterReceiver(getInstance());
        } catch (IllegalArgumentException e) {
            // Do nothing
        }
        releaseInstance();
    }

    public static void notifyMe() {
        // After a release and before any new broadcast, this reports false.
        HEADSET_LISTENER_SET.forEach(consumer -> consumer.accept(getInstance().headsetConnected));
    }

}
