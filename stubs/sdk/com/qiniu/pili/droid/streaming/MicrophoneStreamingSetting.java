/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {

    public MicrophoneStreamingSetting setChannelConfig(int channelConfig) {
        return this;
    }

    public MicrophoneStreamingSetting setAECEnabled(boolean enabled) {
        return this;
    }

    public MicrophoneStreamingSetting setAudioSource(int audioSource) {
        return this;
    }
}
