package org.cyridor.hello.chat.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.lang.reflect.Field;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.BaiduSpeecherUtil;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.baiduspeecher.listener.CompleteListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner at the top of the screen that reads its text aloud and may close when it is read. */
@RunWith(RobolectricTestRunner.class)
public class TitleTextWindowTest {

    /** Another text ending while the banner is read leaves the banner open. */
    @Test
    public void anotherTextEndingLeavesTheBannerOpen() throws Exception {
        TitleTextWindow banner = banner("jam");
        banner.show();
        speechEnded("usr");
        shadowOf(getMainLooper()).idle();

        assertTrue(banner.isShow());
    }

    /** The banner closes once its own text has been read. */
    @Test
    public void theBannerClosesWhenItsTextIsRead() throws Exception {
        TitleTextWindow banner = banner("sos");
        banner.show();
        speechEnded("sos");
        shadowOf(getMainLooper()).idle();

        assertFalse(banner.isShow());
    }

    private static TitleTextWindow banner(String id) {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        // no engine speaks here: the test tells which text has ended
        BaiduSpeecherUtil.getInstance().release();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new TitleTextWindow.Builder().context(activity).textId(id).title("路况").content("前方拥堵")
                .readWhenShowing(true).closeAfterRead(true).build();
    }

    /** The speech engine reports that the text with this id has been spoken. */
    private static void speechEnded(String id) throws Exception {
        Field listener = VoiceManager.class.getDeclaredField("completeListener");
        listener.setAccessible(true);
        ((CompleteListener) listener.get(VoiceManager.getInstance())).onComplete(id);
    }
}
