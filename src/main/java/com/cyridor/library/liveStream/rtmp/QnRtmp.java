/*
 * Wraps a single PLMediaPlayer behind ILiveStreamer as a lazily created process-wide instance.
 * create stores the path and rebuilds the player. Once preparation finishes, onPrepared applies
 * the stored volume and either plays or stays paused, depending on switchSourceStayPlaying.
 * isWorking marks a player whose source was set, and isPlaying marks active playback. Both flags
 * gate every control method and are reset in releasePlayer, which also reports onRelease to the
 * listener. Volume fades run on a CountDownTimer that steps currVolume by 10 on each tick and
 * settles on a final value when it finishes.
 */
package com.cyridor.library.liveStream.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.ILiveStreamer;
import com.cyridor.library.log.JMLog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Optional;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.wave.VisualizerHelper;

/**
 * Process-wide player wrapper. currVolume is the volume percent (0–100), which is passed to setVolume as
 * 0.0–1.0.
 */
public class QnRtmp implements ILiveStreamer {
    /**
     * Volatile together with the double-checked lock in getInstance, so exactly one instance is
     * created even when threads race.
     */
    private static volatile QnRtmp instance;

    public static ILiveStreamer getInstance() {
        if (instance == null) {
            synchronized (QnRtmp.class) {
                if (instance == null) {
                    instance = new QnRtmp();
                }
            }
        }
        return instance;
    }

    private QnRtmp() {
        // CountDownTimer delivers callbacks on the looper of the thread that constructs it, so it
        // is built on the main thread; until that post runs, timer is null, which is why every use
        // goes through Optional.ofNullable.
        AppExecutors.getInstance().mainThread().post(() -> timer = new VolumeCountDownTimer(2000, 200));
    }

    private PLMediaPlayer mMediaPlayer = null;
    private StatusListener listener;
    private int currVolume = 100;//音量
    /**
     * Fade direction read by each timer tick: true steps the volume down, false steps it up.
     */
    private boolean isDown = false;
    private boolean isPlaying = false;
    /**
     * Decides in onPrepared whether a freshly prepared source starts playing or is left paused;
     * switchPlayingStatus sets it to the result of the last toggle.
     */
    private boolean switchSourceStayPlaying = true;
    private boolean isWorking = false;
    private CountDownTimer timer;

    @Override
    public void setOnStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVolume() {
        return currVolume;
    }

    @Override
    public void turnVolumeTo(int volume) {
        Log.d(">>>>", "turnVolumeTo:" + volume + " thread:" + Thread.currentThread().getName());
        // Cancels any running fade first, so later ticks cannot overwrite the value set here.
        Optional.ofNullable(timer).ifPresent(e -> e.cancel());
        // Values outside 0–100, or calls made when no player is working, leave currVolume unchanged.
        if (mMediaPlayer != null && isWorking && volume >= 0 && volume <= 100) {
            currVolume = volume;
            mMediaPlayer.setVolume(volume / 100.0f, volume / 100.0f);
        }
    }

    @Override
    public void graduallyDown() {
        if (mMediaPlayer != null && isWorking && currVolume > 0) {
            isDown = true;
            // Rounds down to a multiple of 10 with a floor of 10, so ticks land on exact steps;
            // for example 57 becomes 50, then ticks give 40, 30, 20, 10, and onFinish sets 1. A
            // value of 5 becomes 10.
            currVolume -= (currVolume % 10);
            if (currVolume < 10) {
                currVolume = 10;
            }
            Optional.ofNullable(timer).ifPresent(e -> e.start());
        }
    }

    @Override
    public void graduallyUp() {
        if (mMediaPlayer != null && isWorking && currVolume < 100) {
            isDown = false;
            // Same rounding as graduallyDown: for example 37 becomes 30, ticks climb to 100, and
            // onFinish sets 100.
            currVolume -= (currVolume % 10);
            if (currVolume < 10) {
                currVolume = 10;
            }
            Optional.ofNullable(timer).ifPresent(e -> e.start());
        }
    }

