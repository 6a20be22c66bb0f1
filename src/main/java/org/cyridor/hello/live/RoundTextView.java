/*
 * Text view that draws a rounded shape under its text: an optional fill, then an outline, then the
 * text through super.onDraw. Sizes come from dp defaults converted to pixels and overridden by the
 * RoundTextView XML attributes. The fill colour can follow the current text colour, while the
 * outline uses its own colour, which is transparent unless set. RechargeCoinView uses it as the
 * submit button whose label it rewrites when the selection changes.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import org.cyridor.hello.R;

public class RoundTextView extends AppCompatTextView{

    public static final float DEFAULT_LR_PADDING = 0;//dp
    public static final float DEFAULT_TB_PADDING = 0;//dp


    public static final float DEFAULT_STROKE_WIDTH = 2;//单位dp
    public static final float DEFAULT_CORNER_RADIUS = 2;//单位dp


    public static final boolean DETAULT_CONTENT_FULL = true;



    private int strokeWidth;//边框的宽度
    private  int cornerRadius;//边框的圆角
    private int strokeColor;//边框的颜色
    /**
     * Outline colour, drawn on every onDraw whether or not the fill is on.
     */
    private int strokeColor_2;//非填充色边框的颜色
    /**
     * When true, onDraw copies getCurrentTextColor() into strokeColor before filling, replacing
     * any colour set earlier.
     */
    private boolean mFollowTextColor;//填充色是否跟随文字颜色变化而变化

    private boolean mContentFull;//是否填充背景

    private RectF mRectF;
    private Paint mPaint = new Paint();





    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //布局设置的是dp，要转换成px用于canvas绘制边框，根据手机分辨率
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, display);
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, display);

        //获取xml中自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // Missing attributes keep the converted defaults; both colours fall back to transparent
        // and followTextColor to true.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_borderWidth, strokeWidth);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_cornerRadius, cornerRadius);
        strokeColor = ta.getColor(R.styleable.RoundTextView_strokeColor, Color.TRANSPARENT);
        strokeColor_2 = ta.getColor(R.styleable.RoundTextView_strokeColor_2, Color.TRANSPARENT);
        mFollowTextColor = ta.getBoolean(R.styleable.RoundTextView_followTextColor, true);
        mContentFull = ta.getBoolean(R.styleable.RoundTextView_contentFull, DETAULT_CONTENT_FULL);
        ta.recycle();

        mRectF = new RectF();




        //如果没有设置padding，那么padding的单位是dp
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;


        // Padding set to a non-zero value is kept; zero sides receive the converted default.
        paddingLeft = getPaddingLeft() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingLeft();
        paddingRight = getPaddingRight() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingRight();
        paddingTop = getPaddingTop() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingTop();
        paddingBottom = getPaddingBottom() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingBottom();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setAntiAlias(true);

        if(mContentFull) {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if(mFollowTextColor){
                // Keeps strokeColor equal to the text colour, so changing the text colour also
                // recolours the fill on the next draw.
                if(strokeColor != getCurrentTextColor())
                    strokeColor = getCurrentTextColor();
            }
            mPaint.setColor(strokeColor);
            //四边各内缩半个边框宽度，保证边框和圆角完整显示
            mRectF.left = mRectF.top = strokeWidth * 0.5f;
            // Insets are the same on all four sides: a 100x40 px view with a 6 px stroke spans
            // (3,3) to (97,37).
            mRectF.right = getMeasuredWidth() - strokeWidth * 0.5f;
            mRectF.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
        }
        // The outline pass runs in both modes; with strokeColor_2 at its transparent default it
        // paints nothing visible.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(strokeColor_2);
        mRectF.left = mRectF.top = strokeWidth * 0.5f;
        mRectF.right = getMeasuredWidth() - strokeWidth * 0.5f;
        mRectF.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        // Text is drawn last so it sits on top of the fill and the outline.
        super.onDraw(canvas);
    }

    /**
     * Changes the fill only while followTextColor is false; otherwise the next onDraw replaces it
     * with the text colour.
     */
    public void setStrokeColor(int color){
        strokeColor = color;
        invalidate();
    }

}
