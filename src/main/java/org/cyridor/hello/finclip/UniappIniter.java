/*
 * Starts, opens and tracks uni-app mini programs inside the host app through the DCUniMPSDK.
 * initUniapp sets up the SDK, and eventListener wires SDK callbacks that route menu clicks,
 * capsule close and mini-program events back to the host. There are two ways to open a mini
 * program. openRemoteWgt compares a server version with a locally recorded one, then either reuses
 * a cached .wgt package or downloads a new one before releasing it to the run path.
 * startUniappToPage caches an app icon and opens an app by id. Each opened handle goes into the
 * shared static unimpMap keyed by app id, which the close and event callbacks read and the SDK
 * close callback clears.
 */
package org.cyridor.hello.finclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.home.model.HomeAdvResp;
import org.cyridor.hello.view.MySplashView;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.cyridor.minimodule.MiniModule;

public final class UniappIniter {

    /**
     * Maps app id to the latest IUniMP handle returned by openUniMP; opening the same id again
     * replaces the earlier entry. It is a plain HashMap written from main-thread posts and SDK
     * callbacks.
     */
    public static Map<String, IUniMP> unimpMap = new HashMap<>();

    /**
     * Decides by the current process name alone: any name containing "unimp" counts, e.g. a name
     * ending in ":unimp" returns true and the main process name returns false.
     */
    public  static boolean isUniappProcess(Context context) {
        String processName = RuningAcitvityUtil.getAppName(context);
        Log.e("application", "process name = " + processName);
        // 如果 uni-app runProcess=”:unimp“（默认是:unimp）不需要做特殊初始化
        if (processName.contains("unimp")) {
            return true;
        }
        return false;
    }


