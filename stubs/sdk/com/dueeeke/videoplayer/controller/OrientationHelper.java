// Stand-in for the orientation watcher of the dkplayer video player (com.dueeeke, not served).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.OrientationEventListener;

/** Hands each new device angle (0..359 degrees) to its listener while enabled. */
public class OrientationHelper extends OrientationEventListener {
    private OnOrientationChangeListener listener;

    public OrientationHelper(Context context) {
        super(context);
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }

    public interface OnOrientationChangeListener {
        void onOrientationChanged(int orientation);
    }
}
