/*
 * Pairs the WeChat bind-phone screen's success and failure callbacks with a presenter that sends
 * an SMS code and submits the phone, code, WeChat profile and tokens.
 */
package org.cyridor.oauth.ui;

/**
 * The bind-phone screen of a WeChat sign-in and its presenter.
 */
public interface UserInfoThirdContract {

    interface View {
        void loginSuccess();

        void loginFail(String result);
    }

    interface Presenter {
        void getCodeForCodeLogin(String phoneNumber);

        void wechatBindMobileRegister(String appId, String phoneNumber, String verifyCode, String nickName, String gender,
                                      String headImgUrl, String unionId, String accessToken, String refreshToken, String expiresIn);
    }
}
