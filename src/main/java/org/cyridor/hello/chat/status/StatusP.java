/*
 * Forwards headset and Bluetooth connection changes to the view between start and stop. start
 * registers two callbacks and then asks both sources to notify, so any report this triggers
 * reaches the view at once. stop unregisters both.
 */
package org.cyridor.hello.chat.status;

import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.HeadsetDetectReceiver;

public class StatusP implements IStatusContract.Presenter {
    private IStatusContract.View view;

    /**
     * A null view drops the event. Keeping the callbacks as final fields lets stop remove the same
     * headset listener instance that start added.
     */
    private final Consumer<Boolean> headsetConnectionState = b -> Optional.ofNullable(view).ifPresent(view1 -> view1.headsetConnect(b));
    private final Consumer<Boolean> bluetoothConnectionState = b -> Optional.ofNullable(view).ifPresent(view1 -> view1.bluetoothConnect(b));

    public StatusP(IStatusContract.View view) {
        this.view = view;
    }

    public void notifyBluetoothStatus() {
        // Makes the same Bluetooth notify request as start, callable at any time.
        BlueToothControl.getInstance().notifyMe();
    }

    @Override
    public void start() {
        HeadsetDetectReceiver.addOnHeadsetConnectionListener(headsetConnectionState);
        BlueToothControl.getInstance().onBluetoothConnectionStateListener(bluetoothConnectionState);
        // Requested only after registration, so reports triggered here reach the callbacks just
        // added.
        HeadsetDetectReceiver.notifyMe();
        BlueToothControl.getInstance().notifyMe();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
        HeadsetDetectReceiver.removeOnHeadsetConnectionListener(headsetConnectionState);
        // The Bluetooth listener is cleared by passing null, while the headset one is removed by
        // identity.
        BlueToothControl.getInstance().onBluetoothConnectionStateListener(null);
    }
}
