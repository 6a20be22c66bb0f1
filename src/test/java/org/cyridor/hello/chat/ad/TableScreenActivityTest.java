package org.cyridor.hello.chat.ad;

import static org.junit.Assert.assertTrue;

import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.TableScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A table-screen push shown as a screen of its own opens its page when tapped. */
@RunWith(RobolectricTestRunner.class)
public class TableScreenActivityTest {

    @Test
    public void aDevicePushOpensItsPageWithTheImsi() {
        MtDeviceInfoUtil device = MtDeviceInfoUtil.getInstance();
        String imei = device.getImei();
        String imsi = device.getImsi();
        device.initDevice("860000000000001", "460001234567890");
        try {
            QNManager.getInstance().tableScreen(new Gson().fromJson("{\"msgType\":\"tableScreen\",\"msgObj\":{\"imgURL\":\"https://img.vendor.example/ad/1.jpg\","
                    + "\"allowClose\":true,\"holdTime\":3,\"dn\":\"https://web.example/survey\",\"op\":\"device\"}}",
                    new TypeToken<BaseInfo<TableScreen>>() { }.getType()));
            TableScreenActivity screen = Robolectric.buildActivity(TableScreenActivity.class).setup().get();
            screen.findViewById(R.id.ad_main_iv).performClick();
            String url = QNManager.getInstance().getBaseUrl();
            assertTrue(url, url.contains("&imei=860000000000001&imsi=460001234567890&"));
        } finally {
            device.initDevice(imei, imsi);
        }
    }
}
