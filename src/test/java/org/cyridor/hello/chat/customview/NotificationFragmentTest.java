/*
 * Shows the notification prompt as a dialog fragment over a bare AppCompat activity and presses
 * its cancel button. The prompt must close and store a time under "notificationTime" in
 * MtApplication's settings, and that time is compared with one taken before the prompt opened.
 */
package org.cyridor.hello.chat.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notification prompt records when it was answered, so that it is not asked again soon. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Test
    public void answeringThePromptRecordsItsTime() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts from no recorded time (the default 0), so any stored value can only come from
        // this answer.
        assertEquals(0L, MtApplication.get("notificationTime", 0L));
        long before = System.currentTimeMillis();
        new NotificationFragment().show(host.getSupportFragmentManager(), "notification");
        // show() commits the fragment asynchronously, so the main looper is idled to let the
        // dialog be created.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.noti_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Compared with >= before rather than an exact value, as the stored time is taken inside
        // the click.
        assertTrue(MtApplication.get("notificationTime", 0L) >= before);
    }
}
