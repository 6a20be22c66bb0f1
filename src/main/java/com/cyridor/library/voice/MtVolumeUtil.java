/*
 * Raises or lowers the music stream volume through a lazily created singleton. It remembers the
 * level before the last conditional change so that restoreToPrevious can return to it.
 * upperToIfCurrLesser and lowerToIfCurrGreater first reread the system levels, so previousVolume
 * then holds the level just before their change. upper and lower step the volume one notch and
 * make previous equal to current.
 */
package com.cyridor.library.voice;

import android.content.Context;
import android.media.AudioManager;

import org.cyridor.hello.MtApplication;

/**
 * desc: 音量设置和恢复逻辑封装
 */
public class MtVolumeUtil {
    private static final int ERROR_VALUE = -1;
    private static final int MIN_VOLUME = 0;
    private static volatile MtVolumeUtil instance;
    private AudioManager am;
    private int maxVolume = 15;
    /**
     * -1 until read from AudioManager; it stays -1 if the service is unavailable.
     */
    private int currVolume = ERROR_VALUE;
    private int previousVolume = ERROR_VALUE;

    public static MtVolumeUtil getInstance(){
        if(instance == null) {//防止重复生成实例
            synchronized (MtVolumeUtil.class) {
                if(instance == null){
                    instance = new MtVolumeUtil();
                }
            }
        }
        return instance;
    }

    private MtVolumeUtil() {
        am = (AudioManager) MtApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            previousVolume = currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public int getCurrentVolume() {
        return currVolume;
    }

    public int maxValue() {
        if (am != null) {
            maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return maxVolume;
    }

    private void reset() {
        if (am != null) {
            maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            previousVolume = currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public void upperToIfCurrLesser(int volume, boolean hasUI) {
        reset();
        // Out-of-range targets are ignored; for example, with a maximum of 15, a target of 20
        // returns with no change. A target at or below the current level is also a no-op.
        if (volume < 0 || volume > maxVolume) return;
        int value = Math.min(volume, maxVolume);
        if (am != null && value > currVolume) {
            previousVolume = currVolume;
            am.setStreamVolume(AudioManager.STREAM_MUSIC, value, hasUI ? AudioManager.FLAG_SHOW_UI : 0);
            currVolume = value;
        }
    }

    public void lowerToIfCurrGreater(int volume, boolean hasUI) {
        reset();
        if (volume < MIN_VOLUME || volume > maxVolume) return;

        // Lowers only; for example, current 8 and target 10 changes nothing.
        if (am != null && volume < currVolume) {
            previousVolume = currVolume;
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, hasUI ? AudioManager.FLAG_SHOW_UI : 0);
            currVolume = volume;
        }
    }

    public void restoreToPrevious(boolean hasUI) {
        // Undoes only the last conditional change. Example: current 4, then
        // upperToIfCurrLesser(10) sets 10 with previous 4, and restore sets 4. A second restore,
        // or one after upper/lower, finds previous equal to current and does nothing.
        if (am != null && previousVolume != currVolume) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, hasUI ? AudioManager.FLAG_SHOW_UI : 0);
            currVolume = previousVolume;
        }
    }

    public void upper(boolean hasUI) {
        if (am != null) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, hasUI ? AudioManager.FLAG_SHOW_UI : 0);
            // Reads back the level the system actually set, since one step's size and clamping are
            // decided by AudioManager.
            previousVolume = currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    public void lower(boolean hasUI) {
        if (am != null) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, hasUI ? AudioManager.FLAG_SHOW_UI : 0);
            previousVolume = currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }
}
