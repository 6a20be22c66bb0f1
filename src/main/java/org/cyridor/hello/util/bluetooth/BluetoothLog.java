package org.cyridor.hello.util.bluetooth;

import android.util.Log;

import org.cyridor.commonlibrary.JMCLLog;

/**
 * The log of the Bluetooth remote code, switched by JMCLLog.BLUETOOTH_TOGGLE; errors are always
 * written.
 */
final class BluetoothLog {
    private static final String TAG = "JM_Bluetooth";

    private BluetoothLog() {
    }

    static void i(String msg) {
        if (JMCLLog.BLUETOOTH_TOGGLE) {
            Log.i(TAG, msg);
        }
    }

    static void w(String msg) {
        if (JMCLLog.BLUETOOTH_TOGGLE) {
            Log.w(TAG, msg);
        }
    }

    static void e(String msg) {
        Log.e(TAG, msg);
    }
}
