/*
 * Builds a vertical, wrap-content marker view that stacks three centered children: an SOS detail
 * card, a round avatar with a border, and a small pointer image. setupView creates them once, at
 * construction. It also fixes pixel sizes that callers read through the getters, such as how far
 * the card extends past the avatar on each side. setText fills the card with a fixed description,
 * the current user's image URL, a name and a distance, and attaches a listener whose callbacks do
 * nothing. The Bitmap form of setImageRes updates both the avatar and the card's icon, while the
 * resource-id form updates only the avatar.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyridor.library.yun.MtUserInfo;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.SosDetailView;

public class SosLayoutForMap extends LinearLayout {
  private CircleImageView imageView;
  private SosDetailView sos;
  private ImageView imageViewPoint;
  /**
   * Sizes in dp, converted with dp2px where they are used.
   */
  private static final int TEXT_VIEW_WIDTH = 130;
  private static final int TEXT_VIEW_HEIGHT = 25;
  private int IMAGE_VIEW_WIDTH = 32;
  private int exceededWidth;
  private int imageWidth;
  private int textHeight;

  public SosLayoutForMap(Context context) {
    this(context, null);
  }

  public SosLayoutForMap(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SosLayoutForMap(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupView(context);
  }

  final void setupView(Context context) {
    setBackgroundColor(Color.TRANSPARENT);
    setOrientation(LinearLayout.VERTICAL);
    // The view sets its own layout params here, so a parent that adds it keeps these unless it
    // passes others.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


    sos = new SosDetailView(context);
    int sosWidth = context.getResources().getDimensionPixelSize(R.dimen.sos_detail_layout_width);
    int sosHeight = context.getResources().getDimensionPixelSize(R.dimen.sos_detail_layout_height);
    LinearLayout.LayoutParams sosDetailViewParams = new LayoutParams(sosWidth, sosHeight);
    addView(sos, sosDetailViewParams);

    imageView = new CircleImageView(context);
    imageView.setVisibility(VISIBLE);
    imageView.setBorderWidth(4);
    imageView.setBorderColor(Color.parseColor("#FF757591"));
    LinearLayout.LayoutParams layoutParams = new LayoutParams(dp2px(IMAGE_VIEW_WIDTH), dp2px(IMAGE_VIEW_WIDTH));
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    addView(imageView, layoutParams);
    imageViewPoint = new CircleImageView(context);
    LinearLayout.LayoutParams imageViewPointLayoutParams = new LayoutParams(dp2px(15), dp2px(10));
    imageViewPointLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    imageViewPoint.setImageResource(R.drawable.point_jiantou);
    addView(imageViewPoint, imageViewPointLayoutParams);

    // Half the amount by which a 130dp text width exceeds the 32dp image: integer division gives
    // 49dp, or 98 px at a density of 2.
    exceededWidth = dp2px((TEXT_VIEW_WIDTH - IMAGE_VIEW_WIDTH) / 2);
    imageWidth = dp2px(IMAGE_VIEW_WIDTH);
    textHeight = dp2px(TEXT_VIEW_HEIGHT);

  }

  public void setText(String name,String distance) {
    // The distance is shown with a fixed prefix, and the icon first comes from the signed-in
    // user's image URL until setImageRes(Bitmap) replaces it.
    sos.setDescription("有卡友需要你的帮助").setIcon(MtUserInfo.getInstance().getImageUrl()).setName(name).setDistance("相距：" + distance).setListener(new SosDetailView.ButtonClickListener() {
      @Override
      public void onClickClose() {

      }

      @Override
      public void onClickHelp() {

      }
    });
  }

  public void setImageBorderColor(int colorId) {
    // Each call resets the border width to 3, replacing the 4 set during setup.
    imageView.setBorderWidth(3);
    imageView.setBorderColor(colorId);

  }

  public void setImageRes(final Bitmap imageResourceId) {
    imageView.setImageBitmap(imageResourceId);
    sos.setIcon(imageResourceId);
  }

  public void setImageRes(final int imageResourceId) {

    imageView.setImageResource(imageResourceId);
  }

  public int getExceededWidth() {
    return exceededWidth;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public int getTextHeight() {
    return textHeight;
  }

  /**
   * The cast truncates, so 15dp at a density of 1.5 gives 22 px.
   */
  private int dp2px(int value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }
}
