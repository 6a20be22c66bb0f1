package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * The control of classic Bluetooth remotes, which pair and link as headsets (ClassicBtControlImpl):
 * scanning, pairing and linking, and the listeners it tells of scans and links. BlueToothControl
 * uses it for classic remotes.
 */
public abstract class AbsBlueToothControl {

    public interface OnStatusListener {
        void onScan(boolean scanning);

        void bluetoothConnect(boolean connected, boolean isChecked);
    }

    /**
     * Answer of checkLinkState1: whether a remote is linked and whether the server knows it.
     */
    public interface CheckListener {
        void onCheck(boolean connected, boolean isChecked);
    }

    final Set<OnStatusListener> listenerSet = new CopyOnWriteArraySet<>();
    /** Address of the classic remote linked last. */
    String currAddress;

    public static AbsBlueToothControl getInstance() {
        return ClassicBtControlImpl.get();
    }

    public abstract void startScan(Context context);

    public abstract void stopScan(Context context);

    public abstract boolean connect(Context context, BluetoothDevice device);

    abstract void close(Context context);

    public void addOnStatusListener(OnStatusListener listener) {
        listenerSet.add(listener);
    }

    public void removeOnStatusListener(OnStatusListener listener) {
        listenerSet.remove(listener);
    }

    /**
     * False when no headset-profile device is linked. Otherwise the linked device becomes the
     * current remote, the server is asked whether it is an official one, the answer goes to the
     * listener and this returns true.
     */
    public boolean checkLinkState1(Context context, CheckListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()
                || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            return false;
        }
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                adapter.closeProfileProxy(profile, proxy);
                if (devices.isEmpty()) {
                    listener.onCheck(false, false);
                    return;
                }
                String address = devices.get(0).getAddress();
                currAddress = address;
                AppExecutors.getInstance().networkIO().execute(() -> {
                    JMDeviceFunc.checkBltSetting(address);
                    listener.onCheck(true, JMDeviceFunc.isChecked(address));
                });
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.HEADSET);
        return true;
    }
}
