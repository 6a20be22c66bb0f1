/*
 * A singleton that controls classic Bluetooth through the default adapter. Scanning starts or
 * cancels discovery and reports the result to every registered listener. Connecting first stops
 * discovery, then takes one of three routes: it re-reports an address that is already current, it
 * pairs an unbonded device, or it asks the headset profile to connect a bonded one through
 * reflection. close only stops discovery.
 */
package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.cyridor.library.log.JMLog;

import java.lang.reflect.Method;

import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * 蓝牙连接操作类
 *
 */
public class ClassicBtControlImpl extends AbsBlueToothControl {

	/**
	 * Volatile so that the double-checked locking in get never hands another thread a partly built
	 * instance.
	 */
	private static volatile AbsBlueToothControl instance = null;

	private ClassicBtControlImpl() {
	}

	static AbsBlueToothControl get() {
		if (instance == null) {
			synchronized (ClassicBtControlImpl.class) {
				if (instance == null) {
					instance = new ClassicBtControlImpl();
				}
			}
		}
		return instance;
	}

	@Override
	public void startScan(Context context) {
		// Any discovery already running is cancelled first, so listeners may get onScan(false)
		// just before the new result.
		stopScan(context);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (!mBluetoothAdapter.isDiscovering()) {
			boolean start = mBluetoothAdapter.startDiscovery();
			// Listeners hear about the scan only when discovery was not already running; onScan
			// gets the startDiscovery result.
			if (!listenerSet.isEmpty()) {
				for (OnStatusListener listener : listenerSet) {
					listener.onScan(start);
				}
			}
		}
	}

	@Override
	public void stopScan(Context context) {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter.isDiscovering()) {
			boolean stop = mBluetoothAdapter.cancelDiscovery();
			if (!listenerSet.isEmpty()) {
				for (OnStatusListener listener : listenerSet) {
					// The cancel result is negated, so a successful cancel reports onScan(false),
					// meaning scanning has ended.
					listener.onScan(!stop);
				}
			}
		}
	}

	@Override
	public boolean connect(final Context context, BluetoothDevice device) {
		stopScan(context);
		final String address = device.getAddress();
		if (address == null) {
			JMLog.w("BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// When the address is already current, no new connection is made and true is returned at
		// once. If the address is not the checked one, checkBltSetting runs on the networkIO
		// executor, and listeners are notified from that thread afterwards.
		if (currAddress != null && currAddress.equals(address)) {
			if (currAddress.equals(JMDeviceFunc.checkedAddress())) {
				if (!listenerSet.isEmpty()) {
					for (OnStatusListener listener : listenerSet) {
						listener.bluetoothConnect(true,
								JMDeviceFunc.isChecked(currAddress));
					}
				}
			} else {
				AppExecutors.getInstance().networkIO().execute(() -> {
					JMDeviceFunc.checkBltSetting(address);
					for (OnStatusListener listener : listenerSet) {
						listener.bluetoothConnect(true,
								JMDeviceFunc.isChecked(currAddress));
					}
				});
			}
			return true;
		}
		// Returns true when only pairing has been requested; a device still in BOND_BONDING falls
		// through to false.
		if (device.getBondState() == BluetoothDevice.BOND_NONE) {

			// 进行配对
			device.createBond();
			return true;
		} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			BluetoothManager manager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			BluetoothAdapter ba = manager.getAdapter();
			connect(context, device, ba);
			return true;
		}
		return false;
	}

	/**
	 * 利用反射连接蓝牙耳机
	 *
	 * @param device
	 */
	private void connect(Context context, final BluetoothDevice device,
			BluetoothAdapter ba) {
		// The proxy arrives asynchronously in onServiceConnected, so the caller never learns
		// whether the headset connect succeeded.
		ba.getProfileProxy(context, new BluetoothProfile.ServiceListener() {

			@Override
			public void onServiceConnected(int profile, BluetoothProfile proxy) {

				BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) proxy;
				try {
					// Any failure to find or invoke connect is printed and swallowed.
					Method m = BluetoothHeadset.class
							.getMethod("connect",
									new Class[] { BluetoothDevice.class });
					m.setAccessible(true);
					m.invoke(bluetoothHeadset, device);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onServiceDisconnected(int profile) {
				Log.i("ccc ", "service disconnect");
			}
		}, BluetoothProfile.HEADSET);
	}

	/**
	 * 关闭连接
	 */
	@Override
	void close(Context context) {
		stopScan(context);
	}

}
