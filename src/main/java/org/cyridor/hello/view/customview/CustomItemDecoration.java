/*
 * Draws dividers between RecyclerView items and reserves room for them. It uses a default
 * GradientDrawable, plus an optional second drawable with its own insets for the positions listed
 * through setOptionalDrawablePosition. Each drawable's intrinsic size is captured when it is set
 * and re-applied with setSize before every offset calculation and vertical draw, so the reserved
 * space and the drawn bounds share one thickness. getItemOffsets adds that thickness below each
 * item in vertical mode or to its right in horizontal mode, and onDraw paints into that space.
 * Nothing is drawn or reserved until a default drawable exists.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.cyridor.hello.R;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItem";

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Default divider; it stays null after the orientation-only constructor until setDrawable is
     * called.
     */
    private GradientDrawable mDivider;

    /**
     * Used instead of mDivider for positions in mList, and ignored unless both are set.
     */
    private GradientDrawable mOptionalDivider;

    private int mOrientation;

    /**
     * Reused for each child's decorated bounds so drawing does not allocate.
     */
    private final Rect mBounds = new Rect();

    private int mLeftOffset = 0;

    private int mRightOffset = 0;

    private int mOptionalLeftOffset = 0;

    private int mOptionalRightOffset = 0;

    /**
     * Intrinsic size of mDivider captured when it was set, and re-applied before each use.
     */
    private int previousHeight;

    private int previousWidth;

    private int optionalPreviousHeight;

    private int optionalPreviousWidth;

    /**
     * Adapter positions that take the optional divider, checked with contains for each item.
     */
    private List<Integer> mList;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public CustomItemDecoration(int orientation) {
        // Leaves mDivider null, so onDraw draws nothing and getItemOffsets reserves nothing until
        // setDrawable supplies a drawable.
        this.setOrientation(orientation);
    }

    public CustomItemDecoration(Context context, int orientation) {
        // Loads the divider and forces it to one pixel tall with no fixed width, so previousHeight
        // is 1 and vertical dividers are one pixel thick.
        mDivider = (GradientDrawable) context.getResources().getDrawable(R.drawable.item_decorator_line);
        mDivider.setSize(0, 1);
        previousWidth = mDivider.getIntrinsicWidth();
        previousHeight = mDivider.getIntrinsicHeight();

        this.setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayout constants is rejected.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    /**
     * Sets the {@link GradientDrawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(GradientDrawable drawable) {
        // The drawable must not be null, because its size is read at once.
        this.mDivider = drawable;
        previousWidth = mDivider.getIntrinsicWidth();
        previousHeight = mDivider.getIntrinsicHeight();
    }

    public void setOptionalDrawable(GradientDrawable drawable) {
        this.mOptionalDivider = drawable;
        optionalPreviousWidth = mOptionalDivider.getIntrinsicWidth();
        optionalPreviousHeight = mOptionalDivider.getIntrinsicHeight();
    }

    public void setOptionalDrawablePosition(List<Integer> list) {
        this.mList = list;
    }

    public void setColor(String hexColor) {
        // Needs a default drawable already set; Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse.
        mDivider.setColor(Color.parseColor(hexColor));
    }

    /**
     * @param leftOffset Left offset, used when the orientation is vertical
     */
    public void setLeftOffset(int leftOffset) {
        this.mLeftOffset = leftOffset;
    }

    /**
     * @param rightOffset Right offset, used when the orientation is vertical
     */
    public void setRightOffset(int rightOffset) {
        this.mRightOffset = rightOffset;
    }

    /**
     * Left inset for the optional divider, applied in vertical mode like setLeftOffset.
     */
    public void setOptionalLeftOffset(int leftOffset) {
        this.mOptionalLeftOffset = leftOffset;
    }

    /**
     * @param rightOffset Right offset, used when the orientation is vertical
     */
    public void setOptionalRightOffset(int rightOffset) {
        this.mOptionalRightOffset = rightOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager or no default drawable, nothing is drawn.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left; //the left bound of the default divider
        final int right; //the right bound of the default divider
        final int top; //top padding of all items
        final int bottom; //the bottom bound of all items
        canvas.save();
        mDivider.setSize(previousWidth, previousHeight);
        if (mOptionalDivider != null) {
            mOptionalDivider.setSize(optionalPreviousWidth, optionalPreviousHeight);
        }
        top = parent.getPaddingTop();
        bottom = parent.getHeight() - parent.getPaddingBottom();

        int leftPosition, rightPosition, leftPosition2, rightPosition2;

        // Example: with width 400, padding 16 on each side, mLeftOffset 20 and mRightOffset 0, the
        // default divider runs from x 36 to 384; without clipToPadding the padding is ignored and
        // it runs from 20 to 400.
        if (parent.getClipToPadding()) {
            leftPosition = left = parent.getPaddingLeft() + mLeftOffset;
            leftPosition2 = parent.getPaddingLeft() + mOptionalLeftOffset;
            rightPosition = right = parent.getWidth() - parent.getPaddingRight() - mRightOffset;
            rightPosition2 = parent.getWidth() - parent.getPaddingRight() - mOptionalRightOffset;
        } else {
            leftPosition = left = 0 + mLeftOffset;
            rightPosition = right = parent.getWidth() - mRightOffset;

            leftPosition2 = 0 + mOptionalLeftOffset;
            rightPosition2 = parent.getWidth() - mOptionalRightOffset;
        }

        // Only attached children are visited, so only laid-out rows get dividers.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            //no divider after the last item
            if (position == parent.getLayoutManager().getItemCount() - 1) {
                continue;
            }
            canvas.save();
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation makes the divider follow an item while it animates; a
            // decorated bottom of 120 with no translation and height 1 gives bounds from y 119 to
            // 120, inside the space reserved by getItemOffsets.
            final int offset = mBounds.bottom + Math.round(child.getTranslationY());
            // Each child gets its own save, clip and restore, so the clip for one drawable's inset
            // range does not carry over to the next child.
            if (mList != null && mOptionalDivider != null && mList.contains(position)) {
                if (parent.getClipToPadding()) {
                    canvas.clipRect(leftPosition2, top, rightPosition2, bottom);
                }
                mOptionalDivider.setBounds(leftPosition2, offset - optionalPreviousHeight, rightPosition2, offset);
                mOptionalDivider.draw(canvas);
            } else {
                if (parent.getClipToPadding()) {
                    canvas.clipRect(leftPosition, top, rightPosition, bottom);
                }
                mDivider.setBounds(left, offset - previousHeight, right, offset);
                mDivider.draw(canvas);
            }
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Uses only the default drawable, ignores mList and draws after every attached child, the last
     * included, spanning the full height inside any padding.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager == null) {
            canvas.restore();
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            layoutManager.getDecoratedBoundsWithMargins(child, mBounds);
            // Example: a decorated right edge of 300, no translation and an intrinsic width of 2
            // give bounds from x 298 to 300.
            final int offset = mBounds.right + Math.round(child.getTranslationX());
            final int left = offset - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, offset, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The captured sizes are re-applied so the intrinsic size read below matches what onDraw
        // uses.
        mDivider.setSize(previousWidth, previousHeight);
        if (mOptionalDivider != null) {
            mOptionalDivider.setSize(optionalPreviousWidth, optionalPreviousHeight);
        }
        // Listed positions reserve the optional drawable's thickness and the rest reserve the
        // default one; space is reserved for every item, the last included.
        int position = parent.getChildLayoutPosition(view);
        if (mOrientation == VERTICAL) {
            if (mList != null && mOptionalDivider != null && mList.contains(position)) {
                outRect.set(0, 0, 0, optionalPreviousHeight);
            } else {
                outRect.set(0, 0, 0, previousHeight);
            }
        } else {
            if (mList != null && mOptionalDivider != null && mList.contains(position)) {
                outRect.set(0, 0, mOptionalDivider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }
}
