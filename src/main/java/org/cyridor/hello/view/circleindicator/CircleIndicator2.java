package org.cyridor.hello.view.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot page indicator of the gift and emoji pagers: the circleindicator library's own
 * CircleIndicator2 under the name the layouts use.
 */
public class CircleIndicator2 extends me.relex.circleindicator.CircleIndicator2 {

    public CircleIndicator2(Context context) {
        super(context);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
