/*
 * Gives JMRoundedImageView a second class name; both constructors pass straight to it, so corners
 * are clipped to the same radius, 8dp unless changed.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

/**
 * The older screens' rounded image: a JMRoundedImageView.
 */
public class MtRoundImageView extends JMRoundedImageView {

    public MtRoundImageView(Context context) {
        super(context);
    }

    public MtRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
