/*
 * Inflates R.layout.view_image_text into itself and looks up its label and image by id. The
 * setters return this so calls can be chained. Only the one- and two-argument constructors inflate
 * the layout. After the three- or four-argument constructors both fields stay null, and the
 * null-checked setters then do nothing.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class ImageTextView extends LinearLayout {
    private TextView vit_text;
    private ImageView vit_image;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_text, this);
        vit_text = findViewById(R.id.vit_text);
        vit_image = findViewById(R.id.vit_image);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ImageTextView setImageRes(int res) {
        if (vit_image != null) vit_image.setImageResource(res);
        return this;
    }

    public void setImageRes(final Bitmap bitmap) {
            vit_image.setImageBitmap(bitmap);
    }

    public ImageTextView setText(String res) {
        if (vit_text != null) {
            // Makes the label visible every time text is set, whatever its visibility was before.
            vit_text.setVisibility(VISIBLE);
            vit_text.setText(res);
        }
        return this;
    }

    public ImageTextView setTextColor(int color) {
        if (vit_text != null)
            vit_text.setTextColor(color);
        return this;
    }
}
