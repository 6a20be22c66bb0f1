package com.cyridor.library.voice.recorder;

import com.cyridor.library.voice.Recorder;

/**
 * The voice-message recorder, which writes AAC (see {@link Recorder}).
 */
public class AacRecorder {

    /** True while a voice message is being recorded. */
    public static boolean isRecord() {
        return Recorder.getInstance().isRecording();
    }
}
