/*
 * Reads a drawable, width and height for each side from the TextDrawable attributes, with 20 dp as
 * the fallback size, then gives each drawable those bounds and sets them as compound drawables.
 * setDrawableLeft and setDrawableTop replace one side's drawable but keep the size read at
 * construction.
 */
package org.cyridor.hello.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import org.cyridor.hello.R;

/**
 * A text with a drawable on any of its four sides, each at its own size (TextDrawable attributes,
 * 20 dp by default), like RadioButtonDrawable does for a radio button.
 */
public class TextDrawable extends AppCompatTextView {

    /**
     * Side indexes into drawables, widths, heights and the ATTRS rows, in the order
     * setCompoundDrawables takes its arguments.
     */
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;
    /**
     * Each row holds a side's drawable, width and height attribute indexes, in that order.
     */
    private static final int[][] ATTRS = {
            {R.styleable.TextDrawable_leftDrawable, R.styleable.TextDrawable_leftDrawableWidth, R.styleable.TextDrawable_leftDrawableHeight},
            {R.styleable.TextDrawable_topDrawable, R.styleable.TextDrawable_topDrawableWidth, R.styleable.TextDrawable_topDrawableHeight},
            {R.styleable.TextDrawable_rightDrawable, R.styleable.TextDrawable_rightDrawableWidth, R.styleable.TextDrawable_rightDrawableHeight},
            {R.styleable.TextDrawable_bottomDrawable, R.styleable.TextDrawable_bottomDrawableWidth, R.styleable.TextDrawable_bottomDrawableHeight},
    };

    private final Drawable[] drawables = new Drawable[4];
    private final int[] widths = new int[4];
    private final int[] heights = new int[4];

    public TextDrawable(Context context) {
        this(context, null);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 20 dp in pixels, rounded to nearest. At density 2.75 that is 55.5, which becomes 55.
        int standard = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        for (int side = LEFT; side <= BOTTOM; side++) {
            drawables[side] = array.getDrawable(ATTRS[side][0]);
            // getDimensionPixelOffset truncates the attribute to whole pixels. A missing attribute
            // takes the 20 dp default.
            widths[side] = array.getDimensionPixelOffset(ATTRS[side][1], standard);
            heights[side] = array.getDimensionPixelOffset(ATTRS[side][2], standard);
        }
        array.recycle();
        drawNew();
    }

    private void drawNew() {
        for (int side = LEFT; side <= BOTTOM; side++) {
            if (drawables[side] != null) {
                // setCompoundDrawables draws with each drawable's bounds, not its intrinsic size,
                // so bounds must be set first.
                drawables[side].setBounds(0, 0, widths[side], heights[side]);
            }
        }
        setCompoundDrawables(drawables[LEFT], drawables[TOP], drawables[RIGHT], drawables[BOTTOM]);
    }

    private void set(int side, int resId) {
        // A resource id of 0 clears that side. A new drawable takes the width and height read from
        // the attributes.
        drawables[side] = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        drawNew();
    }

    public void setDrawableLeft(int resId) {
        set(LEFT, resId);
    }

    public void setDrawableTop(int resId) {
        set(TOP, resId);
    }
}
