/*
 * Gives ImageTextButton a second class name; both constructors pass straight to it, so the icon
 * position, icon and word come from the same attributes.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.hello.view.customview.ImageTextButton;

/**
 * The older screens' icon-and-word button: an ImageTextButton.
 */
public class MtImageTextButton extends ImageTextButton {

    public MtImageTextButton(Context context) {
        super(context);
    }

    public MtImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
