/*
 * Holds the sign-in credentials and drives the sign-in flow through static methods. auth
 * configures JMConfiguration with the keys, a WeChat button handler and onAuth as its callback,
 * then either logs in to the car server at once from a kept session or opens the login screen.
 * onAuth stores the tokens in MtNetUtil and logs in; login's success path starts the session,
 * while every failure path goes through fail. The static mirrtalkIO is created by startSession and
 * closed either by the next session or by the logout broadcast that closeOnLogout registers.
 */
package org.cyridor.hello;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.data.login.MtLoginInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.net.CommonDataListener;
import org.cyridor.commonlibrary.net.CommonException;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.JMConfiguration;
import org.cyridor.oauth.bean.JMAuthInfo;

/**
 * The app's sign-in: its key and secret for the backend, the OAuth login screen (JMConfiguration)
 * and, once signed in, the car-server login that keeps the session, opens the chat and command
 * sockets and shows the home screen.
 */
public final class JMLogin {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String SECRET = "YOUR_APP_SECRET";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String HOME = "org.cyridor.hello.home.HomeActivity";

    /**
     * Eager singleton; only getAppkey and getSecret need the instance, everything else is static.
     */
    private static final JMLogin instance = new JMLogin();
    /**
     * The one live socket client; startSession replaces it and CLOSE_CONNECT clears it, both on
     * the main thread.
     */
    private static MirrtalkIO mirrtalkIO;
    /**
     * The Application the receiver is registered on, kept so it is registered once per Application
     * rather than once per login.
     */
    private static Application closeConnectOn;
    private static final BroadcastReceiver CLOSE_CONNECT = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A second broadcast, or one before any session, finds null and does nothing.
            if (mirrtalkIO != null) {
                mirrtalkIO.exit();
                mirrtalkIO = null;
            }
        }
    };

    private JMLogin() {
    }

    public static JMLogin getInstance() {
        return instance;
    }

    public String getAppkey() {
        return APP_KEY;
    }

    public String getSecret() {
        return SECRET;
    }

    /**
     * Signs in: with the session kept from an earlier sign-in (PersistenceProfile, which logging
     * out clears) straight to the car-server login, else the login screen.
     */
    public static void auth() {
        JMConfiguration.getInstance()
                .jmAppKey(APP_KEY)
                .jmSecret(SECRET)
                .wechatAPPID(WECHAT_APP_ID)
                .wechatAppSecret(WECHAT_APP_SECRET)
                .wechatClickListener(() -> {
                    // Each press replaces the bridge listener, so the WeChat code goes to the
                    // login configuration rather than to any earlier listener such as the bind
                    // screen.
                    WechatBridge.setListener(code -> JMConfiguration.getInstance().wechatCode(code));
                    WechatBridge.wechatLogin(MtApplication.getInstance());
                })
                .authCallback(JMLogin::onAuth);
        Activity current = ActivityCollector.getInstance().currentActivity();
        // Falls back to the Application when no activity is tracked as current.
        Context context = current != null ? current : MtApplication.getInstance();
        // Both the account ID and the access token must be non-empty to skip the login screen;
        // keptSession true makes a refused login open it.
        if (!StringUtils.isEmpty(PersistenceProfile.getInstance().getAccountID(context))
                && !StringUtils.isEmpty(PersistenceProfile.getInstance().getAccessToken(context))) {
            login(context, true);
        } else {
            JMConfiguration.getInstance().start(context);
        }
    }

    /**
     * The four token values are stored before login starts.
     */
    private static void onAuth(Activity activity, JMAuthInfo info) {
        MtNetUtil.getInstance().setAccountID(info.accountID);
        MtNetUtil.getInstance().setAccessToken(info.accessToken);
        MtNetUtil.getInstance().setRefreshToken(info.refreshToken);
        MtNetUtil.getInstance().setAccessTokenExpiration(info.accessTokenExpiration);
        // keptSession false: a failed login only shows the tip and does not open the login screen
        // again.
        login(activity, false);
    }

    /**
     * The car-server login (305); on success the session starts and the home screen replaces the
     * sign-in screens. A refused kept session leads to the login screen.
     */
    private static void login(Context context, boolean keptSession) {
        NetWrapper.start(305, new CommonDataListener<MtLoginInfo>() {
            @Override
            public void onSuccess(MtLoginInfo info) {
                // All results are posted to the main thread before any toast or activity start.
                AppExecutors.getInstance().mainThread().post(() -> {
                    // Both alreadyLogin and login must return true; a null info or either false is
                    // treated like an error code.
                    if (info != null && MtUserInfo.getInstance().alreadyLogin(context, info)
                            && MtUserInfo.getInstance().login(context, info)) {
                        startSession(context);
                    } else {
                        fail(context, "登录失败请重试", keptSession);
                    }
                });
            }

            @Override
            public void onError(String code, String msg) {
                AppExecutors.getInstance().mainThread().post(() -> fail(context, "登录失败请重试", keptSession));
            }

            @Override
            public void onFailure(CommonException e) {
                AppExecutors.getInstance().mainThread().post(() -> fail(context, "网络异常，请稍后重试", keptSession));
            }
        });
    }

    private static void startSession(Context context) {
        AppProfile.getInstance().startAlive();
        // Exiting the previous client first keeps a single socket client alive when login runs
        // again.
        if (mirrtalkIO != null) {
            mirrtalkIO.exit();
        }
        mirrtalkIO = new MirrtalkIO();
        mirrtalkIO.init(MtApplication.getInstance());
        // Registered on the Application so the receiver outlives the screen that started the
        // session.
        closeOnLogout(MtApplication.getInstance());
        JMConfiguration.getInstance().reAuth();
        // NEW_TASK lets a non-activity context start the home screen, and CLEAR_TASK drops the
        // sign-in screens from the back stack.
        context.startActivity(new Intent().setClassName(context, HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Logging out (WebViewUtils.clearAllActivity) broadcasts ACTION_MT_CLOSE_CONNECT: the command socket closes. */
    private static void closeOnLogout(Application app) {
        // Repeat logins return here, so the receiver is never registered twice on the same
        // Application.
        if (closeConnectOn == app) {
            return;
        }
        closeConnectOn = app;
        IntentFilter filter = new IntentFilter("android.intent.action.ACTION_MT_CLOSE_CONNECT");
        // API 33 adds the exported flag for receivers registered at runtime; NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(CLOSE_CONNECT, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(CLOSE_CONNECT, filter);
        }
    }

    private static void fail(Context context, String tip, boolean keptSession) {
        JMConfiguration.getInstance().reAuth();
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        // Only a failed kept session opens the login screen here; a failed login after onAuth only
        // shows the tip.
        if (keptSession) {
            JMConfiguration.getInstance().start(context);
        }
    }
}
