/*
 * Plays audio through one shared static MediaPlayer, with a priority that decides whether a new
 * request may interrupt what is playing. Each startMedia overload checks the current player, stops
 * it and tells the registered OnProcessErrorListener when it is preempted, then loads a path, a
 * queue of voice URLs or a raw resource. It installs listeners that reset the stored priority to
 * zero when playback ends or fails. stopPlayer releases the player and the next startMedia creates
 * a new one; stopPlayer and every startMedia overload synchronize on the class.
 */
package org.cyridor.hello.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;

import com.cyridor.library.voice.recorder.AacRecorder;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;

import java.io.IOException;
import java.util.ArrayList;

public class MediaPlayerUtil {
    private static final int RECODE_TIME = 6000;

    public static String id;
    public static String name;
    private static MediaPlayer mediaPlayer;
    /**
     * Priority of the playback currently running; reset to 0 when playback completes or errors.
     */
    private static int local;

    public static Bitmap map;
    public static Intent intent = new Intent("endWait");
    public static String subPath;
    private static OnProcessErrorListener processErrorListener;
    static public boolean connect = false;
    static private MediaPlayer player = new MediaPlayer();


    public interface OnProcessErrorListener {
        void breakPlayer();

    }

    /**
     * Nulls the player so the next startMedia builds a new one; if stop or release throws, the
     * exception is printed and the reference is left as it was.
     */
    public static synchronized void stopPlayer() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            }catch (Exception e ){
                e.printStackTrace();
            }
        }
    }


    /**
     * Plays a file or stream path asynchronously; context and time are not read. Returns true once
     * preparation is requested, not when sound starts.
     */
    public static synchronized boolean startMedia(Context context, final int priority, String path, int
            time) {
        if (player == null)
            player = new MediaPlayer();
        if (player.isPlaying()) {
            // Here an equal priority may interrupt, while the other overloads refuse it: with 3
            // playing, a request at 3 proceeds here but not in them.
            if (local > priority)
                return false;
            player.stop();
            if (processErrorListener != null)
                processErrorListener.breakPlayer();
        }
        try {
            player.reset();
            player.setDataSource(path);
            // 准备播放语音
            player.prepareAsync();
            // The listener starts playback and records the priority only after the async prepare
            // finishes.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                    local = priority;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    local = 0;
                    return false;
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.stop();
                    local = 0;
                }
            });

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface Callback {
        void onCompletion();

        void onError();
    }

    /**
     * Plays the queue of voice URLs one after another, consuming the caller's list from the front.
     * Refused while AacRecorder reports recording.
     */
    public static synchronized boolean startMedia(final Context context, final int priority, final ArrayList<GroupVoiceInfo.VoiceUrl> list, final Callback callback) {
        if (AacRecorder.isRecord()) return false;
        if (player == null)
            player = new MediaPlayer();
        if (player.isPlaying()) {
            if (local >= priority)
                return false;
            player.stop();
            if (processErrorListener != null)
                processErrorListener.breakPlayer();
        }
        try {
            player.reset();
            // Peeks at the head URL; a null or empty list returns false after the player has
            // already been reset.
            String URL_VOICE = hasNextMedia(list);
            Log.i("chat", "URL_VOICE:" + URL_VOICE);
            if (null == URL_VOICE) {
                return false;
            } else {
                // The head is removed before playing so each completion finds the next URL at
                // index 0.
                list.remove(0);
                player.setDataSource(URL_VOICE);
                // 准备播放语音
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                        local = priority;
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        local = 0;
                        callback.onError();
                        return false;
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (hasNextMedia(list) != null) {
                            // The finished player is no longer playing, so the priority check does
                            // not block this recursive call; local keeps this priority until the
                            // next prepare or the final completion.
                            startMedia(context, priority, list, callback);
                        } else {
                            // 播放语音结束
                            callback.onCompletion();
                            player.stop();
                            local = 0;
                        }
                    }
                });

                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * MediaPlayer.create returns an already prepared player, so the resource starts at once and
     * the priority is set immediately.
     */
    public static synchronized boolean startMedia(Context context, final int priority, int resource, final MediaPlayer.OnCompletionListener
            onCompletionListener) {
        if (AacRecorder.isRecord()) return false;
        if (player == null)
            player = MediaPlayer.create(context, resource);
        if (player.isPlaying()) {
            if (local >= priority)
                return false;
            player.stop();
            if (processErrorListener != null)
                processErrorListener.breakPlayer();
        }
        // The old player is always released and replaced, even one just created above, so each
        // call plays on a fresh player.
        player.release();
        player = MediaPlayer.create(context, resource);
        player.start();
        local = priority;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Errors reach the caller through the same completion listener, so a failed
                // playback and a finished one look alike to it.
                local = 0;
                if (onCompletionListener != null)
                    onCompletionListener.onCompletion(player);
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.stop();
                local = 0;
                Log.i("yy", "over");
                if (onCompletionListener != null)
                    onCompletionListener.onCompletion(player);
            }
        });
        return true;
    }

    /**
     * Returns the first entry's URL without removing it, or null for a null or empty list.
     */
    private static String hasNextMedia(ArrayList<GroupVoiceInfo.VoiceUrl> list) {
        if (list == null || list.isEmpty())
            return null;
        return list.get(0).url;

    }

    /**
     * Not synchronized; the listener is called whenever a running playback is stopped for a new
     * request.
     */
    public static void setOnProcessErrorListener(OnProcessErrorListener listener) {
        processErrorListener = listener;
    }

}
