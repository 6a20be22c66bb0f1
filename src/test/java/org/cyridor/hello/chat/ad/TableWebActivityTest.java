/*
 * Checks that the table-screen web activity, started with an op of "device", loads its page with
 * the device's IMEI and IMSI as query parameters. The shared MtDeviceInfoUtil singleton is given
 * known values for the test and gets its old values back afterwards.
 */
package org.cyridor.hello.chat.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.tencent.smtt.sdk.WebView;

import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The table-screen web page opens with the fields that its op asks for. */
@RunWith(RobolectricTestRunner.class)
public class TableWebActivityTest {

    @Test
    public void aDevicePageGetsTheImsi() {
        MtDeviceInfoUtil device = MtDeviceInfoUtil.getInstance();
        // The current values are saved before they are overwritten, since the singleton keeps them
        // for later tests.
        String imei = device.getImei();
        String imsi = device.getImsi();
        device.initDevice("860000000000001", "460001234567890");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TableWebActivity.class)
                    .putExtra(TableWebActivity.KEY_DN, "https://web.example/survey")
                    .putExtra(TableWebActivity.KEY_PP, "")
                    .putExtra(TableWebActivity.KEY_OP, "device");
            // The URL is read straight after setup(), with no waiting, so the page must be loaded
            // during setup.
            TableWebActivity page = Robolectric.buildActivity(TableWebActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.table_web_web);
            String url = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
            // Each value is framed by & on both sides, so both must sit, in this order, between
            // other parameters rather than at either end.
            assertTrue(url, url.contains("&imei=860000000000001&imsi=460001234567890&"));
        } finally {
            // Restored in finally, so a failed assertion still leaves the singleton as it was.
            device.initDevice(imei, imsi);
        }
    }
}
