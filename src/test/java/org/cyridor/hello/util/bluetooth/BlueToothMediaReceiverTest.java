/*
 * Feeds `ACTION_MEDIA_BUTTON` intents carrying key-down events to
 * `BlueToothMediaReceiver.onReceive` and records which listener method each one triggers. The fake
 * clock is moved on by 600 ms before each press, past the receiver's half-second window; a press
 * without that advance is dropped. The last press goes to a second receiver that has no listener
 * set, and it still reaches the listener registered earlier, so the listener is shared between
 * instances. The mapping shown: hook and play give play, next gives next, previous gives previous,
 * volume down gives down, back gives back.
 */
package org.cyridor.hello.util.bluetooth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Headset and media keys turn into the listener's actions; a key within half a second of the last is dropped. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothMediaReceiverTest {

    @Test
    public void mediaKeysBecomeActionsOncePerHalfSecond() {
        // Listener calls in arrival order, so the final assertion checks both the mapping and
        // which presses were dropped.
        List<String> actions = new ArrayList<>();
        BlueToothMediaReceiver receiver = new BlueToothMediaReceiver();
        receiver.setOnBlueToothMediaListener(new BlueToothMediaReceiver.OnBlueToothMediaListener() {
            @Override
            public void onPlay() {
                actions.add("play");
            }

            @Override
            public void onPrevious() {
                actions.add("previous");
            }

            @Override
            public void onNext() {
                actions.add("next");
            }

            @Override
            public void onVolumeUp() {
                actions.add("up");
            }

            @Override
            public void onVolumeDown() {
                actions.add("down");
            }

            @Override
            public void onBack() {
                actions.add("back");
            }
        });
        int[] keys = {KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK};
        for (int key : keys) {
            // 600 ms is more than the 500 ms window, so each press in the loop counts.
            ShadowSystemClock.advanceBy(600, TimeUnit.MILLISECONDS);
            press(receiver, key);
        }
        // a second press right after the last one is dropped
        press(receiver, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // Moves past the window again, so the new receiver's press is not dropped by the one that
        // was just discarded.
        ShadowSystemClock.advanceBy(600, TimeUnit.MILLISECONDS);
        // a new receiver without a listener of its own uses the one set last
        press(new BlueToothMediaReceiver(), KeyEvent.KEYCODE_MEDIA_PLAY);

        // Six entries: the five keys from the loop, no entry for the dropped PLAY_PAUSE, then
        // "play" from `MEDIA_PLAY`.
        assertEquals(List.of("play", "next", "previous", "down", "back", "play"), actions);
    }

    private static void press(BlueToothMediaReceiver receiver, int key) {
        // Down time and event time both come from `uptimeMillis`, which
        // `ShadowSystemClock.advanceBy` moves forward.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        KeyEvent.ACTION_DOWN, key, 0));
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
