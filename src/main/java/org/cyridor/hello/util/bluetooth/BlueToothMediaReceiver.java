/*
 * Turns media key broadcasts into calls on an OnBlueToothMediaListener. onReceive reads the
 * KeyEvent extra and finds a listener, either its own field or the one kept in StateData. It drops
 * the event unless Utils.touchTwice() returns true, then maps the key code to one listener method.
 * setOnBlueToothMediaListener stores the listener in both places, so another receiver instance can
 * still reach it.
 */
package org.cyridor.hello.util.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.Utils;

public class BlueToothMediaReceiver extends BroadcastReceiver {
    private OnBlueToothMediaListener onBlueToothMediaListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        BluetoothLog.i("Action ---->" + action + "  KeyEvent----->" + event.toString());
        // Filled lazily from StateData, so an instance whose setter was never called still reaches
        // the listener registered elsewhere.
        if (onBlueToothMediaListener == null){
            onBlueToothMediaListener = StateData.getOnBlueToothMediaListener();
        }

        // This gate applies to every key, including volume and back. The listener lookup above
        // runs even when the event is then dropped.
        if (!Utils.touchTwice())
            return;

        // The checks are independent ifs on distinct values, so one event triggers at most one
        // callback. Codes 85, 126, 127 and 79 all lead to onPlay.
        if (event.getKeyCode()==85 || event.getKeyCode()==126 || event.getKeyCode() ==127){//MEDIA_PLAY_PAUSE
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onPlay();
            }
        }

        if (event.getKeyCode() == 79){
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onPlay();
            }
        }

        if (event.getKeyCode() == 88){//上一首
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onPrevious();
            }
        }

        if (event.getKeyCode() == 87){//下一首
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onNext();
            }
        }

        // 24 leads to onVolumeUp and 25 to onVolumeDown; any code not listed is ignored.
        if (event.getKeyCode() == 24){
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onVolumeUp();
            }
        }

        if (event.getKeyCode() == 25){
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onVolumeDown();
            }
        }

        if (event.getKeyCode() == 4){//返回
            if (onBlueToothMediaListener != null){
                onBlueToothMediaListener.onBack();
            }
        }
    }

    /**
     * One callback per recognised key group; implementations receive no event details.
     */
    public interface OnBlueToothMediaListener{
        void onPlay();

        void onPrevious();

        void onNext();

        void onVolumeUp();

        void onVolumeDown();

        void onBack();
    }

    /**
     * Also saved in StateData so the listener outlives this receiver instance; passing null clears
     * both places.
     */
    public void setOnBlueToothMediaListener(OnBlueToothMediaListener onBlueToothMediaListener){
        this.onBlueToothMediaListener = onBlueToothMediaListener;
        StateData.setOnBlueToothMediaListener(onBlueToothMediaListener);
    }
}
