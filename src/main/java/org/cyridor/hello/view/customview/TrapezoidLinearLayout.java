/*
 * Paints a translucent yellow trapezoid behind its children, with the top spanning the full width
 * and the bottom ending 20dp short on the right. The constructor sets up the paint, uses the 20dp
 * inset as right padding and enables drawing. onDraw rebuilds the path from the measured size on
 * every frame. Only the XML constructor exists.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.cyridor.hello.util.ViewHelper;

/**
 * 右侧切角梯形
 */
public class TrapezoidLinearLayout extends LinearLayout {
    private Paint paint;
    private Path path;
    private int coner;

    public TrapezoidLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#77FFFF00"));

        coner= ViewHelper.dp2px(context,20);
        // The right padding equals the slant, so children stay out of the cut corner.
        setPadding(0,0,coner,0);
        // A view group skips onDraw unless told it draws; the trapezoid is painted there.
        setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width=this.getMeasuredWidth();
        int height=this.getMeasuredHeight();

        // The path is reused, so it must be reset before each draw or the shapes would pile up.
        path.reset();
        path.moveTo(0,0);
        path.lineTo(width,0);
        // With a width of 300 and a slant of 60, the bottom-right corner lands at x = 240.
        path.lineTo(width-coner,height);
        path.lineTo(0,height);
        path.lineTo(0,0);

        canvas.drawPath(path,paint);

    }
}
