/*
 * ConstraintLayout that paints a rounded rectangle behind its children, either filled or as an
 * outline, in a colour and size read from XML attributes. The constructor converts the dp defaults
 * to pixels, lets the RoundLinerLayout styleable attributes override them, and enables onDraw so
 * the shape gets painted. onDraw paints the shape and then calls super, and the children are drawn
 * afterwards in dispatchDraw, so they appear above it. setStrokeColor and setStrokeWidth change
 * the fields and invalidate to repaint.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import org.cyridor.hello.R;

public class RoundConstraintLayout extends ConstraintLayout {

    /**
     * Fallback padding in dp for sides left at 0; with 0 here, such sides stay 0.
     */
    public static final float DEFAULT_LR_PADDING = 0;//dp
    public static final float DEFAULT_TB_PADDING = 0;//dp


    /**
     * dp defaults converted to px in the constructor, e.g. 2 dp at density 3.0 gives 6 px.
     */
    public static final float DEFAULT_STROKE_WIDTH = 2;//单位dp
    public static final float DEFAULT_CORNER_RADIUS = 2;//单位dp


    public static final boolean DETAULT_CONTENT_FULL = true;


    private int strokeWidth;//边框的宽度
    private int cornerRadius;//边框的圆角
    private int strokeColor;//边框的颜色

    private boolean mContentFull;//是否填充背景

    private RectF mRectF;
    private Paint mPaint = new Paint();


    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);//可以进入onDraw方法

        //布局设置的是dp，要转换成px用于canvas绘制边框，根据手机分辨率
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, display);
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, display);

        //获取xml中自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinerLayout);
        // Reads the same attribute set as RoundLinerLayout; missing attributes keep the converted
        // defaults, the colour falls back to transparent and the fill flag to
        // DETAULT_CONTENT_FULL.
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


        // A side that already has non-zero padding keeps it; only a zero side takes the converted
        // default.
        paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingLeft();
        paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, display) : getPaddingRight();
        paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingTop();
        paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, display) : getPaddingBottom();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fill mode paints the whole rectangle in strokeColor; outline mode draws only the border,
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
        // Example: a 100x40 px view with a 6 px stroke gives a rectangle from (3,3) to (94,34).
        mRectF.right = getMeasuredWidth() - strokeWidth;
        mRectF.bottom = getMeasuredHeight() - strokeWidth;
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        super.onDraw(canvas);
    }

    /**
     * Takes a resolved colour int, not a resource id; invalidate makes onDraw run again with the
     * new colour.
     */
    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * Width in px; it sets the outline thickness in outline mode and the rectangle insets in both
     * modes.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }
}
