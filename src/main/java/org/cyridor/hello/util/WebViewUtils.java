/*
 * Static helpers that connect an embedded web page to native screens. They configure the WebView,
 * open pickers and the post screen, and show ads; each starter passes one of the request codes
 * below, so the caller's onActivityResult must check those codes. JSON strings sent by the page
 * are parsed field by field, with a default for each missing field. Image and audio saves run on
 * the network executor. Results go back to the page by posting a javascript: URL to the WebView,
 * which runs it on its UI thread. clearAllActivity tears down the whole logged-in session in a
 * fixed order.
 */
package org.cyridor.hello.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.ChoosePhotoHelper;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.Initer;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.web.MtCommunityWebMessage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.ThirdAd;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.postmessage.PostMessageActivity;
import org.cyridor.hello.service.MtBootService;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页相关工具类
 */
@SuppressWarnings("ALL")
public final class WebViewUtils {

    /**
     * Request codes come back to the caller's onActivityResult, so each must stay distinct from
     * the others: 64001 audio, 64002 video, 888 post screen, 999 media, 110 Matisse picker, 120
     * upload picker, 3 album pick.
     */
    public static final int VOICE_FILE_PICKER_RESULT = 64001; //用于网页选择音频
    public static final int VIDEO_FILE_PICKER_RESULT = 64002; //用于网页选择视频
    public static final int CREATE_POSTING_CODE = 888; //发布动态返回结果的code
    public static final int CHOOSE_MEDIA_CODE = 999; //选择媒体数据（图片、视频、音频）返回结果的code
    public static final int REQUEST_CODE_CHOOSE = 110;    //多图选择
    public static final int REQUEST_CODE_CHOOSE_POSTMESSAGE = 120;    //多图选择
    /**
     * uploadImage compares these with equals, so any other type string, including null, falls
     * through to the image picker.
     */
    private static final String TYPE_VIDEO = "video"; //视频
    private static final String TYPE_VOICE = "voice"; //音频
    private static final String TYPE_PHOTO = "photo"; //图片
    /**
     * Passed to requestPermissions by choosePhoto; the caller's onRequestPermissionsResult sees
     * this code and must call choosePhoto again, because the picker is not opened on the request
     * path.
     */
    public final static int STORAGE_REQUEST_CODE = 0x0001;   //读写权限
    public static final int REQUEST_CODE_PICK_IMAGE = 0x0003;   //获取相册图片

