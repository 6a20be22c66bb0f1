/*
 * Paints a rounded rectangle behind a ConstraintLayout's children, either filled or as an outline,
 * in strokeColor. Border width, corner radius, color and fill mode come from the RoundLinerLayout
 * attributes. They default to 2dp, 2dp, transparent and filled, so nothing shows until a color is
 * given. The shape is drawn in onDraw on every frame, and setStrokeColor changes the color and
 * triggers a redraw.
 */
package org.cyridor.hello.view.customview;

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
  public static final boolean DETAULT_CONTENT_FULL = true;
  public static final float DEFAULT_LR_PADDING = 0;
  public static final float DEFAULT_TB_PADDING = 0;
  public static final float DEFAULT_STROKE_WIDTH = 2f;
  public static final float DEFAULT_CORNER_RADIUS = 2f;

  private Paint mPaint = new Paint();
  //边框宽度
  private int strokeWidth;
  private int strokeColor;
  private int cornerRadius;
  private boolean mContentFull;
  private RectF mRectF;


  public RoundConstraintLayout(Context context) {
    this(context, null);
  }

  public RoundConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // View groups skip onDraw by default, and the rounded rectangle is painted there.
    setWillNotDraw(false);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Converts dp to pixels and truncates, so 2dp at a density of 1.5 gives 3 px; XML values then
    // override these defaults.
    strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm);
    cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, dm);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundLinerLayout);

    strokeWidth = attributes.getDimensionPixelSize(R.styleable.RoundLinerLayout_round_l_borderWidth, strokeWidth);
    cornerRadius = attributes.getDimensionPixelSize(R.styleable.RoundLinerLayout_round_l_cornerRadius, cornerRadius);
    strokeColor = attributes.getColor(R.styleable.RoundLinerLayout_round_l_strokeColor, Color.TRANSPARENT);
    mContentFull = attributes.getBoolean(R.styleable.RoundLinerLayout_round_l_contentFull, DETAULT_CONTENT_FULL);

    attributes.recycle();

    mRectF = new RectF();
    // Any side with zero padding gets the default, which converts to 0 px, so in effect every side
    // keeps its XML padding.
    int left = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingLeft();
    int right = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, dm) : getPaddingRight();
    int top = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingTop();
    int bottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TB_PADDING, dm) : getPaddingBottom();

    setPadding(left, top, right, bottom);
  }


  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mContentFull) {
      // In fill mode the stroke width is never set here, so the paint keeps its default;
      // mContentFull cannot change after construction.
      mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    } else {
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setStrokeWidth(strokeWidth);
    }

    mPaint.setAntiAlias(true);
    mPaint.setColor(strokeColor);

    // The left and top edges are inset by half the stroke, while the right and bottom lose a full
    // stroke: with a width of 100 and a stroke of 6, the rect runs from 3 to 94.
    mRectF.left = mRectF.top = (strokeWidth * 0.5f);
    mRectF.right = getMeasuredWidth() - strokeWidth;
    mRectF.bottom = getMeasuredHeight() - strokeWidth;

    canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
    // Children are drawn later in dispatchDraw, so the shape always sits underneath them.
    super.onDraw(canvas);
  }

  public void setStrokeColor(int color) {
    this.strokeColor = color;

    invalidate();
  }
}
