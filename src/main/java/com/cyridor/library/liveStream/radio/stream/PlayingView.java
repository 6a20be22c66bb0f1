/*
 * Draws three equal bars that bounce out of step while a repeating animator runs, and that sit at
 * a fifth of the view's height otherwise. The animator's update listener stores its value in phase
 * and invalidates. onDraw reads phase, and whether the animator is started, to size each bar. stop
 * and detaching from the window cancel the animator.
 */
package com.cyridor.library.liveStream.radio.stream;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The "now playing" sign of the stream: three bars that rise and fall out of step while playing
 * (start) and rest low when stopped (stop).
 */
public class PlayingView extends View {
    private static final int BARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public PlayingView(Context context) {
        this(context, null);
    }

    public PlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(255, 120, 0));
        animator.setDuration(800);
        // Since |sin(pi * x)| repeats every 1, each 0-to-1 pass ends where the next begins, so the
        // endless repeat shows no jump.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        // The guard keeps a second start from restarting the cycle midway.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from invalidating a view that is no
        // longer on screen.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into 2 * BARS - 1 equal slots, bars alternating with gaps: a width of
        // 100 gives 20 px slots, with bars at 0, 40 and 80.
        float w = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // each bar's height follows the phase, a third of a turn after the one before
            float level = animator.isStarted()
                    ? 0.2f + 0.8f * (float) Math.abs(Math.sin(Math.PI * (phase + i / (float) BARS)))
                    : 0.2f;
            float left = i * 2 * w;
            // Bars grow up from the bottom: at level 0.2 and a height of 50 the top edge is at 40.
            canvas.drawRect(left, getHeight() * (1 - level), left + w, getHeight(), paint);
        }
    }
}
