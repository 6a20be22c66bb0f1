package org.cyridor.hello.util.bluetooth;

import android.app.Activity;

/**
 * Watches headset plugging for one screen: while registered, HeadsetDetectReceiver tells its
 * listeners (StatusP) whether a headset is connected.
 */
public class BluetoothHeadsetControl {

    private static final BluetoothHeadsetControl INSTANCE = new BluetoothHeadsetControl();

    public static BluetoothHeadsetControl getInstance() {
        return INSTANCE;
    }

    public void registerHeadsetReceiver(Activity activity) {
        HeadsetDetectReceiver.registerReceiver(activity);
    }

    public void unregisterHeadsetReceiver(Activity activity) {
        HeadsetDetectReceiver.unregisterReceiver(activity);
    }
}
