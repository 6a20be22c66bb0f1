/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming.microphone;

import java.io.IOException;

/** Mixes a music file into the pushed audio; here it only keeps whether it would play. */
public class AudioMixer {
    private OnAudioMixListener listener;
    private String file;
    private boolean playing;

    public void setOnAudioMixListener(OnAudioMixListener listener) {
        this.listener = listener;
    }

    /** Throws when no file or URL is given. */
    public void setFile(String path, boolean loop) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no audio file");
        }
        this.file = path;
    }

    /** False when no file was set. */
    public boolean play() {
        playing = file != null;
        if (playing && listener != null) {
            listener.onStatusChanged(OnAudioMixListener.MixStatus.Playing);
        }
        return playing;
    }

    public void stop() {
        if (playing && listener != null) {
            listener.onStatusChanged(OnAudioMixListener.MixStatus.Stopped);
        }
        playing = false;
    }
}
