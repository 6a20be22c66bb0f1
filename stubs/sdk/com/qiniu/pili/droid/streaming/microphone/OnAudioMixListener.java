/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming.microphone;

public interface OnAudioMixListener {
    enum MixStatus { Playing, Paused, Stopped, Finish }

    void onStatusChanged(MixStatus status);

    void onProgress(long current, long total);
}
