/*
 * Draws a thin grid of lines behind its children once setInf gives the spacing and area; clearLine
 * hides it again. Both request a redraw with postInvalidate, and onDraw checks initOver to decide
 * whether to draw.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义网格背景
 */

public class GridRelativeLayoutBackGround extends RelativeLayout {
  public GridRelativeLayoutBackGround(Context context) {
    super(context);
    this.setWillNotDraw(false);
  }

  public GridRelativeLayoutBackGround(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setWillNotDraw(false);
  }

  public GridRelativeLayoutBackGround(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setWillNotDraw(false);
  }

  private int verGrid = 100;
  private int horGrid = 100;
  private int screenW;
  private int screenH;
  private Canvas myCanvas;
  private boolean initOver = false;

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    myCanvas = canvas;
    Paint paint = new Paint();
    paint.setColor(Color.rgb(0x20, 0x2d, 0x36));
    paint.setStrokeWidth(0.1f);


    // One more line is drawn than the number of whole gaps that fit: with screenH 1000 and verGrid
    // 100, 11 horizontal lines are drawn, at y = -1, 99, up to 999.
    int horNum = screenH / verGrid + 1;
    int verNum = screenW / horGrid + 1;

    if (initOver) {

      for (int i = 0; i < horNum; i++) {
        canvas.drawLine(0, verGrid * i - 1, screenW, verGrid * i - 1, paint);
      }
      for (int i = 0; i < verNum; i++) {
        canvas.drawLine(horGrid * i - 1, 0, horGrid * i - 1, screenH, paint);
      }

    }
  }

  /**
   * vergrid is the gap between horizontal lines and horgrid the gap between vertical ones; both
   * must be nonzero because onDraw divides by them.
   */
  public void setInf(int vergrid, int horgrid, int screenW, int screenH) {
    this.verGrid = vergrid;
    this.horGrid = horgrid;
    this.screenW = screenW;
    this.screenH = screenH;
    this.initOver = true;
    this.postInvalidate();
  }

  public void clearLine() {
    this.initOver = false;
    this.postInvalidate();
  }

}
