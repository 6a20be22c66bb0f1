/*
 * Plays a chain of radio items one after another through the shared SyncPlayer singleton. Each
 * next item comes from RadioManager.increaseAndGetVoice, and the chain advances when SyncPlayer
 * reports completion or error, through SyncPlayingListener for streamed URLs or through the TTS
 * listener for spoken items tagged "rad". create loads a source and starts its first item; when
 * none is available yet, it polls every 10 seconds until one is. pause, resume and the volume
 * calls return early unless create has set isWorking, which releasePlayer clears. Volume fades run
 * on a CountDownTimer that moves currVolume in steps of 10.
 */
package com.cyridor.library.liveStream.radio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.ILiveStreamer;
import com.cyridor.library.yun.channel.RadioManager;

import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * Singleton streamer that plays the voice items handed out by RadioManager through the shared
 * SyncPlayer. isWorking gates every control call, isPlaying is the state reported to the listener,
 * and currVolume is the volume in steps of 10 within 1..100.
 */
public class RadioStreamSimu implements ILiveStreamer {
    private final SyncPlayer syncPlayer;
    private static volatile RadioStreamSimu instance;
    /**
     * Built by a post to the main thread in the constructor, so it is null until that post runs;
     * every use goes through Optional.ofNullable, which makes an early fade or cancel a no-op.
     */
    private CountDownTimer timer;
    private ILiveStreamer.StatusListener listener;

    private int currVolume;
    private boolean isDown, isPlaying;
    private final SyncPlayingListener resumeListener;
    /**
     * Starts true. switchPlayingStatus sets it false after a successful pause, and createPlayer
     * then pauses each newly started source right away, so switching sources keeps the user's
     * paused state.
     */
    private boolean switchSourceStayPlaying;
    private boolean isWorking;
    private String mFilePath;
    /**
     * Set when a "rad" TTS item is stopped while the radio still counts as playing;
     * checkNeedResume consumes it to start the next item.
     */
    private boolean needNext;
    private final SyncPlayer.OnPlayingTTSListener ttsListener;
    /**
     * The polling task createPlayer schedules when no item is available; release and the next
     * createPlayer cancel it.
     */
    private Future<?> future;

