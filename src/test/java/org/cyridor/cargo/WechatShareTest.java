package org.cyridor.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.WechatBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J61: what the app asks WeChat to share reaches WeChat as the request the SDK builds. */
@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MtApplication.initApp(app);
        FakeWeChat.install(app);
    }

    @Test
    public void sharesTextToTheChosenSceneAndCardsAsMiniPrograms() throws Exception {
        assertTrue(WechatBridge.isWXAppInstalled(app));
        WechatBridge.shareText(app, "invite-1", 1, "口令 ABC");
        SendMessageToWX.Req text = new SendMessageToWX.Req();
        text.fromBundle(FakeWeChat.nextRequest(app));
        assertEquals("invite-1", text.transaction);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, text.scene);
        assertEquals("口令 ABC", ((WXTextObject) text.message.mediaObject).text);

        WechatBridge.share(null, "路况", "https://community.example/post/7", null);
        Bundle sent = FakeWeChat.nextRequest(app);
        assertNotNull(sent);
        SendMessageToWX.Req card = new SendMessageToWX.Req();
        card.fromBundle(sent);
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        assertEquals("路况", card.message.title);
        WXMiniProgramObject mini = (WXMiniProgramObject) card.message.mediaObject;
        assertTrue(mini.path, mini.path.endsWith("?redirectUrl=https://community.example/post/7&tag=1"));
        assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, mini.miniprogramType);
        assertTrue(card.message.thumbData.length > 0);
    }
}
