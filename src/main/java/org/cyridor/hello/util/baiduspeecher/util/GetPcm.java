/*
 * Streams a PCM file to an AudioTrack on a background thread, one play at a time. startPlayPCM
 * stops any current play, builds a new track and hands it to a worker thread. The worker reads the
 * file in 4096-byte chunks until the end or an interrupt, then releases the track and posts the
 * result to the main thread. stopPlay interrupts the worker and pauses and flushes the track so
 * the sound stops. Both methods are synchronized on the singleton, so track and player change
 * together.
 */
package org.cyridor.hello.util.baiduspeecher.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.cyridor.hello.util.baiduspeecher.listener.CompleteListener;

/**
 * Plays a saved utterance (16 kHz 16-bit mono PCM) on its own thread. The complete listener gets
 * the utterance id (the file name without ".pcm") on the main thread when playing ends, or fails;
 * a stopped play reports nothing.
 */
public class GetPcm {
    /**
     * Must match the sample rate the files were written at, or playback runs at the wrong speed.
     */
    private static final int RATE = 16000;
    private static final GetPcm INSTANCE = new GetPcm();

    private final Handler main = new Handler(Looper.getMainLooper());
    private CompleteListener completeListener;
    private AudioTrack track;
    private Thread player;

    public static GetPcm getInstance() {
        return INSTANCE;
    }

    public void setCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    public synchronized void startPlayPCM(String pcmPath) {
        stopPlay();
        File file = new File(pcmPath);
        // The utterance id is the file name with a trailing ".pcm" removed, so "/x/12.pcm" gives
        // "12"; a name without that ending is used as it is.
        String utterId = file.getName().replaceFirst("\\.pcm$", "");
        int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 4096 bytes, the chunk size the worker writes, and larger if the
        // device's minimum is larger.
        AudioTrack out = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
        track = out;
        player = new Thread(() -> {
            // Set only after the loop ends without an exception; an interrupted loop also sets it,
            // but the interrupt check below returns first.
            boolean played = false;
            try (FileInputStream in = new FileInputStream(file)) {
                out.play();
                byte[] buffer = new byte[4096];
                int read;
                // The interrupt is checked before each read, so stopPlay ends the loop at the next
                // chunk; a read of -1 marks the end of the file.
                while (!Thread.currentThread().isInterrupted() && (read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                played = true;
            } catch (IOException | IllegalStateException e) {
                JMLog.e("pcm play: " + e.getMessage());
            }
            // The worker releases the track in every case, because stopPlay only pauses and
            // flushes it and then drops its reference.
            out.release();
            if (Thread.currentThread().isInterrupted()) {
                // Stopped by stopPlay: the caller knows, so nothing is reported.
                return;
            }
            // Copied into an effectively final local, because the posted lambda can't read the
            // reassigned played.
            boolean ok = played;
            main.post(() -> {
                if (completeListener != null) {
                    if (ok) {
                        completeListener.onComplete(utterId);
                    } else {
                        completeListener.onError(utterId);
                    }
                }
            });
        }, "pcm-play");
        player.start();
    }

    public synchronized void stopPlay() {
        if (player != null) {
            // The interrupt only ends the worker's loop at its next check; pausing and flushing
            // the track below silences the output meanwhile.
            player.interrupt();
            player = null;
        }
        if (track != null) {
            try {
                track.pause();
                track.flush();
            } catch (IllegalStateException e) {
                JMLog.e("pcm stop: " + e.getMessage());
            }
            track = null;
        }
    }
}
