/*
 * Keeps the text on one line and lets AndroidX uniform autosizing pick a size from 10sp to 18sp,
 * in 1sp steps, so the text fits the view's width.
 */
package org.cyridor.oauth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A single-line title whose text shrinks to fit its width.
 */
public class JMAAutoSizeTextView extends AppCompatTextView {

    public JMAAutoSizeTextView(Context context) {
        this(context, null);
    }

    public JMAAutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 10, 18, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
