/*
 * Clips the image to a rounded rectangle that covers the whole view. The corner radius is 8dp by
 * default, and setCornerRadius replaces it with a value in pixels.
 */
package org.cyridor.hello.view.customview.RoundedImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (covers, thumbnails, avatars of the IM lists).
 */
public class JMRoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public JMRoundedImageView(Context context) {
        this(context, null);
    }

    public JMRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JMRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This converts 8dp to pixels: 24px at density 3.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        // The path is rebuilt on every draw from the current size, so a resize or a new radius
        // needs no other update.
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
