/*
 * Builds a transparent vertical layout in code: a round image with a thin white border, centred
 * above a single-line white caption that is cut off with an ellipsis when too long. All sizes are
 * set in dp and turned into pixels by dp2px. The one- and two-argument constructors chain to the
 * three-argument one, which runs setupView, so both child views exist before any setter can be
 * called. setupView also stores three pixel sizes for callers that position this layout: how far
 * the caption sticks out past the image on each side, the image width and the caption height.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.library.image.ImageLoaderUtils;

public class ImageTextLayout extends LinearLayout {
    private CircleImageView imageView;
    private TextView textView;
    private int IMAGE_VIEW_WIDTH = 50;
    private static final int TEXT_VIEW_WIDTH = 100;
    private static final int TEXT_VIEW_HEIGHT = 25;

    /**
     * Free-form tag kept only for callers; nothing in the layout reads it.
     */
    private String mark; //标签
    /**
     * Pixels the caption column extends past the image on each side, so a caller can offset the
     * layout to keep the image at an anchor point.
     */
    private int exceededWidth; //图标超出大小
    private int imageWidth;
    private int textHeight;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    final void setupView(Context ctx) {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView = new CircleImageView(ctx);
        imageView.setBorderWidth(1);
        imageView.setBorderColor(Color.WHITE);
        ViewGroup.LayoutParams ivLp = new LayoutParams(dp2px(IMAGE_VIEW_WIDTH), dp2px(IMAGE_VIEW_WIDTH));
        ((LayoutParams) ivLp).gravity = Gravity.CENTER_HORIZONTAL;
        addView(imageView, ivLp);
        textView = new TextView(ctx);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.LayoutParams tvLp = new LayoutParams(dp2px(TEXT_VIEW_WIDTH), dp2px(TEXT_VIEW_HEIGHT));
        ((LayoutParams) tvLp).gravity = Gravity.CENTER_HORIZONTAL;
        addView(textView, tvLp);
        // The division is done in whole dp before conversion: (100 - 50) / 2 = 25 dp, then scaled
        // by density; an odd difference would drop half a dp.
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
        // Raises the border from the 1 px set in setupView to 3 as well as recolouring it.
        imageView.setBorderWidth(3);
        imageView.setBorderColor(color);
    }

    public void setImageRes(String res) {
        // Hands this view's context and the string to the library loader; how the string is
        // resolved is up to ImageLoaderUtils.
        ImageLoaderUtils.loadImageView(getContext(), res, imageView);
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

    private int dp2px(int dpValue) {
        // The cast truncates toward zero, e.g. 25 dp at density 1.5 gives 37.5, stored as 37 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
