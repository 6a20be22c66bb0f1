/*
 * The constructor sets the listener, the account and each parameter before initTts is called. It
 * marks the object ready only when initTts returns zero. The other calls pass straight to the
 * synthesizer and return its code without checking state, so callers that need to know read
 * getState.
 */
package org.cyridor.hello.util.baiduspeecher.contrlo;

import android.content.Context;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;
import com.cyridor.library.log.JMLog;

import java.util.Map;

/**
 * The speech synthesizer, started from an InitConfig. Each call answers the synthesizer's code, 0
 * when accepted.
 */
public class MySyntherizer {
    public static final int STATE_UNINIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_RELEASED = 2;

    private final SpeechSynthesizer synthesizer;
    private int state = STATE_UNINIT;

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        synthesizer.setAppId(config.getAppId());
        synthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        for (Map.Entry<String, String> param : config.getParams().entrySet()) {
            synthesizer.setParam(param.getKey(), param.getValue());
        }
        int result = synthesizer.initTts(config.getTtsMode());
        if (result == 0) {
            state = STATE_READY;
        } else {
            // A failed init only logs the code and leaves state at STATE_UNINIT.
            JMLog.e("tts init failed " + result);
        }
    }

    public int getState() {
        return state;
    }

    public int speak(String text, String utteranceId) {
        return synthesizer.speak(text, utteranceId);
    }

    public int setStereoVolume(float left, float right) {
        return synthesizer.setStereoVolume(left, right);
    }

    public int pause() {
        return synthesizer.pause();
    }

    public int resume() {
        return synthesizer.resume();
    }

    public int stop() {
        return synthesizer.stop();
    }

    public int release() {
        // The state is set before the release call, so it reads released even if release returns
        // an error or init had failed.
        state = STATE_RELEASED;
        return synthesizer.release();
    }
}
