/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);

    int onPreviewFpsSelected(List<int[]> ranges);
}
