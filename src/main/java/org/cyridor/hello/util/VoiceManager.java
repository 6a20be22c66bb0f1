/*
 * A single process-wide coordinator for speech output, recorded-voice playback, voice recording
 * and short tip sounds. On creation it registers with BaiduSpeecherUtil and passes speech
 * completion and errors to every registered TTSListener. Its own stop, pause and resume calls
 * notify listeners with the tag of the latest request. The isRecording and isPlaying flags block
 * new speech and playTip, so playback callers must clear isPlaying through stopPlay or
 * setPlaying(false). Recording silences tips and speech before it starts.
 */
package org.cyridor.hello.util;

import com.cyridor.library.voice.Player;
import com.cyridor.library.voice.Recorder;
import com.cyridor.library.voice.SoundPlayUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cyridor.hello.util.baiduspeecher.listener.CompleteListener;

public class VoiceManager {

    /**
     * Source tags passed as from to ttsText: the radio tag forces non-queued speech, and every tag
     * is handed on to BaiduSpeecherUtil.
     */
    public static final String TTS_FROM_DEVICE_STATUS_CHANGE = "sta";
    public static final String TTS_FROM_USER_ACTION = "usr";
    public static final String TTS_FROM_RADIO = "rad";
    public static final String TTS_FROM_WEB = "web";

    public static final String WEB_FROM_COMMAND_SOCKET = "co_so";
    public static final String WEB_FROM_CHAT_SOCKET = "ch_so";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static VoiceManager instance = null;
    /**
     * The copy-on-write list lets listeners add or remove themselves during a notification loop,
     * because each loop iterates a snapshot.
     */
    private List<TTSListener> ttsListener = new CopyOnWriteArrayList<>();
    private boolean isRecording;
    private boolean isPlaying;
    private CompleteListener completeListener = new CompleteListener() {
        @Override
        public void onComplete(String utterId) {
            if (!ttsListener.isEmpty()) {
                for (TTSListener listener : ttsListener) {
                    listener.onTtsComplete(utterId);
                }
            }
        }

        @Override
        public void onError(String utterId) {
            if (!ttsListener.isEmpty()) {
                for (TTSListener listener : ttsListener) {
                    listener.onTtsError(utterId);
                }
            }
        }
    };

    public interface TTSListener {
        void onTtsComplete(String utterId);

        void onTtsError(String utterId);

        void onStop(String utterId);

        void onPause(String utterId);

        void onResume(String utterId);
    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    private VoiceManager() {
        init();
    }

    private void init() {
        BaiduSpeecherUtil.getInstance().setCompleteListener(completeListener);
    }

    public void addTtsListener(TTSListener listener) {
        ttsListener.add(listener);
    }

    public void removeTtsListener(TTSListener listener) {
        ttsListener.remove(listener);
    }

    /**
     * Tag of the most recent ttsText request, reported by stopTts, pause and resume; it is null
     * until the first request.
     */
    private String currTag = null;

    public void ttsText(String ttsString, boolean queueMode, String from) {
        if (isRecording || isPlaying) {
            return;
        }
        // Stops any current speech first, which notifies onStop with the previous tag before
        // currTag is replaced.
        stopTts();
        currTag = from;
        if (TTS_FROM_RADIO.equals(from)) {
            BaiduSpeecherUtil.getInstance().speak(ttsString, false, from);
        } else {
            BaiduSpeecherUtil.getInstance().speak(ttsString, queueMode, from);
        }
    }

    public void stopTts() {
        if (!ttsListener.isEmpty()) {
            for (TTSListener listener : ttsListener) {
                listener.onStop(currTag);
            }
        }
        BaiduSpeecherUtil.getInstance().stopSpeak();
    }

    public void setVolume(int volume) {
        BaiduSpeecherUtil.getInstance().setVolume(volume);
    }

    public void pause() {
        if (!ttsListener.isEmpty()) {
            for (TTSListener listener : ttsListener) {
                listener.onPause(currTag);
            }
        }
        BaiduSpeecherUtil.getInstance().pause();
    }

    public void resume() {
        if (!ttsListener.isEmpty()) {
            for (TTSListener listener : ttsListener) {
                listener.onResume(currTag);
            }
        }
        BaiduSpeecherUtil.getInstance().resume();
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void playVoice(String recordPath, Player.OnPlayingListener onPlayingListener) {
        // Set before playback starts and cleared only by stopPlay or setPlaying. Nothing in this
        // class resets it when playback finishes, so speech and playTip stay blocked until a
        // caller clears it.
        isPlaying = true;
        Player.getInstance().startPlay(recordPath, onPlayingListener);
    }

    public void playVoice(String recordPath) {
        playVoice(recordPath, new Player.OnPlayingListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSystemError(String errMsg) {

            }
        });
    }

    public void localPlay(String recordPath, Player.OnPlayingListener onPlayingListener) {
        isPlaying = true;
        Player.getInstance().retryLocalPlay(recordPath, onPlayingListener);
    }

    public void stopPlay() {
        Player.getInstance().stopPlay();
        isPlaying = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void record(String recordFilePath, Recorder.OnRecordErrorListener onRecordErrorListener) {
        // The guard makes repeated calls do nothing while a recording runs. The tip goes through
        // playTipAnyway because isRecording is already true and playTip would skip it.
        if (!isRecording) {
            isRecording = true;
            stopTip();
            playTipAnyway(9);
            stopTts();
            Recorder.getInstance().startRecord(recordFilePath, onRecordErrorListener);
        }
    }

    public String stopRecord() {
        if (isRecording) {
            isRecording = false;
            // Clears the flag before asking the recorder for its result; returns null when no
            // recording was active.
            return Recorder.getInstance().recordOver();
        }
        return null;
    }

    /**
     * Stream id of the last tip sound, or -1 when no tip is tracked.
     */
    private int previousPlayingId = -1;

    /**
     * Does nothing during recording or playback; otherwise it stops any running tip and starts the
     * new one.
     */
    public void playTip(int soundId) {
        if (isRecording || isPlaying) {
            return;
        }

        if (previousPlayingId >= 0) {
            stopTip();
        }

        previousPlayingId = SoundPlayUtils.getInstance().play(soundId);
    }

    /**
     * Works like playTip but ignores the recording and playback flags.
     */
    public void playTipAnyway(int soundId) {
        if (previousPlayingId >= 0) {
            stopTip();
        }

        previousPlayingId = SoundPlayUtils.getInstance().play(soundId);
    }

    public void playForeverAnyway(int soundId) {
        if (previousPlayingId >= 0) {
            stopTip();
        }

        // Starts the sound through playForever. Like the other tip methods, it first stops the
        // previous tip and tracks the new id so stopTip can end it.
        previousPlayingId = SoundPlayUtils.getInstance().playForever(soundId);
    }

    public void stopTip() {
        // Calls stop even when the id is -1, then marks that no tip is tracked.
        SoundPlayUtils.getInstance().stop(previousPlayingId);
        previousPlayingId = -1;
    }
}