    /**
     * 共通的方法，使用matiss 选择媒体 没有裁剪功能
     */
    public static void choosePhotoMatisse(Activity activity, int MaxImage) {
        // Opens the Matisse picker over every MIME type, capped at MaxImage numbered selections;
        // the result reaches this activity's onActivityResult with REQUEST_CODE_CHOOSE (110).
        Matisse.from(activity)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .maxSelectable(MaxImage)
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // for glide-V4
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 共通的方法，使用matiss 选择媒体 没有裁剪功能
     */
    public static void choosePhotoMatisse(androidx.fragment.app.Fragment fragment, int MaxImage) {
        // Same picker as the Activity overload, but Matisse.from(fragment) delivers the result to
        // the fragment's onActivityResult instead of the activity's.
        Matisse.from(fragment)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .maxSelectable(MaxImage)
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // for glide-V4
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 共通的方法，从相册中选择图片 （可带裁剪头像的功能）
     */
    public static void choosePhoto(Activity activity) {
        // Without write-storage permission this only asks for it and returns; the album picker
        // opens only on a later call made after the grant.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限，STORAGE_REQUEST_CODE是本次申请的权限标志码
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_CODE);
        } else {
            // The chosen image comes back under REQUEST_CODE_PICK_IMAGE (3).
            ChoosePhotoHelper.choose(activity, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * 共通的方法，从相册中选择图片 （可带裁剪头像的功能）
     */
    public static void choosePhoto(Activity activity, Fragment fragment) {
        // The permission request goes through the activity, so the grant callback reaches the
        // activity, while the picker result below reaches the fragment.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限，STORAGE_REQUEST_CODE是本次申请的权限标志码
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_REQUEST_CODE);
        } else {
            ChoosePhotoHelper.choose(fragment, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * 初始化webview
     *
     * @param context
     * @param web_view
     */
    public static void initWebview(Context context, WebView web_view) {
        // The singleton bridge becomes visible to page script under the global name android; the
        // methods it exposes are the page's way into native code.
        web_view.addJavascriptInterface(MtCommunityWebMessage.getInstance(), "android");
        WebSettings webSettings = web_view.getSettings();
        // GB2312 is used only when a page does not declare its own charset.
        webSettings.setDefaultTextEncodingName("GB2312");
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available, but no on-screen zoom buttons are drawn.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load go to the network; the app cache and DOM storage below
        // are still enabled.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAppCachePath(context.getFilesDir().getAbsolutePath() + "cache/");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);  // 可以读取文件缓存
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cap on the app cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);  // 设置缓存大小
        webSettings.setAllowFileAccess(true);
        // Scripts in file: pages cannot read other files or reach any other origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets an https page load some http sub-resources such as images and
        // media.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 允许图片、音视频等混合内容
        web_view.canGoBack();

    }

    /**
     * 横竖屏旋转
     */
    public static void initFullScreen() {
        // 公用摇一摇暂不支持
    }

    /**
     * 实名认证
     *
     * @param jsonInfo 公用实名认证暂不支持
     */
    public static void identityAuthentication(String jsonInfo) {
    }

    public static void exitActivity(final Context activity) {
        // Posting to the main thread lets bridge calls arrive from any thread; nothing is finished
        // here, and CargoActivity is just started on top.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, CargoActivity.class));
            }
        });

    }

    /**
     * Logout teardown. The order is: floating window, media service, IM data, cached profile,
     * activity stack, shared prefs, connection broadcasts, boot service, this activity, then SDK
     * resources. A null activity returns before anything is touched.
     */
    public static void clearAllActivity(final Activity activity) {
        if (activity == null) {
            return;
        }
        // getService can be null when the media service is not bound; Optional then skips the
        // dismiss instead of throwing.
        Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::dismissFloating); //关闭漂浮窗
        MediaServiceManager.getInstance().stopForegroundService(activity);

