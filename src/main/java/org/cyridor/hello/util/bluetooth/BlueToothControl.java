/*
 * Keeps one shared state of the remote link, which the broadcast receivers, the GATT callback and
 * the classic control's listener all update. connectingDevice is set while a link is under way;
 * currDevice and connected are set by markConnected and cleared by markDisconnected. During a
 * scan, foundDevices fills as ACTION_FOUND broadcasts arrive, each after a server check on the
 * network executor. For a BLE remote, onServicesDiscovered queues the notification descriptors and
 * writes them one at a time, each write started from the previous write's callback. keys then
 * splits every notified value into hex codes for the global listener and the key listeners.
 * register must run before any broadcast, including classic pairing and links, reaches this
 * object.
 */
package org.cyridor.hello.util.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;

/**
 * The steering-wheel remote (方控): scans for it, links it, watches the link and hands its keys on.
 * A BLE remote (v2) is linked over GATT; each byte it notifies is one key code, passed on as two
 * hex digits ("05" OK ... "FF" released, see JMDeviceFunc). A classic remote (v1) pairs and links as
 * a headset through ClassicBtControlImpl; its keys reach the screens as key events. The server says
 * which remotes are official (JMDeviceFunc.checkBltSetting); the key settings of a linked remote are
 * loaded on link and saved with saveConfig. BluetoothService registers it for the system broadcasts.
 */
public class BlueToothControl {

    /**
     * The screens' view of the radio, the scan and the link. Calls come on whatever thread raised
     * the event; newDevice, for example, comes on the network executor.
     */
    public interface OnStatusListener {
        void bluetoothTurn(boolean isON);

        void onScan(boolean hasStart);

        void newDevice(HashSet<BluetoothDevice> device);

        void bluetoothConnect(BluetoothDevice device);

        void bluetoothDisconnect(BluetoothDevice device);
    }

    /** Preference of the address of the remote linked last, which autoConnectIfPossible links. */
    private static final String KEY_LAST_REMOTE = "bluetooth_last_remote";

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile BlueToothControl instance;

    /**
     * Copy-on-write sets, so listeners can be added or removed while an event is being delivered
     * on another thread.
     */
    private final Set<OnStatusListener> statusListeners = new CopyOnWriteArraySet<>();
    private final Set<Consumer<String>> keyListeners = new CopyOnWriteArraySet<>();
    private volatile Consumer<String> globalKeyListener;
    private volatile Consumer<Boolean> connectionStateListener;
    /**
     * Guarded by its own lock: it is filled on the network executor and cleared by startScan.
     */
    private final HashSet<BluetoothDevice> foundDevices = new HashSet<>();
    private final Receiver.BluetoothTurningReceiver turningReceiver = new Receiver.BluetoothTurningReceiver();
    private final Receiver.BluetoothScanReceiver scanReceiver = new Receiver.BluetoothScanReceiver();
    private final Receiver.BlueToothConnectReceiver connectReceiver = new Receiver.BlueToothConnectReceiver();
    /**
     * Descriptors still to be written after service discovery. GATT takes one write at a time, so
     * they wait here.
     */
    private final ArrayDeque<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();
    /**
     * The device a link attempt is running for. It is cleared when a device links or when this
     * same device drops.
     */
    private volatile BluetoothDevice currDevice;
    private volatile BluetoothDevice connectingDevice;
    private volatile boolean connected;
    /**
     * Guarded by this object's lock, because the GATT callback clears it on its own thread.
     */
    private BluetoothGatt gatt;

