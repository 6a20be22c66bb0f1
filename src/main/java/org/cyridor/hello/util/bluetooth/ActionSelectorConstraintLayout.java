/*
 * Draws connector lines over a ConstraintLayout's children, linking each labelled child view to a
 * point on the image view R.id.iv_bl. onDrawForeground looks the children up by id on every draw.
 * For each label it computes a source point on the label's edge and a destination point on the
 * image, as fractions of the image's measured size. It passes both points through the shared
 * mPointSrc and mPointDst fields to drawLine or drawPolyline, which stroke them with one shared
 * Paint. Because the points are fields reused for every connector, each set-then-draw pair must
 * stay together and in that order.
 */
package org.cyridor.hello.util.bluetooth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.cyridor.hello.R;

public class ActionSelectorConstraintLayout extends ConstraintLayout {

    /**
     * Configured once in the instance initializer with a 5 px stroke, outline style and a fixed
     * color, then reused for every connector.
     */
    private final Paint mPaint;
    /**
     * Reused across draws and reset before each connector, so segments from an earlier connector
     * are not stroked again.
     */
    private final Path mPath = new Path();
    /**
     * Source and destination points shared with the draw helpers and overwritten before each
     * connector.
     */
    private final Point mPointSrc = new Point();
    private final Point mPointDst = new Point();

    {
        // The instance initializer runs before every constructor body, so all four constructors
        // get the configured paint.
        mPaint = new Paint();
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#FFFF7B00"));
    }

    public ActionSelectorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ActionSelectorConstraintLayout(Context context) {
        // The shorter constructors chain down to the four-argument form, filling in null attrs and
        // zero style defaults.
        this(context, null);
    }

    public ActionSelectorConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionSelectorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The super call comes first so the lines are painted above the children. Every findViewById
     * result is used without a null check, so the layout must contain all of the listed ids.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        View ivBanner = findViewById(R.id.iv_bl);
        // Destination offsets are fractions of these measured sizes; for example, with a height of
        // 200 the side buttons meet the image at top + 0.4 * 200 = top + 80.
        int imgHeight = ivBanner.getMeasuredHeight();
        int imgWidth = ivBanner.getMeasuredWidth();

        View tvActionSwitcher = findViewById(R.id.tv_bl_action_switcher);
        // The source is the horizontal centre of the label's bottom edge. Reusing the same x at
        // the destination gives a straight vertical drop to the image top.
        mPointSrc.set((tvActionSwitcher.getLeft() + tvActionSwitcher.getRight()) / 2, tvActionSwitcher.getBottom());
        mPointDst.set(mPointSrc.x, ivBanner.getTop());
        drawLine(canvas);

        View tvActionButtonLeft = findViewById(R.id.tv_bl_action_button_left);
        mPointSrc.set((tvActionButtonLeft.getLeft() + tvActionButtonLeft.getRight()) / 2, tvActionButtonLeft.getBottom());
        // With verticalFirst true, the line drops from the label to the destination's y, then runs
        // horizontally to the image's left edge.
        mPointDst.set(ivBanner.getLeft(), (int)(ivBanner.getTop() + 0.4 * imgHeight));
        drawPolyline(canvas, true);

        View tvActionButtonRight = findViewById(R.id.tv_bl_action_button_right);
        mPointSrc.set((tvActionButtonRight.getLeft() + tvActionButtonRight.getRight()) / 2, tvActionButtonRight.getBottom());
        mPointDst.set(ivBanner.getRight(), (int)(ivBanner.getTop() + 0.4 * imgHeight));
        drawPolyline(canvas, true);

        View tvActionTipChangeChannel = findViewById(R.id.tv_bl_action_tip_change_channel);
        mPointSrc.set((tvActionTipChangeChannel.getLeft() + tvActionTipChangeChannel.getRight()) / 2, tvActionTipChangeChannel.getBottom());
        // The (int) casts truncate; for example, a width of 300 puts the point at right - 54.
        mPointDst.set((int)(ivBanner.getRight() - 0.18 * imgWidth), (int)(ivBanner.getTop() + 0.7 * imgHeight));
        drawPolyline(canvas, true);

        View tvActionButtonLike = findViewById(R.id.tv_bl_action_button_like);
        // Labels below the image start from their top edge instead of their bottom edge.
        mPointSrc.set((tvActionButtonLike.getRight() + tvActionButtonLike.getLeft()) / 2, tvActionButtonLike.getTop());
        mPointDst.set((int)(ivBanner.getLeft() + 0.18 * imgWidth), (int)(ivBanner.getTop() + 0.78 * imgHeight));
        drawPolyline(canvas, true);

        View tvActionButtonGift = findViewById(R.id.tv_bl_action_button_gift);
        mPointSrc.set((tvActionButtonGift.getLeft() + tvActionButtonGift.getRight()) / 2, tvActionButtonGift.getTop());
        mPointDst.set((int)(ivBanner.getRight() - 0.18 * imgWidth), (int)(ivBanner.getTop() + 0.78 * imgHeight));
        drawPolyline(canvas, true);

        View tvActionButtonAsterisk = findViewById(R.id.tv_bl_action_button_asterisk);
        // The asterisk and hash labels sit beside the image, so the source is the middle of the
        // edge facing the image, and verticalFirst false draws the horizontal leg first.
        mPointSrc.set(tvActionButtonAsterisk.getRight(), (tvActionButtonAsterisk.getTop() + tvActionButtonAsterisk.getBottom()) / 2);
        mPointDst.set((int)(ivBanner.getLeft() + imgWidth * 0.28), (int)(ivBanner.getBottom() - imgHeight * 0.1));
        drawPolyline(canvas, false);

        View tvActionButtonHash = findViewById(R.id.tv_bl_action_button_hash);
        mPointSrc.set(tvActionButtonHash.getLeft(), (tvActionButtonHash.getTop() + tvActionButtonHash.getBottom()) / 2);
        mPointDst.set((int)(ivBanner.getRight() - imgWidth * 0.28), (int)(ivBanner.getBottom() - imgHeight * 0.1));
        drawPolyline(canvas, false);

        View tvActionButtonOk = findViewById(R.id.tv_bl_action_button_ok);
        mPointSrc.set((tvActionButtonOk.getLeft() + tvActionButtonOk.getRight()) / 2, tvActionButtonOk.getTop());
        // imgHeight / 10 is integer division, so it can differ by one pixel from the 0.1 factor
        // above; with bottom 500 and height 205 this gives 480, while the asterisk point gives
        // (int)479.5 = 479.
        mPointDst.set(mPointSrc.x, ivBanner.getBottom() - imgHeight / 10);
        drawLine(canvas);
    }

    /**
     * Builds an L-shaped two-segment path from mPointSrc to mPointDst. The corner is (src.x,
     * dst.y) when verticalFirst is true, otherwise (dst.x, src.y).
     */
    private void drawPolyline(Canvas canvas, boolean verticalFirst) {
        mPath.reset();
        mPath.moveTo(mPointSrc.x, mPointSrc.y);
        if (verticalFirst)
            mPath.lineTo(mPointSrc.x, mPointDst.y);
        else
            mPath.lineTo(mPointDst.x, mPointSrc.y);
        mPath.lineTo(mPointDst.x, mPointDst.y);
        canvas.drawPath(mPath, mPaint);
    }

    private void drawLine(Canvas canvas) {
        mPath.reset();
        // The straight segment is drawn directly on the canvas, without the path.
        canvas.drawLine(mPointSrc.x, mPointSrc.y, mPointDst.x, mPointDst.y, mPaint);
    }
}
