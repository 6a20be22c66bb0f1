/*
 * Hosts the community web page in a WebView and acts as the native side of its bridge. Page
 * requests arrive in two ways: as navigation URLs caught in shouldOverrideUrlLoading, or as
 * MtCommunityWebListener calls registered in onCreateView. Each request starts a native flow such
 * as camera, gallery, cropper, scanner, payment, sharing, location, authorization or upload. The
 * outcome goes back by loading a javascript: URL that calls a named page function, for example
 * photoCallback, web_returnImgUrl or toAuthResult. Results from launched activities all return
 * through onActivityResult, routed by request code, and read fields that were set before launch
 * (flag, filePath, upload settings, sendTag, uploadImageTag). Background work runs on AppExecutors
 * pools and hops back to the main thread before touching the WebView.
 */
package org.cyridor.hello.imchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.ChoosePhotoHelper;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.web.MtCommunityWebMessage;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.commonlibrary.sign.SignUtils;
import org.cyridor.hello.BindWechatActivity;
import org.cyridor.hello.IdentificationActivity;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.WebPlayView;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.chat.czb.WebPageNavigationActivity;
import org.cyridor.hello.community.CommunityP;
import org.cyridor.hello.community.ICommunityContract;
import org.cyridor.hello.cropper.compress.ImageCompress;
import org.cyridor.hello.cropper.compress.OnCompressListener;
import org.cyridor.hello.cropper.cutter.CutterEditActivity;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.imchat.scan.ScanerActivity;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.dialog.PermissionFragment;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.modle.PhotoCallBack;
import org.cyridor.hello.modle.TakePhotoParms;
import org.cyridor.hello.modle.VideoInfo;
import org.cyridor.hello.util.Base64Img;
import org.cyridor.hello.util.MyFileUtil;
import org.cyridor.hello.util.SaveAlbumUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.WebViewUtils;
import org.cyridor.hello.util.adv.AdvUtil;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the view for CommunityP and as the listener that MtCommunityWebMessage calls for
 * page requests. Many listener methods only forward to WebViewUtils or WechatBridge. The rest keep
 * state in the fields below until the matching activity result arrives.
 */
public class ImMainFragmentWeb extends BaseSupportFragment implements ICommunityContract.View, MtCommunityWebMessage.MtCommunityWebListener {
    /**
     * Set by whoever shows this fragment inside a bottom sheet. closeWebview dismisses it only
     * when it is non-null.
     */
    public BottomSheetDialogFragment dialog;

    /**
     * Header name and value pair supplied by the page through setCurrKV. shouldOverrideUrlLoading
     * attaches it to http(s) loads only when both parts are non-null.
     */
    private String key;
    private String value;
    private RelativeLayout rootLayout;

    /**
     * Created in onCreateView, then destroyed and set to null in onDestroy. Delayed callbacks that
     * guard with web_view != null rely on that null to skip work after the view is gone.
     */
    private WebView web_view;
    /**
     * Set in both onAttach overloads and cleared in onDetach, so it is only usable while the
     * fragment is attached.
     */
    private Context context;
    private final Gson gson = new Gson();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * Background tasks post through it to get back to that thread before they touch the WebView.
     */
    private final Handler mHandler = new Handler();

    /**
     * Tells deliverPhoto whether filePath points at a temporary file to delete once delivered. It
     * is false for the original camera or gallery file, and true for cropper or compressor output.
     */
    private boolean isdelete = false;
    /**
     * Source of the current photo: 1 after a camera capture, 2 after a gallery pick.
     */
    private int isTakePhoto = 1;

    /**
     * Becomes true the first time page progress reaches 100, and nothing in this class sets it
     * back to false. It gates redirectTo, doAction and handleBackPressed, so page functions are
     * only called once the page script has loaded.
     */
    private boolean isCompleted = false;

    /**
     * Created lazily in onCreateView and released in onDestroy through the base presenter helpers.
     */
    private CommunityP communityP;

    /**
     * Success text ("photo taken" or "photo chosen") copied into the PhotoCallBack that
     * deliverPhoto sends.
     */
    private String msg;

    /**
     * Crop, compression and upload settings parsed from TakePhotoParms in useCamara, then read by
     * handleImage and deliverPhoto. initValue resets them after each delivery, except cropTitle.
     */
    private boolean isCropping;
    private boolean isCompress;
    private String upType;
    private String imgType;
    private String cropTitle;
    private String imgUpUrl;
    private int imgWidth;
    private int imgHeight;

    private static final String COMMUNITY_URL =
            "https://portal.example/account/goCommunity?browsertype=jmphone&env=dev&channel="
                    + MtNetUtil.getInstance().getKey()
                    + "&accountType=" + MtUserInfo.getInstance().getAccountType();
    /**
     * Cache of the community address stored under the "community_fake_url" key of MtApplication
     * storage. setCommunityUrl writes it, and getCommunityUrl loads it when the field is still
     * null.
     */
    private static String fakeUrl = null;

    /**
     * Static so that callers can queue a redirect or entry value before this fragment exists or
     * before its page has loaded. doAction delivers each one once and then clears it.
     */
    private static String action = null;
    private static String state = null;

    /**
     * Updates the static cache and persists the value so it survives process restarts.
     */
    public static void setCommunityUrl(String url) {
        fakeUrl = url;
        MtApplication.set("community_fake_url", url);
    }

    /**
     * Fills the static cache from storage on first use, then returns the fixed community address.
     * That address is the base for newInstance and the host that shouldOverrideUrlLoading compares
     * against before adding the page header.
     */
    public static String getCommunityUrl() {
        if (fakeUrl == null) {
            fakeUrl = MtApplication.get("community_fake_url", null);
        }

        return "https://community.example";
    }

    private static final String newUrl = null;

    /**
     * Registers the bare community address with QNManager. The fragment itself gets no arguments;
     * the address reaches the page through that manager and onPageAddress.
     */
    public static ImMainFragmentWeb newInstance() {
        String baseUrl = ImMainFragmentWeb.getCommunityUrl();
        QNManager.getInstance().addBaseUrl(baseUrl);
        return new ImMainFragmentWeb();
    }

    public static ImMainFragmentWeb newInstance(String redirect) {
        String baseUrl = String.format("%s%s", ImMainFragmentWeb.getCommunityUrl(), redirect);
        Log.d(">>>>", "url:" + baseUrl);
        QNManager.getInstance().addBaseUrl(baseUrl);
        return new ImMainFragmentWeb();
    }

    /**
     * Keeps the context for dialogs, intents and WebViewUtils calls. The Activity overload below
     * does the same for older callers.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * True only when a WebView exists and it has history to go back to. The back-press callback
     * uses this to choose between going back in the page and finishing the activity.
     */
    public boolean canBack() {
        return web_view != null && web_view.canGoBack();
    }

    /**
     * Runs only after the page has loaded, because web_redirectToUrl is a page function. The path
     * is placed inside single quotes, so "/socIndex" becomes
     * javascript:web_redirectToUrl('/socIndex'). It returns false, and logs why, when the view is
     * missing or still loading.
     */
    public boolean redirectTo(String redirect) {
        if (web_view != null && isCompleted) {
            Log.d(">>>>", "redirect to : " + redirect);
            web_view.loadUrl("javascript:web_redirectToUrl('" + redirect + "')");
            return true;
        }
        Log.d(">>>>", "web_view == null " + (web_view == null) + " " + isCompleted);
        return false;
    }

    /**
     * Implemented by the host screen so that page requests can show or hide its bottom bar through
     * showBottom and hideBottom.
     */
    interface ImMainCallback {
        void show();

        void hide();
    }

    private ImMainCallback cb;

    public void setImMainCb(ImMainCallback cb) {
        this.cb = cb;
    }

    /**
     * The JSON is inserted as an object literal, not a string. For example, {"code":"0"} becomes
     * javascript:photoCallback({"code":"0"}). It needs a live web_view.
     */
    public void photoCallback(String json) {
        web_view.loadUrl("javascript:photoCallback(" + json + ")");
    }

