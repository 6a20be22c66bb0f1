/*
 * Draws a faint full ring and, over it, an orange arc that starts at twelve o'clock and sweeps
 * clockwise by progress / maxProgress of the circle. Each setter stores its value and calls
 * invalidate, so onDraw works the arc out again from the two fields after every change.
 */
package org.cyridor.hello.view.customview.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown ring around a button: the arc drawn from the top grows with progress / maxProgress.
 */
public class CircleProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long maxProgress = 100;
    private long progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels, shared by both paints so that the arc lies exactly on
        // the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FFFF8000"));
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke, because a stroke is centred on its path and would
        // otherwise be clipped at the view's edges.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, trackPaint);
        // Clamped to 0..1, and a max of zero or less shows a full ring. For example, progress 25
        // of 100 gives 0.25, a 90 degree sweep from -90, which is the top.
        float fraction = maxProgress <= 0 ? 1f : Math.min(1f, Math.max(0f, progress / (float) maxProgress));
        canvas.drawArc(bounds, -90, 360 * fraction, false, arcPaint);
    }
}
