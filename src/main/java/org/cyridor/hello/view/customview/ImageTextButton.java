package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyridor.hello.R;
import org.cyridor.hello.databinding.LayoutImageTextButtonBottomBinding;
import org.cyridor.hello.databinding.LayoutImageTextButtonLeftBinding;
import org.cyridor.hello.databinding.LayoutImageTextButtonRightBinding;
import org.cyridor.hello.databinding.LayoutImageTextButtonTopBinding;

/**
 * An icon with a word beside it, used as one button. The attribute iconPosition picks one of the
 * four layouts layout_image_text_button_top/bottom/left/right (top when absent); android:src and
 * android:text give the first icon and word.
 */
public class ImageTextButton extends FrameLayout {
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;

    private final ImageView icon;
    private final TextView buttonText;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton, defStyleAttr, 0);
        int position = a.getInt(R.styleable.ImageTextButton_iconPosition, TOP);
        int src = a.getResourceId(R.styleable.ImageTextButton_android_src, 0);
        CharSequence text = a.getText(R.styleable.ImageTextButton_android_text);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        switch (position) {
            case BOTTOM: {
                LayoutImageTextButtonBottomBinding b = LayoutImageTextButtonBottomBinding.inflate(inflater, this, true);
                icon = b.icon;
                buttonText = b.buttonText;
                break;
            }
            case LEFT: {
                LayoutImageTextButtonLeftBinding b = LayoutImageTextButtonLeftBinding.inflate(inflater, this, true);
                icon = b.icon;
                buttonText = b.buttonText;
                break;
            }
            case RIGHT: {
                LayoutImageTextButtonRightBinding b = LayoutImageTextButtonRightBinding.inflate(inflater, this, true);
                icon = b.icon;
                buttonText = b.buttonText;
                break;
            }
            default: {
                LayoutImageTextButtonTopBinding b = LayoutImageTextButtonTopBinding.inflate(inflater, this, true);
                icon = b.icon;
                buttonText = b.buttonText;
                break;
            }
        }
        if (src != 0) {
            icon.setImageResource(src);
        }
        buttonText.setText(text);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }
}
