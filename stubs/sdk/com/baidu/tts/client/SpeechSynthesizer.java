// Stand-in for the Baidu speech SDK's SpeechSynthesizer (not served by any registry). Baidu's
// voices and online service are not here: each character of the text becomes a short tone (its
// pitch from the character, its length from PARAM_SPEED 0..15, its loudness from PARAM_VOLUME
// 0..15), handed to the listener as PCM and played through an AudioTrack, one utterance after
// another on the synthesizer's own thread. speak answers 0 when the utterance is queued, -1 before
// initTts, -2 for empty text.
package com.baidu.tts.client;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * getInstance hands out one shared synthesizer. initTts must run before speak, which queues each
 * utterance on a single worker thread; that thread builds the tones, calls the listener and writes
 * them to an AudioTrack created on first use. pause, resume, stop and setStereoVolume act on that
 * track from the caller's thread, and release shuts the worker down and frees the track.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    private static final int RATE = 16000;
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private ExecutorService worker;
    private AudioTrack track;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /** The account of Baidu's online service, which the stand-in does not reach. */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return 0;
    }

    public synchronized int speak(String text, String utteranceId) {
        if (worker == null) {
            return -1;
        }
        if (text == null || text.isEmpty()) {
            return -2;
        }
        worker.execute(() -> say(text, utteranceId));
        return 0;
    }

    public synchronized int pause() {
        if (track != null) {
            track.pause();
        }
        return 0;
    }

    public synchronized int resume() {
        if (track != null) {
            track.play();
        }
        return 0;
    }

    public synchronized int stop() {
        if (track != null) {
            track.pause();
            track.flush();
        }
        return 0;
    }

    public synchronized int setStereoVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (track != null) {
            track.setStereoVolume(left, right);
        }
        return 0;
    }

    public synchronized int release() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        if (track != null) {
            track.release();
            track = null;
        }
        return 0;
    }

    private void say(String text, String id) {
        SpeechSynthesizerListener target = listener;
        byte[] pcm = tones(text);
        if (target != null) {
            target.onSynthesizeStart(id);
            target.onSynthesizeDataArrived(id, pcm, text.length());
            target.onSynthesizeFinish(id);
            target.onSpeechStart(id);
        }
        AudioTrack out;
        synchronized (this) {
            if (track == null) {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length, AudioTrack.getMinBufferSize(RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
                track.setStereoVolume(leftVolume, rightVolume);
            }
            out = track;
            out.play();
        }
        out.write(pcm, 0, pcm.length);
        if (target != null) {
            target.onSpeechFinish(id);
        }
    }

    private byte[] tones(String text) {
        // Only PARAM_SPEED and PARAM_VOLUME shape the sound here. The speaker and pitch stored by
        // setParam are never read, unlike in Baidu's SDK, which voices them. onError is never
        // called either.
        int speed = level(PARAM_SPEED);
        double loudness = 0.2 + 0.05 * level(PARAM_VOLUME);
        int perChar = RATE * (300 - 12 * speed) / 1000;
        byte[] pcm = new byte[text.length() * perChar * 2];
        for (int c = 0; c < text.length(); c++) {
            double pitch = 220 + text.charAt(c) % 440;
            for (int i = 0; i < perChar; i++) {
                double fade = Math.min(1, Math.min(i, perChar - i) / (RATE * 0.01));
                short sample = (short) (Short.MAX_VALUE * loudness * fade * Math.sin(2 * Math.PI * pitch * i / RATE));
                int at = (c * perChar + i) * 2;
                pcm[at] = (byte) sample;
                pcm[at + 1] = (byte) (sample >> 8);
            }
        }
        return pcm;
    }

    private int level(String key) {
        try {
            return Math.max(0, Math.min(15, Integer.parseInt(params.getOrDefault(key, "5"))));
        } catch (NumberFormatException e) {
            return 5;
        }
    }
}
