// Stand-in for the Baidu navigation SDK's speech manager (not served by any registry): the guide
// stand-in speaks nothing, so no listener is ever called.
package com.baidu.navisdk.adapter;

public class IBNTTSManager {
    public interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }

    IBNTTSManager() {
    }

    public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
    }
}
