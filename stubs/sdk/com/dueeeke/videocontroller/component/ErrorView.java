// Stand-in for the dkplayer error component (com.dueeeke.videocontroller, not served): shows when
// the video cannot be played.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends StateView {

    public ErrorView(Context context) {
        super(context);
        TextView message = new TextView(context);
        message.setText("!");
        message.setTextColor(Color.RED);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    protected boolean shownIn(int playState) {
        return playState == VideoView.STATE_ERROR;
    }
}
