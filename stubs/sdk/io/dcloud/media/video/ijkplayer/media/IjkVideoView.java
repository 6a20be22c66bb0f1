/*
 * Stand-in for DCloud's IjkVideoView (io.dcloud.media.video.ijkplayer), a video player view that
 * no registry serves. It is no player: it keeps the path it is given and whether it plays.
 */
package io.dcloud.media.video.ijkplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    private String path;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        playing = path != null;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
