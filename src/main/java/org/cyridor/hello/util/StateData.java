package org.cyridor.hello.util;

import org.cyridor.hello.util.bluetooth.BlueToothMediaReceiver;

/**
 * State shared across screens: the own position, the speed flag of the record modes, the Bluetooth
 * headset link and the listener of its media keys.
 */
public final class StateData {

    private static volatile double latitude;
    private static volatile double longitude;
    private static volatile boolean speed;
    private static volatile boolean bluetoothConnect;
    private static BlueToothMediaReceiver.OnBlueToothMediaListener onBlueToothMediaListener;

    public static void setLocation(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setSpeed(boolean isSpeed) {
        speed = isSpeed;
    }

    public static boolean getBluetoothConnect() {
        return bluetoothConnect;
    }

    public static BlueToothMediaReceiver.OnBlueToothMediaListener getOnBlueToothMediaListener() {
        return onBlueToothMediaListener;
    }

    public static void setOnBlueToothMediaListener(BlueToothMediaReceiver.OnBlueToothMediaListener listener) {
        onBlueToothMediaListener = listener;
    }
}