    /**
     * Same shape as photoCallback, but calls the page's videoCallback with the serialized
     * PhotoCallBack from a recording.
     */
    public void videoCallback(String json) {
        web_view.loadUrl("javascript:videoCallback(" + json + ")");
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and control
     * characters. For example, a"b becomes scan("a\"b"), which keeps scanner output a single
     * string argument.
     */
    public void scan(String str) {
        web_view.evaluateJavascript("scan(" + JSONObject.quote(str) + ")", null);
    }

    /**
     * Only stores the value. doAction sends it as a redirect once the page is ready, from progress
     * 100 or from onResume.
     */
    public static void setAction(String url) {
        Log.d(">>>>", "set action " + url);
        action = url;
    }

    public static void setState(String s) {
        state = s;
    }

    /**
     * Each of the three steps checks for a live, fully loaded page. action and state are cleared
     * after dispatch so each is sent once, even though this runs both on every completed load and
     * on every resume. WeChat share results are replayed each time.
     */
    private void doAction() {
        if (web_view != null && isCompleted && action != null) {
            JMLog.i("do action111 : " + action);
            web_view.loadUrl("javascript:web_redirectToUrl('" + action + "')");
            action = null;
        }

        if (web_view != null && isCompleted && state != null) {
            JMLog.i("do state : " + action);
            web_view.loadUrl("javascript:web_entryWay('" + state + "')");
            state = null;
        }

        if (web_view != null && isCompleted) {
            dealWechatShareCb();
        }
    }

    /**
     * Setup order: presenter, WebView settings, chrome client, view client, bridge listener, and
     * finally the back-press callback. The back-press callback is bound to the view lifecycle so
     * it is removed when this view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_commuity_web, container, false);
        rootLayout = view.findViewById(R.id.web_root_layout);
        web_view = view.findViewById(R.id.web_view);

        // Kept across view recreation, so one presenter serves the fragment for its whole life
        // until onDestroy releases it.
        if (communityP == null) {
            communityP = new CommunityP(this);
        }
        initBasePresenter(communityP);

        WebViewUtils.initWebview(context, web_view);
        // Progress can reach 100 more than once, for instance on later navigations. doAction
        // tolerates that because it clears what it has already sent.
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i == 100) {
                    isCompleted = true;
                    JMLog.i("web load complete " + i);
                    doAction();
                }
                super.onProgressChanged(webView, i);
            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (url.contains("https://localhost/")) {
                    try {
                        Uri uri = Uri.parse(url.replace("https://localhost/", ""));
                        String path = new File(uri.getPath()).getCanonicalPath();
                        File externalCache = webView.getContext().getExternalCacheDir();
                        // A path is served only when it lies inside the internal cache directory
                        // or, if one exists, the external cache directory. The separator is
                        // appended so that a sibling such as "cache2" does not pass a prefix test
                        // for "cache".
                        if (!path.startsWith(webView.getContext().getCacheDir().getCanonicalPath() + File.separator)
                                && (externalCache == null || !path.startsWith(externalCache.getCanonicalPath() + File.separator))) {
                            return null;
                        }
                        // Every served file is labelled image/png whatever its content. An
                        // IOException, for example a missing file, falls through to return null.
                        FileInputStream inputStream = new FileInputStream(path);
                        return new WebResourceResponse("image/png", "UTF-8", inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(">>>>", "shouldOverrideUrlLoading:" + url);
                // WeChat and Alipay app-launch links are handed to the system. If no activity can
                // open them, startActivity throws and a dialog tells the user to install the
                // payment app or switch method.
                if (url.startsWith("weixin://")
                        || url.contains("platformapi/startApp")
                        || url.contains("platformapi/startapp")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (Exception e) {
                        new AlertDialog.Builder(context).setTitle("支付中心")
                                .setMessage("该手机没有安装微信客户端，请安装微信后重新完成支付，或换用支付宝进行支付")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                    return true;
                } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("tel")) {
                    callPhone(url);
                    return true;
                } else if (url.contains("memberHome")) {
                    Uri uri = Uri.parse(url);
                    List<String> segments = uri.getPathSegments();
                    if (segments != null && segments.size() >= 2) {
                        String scopeValue = segments.get(1);
                        Log.d(">>>>", "member_home:" + scopeValue);
                        memberHome(scopeValue);
                    } else {
                        Log.d(">>>>", "parse error");
                    }
                    return true;
                } else if (url.contains("recharge")) {
                    Log.d(">>>>", "recharge");
                    recharge();
                    return true;
                } else if (url.contains("createPosting")) {
                    Log.d(">>>>", "create posting:" + url);
                    Uri uri = Uri.parse(url);
                    List<String> segments = uri.getPathSegments();
                    if (segments != null && segments.size() >= 2) {
                        String json = segments.get(1);
                        createPosting(json);
                    } else {
                        Log.d(">>>>", "parse error");
                    }
                    return true;
                } else if (url.contains("pay")) {
                    Log.d(">>>>", "pay:" + url);
                    Uri uri = Uri.parse(url);
                    List<String> segments = uri.getPathSegments();
                    if (segments != null && segments.size() >= 2) {
                        String json = segments.get(1);
                        Map<String, Object> info = GsonUtils.gsonToMaps(json);
                        WechatBridge.wxPay(activity,
                                (String) info.get("appid"),
                                (String) info.get("mch_id"),
                                (String) info.get("prepay_id"),
                                (String) info.get("nonce_str"),
                                (String) info.get("partnerKey"));
                    } else {
                        Log.d(">>>>", "parse error");
                    }
                    return true;
                } else if (url.contains("bindWechat")) {
                    Log.d(">>>>", "bindWechat");
                    startActivity(new Intent(activity, BindWechatActivity.class));
                    return true;
                }
                url.contains("web/back");
                // Toggles the host's bottom bar through ImMainCallback, and does nothing if the
                // host never set one.
                if (url.contains("showBottom")) {
                    Log.d(">>>>", "showBottom");
                    showBottom();
                    return true;
                } else if (url.contains("hideBottom")) {
                    Log.d(">>>>", "hideBottom");
                    hideBottom();
                    return true;
                } else {
                    // Both the camera and read-storage permissions must be held before the media
                    // picker opens.
                    String[] permission = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    if (url.contains("choiceMedia")) {
                        Uri uri = Uri.parse(url);
                        List<String> segments = uri.getPathSegments();
                        if (segments != null && segments.size() >= 2) {
                            String json = segments.get(1);
                            Log.d(">>>>", "json:" + json);
                            // If either permission is missing, an explanation dialog shows first;
                            // its confirm action asks for both through RxPermissions. granted is
                            // true only when every requested permission was granted. Otherwise the
                            // settings prompt appears.
                            if (ContextCompat.checkSelfPermission(activity, permission[0]) != PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(activity, permission[1]) != PackageManager.PERMISSION_GRANTED) {
                                new PermissionDialogFragment(() -> {
                                    RxPermissions rxPermissions = new RxPermissions(activity);
                                    rxPermissions.request(permission).subscribe(granted -> {
                                        if (granted) {
                                            choiceMedia(json);
                                        } else {
                                            showMissingPermissionDialog();
                                        }
                                    });
                                }, "camera_avatar_only")
                                        .show(activity.getSupportFragmentManager(), "cameragpsmicstorage");
                            } else {
                                choiceMedia(json);
                            }
                        } else {
                            Log.d(">>>>", "parse error");
                        }
                        return true;
                    } else if (url.contains("watchRewardVideo")) {
                        Uri uri = Uri.parse(url);
                        List<String> segments = uri.getPathSegments();
                        // Needs three segments, with style at index 1 and param at index 2. Those
                        // are passed with the stored account id to AdvUtil.
                        if (segments != null && segments.size() >= 3) {
                            String style = segments.get(1);
                            String param = segments.get(2);
                            Log.d(">>>>", "style:" + style + ", param:" + param);
                            String accountID = PersistenceProfile.getInstance().getAccountID(activity);
                            AdvUtil advUtil = new AdvUtil();
                            advUtil.watchRewardVideo(activity, accountID, style, param, rewardState -> {
                                Log.d(">>>>", "web_onWatchRewardVideoResult:" + rewardState + ", name:" + Thread.currentThread().getName());
                                // The reward result is re-posted to the main thread before it
                                // touches the WebView, since the callback's thread is logged and
                                // not assumed.
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    String script = "javascript:web_onWatchRewardVideoResult('" + rewardState + "')";
                                    web_view.loadUrl(script);
                                });
                            });
                        } else {
                            Log.d(">>>>", "parse error");
                        }
                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        // The page's header goes only to the community site's host.
                        if (key != null && value != null && TextUtils.equals(Uri.parse(url).getHost(),
                                Uri.parse(getCommunityUrl()).getHost())) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put(key, value);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                }
                // Any URL that matched nothing above is swallowed without loading.
                return true;
            }

            // Every certificate error cancels the load; no prompt or override is offered.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });

        // Registers this fragment through a static setter so that bridge messages arrive at the
        // listener methods further down.
        MtCommunityWebMessage.setMtCommunityWebListener(this);

        // Goes back in page history when possible; otherwise it finishes the whole host activity.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Log.d(">>>>", "handleOnBackPressed");
                if (canBack()) {
                    web_view.goBack();
                } else {
                    activity.finish();
                }
            }
        });

        return view;
    }

    /**
     * Launch code for IdentificationActivity, whose result is read at the end of onActivityResult.
     */
    private static final int IDENTIFICATION_CODE = 1111;// 识别结果码

