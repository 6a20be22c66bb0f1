/*
 * A background service that retries Bluetooth auto-connection every DELAY seconds while Bluetooth
 * is on but no device is connected. It also turns Bluetooth device key presses into screen
 * navigation. onCreate registers with BlueToothControl, whose status callbacks move the atomic
 * state between the four STATE_ values and start or cancel the periodic checkRunnable future. The
 * key listener maps each KeyEvent through JMDeviceFunc to an action, looks the action up in
 * actionMap and posts it to mHandler. onDestroy removes the key listener and unregisters.
 */
package org.cyridor.hello.util.bluetooth;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;

public class BluetoothService extends Service {

    /**
     * Measured in seconds, since every schedule call passes TimeUnit.SECONDS; the runs are DELAY
     * apart, and the first run comes after DELAY, except for the zero-delay schedule in onCreate.
     */
    private static final int DELAY = 10;
    /**
     * Ordered so checkRunnable can test a range: only TURNED (2) and DISCONNECTED (3) allow a
     * connection attempt.
     */
    private static final int STATE_NOT_TURN = 1;
    private static final int STATE_TURNED = 2;
    private static final int STATE_DISCONNECTED = 3;
    private static final int STATE_CONNECTED = 4;

    /**
     * Bound to the Looper of the thread that constructs the service, which for a service is the
     * main thread; actions posted here therefore run there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Starts as TURNED, so the first check scheduled in onCreate runs before any status callback
     * arrives. It is atomic because callbacks write it and the scheduler thread reads it.
     */
    private final AtomicInteger state = new AtomicInteger(STATE_TURNED);

    /**
     * Runs on the scheduler thread. For example, CONNECTED (4) is greater than DISCONNECTED (3),
     * so a connected state returns without doing anything.
     */
    private final Runnable checkRunnable = () -> {
        // 检测蓝牙设备是否连接
        if (state.get() < STATE_TURNED || state.get() > STATE_DISCONNECTED) {
            return;
        }

        // Auto-connect is attempted only when an activity is showing, coarse location permission
        // is granted and the adapter is enabled. Otherwise this run does nothing and the next
        // scheduled run tries again.
        if (ActivityCollector.getInstance().isCurrIsShowing()) {
            Optional.ofNullable(ActivityCollector.getInstance().currentActivity())
                    .ifPresent(activity -> {
                        // 是否已经授予定位权限
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                // 本地蓝牙功能是否打开
                                && ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled())
                            BlueToothControl.getInstance().autoConnectIfPossible(activity);
                    });
        }
    };
    /**
     * Handle of the current periodic check; each callback cancels and clears it before scheduling
     * a replacement.
     */
    private Future<?> future;

    /**
     * ROAD_AND_TOWNSMAN and NEARBY_AND_CUSTOM both open UserChatActivity, and DRIVING_COMPANION
     * opens UserLivesActivity. Each does nothing when no activity is showing or when the current
     * one is already UserLivesActivity or UserChatActivity, so repeated presses do not stack those
     * screens.
     */
    private final HashMap<JMDeviceFunc.ActionEnum, Runnable> actionMap = new HashMap<JMDeviceFunc.ActionEnum, Runnable>() {
        {
            put(JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN, () -> {
                if (ActivityCollector.getInstance().isCurrIsShowing())
                    Optional.ofNullable(ActivityCollector.getInstance().currentActivity())
                            .ifPresent(activity -> {
                                if (activity instanceof UserLivesActivity || activity instanceof UserChatActivity)
                                    return;
                                activity.startActivity(new Intent(activity, UserChatActivity.class));
                            });
            });

            put(JMDeviceFunc.ActionEnum.DRIVING_COMPANION, () -> {
                if (ActivityCollector.getInstance().isCurrIsShowing())
                    Optional.ofNullable(ActivityCollector.getInstance().currentActivity())
                            .ifPresent(activity -> {
                                if (activity instanceof UserLivesActivity || activity instanceof UserChatActivity)
                                    return;
                                activity.startActivity(new Intent(activity, UserLivesActivity.class));
                            });
            });

            put(JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM, () -> {
                if (ActivityCollector.getInstance().isCurrIsShowing())
                    Optional.ofNullable(ActivityCollector.getInstance().currentActivity())
                            .ifPresent(activity -> {
                                if (activity instanceof UserLivesActivity || activity instanceof UserChatActivity)
                                    return;
                                activity.startActivity(new Intent(activity, UserChatActivity.class));
                            });
            });
        }
    };

    public BluetoothService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BlueToothControl.getInstance().register(this);
        BlueToothControl.getInstance().addOnStatusListener(new BlueToothControl.OnStatusListener() {
            @Override
            public void bluetoothTurn(boolean on) {
                // Bluetooth turned on: any running check is cancelled and restarted, so the first
                // attempt comes a full DELAY later.
                if (on) {
                    state.set(STATE_TURNED);
                    Optional.ofNullable(future).ifPresent(future1 -> {
                        future1.cancel(true);
                        future = null;
                    });
                    future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(checkRunnable, DELAY, DELAY, TimeUnit.SECONDS);
                } else {
                    // Bluetooth off: state 1 makes checkRunnable return early anyway, and the
                    // future is cancelled.
                    state.set(STATE_NOT_TURN);
                    Optional.ofNullable(future).ifPresent(future1 -> {
                        future1.cancel(true);
                        future = null;
                    });
                }
            }

            @Override
            public void newDevice(HashSet<BluetoothDevice> device) {

            }

            @Override
            public void onScan(boolean isScan) {

            }

            @Override
            public void bluetoothConnect(BluetoothDevice device) {
                // Connected: the state becomes 4 and checks stop until a disconnect schedules them
                // again.
                state.set(STATE_CONNECTED);
                Optional.ofNullable(future).ifPresent(future1 -> {
                    future1.cancel(true);
                    future = null;
                });
            }

            @Override
            public void bluetoothDisconnect(BluetoothDevice device) {
                // Disconnected: checks restart, so auto-connect is retried every DELAY seconds.
                state.set(STATE_DISCONNECTED);
                Optional.ofNullable(future).ifPresent(future1 -> {
                    future1.cancel(true);
                    future = null;
                });
                future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(checkRunnable, DELAY, DELAY, TimeUnit.SECONDS);
            }
        });

        // 蓝牙设备按键监听
        BlueToothControl.getInstance().setGlobalKeyListener(keyEvent -> {
            // Key presses are ignored entirely while teenager mode is on.
            if (TeenagerModeUtils.inTeenagerMode(this))
                return;

            JMDeviceFunc.ActionEnum ae = JMDeviceFunc.keyCode2ActionEnum(keyEvent, false);

            // Keys that have no action mapping give null and are dropped, and actions missing from
            // actionMap are skipped below.
            if (ae == null)
                return;

            Runnable action = actionMap.get(ae);
            // Posted to mHandler, so startActivity runs on the handler's thread rather than on the
            // key listener's thread.
            Optional.ofNullable(action).ifPresent(mHandler::post);
        });

        // Zero initial delay, so the first check runs at once using the initial TURNED state.
        future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(checkRunnable, 0, DELAY, TimeUnit.SECONDS);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the key listener set in onCreate before unregistering from BlueToothControl.
        BlueToothControl.getInstance().setGlobalKeyListener(null);
        BlueToothControl.getInstance().unregister(this);
    }


}
