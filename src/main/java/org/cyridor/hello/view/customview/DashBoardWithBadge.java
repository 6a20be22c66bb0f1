/*
 * Draws a board behind its children: a border whose sides show only their outer thirds, a filled
 * inside, and an optional badge image centred on the top edge. The constructor reads the colours,
 * stroke width, badge and badge shape from XML attributes once; onDraw uses them on each pass, and
 * setPadding keeps children inside the border.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

/**
 * 自定义虚线矩形
 */

public class DashBoardWithBadge extends RelativeLayout {

  private static final int DEFAULT_COLOR = Color.BLUE;
  private static final int DEFAULT_FILL_COLOR = Color.CYAN;
  private static final float DEFAULT_STROKE_WIDTH = 4;

  private int mColor;
  private int mFillColor;
  private float mStrokeWidth;
  private final Bitmap mBitmap;
  private boolean mIsRectangle;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private final RectF rect = new RectF();
  private final Path path = new Path();

  public DashBoardWithBadge(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs , R.styleable.DashBoardWithBadge, 0,0);
    try {
      mColor = ta.getColor(R.styleable.DashBoardWithBadge_boardColor, DEFAULT_COLOR);
      mFillColor = ta.getColor(R.styleable.DashBoardWithBadge_fillColor ,DEFAULT_FILL_COLOR);
      // Without the attribute the stroke is 4dp turned into pixels and truncated, e.g. 8px at a
      // density of 2.
      mStrokeWidth = ta.getDimensionPixelSize(R.styleable.DashBoardWithBadge_stroke ,
              (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH,
                      getResources().getDisplayMetrics()));

      // An id of 0 means the badge attribute is absent; onDraw treats a null bitmap as no badge.
      int id = ta.getResourceId(R.styleable.DashBoardWithBadge_badge, 0);
      mBitmap = BitmapFactory.decodeResource(getResources(), id);
      mIsRectangle = ta.getBoolean(R.styleable.DashBoardWithBadge_isRectangle, false);
    } finally {
      ta.recycle();
    }
    // A view group skips onDraw unless told it draws; the board is drawn there.
    setWillNotDraw(false);
  }

  public DashBoardWithBadge(Context context) {
    this(context, null);
  }

  public DashBoardWithBadge(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    canvas.save();

    final int width = getMeasuredWidth();
    int height = getMeasuredHeight();

    int size = 0;
    int textHeight = 0;
    // The badge side is a sixth of the width, and the board moves down by half of that: a
    // 600px-wide view gets size 100 and a board starting at y = 50.
    if (mBitmap != null) {
      size = width / 6;
      textHeight = size / 2;
      canvas.translate(0, textHeight);
      height = height - textHeight;
    }

    canvas.save();

    mPaint.reset();
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(mColor);
    mPaint.setStrokeWidth(mStrokeWidth);
    path.reset();

    // draw top
    canvas.translate(0 ,(float)mStrokeWidth / 2);
    // After reset the path starts at the origin, so each side is drawn as its first and last third
    // with the middle third left open. The half-stroke shift above keeps the line inside the view.
    path.lineTo(width / 3, 0);
    path.moveTo(width * 2 / 3, 0);
    path.lineTo(width, 0);
    canvas.drawPath(path, mPaint);
    // This moves from y = stroke/2 to height - stroke/2, so the same path draws the bottom side.
    canvas.translate(0, height - mStrokeWidth);
    canvas.drawPath(path, mPaint);

    path.reset();
    // draw left
    canvas.translate((float)mStrokeWidth / 2, -(height - mStrokeWidth / 2));
    // The translate above set y back to 0 and x to stroke/2, so this vertical path draws the left
    // side, and after the shift by width - stroke it draws the right side.
    path.lineTo(0, height / 3);
    path.moveTo(0, height * 2 / 3);
    path.lineTo(0, height);
    canvas.drawPath(path, mPaint);
    canvas.translate(width - mStrokeWidth, 0);
    canvas.drawPath(path, mPaint);
    path.reset();

    canvas.restore();

    // fill
    mPaint.reset();
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(mFillColor);
    // The fill is inset by a full stroke width so it stays inside the border lines.
    canvas.drawRect(mStrokeWidth, mStrokeWidth, width - mStrokeWidth, height - mStrokeWidth, mPaint);

    mPaint.reset();

    // draw image when exists
    if (mBitmap != null) {
      // The badge centre sits on the top border at mid-width. A plain badge spans size by size and
      // a rectangle badge spans 4/3 of size, so for size 100 the half-sides are 50 and 66.
      canvas.translate(width/2, 0);
      int k = size / 2;
      if (mIsRectangle) {
        int d= size * 2 / 3;
        rect.set(-d, -d, d, d);
      } else {
        rect.set(-k, -k, k, k);
      }
      canvas.drawBitmap(mBitmap, null, rect, mPaint);
    }

    canvas.restore();

    mPaint.reset();
    super.onDraw(canvas);
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    // The arguments are ignored: every side gets twice the stroke width, e.g. 16px for an 8px
    // stroke.
    super.setPadding((int)(2 * mStrokeWidth), (int)(2 * mStrokeWidth), (int)(2 * mStrokeWidth), (int)(2 * mStrokeWidth));
  }
}
