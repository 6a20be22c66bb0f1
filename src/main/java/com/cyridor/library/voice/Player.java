/*
 * Plays one audio source at a time through a singleton that wraps a single MediaPlayer and tracks
 * its lifecycle in currStatus. startPlay sets a path or URL as the data source and prepares it
 * asynchronously. The prepared callback starts playback, while completion or error resets,
 * releases and nulls the player so the next call builds a fresh one. retryLocalPlay first
 * downloads the URL with CommonClient into the cache directory as a .aac file, then posts listener
 * setup and preparation to the main thread. stopPlay and completion also end the VisualizerUtils
 * visualizer; getDuration and getMediaPlayerId read the current player.
 */
package com.cyridor.library.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.IOException;

import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;

/**
 * desc: 声音播放操作封装
 */
public class Player {

    public interface OnPlayingListener {
        void onPrepare();
        void onStart();
        void onComplete();
        void onSystemError(String path);
        void onError();
    }

    /**
     * Tracked by hand alongside MediaPlayer, which exposes no state query; stopPlay and
     * isInPlaybackState decide from these values.
     */
    private static final int END = 0, ERROR = -1, IDLE = 1, INITIALIZED = 2, PREPARING = 3, PREPARED = 4, STARTED = 5, STOPED = 6, PAUSED = 7, PLAYBACK_COMPLETED = 8;

    private static volatile Player instance;
    private int currStatus = IDLE;
    private MediaPlayer mPlayer = null;
    private Player(){}
    public static Player getInstance(){
        if(instance == null) {//防止重复生成实例
            synchronized (Player.class) {
                if(instance == null){
                    instance = new Player();
                }
            }
        }
        return instance;
    }

