/*
 * Drives teenager mode end to end under Robolectric. The dialog from showTeenagerModeDia starts
 * TeenagerSettingAty, which goes from an intro pane to a PIN pane that stores the password under
 * TEENAGER_KEY. A second launch of that activity asks for the same PIN to leave the mode. setUp
 * clears the key before each test, and the helpers read the app's custom toast and find views
 * among the visible ones only, because the panes reuse ids.
 */
package org.cyridor.hello.util.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teenager-mode dialog leads to setting a password, which locks entries until it is given back. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {

    @Before
    public void setUp() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // Clearing the key before every test means a password stored by an earlier run cannot put
        // this one in the mode from the start.
        MtApplication.clearSharePrefrence(TeenagerModeUtils.TEENAGER_KEY);
    }

    @Test
    public void setPasswordLocksAndOnlyThatPasswordUnlocks() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TeenagerModeUtils.showTeenagerModeDia(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping enter starts the setting screen and closes the dialog; the started intent is
        // reused below to build that activity as the app would.
        dialog.findViewById(R.id.enter_teen_mode).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TeenagerSettingAty.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        TeenagerSettingAty setting = Robolectric.buildActivity(TeenagerSettingAty.class, started).setup().get();
        assertEquals("青少年模式", ((TextView) setting.findViewById(R.id.title)).getText().toString());
        // Confirm on the intro pane switches the same activity to the password pane, and the title
        // check shows which pane is up.
        visible(setting, R.id.confirm).performClick();
        assertEquals("设置监管密码", ((TextView) setting.findViewById(R.id.title)).getText().toString());

        ((PinView) visible(setting, R.id.pin_view)).setText("12");
        visible(setting, R.id.confirm).performClick();
        assertEquals("请检查密码是否输入完成", lastToast());
        assertNull(MtApplication.get(TeenagerModeUtils.TEENAGER_KEY, null));

        ((PinView) visible(setting, R.id.pin_view)).setText("1234");
        visible(setting, R.id.confirm).performClick();
        assertEquals("已进入青少年模式", lastToast());
        assertTrue(setting.isFinishing());
        // The PIN is kept Base64-encoded, not as typed: "1234" becomes MTIzNA==.
        assertEquals("MTIzNA==", MtApplication.get(TeenagerModeUtils.TEENAGER_KEY, null));

        // the gate: every guarded entry asks this, and is told no with a toast
        assertTrue(TeenagerModeUtils.inTeenagerMode(host));
        // inTeenagerMode shows the refusal toast itself when it returns true, so lastToast can
        // read it right after the call.
        assertEquals("青少年模式下无法使用该功能", lastToast());

        // Built without an intent while a password is stored, the activity opens on the closing
        // pane instead of the intro.
        TeenagerSettingAty unlock = Robolectric.buildActivity(TeenagerSettingAty.class).setup().get();
        assertEquals("关闭青少年模式", ((TextView) unlock.findViewById(R.id.title)).getText().toString());
        ((PinView) visible(unlock, R.id.pin_view)).setText("4321");
        // A wrong PIN leaves the stored password, and so the mode, in place.
        visible(unlock, R.id.confirm).performClick();
        assertEquals("密码不匹配", lastToast());
        assertTrue(TeenagerModeUtils.inTeenagerMode(host));

        ((PinView) visible(unlock, R.id.pin_view)).setText("1234");
        visible(unlock, R.id.confirm).performClick();
        assertEquals("已退出入青少年模式", lastToast());
        assertFalse(TeenagerModeUtils.inTeenagerMode(host));
    }

    private static String lastToast() {
        // Toasts here carry a custom view, so the text is read from its jm_noticeText child rather
        // than from a plain toast message.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.jm_noticeText)).getText().toString();
    }

    /** The shown view with this id (the panes share their ids). */
    private static View visible(AppCompatActivity activity, int id) {
        // The search starts at the decor view so the whole window is covered; a miss fails with
        // the id's resource entry name, which shows which pane was expected.
        View found = find(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no visible view " + activity.getResources().getResourceEntryName(id));
        }
        return found;
    }

    private static View find(View view, int id) {
        // A hidden or gone view cuts off its whole subtree, so a VISIBLE child under a hidden pane
        // is not found; this is what tells apart the panes that share ids.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched depth-first in order, and the first visible match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
