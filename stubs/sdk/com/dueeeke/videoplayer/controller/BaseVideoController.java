// Stand-in for the dkplayer controller base (com.dueeeke.videoplayer, not served): holds the
// control components over the video, hands them the player's states and, while playing, its
// progress once a second; a tap pauses or resumes.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout implements GestureDetector.OnDoubleTapListener {

    private final List<IControlComponent> components = new ArrayList<>();
    private final GestureDetector gestureDetector;
    protected VideoView mVideoView;
    private boolean enableOrientation = true;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null && mVideoView.isPlaying()) {
                int duration = (int) mVideoView.getDuration();
                int position = (int) mVideoView.getCurrentPosition();
                setProgress(duration, position);
                for (IControlComponent c : components) {
                    c.setProgress(duration, position);
                }
                postDelayed(this, 1000);
            }
        }
    };

    public BaseVideoController(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(this);
    }

    public void setMediaPlayer(VideoView videoView) {
        mVideoView = videoView;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) {
            addControlComponent(c, false);
        }
    }

    /** A private component is not added to this view: it stays where its layout put it. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.add(component);
        component.attach(this);
        if (!isPrivate && component.getView().getParent() == null) {
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Only stored: unlike dkplayer, nothing here rotates the screen as the device turns.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public boolean isEnableOrientation() {
        return enableOrientation;
    }

    public void togglePlay() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) {
            c.onPlayStateChanged(playState);
        }
        removeCallbacks(progressRunnable);
        if (playState == VideoView.STATE_PLAYING) {
            post(progressRunnable);
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components) {
            c.onPlayerStateChanged(playerState);
        }
    }

    /** Called once a second while playing; durations and positions in ms. */
    protected void setProgress(int duration, int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * In dkplayer's standard controller a single tap shows or hides the controls and a double tap
     * pauses or resumes; here a single tap pauses or resumes and a double tap does nothing.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        togglePlay();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
