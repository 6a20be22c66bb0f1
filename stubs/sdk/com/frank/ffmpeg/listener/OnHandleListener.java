// Stand-in for the callback of the FFmpeg module (com.frank.ffmpeg, not served).
package com.frank.ffmpeg.listener;

/** Progress of FFmpegCmd.execute; onEnd gets 0 when every command succeeded. */
public interface OnHandleListener {
    void onBegin();

    void onProgress(int progress, int progressTime);

    default void onMsg(String msg) {
    }

    void onEnd(int resultCode, String resultMsg);
}
