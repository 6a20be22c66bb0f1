/*
 * Draws a grid of evenly spaced horizontal and vertical lines behind its children. Line counts,
 * colour and stroke width come from XML attributes, defaulting to 7 lines each way, the grid_line
 * colour and 10px. onDraw lays the lines out from the measured size on every pass.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.util.ViewHelper;

/**
 * <p>自定义layout背景，网格形式。
 *
 */

public class GridCustomBackgroundLayout extends RelativeLayout {

  // 横线和纵线的数目
  private static final int DEFAULT_NUM = 7;
  private static final float DEFAULT_STROKE_WIDTH = 10;

  private int mHorizontalLineNum = DEFAULT_NUM;
  private int mVerticalLineNum = DEFAULT_NUM;
  private int mColor;
  private Context mContext;
  private Paint mPaint;
  private float mStrokeWidth;
  private Rect rect;

  public GridCustomBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs , defStyleAttr);
    mColor = getResources().getColor(R.color.grid_line);
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    mStrokeWidth = DEFAULT_STROKE_WIDTH;
    rect = new Rect();

    mContext = context;
    // Each attribute missing from XML keeps its default, so a view built in code gets a 7 by 7
    // grid.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs , R.styleable.GridBackgroundLayout , 0 , 0);
    try {
      mHorizontalLineNum = a.getInteger(R.styleable.GridBackgroundLayout_horizontalLineNum, DEFAULT_NUM);
      mVerticalLineNum = a.getInteger(R.styleable.GridBackgroundLayout_verticalLineNum, DEFAULT_NUM);
      mColor = a.getColor(R.styleable.GridBackgroundLayout_gridLineColor, getResources().getColor(R.color.grid_line));
      // getDimension returns pixels, and the default of 10 is used as pixels with no conversion.
      mStrokeWidth = a.getDimension(R.styleable.GridBackgroundLayout_strokeWidth, DEFAULT_STROKE_WIDTH);
    } finally {
      a.recycle();
    }

    initBitmap();
    // A view group skips onDraw unless told it draws; the grid is drawn there.
    setWillNotDraw(false);
  }

  public GridCustomBackgroundLayout(Context context) {
    this(context, null);
  }

  public GridCustomBackgroundLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initBitmap() {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    int inSampleSize = Math.min(options.outHeight / ViewHelper.dp2px(mContext, 20), options.outWidth / ViewHelper.dp2px(mContext, 20));
    options.inSampleSize = inSampleSize == 0 ? 1 : inSampleSize;
    options.inJustDecodeBounds = false;
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();

    // n lines split the side into n + 1 gaps using integer division. Width 800 and 7 lines give a
    // step of 100 with lines at x = 100 to 700; any remainder is left past the last line.
    final int verticalStep = width / (mVerticalLineNum + 1);
    final int horizontalStep = height / (mHorizontalLineNum + 1);

    mPaint.reset();
    mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mPaint.setColor(mColor);
    mPaint.setStrokeWidth(mStrokeWidth);

    // The loops start at 1, so no line falls on the top or left edge, and a count of 0 draws
    // nothing.
    for (int i = 1; i <= mHorizontalLineNum; i++) {
      float y = horizontalStep * i;
      canvas.drawLine(0 , y , width , y , mPaint);
    }

    for (int i = 1; i <= mVerticalLineNum; i++) {
      float x = verticalStep * i;
      canvas.drawLine(x, 0 , x , height , mPaint);
    }

    mPaint.reset();
    super.onDraw(canvas);
  }

}
