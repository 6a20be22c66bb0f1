/*
 * A radio button that shows up to four compound drawables, one per side, each drawn at its own
 * width and height. Every constructor reads the drawables and sizes from XML attributes in init.
 * Every setter replaces one drawable and calls drawNew, which sizes the non-null drawables and
 * hands all four to the button. Sizes are fixed at construction, so setters change only the
 * drawable, never its size.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.DensityUtil;

/**
 * <li>支持 四种drawable图标，上、下、左、右，并可分别设置宽高</li>
 */

public class RadioButtonDrawable extends AppCompatRadioButton {

    private Drawable drawableTop;

    private Drawable drawableBottom;
    private Drawable drawableLeft;
    private Drawable drawableRight;


    private int leftWidth;
    private int leftHeight;
    private int rightWidth;
    private int rightHeight;
    private int topWidth;
    private int topHeight;
    private int bottomWidth;
    private int bottomHeight;

    private Context mContext;


    public RadioButtonDrawable(Context context) {
        super(context);
        mContext = context;
        init(context, null);

    }

    public RadioButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public RadioButtonDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }


    /**
     * The one-argument constructor passes null attrs, so no layout values are read and each size
     * falls back to the 20 dp default unless the theme supplies one.
     */
    private void init(Context context, AttributeSet attrs) {
        DensityUtil.init(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        drawableLeft = array.getDrawable(R.styleable.TextDrawable_leftDrawable);
        drawableRight = array.getDrawable(R.styleable.TextDrawable_rightDrawable);
        drawableTop = array.getDrawable(R.styleable.TextDrawable_topDrawable);
        drawableBottom = array.getDrawable(R.styleable.TextDrawable_bottomDrawable);

        // Sizes are read for every side, so a drawable set later by a setter gets them too.
        leftWidth = array.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, dip2px(context, 20));
        leftHeight = array.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, dip2px(context, 20));
        rightWidth = array.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, dip2px(context, 20));
        rightHeight = array.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, dip2px(context, 20));
        topWidth = array.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, dip2px(context, 20));
        topHeight = array.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, dip2px(context, 20));
        bottomWidth = array.getDimensionPixelOffset(R.styleable.TextDrawable_bottomDrawableWidth, dip2px(context, 20));
        bottomHeight = array.getDimensionPixelOffset(R.styleable.TextDrawable_bottomDrawableHeight, dip2px(context, 20));
        // Recycling hands the TypedArray back to the system, so every read must come before this
        // call.
        array.recycle();
        drawNew();
    }


    /**
     * setCompoundDrawables draws each drawable within its own bounds, so the bounds must be set
     * first. A null side is simply left empty. Argument order is left, top, right, bottom.
     */
    private void drawNew() {
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, leftWidth, leftHeight);
        }

        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, rightWidth, rightHeight);
        }

        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, topWidth, topHeight);
        }

        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, bottomWidth, bottomHeight);
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 1.5, 15 dp gives 22.5 + 0.5
     * = 23.0, so 23. At density 2.0, 20 dp gives 40.5, truncated to 40.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Both overrides only delegate to the superclass. The side icons are drawn by the parent's
     * compound drawable support, not here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        drawNew();
    }

    public Drawable getDrawableLeft() {
        return this.drawableLeft;
    }

    /**
     * The resource-id variants load the drawable through the context saved in the constructor,
     * then size it like the other setters.
     */
    public void setDrawableLeft(int drawableLeft) {
        this.drawableLeft = mContext.getResources().getDrawable(drawableLeft);
        drawNew();
    }


    public void setDrawableRight(Drawable rightDrawable) {
        this.drawableRight = rightDrawable;
        drawNew();
    }

    public void setDrawablBottom(Drawable rightDrawable) {
        this.drawableBottom = rightDrawable;
        drawNew();
    }

    public void setDrawableRight(int rightDrawable) {
        this.drawableRight = mContext.getResources().getDrawable(rightDrawable);
        drawNew();
    }

    public void setDrawablBottom(int rightDrawable) {
        this.drawableBottom = mContext.getResources().getDrawable(rightDrawable);
        drawNew();
    }

    /**
     * Despite its general name, this sets the top drawable and is the Drawable counterpart of
     * setDrawableTop(int).
     */
    public void setDrawable(Drawable topDrawable) {
        this.drawableTop = topDrawable;
        drawNew();
    }

    public void setDrawableTop(int topDrawable) {
        this.drawableTop = mContext.getResources().getDrawable(topDrawable);
        drawNew();
    }
}
