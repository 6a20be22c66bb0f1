/*
 * Shows a circular progress spinner in place of an image whenever no real drawable is set, and
 * runs it only while the view is attached to a window. The constructor reads stroke width and
 * alpha from XML, builds the spinner and installs it. After that, setImageDrawable switches
 * between the spinner (on null) and a caller's drawable, and records which one is showing in
 * isProgress. startLoad animates the spinner only when the view is attached, not already started
 * and still showing the spinner. stopLoad, which also runs on detach, halts it.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import org.cyridor.hello.R;

public class ProgressImageView extends androidx.appcompat.widget.AppCompatImageView {
  private static final float DEFAULT_STROKE_WIDTH = 1.0F;
  private static final int DEFAULT_ALPHA = 255;

  private CircularProgressDrawable load;

  private float mStrokeWidth = DEFAULT_STROKE_WIDTH;
  private int mAlpha = DEFAULT_ALPHA;
  private boolean attached;
  private boolean isProgress = true;
  private boolean started = false;

  public ProgressImageView(Context context) {
    this(context, null);
  }

  public ProgressImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressImageView, defStyleAttr, 0);

    mStrokeWidth = attributes.getFloat(R.styleable.ProgressImageView_piv_stroke_width, DEFAULT_STROKE_WIDTH);
    mAlpha = attributes.getInt(R.styleable.ProgressImageView_piv_alpha, DEFAULT_ALPHA);
    attributes.recycle();

    initLoad(context);
  }

  private void initLoad(Context context) {
    load = new CircularProgressDrawable(context);
    load.setStrokeWidth(mStrokeWidth);
    load.setStyle(CircularProgressDrawable.DEFAULT);
    load.setAlpha(mAlpha);
    // Calls the superclass directly because the override would see a non-null drawable and set
    // isProgress to false, which would stop startLoad from ever running.
    super.setImageDrawable(load);
  }

  public void startLoad() {
    // All three guards must hold, so calling this before attachment or after a real image is set
    // does nothing and must be repeated later.
    if (attached && !started && isProgress) {
      load.start();
      started = true;
    }
  }

  public void stopLoad() {
    // Stops the spinner even if a real drawable has replaced it since startLoad, and clears
    // started.
    if (started) {
      clearAnimation();
      load.stop();
      started = false;
    }
  }

  @Override public void setImageDrawable(Drawable drawable) {
    if (drawable == null) {
      isProgress = true;
      // A null image puts the spinner back but does not restart it; a later startLoad call is
      // needed.
      drawable = load;
    } else {
      isProgress = false;
    }
    super.setImageDrawable(drawable);
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    // attached is cleared first, so no startLoad can restart the spinner while the view is off
    // screen.
    stopLoad();
  }
}
