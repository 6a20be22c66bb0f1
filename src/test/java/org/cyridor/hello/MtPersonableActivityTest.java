/*
 * Drives the profile editor through one full save. An account from SignedIn.as is put in the app's
 * network session, the activity is built, and the test runs the main looper until the QR drawable
 * has loaded. It then types a nickname, opens the city picker, confirms the wheels' default and
 * presses save. Finally it checks that the account record got both the name and the district code.
 * One StandIn serves the whole class: it is started before the test and closed after it.
 */
package org.cyridor.hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old profile editor saves a new nickname and a city picked in its city wheels. */
@RunWith(RobolectricTestRunner.class)
public class MtPersonableActivityTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void savesTheNameAndThePickedCity() throws Exception {
        // The application is set up before the session values are stored and before the activity
        // is built.
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        Accounts.Account me = SignedIn.as("13900000671");
        MtPersonableActivity profile = Robolectric.buildActivity(MtPersonableActivity.class).setup().get();
        // the account's QR card
        ImageView qr = profile.findViewById(R.id.iv_code);
        // The QR image loads asynchronously, so the test waits for a BitmapDrawable; otherwise the
        // final cast to BitmapDrawable could fail.
        SignedIn.await(() -> qr.getDrawable() instanceof BitmapDrawable);

        ((EditText) profile.findViewById(R.id.et_name)).setText("车友小张");
        profile.findViewById(R.id.tv_city).performClick();
        // The picker is ready once findViewById returns the confirm button, so the test waits on
        // that before checking the frame's visibility.
        SignedIn.await(() -> profile.findViewById(R.id.btn_confirm) != null);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.framelayout).getVisibility());
        // the wheels start on the first province, city and district
        profile.findViewById(R.id.btn_confirm).performClick();
        TextView city = profile.findViewById(R.id.tv_city);
        SignedIn.await(() -> "北京市北京市东城区".equals(city.getText().toString()));
        assertEquals(View.GONE, profile.findViewById(R.id.framelayout).getVisibility());

        profile.findViewById(R.id.btn_sure_change).performClick();
        // The save reaches the account on other threads, so the test waits for the city code and
        // only then checks the nickname from the same save.
        SignedIn.await(() -> "110101".equals(me.cityCode));
        assertEquals("车友小张", me.nickName);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }
}
