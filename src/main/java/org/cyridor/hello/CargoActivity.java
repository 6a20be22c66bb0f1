/*
 * Main screen that shows a bundled HTML page in a WebView, a side drawer opened from the user's
 * avatar, a VIP frame, and an in-app upgrade flow. Page scripts reach native code through three
 * JavaScript bridge methods, which open mini-program pages or the live-room list. The drawer calls
 * getUpgradeInfo, which fetches update data on a network thread. On the main thread it then shows
 * one reusable UpgradeDialog whose button drives DownloaderManager. This activity receives the
 * download callbacks and writes progress and labels back into that same dialog. A shared Handler
 * delays the notification prompt and is cleared on pause.
 */
package org.cyridor.hello;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.net.RequestParams;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.downloader.DownloaderEntity;
import org.cyridor.downloader.DownloaderManager;
import org.cyridor.downloader.DownloaderWrapper;
import org.cyridor.downloader.IDownloader;
import org.cyridor.downloader.UpgradeDialog;
import org.cyridor.hello.chat.DrawerHelper;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.update.UpdateResp;
import org.cyridor.hello.util.BaiduSpeecherUtil;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.WebViewUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.VipFrameLayout;
import org.cyridor.update.FilesU;
import org.cyridor.update.JMUpdateConfiguration;
import org.cyridor.update.VersionU;

public class CargoActivity extends BaseCompatActivity implements View.OnClickListener, IDownloader {


