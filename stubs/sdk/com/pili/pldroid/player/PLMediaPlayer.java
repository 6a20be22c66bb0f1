/*
 * Stand-in for the Qiniu PLDroidPlayer SDK, which no registry serves. It decodes and plays
 * nothing: it keeps the player's state and tells its listeners what a player would.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

/** prepareAsync answers onPrepared for an rtmp, http(s) or file source and onError(-2) for others. */
public class PLMediaPlayer {
    public static final int ERROR_CODE_IO_ERROR = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener preparedListener;
    /**
     * Nothing in this stub calls this listener, so onCompletion never fires, unlike the real
     * player, which reports when playback reaches the end.
     */
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private String source;
    private boolean playing;
    private boolean released;

    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setLooping(boolean looping) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        source = path;
    }

    public void prepareAsync() {
        long start = SystemClock.elapsedRealtime();
        String scheme = Uri.parse(source).getScheme();
        boolean playable = scheme != null && scheme.matches("(?i)rtmp|https?|file");
        main.post(() -> {
            if (released) {
                return;
            }
            if (playable) {
                if (preparedListener != null) {
                    preparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - start));
                }
            } else if (errorListener != null) {
                errorListener.onError(ERROR_CODE_IO_ERROR);
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        released = true;
    }

    /**
     * The volume is ignored here because this stub plays no sound, whereas the real player applies
     * it.
     */
    public void setVolume(float left, float right) {
    }
}
