// Stand-in for the dkplayer controller that stays in portrait in full screen
// (com.dueeeke.videocontroller, not served).
package com.dueeeke.videocontroller;

import android.content.Context;

public class PortraitWhenFullScreenController extends StandardVideoController {

    public PortraitWhenFullScreenController(Context context) {
        super(context);
        setEnableOrientation(false);
    }
}