    /**
     * Request codes for permission prompts and launched activities. Both result callbacks route on
     * these values.
     */
    private final int REQUEST_CAMARA_CODE = 1111;
    private final int REQUEST_WRITE_CODE = 2222;
    private final int TAKE_PHOTO_CODE = 3333;
    private final int TAKE_VIDEO_CODE = 4444;
    private final int CROPIMG_BACK_CODE = 5555;
    private final int CHECKPHOTO_CODE = 6666;
    private final int SCAN_CODE = 7777;
    /**
     * Code for the system crop started from the avatar pick. Its output is read from mFileUri.
     */
    private static final int CROP_PIC = 100;// 选择照片并裁剪标路
    /**
     * Tag supplied by the page when choosing photos, echoed back in web_getBase64Img and
     * web_uploadImg so the page can match the reply.
     */
    private String sendTag;

    /**
     * First step of the capture chain. With the camera permission granted it moves straight to the
     * write check. Otherwise the system prompt answers in onRequestPermissionsResult, which
     * continues the chain.
     */
    private void checkCamaraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMARA_CODE);
        } else {
            checkWritePermission();
        }
    }

    /**
     * Second step. Once write permission is held, flag chooses the action: 1 takes a photo, 2
     * records a video, 3 picks from the gallery. Without permission the prompt result resumes at
     * REQUEST_WRITE_CODE.
     */
    private void checkWritePermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_CODE);
        } else {
            if (flag == 1) {
                openCamara();
            } else if (flag == 2) {
                takeVedio();
            } else if (flag == 3) {
                checkPhoto();
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. "Exit" only logs, and "open permission"
     * sends the user to the app's settings page.
     */
    private void showMissingPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("需要允许必要的相机权限才可继续，否则无法使用相关功能.");

        builder.setNegativeButton("退出", (dialog, which) -> {
            JMLog.w("identity no permission");
        });

        builder.setPositiveButton("打开权限", (dialog, which) -> {
            PermissionUtils.gotoSetting(activity);
        });

        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * FileProvider needs a provider with this authority declared in the manifest and a path rule
     * covering the file; otherwise getUriForFile throws IllegalArgumentException.
     */
    private Uri getUriForFile(File file) {
        Objects.requireNonNull(file);
        return FileProvider.getUriForFile(
                this.getContext(), "org.cyridor.cargo.jiamaprovider", file);
    }

    //拍照的逻辑

    private String filePath;

    /**
     * The camera writes into the file created here through the content URI given as EXTRA_OUTPUT.
     * filePath keeps the absolute path so the TAKE_PHOTO_CODE result can read the image. If
     * storage is not mounted it only shows a toast.
     */
    private void openCamara() {
        if (hasSdcard()) {
            File photoFile = new MyFileUtil(context).createIconFileJpg();
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(photoFile));
            }
            filePath = photoFile.getAbsolutePath();
            startActivityForResult(intent, TAKE_PHOTO_CODE);
        } else {
            ToastUtils.showShortToast(getContext(), "未找到存储卡");
        }
    }

    //选择图片的逻辑
    public void checkPhoto() {
        // Picks one image from external media. The result is routed under CHECKPHOTO_CODE, where
        // the content URI is turned back into a file path.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, CHECKPHOTO_CODE);
    }

    //视频拍摄的逻辑
    public void takeVedio() {
        // Same pattern as openCamara: the recorder writes to a prepared file, and filePath
        // remembers it for the TAKE_VIDEO_CODE result.
        MyFileUtil fileUtil = new MyFileUtil(context);

        File videoFile = fileUtil.createVideoFile();
        filePath = videoFile.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (videoFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(videoFile));
        }
        // A quality value of 1 asks the recorder for its high-quality setting (0 would be low).
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//设置录制视频最大的时间,单位秒
        startActivityForResult(intent, TAKE_VIDEO_CODE);
    }

    /**
     * MEDIA_MOUNTED means external storage is present with read and write access. Read-only or
     * missing storage returns false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Continues the chain started by checkCamaraPermission and checkWritePermission. A grant
     * advances to the next step, and a denial ends it with a toast. STORAGE_REQUEST_CODE instead
     * opens the avatar picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMARA_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkWritePermission();
                } else {
                    ToastUtils.showShortToast(getContext(), "您拒绝了相机权限");
                }
            }
            return;

            case REQUEST_WRITE_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("flag", flag + "");
                    if (flag == 1) {
                        openCamara();
                    } else if (flag == 2) {
                        takeVedio();
                    } else if (flag == 3) {
                        checkPhoto();
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), "您拒绝了读写权限");
                }
            }
            return;

            case WebViewUtils.STORAGE_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ChoosePhotoHelper.choose(this, WebViewUtils.REQUEST_CODE_PICK_IMAGE);// 选择照片并裁剪标路
                } else {
                    JMLog.i("storage permission deny");
                }
            }
            return;
        }
    }

    /**
     * Which capture action the permission chain resumes: 1 photo, 2 video, 3 gallery. Set by
     * useCamara before any permission check so the asynchronous results know what to run.
     */
    private int flag = 0;

    /**
     * Entry point from the page for photo or video capture. For flags 1 and 3 the JSON is read as
     * TakePhotoParms; for flag 2 it is read as VideoInfo, where the URL becomes the upload key. An
     * empty JSON keeps whatever settings remain from before. Flag 3 skips the camera check because
     * it only reads the gallery.
     */
    @Override
    public void useCamara(int flag, String jsonInfo) {
        if (!StringUtils.isEmpty(jsonInfo)) {
            Log.e("jsonInfo=", jsonInfo);
            if (flag == 1 || flag == 3) {
                TakePhotoParms parms = gson.fromJson(jsonInfo, TakePhotoParms.class);
                isCompress = parms.isCompression();
                upType = parms.getType();
                // Only OSS uploads take a target file name; other upload types encode the image
                // inline later in deliverPhoto.
                if (upType.equals("oss")) {
                    imgUpUrl = parms.getFile_name();
                }

                imgType = parms.getImage_type();
                isLocation = parms.isIsLocation();
                cropTitle = parms.getTitle();
                isCropping = parms.isCropping();
                // Target size is read only when cropping; otherwise width and height keep their
                // previous values.
                if (isCropping) {
                    imgWidth = parms.getWidth();
                    imgHeight = parms.getHeigth();
                }
            } else if (flag == 2) {
                VideoInfo info = gson.fromJson(jsonInfo, VideoInfo.class);
                imgUpUrl = info.getVideoUrl();
                cropTitle = info.getTitle();
            }
        }
        this.flag = flag;
        if (flag == 1 || flag == 2) {
            checkCamaraPermission();//拍照逻辑
        } else if (flag == 3) {
            checkWritePermission();//选择图片的逻辑
        }
    }

    /**
     * The scanned text comes back under SCAN_CODE and is passed to the page's scan function.
     */
    @Override
    public void useScanner() {
        startActivityForResult(new Intent(getContext(), ScanerActivity.class), SCAN_CODE);
    }

    /**
     * Removes temporary images after delivery. The delete result is ignored.
     */
    private void deleteFile(File paramFile) {
        if (paramFile.exists()) {
            paramFile.delete();
        }
    }

    /**
     * Last address loaded through onPageAddress, so a repeat of the same address is ignored.
     */
    private String baseUrl = null;

    /**
     * The result flows through a switch for OK results, or cancel handling, and then a series of
     * independent request-code checks. Only the block whose code matches acts. Early returns
     * inside the switch end the whole method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(">>>>", "requestCode:" + requestCode);
        if (data != null) {
            Log.d(">>>>", ", redirect:" + data.getStringExtra("redirect"));
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Uses the ImageSelectorParam saved by choiceMedia. Selected media are passed to
                // FragmentWebUtils.handle, and its JSON goes to web_onMediaResult as a quoted
                // string.
                case WebViewUtils.CHOOSE_MEDIA_CODE:
                    FragmentWebUtils.handle(context, imageSelectorParam, data,
                            json -> web_view.loadUrl("javascript:web_onMediaResult('" + json + "')"));
                    break;
                case TAKE_PHOTO_CODE:
                    msg = "拍照成功";
                    // A fresh camera capture keeps its file after delivery, because isdelete stays
                    // false unless cropping or compression makes a copy.
                    isTakePhoto = 1;
                    isdelete = false;
                    handleImage();
                    break;
                case TAKE_VIDEO_CODE:
                    // Location is taken at the moment the recording returns. Latitude and
                    // longitude are formatted to six decimal places and parsed back before
                    // serialization.
                    requestPicLocation = null;
                    requestPicLocation = TracingRoute.requestPicLocation();
                    double latitude = requestPicLocation.getLat();
                    double longitude = requestPicLocation.getLon();
                    requestPicLocation.setLat(Double.parseDouble(StringUtils.getDoublePrecision(latitude, "0.000000")));
                    requestPicLocation.setLon(Double.parseDouble(StringUtils.getDoublePrecision(longitude, "0.000000")));

                    // Fields are copied into finals before the background task. A new capture or
                    // initValue that changes the fields meanwhile then cannot alter this upload.
                    final String videoPath = filePath;
                    final String videoUpUrl = imgUpUrl;
                    final String videoGps = gson.toJson(requestPicLocation);
                    final String videoTitle = cropTitle;
                    // The OSS upload blocks on a network thread. The result is posted back and
                    // dropped if the view has been destroyed by then.
                    AppExecutors.getInstance().networkIO().execute(() -> {
                        String ossUrl = OssSaver.getInstance().syncVideoWithKey(videoPath, videoUpUrl);
                        PhotoCallBack photoCallBack = new PhotoCallBack("0", "录像成功", ossUrl, videoGps, videoTitle);
                        mHandler.post(() -> {
                            if (web_view != null) {
                                videoCallback(gson.toJson(photoCallBack));
                            }
                        });
                    });
                    break;
                case CROPIMG_BACK_CODE:
                    // The cropper returns the path of a new file. isdelete makes deliverPhoto
                    // remove it once sent.
                    filePath = data.getStringExtra("path");
                    isdelete = true;
                    deliverPhoto();
                    break;
                case CHECKPHOTO_CODE:
                    if (data == null) {
                        return;
                    }
                    Uri selectedImg = data.getData();
                    if (null == selectedImg) {
                        return;
                    }
                    // The content URI is resolved to a file path. GIFs are refused with a toast,
                    // and a path with no file behind it ends the method silently, so the page
                    // receives no callback in either case.
                    filePath = MyFileUtil.getFileRealPath(getContext(), selectedImg);
                    String type = MyFileUtil.getFileType(filePath);
                    if (type.equals("gif")) {
                        ToastUtils.showLongToast(getContext(), "不能选择gif图片");
                        return;
                    }
                    File file = new File(filePath);
                    if (!file.exists()) {
                        return;
                    }
                    msg = "选择照片成功";
                    isTakePhoto = 2;
                    isdelete = false;
                    handleImage();
                    break;
                // The scanner result goes to the page as a quoted string.
                case SCAN_CODE:
                    scan(data.getStringExtra("data"));
                    break;
            }
        } else {
            // Each cancelled flow gets a reply so the page is not left waiting: media selection
            // sends errorCode -1, and photo, video, gallery and crop send PhotoCallBack with code
            // "1". A failed scan sends the serialized PhotoCallBack text through scan.
            if (requestCode == WebViewUtils.CHOOSE_MEDIA_CODE) {
                Log.d(">>>>", "cancel select media");
                web_view.evaluateJavascript("javascript:web_onMediaResult('{\"errorCode\": -1}')", null);
                return;
            }
            if (requestCode == TAKE_PHOTO_CODE) {
                PhotoCallBack photoCallBack;
                if (!StringUtils.isEmpty(upType) && upType.equals("oss")) {
                    photoCallBack = new PhotoCallBack("1", "取消拍照", "", "", cropTitle);
                } else {
                    photoCallBack = new PhotoCallBack("1", "取消拍照", "", "", cropTitle);
                }
                photoCallback(gson.toJson(photoCallBack));
            } else if (requestCode == TAKE_VIDEO_CODE) {
                PhotoCallBack photoCallBack = new PhotoCallBack("1", "录像取消", "", "", cropTitle);
                videoCallback(gson.toJson(photoCallBack));
            } else if (requestCode == CHECKPHOTO_CODE) {
                Log.e("CHECKPHOTO_CODE", "放弃选择图片");
                PhotoCallBack photoCallBack = new PhotoCallBack("1", "图片选择放弃", "", "", cropTitle);
                photoCallback(gson.toJson(photoCallBack));
            } else if (requestCode == CROPIMG_BACK_CODE) {
                Log.e("CHECKPHOTO_CODE", "放弃裁剪图片");
                PhotoCallBack photoCallBack = new PhotoCallBack("1", "放弃裁剪图片", "", "", cropTitle);
                photoCallback(gson.toJson(photoCallBack));
            } else if (requestCode == SCAN_CODE) {
                ToastUtils.showShortToast(getContext(), "扫描失败");
                PhotoCallBack photoCallBack = new PhotoCallBack("1", "扫描失败", "", "", "");
                scan(gson.toJson(photoCallBack));
            }
        }

        // Uploads images picked for a post message. Each URI is decoded to a bitmap, written to a
        // new file by getNewPath and uploaded to OSS under imagePath. The loading dialog stays
        // open until every image has been handled.
        if (requestCode == WebViewUtils.REQUEST_CODE_CHOOSE_POSTMESSAGE && resultCode == Activity.RESULT_OK) {
            LoadingDialog.getInstance().initLoadingDialogAndShow(context, "图片正在上传……");
            List<Uri> selectedUris = Matisse.obtainResult(data);
            List<String> imageList = new ArrayList<>();

            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    boolean isUploadSuccess = true;
                    for (int i = 0; i < selectedUris.size(); i++) {
                        Log.d(">>>>", "run: " + selectedUris.get(i));

                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedUris.get(i));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // An empty path means the bitmap could not be saved. The dialog closes and
                        // a toast shows, and the loop still continues with the remaining images.
                        String newPath = WebViewUtils.getNewPath(context, bitmap);

                        if (newPath.equals("")) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.getInstance().close();
                                    Toast.makeText(context, "选择图片失败，请重新选择", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Any single failure suppresses the final web_returnImgUrl call, so
                            // the page gets either all URLs or nothing.
                            isUploadSuccess = false;
                        } else {
                            Log.d(">>>>", "newPath: " + newPath);
                            String url = OssSaver.getInstance().syncImageWithKey(newPath, imagePath, true);
                            Log.d(">>>>", "url: " + url);

                            // Each URL is wrapped in double quotes, so List.toString yields a
                            // JSON-style array. For example, [a, b] becomes ["a", "b"], passed as
                            // one single-quoted string with uploadImageTag.
                            imageList.add("\"" + url + "\"");
                        }
                    }

                    if (isUploadSuccess) {
                        Log.d(">>>>", "imageList: " + imageList.toString());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String script = "javascript:web_returnImgUrl('" + imageList.toString() + "','" + uploadImageTag + "')";
                                web_view.loadUrl(script);
                                LoadingDialog.getInstance().close();
                            }
                        });
                    }
                }
            });
        }

        // Video and voice pickers return one file. It is uploaded with syncVideo or syncVoice
        // depending on the code, and a non-empty URL comes back through web_returnImgUrl as a
        // one-item array.
        if ((WebViewUtils.VIDEO_FILE_PICKER_RESULT == requestCode || WebViewUtils.VOICE_FILE_PICKER_RESULT == requestCode) && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
                return;
            }

            LoadingDialog.getInstance().initLoadingDialogAndShow(context, "正在上传……");
            String chooseFilePath = MyFileUtil.getFileRealPath(context, uri);
            JMLog.d("选择文件返回：" + chooseFilePath);

            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {

                    // An empty local path skips the upload and only closes the loading dialog; no
                    // message reaches the page.
                    final String url;
                    if (!StringUtils.isEmpty(chooseFilePath)) {
                        if (WebViewUtils.VIDEO_FILE_PICKER_RESULT == requestCode) {
                            url = OssSaver.getInstance().syncVideo(chooseFilePath, imagePath);
                            //oss返回结果
                        } else {
                            //往oss 上传音频
                            url = OssSaver.getInstance().syncVoice(chooseFilePath, imagePath);
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.getInstance().close();
                                if (!StringUtils.isEmpty(url)) {
                                    List<String> imageList = new ArrayList<>(1);
                                    imageList.add("\"" + url + "\"");

                                    String script = "javascript:web_returnImgUrl('" + imageList.toString() + "','" + uploadImageTag + "')";
                                    web_view.loadUrl(script);
                                } else {
                                    Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.getInstance().close();
                            }
                        });
                    }
                }
            });

        }

        // Runs for any result code. The posting screen reports through its "code" extra, which
        // defaults to 1, so only an explicit 0 counts as saved.
        if (requestCode == WebViewUtils.CREATE_POSTING_CODE) {

            if (data == null) {
                return;
            }
            int code = data.getIntExtra("code", 1);
            if (code == 0) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("msg", "保存成功");
                resultMap.put("redirect", data.getStringExtra("redirect"));

                Map<String, Object> callBackMsgMap = new HashMap<>();
                callBackMsgMap.put("code", 0);
                callBackMsgMap.put("result", resultMap);

                // Serialized as {"code":0,"result":{"msg":...,"redirect":...}} and passed as a
                // single-quoted string argument to web_sendMessage with the event name postingEnd.
                String json = GsonUtils.gsonString(callBackMsgMap);
                web_view.loadUrl("javascript:web_sendMessage('postingEnd','" + json + "')");
            } else {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("msg", "保存失败");
                resultMap.put("redirect", data.getStringExtra("redirect"));

                Map<String, Object> callBackMsgMap = new HashMap<>();
                callBackMsgMap.put("code", 1);
                callBackMsgMap.put("result", resultMap);

                String json = GsonUtils.gsonString(callBackMsgMap);
                web_view.loadUrl("javascript:web_sendMessage('postingEnd','" + json + "')");
            }
        }
        // Photos chosen in Matisse are each scaled by BitmapUtils.encodeBitmap with limits 1080
        // and 4860, then Base64-encoded. They are joined with "|", so two images give "b64a|b64b".
        // The value '-1' means nothing usable was chosen or the picker was cancelled.
        if (requestCode == WebViewUtils.REQUEST_CODE_CHOOSE) {

            if (resultCode == Activity.RESULT_OK) {
                List<Uri> uris = Matisse.obtainResult(data);

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < uris.size(); i++) {
                    String imgPath = WebViewUtils.getRealPathFromUri(context, uris.get(i));
                    if (imgPath != null) {
                        Bitmap bitmap = BitmapUtils.encodeBitmap(imgPath, 1080, 4860);
                        String base64 = Base64Img.bitmapToBase64(bitmap);
                        if (base64 != null) {
                            // The first string starts the builder and later ones get a "|" in
                            // front, so the joined value never starts with a separator.
                            if (sb.toString().equals("")) {
                                sb = new StringBuilder(base64);
                            } else {
                                sb.append("|").append(base64);
                            }
                        }
                    }
                }
                if (!StringUtils.isEmpty(sb.toString())) {
                    web_view.loadUrl("javascript:web_getBase64Img('" + sb.toString() + "','" + sendTag + "')");
                } else {
                    web_view.loadUrl("javascript:web_getBase64Img('-1','" + sendTag + "')");
                }
            } else {
                web_view.loadUrl("javascript:web_getBase64Img('-1','" + sendTag + "')");
            }
        }
        // An avatar pick starts a system crop into mFileUri, and the page is told that URI
        // straight away through web_uploadImg. Any failure or cancellation sends '-1' with the
        // same sendTag.
        if (requestCode == WebViewUtils.REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                Uri imageUri = data.getData();

                if (imageUri != null) {
                    mFileUri = ChoosePhotoHelper.requestCrop(this, context, CROP_PIC, imageUri);
                    Log.d("mFileUri", "onActivityResult: " + mFileUri);
                    web_view.loadUrl("javascript:web_uploadImg('" + mFileUri + "','" + sendTag + "')");
                } else {
                    web_view.loadUrl("javascript:web_uploadImg('-1','" + sendTag + "')");
                    JMLog.e("choose icon null path");
                }
            } catch (Exception e) {
                e.printStackTrace();
                JMLog.e("choose icon exception: " + e.getMessage());
                web_view.loadUrl("javascript:web_uploadImg('-1','" + sendTag + "')");
            }
        } else if (requestCode == WebViewUtils.REQUEST_CODE_PICK_IMAGE && resultCode != Activity.RESULT_OK) {
            JMLog.w("choose icon fail: " + resultCode + "  data: null");
            web_view.loadUrl("javascript:web_uploadImg('-1','" + sendTag + "')");
        }
        // After the crop, the file behind mFileUri is Base64-encoded on the disk thread. It is
        // sent as {"picData": ...} to the page's setMynic on the WebView's own thread. An empty
        // path ends the method without a reply.
        if (requestCode == CROP_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                String croppedPath = ChoosePhotoHelper.uri2Path(context, mFileUri);
                if (StringUtils.isEmpty(croppedPath)) {
                    return;
                }
                JMLog.d("icon path: " + croppedPath);

                // 裁剪完成更新到界面
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Object fileBase64 = StringUtils.encodeBase64(new File(croppedPath));
                        final JSONObject picJson = new JSONObject();
                        try {
                            picJson.put("picData", fileBase64);
                            web_view.post(new Runnable() {
                                @Override
                                public void run() {
                                    String script = "javascript:setMynic(" + String.valueOf(picJson) + ")";
                                    web_view.loadUrl(script);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                JMLog.i("no icon choosed");
            }
        }

        // The identification result string is inserted as a raw JavaScript expression, with null
        // as the first argument. A cancel passes an Error carrying "-1" instead.
        if (requestCode == IDENTIFICATION_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                final String result = data.getStringExtra(IdentificationActivity.OutputKey.result.name());
                web_view.post(() -> {
                    web_view.loadUrl("javascript:" + "identification_result(null, " + result + ")");
                });

            } else {
                web_view.post(() -> {
                    web_view.loadUrl("javascript:" + "identification_result(new Error(\"" + "-1" + "\"), 'null')");
                });
            }
        }
    }

    /**
     * Reached for any URL containing "tel". The whole URL becomes the dial intent's data, and
     * ACTION_DIAL only opens the dialer, so no call permission is needed.
     */
    private void callPhone(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(num));
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Tells the page it is visible again, then delivers any queued action or state and replays
     * WeChat share results.
     */
    @Override
    public void onResume() {
        web_view.loadUrl("javascript:web_onResume()");
        doAction();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Drops an entry value not yet delivered, so a later resume does not replay it.
     */
    @Override
    public void onStop() {
        super.onStop();
        state = null;
    }

    /**
     * Releases the presenter and destroys the WebView. Nulling the field lets the delayed
     * callbacks that check web_view skip their work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseBasePresenter(communityP);
        if (web_view != null) {
            web_view.destroy();
        }
        web_view = null;
    }

    /**
     * Clears the per-request crop, compression and upload settings after each delivery. msg,
     * cropTitle, isLocation and filePath keep their values.
     */
    private void initValue() {
        isCropping = false;
        isCompress = false;
        upType = "";
        imgType = "";
        imgUpUrl = "";
        imgWidth = 0;
        imgHeight = 0;
    }

    /**
     * Lets the host forward back presses to the page's web_backPressed once it has loaded. It
     * returns false, leaving handling to the caller, before then.
     */
    public boolean handleBackPressed() {
        if (web_view != null && isCompleted) {
            Log.d(">>>>", "handleBackPressed");
            web_view.loadUrl("javascript:web_backPressed()");
            return true;
        }

        return false;
    }

    /**
     * Loads a page address sent over the bridge, skipping empty values and the address last
     * loaded. The load is posted to the handler, since WebView calls belong on its thread, and
     * carries the signed headers from getHead.
     */
    @Override
    public void onPageAddress(String url) {
        if (!StringUtils.isEmpty(url) && !url.equals(baseUrl)) {
            baseUrl = url;

            mHandler.post(() -> {
                Log.d(">>>>", "url:" + url);
                web_view.loadUrl(url, getHead());
            });
        }
    }

    /**
     * Builds a fresh header map for each load. The timestamp is in seconds, so 12345678 ms becomes
     * "12345". The map and the login secret then go to SignUtils.genAndPutSign, so the map must
     * hold all four fields before that call.
     */
    private HashMap<String, String> getHead() {
        HashMap<String, String> header = new HashMap<>();
        header.put("appKey", JMLogin.getInstance().getAppkey());
        header.put("accountID", MtNetUtil.getInstance().getAccountID());
        header.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
        header.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        SignUtils.genAndPutSign(header, JMLogin.getInstance().getSecret());
        return header;
    }

    @Override
    public void clearAllActivity() {
        JMLog.i("ccc clear");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WebViewUtils.clearAllActivity(activity);
        }
    }

    /**
     * Sends the user to the launcher's home screen without finishing this activity; NEW_TASK is
     * required to start the home intent.
     */
    @Override
    public void exitActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void closeWebview() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The three WeChat share calls forward the page's transaction id and scene unchanged. Results
     * come back later through WechatBridge's transaction map, which dealWechatShareCb replays to
     * the page.
     */
    @Override
    public void wechatShareText(String transaction, int scene, String text) {
        WechatBridge.shareText(context, transaction, scene, text);
    }

    @Override
    public void wechatShareImg(String transaction, int scene, String imgUrl) {
        WechatBridge.shareImg(context, transaction, scene, imgUrl);
    }

    @Override
    public void wechatSharePage(String transaction, int scene, String pageUrl, String title, String desc) {
        WechatBridge.shareWebPage(context, transaction, scene, pageUrl, title, desc);
    }

    /**
     * Static cache of successful authorizations keyed by appKey and scope, for example
     * "k1-profile". It is shared by all instances for the life of the process.
     */
    private static final Map<String, String> authMap = new HashMap<>();

    /**
     * A cached result is answered at once. Otherwise NetWrapper.toAuth runs on a network thread
     * and only a code of "0" is cached. A success message is inserted as a raw JavaScript value,
     * while a failure message is quoted as the first argument.
     */
    @Override
    public void toAuthCommunity(String appKey, String scope) {
        if (web_view == null) {
            return;
        }

        String key = appKey + "-" + scope;
        String result = authMap.get(key);
        if (result != null) {
            AppExecutors.getInstance().mainThread().post(() -> {
                web_view.loadUrl("javascript:toAuthResult(" + null + ", " + result + ")");
            });
        } else {
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result authResult = NetWrapper.toAuth(appKey, scope);

                AppExecutors.getInstance().mainThread().post(() -> {
                    if (web_view == null) {
                        return;
                    }
                    if ("0".equals(authResult.code)) {
                        authMap.put(key, authResult.msg);
                        web_view.loadUrl("javascript:toAuthResult(" + null + ", " + authResult.msg + ")");
                    } else {
                        web_view.loadUrl("javascript:toAuthResult('" + authResult.msg + "', '')");
                    }
                });
            });
        }
    }

    /**
     * With a form, IdentificationActivity is prepared and started, and its answer returns under
     * IDENTIFICATION_CODE. Without one, the registered document is fetched on a network thread and
     * sent to identification_result, with an Error carrying the code on failure.
     */
    @Override
    public void identification(boolean haveForm, String[] needItemsArray) {
        if (haveForm) {
            AppExecutors.getInstance().mainThread().post(() -> {
                IdentificationActivity.prepareData(needItemsArray);
                Intent intent = new Intent(context, IdentificationActivity.class);
                intent.putExtra(IdentificationActivity.InputKey.add_new.name(), haveForm);
                startActivityForResult(intent, IDENTIFICATION_CODE);
            });
        } else {
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result result = NetWrapper.getRegisteredIdentityDocument(MtNetUtil.getInstance().getAccountID());
                if ("0".equals(result.code)) {
                    web_view.post(() -> {
                        web_view.loadUrl("javascript:" + "identification_result(null, " + result.msg + ")");
                    });
                } else {
                    web_view.post(() -> {
                        web_view.loadUrl("javascript:" + "identification_result(new Error(\"" + result.code + "\"), '" + result.msg + "')");
                    });
                }
            });
        }
    }

    /**
     * Already held permissions are reported immediately. Otherwise PermissionFragment shows the
     * page's explanation text first, and PermissionUtils then asks the system and reports true or
     * false through permission_result.
     */
    @Override
    public void requestPermission(String[] permission, String content) {
        if (PermissionUtils.hasPermission(activity, permission)) {
            web_view.post(() -> {
                web_view.loadUrl("javascript:" + "permission_result(true)");
            });
        } else {
            PermissionFragment fragment = new PermissionFragment(o -> {
                PermissionUtils.requestPermission(activity, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        web_view.post(() -> {
                            web_view.loadUrl("javascript:" + "permission_result(true)");
                        });
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        web_view.post(() -> {
                            web_view.loadUrl("javascript:" + "permission_result(false)");
                        });
                    }
                }, permission, false, new PermissionUtils.TipInfo("提示:", "权限未授予", "暂时不用", "打开权限"));
            }, content);
            fragment.show(getChildFragmentManager(), "perper");
        }
    }

    /**
     * Can be reached from a memberHome URL or the bridge. It posts to the main thread and starts
     * the member screen only while attached to an activity.
     */
    @Override
    public void memberHome(String scope) {
        Log.d(">>>>", "memberHome1:" + scope);
        AppExecutors.getInstance().mainThread().post(() -> {
            if (activity != null) {
                Log.d(">>>>", "memberHome2");
                Intent intent = new Intent(activity, MemberHomeActivity.class);
                intent.putExtra("scope", scope);
                startActivity(intent);
            } else {
                Log.d(">>>>", "memberHome3");
            }
        });
    }

    /**
     * Shows the coin recharge view on the main thread, and only while an activity is attached.
     */
    @Override
    public void recharge() {
        if (activity != null) {
            AppExecutors.getInstance().mainThread().post(() -> {
                new RechargeCoinView().show(activity);
            });
        }
    }

    @Override
    public boolean inTeenagerMode() {
        return TeenagerModeUtils.inTeenagerMode(activity);
    }

    /**
     * The privacy flag is set before the location client is built. The listener stops the client
     * after the first fix, so the page receives one onGps call per request. If setup throws, the
     * client is stopped if it was built and the page receives 0, 0.
     */
    @Override
    public void getGps() {
        Log.d(">>>>", "webview get gps");
        LocationClient.setAgreePrivacy(true);
        LocationClient locationClient = null;
        try {
            locationClient = new LocationClient(activity);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            LocationClient finalLocationClient = locationClient;
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    Log.d(">>>>", "on gps to webview");
                    web_view.loadUrl("javascript:onGps(" + location.getLatitude() + ", " + location.getLongitude() + ")");
                    finalLocationClient.stop();
                }
            });
            locationClient.start();
        } catch (Exception e) {
            if (locationClient != null) {
                locationClient.stop();
            }
            web_view.loadUrl("javascript:onGps(" + 0 + ", " + 0 + ")");
        }
    }

    /**
     * Saved by choiceMedia and read back when the media selector returns under CHOOSE_MEDIA_CODE.
     */
    private ImageSelectorParam imageSelectorParam;

    /**
     * Also reached from choiceMedia URLs once camera and storage permissions are held. The parsed
     * parameters must be stored before the gallery opens, because the result handler reads them.
     */
    @Override
    public void choiceMedia(String json) {
        imageSelectorParam = GsonUtils.gsonToBean(json, ImageSelectorParam.class);
        Log.d(">>>>", "imageSelectorParam:" + imageSelectorParam.toString());
        ImageSelectorUtil.openGallery(getContext(), this, imageSelectorParam, null, WebViewUtils.CHOOSE_MEDIA_CODE);
    }

    /**
     * Downloads the image and saves the bitmap to the album. Download errors are ignored and
     * nothing is reported to the page.
     */
    @Override
    public void saveImageFromUrl(String url) {
        ImageLoaderUtils.download(getContext(), url, new ImageLoaderUtils.OnCompleted() {
            @Override
            public void onComplete(Bitmap bitmap) {
                SaveAlbumUtil.saveImage(getContext(), bitmap);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Sends every pending transaction id and its result to wechat_share_cb. Entries are not
     * removed here, so each doAction call sends them again.
     */
    private void dealWechatShareCb() {
        if (!WechatBridge.getTransactionMap().isEmpty()) {
            for (Map.Entry<String, ?> entry : WechatBridge.getTransactionMap().entrySet()) {
                web_view.evaluateJavascript("javascript:wechat_share_cb('"
                        + entry.getKey() + "','" + entry.getValue() + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        }
    }

    @Override
    public void identityAuthentication(String jsonStr) {

    }

    /**
     * Stores the header pair that shouldOverrideUrlLoading adds to community-host page loads.
     */
    @Override
    public void setCurrKV(String k, String v) {
        key = k;
        value = v;
    }

    @Override
    public void initFullScreen() {

    }

    @Override
    public void xwanWeb() {

    }

    /**
     * sendTag must be set before the picker opens, because the REQUEST_CODE_CHOOSE result echoes
     * it back.
     */
    @Override
    public void choosePhotoMatisse(String tag, int maxNumber) {
        sendTag = tag;
        WebViewUtils.choosePhotoMatisse(this, maxNumber);
    }

    /**
     * Stores the tag for the web_uploadImg reply. The picker opens only while the fragment has an
     * activity.
     */
    @Override
    public void choosePhoto(String tag) {
        sendTag = tag;
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            WebViewUtils.choosePhoto(activity, this);
        }
    }

    /**
     * Reads tag, number, imagePath and type from JSON such as
     * {"tag":"t1","number":"3","imagePath":"p","type":"img"}. Missing keys leave the previous
     * field values, and number defaults to 1. Malformed JSON is logged and the picker still opens
     * with whatever was read. The stored tag and imagePath are used later by the upload result
     * handlers.
     */
    @Override
    public void uploadImage(String jsonInfo) {
        Log.d("jsonInfo", "uploadImage: " + jsonInfo);

        int number = 1;

        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            if (jsonObject.has("tag")) {
                uploadImageTag = jsonObject.getString("tag");
            }
            if (jsonObject.has("number")) {
                number = Integer.parseInt(jsonObject.getString("number"));
            }
            if (jsonObject.has("imagePath")) {
                imagePath = jsonObject.getString("imagePath");
            }
            if (jsonObject.has("type")) {
                uploadType = jsonObject.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebViewUtils.uploadImage(this, uploadType, number);
    }

    /**
     * Posted to the handler so the activity starts on the handler's thread, carrying the phone
     * number under "key_p".
     */
    @Override
    public void czbGasWeb(final String phoneNumber) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebPageNavigationActivity.class);
                intent.putExtra("key_p", phoneNumber);
                startActivity(intent);
            }
        });
    }

    @Override
    public void postMssage(String initText, int initLeague, String messageType, int canChangeType, String phototCommitUrl, int maxImage, int canCutPicture, int canChangeSize, int sizeRatio, int hasPhotoCompress) {
        WebViewUtils.postMssage(context, initText, initLeague, messageType, canChangeType, phototCommitUrl, maxImage, canCutPicture, canChangeSize, sizeRatio, hasPhotoCompress);
    }

    @Override
    public void savePhoto(final String imgUrl) {
        WebViewUtils.savePhoto(context, imgUrl, web_view);
    }

    @Override
    public void saveVoice(String voiceUrl) {
        WebViewUtils.saveVoice(context, voiceUrl);
    }

    @Override
    public void openMap(String str) {
        WebViewUtils.openMap(context, str);
    }

    /**
     * Does nothing when no activity is attached. The same JSON form is also reached from
     * createPosting URLs.
     */
    @Override
    public void createPosting(String jsonStr) {
        if (activity != null) {
            Log.d(">>>>", "json info:" + jsonStr);
            WebViewUtils.createPosting(activity, this, jsonStr);
        }
    }

    public void createPosting(Map<String, String> data) {
        if (activity != null) {
            WebViewUtils.createPosting(activity, this, data);
        }
    }

    @Override
    public String getVersion() {
        return WebViewUtils.getVersion(context);
    }

    @Override
    public String determineNetwork() {
        return WebViewUtils.determineNetwork(context);
    }

    /**
     * These ad helpers run only while an activity is attached. The WebView is passed along to the
     * helpers that take one.
     */
    @Override
    public void showRewardVideo(String jsonStr) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            WebViewUtils.showRewardVideo(activity, web_view, jsonStr);
        }
    }

    @Override
    public void showFullScreen(final String jsonStr) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            WebViewUtils.showFullScreen(activity, web_view, jsonStr);
        }
    }

    @Override
    public void showInteraction(String jsonStr) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            WebViewUtils.showInteraction(activity, jsonStr);
        }
    }

    @Override
    public void openMiniProgram(String data) {
        WebViewUtils.openMiniProgram(context, data);
    }

    @Override
    public void miniShare(String title, String url, String img) {
        WebViewUtils.miniShare(context, title, url, img);
    }

    @Override
    public void userDetail(String data) {
        FriendDetailActivity.start(context, data, 7, null);
    }

    @Override
    public void gotoChat() {
        startActivity(new Intent(context, ImMainActivity.class));
    }

    /**
     * Inside ImMainActivity, matched by simple class name, it brings a running instance of that
     * activity to the front. Otherwise it queues a redirect to /socIndex on the WebView and
     * finishes the host activity.
     */
    @Override
    public void finishPage() {
        if (getActivity() != null
                && getActivity().getClass().getSimpleName().equals("ImMainActivity")) {
            Intent intent = new Intent(getActivity(), ImMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } else {
            web_view.post(new Runnable() {
                @Override
                public void run() {
                    redirectTo("/socIndex");
                }
            });
            activity.finish();
        }
    }

    /**
     * Empty input is only logged. The JSON must hold toAppKey and scope, and app details are
     * fetched on a network thread. The popup shows only for a "0" result whose appKey matches the
     * requested one.
     */
    @Override
    public void toAuth(final String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            JMLog.d("toAuth json=" + jsonInfo);
            return;
        }

        JsonObject jsonObject = new JsonParser().parse(jsonInfo).getAsJsonObject();
        final String toAppKey = jsonObject.get("toAppKey").getAsString();
        final String scope = jsonObject.get("scope").getAsString();

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.getAppInfo(toAppKey);
                if ("0".equals(result.code)) {
                    Map<String, String> param = GsonUtils.gsonToMaps(result.msg);
                    String appKey = param.get("appKey");
                    // 仅在返回的appKey与请求一致时弹窗
                    if (toAppKey.equals(appKey)) {
                        String permissionDescribes = H5PermissionPop.parseScopeType(scope);
                        showH5PermissionDia(toAppKey, scope, permissionDescribes, param);
                    }
                }
            }
        });
    }

    /**
     * Called from the network thread. It does nothing unless the fragment is resumed and visible,
     * then posts the popup onto rootLayout through the handler.
     */
    private void showH5PermissionDia(final String toAppKey,
                                     final String scope,
                                     final String permissionContent,
                                     final Map<String, String> requesterInfo) {
        if (!ImMainFragmentWeb.this.isResumed() || !ImMainFragmentWeb.this.isVisible() || mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                H5PermissionPop popupWindow = new H5PermissionPop();
                popupWindow.showPopupWindow(
                        context,
                        rootLayout,
                        toAppKey,
                        scope,
                        permissionContent,
                        requesterInfo,
                        new H5PermissionPop.AuthCallback() {
                            @Override
                            public void authAccept(String responseStr) {
                                responseH5Auth(true, responseStr);
                            }

                            @Override
                            public void authDeny() {
                                responseH5Auth(false, "");
                            }
                        }
                );
            }
        });
    }

    /**
     * Both outcomes post to the handler. isAllow is not part of the script, so a deny sends an
     * empty content and the page sees toAuth_callback().
     */
    private void responseH5Auth(boolean isAllow, final String content) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String script = "javascript:toAuth_callback(" + content + ")";
                web_view.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    /**
     * A no-op until the host has called setImMainCb.
     */
    @Override
    public void showBottom() {
        if (cb != null) {
            cb.show();
        }
    }

    @Override
    public void hideBottom() {
        if (cb != null) {
            cb.hide();
        }
    }

    /**
     * Player events come in on unspecified threads, so each view change is posted to the main
     * thread. Preparing shows the playback view, and completion or error removes it.
     */
    private class PlaybackCallback implements Player.OnPlayingListener {
        @Override
        public void onStart() {

        }

        /**
         * Creates the playback view on first use and attaches it to rootLayout while an activity
         * exists.
         */
        @Override
        public void onPrepare() {
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    if (playbackView == null) {
                        playbackView = new WebPlayView();
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        playbackView.addRecordView(activity, rootLayout);
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    stopVoice();
                }
            });
        }

        @Override
        public void onError() {
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    stopVoice();
                }
            });
        }

        /**
         * After a system player error, it removes the view and retries the same URL through
         * VoiceManager.localPlay on a network thread, with a new callback.
         */
        @Override
        public void onSystemError(final String url) {
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    stopVoice();
                }
            });

            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    VoiceManager.getInstance().localPlay(url, new PlaybackCallback());
                }
            });
        }

    }

    /**
     * Created lazily by PlaybackCallback.onPrepare and reused across plays.
     */
    private WebPlayView playbackView;

    /**
     * Removes the playback view only if it has been created and an activity is attached.
     */
    public void stopVoice() {
        FragmentActivity activity = getActivity();
        if (playbackView != null && activity != null) {
            playbackView.removeRecordView(activity, rootLayout);
        }
    }

    /**
     * Empty URLs are ignored. The current playback stops first, then on the handler's thread the
     * old view is removed and the new URL starts with a fresh callback.
     */
    @Override
    public void playVoice(final String url) {
        if (StringUtils.isEmpty(url)) return;
        VoiceManager.getInstance().stopPlay();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopVoice();
                VoiceManager.getInstance().playVoice(url, new PlaybackCallback());
            }
        });
    }

    /**
     * Set from TakePhotoParms. When true, a location is captured in handleImage and serialized
     * into the photo callback.
     */
    private boolean isLocation;

    /**
     * Continues a photo after capture or pick. It may capture a location, then either starts the
     * cropper, which returns under CROPIMG_BACK_CODE, or compresses large files, or delivers
     * directly.
     */
    private void handleImage() {
        TracingGpsInfo tracingGpsInfo = null;
        if (isLocation) {
            tracingGpsInfo = TracingRoute.requestPicLocation();
            requestPicLocation = tracingGpsInfo;
            double latitude = tracingGpsInfo.getLat();
            double longitude = tracingGpsInfo.getLon();
            tracingGpsInfo.setLat(Double.parseDouble(StringUtils.getDoublePrecision(latitude, "0.000000")));
            tracingGpsInfo.setLon(Double.parseDouble(StringUtils.getDoublePrecision(longitude, "0.000000")));
        }
        // The EXIF rotation is only logged; the image is not rotated here.
        int rotateValue = readPictureDegree(filePath);
        JMLog.d("select photo rotateValue:" + rotateValue);
        if (isCropping) {//是否需要裁剪图片
            Intent cutterIntent = new Intent(getContext(), CutterEditActivity.class);
            cutterIntent.putExtra("width", imgWidth);
            cutterIntent.putExtra("height", imgHeight);
            cutterIntent.putExtra("cropTitle", cropTitle);
            cutterIntent.putExtra("iscompress", isCompress);
            cutterIntent.putExtra("filePath", filePath);
            startActivityForResult(cutterIntent, CROPIMG_BACK_CODE);
        } else {
            if (isCompress) {
                File f = new File(filePath);
                // The threshold is 500 × 1024 = 512000 bytes. A 600 KB file is compressed to a 500
                // KB target, while a 400 KB file goes out as is.
                if (f.length() > (500 * 1024)) {
                    //压缩图片
                    ImageCompress.with(getContext()).load(filePath)
                            .setCompressMaxSize(500)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                // The compressed copy replaces filePath and is marked for deletion
                                // after delivery. A null file keeps the original path, but still
                                // sets isdelete.
                                @Override
                                public void onSuccess(File file) {
                                    if (isTakePhoto == 1) {
                                        if (isdelete) {

                                        }
                                    }
                                    if (file != null) {
                                        filePath = file.getAbsolutePath();
                                    }
                                    isdelete = true;
                                    deliverPhoto();
                                }

                                // A failed compression still delivers the uncompressed original.
                                @Override
                                public void onError(Throwable e) {
                                    deliverPhoto();
                                }
                            }).launch();
                } else {
                    deliverPhoto();
                }
            } else {
                deliverPhoto();
            }
        }
    }

    /**
     * Sends the current photo to the page, either as an OSS URL uploaded in the background or as
     * an inline data URI. In both cases the settings are reset afterwards and a temporary file is
     * deleted.
     */
    private void deliverPhoto() {
        PhotoCallBack photoCallBack = null;

        if (!StringUtils.isEmpty(upType) && upType.equals("oss")) {
            if (StringUtils.isEmpty(imgUpUrl)) {
                // An empty OSS key falls back to this fixed name before upload.
                imgUpUrl = "cyridor";
            }
            // Fields are copied into finals, and initValue runs before the upload starts, so a new
            // request arriving meanwhile cannot change this upload. The file is deleted only after
            // the upload call returns.
            final String upPath = filePath;
            final String upUrl = imgUpUrl;
            final String upMsg = msg;
            final String upTitle = cropTitle;
            final String upGps = isLocation ? gson.toJson(requestPicLocation) : "";
            final boolean upDelete = isdelete;
            initValue();
            AppExecutors.getInstance().networkIO().execute(() -> {
                String url = OssSaver.getInstance().syncImageWithKey(upPath, upUrl, false);
                PhotoCallBack result = new PhotoCallBack("0", upMsg, url, upGps, upTitle);
                mHandler.post(() -> {
                    if (web_view != null) {
                        photoCallback(gson.toJson(result));
                    }
                });
                if (upDelete) {
                    deleteFile(new File(upPath));
                }
            });
            return;
        } else {
            // Builds the data URI from imgType and upType. For example, "jpeg" and "base64" give
            // data:image/jpeg;base64, followed by the encoded file.
            String base64Img = "data:image/" + imgType + ";" + upType + ","
                    + Base64Img.imageToBase64(filePath);

            if (isLocation) {
                photoCallBack = new PhotoCallBack("0", msg, base64Img,
                        gson.toJson(requestPicLocation), cropTitle);
            } else {
                photoCallBack = new PhotoCallBack("0", msg, base64Img, "", cropTitle);
            }
        }

        photoCallback(gson.toJson(photoCallBack));
        initValue();
        // isdelete is read after initValue, which leaves it untouched, so temporary crop and
        // compression output is removed here.
        if (isdelete) {
            deleteFile(new File(filePath));
        }
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, flipped or missing
     * orientations, and any read error, give 0.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            JMLog.e("readPictureDegree : orientation = " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Crop target URI returned by ChoosePhotoHelper.requestCrop. It is read again when the
     * CROP_PIC result arrives.
     */
    private Uri mFileUri;
    /**
     * Last location captured for a photo or video, serialized into the callback when location was
     * requested.
     */
    private TracingGpsInfo requestPicLocation;

    //上传图片并返回
    private String imagePath = "";
    /**
     * Upload type from uploadImage, passed to WebViewUtils.uploadImage to choose the picker.
     */
    private String uploadType = "";
    /**
     * Tag from uploadImage, echoed in every web_returnImgUrl reply so the page can match uploads
     * to requests.
     */
    private String uploadImageTag = "";
}
