// Stand-in for the dkplayer gesture feedback component (com.dueeeke.videocontroller, not served):
// the stand-in has no brightness or volume gestures, so it never shows.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class GestureView extends StateView {

    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    protected boolean shownIn(int playState) {
        return false;
    }
}
