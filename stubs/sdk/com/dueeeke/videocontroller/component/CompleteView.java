// Stand-in for the dkplayer "playback completed" component (com.dueeeke.videocontroller, not
// served): shows when the video has ended; a tap plays it again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends StateView {

    public CompleteView(Context context) {
        super(context);
        TextView replay = new TextView(context);
        replay.setText("\u21BB");
        replay.setTextColor(Color.WHITE);
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> controller.togglePlay());
        setVisibility(GONE);
    }

    @Override
    protected boolean shownIn(int playState) {
        return playState == VideoView.STATE_PLAYBACK_COMPLETED;
    }
}
