/*
 * Checks that NormalRecordMode keeps its listener connected through a show, recording, dismiss and
 * second show. The listener is a dynamic Proxy that records the name of each method called on it
 * and returns null. After the cycle, the recorded names are cleared and the gift view is clicked.
 * The only call expected then is onGift.
 */
package org.cyridor.hello.chat.record;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The portrait speak bar of the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class NormalRecordModeTest {

    /** Shown again after a recording and a dismiss, the bar's menu still reaches the chat screen. */
    @Test
    public void theMenuStillReachesTheScreenWhenShownAgain() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty RelativeLayout is the content view that the bar is shown inside.
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        List<String> heard = new ArrayList<>();
        // Records every listener call by method name, in order, so the assertion can check that
        // exactly one call followed the click.
        IRecordingActionListener listener = (IRecordingActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IRecordingActionListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        NormalRecordMode bar = new NormalRecordMode(listener);

        bar.show(activity, root, false);
        bar.showRecordingView(activity, root, new Handler(Looper.getMainLooper()), 7000);
        bar.dismiss(activity, root);
        bar.show(activity, root, false);
        // Clears the calls made during the show, recording and dismiss steps, so only the click's
        // calls are counted.
        heard.clear();
        bar.getView().findViewById(R.id.tv_gift).performClick();

        // A list compare: the click must produce exactly one call, onGift, and nothing else.
        assertEquals(List.of("onGift"), heard);
    }
}
