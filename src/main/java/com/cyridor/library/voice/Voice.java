/*
 * Runs one microphone recording or one playback at a time through static MediaRecorder and
 * MediaPlayer fields, with the static flag isWorking guarding against overlap. Each start method
 * returns early while the flag is set, and otherwise stops both before building its own object.
 * The flag goes true after the recorder starts, or when playback reports prepared, and
 * stopRecording and stopPlaying both clear it. retryLocalPlay downloads a URL to a cache file on
 * the calling thread, then sets up playback on the main thread and deletes that file on error or
 * completion. Results reach callers through the two listener interfaces.
 */
package com.cyridor.library.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.IOException;

import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;

public final class Voice {
    private static MediaRecorder mRecorder;
    private static MediaPlayer mPlayer;
    /**
     * Shared by recording and playback; either stop method clears it, even when it was set by the
     * other.
     */
    private static boolean isWorking = false;
    private static String currRecordingPath;

    public static boolean startRecording(String mFileName, final OnRecordErrorListener listener) {
        // The listener is not called in this case; the caller only gets false.
        if (isWorking) {
            JMLog.w("is working 1");
            return false;
        }
        // Stored before the stop calls, so the stopRecording call below already returns this new
        // path.
        currRecordingPath = mFileName;
        stopRecording();
        stopPlaying();

        if (null == mRecorder) {
            mRecorder = new MediaRecorder();
        }
        // MediaRecorder needs the source before the output format, and the encoder after it. This
        // sets stereo AAC in an ADTS stream at 16000 bps and 8000 Hz.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(2);
        mRecorder.setAudioEncodingBitRate(16000);
        mRecorder.setAudioSamplingRate(8000);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            JMLog.e("record voice prepare() failed");
            // After a prepare failure the recorder is kept in the field and isWorking stays false.
            listener.onError();
            return false;
        }

        try {
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that fails to start is released and dropped, so the next call builds a
            // new one.
            mRecorder.release();
            mRecorder = null;
            listener.onError();
            return false;
        }
        isWorking = true;

