/*
 * Pairs the sign-in screen's outcome callbacks (success, failure text, WeChat user without an
 * account, password changed, code sent) with the presenter's request methods.
 */
package org.cyridor.oauth.ui;

/**
 * The sign-in screen and its presenter.
 */
public interface LoginContract {

    interface View {
        void loginSuccess();

        void loginFail(String msg);

        void thirdLoginFail();

        void pwsChangeSuccess();

        void getCodeSuccess();
    }

    interface Presenter {
        void normalLogin(String account, String password);

        void codeLogin(String account, String code);

        void thirdLogin();

        void registerAccount(String account, String password, String verifyCode);

        void thirdCheckMobile(String openid);

        void createNewPassword(String account, String password, String verifyCode);

        /**
         * In JMLoginActivity, the parameter named mode carries the phone number.
         */
        void getCodeForCodeLogin(String mode);

        void getCodeForRegisterAccount(String mode);

        void getCodeForCreateNewPassword(String mode);
    }
}
