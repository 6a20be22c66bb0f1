/*
 * Requests and abandons the app's audio focus for music/media playback, and forwards gains and
 * losses to one static listener. On a loss, the shared change listener starts a main-thread loop.
 * Every 2 seconds the loop checks whether music is playing, and once it is not, it asks for focus
 * again until the request is granted. A gain or abandonFocus cancels the loop. requestFocus uses
 * the stream-based call before Android O, and on O and later a cached AudioFocusRequest.
 * abandonFocus passes that same request object back, then drops it so the next request rebuilds
 * it.
 */
package com.cyridor.library.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.cyridor.library.log.JMLog;

import java.util.Optional;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;

/**
 * desc: 音频焦点控制封装
 */
public class AudioFocusUtil {

    /**
     * Callbacks for the single listener held in mListener. They fire on system focus changes, and
     * are also posted to the main thread after a granted request (gain) or a granted abandon
     * (loss).
     */
    public interface AudioStateListener {
        void onAudioFocusGain();
        void onAudioFocusLoss();
    }
    private static AudioManager mAudioManager;
    /**
     * Built once on O and later and reused by every request. abandonFocus clears it after passing
     * the same instance to abandonAudioFocusRequest.
     */
    private static AudioFocusRequest mAudioFocusRequest;
    private static AudioStateListener mListener;
    //每2秒检查一次音频被占用状态
    private static final Runnable musicActiveLoop = new Runnable() {
        @Override
        public void run() {
            // A missing AudioManager counts as not playing, so the loop goes on to request focus.
            boolean isMusicActive = Optional.ofNullable((AudioManager) MtApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).map(manager -> manager.isMusicActive()).orElse(false);
            if (isMusicActive) {
                AppExecutors.getInstance().mainThread().postDelayed(this, 2000);
            } else {
                JMLog.i("check music active=false");
                // Retries every 2 seconds until focus is granted. Once granted, any other queued
                // copy of this task is removed.
                if (requestFocus()) {
                    AppExecutors.getInstance().mainThread().removeCallbacks(this);
                } else {
                    AppExecutors.getInstance().mainThread().postDelayed(this, 2000);
                }
            }
        }
    };

    private static final AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                //重新获得焦点  
                case AudioManager.AUDIOFOCUS_GAIN:
                // A transient gain is handled like a full gain: the retry loop stops and the
                // listener hears a gain.
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    JMLog.i("cb focus gain=" + focusChange);
                    AppExecutors.getInstance().mainThread().removeCallbacks(musicActiveLoop);
                    if (mListener != null) {
                        mListener.onAudioFocusGain();
                    }
                    //回调开始
                    break;
                // Both permanent and transient losses start the 2-second polling loop, so focus is
                // asked for again once other music stops.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    JMLog.i("cb focus loss=" + focusChange);
                    //轮询检查是否可以占有？
                    AppExecutors.getInstance().mainThread().postDelayed(musicActiveLoop, 2000);
                    if (mListener != null) {
                        mListener.onAudioFocusLoss();
                    }
                    break;
                // Ducking is only logged; it calls no listener and starts no polling.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //可以降低音量播放  
                    JMLog.i("cb focus can duck");
                    break;
                default:
                    JMLog.i("cb unknown focus code=" + focusChange);
            }
        }
    };

    public static boolean requestFocus() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) MtApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        //请求焦点
        int resultCode = 0;
        // resultCode stays 0 when no AudioManager is available, which is not
        // AUDIOFOCUS_REQUEST_GRANTED, so the method returns false.
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mAudioManager = (AudioManager) MtApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                resultCode = mAudioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                if (mAudioFocusRequest == null) {
                    // Delayed gain is accepted, so the call may return AUDIOFOCUS_REQUEST_DELAYED.
                    // That is reported as false here, and the later gain arrives through
                    // mFocusChangeListener.
                    mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(mFocusChangeListener)
                            .build();
                }

                //请求音频焦点
                resultCode = mAudioManager.requestAudioFocus(mAudioFocusRequest);
            }
        }

        boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == resultCode;
        JMLog.i("request focus result = " + result);
        AudioStateListener listener = mListener;
        if (result && listener != null) {
            // Posted, so the listener runs after requestFocus returns, on the main thread; the
            // polling loop also reaches here. The listener checked here is the one called, even if
            // it is cleared before the post runs.
            AppExecutors.getInstance().mainThread().post(listener::onAudioFocusGain);
        }
        return result;
    }

    public static void abandonFocus() {
        // Stops the reclaim loop first so it cannot ask for focus again after focus is given up.
        AppExecutors.getInstance().mainThread().removeCallbacks(musicActiveLoop);
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) MtApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        int resultCode = 0;
        if (mAudioManager != null && mFocusChangeListener != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                resultCode = mAudioManager.abandonAudioFocus(mFocusChangeListener);
            } else if (mAudioFocusRequest != null) {
                resultCode = mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                mAudioFocusRequest = null;
            }
        }

        boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == resultCode;
        JMLog.i("abandon focus result = " + result);
        AudioStateListener listener = mListener;
        if (result && listener != null) {
            AppExecutors.getInstance().mainThread().post(listener::onAudioFocusLoss);
        }
    }

    /**
     * Replaces the only listener; passing null stops direct focus-change callbacks.
     */
    public static void setAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }
}