    private BlueToothControl() {
        // The receivers only forward broadcasts; every decision is made in this class's handlers.
        turningReceiver.setOnBluetoothStateListener(this::onStateChanged);
        scanReceiver.setOnBluetoothStateListener(action ->
                statusListeners.forEach(l -> l.onScan(BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action))));
        connectReceiver.setOnBleConnectListener(this::onDeviceBroadcast);
        // classicListener is declared further down, but as a field initializer it is already set
        // when the constructor body runs.
        AbsBlueToothControl.getInstance().addOnStatusListener(classicListener);
    }

    public static BlueToothControl getInstance() {
        if (instance == null) {
            synchronized (BlueToothControl.class) {
                if (instance == null) {
                    instance = new BlueToothControl();
                }
            }
        }
        return instance;
    }

    /** Watches the switch, scan, found, bond and link broadcasts while the service lives. */
    public void register(Context context) {
        // The receivers are registered on the application context, and unregister uses the same
        // one, so they outlive any single screen and are removed from the context they were added
        // to.
        Context app = context.getApplicationContext();
        app.registerReceiver(turningReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        IntentFilter scan = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        scan.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        app.registerReceiver(scanReceiver, scan);
        IntentFilter device = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        device.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        device.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        device.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        app.registerReceiver(connectReceiver, device);
    }

    public void unregister(Context context) {
        Context app = context.getApplicationContext();
        // If register was never called, or this runs twice, the result is the logged
        // IllegalArgumentException rather than a crash.
        try {
            app.unregisterReceiver(turningReceiver);
            app.unregisterReceiver(scanReceiver);
            app.unregisterReceiver(connectReceiver);
        } catch (IllegalArgumentException e) {
            BluetoothLog.w("receivers not registered");
        }
    }

    public void addOnStatusListener(OnStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeOnStatusListener(OnStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addKeyListener(Consumer<String> listener) {
        keyListeners.add(listener);
    }

    public void removeKeyListener(Consumer<String> listener) {
        keyListeners.remove(listener);
    }

    /** The service's listener, which gets every key before the screens' listeners; null removes it. */
    public void setGlobalKeyListener(Consumer<String> listener) {
        globalKeyListener = listener;
    }

    /** The one listener of link changes (true linked); null removes it. */
    public void onBluetoothConnectionStateListener(Consumer<Boolean> listener) {
        connectionStateListener = listener;
    }

    /** Tells the link listener the present state. */
    public void notifyMe() {
        Consumer<Boolean> listener = connectionStateListener;
        if (listener != null) {
            // Reports the state even when it did not change; markConnected and markDisconnected
            // call this after they update connected.
            listener.accept(connected);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothDevice getCurrDevice() {
        return currDevice;
    }

    /** The linked remote is a classic (v1) one, whose keys come as key events. */
    public boolean isV1() {
        BluetoothDevice device = currDevice;
        return device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC;
    }

    /** Whether the server called this device an official remote when it was found. */
    public boolean isAuthorisedAddress(BluetoothDevice device) {
        return JMDeviceFunc.isChecked(device.getAddress());
    }

    /** True when Bluetooth is on; otherwise the user is asked to turn it on. */
    public boolean turnOnBluetooth(Activity activity) {
        BluetoothAdapter adapter = adapter(activity);
        if (adapter == null) {
            return false;
        }
        if (adapter.isEnabled()) {
            return true;
        }
        // The answer of the system dialog is not awaited. False here means Bluetooth is not on
        // yet, and the turning receiver reports bluetoothTurn(true) if the user agrees.
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        return false;
    }

    /** Starts a scan; each device found goes to newDevice with all found so far. */
    public void startScan() {
        // Cleared so each newDevice set holds only devices found since this scan began.
        synchronized (foundDevices) {
            foundDevices.clear();
        }
        // Scanning is handed to the classic control; foundDevices is filled only from ACTION_FOUND
        // broadcasts in onDeviceBroadcast.
        AbsBlueToothControl.getInstance().startScan(MtApplication.getInstance());
    }

    public void stopScan() {
        AbsBlueToothControl.getInstance().stopScan(MtApplication.getInstance());
    }

    /**
     * A classic remote already linked as a headset (before the app ran) counts as linked once the
     * server calls it official. Blocking: run it off the main thread.
     */
    public void checkConnectedDevice(Activity activity) {
        if (connected) {
            return;
        }
        AbsBlueToothControl classic = AbsBlueToothControl.getInstance();
        // checkLinkState1 returns false at once when no headset is linked, and then this callback
        // never runs; otherwise it runs on the network executor.
        classic.checkLinkState1(activity, (linked, isChecked) -> {
            BluetoothAdapter adapter = adapter(activity);
            if (linked && isChecked && adapter != null) {
                // checkLinkState1 set currAddress to the linked headset before this callback ran.
                markConnected(adapter.getRemoteDevice(classic.currAddress));
            }
        });
    }

    /** Links the remote linked last, if any, unless a remote is linked or being linked. */
    public void autoConnectIfPossible(Activity activity) {
        // A pending connectingDevice blocks this. It is cleared only by markConnected, or by
        // markDisconnected of that same device.
        if (connected || connectingDevice != null) {
            return;
        }
        // Empty until a remote has linked; markConnected saves the address on each new link.
        String address = MtApplication.get(KEY_LAST_REMOTE, "");
        BluetoothAdapter adapter = adapter(activity);
        if (TextUtils.isEmpty(address) || adapter == null || !adapter.isEnabled()) {
            return;
        }
        // getRemoteDevice gives a device object even when the device is out of range; the link
        // attempt itself then decides.
        connect(activity, adapter.getRemoteDevice(address));
    }

    /** A classic device pairs and links as a headset; any other links over GATT. */
    public void connect(Activity activity, BluetoothDevice device) {
        // Discovery is stopped first, because a running scan slows down link attempts.
        stopScan();
        // Set before either path, so broadcasts and callbacks can tell this device's link from
        // other devices.
        connectingDevice = device;
        // A device of dual or unknown type takes the GATT path.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            AbsBlueToothControl.getInstance().connect(activity, device);
            return;
        }
        synchronized (this) {
            // Only one GATT link is kept: a link that is in progress or open to another remote is
            // closed before the new one starts.
            if (gatt != null) {
                gatt.close();
            }
            // autoConnect is false, which makes a direct attempt that gives up instead of waiting
            // for the device to come into range.
            gatt = device.connectGatt(activity.getApplicationContext(), false, gattCallback);
        }
    }

    /** Stores the key settings of the linked remote here and on the server. */
    public void saveConfig() {
        // Read once, so a disconnect during the call does not change which address is saved.
        BluetoothDevice device = currDevice;
        if (device == null) {
            return;
        }
        String address = device.getAddress();
        AppExecutors.getInstance().networkIO().execute(() -> {
            // The local copy and the server get the same map, in that order, on the network
            // executor.
            Map<String, String> current = JMDeviceFunc.getConfig();
            PersistenceProfile.getInstance().saveBltSetting(address, GsonUtils.gsonString(current));
            NetWrapper.saveFkSetting(address, current);
        });
    }

    private void onStateChanged(int state) {
        if (state == BluetoothAdapter.STATE_ON) {
            statusListeners.forEach(l -> l.bluetoothTurn(true));
        } else if (state == BluetoothAdapter.STATE_OFF) {
            synchronized (this) {
                // The GATT link is closed here rather than left to the GATT callback, and the
                // device is marked disconnected directly below.
                if (gatt != null) {
                    gatt.close();
                    gatt = null;
                }
            }
            // A link still under way counts too, so connectingDevice is cleared and listeners hear
            // bluetoothDisconnect for it.
            BluetoothDevice device = currDevice != null ? currDevice : connectingDevice;
            if (device != null) {
                markDisconnected(device);
            }
            statusListeners.forEach(l -> l.bluetoothTurn(false));
        }
    }

    private void onDeviceBroadcast(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // checkBltSetting runs before the device is added, so listeners hear of a device only
            // after the server check has run.
            AppExecutors.getInstance().networkIO().execute(() -> {
                JMDeviceFunc.checkBltSetting(device.getAddress());
                HashSet<BluetoothDevice> copy;
                synchronized (foundDevices) {
                    foundDevices.add(device);
                    // Listeners get a copy taken under the lock, so a later add or clear can't
                    // change a set they are going through.
                    copy = new HashSet<>(foundDevices);
                }
                statusListeners.forEach(l -> l.newDevice(copy));
            });
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // a classic remote that has just paired is linked now
            if (device.equals(connectingDevice) && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                // Only a bond of the device being connected gets here, so pairing any other device
                // never starts a link.
                AbsBlueToothControl.getInstance().connect(MtApplication.getInstance(), device);
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            // For a classic remote, the ACL link counts as the remote link; BLE links are reported
            // by the GATT callback instead.
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC && device.equals(connectingDevice)) {
                // Kept in step so the classic control refers to the same remote as this class.
                AbsBlueToothControl.getInstance().currAddress = device.getAddress();
                markConnected(device);
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            // Only a drop of the linked classic remote ends the link; drops of other classic
            // devices are ignored.
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC && device.equals(currDevice)) {
                markDisconnected(device);
            }
        }
    }

    /** The classic control tells of a link to a remote it linked before. */
    private final AbsBlueToothControl.OnStatusListener classicListener = new AbsBlueToothControl.OnStatusListener() {
        @Override
        public void onScan(boolean scanning) {
        }

        @Override
        public void bluetoothConnect(boolean linked, boolean isChecked) {
            // The classic control's answer is applied to connectingDevice, the device this class
            // last asked to link.
            BluetoothDevice device = connectingDevice;
            // Skipped when a remote is already linked, for example after ACL_CONNECTED; an answer
            // that is unlinked or not official changes nothing.
            if (linked && isChecked && device != null && !connected) {
                markConnected(device);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services must be discovered before keys can arrive, but the link counts as made
                // now, before notifications are switched on.
                g.discoverServices();
                markConnected(g.getDevice());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (BlueToothControl.this) {
                    // The current gatt is cleared only if it is the one that closed, so a newer
                    // link opened by connect is not dropped.
                    g.close();
                    if (gatt == g) {
                        gatt = null;
                    }
                }
                markDisconnected(g.getDevice());
            }
        }

        /** Every characteristic that notifies is switched on, its descriptors written one by one. */
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // The client characteristic configuration descriptor; writing it is what makes the
            // remote send notifications.
            UUID config = UUID.fromString(LeBtControlImpl.CLIENT_CHARACTERISTIC_CONFIG);
            synchronized (pendingDescriptors) {
                // Cleared so a second discovery does not repeat the old descriptors.
                pendingDescriptors.clear();
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            // This only turns notifications on in this phone; the descriptor write
                            // tells the remote.
                            g.setCharacteristicNotification(c, true);
                            BluetoothGattDescriptor d = c.getDescriptor(config);
                            // A notifying characteristic without this descriptor is left out of
                            // the queue.
                            if (d != null) {
                                pendingDescriptors.add(d);
                            }
                        }
                    }
                }
            }
            // Starts the chain: each onDescriptorWrite writes the next descriptor, because a new
            // GATT write fails while one is still pending.
            writeNextDescriptor(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Called whether or not the write succeeded, so one failed descriptor does not stop
            // the rest.
            writeNextDescriptor(g);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Older Android versions call this form; newer ones call the form below, which passes
            // the value in.
            keys(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            keys(value);
        }
    };

    private void writeNextDescriptor(BluetoothGatt g) {
        BluetoothGattDescriptor d;
        synchronized (pendingDescriptors) {
            d = pendingDescriptors.poll();
        }
        if (d == null) {
            return;
        }
        // From Android 13 the value is passed with the write; on earlier versions it is set on the
        // descriptor first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.writeDescriptor(d, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(d);
        }
    }

    private void keys(byte[] value) {
        if (value == null) {
            return;
        }
        for (byte b : value) {
            // Masked to 0..255 first so a negative byte is not sign-extended; for example byte -1
            // gives "FF" and byte 5 gives "05".
            String keyCode = String.format(Locale.ROOT, "%02X", b & 0xFF);
            BluetoothLog.i("key " + keyCode);
            Consumer<String> global = globalKeyListener;
            // For each byte, the global listener hears the key before any screen listener, in the
            // order the bytes arrived.
            if (global != null) {
                global.accept(keyCode);
            }
            keyListeners.forEach(l -> l.accept(keyCode));
        }
    }

    private void markConnected(BluetoothDevice device) {
        // Any pending link ends here, whichever device linked.
        connectingDevice = null;
        BluetoothDevice previous = currDevice;
        currDevice = device;
        boolean wasConnected = connected;
        connected = true;
        // A repeat report for the remote that is already linked stops here, so the address save,
        // the config load and the listeners run once per link.
        if (wasConnected && device.equals(previous)) {
            return;
        }
        // Remembered for autoConnectIfPossible.
        MtApplication.set(KEY_LAST_REMOTE, device.getAddress());
        // The remote's key settings are fetched on the network executor; saveConfig writes them
        // back.
        AppExecutors.getInstance().networkIO().execute(() -> JMDeviceFunc.retrieveConfig(device.getAddress()));
        statusListeners.forEach(l -> l.bluetoothConnect(device));
        notifyMe();
    }

    private void markDisconnected(BluetoothDevice device) {
        // connectingDevice is cleared only for the device that dropped, so an old link failing
        // does not cancel a new attempt to another remote.
        if (device.equals(connectingDevice)) {
            connectingDevice = null;
        }
        boolean wasConnected = connected;
        connected = false;
        currDevice = null;
        // Listeners always get bluetoothDisconnect, but the link listener hears only a change from
        // linked to unlinked.
        statusListeners.forEach(l -> l.bluetoothDisconnect(device));
        if (wasConnected) {
            notifyMe();
        }
    }

    private static BluetoothAdapter adapter(Context context) {
        // Null when the service is missing, as on a device without Bluetooth; each caller checks
        // for it.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
