/*
 * Shows a text view that can draw a thick colored line under its text across the middle half of
 * its width. showUnderline and hideUnderline set a flag and ask for a redraw, and onDraw reads the
 * flag after drawing the text.
 */
package org.cyridor.hello.util.bluetooth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.cyridor.hello.util.ViewHelper;

public class UnderlineTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint();
    private boolean show = false;

    public UnderlineTextView(Context context) {
        this(context, null);

    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(Color.parseColor("#FF35BFFD"));
        // The stroke width is 7 dp converted to pixels for this screen.
        mPaint.setStrokeWidth(ViewHelper.dp2px(context, 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (show) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // The line runs from width/4 to width/4*3 using integer division. For example, width
            // 200 gives 50 to 150, and width 10 gives 2 to 6. It is centered on y = height, so
            // half the stroke lies below the bottom edge.
            canvas.drawLine(width / 4, height, width / 4 * 3, height, mPaint);
        }
    }

    public boolean isShowing() {
        return this.show;
    }

    public void showUnderline() {
        show = true;
        // invalidate schedules onDraw so the flag change becomes visible.
        invalidate();
    }

    public void hideUnderline() {
        show = false;
        invalidate();
    }
}
