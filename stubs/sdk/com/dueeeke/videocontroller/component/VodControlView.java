// Stand-in for the dkplayer on-demand control bar (com.dueeeke.videocontroller, not served): a
// progress bar at the bottom that follows playback.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends StateView {

    private final ProgressBar progress;

    public VodControlView(Context context) {
        super(context);
        // Only a progress bar: dkplayer's bar also has a seek bar, times and play and full-screen
        // buttons.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(GONE);
    }

    @Override
    protected boolean shownIn(int playState) {
        return playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
    }

    @Override
    public void setProgress(int duration, int position) {
        progress.setMax(Math.max(duration, 1));
        progress.setProgress(position);
    }
}
