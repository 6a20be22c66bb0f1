/*
 * Routes audio to a Bluetooth SCO link when a Bluetooth device is connected and SCO is usable, and
 * to the speakerphone otherwise. It also offers static checks of Bluetooth profile connection
 * states through the default adapter. getInstance lazily creates one shared instance, which holds
 * no state of its own.
 */
package org.cyridor.hello.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

public class BluetoothScoUtil {
    private static BluetoothScoUtil INSTANCE = null;

     /**
      * synchronized, so concurrent first calls create only one instance.
      */
     public static synchronized BluetoothScoUtil getInstance(){
         if (INSTANCE == null){
             INSTANCE = new BluetoothScoUtil();
         }
         return INSTANCE;
     }

    /**
     * A null audioManager is replaced by the system audio service; if that is also null, the
     * method returns without changing any audio routing. On the SCO path it turns on the SCO flag,
     * starts SCO, and then switches to in-call mode.
     */
    public void getBluetoothSco(Context mContext,AudioManager audioManager){
         if (audioManager == null){
             audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
         }
         if (audioManager == null)
             return;
        // With no connected A2DP, headset or health device, audio goes to the speakerphone. The
        // speakerphone is also the fallback when SCO is not available outside a call.
        if (!isBTConnected()){//没有连接蓝牙设备
            audioManager.setSpeakerphoneOn(true);
            return;
        }else {
            if (!audioManager.isBluetoothScoAvailableOffCall()){
                audioManager.setSpeakerphoneOn(true);
            }else {
                audioManager.setBluetoothScoOn(true);
                audioManager.startBluetoothSco();
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }

    /**
     * Returns true when any one of the three profiles reports STATE_CONNECTED; connecting states
     * count as not connected, and the result is false without an adapter.
     */
    public static boolean isBTConnected() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null)
            return false;
        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
        return a2dp == BluetoothAdapter.STATE_CONNECTED || headset == BluetoothAdapter.STATE_CONNECTED || health == BluetoothAdapter.STATE_CONNECTED;
    }

    /**
     * Returns true when an input-profile device is connected or connecting, and false when the
     * device has no Bluetooth adapter.
     */
    public static boolean isBTInput() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null)
            return false;
        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        // 4: input device profile
        int input = bluetoothAdapter.getProfileConnectionState(4);
        // Re-reads both profile states once when both are in STATE_DISCONNECTED, without
        // blocking the calling thread.
        if(input==BluetoothAdapter.STATE_DISCONNECTED && headset == BluetoothAdapter.STATE_DISCONNECTED){
            headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            input = bluetoothAdapter.getProfileConnectionState(4);
        }
        // Unlike isBTConnected, connecting counts as true here. Headset state only triggers the
        // re-read and does not affect the result.
        return input == BluetoothAdapter.STATE_CONNECTED || input == BluetoothAdapter.STATE_CONNECTING;
    }
}
