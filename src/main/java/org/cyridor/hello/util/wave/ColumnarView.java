package org.cyridor.hello.util.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound as columns: one column per LAGER_OFFSET values of the visualiser data, as high as its
 * value (a value of 128 fills the view), each with a block on top that falls back blockSpeed px a
 * frame after the column has dropped.
 */
public class ColumnarView extends View implements VisualizerHelper.OnVisualizerEnergyCallBack {
    private static final float MAX_VALUE = 128f;
    private static final int COLUMNS = AppConstant.LUMP_COUNT / AppConstant.LAGER_OFFSET;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] heights = new float[COLUMNS];
    private final float[] blocks = new float[COLUMNS];
    private int blockSpeed = 1;

    public ColumnarView(Context context) {
        this(context, null);
    }

    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(AppConstant.COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Px a block falls each frame. */
    public void setBlockSpeed(int blockSpeed) {
        this.blockSpeed = blockSpeed;
    }

    @Override
    public void setWaveData(float[] fftBytes, float totalEnergy) {
        int n = Math.min(COLUMNS, fftBytes.length / AppConstant.LAGER_OFFSET);
        synchronized (heights) {
            for (int i = 0; i < n; i++) {
                heights[i] = Math.min(1f, fftBytes[i * AppConstant.LAGER_OFFSET] / MAX_VALUE);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float columnWidth = (float) w / COLUMNS;
        float blockHeight = Math.max(2f, columnWidth / 2);
        boolean falling = false;
        synchronized (heights) {
            for (int i = 0; i < COLUMNS; i++) {
                float top = h - heights[i] * (h - blockHeight);
                // a block is pushed up by its column and falls back slowly when the column drops
                if (blocks[i] == 0 || top < blocks[i]) {
                    blocks[i] = top;
                } else {
                    blocks[i] = Math.min(top, blocks[i] + blockSpeed);
                }
                if (blocks[i] < top) {
                    falling = true;
                }
                float left = i * columnWidth;
                canvas.drawRect(left, top, left + columnWidth * 0.8f, h, paint);
                canvas.drawRect(left, blocks[i] - blockHeight, left + columnWidth * 0.8f, blocks[i], paint);
            }
        }
        if (falling) {
            postInvalidateOnAnimation();
        }
    }
}
