package com.cyridor.library.voice.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.cyridor.hello.MtApplication;

/**
 * Records raw PCM (16 kHz, mono, 16 bit) for a live intercom session. While recording, each chunk
 * goes to the consumer's onData; the end is a chunk of length -1. Then onFinalFile hands over the
 * whole recording as a raw file with its duration in seconds, -1 when nothing was recorded.
 */
public final class PcmRecorder {

    public interface DataConsumer {
        void onData(String id, int length, byte[] data);

        void onFinalFile(String id, int dur, String rawFile);
    }

    private static final PcmRecorder instance = new PcmRecorder();

    /** Read at each chunk: MediaService hands it over on its own thread, before the start of the recording. */
    private volatile DataConsumer dataConsumer;
    private volatile boolean recording;
    private Thread worker;

    private PcmRecorder() {
    }

    public static PcmRecorder getInstance() {
        return instance;
    }

    public void setDataConsumer(DataConsumer dataConsumer) {
        this.dataConsumer = dataConsumer;
    }

    /**
     * Starts recording session id for at most maxDuration milliseconds. A recording already
     * running is stopped first.
     */
    public synchronized void startRecord(String id, int maxDuration) {
        stopRecord();
        recording = true;
        worker = new Thread(() -> record(id, maxDuration), "pcm-recorder");
        worker.start();
    }

    public void stopRecord() {
        Thread t;
        synchronized (this) {
            recording = false;
            t = worker;
            worker = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void record(String id, int maxDuration) {
        int rate = PcmPlayer.SAMPLE_RATE;
        int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), rate / 5);
        File raw = new File(MtApplication.getInstance().getCacheDir(), id + ".pcm");
        long bytes = 0;
        long maxBytes = (long) rate * 2 * maxDuration / 1000;
        AudioRecord audioRecord = null;
        try (FileOutputStream out = new FileOutputStream(raw)) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            audioRecord.startRecording();
            byte[] buffer = new byte[size];
            while (recording && bytes < maxBytes) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n <= 0) {
                    break;
                }
                out.write(buffer, 0, n);
                bytes += n;
                DataConsumer consumer = dataConsumer;
                if (consumer != null) {
                    consumer.onData(id, n, Arrays.copyOf(buffer, n));
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                audioRecord.release();
            }
            recording = false;
        }
        DataConsumer consumer = dataConsumer;
        if (consumer != null) {
            consumer.onData(id, -1, new byte[0]);
            int seconds = (int) (bytes / (rate * 2L));
            consumer.onFinalFile(id, seconds > 0 ? seconds : -1, raw.getAbsolutePath());
        }
    }
}
