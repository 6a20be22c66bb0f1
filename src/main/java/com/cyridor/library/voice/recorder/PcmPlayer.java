package com.cyridor.library.voice.recorder;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Plays the raw PCM of a live intercom session (16 kHz, mono, 16 bit) as it arrives.
 */
public final class PcmPlayer {

    public static final int SAMPLE_RATE = 16000;

    private static final PcmPlayer instance = new PcmPlayer();

    private AudioTrack track;
    private volatile boolean skip;

    private PcmPlayer() {
    }

    public static PcmPlayer getInstance() {
        return instance;
    }

    /**
     * Opens a track for the session id. A new session clears the skip set on the last one.
     */
    public synchronized void startPlay(String id) {
        stopPlay();
        skip = false;
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build())
                .setBufferSizeInBytes(Math.max(minSize, SAMPLE_RATE))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        track.play();
    }

    /**
     * Writes one chunk; it is dropped when no track is open or the session is skipped.
     */
    public void play(byte[] pcm) {
        AudioTrack t;
        synchronized (this) {
            t = track;
        }
        if (t == null || skip || pcm == null) {
            return;
        }
        t.write(pcm, 0, pcm.length);
    }

    public synchronized void stopPlay() {
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            track.release();
            track = null;
        }
    }

    /**
     * Drops the rest of the session being played.
     */
    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public synchronized int getSessionId() {
        return track == null ? 0 : track.getAudioSessionId();
    }
}
