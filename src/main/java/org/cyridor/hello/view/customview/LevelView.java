/*
 * Extends a text view so that it paints a pale blue circle with the text "LV" on it before its own
 * text. The normal text is shifted right to make room for the circle. paint is a copy of the
 * view's text paint taken in the constructor, so text colour changes made later do not reach the
 * "LV" label. Only its size is refreshed on each draw.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class LevelView extends AppCompatTextView {
    private Context context;
    private Paint paint = new TextPaint();
    private CircleTextView tvLeft;
    private TextView tvRight;
    private Paint mPaint = new Paint();
    private Rect leftRect = new Rect();
    private Rect rect = new Rect();

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint.set(getPaint());
        mPaint.setColor(Color.parseColor("#D4E9FA"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Saved so the translate below does not carry past this draw.
        canvas.save();
        float textSize = getTextSize();
        paint.setTextSize(textSize);
        //圆形背景
        float width = paint.measureText("LV");
        leftRect.left = 0;
        leftRect.top = 0;
        leftRect.right = (int) (width + 4);
        leftRect.bottom = (int) (width + 4);
        // Circle of diameter equal to the width of "LV", centred on the label horizontally and on
        // the view's vertical middle.
        canvas.drawCircle(width / 2, getMeasuredHeight() / 2, width / 2, mPaint);
        // Moves the origin so super.onDraw paints the view's own text starting width + 4 px to the
        // right of the circle.
        canvas.translate(width + 4, 0);
        // The x of -(width + 4) cancels the translate, so "LV" starts at x = 0. Because ascent is
        // negative, subtracting half of descent + ascent centres the glyphs on the view's middle.
        canvas.drawText("LV", -(width + 4), getMeasuredHeight() / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        super.onDraw(canvas);

        canvas.restore();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }


}
