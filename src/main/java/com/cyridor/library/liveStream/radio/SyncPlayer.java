/*
 * Puts one Android MediaPlayer and the app's VoiceManager text-to-speech behind a single play,
 * pause, resume, stop and volume interface. play streams http and https URLs through the
 * MediaPlayer, tracking its state in currStatus, and hands any other string to VoiceManager as
 * text tagged "rad"; while isTts is set, pause, resume, stop and setVolume go to VoiceManager
 * instead. retryLocalPlay downloads a URL into the app cache and plays the local file. The
 * MediaPlayer is created when needed, reset when reused, and released and nulled on completion,
 * error or stop. Results reach callers through the OnPlayingListener passed to each play call and
 * through one shared OnPlayingTTSListener.
 */
package com.cyridor.library.liveStream.radio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.text.HtmlUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.VoiceManager;

public class SyncPlayer {

    /**
     * Codes that follow the MediaPlayer state machine. currStatus decides whether stop must call
     * stop() before reset, whether pause and resume are legal, and whether setVolume reaches the
     * player.
     */
    private static final int END = 0;
    private static final int ERROR = -1;
    private static final int IDLE = 1;
    private static final int INITIALIZED = 2;
    private static final int PREPARING = 3;
    private static final int PREPARED = 4;
    private static final int STARTED = 5;
    private static final int STOPED = 6;
    private static final int PAUSED = 7;
    private static final int PLAYBACK_COMPLETED = 8;

    private static volatile SyncPlayer instance;

    private int currStatus = IDLE;

    private MediaPlayer mPlayer = null;
    /**
     * True from the moment play hands text to VoiceManager until VoiceManager reports completion,
     * error or stop, or until stop() clears it; pause and resume leave it set.
     */
    private final AtomicBoolean isTts = new AtomicBoolean(false);
    private OnPlayingTTSListener onPlayingTTSListener;
    /**
     * Terminal events clear isTts before forwarding, so by the time the receiver reacts, later
     * calls are already routed back to the MediaPlayer.
     */
    private final VoiceManager.TTSListener ttsListener = new VoiceManager.TTSListener() {

        @Override
        public void onTtsComplete(String tag) {
            isTts.set(false);
            if (onPlayingTTSListener != null) {
                onPlayingTTSListener.onTtsComplete(tag);
            }
        }

        @Override
        public void onTtsError(String tag) {
            isTts.set(false);
            if (onPlayingTTSListener != null) {
                onPlayingTTSListener.onTtsError(tag);

            }
        }

        @Override
        public void onStop(String tag) {
            isTts.set(false);
            if (onPlayingTTSListener != null) {
                onPlayingTTSListener.onStop(tag);

            }
        }

        @Override
        public void onPause(String tag) {
            if (onPlayingTTSListener != null) {
                onPlayingTTSListener.onPause(tag);

            }
        }

        @Override
        public void onResume(String tag) {
            if (onPlayingTTSListener != null) {
                onPlayingTTSListener.onResume(tag);

            }
        }
    };

    private SyncPlayer() {
        // The class is a singleton, so this registration happens only once per process.
        VoiceManager.getInstance().addTtsListener(ttsListener);
    }

    /**
     * Null between items and while text is being spoken, since each media item releases its player
     * when it ends.
     */
    public MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    public static SyncPlayer getInstance() {
        if (instance == null) {
            synchronized (SyncPlayer.class) {
                if (instance == null) instance = new SyncPlayer();
            }
        }
        return instance;
    }

    public void setOnPlayingTTSListener(OnPlayingTTSListener onPlayingTTSListener) {
        this.onPlayingTTSListener = onPlayingTTSListener;
    }

