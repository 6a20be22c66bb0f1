/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through, on the
 * main thread: prepare -> PREPARING, resume -> READY, startStreaming -> CONNECTING, STREAMING
 * (or INVALID_STREAMING_URL when the profile has no rtmp URL), pause -> SHUTDOWN.
 */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.pili.droid.streaming.microphone.AudioMixer;

import java.net.URI;

public class MediaStreamingManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AudioMixer audioMixer = new AudioMixer();
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingState state;

    public MediaStreamingManager(Context context, AVCodecType codecType) {
    }

    /**
     * The context, preview view and codec type are ignored in this stub, unlike the SDK, which
     * captures the camera and draws its preview into the given view.
     */
    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                           WatermarkSetting watermark, StreamingProfile profile) {
        this.profile = profile;
        report(StreamingState.PREPARING, null);
        return true;
    }

    public synchronized void resume() {
        if (state == StreamingState.PREPARING || state == StreamingState.SHUTDOWN) {
            report(StreamingState.READY, null);
        }
    }

    public synchronized boolean startStreaming() {
        if (state == StreamingState.CONNECTING || state == StreamingState.STREAMING) {
            return true;
        }
        if (state != StreamingState.READY && state != StreamingState.IOERROR && state != StreamingState.INVALID_STREAMING_URL) {
            return false;
        }
        URI url = profile == null ? null : profile.getPublishUrl();
        if (url == null || !"rtmp".equalsIgnoreCase(url.getScheme()) || url.getHost() == null) {
            report(StreamingState.INVALID_STREAMING_URL, url);
            return false;
        }
        report(StreamingState.CONNECTING, null);
        report(StreamingState.STREAMING, null);
        return true;
    }

    public synchronized void pause() {
        if (state != null && state != StreamingState.SHUTDOWN) {
            report(StreamingState.SHUTDOWN, null);
        }
    }

    public synchronized void destroy() {
        stateListener = null;
        state = null;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        this.stateListener = listener;
    }

    /**
     * These four setters drop their listener, so no session, stream status, audio or preview
     * callback is ever made here, unlike the SDK, which calls them while it captures and pushes.
     */
    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
    }

    public AudioMixer getAudioMixer() {
        return audioMixer;
    }

    private void report(StreamingState newState, Object extra) {
        state = newState;
        main.post(() -> {
            StreamingStateChangedListener listener = stateListener;
            if (listener != null) {
                listener.onStateChanged(newState, extra);
            }
        });
    }
}
