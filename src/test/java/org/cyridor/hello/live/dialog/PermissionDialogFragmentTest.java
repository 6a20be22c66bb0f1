/*
 * Robolectric tests that show PermissionDialogFragment on a bare AppCompatActivity. The first test
 * checks that the explanation lists the requested permissions, that Back neither closes it nor
 * runs the callback, and that confirming does both. The second test recreates the screen and
 * expects no fragment under the tag and no dialog still showing.
 */
package org.cyridor.hello.live.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Before a permission request the app explains each permission it asks for. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest {

    @Test
    public void explainsEachPermissionAndGoesOnOnlyWhenConfirmed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback only sets this flag, so the test can tell whether the request step would
        // have run.
        AtomicBoolean request = new AtomicBoolean();
        new PermissionDialogFragment(() -> request.set(true), PermissionDialogFragment.STORAGE, PermissionDialogFragment.GPS)
                .show(host, "perm");
        // Idling commits the fragment transaction so the dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        String desc = ((TextView) dialog.findViewById(R.id.perm_policy_desc)).getText().toString();
        // The text must begin with the first requested permission's entry and hold the second one
        // after a line break, following the order passed to the constructor.
        assertTrue(desc, desc.startsWith("\u5b58\u50a8:") && desc.contains("\n\u4f4d\u7f6e\u6743\u9650:"));
        // Back must leave the dialog showing without running the callback.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(request.get());

        dialog.findViewById(R.id.perm_policy_confirm).performClick();
        assertTrue(request.get());
        assertFalse(dialog.isShowing());
    }

    /** An explanation shown while the screen is re-created closes, as its listener is gone, and the app goes on. */
    @Test
    public void closesWhenTheScreenIsRecreated() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new PermissionDialogFragment(() -> { }, PermissionDialogFragment.CAMERA).show(screen.get(), "perm");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating drops the fragment instance that held the callback, so the test expects
        // nothing shown afterwards.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("perm"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