        // On a recorder error, stopping first clears isWorking before the listener is told.
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                JMLog.i("record voice err");
                stopRecording();
                listener.onError();
            }
        });

        return true;
    }

    /**
     * Returns the path of the last started recording, even when nothing was recording. Returns
     * null if stop() throws, as MediaRecorder does when stopped before any data; the recorder is
     * then still released.
     */
    public static String stopRecording() {
        JMLog.i("stop recording");
        try {
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
            isWorking = false;
        } catch (Exception e) {
            JMLog.e("stop recording ex");
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            isWorking = false;
            return null;
        }
        return currRecordingPath;
    }

    public static void startPlaying(final String filePath, final OnPlayingListener listener) {
        if (isWorking) {
            JMLog.w("is working 2");
            return;
        }

        // Both stops run before a new player is made, so a fresh MediaPlayer is created here.
        stopRecording();
        stopPlaying();
        if (null == mPlayer) {
            mPlayer = new MediaPlayer();
        }

        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(filePath);

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // isWorking is set only once preparation finishes; until then another start
                    // call is not turned away.
                    isWorking = true;
                    listener.onPrepare();
                    JMLog.i("playback prepared");
                    mPlayer.start();
                    JMLog.i("playback started");
                    listener.onStart();
                }
            });

            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                public boolean onError(MediaPlayer mp, int what, int extra) {
                    JMLog.e("playback error " + what + "\n\t" + extra);
                    isWorking = false;
                    stopPlaying();
                    // Only MEDIA_ERROR_UNKNOWN goes to onSystemError, which gets the file path;
                    // every other error code goes to onError.
                    if (MediaPlayer.MEDIA_ERROR_UNKNOWN == what) {
                        listener.onSystemError(filePath);
                    } else {
                        listener.onError();
                    }

                    // Returning true marks the error as handled, so MediaPlayer does not call the
                    // completion listener afterwards.
                    return true;
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    JMLog.i("playback completed");
                    isWorking = false;
                    stopPlaying();
                    listener.onComplete();
                }
            });

            mPlayer.prepareAsync();

        } catch (IOException e) {
            JMLog.e("playback failed");
            listener.onError();
        }
    }

    /**
     * 语音播放失败后，先下载到本地然后再播放
     * 
     * @param listener
     */
    public static void retryLocalPlay(final String url, final OnPlayingListener listener) {
        if (isWorking) {
            JMLog.w("is working");
            return;
        }
        stopRecording();
        stopPlaying();

        if (null == mPlayer) {
            mPlayer = new MediaPlayer();
        }
        File cacheDir = MtApplication.getInstance().getCacheDir();
        if (cacheDir != null) {
            final String filePath = cacheDir.getAbsolutePath() + File.separator
                    + System.currentTimeMillis() / 1000 + ".aac";

            try {

                // The download's boolean result is checked before the player is touched; on false
                // only onError is called.
                if (!CommonClient.downloadFile(url, filePath)) {
                    listener.onError();
                    return;
                }
                // A snapshot taken so the posted task can tell if mPlayer was replaced or dropped
                // before it runs.
                final MediaPlayer player = mPlayer;
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(filePath);
                // Listener setup and prepareAsync run on the main thread, while the download and
                // setDataSource run on the calling thread.
                AppExecutors.getInstance().mainThread().post(new Runnable() {

                    @Override
                    public void run() {
                        // If a stop or another start ran in between, the downloaded file is
                        // deleted and the caller gets onError instead of playback.
                        if (player != mPlayer) {
                            deleteFile(filePath);
                            listener.onError();
                            return;
                        }
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                isWorking = true;
                                listener.onPrepare();
                                JMLog.i("playback prepared");
                                mPlayer.start();
                                JMLog.i("playback started");
                                listener.onStart();

                            }
                        });

                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                JMLog.e("playback error " + what + "\n\t" + extra);
                                isWorking = false;
                                stopPlaying();
                                // Temp file removed on both error and completion, so each finished
                                // retry leaves nothing in the cache.
                                deleteFile(filePath);
                                listener.onError();
                                return true;
                            }
                        });

                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                JMLog.i("playback completed");
                                isWorking = false;
                                stopPlaying();
                                deleteFile(filePath);
                                listener.onComplete();

                            }
                        });

                        mPlayer.prepareAsync();

                    }
                });

            } catch (IOException e) {
                JMLog.e("playback failed");
                // IOException from the download or from setDataSource; the partial file, if any,
                // is deleted.
                deleteFile(filePath);
                listener.onError();
            }

        } else {
            JMLog.e("no cache dir.");
            listener.onError();
        }

    }

    /**
     * Deletes only an existing regular file; a missing path is skipped without logging.
     */
    private static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                JMLog.i("unregister tmp file.");
            } else {
                JMLog.i("unregister tmp file fail.");
            }
        }
    }

    /**
     * Stops both and clears the flag, whichever one was running.
     */
    public static void interruptPlaying() {
        stopPlaying();
        stopRecording();
        isWorking = false;
    }

    public static void stopPlaying() {
        JMLog.i("stop playing");
        try {
            if (mPlayer != null) {
                // The player is released and dropped, so the next start creates a fresh one. stop()
                // throws when idle or after an error; the player is released all the same.
                try {
                    mPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            }
            // Cleared even when there was no player, which also lifts the guard set by a running
            // recording.
            isWorking = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback reports onPrepare then onStart, and later either onComplete or one of the two error
     * callbacks.
     */
    public interface OnPlayingListener {

        void onStart();

        /**
         * 这里一般是播放完了调用
         */
        void onComplete();

        /**
         * 准备好了
         */
        void onPrepare();

        /**
         * 播放一半就出错了
         */
        void onError();

        /**
         * Called only from startPlaying, for MEDIA_ERROR_UNKNOWN, with the path that failed.
         */
        void onSystemError(String filePath);

    }

    public interface OnRecordErrorListener {

        /**
         * 暂不知哪种错误需要回调，先都回调吧
         */
        void onError();
    }
}
