/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    HW_AUDIO_CODEC, HW_VIDEO_WITH_HW_AUDIO_CODEC
}
