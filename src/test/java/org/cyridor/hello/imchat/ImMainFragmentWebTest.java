/*
 * Tests the native bridge the community web page calls, and the WebViewClient that handles its
 * links. open() signs in, calls MainActivityWeb.start from a bare activity and builds the web
 * activity from the intent that started. It then marks the page fully loaded and returns the
 * object registered as the "android" JavaScript interface. The activity, its platform WebView and
 * that view's shadow are kept in fields for the tests. The tests cover the photo upload callback,
 * the general controller, native screens, the permission sheet, link handling, logout and
 * recreation.
 */
package org.cyridor.hello.imchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.web.MtCommunityWebMessage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.SignedIn;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.chat.czb.WebPageNavigationActivity;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.community.CommunitySession;
import org.cyridor.hello.live.dialog.PermissionFragment;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.postmessage.PostMessageActivity;
import org.cyridor.hello.service.MtBootService;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.cyridor.host.routes.MemberRoutes;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The community page's native bridge and the links the web view keeps from the page. */
@RunWith(RobolectricTestRunner.class)
public class ImMainFragmentWebTest {
    private static StandIn standIn;
    /**
     * Set by open() and read by nextStarted() and the tests, so open() must be called before
     * either.
     */
    private MainActivityWeb activity;
    private android.webkit.WebView view;
    private ShadowWebView page;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** The community page of the web tab, loaded. */
    private MtCommunityWebMessage open(String action) {
        CommunitySession.signIn("13900000831");
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityWeb.start(drawer, action);
        activity = Robolectric.buildActivity(MainActivityWeb.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The layout's WebView comes from com.tencent.smtt.sdk; getView gives the
        // android.webkit.WebView that Robolectric's shadow can read.
        view = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
        page = shadowOf(view);
        // Full progress is reported by hand, so whatever the activity does once the page has
        // loaded has run before the bridge is used.
        page.getWebChromeClient().onProgressChanged(view, 100);
        return (MtCommunityWebMessage) page.getJavascriptInterface("android");
    }

    /**
     * Idles first so that anything the bridge posts to the main thread has started its activity
     * before the queue is read.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The page asks for a photo of the album; it is uploaded where the page said and the page gets its URL. */
    @Test
    public void aPhotoThePageAsksForIsUploadedAndHandedBack() throws Exception {
        // Both permissions are granted up front, so checkPhotos can go on to the picker without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MtCommunityWebMessage bridge = open("/socIndex");
        // Asks for an oss upload to the given file_name, with no compression or cropping and with
        // a title that must come back in the callback.
        bridge.checkPhotos("{\"type\":\"oss\",\"file_name\":\"community/13900000831/licence\",\"image_type\":\"jpeg\","
                + "\"compression\":false,\"cropping\":false,\"isLocation\":false,\"title\":\"行驶证\"}");
        // The picker is started for a result with ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result hands back the file Uri of a 40x30 JPEG written to the cache.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the upload runs off the main thread; the page gets its URL once it is done
        SignedIn.await(() -> page.getLastLoadedUrl().startsWith("javascript:photoCallback("));

        // The callback must report code "0" and a url made of OssSaver.BUCKET_URL plus the
        // file_name the page asked for, and it must echo the title.
        String callback = page.getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:photoCallback({\"code\":\"0\""));
        String url = OssSaver.BUCKET_URL + "/community/13900000831/licence";
        assertTrue(callback, callback.contains("\"url\":\"" + url));
        assertTrue(callback, callback.contains("\"title\":\"行驶证\""));
        // The regex keeps what follows the bucket url inside the url value, e.g.
        // "community/13900000831/licence", and that object must have been stored.
        assertNotNull(FoundationRoutes.objects.get(callback.replaceAll(".*\"url\":\"" + OssSaver.BUCKET_URL + "/([^\"]+)\".*", "$1")));
    }

    /** The calls of the page's general controller answer JSON; an unknown one is refused. */
    @Test
    public void theGeneralControllerAnswersEachCall() throws Exception {
        MtCommunityWebMessage bridge = open("/socIndex");
        // getVersion and determineNetwork answer code "0" with a result object.
        String version = bridge.cyridor_webGeneralController("getVersion", "");
        assertTrue(version, version.startsWith("{\"code\":\"0\",\"result\":{\"versionName\":"));
        assertTrue(bridge.cyridor_webGeneralController("determineNetwork", "").startsWith("{\"code\":\"0\",\"result\":{\"type\":"));
        // An unknown method gets code "-1" with a fixed message instead of an exception.
        assertEquals("{\"code\":\"-1\",\"result\":\"当前应用版本不存在该方法\"}", bridge.cyridor_webGeneralController("shareToWeibo", "{}"));

        // An empty "lon" starts no map.
        bridge.cyridor_webGeneralController("openMap", "{\"lon\":\"\",\"lag\":\"39.90\"}");
        assertNull(nextStarted());
        // The page spells latitude as "lag". The map opens in "show" mode with lat 39.90, and the
        // zoom string "15" arrives as an int extra.
        bridge.cyridor_webGeneralController("openMap", "{\"lon\":\"116.40\",\"lag\":\"39.90\",\"zoom\":\"15\"}");
        Intent map = nextStarted();
        assertEquals(ChooseMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("show", map.getStringExtra(ChooseMapActivity.InputKey.map_type.name()));
        assertEquals(39.90, map.getDoubleExtra(ChooseMapActivity.InputKey.lat.name(), 0), 1e-9);
        assertEquals(15, map.getIntExtra(ChooseMapActivity.InputKey.zoom.name(), 0));
    }

    /** The page opens native screens: the fuel page for a phone, a member page, the post screen. */
    @Test
    public void thePageOpensNativeScreens() {
        MtCommunityWebMessage bridge = open("/socIndex");
        // Opens the fuel page for the given phone, and the page screen loads a url carrying that
        // phone as a query parameter.
        bridge.czb_gas_web("13900000831");
        Intent fuel = nextStarted();
        assertEquals(WebPageNavigationActivity.class.getName(), fuel.getComponent().getClassName());
        WebPageNavigationActivity gas = Robolectric.buildActivity(WebPageNavigationActivity.class, fuel).setup().get();
        assertEquals("https://community.example/oil?phone=13900000831",
                shadowOf((android.webkit.WebView) ((WebView) gas.findViewById(R.id.x5Webview)).getView()).getLastLoadedUrl());

        // The member page receives the scope string as its "scope" extra.
        bridge.memberHome("gold");
        Intent member = nextStarted();
        assertEquals(MemberHomeActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("gold", member.getStringExtra("scope"));

        // The post screen is started for a result, and the page's initText and messageType are
        // passed on as extras.
        bridge.cyridor_webGeneralController("createPosting", "{\"initText\":\"分享路况\",\"messageType\":\"road\",\"redirect\":\"/socIndex\"}");
        ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostMessageActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals("分享路况", post.intent.getStringExtra("initText"));
        assertEquals("road", post.intent.getStringExtra("messageType"));
        Intent posted = new Intent().putExtra("code", 0).putExtra("redirect", "/socIndex").putExtra("action", 888);
        // A posted result with code 0 and a redirect makes the page receive
        // web_sendMessage('postingEnd', …) carrying both.
        shadowOf(activity).receiveResult(post.intent, Activity.RESULT_OK, posted);
        shadowOf(Looper.getMainLooper()).idle();
        String told = page.getLastLoadedUrl();
        assertTrue(told, told.startsWith("javascript:web_sendMessage('postingEnd','{"));
        assertTrue(told, told.contains("\"code\":0") && told.contains("\"redirect\":\"/socIndex\""));
    }

    /** The page asks for a scope the app does not know beside a known one: the sheet asks for the known one. */
    @Test
    public void thePermissionSheetLeavesOutAnUnknownScope() throws Exception {
        // The app key must be registered, or the sheet has no app to show.
        MemberRoutes.thirdApps.put("road-app", Map.of("appName", "路况", "appLogo", ""));
        MtCommunityWebMessage bridge = open("/socIndex");
        bridge.toAuth("{\"toAppKey\":\"road-app\",\"scope\":\"userInfo,newScope\"}");
        // The sheet is a pop-up window shown asynchronously, so the test waits for it.
        SignedIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Of "userInfo,newScope" only the known userInfo is described.
        assertEquals("个人资料", ((TextView) sheet.findViewById(R.id.item_h5_permission_receiver_description)).getText().toString());
    }

    /** Links the page follows: the phone and payment apps, the post screen, pages with the page's key, local files of the app's caches only. */
    @Test
    public void theWebViewKeepsTheAppsLinks() throws Exception {
        MtCommunityWebMessage bridge = open("/socIndex");
        WebViewClient links = page.getWebViewClient();

        // A tel: link is handled by the app and becomes ACTION_DIAL with the same number.
        assertTrue(links.shouldOverrideUrlLoading(view, "tel:12122"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12122", dial.getDataString());

        assertTrue(links.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx1"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        assertTrue(links.shouldOverrideUrlLoading(view, "cyridor://app/createPosting/{\"initText\":\"hi\"}"));
        ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostMessageActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals("hi", post.intent.getStringExtra("initText"));

        // The key and value set through the bridge are sent as extra headers when the client loads
        // an https link itself.
        bridge.setCurrKV("token", "t-831");
        assertTrue(links.shouldOverrideUrlLoading(view, "https://community.example/detail"));
        assertEquals("https://community.example/detail", page.getLastLoadedUrl());
        assertEquals(Map.of("token", "t-831"), page.getLastAdditionalHttpHeaders());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.png");
        Files.write(picture.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        WebResourceResponse local = links.shouldInterceptRequest(view, "https://localhost/" + picture.getPath());
        assertEquals("image/png", local.getMimeType());
        assertEquals("png", new String(local.getData().readAllBytes(), StandardCharsets.UTF_8));
        File privateFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "private.png");
        Files.write(privateFile.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        // A file under the files directory is not served, and null leaves the request to the web
        // view.
        assertNull(links.shouldInterceptRequest(view, "https://localhost/" + privateFile.getPath()));
    }

    /** The page's exit: services stopped, connections closed, the session and share results gone, sign-in next. */
    @Test
    public void thePageLogsOut() {
        MtCommunityWebMessage bridge = open("/socIndex");
        Application app = RuntimeEnvironment.getApplication();
        // A pending share entry that the logout must clear.
        WechatBridge.getTransactionMap().put("share-831", true);

        bridge.cyridor_exitApp();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        List<String> stopped = new ArrayList<>();
        // Drains every stopped service; the boot service must be among them.
        for (Intent service = shadowOf(app).getNextStoppedService(); service != null; service = shadowOf(app).getNextStoppedService()) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(MtBootService.class.getName()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // A close-connect broadcast must be sent, along with a connect-success broadcast whose
        // "connect" extra is false; the default of true makes a missing extra fail.
        assertTrue(sent.stream().anyMatch(i -> "android.intent.action.ACTION_MT_CLOSE_CONNECT".equals(i.getAction())));
        assertTrue(sent.stream().anyMatch(i -> "android.intent.action.ACTION_MT_CONNECT_SUCCESS".equals(i.getAction())
                && !i.getBooleanExtra("connect", true)));
        // The stored account id is emptied, and the next screen started is the login screen.
        assertEquals("", PersistenceProfile.getInstance().getAccountID(app));
        assertTrue(WechatBridge.getTransactionMap().isEmpty());
        assertEquals(JMLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The reason for a permission the page asks for, shown while the screen is re-created, closes, as the page's request is gone. */
    @Test
    public void thePermissionReasonClosesWhenTheScreenIsRecreated() {
        // The permission fragment gets a no-op callback and the reason text; recreateClosesAll
        // shows it, recreates its screen and expects it to be gone.
        Driver.recreateClosesAll(List.of(new PermissionFragment(o -> { }, "用于拍摄照片")));
    }
}
