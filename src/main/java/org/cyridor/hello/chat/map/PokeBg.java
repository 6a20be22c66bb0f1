/*
 * A ConstraintLayout that draws its own background: a rounded rectangle with a notch pointing down
 * at the bottom center, filled with fillColor and outlined with strokeColor. The corner radius is
 * 15dp, converted to pixels once in the constructor through dp2px, which reads the default display
 * density. onDraw rebuilds the outline path on every draw from the measured size and padding. The
 * path is used first as a clip for the fill, then stroked.
 */
package org.cyridor.hello.chat.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PokeBg extends ConstraintLayout {

    private Paint paint = new Paint();
    private Path path = new Path();
    private RectF leftTopRectf = new RectF();
    private RectF rightTopRectf = new RectF();
    private RectF leftBottomRectf = new RectF();
    private RectF rightBottomRectf = new RectF();

    private int corner;
    private int halfNotch;
    private String strokeColor = "#FFCC00";
    private String fillColor = "#DDFFFFFF";
    private int strokeWidth = 8;

    public PokeBg(Context context) {
        this(context, null);
    }
    public PokeBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PokeBg(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }
    public PokeBg(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Every constructor chains here, so the corner radius is always set before the first draw.
        corner = PokeBg.dp2px(context,15);
    }

    /**
     * Converts dp to pixels with rounding to nearest for positive values. Example: 15dp at density
     * 3.0 gives 45.5, truncated to 45. A null context, or a missing window manager that leaves the
     * density at 0, both give 0.
     */
    public static int dp2px(Context context, int dpValue) {
        if (context == null) {
            return 0;
        }
        float density = 0.0f;
        DisplayMetrics metrics = getDisplayMetrics(context);
        if (metrics != null) {
            density = metrics.density;
        }
        return (int) (dpValue * density + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        Context appContext = context.getApplicationContext();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        // Bottom padding is taken off the box height so the space beneath it holds the notch.
        // Example: measured height 200, top padding 0, bottom padding 20 and stroke 8 give height
        // 180, a box bottom at 176 and the notch tip at 192.
        int height = getMeasuredHeight() - getPaddingBottom() + getPaddingTop();

        // Edges are inset by half the stroke width, so a stroke centered on the path stays inside
        // the view.
        int w = strokeWidth / 2;
        int h = strokeWidth / 2;

        int right = width - strokeWidth / 2;
        int bottom = height- (strokeWidth / 2);

        // The notch is twice the corner radius wide, centered on the view's width.
        halfNotch = corner;
        leftTopRectf.set(w, h, w+ corner *2, h+ corner *2);
        rightTopRectf.set(right - corner * 2, h, right, h + corner * 2);
        leftBottomRectf.set(w, bottom - corner * 2, w + corner * 2, bottom);
        rightBottomRectf.set(right - corner * 2, bottom - corner * 2, right, bottom);

        path.reset();
        // The path runs clockwise from the left edge: top-left arc, top edge, top-right arc, right
        // edge, bottom-right arc, then the bottom edge with the notch, the bottom-left arc, and
        // back up.
        path.moveTo(w,h+ corner);
        path.arcTo(leftTopRectf,180,90);
        path.lineTo(right - corner,h);
        path.arcTo(rightTopRectf,270,90);
        path.lineTo(right,bottom - corner);
        path.arcTo(rightBottomRectf,0,90);

        // Notch pointing down at the bottom center
        path.lineTo(width /2 + halfNotch,bottom );
        path.lineTo(width /2,getMeasuredHeight() - strokeWidth);
        path.lineTo(width /2 - halfNotch,bottom);

        path.lineTo(w+ corner,bottom);
        path.arcTo(leftBottomRectf,90,90);
        path.lineTo(w,h+corner);

        // Clipping to the path makes drawColor fill only its inside; restoring before the stroke
        // keeps the outer half of the stroke from being clipped.
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(Color.parseColor(fillColor));
        canvas.restore();

        // The single Paint is reused across draws and reconfigured each time.
        paint.setColor(Color.parseColor(strokeColor));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
