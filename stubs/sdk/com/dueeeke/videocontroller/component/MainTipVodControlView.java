// Stand-in for the short-video feed's control bar of the dkplayer controllers
// (com.dueeeke.videocontroller, not served): the on-demand progress bar.
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class MainTipVodControlView extends VodControlView {

    public MainTipVodControlView(Context context) {
        super(context);
    }
}