    /**
     * Storage permissions that requirePermission asks for together; RxPermissions reports a single
     * boolean for the whole array, so denying either one leads to the missing-permission dialog.
     */
    private static final String[] PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private DrawerHelper drawerHelper;
    private CircleImageView mBtnOpenLeftMenu;
    private WebView webview;
    /**
     * Runs the delayed notification check; onPause removes all its pending callbacks and messages,
     * so a check still waiting when the activity pauses is dropped.
     */
    private Handler mHandler = new Handler();
    private VipFrameLayout flHead;
    /**
     * Set when the user leaves for system settings from the missing-permission dialog, so onResume
     * checks write-storage permission again on return.
     */
    private boolean recheck;
    /**
     * Subscription from requirePermission, disposed in onDestroy so the permission result is not
     * delivered after the activity is destroyed.
     */
    private Disposable disposable;
    /**
     * Created on the first update result and reused after that; the download callbacks at the end
     * of this class write into it.
     */
    private UpgradeDialog upgradeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cargo_main);
        // Returning here skips all view setup, so webview, drawerHelper, flHead and
        // mBtnOpenLeftMenu stay null for this instance.
        if (!AppProfile.getInstance().isAlive()) { // 应用不存活时清空所有页面
            WebViewUtils.clearAllActivity(this);
            return;
        }

        // 上报应用启动
        ReportBridge.ustart(getApplicationContext());

        initView();

        initDrawer();

        mBtnOpenLeftMenu = findViewById(R.id.cargo_icon);
        // Relies on initDrawer having run just above, so drawerHelper is set before the avatar can
        // be tapped.
        mBtnOpenLeftMenu.setOnClickListener(view -> drawerHelper.openDrawer());
        ImageLoaderUtils.loadWithError(this, MtUserInfo.getInstance().getImageUrl(), mBtnOpenLeftMenu);

        flHead = findViewById(R.id.flHead);
        flHead.setVip(MemberUtil.isVip());

        // Waits one second, then offers notification settings at most once every three days; see
        // showNotificationDialog.
        showNotificationDialog();

        BaiduSpeecherUtil.getInstance().initialTts(); // 初始化语音播报

    }

    private void initView() {
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // Page script needs JavaScript enabled to call CyridorInterface.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE together with the clearCache(true) call below means cached responses are
        // not reused.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name "CyridorInterface". These are gotoApplet, gotoDriver and gotoMediate.
        webview.addJavascriptInterface(this, "CyridorInterface");
        webview.clearCache(true);
        // Alerts are confirmed at once without showing any dialog, so a script's alert() returns
        // immediately; the other overrides only defer to the default behaviour.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }



        };
        webview.setWebChromeClient(webChromeClient);

        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Below Android 8.0 (API 26) the link is loaded into this same WebView and
                // reported as handled; from 8.0 on, returning false lets the WebView load it
                // itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    webview.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时拒绝加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

            }
        };


        webview.setWebViewClient(mWebViewClient);
        webview.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Creates the helper only when absent, so a second call reuses it, then registers
     * getUpgradeInfo as the drawer's upgrade action.
     */
    private void initDrawer() {
        if (drawerHelper == null) {
            drawerHelper = new DrawerHelper(this);
        }
        drawerHelper.initDrawer(null);
        drawerHelper.setUpgradeImpl(this::getUpgradeInfo);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-creates the handler if it is missing, before any delayed work is posted to it.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Only write-storage is checked; while it is still missing, the dialog reappears on every
        // resume and recheck stays true.
        if (recheck) {
            // 之前没给权限，检查一下是否已经用户手动赋予权限了
            if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                recheck = false;
            } else {
                showMissingPermissionDialog();
            }
        }
    }

    /**
     * The user counts as VIP only when the reply code is "0", the message parses, and memberLv is
     * present and not "none". Every other case, including a parse failure, stores setVip(false,
     * 0L). The frame update is posted to the main thread because flHead is a view.
     */
    private void getVipInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getUserCommunityInfo(PersistenceProfile.getInstance().getAccountID(this));
            if ("0".equals(result.code)) {
                CommunityUserInfo info = GsonUtils.gsonToBean(result.msg, CommunityUserInfo.class);
                if (info != null && info.vipInfo != null && !"none".equals(info.vipInfo.memberLv)) {
                    MemberUtil.setVip(true, info.vipInfo.endDate);
                    AppExecutors.getInstance().mainThread().post(() -> {
                        flHead.setVip(MemberUtil.isVip());
                    });
                    return;
                }
            }
            MemberUtil.setVip(false, 0L);
            AppExecutors.getInstance().mainThread().post(() -> {
                flHead.setVip(MemberUtil.isVip());
            });
        });
    }

    /**
     * Stores the fetched settings in PersistenceProfile only when ERRORCODE is "0"; on any other
     * code the stored settings are left as they were.
     */
    private void getGlobalSetting() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            GlobalSettingResp globalSettingResp = NetWrapper.getGlobalSettingNew();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(globalSettingResp.ERRORCODE)) {
                    PersistenceProfile.getInstance().setGlobalSettingResp(globalSettingResp);
                }
            });
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * On denial shows the exit-or-settings dialog; on grant moves on to the notification prompt.
     */
    private void requirePermission() {
        disposable = new RxPermissions(this)
                .request(PERMISSION).subscribe(aBoolean -> {
                    if (!aBoolean) {
                        showMissingPermissionDialog();
                    } else {
                        showNotificationDialog();
                    }
                });
    }

    /**
     * Blocking dialog: it cannot be cancelled, so the user must either exit through finish or open
     * app settings, which sets recheck for onResume.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("app需要允许存储的权限才可继续使用方控设备，如果拒绝则无法使用。");
        builder.setNegativeButton("退出", (di, i) -> finish());
        builder.setPositiveButton("打开权限", (di, i) -> {
            this.recheck = true;
            PermissionUtils.gotoSetting(this);
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    private void showNotificationDialog() {
        // The prompt appears only when notifications are off and more than three days have passed
        // since the stored "notificationTime". Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000
        // ms, which fits in int arithmetic. With the default of 0 the time test passes.
        mHandler.postDelayed(() -> {
            if (!NotificationHelper.isNotificationEnabled(this)) {
                long lastShowTime = MtApplication.get("notificationTime", 0L);
                long duration = System.currentTimeMillis() - lastShowTime;
                if (duration > 3 * 24 * 60 * 60 * 1000) {
                    NotificationFragment notificationFragment = new NotificationFragment();
                    notificationFragment.show(getSupportFragmentManager(), "");
                }
            }
        }, 1000);
    }

    /**
     * Called from page script as CyridorInterface.gotoApplet(); opens UniappIniter at the "pages"
     * path.
     */
    @JavascriptInterface
    public void gotoApplet() {
        UniappIniter.startUniappToPage(this, "pages");
    }

    /**
     * Queries live status on a network thread and handles the reply on the main thread. On code
     * "0" a toast reports an unclosed live room; any other code opens UserLivesActivity.
     */
    @JavascriptInterface
    public void gotoDriver() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiving(MtNetUtil.getInstance().getAccountID());

            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    ToastUtils.showShortToast(this, "您有未关闭的直播间");
                } else {
                    startActivity(new Intent(this, UserLivesActivity.class));
                }
            });
        });
    }

    /**
     * Like gotoApplet, but goes through UniappIniter.startMediateUniappToPage.
     */
    @JavascriptInterface
    public void gotoMediate() {
        UniappIniter.startMediateUniappToPage(this, "pages");
    }

    /**
     * Sends the user to the home screen instead of finishing, so the back key never closes this
     * activity and it stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Sends account, device, channel, version name and package to the update service on a network
     * thread. Any exception, including a failed request, is only logged. A null or empty RESULT
     * means no update, and otherwise only the first entry is used.
     */
    private void getUpgradeInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            RequestParams requestParams = new RequestParams();
            requestParams.put("accountID", JMUpdateConfiguration.getInstance().accountID);
            requestParams.put("imei", JMUpdateConfiguration.getInstance().imei);
            requestParams.put("channel", JMUpdateConfiguration.getInstance().channelKey);
            requestParams.put("version", VersionU.getVersionName(this));
            requestParams.put("pkg", getPackageName());
            requestParams.put("platform", "android_mobile");
            requestParams.put("appName", JMUpdateConfiguration.getInstance().apkName);
            try {
                UpdateResp updateResp = CommonClient.getRequestWithParam("https://update.example/update/getUpdateList", requestParams, 1, UpdateResp.class);
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (updateResp.RESULT == null || updateResp.RESULT.size() <= 0) {
                        Log.d(">>>>", "无需更新");
                    } else {
                        UpdateResp.Result result = updateResp.RESULT.get(0);
                        Log.d(">>>>", "download url:" + result.apkName);
                        // 升级弹窗正在显示时不再重复弹出
                        if (upgradeDialog != null && upgradeDialog.getDialog() != null && upgradeDialog.getDialog().isShowing()) {
                            return;
                        }
                        // The dialog and its click handler are built once. Version, text, cancel
                        // setting and the apkName used by the button therefore all come from the
                        // first result this activity sees.
                        if (upgradeDialog == null) {
                            upgradeDialog = new UpgradeDialog.Builder()
                                    .version(result.versionName)
                                    .content(result.updateInfo)
                                    .canCancel(!result.forceInstall)
                                    .onButtonClick(view -> {
                                        // Button cycle: a finished download is installed, a
                                        // running one is paused and relabelled 继续, and a stopped
                                        // one restarts through downloadAPK and is relabelled 暂停.
                                        boolean isComplete = DownloaderManager.getInstance().isComplete(CargoActivity.this, result.apkName);
                                        if (isComplete) {
                                            String apkPath = DownloaderManager.getInstance().apkFilePath(CargoActivity.this, result.apkName);
                                            installApk(apkPath);
                                        } else {
                                            boolean isStop = DownloaderManager.getInstance().isStop(result.apkName);
                                            if (!isStop) {
                                                upgradeDialog.setButtonText("继续");
                                                DownloaderManager.getInstance().pause(result.apkName);
                                            } else {
                                                upgradeDialog.setButtonText("暂停");
                                                downloadAPK(result.apkName);
                                            }
                                        }

                                    })
                                    .build();
                        }
                        // Checked again on every show, so the label offers direct install when the
                        // file is already complete.
                        boolean isComplete = DownloaderManager.getInstance().isComplete(CargoActivity.this, result.apkName);
                        upgradeDialog.setButtonText(
                                isComplete ? "下载已完成，直接安装?" : "立即升级"
                        );
                        upgradeDialog.show(getSupportFragmentManager(), "update");
                    }

                });
            } catch (Exception e) {
                Log.d(">>>>", "不需要更新");
            }
        });
    }

    /**
     * Treats its argument as a URL and names the file after its last path segment, e.g.
     * "a/b/app.apk" becomes "app.apk"; with no slash, lastIndexOf gives -1 and the whole string is
     * kept. Stops with a toast when no cache directory is available. This activity is registered
     * as the task's listener.
     */
    private void downloadAPK(String url) {
        String filePath = FilesU.getAppCacheDir(this, "cyridor");
        if (filePath == null) {
            ToastUtils.showShortToast(this, "没有存储空间");
            return;
        }
        DownloaderEntity.FileInfo fileInfo = new DownloaderEntity.FileInfo(
                url,
                url.substring(url.lastIndexOf("/") + 1),
                filePath,
                "cargo-"
        );
        DownloaderManager.getInstance().addTask(this, fileInfo, this, 0L);
    }

    /**
     * Turns the path into a content URI through the configured FileProvider authority and grants
     * the installer read access. It starts the install only if some activity can handle the
     * package-archive VIEW intent; otherwise nothing happens.
     */
    private void installApk(String apkPath) {
        File file = new File(apkPath);
        Uri apkUri = FileProvider.getUriForFile(this, JMUpdateConfiguration.getInstance().providerAuthorities, file);
        Intent installIntent = new Intent("android.intent.action.VIEW");
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(installIntent, 0);
        if (infos.size() > 0) {
            startActivity(installIntent);
        }
    }

    /**
     * Downloads start only from the upgrade dialog's button, so these callbacks update that
     * dialog.
     */
    @Override
    public void onDownloadStart(DownloaderWrapper downloaderWrapper) {
        upgradeDialog.showProgressVisible(View.VISIBLE);
    }

    @Override
    public void onDownloadComplete(DownloaderWrapper downloaderWrapper) {
        upgradeDialog.setButtonText("下载已完成，直接安装?");
    }

    @Override
    public void onDownloadFail(DownloaderWrapper downloaderWrapper) {
        ToastUtils.showShortToast(this, "下载失败了");
        upgradeDialog.setButtonText("下载失败, 再试试?");
    }

    @Override
    public void downloadProgressUpdate(float progress) {
        // Scales by 100 and truncates, e.g. 0.456 becomes 45.
        upgradeDialog.setProgress((int) (progress * 100));
    }

    /**
     * Callback with one no-argument method, the same shape as getUpgradeInfo.
     */
    public interface IUpgrade {
        void tryUpgrade();
    }
}
