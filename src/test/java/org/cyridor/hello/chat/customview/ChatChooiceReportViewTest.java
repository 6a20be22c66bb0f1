/*
 * Shows the report-choice popup over a plain activity, dismisses it with an outside touch, and
 * shows it again from the same ChatChooiceReportView. Robolectric's latest popup window is read as
 * what is on screen. The view's own isShowing must follow the window's state both when it closes
 * and when it opens again.
 */
package org.cyridor.hello.chat.customview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report choice closed by a touch outside it opens again from the same view. */
@RunWith(RobolectricTestRunner.class)
public class ChatChooiceReportViewTest {

    @Test
    public void closedByATouchOutsideItOpensAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View parent = activity.findViewById(android.R.id.content);
        ChatChooiceReportView report = new ChatChooiceReportView("10000001");
        report.show(activity, parent);
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An ACTION_OUTSIDE event at 0,0, sent to the popup's root view, is how a touch outside
        // reaches a popup that closes on it.
        first.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(first.isShowing());
        // The view's own flag must clear together with the window, not only the window itself.
        assertFalse(report.isShowing());

        report.show(activity, parent);
        assertTrue(report.isShowing());
        // Checks the newest popup, since the second show may create a new window instead of
        // reusing the first.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
