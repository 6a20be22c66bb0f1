// Stand-in for the Baidu speech SDK's synthesizer listener (not served by any registry): one
// utterance is synthesized (its 16 kHz 16-bit mono PCM arriving in pieces), then spoken.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] pcm, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