    private RadioStreamSimu() {
        syncPlayer = SyncPlayer.getInstance();

        // CountDownTimer delivers its ticks through a Handler on the thread that builds it, so it
        // is built on the main thread: 2000 ms with a tick every 200 ms.
        AppExecutors.getInstance().mainThread().post(() -> timer = new VolumeCountDownTimer(2 * 1000L, 200));

        currVolume = 100;
        isDown = false;
        isPlaying = false;
        resumeListener = new SyncPlayingListener();
        switchSourceStayPlaying = true;
        isWorking = false;

        mFilePath = null;
        needNext = false;

        // Only events tagged "rad" are acted on; that is the tag SyncPlayer.play gives to spoken
        // items, so speech from other callers does not move the radio on.
        ttsListener = new SyncPlayer.OnPlayingTTSListener() {
            @Override
            public void onTtsComplete(String tag) {
                if ("rad".equals(tag)) {
                    playNext();
                }
            }

            @Override
            public void onTtsError(String tag) {
                if ("rad".equals(tag)) {
                    // The failed item is removed from RadioManager before playNext, so the chain
                    // moves past it instead of meeting it again.
                    RadioManager.getInstance().deleteCurrVoice();
                    playNext();
                }
            }

            @Override
            public void onStop(String tag) {
                // A stop is not answered with playNext here; needNext defers the move to the next
                // item until checkNeedResume is called.
                if (isPlaying) {
                    if ("rad".equals(tag)) {
                        needNext = true;
                    }
                }
            }

            @Override
            public void onPause(String tag) {

            }

            @Override
            public void onResume(String tag) {

            }
        };
        syncPlayer.setOnPlayingTTSListener(ttsListener);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build only one
     * instance and one TTS listener registration.
     */
    public static ILiveStreamer getInstance() {
        if (instance == null) {
            synchronized (RadioStreamSimu.class) {
                if (instance == null) instance = new RadioStreamSimu();
            }
        }
        return instance;
    }

    @Override
    public void setOnStatusListener(ILiveStreamer.StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVolume() {
        return currVolume;
    }

    @Override
    public void turnVolumeTo(int volume) {
        // An explicit volume cancels a running fade even when the value is then rejected. Only
        // 1..100 is accepted: 0 and 101 are ignored, while 1 mutes, because SyncPlayer.setVolume
        // silences anything at or below 1.
        Optional.ofNullable(timer).ifPresent(t -> t.cancel());
        if (syncPlayer == null) return;
        if (!isWorking) return;
        if (volume <= 0 || volume > 100) return;

        currVolume = volume;
        syncPlayer.setVolume(currVolume);
    }

    @Override
    public void graduallyDown() {
        if (syncPlayer == null) return;
        if (!isWorking) return;
        if (currVolume <= 0) return;

        isDown = true;
        // Rounds down to a multiple of 10 with a floor of 10 so that each tick lands on a step,
        // e.g. 57 becomes 50 and 7 becomes 10; the player only hears the new value on the first
        // tick.
        currVolume -= currVolume % 10;
        if (currVolume < 10) currVolume = 10;

        Optional.ofNullable(timer).ifPresent(t -> t.start());
    }

    @Override
    public void graduallyUp() {
        if (syncPlayer == null) return;
        if (!isWorking) return;
        if (currVolume >= 100) return;

        isDown = false;
        currVolume -= currVolume % 10;
        if (currVolume < 10) currVolume = 10;

        Optional.ofNullable(timer).ifPresent(t -> t.start());
    }

    @Override
    public boolean pause() {
        if (syncPlayer == null) return false;
        if (!isWorking) return false;
        if (!isPlaying) return false;

        // A media pause only succeeds from STARTED, so while an item is still preparing, pause
        // stops it outright instead; isPlaying becomes false either way, and resume then starts
        // the next item.
        if (!syncPlayer.pause()) {
            syncPlayer.stop();
        }
        isPlaying = false;

        if (listener != null) {
            listener.onPause();
        }

        return true;
    }

    @Override
    public boolean resume() {
        if (syncPlayer == null) return false;
        if (!isWorking) return false;
        if (isPlaying) return false;

        // When SyncPlayer cannot resume, isPlaying is set true before playNext because playNext
        // plays only while isPlaying is true. The paused item is dropped and the next item from
        // RadioManager starts.
        if (!syncPlayer.resume()) {
            syncPlayer.stop();
            isPlaying = true;
            playNext();
        }
        isPlaying = true;

        if (listener != null) {
            listener.onPlaying();
        }

        return true;
    }

    @Override
    public void switchPlayingStatus() {
        if (isPlaying) {
            // A failed pause leaves the flag true, and a failed resume sets it false.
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

    @Override
    public boolean create(Context context, String filePath) {

        // Asking again for the path that is already working returns false and leaves playback
        // alone; a different path, an empty one, or any path after release reloads the source.
        if (!StringUtils.isEmpty(filePath) && filePath.equals(mFilePath)) {
            if (isWorking) {
                return false;
            }
        }

        mFilePath = filePath;
        createPlayer(context);

        return true;
    }

    @Override
    public void initListener(boolean isFront) {

    }

    @Override
    public void release() {
        if (isWorking) {
            releasePlayer();
        }
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
        future = null;
    }

    private void createPlayer(Context context) {

        RadioManager.getInstance().getChatHistory(mFilePath);

        // Stops the current item and fires onRelease before the new source is set up; isWorking
        // becomes true only after that.
        releasePlayer();
        if (future != null) {
            future.cancel(true);
            future = null;
        }
        syncPlayer.setVolume(currVolume);
        isWorking = true;

        String file = RadioManager.getInstance().increaseAndGetVoice();

        if (!StringUtils.isEmpty(file)) {
            syncPlayer.play(file, new SyncPlayingListener());
            isPlaying = true;

            // The item has already been started, so a user who had paused hears it paused at once;
            // a media item that is still preparing cannot pause, so it keeps playing.
            if (!switchSourceStayPlaying && syncPlayer.pause()) {
                isPlaying = false;
            }

        } else {
            // First try after 10 seconds, then every 10 seconds. Once an item plays, the task
            // cancels itself and reports playing or paused again, because the onCreated report
            // below ran while nothing was queued.
            future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    String f = RadioManager.getInstance().increaseAndGetVoice();
                    if (!StringUtils.isEmpty(f)) {

                        syncPlayer.play(f, new SyncPlayingListener());
                        isPlaying = true;
                        if (future != null) {
                            future.cancel(true);
                        }

                        if (!switchSourceStayPlaying && syncPlayer.pause()) {
                            isPlaying = false;
                        }

                        if (listener != null) {
                            if (isPlaying) {
                                listener.onPlaying();
                            } else {
                                listener.onPause();
                            }
                        }

                    }
                }
            }, 10 * 1000L, 10 * 1000L, TimeUnit.MILLISECONDS);
        }

        if (listener != null) {
            // With nothing queued yet, or an item that is spoken, there is no player: session 0,
            // the output mix.
            MediaPlayer player = syncPlayer.getMediaPlayer();
            listener.onCreated(player == null ? 0 : player.getAudioSessionId());
            if (isPlaying) {
                listener.onPlaying();
            } else {
                listener.onPause();
            }
        }
    }

    private void releasePlayer() {
        syncPlayer.stop();
        isPlaying = false;
        isWorking = false;

        if (listener != null) {
            listener.onRelease();
        }
    }

    /**
     * increaseAndGetVoice is called even when isPlaying is false; only the play call is skipped.
     * An empty result ends the chain, since nothing is playing that could call back.
     */
    private void playNext() {
        String file = RadioManager.getInstance().increaseAndGetVoice();
        if (!StringUtils.isEmpty(file) && isPlaying) {
            syncPlayer.play(file, new SyncPlayingListener());
        }
    }

    @Override
    public void checkNeedResume() {
        // Runs only when a "rad" item was stopped while playing; needNext is cleared first so
        // repeated calls start just one item.
        if (isPlaying && needNext) {
            needNext = false;
            playNext();
        }
    }

    /**
     * 2000 ms with 200 ms ticks gives about ten ticks, enough to move between 10 and 100 in steps
     * of 10; onFinish then sets the end value exactly.
     */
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
        public void onTick(long l) {
            if (syncPlayer == null || !isWorking) return;
            // Down from 50: the ticks give 40, 30, 20 and 10, then stay at 10; onFinish then drops
            // it to 1. Up from 70: 80, 90 and 100, then no change.
            if (isDown) {
                if (currVolume <= 10) return;
                currVolume -= 10;
                currVolume = Math.max(currVolume, 10);

            } else {
                if (currVolume >= 100) return;
                currVolume += 10;
                currVolume = Math.min(currVolume, 100);

            }
            Optional.ofNullable(syncPlayer).ifPresent(p -> syncPlayer.setVolume(currVolume));
        }

        @Override
        public void onFinish() {
            // Goes through turnVolumeTo, so the end value is applied only while isWorking is still
            // true.
            if (isDown) {
                turnVolumeTo(1);
            } else {
                turnVolumeTo(100);
            }
        }
    }

    /**
     * Each play call gets its own instance; completion and error both move the chain on through
     * playNext.
     */
    public class SyncPlayingListener implements SyncPlayer.OnPlayingListener {

        @Override
        public void onPrepare() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {
            playNext();
        }

        @Override
        public void onError() {
            RadioManager.getInstance().deleteCurrVoice();
            playNext();
        }

        @Override
        public void onSystemError(String url) {
            // MediaPlayer's unknown error is retried by downloading the URL into the cache and
            // playing the local copy, but only while the radio still counts as playing.
            if (!StringUtils.isEmpty(url) && isPlaying) {
                syncPlayer.retryLocalPlay(url, new SyncPlayingListener());
            }
        }
    }
}
