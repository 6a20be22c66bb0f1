package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.postmessage.ChooseMapActivityTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A viewer's safety check-in: the countdown, and its report when it runs out. */
@RunWith(RobolectricTestRunner.class)
public class LiveSafeDialogTest {

    /** A report is taken once in 2 s of the clock, which each case starts anew. */
    @After
    public void forgetReports() {
        RepeatUtils.clear();
    }

    /** No address has come (the device's geocoder finds none): the timeout counts down again. */
    @Test
    public void aTimeoutWithoutAnAddressCountsDownAgain() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCheckSignModel model = new Gson().fromJson("{\"checkSignID\":\"1\",\"btnTitle\":\"安全点到\",\"holdTime\":5}", LiveCheckSignModel.class);
        LiveSafeDialog dialog = new LiveSafeDialog("1", model);
        dialog.show(screen.getSupportFragmentManager(), "safe");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        assertEquals("5", ((TextView) dialog.requireView().findViewById(R.id.tvCountDown)).getText().toString());
    }

    /** The viewer checks in and leaves the app before the server answers: the answer closes the check-in, no crash. */
    @Test
    @Config(shadows = ChooseMapActivityTest.NamingGeocoder.class)
    public void theAppLeftBeforeTheCheckInAnswers() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LiveCheckSignModel model = new Gson().fromJson("{\"checkSignID\":\"1\",\"btnTitle\":\"安全点到\",\"holdTime\":30}", LiveCheckSignModel.class);
        LiveSafeDialog dialog = new LiveSafeDialog("1", model);
        dialog.show(screen.get().getSupportFragmentManager(), "safe");
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch slow = Driver.slowNetwork();
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        screen.pause().stop();
        slow.countDown();
        Driver.idleNetwork();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("safe"));
        screen.destroy();
    }
}
