/*
 * Channel tile from the channel_item layout that shows an icon, a bold name and a hint. Content
 * comes either from XML attributes, which share ChannelItemView's styleable, or from
 * setChannelItem, which picks one of four presets of drawable, name and hint. Either way the
 * values go into pending fields. onDraw copies them into the child views once the view has a
 * nonzero size, then clears them. Both constructors end in the one that inflates, so every
 * instance has its child views.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class ChannelItemView2 extends LinearLayout {

    private TextView channel_tv_name;
    private TextView channel_tv_hint;
    private String pendingName;
    private String pendingHint;
    private ColorStateList hintColor;

    private ImageView channel_img;
    private Drawable pendingImage;

    /**
     * Model codes for setChannelItem; any other value leaves the current content unchanged.
     */
    public static final int MODEL_ROAD = 1;
    public static final int MODEL_TOWNSMEN = 2;
    public static final int MODEL_CUSTOM = 3;
    public static final int MODEL_NEAR = 4;
    private int type;

    public ChannelItemView2(Context context) {
        // Delegating with null attributes still inflates the layout; the styled-attribute lookup
        // then yields no name, hint or color.
        this(context, null);

    }

    public ChannelItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating straight into this layout makes the row's children direct children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.channel_item, this);
        channel_tv_name = findViewById(R.id.channel_tv_name);
        channel_tv_hint = findViewById(R.id.channel_tv_hint);
        channel_img = findViewById(R.id.channel_img);

        setCustomAttributes(context, attrs);
        setWillNotDraw(false);

    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChannelItemView);

        pendingName = a.getNonResourceString(R.styleable.ChannelItemView_channel_text_name);
        pendingHint = a.getNonResourceString(R.styleable.ChannelItemView_channel_text_hint);
        hintColor = a.getColorStateList(R.styleable.ChannelItemView_channel_color);
        // The initial icon is LinearLayout's divider drawable, present only when the view's
        // attributes set a divider.
        pendingImage = getDividerDrawable();
        if (hintColor != null) {
            channel_tv_hint.setTextColor(hintColor);
        }

        a.recycle();
    }


    /**
     * Only stores the values; they reach the child views the next time this view draws.
     * getDrawable throws Resources.NotFoundException for an unknown id.
     */
    private void setItem(int res, String channel, String hint) {
        pendingImage = getResources().getDrawable(res);
        pendingName = channel;
        pendingHint = hint;

    }

    public void setChannelItem(int model) {
        int res = 0;
        String channel = null;
        String hint = null;
        switch (model) {
            case MODEL_ROAD:
                res =R.drawable.road;
                channel = getResources().getString(R.string.channel_road);
                hint = getResources().getString(R.string.channel_road_hint);
                break;
            case MODEL_TOWNSMEN:
                res = R.drawable.townsmen;
                channel = getResources().getString(R.string.channel_townsmen);
                hint = getResources().getString(R.string.channel_townsmen_hint);
                break;
            case MODEL_CUSTOM:
                res = R.drawable.custom;
                channel = getResources().getString(R.string.channel_custom);
                hint = getResources().getString(R.string.channel_custom_hint);
                break;
            case MODEL_NEAR:
                res = R.drawable.near;
                channel = getResources().getString(R.string.channel_near);
                hint = getResources().getString(R.string.channel_near_hint);
                break;
            default:
                res = 0;
                channel = null;
                hint = null;
                break;

        }
        // res 0 marks an unknown model. For example, model 5 falls to default and nothing is
        // stored.
        if (res!=0) setItem(res, channel, hint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A zero-size view keeps its pending values for a later draw.
        if (width == 0 && height == 0) {
            return;
        }

        // Fake bold is set on the name's paint on every draw, whether or not a new name is
        // pending.
        channel_tv_name.getPaint().setFakeBoldText(true);
        if (pendingName != null) {
            channel_tv_name.setText(pendingName);
            pendingName = null;
        }
        if (pendingHint != null) {

            channel_tv_hint.setText(pendingHint);
            pendingHint = null;
        }
        // The image is applied once, like the text, and then cleared so later draws keep whatever
        // is showing.
        if (pendingImage != null) {
            channel_img.setImageDrawable(pendingImage);
            pendingImage = null;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
