/*
 * LinearLayout that paints a rounded rectangle behind its children, filled or outlined, using the
 * stroke width, corner radius, colour and fill flag from the RoundLinerLayout XML attributes. The
 * constructor turns the 2 dp defaults into pixels, applies the attribute overrides and enables
 * onDraw. onDraw paints the shape before calling super, and the children follow in dispatchDraw on
 * top of it. RechargeCoinView's grid items call setStrokeColor to switch their border between the
 * selected and unselected colours.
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
import android.widget.LinearLayout;

import org.cyridor.hello.R;

public class RoundLinerLayout extends LinearLayout {

    /**
     * Used only when a side's padding is 0; at 0 dp those sides remain 0.
     */
    public static final float DEFAULT_LR_PADDING = 0;//dp
    public static final float DEFAULT_TB_PADDING = 0;//dp


    public static final float DEFAULT_STROKE_WIDTH = 2;//单位dp
    public static final float DEFAULT_CORNER_RADIUS = 2;//单位dp


    public static final boolean DETAULT_CONTENT_FULL = true;


    /**
     * Pixel values after conversion, e.g. 2 dp becomes 4 px at density 2.0.
     */
    private int strokeWidth;//边框的宽度
    private  int cornerRadius;//边框的圆角
    private int strokeColor;//边框的颜色

    private boolean mContentFull;//是否填充背景

    private RectF mRectF;
    private Paint mPaint = new Paint();



    public RoundLinerLayout(Context context) {
        this(context, null);
    }

    public RoundLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);//可以进入onDraw方法

        //布局设置的是dp，要转换成px用于canvas绘制边框，根据手机分辨率
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, display);
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, display);

        //获取xml中自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinerLayout);
        // Attributes absent from the XML keep the converted defaults; the colour defaults to
        // transparent, so a layout without round_l_strokeColor draws an invisible shape.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundLinerLayout_round_l_borderWidth, strokeWidth);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundLinerLayout_round_l_cornerRadius, cornerRadius);
        strokeColor = ta.getColor(R.styleable.RoundLinerLayout_round_l_strokeColor, Color.TRANSPARENT);
        mContentFull = ta.getBoolean(R.styleable.RoundLinerLayout_round_l_contentFull, DETAULT_CONTENT_FULL);
        ta.recycle();

        mRectF = new RectF();




        //如果没有设置padding，那么padding的单位是dp
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        int paddingBottom;


        // Non-zero padding from the XML or a style passes through unchanged; zero sides take the
        // converted default.
        paddingLeft = getPaddingLeft() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingLeft();
        paddingRight = getPaddingRight() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingRight();
        paddingTop = getPaddingTop() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingTop();
        paddingBottom = getPaddingBottom() == 0? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingBottom();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fill mode covers the rectangle in strokeColor; outline mode draws just the border,
        // strokeWidth px thick.
        if (mContentFull)
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
        }
        
        mPaint.setAntiAlias(true);
        mPaint.setColor(strokeColor);
        //左上内缩半个边框宽度，右下内缩一个边框宽度，保证边框和圆角完整显示
        mRectF.left = mRectF.top = strokeWidth * 0.5f;
        // Example: a 200x80 px view with a 4 px stroke gives a rectangle from (2,2) to (196,76).
        mRectF.right = getMeasuredWidth() - strokeWidth;
        mRectF.bottom = getMeasuredHeight() - strokeWidth;
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        super.onDraw(canvas);
    }

    /**
     * Expects a colour int; invalidate schedules onDraw to repaint the shape in it.
     */
    public void setStrokeColor(int color){
        strokeColor = color;
        invalidate();
    }
}
