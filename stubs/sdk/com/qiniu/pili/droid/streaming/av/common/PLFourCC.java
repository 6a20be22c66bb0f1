/*
 * Stand-in for the Qiniu (PLDroid) media streaming SDK, which no registry serves. It pushes
 * nothing: a small state machine reports the states a real streamer would go through.
 */
package com.qiniu.pili.droid.streaming.av.common;

public final class PLFourCC {
    public static final int FOURCC_I420 = 0x30323449;
    public static final int FOURCC_NV21 = 0x3132564E;
}
