package com.cyridor.library.text;

import android.graphics.drawable.Drawable;

/**
 * A badge (VIP, level, medal) after a nick name, centred on the line like CenterImageSpan; the
 * drawable comes with its bounds set.
 */
public class MyImageSpan extends CenterImageSpan {

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }
}
