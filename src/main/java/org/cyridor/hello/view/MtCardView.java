/*
 * Card composite inflated from card_view. It exposes setters for the rounded main image, caption
 * text, logo icon, hint and title. Both constructors inflate the same layout and look up the same
 * six views, so every setter works on either one. getParams exposes the layout params of the
 * rlt_main view so callers can resize the card body.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class MtCardView extends LinearLayout {

    private MtRoundImageView iv;
    private TextView tv;
    private ImageView icon;
    private TextView hint;
    private TextView tv_name_card;


    public MtCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.card_view, this, true);
        // The target field is declared further down; it still has to be assigned here in each
        // constructor.
        view=findViewById(R.id.rlt_main);
        iv=findViewById(R.id.img_icon_card);
        tv=findViewById(R.id.tv_llt_card);
        icon=findViewById(R.id.img_logo_card);
        hint=findViewById(R.id.tv_hint);
        tv_name_card=findViewById(R.id.tv_name_card);

    }

    public MtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_view, this, true);
       view=findViewById(R.id.rlt_main);
        iv=findViewById(R.id.img_icon_card);
        tv=findViewById(R.id.tv_llt_card);
        icon=findViewById(R.id.img_logo_card);
        hint=findViewById(R.id.tv_hint);
        tv_name_card=findViewById(R.id.tv_name_card);
    }

    private View view;

    /**
     * Returns the rlt_main view's own params object, so edits to it act on that view.
     */
    public ViewGroup.LayoutParams getParams(){
        return  view.getLayoutParams();
    }
    /**
     * Same effect as setImageResource; both set the rounded image.
     */
    public void setDefaultImageResource(int res) {
        iv.setImageResource(res);
    }

    /**
     * Same effect as setText; both set the caption view.
     */
    public void setDefaultTextViewText(String text) {
        tv.setText(text);
    }

    public void setImageResource(int res) {
        iv.setImageResource(res);
    }

    public void setImageBitmap(Bitmap res) {
        iv.setImageBitmap(res);
    }

    /**
     * Returns the MtRoundImageView typed as a plain ImageView.
     */
    public ImageView getIV() {
        return iv;
    }

    public void setIconImageResource(int res) {
        icon.setImageResource(res);
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setHintText(String text) {
        hint.setText(text);
    }

    public void setTitleText(String text) {
        tv_name_card.setText(text);
    }

    public void setTextColor(int color) {
        tv.setTextColor(color);
    }


}
