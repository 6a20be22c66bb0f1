/*
 * Row view built from channel_item that shows a bold name, a hint and optional vertical divider
 * lines. The constructor reads the divider sizes, name, hint and hint color from XML attributes.
 * Name and hint are held as pending strings and copied into the text views during the first
 * onDraw, which setWillNotDraw(false) makes run. Only the (Context, AttributeSet) constructor
 * inflates the layout and looks up the text views.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class ChannelItemView extends LinearLayout {

    private TextView channel_tv_name;
    private TextView channel_tv_hint;
    private String pendingName;
    private String pendingHint;
    private ColorStateList hintColor;
    private int left=0;
    private int right=0;

    public ChannelItemView(Context context) {
        super(context);

    }

    public ChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null parent drops the layout root's own layout attributes; addView then
        // gives it default params.
        View item = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        addView(item);
        channel_tv_name =findViewById(R.id.channel_tv_name);
        channel_tv_hint =findViewById(R.id.channel_tv_hint);
        left=0;
        right=0;
        setCustomAttributes(context,attrs);
        // LinearLayout skips onDraw by default. Turning drawing on is what lets the divider lines
        // and the pending text be applied.
        setWillNotDraw(false);

    }

    public ChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // At zero size nothing is drawn, and any pending text waits for a later draw.
        if (width==0&&height==0){
            return;
        }
        float x = getX();
        float y = getY();

        Paint p = new Paint();
        p.setStrokeWidth(3f);
        p.setColor(Color.parseColor("#979797"));
        // left is used both as a switch and as the x position of the line. For right only
        // positivity matters: its line always sits 3 px in from the right edge. Both lines span
        // from 30 px below the top to 30 px above the bottom.
        if (left>0){
            canvas.drawLine(left, 30f, left, height-30,p);
        }
        if (right>0){
            canvas.drawLine(width-3, 30f, width-3, height-30,p);
        }


        channel_tv_name.getPaint().setFakeBoldText(true);
        // Each pending string is applied once and then cleared, so later draws do not reset the
        // text.
        if (pendingName!=null){
            channel_tv_name.setText(pendingName);
            pendingName=null;
        }
        if (pendingHint!=null){

            channel_tv_hint.setText(pendingHint);
            pendingHint=null;
        }

    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChannelItemView);
        // Absent attributes give 0, which means no divider line.
        left = a.getDimensionPixelSize(R.styleable.ChannelItemView_channel_left, 0);
        right = a.getDimensionPixelSize(R.styleable.ChannelItemView_channel_right, 0);

        // getNonResourceString returns null when the attribute is a resource reference such as a
        // string resource, so only literal XML text is used.
        pendingName = a.getNonResourceString(R.styleable.ChannelItemView_channel_text_name);
        pendingHint = a.getNonResourceString(R.styleable.ChannelItemView_channel_text_hint);
        hintColor = a.getColorStateList(R.styleable.ChannelItemView_channel_color);
        if (hintColor!=null){
            channel_tv_hint.setTextColor(hintColor);
        }

        a.recycle();
    }
}