    public synchronized void play(final String filePath, final OnPlayingListener listener) {

        if (StringUtils.isEmpty(filePath)) {
            JMLog.e("playback error : no file");
            return;
        }

        if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
            isTts.set(true);
            VoiceManager.getInstance().ttsText(HtmlUtils.getTextFromHtml(filePath), true, "rad");
            return;
        }

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            currStatus = IDLE;
        }
        // A reused player is reset back to IDLE, because setDataSource is only legal from that
        // state.
        if (currStatus != IDLE) {
            mPlayer.reset();
            currStatus = IDLE;
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(filePath);
            currStatus = INITIALIZED;
            // 装载流媒体中的信息
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    currStatus = PREPARED;
                    JMLog.i("playback prepared");
                    if (listener != null) {
                        listener.onPrepare();
                    }
                    // 开始播放
                    mPlayer.start();
                    currStatus = STARTED;
                    JMLog.i("playback started");
                    if (listener != null) {
                        listener.onStart();
                    }

                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. MEDIA_ERROR_UNKNOWN is reported as onSystemError with the URL
            // so the caller can retry locally; every other code goes to onError.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    JMLog.e("playback error " + what + "\n\t" + extra);
                    currStatus = ERROR;
                    mPlayer.reset();
                    currStatus = IDLE;
                    mPlayer.release();
                    currStatus = END;
                    mPlayer = null;
                    if (listener != null) {
                        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                            listener.onSystemError(filePath);
                        } else {
                            listener.onError();
                        }
                    }
                    return true;
                }
            });

            // Completion tears the player all the way down to END and nulls it, so the next play
            // builds a fresh one.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    JMLog.i("playback completed");
                    currStatus = PLAYBACK_COMPLETED;
                    mPlayer.stop();
                    currStatus = STOPED;
                    mPlayer.reset();
                    currStatus = IDLE;
                    mPlayer.release();
                    currStatus = END;
                    mPlayer = null;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
            // Returns at once; onPrepared starts playback later. Until then currStatus stays
            // INITIALIZED, so pause and resume return false in that window.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            JMLog.e("playback failed");
            // setDataSource threw, so the half-set-up player is released before onError is
            // reported.
            if (mPlayer != null) {
                mPlayer.reset();
                currStatus = IDLE;
                mPlayer.release();
                currStatus = END;
                mPlayer = null;
            }
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Waits for the boolean result of CommonClient.downloadFile while holding this object's lock,
     * so the other synchronized calls block until the download ends.
     */
    public synchronized void retryLocalPlay(final String url, final OnPlayingListener listener) {

        if (StringUtils.isEmpty(url)) {
            JMLog.e("playback error : no file");
            return;
        }

        final File cacheDir = MtApplication.getInstance().getCacheDir();
        if (cacheDir == null) {
            JMLog.e("no l cache dir.");
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        // The file is named from the current time in whole seconds plus ".aac".
        final String filePath = cacheDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() / 1000 + ".aac";

        try {

            final boolean isSuccess = CommonClient.downloadFile(url, filePath);
            if (!isSuccess) {
                listener.onError();
                return;
            }
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                currStatus = IDLE;
            }
            if (currStatus != IDLE) {
                mPlayer.reset();
                currStatus = IDLE;
            }

            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(filePath);
            currStatus = INITIALIZED;

            // Runs after this method returns and the lock is released. The runnable does nothing
            // if stop or another play has replaced mPlayer by then.
            final MediaPlayer player = mPlayer;
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayer != player) return;
                    // 装载流媒体中的信息
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            currStatus = PREPARED;
                            JMLog.i("playback l prepared");
                            if (listener != null) {
                                listener.onPrepare();
                            }
                            // 开始播放
                            mPlayer.start();
                            currStatus = STARTED;
                            JMLog.i("playback l started");
                            if (listener != null) {
                                listener.onStart();
                            }

                        }
                    });
                    mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            JMLog.e("playback error l " + what + "\n\t" + extra);
                            currStatus = ERROR;
                            mPlayer.reset();
                            currStatus = IDLE;
                            mPlayer.release();
                            currStatus = END;
                            mPlayer = null;
                            // Only this error path deletes the downloaded file, and every failure
                            // on the local copy is reported as onError, so there is no second
                            // retry.
                            deleteFile(filePath);
                            if (listener != null) {
                                listener.onError();
                            }
                            return true;
                        }
                    });

                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            JMLog.i("playback l completed");
                            currStatus = PLAYBACK_COMPLETED;
                            mPlayer.stop();
                            currStatus = STOPED;
                            mPlayer.reset();
                            currStatus = IDLE;
                            mPlayer.release();
                            currStatus = END;
                            mPlayer = null;
                            if (listener != null) {
                                listener.onComplete();
                            }
                        }
                    });

                    mPlayer.prepareAsync();
                }
            });
        } catch (IOException e) {
            JMLog.e("playback l failed");
            if (mPlayer != null) {
                mPlayer.reset();
                currStatus = IDLE;
                mPlayer.release();
                currStatus = END;
                mPlayer = null;
            }
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Logs whether the file was removed; a path that does not exist or is a directory is skipped
     * silently.
     */
    private synchronized void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                JMLog.i("unregister tmp file.");
            } else {
                JMLog.i("unregister tmp file fail.");
            }
        }
    }

    public synchronized void stop() {
        JMLog.i("ccc stop playing");
        // compareAndSet clears isTts in the same step that tests it, so while text is spoken only
        // VoiceManager is stopped and the MediaPlayer is left alone.
        if (this.isTts.compareAndSet(true, false)) {
            VoiceManager.getInstance().stopTts();
            return;
        }
        if (mPlayer == null)
            return;

        try {
            // MediaPlayer.stop is called only from STARTED or PLAYBACK_COMPLETED; for every other
            // state the code goes straight to reset and release.
            if (currStatus == STARTED || currStatus == PLAYBACK_COMPLETED) {
                mPlayer.stop();
                currStatus = STOPED;
            }
            mPlayer.reset();
            currStatus = IDLE;
            mPlayer.release();
            currStatus = END;
            mPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean pause() {
        JMLog.i("ccc stop start");
        // compareAndSet(true, true) only tests isTts without changing it; during speech, pause
        // always reports success. Otherwise it works only from STARTED, so it returns false while
        // an item is still preparing or after it has completed.
        if (this.isTts.compareAndSet(true, true)) {
            VoiceManager.getInstance().pause();
            return true;
        }
        boolean success = false;
        if (currStatus == STARTED && mPlayer != null) {
            mPlayer.pause();
            currStatus = PAUSED;
            success = true;
            JMLog.i("ccc stop true");
        } else {
            JMLog.i("ccc stop false");
        }
        return success;
    }

    public synchronized boolean resume() {
        JMLog.i("ccc resume start");
        // Same test as in pause; a media item resumes only from PAUSED, so after a stop or
        // completion this returns false and the caller has to play again.
        if (this.isTts.compareAndSet(true, true)) {
            VoiceManager.getInstance().resume();
            return true;
        }
        boolean success = false;
        if (currStatus == PAUSED && mPlayer != null) {
            mPlayer.start();
            currStatus = STARTED;
            success = true;
            JMLog.i("ccc resume true");
        } else {
            JMLog.i("ccc resume false");
        }
        return success;
    }

    public void setVolume(int v) {
        // Unlike the other control methods this is not synchronized, and during speech the value
        // goes to VoiceManager unchanged.
        if (this.isTts.compareAndSet(true, true)) {
            VoiceManager.getInstance().setVolume(v);
            return;
        }
        // INITIALIZED, PREPARED, STARTED and PAUSED reach the player, so a volume set while an
        // item is still preparing already applies.
        if (currStatus == END || currStatus == ERROR || currStatus == IDLE || currStatus == PLAYBACK_COMPLETED) {
            return;
        }
        if (mPlayer != null) {
            // Maps 1..100 to a linear gain, e.g. 50 becomes 0.5f and 100 becomes 1.0f; 1 or below
            // gives silence, which is where a fade-down ends.
            if (v <= 1) {
                mPlayer.setVolume(0, 0);
            } else {
                float volf = v / 100f;
                mPlayer.setVolume(volf, volf);
            }
        }
    }

    /**
     * Receives every VoiceManager event with its tag, unfiltered; the receiver decides which tags
     * matter.
     */
    public interface OnPlayingTTSListener {
        void onTtsComplete(String tag);

        void onTtsError(String tag);

        void onStop(String tag);

        void onPause(String tag);

        void onResume(String tag);
    }

    /**
     * Tied to one play or retryLocalPlay call; the media path calls it from the MediaPlayer
     * callbacks.
     */
    public interface OnPlayingListener {
        void onPrepare();//prepare, 马上要开始播放了

        void onStart();//开始播放

        void onComplete();//正常播放完成

        void onError();

        void onSystemError(String url);//系统错误
    }
}
