// Stand-in for the dkplayer control component (com.dueeeke.videoplayer, not served): a view on top
// of the video that follows the player's states.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    /** Called once the component joins a controller. */
    void attach(BaseVideoController controller);

    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    /** Durations and positions in ms. */
    void setProgress(int duration, int position);
}
