// Part of the dkplayer controller stand-in (com.dueeeke.videocontroller, not served): a component
// view that is shown only in the play states it names.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

abstract class StateView extends FrameLayout implements IControlComponent {

    protected BaseVideoController controller;

    StateView(Context context) {
        super(context);
    }

    StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the view shows in this play state. */
    protected abstract boolean shownIn(int playState);

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(shownIn(playState) ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
