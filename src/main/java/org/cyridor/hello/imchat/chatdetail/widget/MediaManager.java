package org.cyridor.hello.imchat.chatdetail.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;

    /** True while a clip is playing. */
    public static synchronized boolean isStart() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Stops the clip that plays; the player stays for the next one. */
    public static synchronized void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public static synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Plays a local file or a url from the start; onComplete runs when it ends. */
    public static synchronized void playSound(Context context, String pathOrUrl, MediaPlayer.OnCompletionListener onComplete) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setOnCompletionListener(onComplete);
            mediaPlayer.setDataSource(pathOrUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.reset();
        }
    }
}
