/*
 * Posts to two upload URLs served by the StandIn server and reads the code, msg and message of
 * each JsonUtils.Result. It then calls an unreachable host through both the GET and the POST
 * helper. The object stored in FoundationRoutes decides which upload succeeds.
 */
package org.cyridor.commonlibrary.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommonClient against the stand-in server: the {ERRORCODE, RESULT, MESSAGE} answer and a failed call. */
@RunWith(RobolectricTestRunner.class)
public class CommonClientTest {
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
    public void readsTheAnswersFields() {
        // Only image/a.jpg is stored, so the picture request succeeds and the video request is
        // refused, with the server's reason in message.
        FoundationRoutes.objects.put("image/a.jpg", new byte[] {1});
        JsonUtils.Result ok = CommonClient.postRequest(UrlConstant.URL_PIC, new HashMap<>(), "{\"ml\":[{\"ok\":\"image/a.jpg\"}]}", 0);
        assertEquals("0", ok.code);
        assertEquals("image/a.jpg", ok.msg);

        JsonUtils.Result refused = CommonClient.postRequest(UrlConstant.URL_VIDEO, new HashMap<>(), "{\"ok\":\"video/none.mp4\"}", 0);
        assertEquals("1", refused.code);
        assertEquals("unknown", refused.msg);
        assertEquals("no stored object video/none.mp4", refused.message);
    }

    @Test
    public void aNetworkErrorIsMinusOne() {
        // The reserved .invalid domain never resolves, so both calls fail at the network level and
        // report code -1.
        String url = "https://unreachable.invalid/api";
        BaseBooleanResp resp = CommonClient.getRequestWithParam(url, new RequestParams(), 1, BaseBooleanResp.class);
        assertEquals("-1", resp.ERRORCODE);
        assertEquals("网络错误", resp.MESSAGE);
        assertEquals("-1", CommonClient.postRequest(url, new HashMap<>(), "{}", 1).code);
    }
}
