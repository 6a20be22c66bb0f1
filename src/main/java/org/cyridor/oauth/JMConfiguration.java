/*
 * Collects the settings for the login flow through chained setters on one lazily created shared
 * object, then opens JMLoginActivity. Keys go to HeaderGen for request signing, WeChat values go
 * to WechatResultHandler, and slogan, logo and the WeChat switch go to static members of
 * JMLoginActivity, so they apply process-wide. Only the two callbacks are held on this object.
 * start puts nothing in the Intent, so settings must already be stored when it runs. reAuth closes
 * the JMALoading dialog on the main thread.
 */
package org.cyridor.oauth;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.bean.JMAuthInfo;
import org.cyridor.oauth.log.ALog;
import org.cyridor.oauth.net.HeaderGen;
import org.cyridor.oauth.ui.JMALoading;
import org.cyridor.oauth.ui.JMLoginActivity;
import org.cyridor.oauth.utils.WechatResultHandler;

/**
 * 鉴权平台配置入口
 */
public final class JMConfiguration {

    /**
     * volatile makes the unlocked check in getInstance see only a fully constructed object
     * published by another thread.
     */
    private static volatile JMConfiguration instance;

    /**
     * Only one callback of each kind is held, so each setter call replaces the earlier one.
     */
    private AuthCallback authCallback;
    private WechatClickListener wechatClickListener;

    private JMConfiguration() {
    }

    public static JMConfiguration getInstance() {
        // The first check skips the lock once the object exists. The second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if(instance == null) {
            synchronized (JMConfiguration.class) {
                if(instance == null) {
                    instance = new JMConfiguration();
                }
            }
        }
        return instance;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public WechatClickListener getWechatClickListener() {
        return wechatClickListener;
    }

    // 访问鉴权平台服务所需的 appKey
    public JMConfiguration jmAppKey(String jmAppKey) {
        if(TextUtils.isEmpty(jmAppKey)) {
            ALog.e("jmAppKey 不可为空");
            // An empty key is logged and ignored, so a key set earlier stays in HeaderGen.
            // Returning instance is the same as returning this, since only getInstance calls the
            // private constructor.
            return instance;
        }
        HeaderGen.setAppKey(jmAppKey);
        return instance;
    }

    // 访问鉴权平台服务所需的 header，header 的 signKey
    public JMConfiguration jmSecret(String jmSecret) {
        if(TextUtils.isEmpty(jmSecret)) {
            ALog.e("jmSecret 不可为空");
            return instance;
        }
        HeaderGen.setSecret(jmSecret);
        return instance;
    }

    /**
     * 功能描述：是否启用微信登录
     *
     * @param enable true 启用
     *               false 不启动
     * @return JMConfiguration 对象
     */
    public JMConfiguration enableWechat(boolean enable) {
        JMLoginActivity.enableWechat(enable);
        return instance;
    }

    // 微信登录按钮点击监听
    public JMConfiguration wechatClickListener(WechatClickListener wechatClickListener) {
        // Unlike authCallback, this setter accepts null, which clears the listener.
        this.wechatClickListener = wechatClickListener;
        return instance;
    }

    // 微信 AppId，使用微信登录时需要设置
    public JMConfiguration wechatAPPID(String wechatAPPID) {
        if(TextUtils.isEmpty(wechatAPPID)) {
            ALog.e("wechatAPPID 不可为空");
            return instance;
        }
        WechatResultHandler.setWechatAPPID(wechatAPPID);
        return instance;
    }

    // 微信 AppSecret， 使用微信登录时需要设置
    public JMConfiguration wechatAppSecret(String wechatAppSecret) {
        if(TextUtils.isEmpty(wechatAppSecret)) {
            ALog.e("wechatAppSecret 不可为空");
            return instance;
        }
        WechatResultHandler.setWechatAppSecret(wechatAppSecret);
        return instance;
    }

    // 微信授权 code
    public JMConfiguration wechatCode(String wechatCode) {
        if(TextUtils.isEmpty(wechatCode)) {
            ALog.e("openId 不可为空");
            return instance;
        }
        WechatResultHandler.setCode(wechatCode);
        return instance;
    }

    // 鉴权成功通知
    public JMConfiguration authCallback(AuthCallback authCallback) {
        // A null callback is refused, so a registered callback cannot be cleared through this
        // setter.
        if(authCallback == null) {
            ALog.e("authCallback 不可为空");
            return instance;
        }
        this.authCallback = authCallback;
        return instance;
    }

    // 自定义登录页 标语
    public JMConfiguration slogan(String slogan) {
        JMLoginActivity.setSlogan(slogan);
        return instance;
    }

    // 自定义登录页 logo
    public JMConfiguration logo(Drawable logo) {
        JMLoginActivity.setLogo(logo);
        return instance;
    }

    // 开启鉴权
    public void start(Context context) {
        // For a null context, an error is logged and nothing is launched.
        if(context == null) {
            ALog.e("jmAppKey 不可为空");
            return;
        }
        context.startActivity(new Intent(context, JMLoginActivity.class));
    }

    // 在主线程关闭加载框
    public void reAuth() {
        // Posting lets callers on any thread close the dialog, which must be touched on the main
        // thread.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                JMALoading.getInstance().close();
            }
        });
    }


    // 微信点击回调
    public interface WechatClickListener {
        void onWechatClicked();
    }

    // 信任平台登录成功回调
    public interface AuthCallback {
        void onSucc(AppCompatActivity activity, JMAuthInfo info);
    }

}
