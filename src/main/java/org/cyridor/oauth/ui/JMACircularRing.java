/*
 * Draws a faint full circle with a 100-degree white arc over it, and turns the arc by redrawing as
 * startAngle changes. startAnim replaces any running animator with one that sweeps startAngle from
 * 0 to 360 each second, repeating without end and invalidating every frame. stopAnim cancels it
 * and leaves the arc where it stopped. The repeat never ends by itself, so only stopAnim halts it.
 */
package org.cyridor.oauth.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinning ring of the loading dialog: a faint circle with a turning arc.
 */
public class JMACircularRing extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public JMACircularRing(Context context) {
        this(context, null);
    }

    public JMACircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a twelfth of the width but at least 2 px: a 48 px view gets 4.
        float stroke = Math.max(2, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the oval, so insetting by the full stroke keeps it inside the
        // view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Alpha 80 out of 255 makes the track faint under the moving arc.
        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, startAngle, 100, false, paint);
    }

    public void startAnim() {
        // Cancelling first stops repeated calls from stacking animators.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            startAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
