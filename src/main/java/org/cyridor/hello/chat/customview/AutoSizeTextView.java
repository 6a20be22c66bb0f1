package org.cyridor.hello.chat.customview;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.oauth.ui.JMAAutoSizeTextView;

/**
 * A one-line text (titles, names) that shrinks to fit its width, as the sign-in module's
 * JMAAutoSizeTextView does.
 */
public class AutoSizeTextView extends JMAAutoSizeTextView {

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
