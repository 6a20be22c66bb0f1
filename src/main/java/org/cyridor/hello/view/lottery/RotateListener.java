package org.cyridor.hello.view.lottery;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Hears of a {@link WheelSurfView}'s turn: the start button tapped, each frame, and the sector
 * (1-based, counted as startRotate counts it) and text where the wheel stopped.
 */
public interface RotateListener {
    void rotateBefore(ImageView goImg);

    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int position, String des);
}