    public void startPlay(final String path, final OnPlayingListener listener) {
        Log.d(">>>>","play url " + path);
        if (StringUtils.isEmpty(path)) {
            JMLog.e("playback error : no file");
            return;
        }
        // A null player means none was created yet, or the last one was released by completion,
        // error or stopPlay.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            currStatus = IDLE;
        }
        // Any non-IDLE state, such as STARTED from a previous track, is reset so that
        // setDataSource is legal again.
        if (currStatus != IDLE) {
            mPlayer.reset();
            currStatus = IDLE;
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(path);
            currStatus = INITIALIZED;
            // Listeners are set on every call so they capture this call's path and listener.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    currStatus = PREPARED;
                    JMLog.i("playback prepared");
                    if (listener != null) {
                        listener.onPrepare();
                    }
                    // Playback starts as soon as preparation finishes; onPrepare runs before start
                    // and onStart after it.
                    mPlayer.start();
                    currStatus = STARTED;
                    JMLog.i("playback started");
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    JMLog.e("playback error " + what + "\n\t" + extra);
                    currStatus = ERROR;
                    // Resets, then releases, and nulls mPlayer so the next startPlay creates a new
                    // MediaPlayer.
                    mPlayer.reset();
                    currStatus = IDLE;
                    mPlayer.release();
                    currStatus = END;
                    mPlayer = null;
                    if (listener != null) {
                        // MEDIA_ERROR_UNKNOWN is reported with the path through onSystemError; any
                        // other code gives onError.
                        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                            listener.onSystemError(path);
                        } else {
                            listener.onError();
                        }
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    JMLog.i("playback completed");
                    currStatus = PLAYBACK_COMPLETED;
                    // Stops, resets and releases in lifecycle order; afterwards stopPlay finds
                    // mPlayer null and returns at once.
                    mPlayer.stop();
                    currStatus = STOPED;
                    mPlayer.reset();
                    currStatus = IDLE;
                    mPlayer.release();
                    currStatus = END;
                    mPlayer = null;
                    VisualizerUtils.getInstance().endVisualizer();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
            // Returns immediately; the listeners above drive the rest of playback.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            JMLog.e("playback failed");
            if (mPlayer != null) {
                mPlayer.reset();
                currStatus = IDLE;
                mPlayer.release();
                currStatus = END;
                mPlayer = null;
            }
            VisualizerUtils.getInstance().endVisualizer();
            if (listener != null) {
                listener.onError();
            }
        } catch (IllegalStateException e) {

        }
    }

    public void retryLocalPlay(final String url, final OnPlayingListener listener) {
        if (StringUtils.isEmpty(url)) {
            JMLog.e("playback error : no file");
            return;
        }
        File dir = MtApplication.getInstance().getCacheDir();
        if (dir != null) {
            // The file name is the current time in whole seconds with a .aac suffix, inside the
            // app cache directory.
            final String path = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() / 1000L + ".aac";
            try {
                // The download finishes before the player is touched. A false result only calls
                // onError and leaves any existing player as it is.
                boolean result = CommonClient.downloadFile(url, path);
                if (result) {
                    if (mPlayer == null) {
                        mPlayer = new MediaPlayer();
                        currStatus = IDLE;
                    }
                    if (currStatus != IDLE) {
                        mPlayer.reset();
                        currStatus = IDLE;
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setDataSource(path);
                    currStatus = INITIALIZED;
                    // Listeners and preparation run later on the main thread; the task does
                    // nothing if stopPlay or a completion has replaced mPlayer by then.
                    final MediaPlayer postedPlayer = mPlayer;
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayer != postedPlayer) {
                                return;
                            }
                            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    currStatus = PREPARED;
                                    JMLog.i("playback l prepared");
                                    if (listener != null) {
                                        listener.onPrepare();
                                    }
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
                                    VisualizerUtils.getInstance().endVisualizer();
                                    // On a playback error the downloaded file is removed as well
                                    // as the player.
                                    deleteFile(path);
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
                                    VisualizerUtils.getInstance().endVisualizer();
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                }
                            });
                            mPlayer.prepareAsync();
                        }
                    });
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            } catch (IOException e) {
                JMLog.e("playback l failed");
                if (mPlayer != null) {
                    mPlayer.reset();
                    currStatus = IDLE;
                    mPlayer.release();
                    currStatus = END;
                    mPlayer = null;
                    VisualizerUtils.getInstance().endVisualizer();
                }
                if (listener != null) {
                    listener.onError();
                }
            } catch (IllegalStateException e) {
                if (mPlayer != null) {
                    mPlayer.reset();
                }
            }
        } else {
            JMLog.e("no l cache dir.");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Deletes only an existing regular file; success or failure is just logged.
     */
    private void deleteFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            //打印删除结果
            if (file.delete()) {
                JMLog.i("unregister tmp file.");
            } else {
                JMLog.i("unregister tmp file fail.");
            }
        }
    }

    public void stopPlay() {
        JMLog.i("stop playing");
        if (mPlayer == null) {
            return;
        }
        try {
            // stop is called only in STARTED or PLAYBACK_COMPLETED. Other tracked states go
            // straight to reset and release.
            if (currStatus == STARTED || currStatus == PLAYBACK_COMPLETED) {
                mPlayer.stop();
                currStatus = STOPED;
            }
            mPlayer.reset();
            currStatus = IDLE;
            mPlayer.release();
            currStatus = END;
            mPlayer = null;
            VisualizerUtils.getInstance().endVisualizer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before PREPARED is passed, and at PREPARED and PLAYBACK_COMPLETED, the player counts as not
     * playing, so getDuration returns 0 in those states.
     */
    protected boolean isInPlaybackState() {
        return (mPlayer != null &&
                currStatus != ERROR &&
                currStatus != IDLE &&
                currStatus != INITIALIZED &&
                currStatus != PREPARING &&
                currStatus != PREPARED &&
                currStatus != END &&
                currStatus != PLAYBACK_COMPLETED);
    }

    /**
     * Duration in milliseconds from MediaPlayer while in a playing state such as STARTED or
     * STOPED, and 0 otherwise.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Audio session id of the current player; mPlayer must be non-null because it is dereferenced
     * directly.
     */
    public int getMediaPlayerId() {
        return mPlayer.getAudioSessionId();
    }
}
