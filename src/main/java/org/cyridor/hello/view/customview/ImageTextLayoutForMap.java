/*
 * Builds the map-marker form of the image-and-caption layout. It stacks, top to bottom, a round
 * image with a thick grey-blue border, a small fixed pointer drawable and a caption that starts
 * hidden. Sizes are given in dp and converted by dp2px. setupView runs from the three-argument
 * constructor that the other two chain to, and it records the caption overhang, image width and
 * caption height in pixels. Those values describe the caption's configured size whether or not it
 * is showing. The marker image can be set from a Bitmap or from a drawable resource id.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class ImageTextLayoutForMap extends LinearLayout {
    private CircleImageView imageView;
    private ImageView imageViewPoint;
    private TextView textView;
    private int IMAGE_VIEW_WIDTH = 32;
    private static final int TEXT_VIEW_WIDTH = 130;
    private static final int TEXT_VIEW_HEIGHT = 25;

    private int exceededWidth; //图标超出大小
    private int imageWidth;
    private int textHeight;

    public ImageTextLayoutForMap(Context context) {
        this(context, null);
    }

    public ImageTextLayoutForMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayoutForMap(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    final void setupView(Context ctx) {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView = new CircleImageView(ctx);
        // Starts with a 4 px border; setImageBorderColor later changes this to 3.
        imageView.setBorderWidth(4);
        imageView.setBorderColor(Color.parseColor("#FF757591"));
        ViewGroup.LayoutParams ivLp = new LayoutParams(dp2px(IMAGE_VIEW_WIDTH), dp2px(IMAGE_VIEW_WIDTH));
        ((LayoutParams) ivLp).gravity = Gravity.CENTER_HORIZONTAL;
        addView(imageView, ivLp);

        imageViewPoint = new CircleImageView(ctx);
        // Fixed 15×10 dp pointer under the image; its size is not part of any of the stored
        // measurements.
        ViewGroup.LayoutParams ivpLp = new LayoutParams(dp2px(15), dp2px(10));
        ((LayoutParams) ivpLp).gravity = Gravity.CENTER_HORIZONTAL;
        imageViewPoint.setImageResource(R.drawable.point_jiantou);
        addView(imageViewPoint, ivpLp);

        textView = new TextView(ctx);
        // GONE takes the caption out of measurement, so the layout is only as tall as the image
        // plus the pointer until the caption is shown.
        textView.setVisibility(View.GONE);
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.LayoutParams tvLp = new LayoutParams(dp2px(TEXT_VIEW_WIDTH), dp2px(TEXT_VIEW_HEIGHT));
        ((LayoutParams) tvLp).gravity = Gravity.CENTER_HORIZONTAL;
        addView(textView, tvLp);
        // (130 - 32) / 2 = 49 dp on each side, computed in whole dp before scaling.
        exceededWidth = dp2px((TEXT_VIEW_WIDTH - IMAGE_VIEW_WIDTH) / 2);
        imageWidth = dp2px(IMAGE_VIEW_WIDTH);
        textHeight = dp2px(TEXT_VIEW_HEIGHT);
    }

    public void setText(String text) {
        textView.setText(text);
    }


    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setBlod() {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setTextSize(int size) {
        textView.setTextSize(size);
    }

    public void setImageBorderColor(int color) {
        // Narrows the border from the initial 4 px to 3 while changing its colour.
        imageView.setBorderWidth(3);
        imageView.setBorderColor(color);
    }

    public void setImageRes(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }


    /**
     * Takes a drawable resource id rather than a bitmap, despite the parameter name.
     */
    public void setImageRes(final int bitmap) {
        imageView.setImageResource(bitmap);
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
     * Truncates toward zero after scaling by display density.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }
}
