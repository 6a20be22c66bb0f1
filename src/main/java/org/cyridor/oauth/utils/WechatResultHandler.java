package org.cyridor.oauth.utils;

import android.os.Bundle;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.JMConfiguration;
import org.cyridor.oauth.log.ALog;
import org.cyridor.oauth.net.NetWrapper;
import org.cyridor.oauth.ui.LoginPresenterCompl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat sign-in: turns the code that WeChat hands to the app into the WeChat user (token, openid,
 * profile) and checks whether that user has an account (LoginPresenterCompl.thirdCheckMobile);
 * without one, the login screen asks for a phone number with the user's WeChat profile.
 */
public final class WechatResultHandler {

    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    private static String wechatAPPID;
    private static String wechatAppSecret;
    private static Bundle userInfo = new Bundle();

    public static void setWechatAPPID(String appId) {
        wechatAPPID = appId;
    }

    public static void setWechatAppSecret(String appSecret) {
        wechatAppSecret = appSecret;
    }

    public static void setCode(String code) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject token = accessToken(code);
                    String openid = token.getString("openid");
                    JSONObject user = new JSONObject(NetWrapper.getWeixinUserInfo(
                            String.format(USER_INFO_URL, token.getString("access_token"), openid)));
                    Bundle info = new Bundle();
                    info.putString("openid", openid);
                    info.putString("access_token", token.getString("access_token"));
                    info.putString("refresh_token", token.optString("refresh_token"));
                    info.putString("unionid", user.optString("unionid", token.optString("unionid")));
                    info.putString("nickname", user.optString("nickname"));
                    info.putString("headPicUrl", user.optString("headimgurl"));
                    info.putInt("sex", user.optInt("sex"));
                    userInfo = info;
                    LoginPresenterCompl.getInstance().thirdCheckMobile(openid);
                } catch (JSONException | RuntimeException e) {
                    ALog.e("微信授权失败: " + e);
                    JMConfiguration.getInstance().reAuth();
                }
            }
        });
    }

    /**
     * The WeChat user's token for a sign-in code ("access_token", "openid", "unionid", ...). Blocks:
     * call it off the main thread.
     */
    public static JSONObject accessToken(String code) throws JSONException {
        String answer = NetWrapper.getWeixinUserInfo(String.format(ACCESS_TOKEN_URL, wechatAPPID, wechatAppSecret, code));
        JSONObject token = new JSONObject(answer == null ? "{}" : answer);
        if (!token.has("openid")) {
            throw new JSONException("no openid: " + answer);
        }
        return token;
    }

    /**
     * The last WeChat user signed in with, as UserInfoThirdActivity's extras.
     */
    public static Bundle getUserInfo() {
        return userInfo;
    }
}
