/*
 * Wraps Bluetooth LE scanning in a lazily created singleton. startScan and stopScan drive the
 * system LE scanner with one shared callback, which only logs the results and failures it
 * receives. mScanning keeps a second start or a stop without a start from reaching the scanner.
 * close stops any running scan. The class also holds a lookup table that turns known service and
 * characteristic UUID strings into readable names.
 */
package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class LeBtControlImpl {

    /**
     * Set before the scan starts and cleared after it stops. Its reads and writes are not
     * synchronized.
     */
    private boolean mScanning = false;

    /**
     * The same instance must be passed to stopScan as was passed to startScan, so the system can
     * find the scan to stop.
     */
    private final android.bluetooth.le.ScanCallback mScanCallback =
            new android.bluetooth.le.ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // A null result is skipped before getDevice is called.
                    if ( result == null) {
                        return;
                    }
                    BluetoothLog.i("le scan result: " + result.getDevice().getAddress());
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                    super.onBatchScanResults(results);

                    // A null or empty batch logs nothing.
                    if (results == null || results.isEmpty()) {
                        return;
                    }

                    for (android.bluetooth.le.ScanResult s : results) {
                        BluetoothLog.i("le batch scan result: " + s.getDevice().getAddress());
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    BluetoothLog.i("le scan failed: " + errorCode);
                }
            };

    /**
     * Returns early while a scan is already marked as running.
     */
    public void startScan(Context context) {
        if (mScanning) {
            return;
        }

        BluetoothLog.i("start scan");
        mScanning = true;

        BluetoothAdapter adapter =
                ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        // getBluetoothLeScanner returns null while Bluetooth is off, so Bluetooth must be on when
        // this is called.
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        scanner.startScan(mScanCallback);
    }

    /**
     * Does nothing unless startScan set the flag, so repeated calls are harmless.
     */
    public void stopScan(Context context) {
        if (mScanning) {
            BluetoothLog.i("stop scan");
            BluetoothAdapter adapter =
                    ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            scanner.stopScan(mScanCallback);
            mScanning = false;
        }
    }

    private static final String LIST_NAME = "NAME";
    private static final String LIST_UUID = "UUID";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    private BluetoothGattCharacteristic bleReadGattCharacteristic;
    private BluetoothGattCharacteristic bleWriteGattCharacteristic;

    private UUID notifyUUID, notifyDescriptor;


    /**
     * Lookup from a full 128-bit UUID string to a readable name. It holds four entries.
     */
    private HashMap<String, String> attributes = new HashMap<String, String>() {
        {
            put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
            put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
            put("00002a37-0000-1000-8000-00805f9b34fb", "Heart Rate Measurement");
            put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
        }
    };

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
            boolean enabled) {


    }

    private static volatile LeBtControlImpl instance = null;

    private LeBtControlImpl() {
    }

    /**
     * Double-checked locking. The volatile field ensures no thread sees a partly built instance.
     */
    static LeBtControlImpl get() {
        if (instance == null) {
            synchronized (LeBtControlImpl.class) {
                if (instance == null) {
                    instance = new LeBtControlImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Closing only stops scanning.
     */
    void close(Context context) {
        stopScan(context);
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {

    }
}