        ImManager.getInstance().clear();            //删除IM相关所有信息
        PersistenceProfile.getInstance().clear(MtApplication.getInstance());     //清理缓存的消息
        // In SDK mode the activities are only removed. Otherwise removeAllAndGoto gets a callback
        // that runs JMLogin.auth.
        if (MtUserInfo.getInstance().isSdk()) {
            ActivityCollector.getInstance().removeAll();
        } else {
            ActivityCollector.getInstance().removeAllAndGoto(activity, null, context -> {
                JMLogin.auth();
            }); //关闭所有activity
        }
        MtShardUtil.clear(activity);
        // The connection-close broadcast goes first, then a connect-success action with
        // connect=false, so listeners of both actions see the link as down.
        activity.sendBroadcast(new Intent("android.intent.action.ACTION_MT_CLOSE_CONNECT"));
        Intent connectIntent = new Intent("android.intent.action.ACTION_MT_CONNECT_SUCCESS");
        connectIntent.putExtra("connect", false);
        activity.sendBroadcast(connectIntent);
        // Per the existing note, the service stops only after the close broadcast has gone out.
        activity.stopService(new Intent(activity, MtBootService.class));//停止服务，必须先关闭连接再停止服务
        // finish comes after every call that still uses the activity as a Context.
        activity.finish();
        // Resource release by Initer runs only outside SDK mode, the same split as the activity
        // cleanup above.
        if (!MtUserInfo.getInstance().isSdk()) {
            Initer.exit(activity); //释放资源
        }
    }

    /**
     * Looks up the file path in the DATA column of a content Uri. It returns null when the
     * resolver gives no cursor, and getColumnIndexOrThrow throws when the column is absent.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null)
                return null;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 保存至本地为新文件
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static String getNewPath(Context context, Bitmap bitmap) {
        // Whole seconds name the file, e.g. 12,345 ms gives 12.jpg, so two saves in the same
        // second write to the same file.
        long currentTime = System.currentTimeMillis() / 1000;
        WebViewUtils.makeRootDirectory(FileUtils.getAppCacheDir(context, "pic"));//判断文件夹路径
        File file = new File(FileUtils.getAppCacheDir(context, "pic"), currentTime + ".jpg");
        FileOutputStream fileOutputStream = null;
        //将bitmap以.jpg的格式存入本地
        try {
            fileOutputStream = new FileOutputStream(file);
            // The file was already created by the stream constructor above; a null bitmap and an
            // unopenable file both return an empty string instead of a path.
            if (bitmap == null) {
                return "";
            }
            // JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        try {
            // A flush or close failure is only logged, and the path is still returned.
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned path is built from the cache-dir string and the same timestamp name, not
        // read back from the File object.
        String path = FileUtils.getAppCacheDir(context, "pic") + currentTime + ".jpg";
        Log.d("ImageLoaderUtils", "ImageLoaderUtils: 保存已经至" + path + "下");
        return path;
    }

    /**
     * 判断文件夹路径，如果不存在则创建文件夹
     *
     * @param filePath 文件夹路径
     */
    public static void makeRootDirectory(String filePath) {
        // The parent folder must already exist, because mkdir creates only the last path segment
        // and its boolean result is not checked.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException, is logged and swallowed.
            Log.i("error:", e + "");
        }
    }

    /**
     * 检查网络
     *
     * @param context
     * @return
     */
    public static String determineNetwork(Context context) {
        // Gives the page a JSON string: type 0 for Wi-Fi, 1 for mobile data, and -1 both when
        // there is no active network and for any other network type such as Ethernet.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return "{\"type\":\"-1\",\"msg\":\"接口异常\"}";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "{\"type\":\"0\",\"msg\":\"当前网络为wifi\"}";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "{\"type\":\"1\",\"msg\":\"当前网络为移动数据\"}";
        } else {
            return "{\"type\":\"-1\",\"msg\":\"接口异常\"}";
        }
    }

    /**
     * 调用发布动态 webview公用方法
     *
     * @param activity
     * @param info
     */
    public static void createPosting(Activity activity, String info) {
        // In teenager mode every posting entry point returns without opening anything, so the
        // caller gets no activity result.
        if (TeenagerModeUtils.inTeenagerMode(activity)) {
            return;
        }
        // getIntent(String) builds an intent with no target, so setClass must run before it is
        // started; the result comes back to the activity with CREATE_POSTING_CODE (888).
        Intent intent = getIntent(info);
        intent.setClass(activity, PostMessageActivity.class);
        activity.startActivityForResult(intent, CREATE_POSTING_CODE);
    }

    /**
     * Same as the Activity overload, but the fragment starts the screen, so the result reaches the
     * fragment.
     */
    public static void createPosting(Activity activity, Fragment fragment, String info) {
        if (TeenagerModeUtils.inTeenagerMode(activity)) {
            return;
        }
        Intent intent = getIntent(info);
        intent.setClass(activity, PostMessageActivity.class);
        fragment.startActivityForResult(intent, CREATE_POSTING_CODE);
    }

    /**
     * 调用发布动态 原生方法
     *
     * @param activity
     * @param info
     */
    public static void createPosting(Activity activity, androidx.fragment.app.Fragment fragment, Map<String, String> info) {
        if (TeenagerModeUtils.inTeenagerMode(activity)) {
            return;
        }
        Intent intent = getIntent(info);
        intent.setClass(activity, PostMessageActivity.class);
        fragment.startActivityForResult(intent, CREATE_POSTING_CODE);
    }


    /**
     * 调用发布动态 原生方法
     *
     * @param activity
     * @param param
     */
    public static void createPosting(Activity activity, Fragment fragment, ImageSelectorParam param) {
        // Started from the fragment, so the result returns to it with CREATE_POSTING_CODE.
        if (TeenagerModeUtils.inTeenagerMode(activity)) {
            return;
        }
        Intent intent = new Intent(activity, PostMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", param);
        // bundle 暂未放入 intent
        fragment.startActivityForResult(intent, CREATE_POSTING_CODE);
    }


    /**
     * Copies every map entry into a Bundle as a string extra; an empty map yields an intent with
     * an empty extras bundle.
     */
    private static Intent getIntent(Map<String, String> info) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        info.forEach((key, value) -> b.putString(key, value));
        intent.putExtras(b);
        return intent;
    }

    /**
     * 发布动态参数拼接，供webview调用原生
     *
     * @param info
     * @return
     */
    private static Intent getIntent(String info) {
        // The defaults apply to any key the page omits. For {"maxImage":9}, maxImage becomes "9",
        // because getString turns the number into text, and initLeague stays "0". Input that is
        // not JSON throws, the exception is caught, and every default is kept, so the post screen
        // still opens.
        String initText = ""; //预输入文字
        String initLeague = "0"; //关联球队ID
        String initLeagueName = ""; //关联球队名称
        String messageType = ""; //动态类型
        String canChangeType = "0"; //是否可更改动态类型
        String imageOrVideo = ""; //图片OR视频
        String maxImage = "0"; //支持的最大图片数
        String canCutPicture = "0"; //是否支持裁剪
        String imageHeight = "0"; //图片裁剪高
        String imageWidth = "0"; //图片裁剪宽
        String canCompress = "0"; //是否支持无损压缩
        String redirect = ""; //跳转类型
        String messageList = "";
        String config = "";
        try {
            JSONObject object = new JSONObject(info);
            //检查每个属性是否有值便于容错
            if (object.has("initText")) {
                initText = object.getString("initText");
            }
            if (object.has("initLeague")) {
                initLeague = object.getString("initLeague");
            }
            if (object.has("initLeagueName")) {
                initLeagueName = object.getString("initLeagueName");
            }
            if (object.has("messageType")) {
                messageType = object.getString("messageType");
            }
            if (object.has("canChangeType")) {
                canChangeType = object.getString("canChangeType");
            }
            if (object.has("imageOrVideo")) {
                imageOrVideo = object.getString("imageOrVideo");
            }
            if (object.has("maxImage")) {
                maxImage = object.getString("maxImage");
            }
            if (object.has("canCutPicture")) {
                canCutPicture = object.getString("canCutPicture");
            }
            if (object.has("imageHeight")) {
                imageHeight = object.getString("imageHeight");
            }
            if (object.has("imageWidth")) {
                imageWidth = object.getString("imageWidth");
            }
            if (object.has("canCompress")) {
                canCompress = object.getString("canCompress");
            }
            if (object.has("redirect")) {
                redirect = object.getString("redirect");
            }
            if (object.has("messageList")) {
                messageList = object.getString("messageList");
            }
            // config is read with optString, with no has() check, so a missing key gives an empty
            // string.
            config = object.optString("config");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All 14 keys are always written as strings, whereas postMssage writes its numeric fields
        // with putInt, so the post screen receives different extra types depending on which entry
        // point started it.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("initText", initText);
        b.putString("initLeague", initLeague);
        b.putString("initLeagueName", initLeagueName);
        b.putString("messageType", messageType);
        b.putString("canChangeType", canChangeType);
        b.putString("imageOrVideo", imageOrVideo);
        b.putString("maxImage", maxImage);
        b.putString("canCutPicture", canCutPicture);
        b.putString("imageHeight", imageHeight);
        b.putString("imageWidth", imageWidth);
        b.putString("canCompress", canCompress);
        b.putString("redirect", redirect);
        b.putString("messageList", messageList);
        b.putString("config", config);
        intent.putExtras(b);
        return intent;
    }

    /**
     * 打开地图
     *
     * @param context
     * @param info // 参数有lon，lag两个点，zoom是放大级别（可选项）
     */
    public static void openMap(Context context, String info) {
        // Reads the page's "lag" key into lat, e.g. {"lon":"116.4","lag":"39.9"} gives 116.4 and
        // 39.9, with zoom staying "0". Malformed JSON leaves 0.0, 0.0 and 0.
        String lon = "0.0";
        String lat = "0.0";
        String zoom = "0";
        try {
            JSONObject object = new JSONObject(info);
            if (object.has("lon")) {
                lon = object.getString("lon");
            }
            if (object.has("lag")) {
                lat = object.getString("lag");
            }
            if (object.has("zoom")) {
                String zoomValue = object.getString("zoom");
                // An empty zoom string keeps the "0" default, because Integer.parseInt("") would
                // throw below.
                if (!zoomValue.equals("")) {
                    zoom = zoomValue;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, ChooseMapActivity.class);
        // map_type "show" opens the map screen in display mode.
        intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "show");
        // A non-numeric value such as lon "abc" throws NumberFormatException, and the method
        // returns without opening the map.
        try {
            intent.putExtra(ChooseMapActivity.InputKey.lon.name(), Double.parseDouble(lon));
            intent.putExtra(ChooseMapActivity.InputKey.lat.name(), Double.parseDouble(lat));
            intent.putExtra(ChooseMapActivity.InputKey.zoom.name(), Integer.parseInt(zoom));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 调用发布动态
     *
     * @param context       应用上下文（必填）
     * @param initText      默认输入内容提示（必填）
     * @param initLeague    默认关联球队ID（必填）
     * @param messageType   动态类型（必填）
     * @param canChangeType 是否可更改动态类型（必填）
     * @param imageOrVideo  图片OR视频OR都支持（必填）
     * @param maxImage      最大支持图片数（必填）
     * @param canCutPicture 是否支持图片裁剪（必填）
     * @param imageHeight   裁剪图片高度
     * @param imageWidth    裁剪图片宽度
     * @param canCompress   是否支持无损压缩（必填）
     */
    public static void postMssage(Context context,
                                  String initText,
                                  int initLeague,
                                  String messageType,
                                  int canChangeType,
                                  String imageOrVideo,
                                  int maxImage,
                                  int canCutPicture,
                                  int imageHeight,
                                  int imageWidth,
                                  int canCompress) {

        // Unlike the JSON path, numeric fields go in with putInt; startActivity is used here, so
        // no result returns to the caller.
        if (TeenagerModeUtils.inTeenagerMode(context)) {
            return;
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();

        b.putString("initText", initText);
        b.putInt("initLeague", initLeague);
        b.putString("messageType", messageType);
        b.putInt("canChangeType", canChangeType);
        b.putString("imageOrVideo", imageOrVideo);
        b.putInt("maxImage", maxImage);
        b.putInt("canCutPicture", canCutPicture);
        b.putInt("imageHeight", imageHeight);
        b.putInt("imageWidth", imageWidth);
        b.putInt("canCompress", canCompress);

        intent.putExtras(b);
        intent.setClass(context, PostMessageActivity.class);

        context.startActivity(intent);
    }

    /**
     * 调用激励视频广告
     */
    public static void showRewardVideo(Activity context, WebView web_view, final String jsonInfo) {
        // The ad SDK reports each status through this callback, possibly off the UI thread.
        // Posting the runnable lets the WebView call web_advertCallBack on its own thread, passing
        // back the original jsonInfo and the status message.
        ThirdAd.reward(context, jsonInfo, new ThirdAd.ThirdAdStatus() {
            @Override
            public void onAdStatus(String msg) {
                web_view.post(new RewardCallRunnable(msg, web_view, jsonInfo));
            }

            @Override
            public void onAdClosed(String msg) {
                web_view.post(new RewardCallRunnable(msg, web_view, jsonInfo));
                // Closing the ad also opens ImMainActivity, after the page has been told the
                // closing status.
                ImMainActivity.start(context);
            }
        });
    }

    /**
     * 调用全屏视频广告
     */
    public static void showFullScreen(Activity context, WebView web_view, String jsonInfo) {
        // Same flow as showRewardVideo, but through the full-screen ad and FullScreenCallRunnable.
        ThirdAd.fullScreen(context, jsonInfo, new ThirdAd.ThirdAdStatus() {
            @Override
            public void onAdStatus(String msg) {
                web_view.post(new FullScreenCallRunnable(msg, web_view, jsonInfo));
            }

            @Override
            public void onAdClosed(String msg) {
                web_view.post(new FullScreenCallRunnable(msg, web_view, jsonInfo));
                ImMainActivity.start(context);
            }
        });
    }

    /**
     * 调用互动广告
     */
    public static void showInteraction(Activity context, String jsonInfo) {
        // style and leagueID default to empty strings; malformed JSON is logged, and the ad is
        // still requested with those empty values.
        String style = "";
        String leagueID = "";
        try {
            JSONObject object = new JSONObject(jsonInfo);
            if (object.has("style")) {
                style = object.getString("style");
            }
            if (object.has("leagueID")) {
                leagueID = object.getString("leagueID");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdAd.interaction(context, style, leagueID);
    }

    /**
     * 微信小程序跳转
     */
    public static void openMiniProgram(Context context, String path) {
        // Thin pass-through; the path is handed to WechatBridge unchanged.
        WechatBridge.openMiniProgram(context, path);
    }

    /**
     * 微信小程序分享
     */
    public static void miniShare(Context context, String title, String redirectUrl, String image) {
        // Thin pass-through of title, redirect URL and image to WechatBridge.
        WechatBridge.share(context, title, redirectUrl, image);
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static String getVersion(Context context) {
        // Each field is looked up separately, so one failed lookup keeps only that field's
        // default, 0 or "".
        int versionCode = 0;
        String versionName = "";
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Built by string concatenation, with versionCode quoted as text, e.g.
        // {"versionName":"2.1","appChannel":"<key>","versionCode":"35"}.
        return "{\"versionName\":\"" + versionName + "\",\"appChannel\":\"" + MtNetUtil.getInstance().getKey() + "\",\"versionCode\":\"" + versionCode + "\"}";
    }

    /**
     * 下载网页中的音频至本地缓存目录
     *
     * @param context
     * @param url
     */
    public static void saveVoice(Context context, final String url) {
        if (StringUtils.isEmpty(url)) {
            JMLog.e("null url");
            return;
        }
        int dotIndex = url.lastIndexOf(".");
        if (dotIndex == -1) {
            JMLog.e("no type found");
            return;
        }
        String type = url.substring(dotIndex);
        // The dot is included in the length, so an extension can have at most five characters
        // after it. It only gates the download: the saved name always ends in .aac.
        if (StringUtils.isEmpty(type) || type.length() > 6) {
            JMLog.e("unknown type");
            return;
        }
        // mkdir below creates only web_download itself, so the external cache directory must
        // already exist.
        String target_dir = context.getExternalCacheDir() + File.separator + "web_download";
        File file = new File(target_dir);
        if (!file.exists() || !file.isDirectory()) {
            if (!file.mkdir()) {
                JMLog.e("can't create dir");
                return;
            }
        }
        // The name uses seconds since the epoch, so two downloads started in the same second write
        // to the same file.
        final String filePath = target_dir + File.separator + System.currentTimeMillis() / 1000 + ".aac";
        // The blocking download runs on the network executor. Each toast is posted back to the
        // main thread and uses the application context, so it still shows after the calling screen
        // has closed.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                if (CommonClient.downloadFile(url, filePath)) {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MtApplication.getInstance(), "下载成功", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MtApplication.getInstance(), "下载失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });


    }

    /**
     * @param activity
     * @param type        上传的类型，有图片类型，视频类型，语音类型
     * @param MaxSelected //上传的限制数量
     */
    public static void uploadImage(Activity activity, String type, int MaxSelected) {
        // Audio and video need mounted external storage and use the system GET_CONTENT chooser.
        // CATEGORY_OPENABLE limits it to content that can be opened as a stream. The result code
        // tells the caller which kind came back.
        if (TYPE_VOICE.equals(type) || TYPE_VIDEO.equals(type)) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(activity, "无法查看存储卡", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (TYPE_VIDEO.equals(type)) {
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, VIDEO_FILE_PICKER_RESULT);
            } else {
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, VOICE_FILE_PICKER_RESULT);
            }
        } else {
            //选择图片
            Matisse.from(activity)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .maxSelectable(MaxSelected)
                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())    // for glide-V4
                    .forResult(REQUEST_CODE_CHOOSE_POSTMESSAGE);
        }
    }


    /**
     * @param fragment
     * @param type        上传的类型，有图片类型，视频类型，语音类型
     * @param MaxSelected
     */
    public static void uploadImage(Fragment fragment, String type, int MaxSelected) {
        if (TYPE_VOICE.equals(type) || TYPE_VIDEO.equals(type)) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The toast uses the application context here, because only a fragment is
                // available.
                Toast.makeText(MtApplication.getInstance(), "无法查看存储卡", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (TYPE_VIDEO.equals(type)) {
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                fragment.startActivityForResult(intent, VIDEO_FILE_PICKER_RESULT);
            } else {
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                fragment.startActivityForResult(intent, VOICE_FILE_PICKER_RESULT);
            }
        } else {
            //选择图片
            Matisse.from(fragment)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .maxSelectable(MaxSelected)
                    .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())    // for glide-V4
                    .forResult(REQUEST_CODE_CHOOSE_POSTMESSAGE);
        }
    }

    /**
     * 保存网络图片至本地
     *
     * @param context
     * @param url
     * @param webView
     */
    public static void savePhoto(final Context context, final String url, final WebView webView) {

        // Download, encode and write all run on the network executor, since syncDownload blocks;
        // every outcome reaches the page through setWeb, which posts back to the WebView.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                long currentTime = System.currentTimeMillis() / 1000;
                WebViewUtils.makeRootDirectory(FileUtils.getAppCacheDir(context, "pic"));//判断文件夹路径
                // A null or empty url skips the download and reports code 1 with an empty-url
                // message.
                if (url != null && !url.equals("")) {
                    // syncDownload returns the bitmap or null; null is reported below as a file
                    // error.
                    Bitmap bitmap = ImageLoaderUtils.syncDownload(context, url);
                    File file = new File(FileUtils.getAppCacheDir(context, "pic"), currentTime + ".jpg");

                    FileOutputStream fileOutputStream = null;
                    //将bitmap以.jpg的格式存入本地
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        // The target file is already created at this point; the page gets code 1
                        // and the method stops.
                        if (bitmap == null) {
                            WebViewUtils.setWeb(1, "保存失败，文件异常", webView);
                            return;
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

                    } catch (FileNotFoundException e) {
                        WebViewUtils.setWeb(1, "保存失败，文件异常", webView);
                        e.printStackTrace();
                        return;
                    }
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        WebViewUtils.setWeb(1, "保存失败，IO操作异常", webView);
                        e.printStackTrace();
                    }
                    // Same seconds-based naming as getNewPath, so the scanner below is pointed at
                    // the file just written.
                    String uri_path = FileUtils.getAppCacheDir(context, "pic") + currentTime + ".jpg";

                    WebViewUtils.setWeb(0, "保存成功", webView);
                    // The media-scanner broadcast asks the system to index the new JPEG so it
                    // appears in gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(uri_path));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    WebViewUtils.setWeb(1, "保存失败，url为空", webView);
                }
            }
        });
    }

    /**
     * 将保存结果通知给H5
     *
     * @param code
     * @param msg
     */
    private static void setWeb(final int code, final String msg, final WebView webView) {
        // Reports a save result to the page. Gson turns the map into e.g.
        // {"code":"0","msg":"..."}, with code as a string, and web_sendMessage is called with
        // 'downloadEnd' and that JSON.
        Log.d("web_sendMessage", "setWeb: " + msg);
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("msg", msg);
        final String json = GsonUtils.gsonString(map);

        // Callers run on the network executor, so the loadUrl is posted to run on the WebView's
        // own thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:web_sendMessage('downloadEnd','" + json + "')");
            }
        });
    }

}
