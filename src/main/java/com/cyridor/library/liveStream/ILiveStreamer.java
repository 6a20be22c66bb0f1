/*
 * Declares the contract for a live audio streamer: creating it from a context and address,
 * pausing, resuming and releasing it, stepping or setting its volume, and reporting status changes
 * and error codes through the nested StatusListener callback interface.
 */
package com.cyridor.library.liveStream;

import android.content.Context;

public interface ILiveStreamer {

    void checkNeedResume();
    boolean pause();
    boolean resume();
    boolean isWorking();
    boolean isPlaying();
    void release();
    void switchPlayingStatus();
    void graduallyDown();
    void graduallyUp();
    boolean create(Context conext, String address);
    int getVolume();
    void initListener(boolean resetVolume);
    void turnVolumeTo(int volume);


    void setOnStatusListener(StatusListener statusListener);



    interface StatusListener {
        void onPlaying();
        void onPause();
        void onError(int err);
        void onRelease();
        void onCreated(int err);
    }
}
