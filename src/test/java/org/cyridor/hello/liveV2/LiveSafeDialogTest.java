package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.google.gson.Gson;

import java.time.Duration;

import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A viewer's safety check-in: the countdown, and its report when it runs out. */
@RunWith(RobolectricTestRunner.class)
public class LiveSafeDialogTest {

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
}
