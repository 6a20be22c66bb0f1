/*
 * Keeps at most one connectivity broadcast receiver for the whole process and forwards each change
 * to a single static listener. register and unregister lock on the class, so concurrent calls
 * cannot register twice. The listener is volatile and is read once per broadcast, so it can be
 * swapped or cleared at any time.
 */
package com.cyridor.library.yun.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the device's connectivity while a screen shows it: status 0 means no network, 1 a
 * connected one. One receiver serves the process; register and unregister pair up.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface OnStatusListener {
        void onSocketStatus(int status);
    }

    /**
     * Non-null exactly while a registration is active; a second register call is a no-op.
     */
    private static NetworkReceiver receiver;
    private static volatile OnStatusListener listener;

    public static void setOnStatusListener(OnStatusListener onStatusListener) {
        listener = onStatusListener;
    }

    public static synchronized void register(Context context) {
        if (receiver == null) {
            receiver = new NetworkReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregister(Context context) {
        if (receiver != null) {
            // Android rejects unregistering on a context other than the one used in register, so
            // callers should pass the same context.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OnStatusListener l = listener;
        if (l == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or an active network that is not yet
        // connected all report 0.
        l.onSocketStatus(info != null && info.isConnected() ? 1 : 0);
    }
}