    @Override
    public boolean pause() {
        // Returns true only when it actually changed the state, which switchPlayingStatus relies
        // on.
        if (mMediaPlayer != null && isWorking && isPlaying) {
            JMLog.d("QN pause");
            mMediaPlayer.pause();
            isPlaying = false;
            if (listener != null) {
                listener.onPause();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean resume() {
        Log.d(">>>>", "resume111" + isWorking + " " + isPlaying);
        if (mMediaPlayer != null && isWorking && !isPlaying) {
            JMLog.d("QN resume");
            Log.d(">>>>", "QN resume");
            mMediaPlayer.start();
            isPlaying = true;
            if (listener != null) {
                listener.onPlaying();
            }
            return true;
        }
        return false;
    }

    @Override
    public void switchPlayingStatus() {
        if (isPlaying) {
            // A successful pause stores false, so the next source prepared by create starts
            // paused; a failed pause leaves the flag true.
            switchSourceStayPlaying = !pause();
        } else {
            switchSourceStayPlaying = resume();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isWorking() {
        return isWorking;
    }

    private String mFilePath = null;

    @Override
    public boolean create(Context context, String file) {
        //已经在播放了
        if (!StringUtils.isEmpty(file) && file.equals(mFilePath) && isWorking) {
            JMLog.d("QN is already working");
            return false;
        }
        JMLog.d("QN create");
        this.mFilePath = file;
        createPlayer(context);
        return true;
    }

    @Override
    public void checkNeedResume() {

    }

    @Override
    public void initListener(boolean isDo) {

    }

    @Override
    public void release() {
        if (isWorking) {
            JMLog.d("QN release");
            releasePlayer();
        }
        if (visualizer != null) {
            visualizer.release();
        }
    }

    private Visualizer visualizer;

    private void createPlayer(Context context) {
        // Releasing first leaves mMediaPlayer null, so the branch below always builds a new
        // player; it also resets both flags and sends onRelease before the new source is set.
        releasePlayer();

        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 20 * 1000);
        options.setInteger("mediacodec", 0);
        int startPos = 0;
        options.setInteger("start-position", startPos * 1000);
        options.setInteger("log-level", 5);
        if (mMediaPlayer == null) {
            mMediaPlayer = new PLMediaPlayer(context, options);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            // Holds a partial wake lock so the CPU keeps running during playback with the screen
            // off.
            mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        }
        try {
            mMediaPlayer.setDataSource(mFilePath);
            mMediaPlayer.prepareAsync();
            // Set only when setDataSource and prepareAsync do not throw; on IOException the player
            // exists but isWorking stays false, so the control methods refuse to act on it.
            isWorking = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initVisualizer() {
        Class mediaPlayerClass = mMediaPlayer.getClass();
        try {
            // Reads the Android MediaPlayer held in PLMediaPlayer's declared field a through
            // reflection to get its audio session id; a missing field or denied access is only
            // logged.
            Field field = mediaPlayerClass.getDeclaredField("a");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(mMediaPlayer);
            if (player != null) {
                Log.e(">>>>", "mediaPlayer is not null");
                int audioSessionId = player.getAudioSessionId();
                if (visualizer == null) {
                    visualizer = new Visualizer(audioSessionId);
                } else {
                    visualizer.release();
                }
                // Uses the largest supported capture size, and a capture rate of three quarters of
                // the maximum.
                int captureSize = Visualizer.getCaptureSizeRange()[1];
                int maxCaptureRate = Visualizer.getMaxCaptureRate() * 3 / 4;
                visualizer.setCaptureSize(captureSize);
                visualizer.setDataCaptureListener(VisualizerHelper.getInstance().getDataCaptureListener()
                        , maxCaptureRate, true, true);
                visualizer.setScalingMode(0);
                visualizer.setEnabled(true);
            } else {
                Log.e(">>>>", "mediaPlayer is null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(">>>>", "could not get media player");
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlaying = false;
        isWorking = false;
        if (listener != null) {
            listener.onRelease();
        }
    }


    private class VolumeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VolumeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks do nothing once the player is released, so a fade outliving the player cannot
            // touch it.
            if (mMediaPlayer == null || !isWorking) {
                return;
            }
            if (isDown) {
                if (currVolume <= 10) {
                    return;
                }
                currVolume -= 10;
                // Ticks keep currVolume within 10–100.
                currVolume = Math.max(currVolume, 10);
            } else {
                if (currVolume >= 100) {
                    return;
                }
                currVolume += 10;
                currVolume = Math.min(currVolume, 100);
            }
            // Converts the percent to the player's 0.0–1.0 gain and applies it to both channels.
            Optional.ofNullable(mMediaPlayer).ifPresent(e -> mMediaPlayer.setVolume(currVolume / 100.0f, currVolume / 100.0f));
        }

        @Override
        public void onFinish() {
            if (isDown) {
                // Goes through turnVolumeTo, so the final 1 or 100 is applied only if a player is
                // still working.
                turnVolumeTo(1);
            } else {
                turnVolumeTo(100);
            }
        }
    }

    private final PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            // Applies the stored volume before starting, so a new source keeps the level from the
            // previous one.
            mMediaPlayer.setVolume(currVolume / 100.0f, currVolume / 100.0f);
            if (!switchSourceStayPlaying) {
                // Starts and then pauses at once, so the prepared source ends in the paused state
                // and isPlaying is false.
                mMediaPlayer.start();
                mMediaPlayer.pause();
                isPlaying = false;
            } else {
                mMediaPlayer.start();
                isPlaying = true;
            }
            if (listener != null) {
                listener.onCreated(0);
                if (isPlaying) {
                    listener.onPlaying();
                } else {
                    listener.onPause();
                }
            }
        }
    };

    /**
     * When the stream ends, the player is released, the flags are reset, the listener gets
     * onRelease and the visualizer is released.
     */
    private final PLOnCompletionListener mOnCompletionListener = () -> release();

    private final PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Error code -3 returns false and leaves the player as it is; every other code
            // releases it and returns true.
            switch (errorCode) {
                case -3:
                    return false;
            }
            release();
            return true;
        }
    };

}
