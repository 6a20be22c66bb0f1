/*
 * Text view that draws white corner brackets around itself and shrinks its text until it fits the
 * width. The text size at construction is the maximum. Each text change or width change measures
 * the text with a separate TextPaint, stepping down 1 px at a time to no less than 8 px, and
 * applies the result converted to sp. onDraw paints the brackets before calling super, so the text
 * lies on top of them.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomerTextView extends AppCompatTextView {
    /**
     * Starting text size in px, taken at construction; refitting never goes above it.
     */
    private float mMaxTextSize;                          //最大字体
    /**
     * Reused across draws and reset at the start of each one.
     */
    private Paint paint=new Paint();                     //画边框
    private static final float MIN_TEXT_SIZE = 8;        //最小字体
    private Paint mTextPaint;                            //文字


    public CustomerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise();
    }

    public CustomerTextView(Context context) {
        this(context, null);
    }

    public CustomerTextView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * 画边框
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.reset();

        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);
        float mViewHeight=  getHeight();
        float  mViewWidth=  getWidth();
        paint.setColor(Color.WHITE);
        //左上角
        canvas.drawRect(0, 0, mViewHeight / 3, 5, paint);
        canvas.drawRect(mViewWidth -mViewHeight / 3, 0, mViewWidth, 5, paint);//右上角
        // Every corner gets a 5 px bar along each edge, with arms height/3 long. For a 300x90 view
        // the arms are 30 px, and the left edge's lower bar runs from y 60 to 90.
        canvas.drawRect(0, 0, 5, mViewHeight / 3, paint);
        canvas.drawRect(0, mViewHeight / 3 * 2, 5, mViewHeight, paint);

        //右边框及底边框
        canvas.drawRect(mViewWidth - 5, 0, mViewWidth, mViewHeight / 3, paint);
        canvas.drawRect(mViewWidth - 5, mViewHeight / 3 * 2, mViewWidth, mViewHeight, paint);
        canvas.drawRect(0, mViewHeight - 5, mViewHeight / 3, mViewHeight, paint);
        canvas.drawRect(mViewWidth - mViewHeight / 3, mViewHeight - 5, mViewWidth, mViewHeight, paint);

        // Called last so the text is drawn over the brackets.
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Before the first layout getWidth is 0 and refitText returns at once; onSizeChanged
        // refits once a width exists.
        refitText(text.toString(), getWidth());
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * 初始化
     */
    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(this.getPaint());
        // Read after the superclass constructor, so it reflects any textSize set in XML.
        mMaxTextSize = this.getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes refit; a height-only change keeps the current size.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }

    /**
     * 计算字体大小
     *
     * @param text      所显示的文本
     * @param textWidth 文本显示宽度
     */
    private void refitText(String text, int textWidth) {
        if (textWidth <= 0) {
            return;
        }
        //控件可用宽度
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        float mThisTextSize = mMaxTextSize;
        mTextPaint.setTextSize(mThisTextSize);

        // Example: with a 40 px maximum, text 260 px wide at that size and a 200 px target, the
        // size drops 1 px per pass until the text measures 200 or less. At 8 px the loop stops
        // even if the text is still too wide.
        while ((mTextPaint.measureText(text) > targetWidth)) {
            mThisTextSize--;
            if (mThisTextSize <= MIN_TEXT_SIZE) {
                mThisTextSize = MIN_TEXT_SIZE;
                break;
            }
            mTextPaint.setTextSize(mThisTextSize);
        }
        // setTextSize(float) takes sp, so the px result is divided by scaledDensity. For example,
        // 30 px at scaledDensity 2 becomes 15 sp, which renders as 30 px again.
        setTextSize(px2sp(getContext(), mThisTextSize));
    }

    /**
     * Converts px to sp by dividing by the display's scaledDensity.
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale=context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }
}
