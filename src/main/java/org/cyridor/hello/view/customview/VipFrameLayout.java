/*
 * A FrameLayout that, when marked VIP, shows a frame drawable and insets its first child by
 * fractions of its own width so the child sits inside the frame. setVip swaps the background and
 * asks for a new layout. onLayout positions only child 0 and ignores padding and any other
 * children.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.cyridor.hello.R;

public class VipFrameLayout extends FrameLayout {
  private boolean isVip=false;

  public VipFrameLayout(Context context) {
    super(context);
  }

  public VipFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setVip(boolean isVip){
    this.isVip=isVip;
    // A resource id of 0 clears the background.
    this.setBackgroundResource(this.isVip?R.drawable.vip_frame:0);
    this.requestLayout();
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int height=bottom-top;
    int width=right-left;
    // All four insets scale with width, even top and bottom: a width of 100 gives right 22, top
    // 29, left 22 and bottom 21.
    int rightOffset=this.isVip?(int)(width*0.2259887F):0;
    int topOffset=this.isVip?(int)(width*0.2937853F):0;
    int leftOffset=this.isVip?(int)(width*0.2275449F):0;
    int bottomOffset=this.isVip?(int)(width*0.21468927F):0;
    if(getChildCount()==0){
      return;
    }
    // Child positions are relative to this view, so they are measured from 0 and not from left or
    // top.
    getChildAt(0).layout(leftOffset,topOffset,width-rightOffset , height-bottomOffset);
  }
}
