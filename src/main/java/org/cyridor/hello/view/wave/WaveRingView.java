/*
 * Draws audio visualiser data as a ring around the view's centre. setWaveData scales the first
 * POINTS values into data under a lock and requests a redraw with postInvalidate, which works from
 * any thread. onDraw reads data under the same lock to place POINTS evenly spaced points on a
 * circle, each pushed outward by its value. The setBase, setWave and setPoint flags choose which
 * of the base circle, closed outline and dots appear; the setters do not redraw by themselves.
 */
package org.cyridor.hello.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.cyridor.hello.util.wave.AppConstant;
import org.cyridor.hello.util.wave.VisualizerHelper;

/**
 * The sound as a ring: a base circle (setBase), a ring that swells outward by the visualiser data
 * around it (setWave, amplified by setValue) and dots on that ring (setPoint).
 */
public class WaveRingView extends View implements VisualizerHelper.OnVisualizerEnergyCallBack {
    /**
     * Inputs are divided by this and capped at 1: 64 becomes 0.5 and 200 becomes 1.
     */
    private static final float MAX_VALUE = 128f;
    /**
     * One ring point for every two lumps.
     */
    private static final int POINTS = AppConstant.LUMP_COUNT / 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] data = new float[POINTS];
    private boolean base;
    private boolean wave;
    private boolean point;
    /**
     * Multiplier on each value's swell; the default 1 leaves values as scaled.
     */
    private int value = 1;

    public WaveRingView(Context context) {
        this(context, null);
    }

    public WaveRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(AppConstant.COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public void setBase(boolean base) {
        this.base = base;
    }

    public void setWave(boolean wave) {
        this.wave = wave;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    /** How much the data swells the ring. */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void setWaveData(float[] fftBytes, float totalEnergy) {
        synchronized (data) {
            // A shorter input array leaves the remaining entries at their previous values.
            for (int i = 0; i < POINTS && i < fftBytes.length; i++) {
                data[i] = Math.min(1f, fftBytes[i] / MAX_VALUE);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Base radius is half of the smaller half-dimension: a 400×300 view gives cx 200, cy 150
        // and radius 75.
        float radius = Math.min(cx, cy) / 2;
        if (base) {
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (!wave && !point) {
            return;
        }
        // Reset every frame so points do not pile up across redraws.
        path.reset();
        synchronized (data) {
            for (int i = 0; i < POINTS; i++) {
                // Angle 0 points right, and with y growing downward, points run clockwise on
                // screen.
                double angle = 2 * Math.PI * i / POINTS;
                // The swell is capped at one radius, so the ring reaches at most twice the base
                // radius: 75 + min(75, 0.5 × 3 × 75) = 150.
                float r = radius + Math.min(radius, data[i] * value * radius);
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (point) {
                    canvas.drawCircle(x, y, 2f, paint);
                }
            }
        }
        if (wave) {
            // Closing joins the last point back to the first.
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
