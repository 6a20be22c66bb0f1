/*
 * Holds three BroadcastReceiver subclasses. Each one forwards a single detail of an incoming
 * intent to a listener set on it: the whole intent, the Bluetooth adapter state, or the action
 * string. A broadcast that arrives while no listener is set is dropped. The receivers do not
 * register themselves.
 */
package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

class Receiver {

    static class BlueToothConnectReceiver extends BroadcastReceiver {
        private Consumer<Intent> mListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the whole intent to the listener unchanged.
            Optional.ofNullable(mListener)
                    .ifPresent(v -> v.accept(intent));
        }

        public void setOnBleConnectListener(Consumer<Intent> listener) {
            mListener = listener;
        }
    }

    static class BluetoothTurningReceiver extends BroadcastReceiver {
        /**
         * The state passed on when the intent has no EXTRA_STATE.
         */
        public static int DEFAULT_VALUE_BLUETOOTH = 1000;
        public IntConsumer mListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                Optional.ofNullable(mListener)
                        .ifPresent(v -> v.accept(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, DEFAULT_VALUE_BLUETOOTH)));
            }
        }

        public void setOnBluetoothStateListener(IntConsumer listener) {
            mListener = listener;
        }
    }

    static class BluetoothScanReceiver extends BroadcastReceiver {
        public Consumer<String> mListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes only the action string. Extras are not forwarded.
            Optional.ofNullable(mListener)
                    .ifPresent(v -> v.accept(intent.getAction()));
        }

        public void setOnBluetoothStateListener(Consumer<String> listener) {
            mListener = listener;
        }

    }


}