    /**
     * 加载UNI小程序
     *
     * @param appId     小程序ID
     * @param where     跳转目标
     */
    public static void openRemoteWgt(Context context, String appId, String where) {
        // Null or empty ids are logged and dropped before any network work starts.
        if (TextUtils.isEmpty(appId)) {
            JMLog.e("bad uniapp appid");
            return;
        }
        String wgtKey = "wgt_" + appId;
        // The version check, download and release all run on the network executor; only dialog and
        // UI calls are posted back to the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            HomeAdvResp.MiniVersionResp resp = NetWrapper.getMiniVersion(appId);
            // Only error code "0" with a non-null result leads anywhere; any other code just logs,
            // so no dialog is shown and nothing opens.
            if ("0".equals(resp.ERRORCODE)) {
                if (resp.getRESULT() == null) {
                    return;
                }
                int remoteVersion = resp.getRESULT().getVcode();
                // The local version is the one loadWgt stores under "wgt_" plus the app id after a
                // successful open; 0 means none was recorded.
                int localVersion = MtApplication.get(wgtKey, 0);
                String localPath = context.getCacheDir().getPath() + appId + ".wgt";
                Log.d(">>>>", "remote:" + remoteVersion + ", local:" + localVersion);

                // The cached package is reused only when a version was recorded and it is not
                // older than the server's. For example, local 5 and remote 5 loads the cache,
                // while local 4 and remote 5 downloads. A missing file also falls through to the
                // download.
                if (localVersion > 0 && localVersion >= remoteVersion) {
                    if (new File(localPath).exists()) {
                        Log.d(">>>>", "load local wgt");
                        loadWgt(appId, localPath, where, wgtKey, context, localVersion);
                        return;
                    } else {
                        Log.d(">>>>", "file not exists");
                    }
                }
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().initLoadingDialogAndShow(context, "加载中...");
                });
                // Blocking call on this worker thread; the dialog shown above is closed on both
                // outcomes, and loadWgt also closes it once the release finishes.
                if (CommonClient.downloadFile(resp.getRESULT().getWgtUrl(), localPath)) {
                    Log.d(">>>>", "download wgt");
                    // Passes the remote version so that it is recorded only if the open succeeds.
                    loadWgt(appId, localPath, where, wgtKey, context, remoteVersion);
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                    });
                } else {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                    });
                }
            } else {
                Log.e(">>>>", "no wgt version info");
            }
        });
    }

    /**
     * Releases the package at path to the SDK run path, then on the main thread opens it at the
     * page given by where. Callback code 1 means the release worked. The handle is stored and the
     * version saved only after openUniMP returns, so a failed open shows a toast and leaves the
     * recorded version unchanged.
     */
    private static void loadWgt(String appId, String path, String where, String wgtKey, Context context, int version) {
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, path, new ICallBack() {
            @Override
            public Object onCallBack(int code, Object pArgs) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    if (code == 1) {
                        try {
                            Log.d(">>>>",  "openRemoteWgt: " + appId);
                            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                            // The same fixed ver and env pairs go into both extraData and
                            // arguments, as in startUniappToPage.
                            configuration.extraData.put("ver", "765");
                            configuration.arguments.put("ver", "765");
                            configuration.extraData.put("env", "prod");
                            configuration.arguments.put("env", "prod");
                            configuration.path = where;

                            IUniMP mUniMPIntallWgt = DCUniMPSDK.getInstance().openUniMP(context, appId, configuration);
                            unimpMap.put(appId, mUniMPIntallWgt);
                            MtApplication.set(wgtKey, version);
                        } catch (Exception e) {
                            Toast.makeText(context, "进入小程序" + appId + "失败", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(context, "资源释放失败", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        });

    }

    /**
     * Once the SDK reports it is initialized, later calls do nothing, so module registration and
     * the menu config happen only on the first effective call.
     */
    public static void initUniapp(Context context) {
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            // 注册uni自定义模块。uni自定义模块的开发方法，见uni-app侧 uni.requireNativePlugin的说明和示例
            UniSDKEngine.registerModule("miniModule", MiniModule.class);

            //自定义ctrl+R或者摇一摇菜单
            MenuActionSheetItem aboutItem = new MenuActionSheetItem("关于", "about");
            // The second argument of each item is the key handed to the default menu click
            // callback in eventListener, which forwards it to the mini program as an event name.
            MenuActionSheetItem homeItem = new MenuActionSheetItem("回首页", "home");
            List<MenuActionSheetItem> sheetItems = new ArrayList<>();
            sheetItems.add(aboutItem);
            sheetItems.add(homeItem);
            DCSDKInitConfig eConfig = new DCSDKInitConfig.Builder()
                    // 启用小程序l胶囊
                    .setCapsule(true)
                    // 设置小程序的胶囊定义字号(单位px)
                    .setMenuDefFontSize("16px")
                    // 设置小程序的胶囊定义字色
                    .setMenuDefFontColor("#000000")
                    // 设置小程序的胶囊字体font-weight类型，normal和bold两种，如果不是这两种，会选用normal
                    .setMenuDefFontWeight("normal")
                    //[自定义扩展功能]设置小程序更多菜单的item按钮（保持和基座参数一致即可）
                    .setMenuActionSheetItems(sheetItems)
                    .setEnableBackground(false)
                    .setUniMPFromRecents(true)
                    .build();
            // The init result is only logged; callers do not wait for it.
            DCUniMPSDK.getInstance().initialize(context, eConfig, new IDCUniMPPreInitCallback() {
                @Override
                public void onInitFinished(boolean b) {
                    JMLog.i("Uniapp onInitFinished-----------" + b);
                }
            });
        }
    }

    /**
     * Registers the SDK callbacks; each looks up unimpMap, so only mini programs opened through
     * this class can be reached from them.
     */
    public static void eventListener() {
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack((appid, key) -> {
            //将菜单点击事件转发给小程序
            IUniMP mUniMP = getIUniMP(appid);
            if (mUniMP != null) {
                JSONObject object = new JSONObject();
                object.put("appid", appid);
                // The menu key, e.g. "about" or "home", becomes the event name, and the payload
                // carries the app id.
                mUniMP.sendUniMPEvent(key, object);
            }
        });
        // Closing from the capsule button only ends the handle; the map entry is removed later by
        // the on-close callback below.
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(appid -> {
            Log.d(">>>>", "uniapp close1");
            IUniMP mUniMP = unimpMap.get(appid);
            if (mUniMP != null) {
                mUniMP.closeUniMP();
            }
        });
        //注册关闭UNIMP的回调
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(appid -> {
            Log.d(">>>>", "uniapp close:" + appid);
            // Drops the handle once the SDK reports the mini program closed; the returned value is
            // not used.
            IUniMP mUniMP = unimpMap.remove(appid);
        });
        // 注册小程序发送事件监听
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack((appid, event, data, callback) -> {
            Log.i(">>>>", "onUniMPEventReceive    event=" + event);

            switch (event) {
                case "gotoUniapp":
                    // Posted to the main thread with zero delay; it first closes the calling mini
                    // program, then opens the target app.
                    AppExecutors.getInstance().mainThread().postDelayed(() -> {
                        IUniMP mUniMP = unimpMap.get(appid);
                        if (mUniMP != null) {
                            mUniMP.closeUniMP();
                        }
                        Log.d(">>>>", "data:" + data.getClass().getName() + " " + data.toString());

                        if (data instanceof JSONObject) {
                            JSONObject params = (JSONObject) data;
                            String targetAppId = params.getString("appId");
                            String targetPath = params.getString("path");
                            // Builds the return query so the target can navigate back. For
                            // example, backAppId A and backPath "pages/x?y=1" give
                            // "?backAppId=A&backPath=" followed by the URL-encoded path.
                            String backParams = "?backAppId=" + params.getString("backAppId") +
                                    "&backPath=" + StringUtils.urlEncode(params.getString("backPath"));
                            Log.d(">>>>", "backParams:" + backParams);
                            // Without a target path the route is null, so the back parameters are
                            // not sent.
                            String routePath = TextUtils.isEmpty(targetPath) ? null : targetPath + backParams;
                            Log.d(">>>>", "routePath:" + routePath);

                            // Uses the application context rather than anything supplied by the
                            // SDK callback.
                            startUniappToPage(MtApplication.getApplication(), routePath, targetAppId,false);
                        } else {
                            Log.e(">>>>","wrong params");
                        }
                    }, 0);
                    break;
                case "auth_getCurUserInfo":
                    //回调用户信息
                    JSONObject object = new JSONObject();
                    object.put("accountID", MtNetUtil.getInstance().getAccountID());
                    object.put("nickName", MtUserInfo.getInstance().getName());
                    object.put("headUrl", MtUserInfo.getInstance().getImageUrl());
                    callback.invoke(object);
                    break;
            }
        });
    }

    /**
     * Only closes the mini program; the map entry is removed by the on-close callback registered
     * in eventListener.
     */
    public static void closeUniapp(String appId) {
        Log.d(">>>>", "uniapp close3");
        IUniMP mUniMP = unimpMap.get(appId);
        if (mUniMP != null) {
            mUniMP.closeUniMP();
        }
    }

    /**
     * Fetches mini-app info, downloads its icon and saves it in the cache dir under a .jpg name
     * built from the app id, then opens the app on the main thread at path. The open happens even
     * when the info request or icon download fails. The icon step runs only when the code is "0"
     * and the body parses.
     */
    public static void startUniappToPage(Context context, String path, String uniappAppid, boolean doNotBringToFrong) {
        Log.d(">>>>", "startUniappToPage:" + path + ", id:" + uniappAppid);
        AppExecutors.getInstance().networkIO().execute(() -> {
            String iconPath = context.getCacheDir() + uniappAppid + ".jpg";
            JsonUtils.Result result = NetWrapper.getMiniAppInfo(uniappAppid);
            if ("0".equals(result.code)) {
                UniappInfo uinfo = GsonUtils.gsonToBean(result.msg, UniappInfo.class);
                if (uinfo != null) {
                    Bitmap b = ImageLoaderUtils.syncDownload(context, uinfo.appIcon);
                    if (b != null && !b.isRecycled()) {
                        BitmapUtils.saveBitmap(b, iconPath);
                    }
                }
            }

            AppExecutors.getInstance().mainThread().post(() -> {
                try {
                    UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                    // MySplashView is set as the splash class used while the mini program starts.
                    configuration.splashClass = MySplashView.class;
                    configuration.extraData.put("ver", "765");
                    configuration.arguments.put("ver", "765");
                    configuration.extraData.put("env", "prod");
                    configuration.arguments.put("env", "prod");
                    configuration.path = path;
                    IUniMP mUniMP = DCUniMPSDK.getInstance().openUniMP(context, uniappAppid, configuration);
                    // Stored like loadWgt's handle so that the close and event callbacks can find
                    // it.
                    unimpMap.put(uniappAppid, mUniMP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * This shortcut and the ones below open a fixed app id at the given path.
     */
    public static void startUniappToPage(Context context, String path) {
        startUniappToPage(context, path, "__UNI__390D44E", false);
    }

    public static void startMediateUniappToPage(Context context, String path) {
        startUniappToPage(context, path, "__UNI__056AFF4", false);
    }

    public static void startShopUniappToPage(Context context, String path) {
        startUniappToPage(context, path, "__UNI__6EABED7", false);
    }

    public static void startShopDetailPage(Context context, String anchorId, String id) {

        // For example, id 42 and anchorId 7 give
        // "pages/goods_details/index?id=42&spreadAccountId=7".
        String path = "pages/goods_details/index?id=" + id + "&spreadAccountId="+ anchorId;
        Log.d(">>>>","path:"+path);
        startUniappToPage(context, path, "__UNI__6EABED7", true);
    }

    public static Map<String, String> needToGoMap;

    public static void startGoodProxy(Context context) {
        // Goes through the two-argument overload, so it opens in that overload's fixed app.
        startUniappToPage(context, "pages/forwarder/index");
    }

    private static boolean bringToFront(String appId) {
        IUniMP mUniMP = unimpMap.get(appId);
        if (mUniMP != null && mUniMP.isRuning()) {
            mUniMP.showUniMP();
            return true;
        }
        return false;
    }

    /**
     * Returns null when the id was never opened here or its close has already been reported.
     */
    public static IUniMP getIUniMP(String appId) {
        return unimpMap.get(appId);
    }

    interface UniCallBack {
        void callback(IUniMP mUniMP);
    }
}
