/*
 * Presenter for the login, register, third-party check, password reset and verification-code
 * screens, shared by all of them as one lazily created instance. Each public action runs one
 * NetWrapper request on the AppExecutors network pool and hands the resulting JsonUtils.Result to
 * one of four private checkers on that worker thread. The checkers branch on result.code: "0" is
 * success, "-1" is a network error, and any other code is a server error whose text is taken from
 * the body. Each branch posts exactly one LoginContract.View callback to the UI thread. To do that
 * it casts the current view to Activity, so setLoginContractView must be given an Activity before
 * any action runs.
 */
package org.cyridor.oauth.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.bean.JMAuthInfo;
import org.cyridor.oauth.net.NetWrapper;
import org.cyridor.oauth.utils.JMUserUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterCompl implements LoginContract.Presenter {

    /**
     * Read from worker threads only when a request finishes, so the callback goes to whichever
     * view was set last, not to the view that started the request.
     */
    LoginContract.View loginView;
    private static LoginPresenterCompl INSTANCE;

    /**
     * Action names passed to checkSucc alongside each verification-code result.
     */
    private static final String GET_DYNAMIC_PWD = "getDynamicPwd";  //动态密码登录获取验证码
    private static final String RESET_PWD_VERIFY_CODE = "resetPwdVerifyCode";  //修改密码获取验证码
    private static final String GET_REGISTER_VERIFY_CODE = "getRegisterVerifyCode";  //注册时获取验证码
    private static final String UPDATE_USER_PWD = "updateUserPwd";  //修改密码

    /**
     * Synchronized so that two threads calling this first at the same time still share one
     * instance; the stored view survives across calls.
     */
    public static synchronized LoginPresenterCompl getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new LoginPresenterCompl();

        }
        return INSTANCE;

    }

    /**
     * Must be called before any action, with an object that is also an Activity, or every checker
     * fails on the cast.
     */
    public void setLoginContractView(LoginContract.View loginView) {
        this.loginView = loginView;
    }

    /**
     * 常规登录
     *
     * @param account
     * @param password
     */
    @Override
    public void normalLogin(String account, String password) {
        // Network calls may not run on the Android main thread, so the request and its checker
        // both run on the network pool; only the view callback is posted back.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                JsonUtils.Result result = NetWrapper.checkLogin(account, password);
                checkLoginResult(result);
            }
        });
    }
    @Override
    public void codeLogin(String account, String code) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                JsonUtils.Result result = NetWrapper.checkVerifyCodeLogin(account, code);
                checkLoginResult(result);
            }
        });
    }

    @Override
    public void thirdLogin() {

    }
    /**
     * 注册
     *
     * @param account
     * @param password
     */
    @Override
    public void registerAccount(String account, String password, String verifyCode) {

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // A successful registration answers with the same login payload, so the same
                // checker stores the user and reports loginSuccess.
                JsonUtils.Result result = NetWrapper.registerUser(account, password, verifyCode);

                checkLoginResult(result);
            }
        });
    }

    /**
     * 第三方登录时检测账号
     *
     * @param openid
     */
    @Override
    public void thirdCheckMobile(String openid) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(">>>>","wxCheckMoblie1");
                JsonUtils.Result result = NetWrapper.wxCheckMoblie(openid);
                // Uses the third-party checker, which differs from checkLoginResult only in how an
                // unknown code is reported.
                checkLoginThirdResult(result);
                Log.d(">>>>","wxCheckMoblie2");
            }
        });
    }

    /**
     * On "0", result.msg is parsed into JMAuthInfo and stored through newLoginInfo; success is
     * reported only if both steps succeed. A null bean and a false store both end in the same
     * generic failure text.
     */
    private void checkLoginResult(JsonUtils.Result result) {
        if ("0".equals(result.code)) {
            JMAuthInfo user = GsonUtils.gsonToBean(result.msg, JMAuthInfo.class);
            if (user != null) {
                if (JMUserUtil.getInstance().newLoginInfo(user)){
                    ((Activity) loginView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginView.loginSuccess();
                        }
                    });
                }else {
                    ((Activity) loginView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginView.loginFail("登录失败请重试");
                        }
                    });
                }
            } else {
                ((Activity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.loginFail("登录失败请重试");
                    }
                });
            }
        } else if ("-1".equals(result.code)) {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.loginFail("网络异常，请稍后重试");
                }
            });
        } else {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread. If result.msg is a JSON object with a non-empty
                    // "msg", that text is shown. For example, {"msg":"X"} shows X. A body that is
                    // not JSON is caught here and shown unchanged.
                    String msg = "";
                    try {
                        JSONObject jsonObject = new JSONObject(result.msg);
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.getString("msg");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        loginView.loginFail(msg);
                    } else {
                        loginView.loginFail(result.msg);
                    }
                }
            });
        }
    }


    /**
     * Same as checkLoginResult for "0" and "-1", but any other code calls thirdLoginFail with no
     * message instead of showing server text.
     */
    private void checkLoginThirdResult(JsonUtils.Result result) {
        if ("0".equals(result.code)) {
            JMAuthInfo user = GsonUtils.gsonToBean(result.msg, JMAuthInfo.class);
            if (user != null) {
                if (JMUserUtil.getInstance().newLoginInfo(user)){
                    ((Activity) loginView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginView.loginSuccess();
                        }
                    });
                }else {
                    ((Activity) loginView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginView.loginFail("登录失败请重试");
                        }
                    });
                }

            } else {
                ((Activity) loginView).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginView.loginFail("登录失败请重试");
                    }
                });
            }
        } else if ("-1".equals(result.code)) {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.loginFail("网络异常，请稍后重试");
                }
            });
        } else {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.thirdLoginFail();
                }
            });
        }
    }

    @Override
    public void createNewPassword(final String account, final String password, final String verifyCode) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The single password value is sent in both of the two password positions of the
                // request.
                JsonUtils.Result result = NetWrapper.updateUserPwd(account, password, password, verifyCode);

                changeSucc(result);
            }
        });
    }

    @Override
    public void getCodeForCodeLogin(final String mode) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.getDynamicPwd(mode);

                checkSucc(result, GET_DYNAMIC_PWD);
            }
        });
    }

    @Override
    public void getCodeForRegisterAccount(final String mode) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.getRegisterVerifyCode(mode);

                checkSucc(result, GET_REGISTER_VERIFY_CODE);
            }
        });
    }

    @Override
    public void getCodeForCreateNewPassword(final String mode) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.resetPwdVerifyCode(mode);

                checkSucc(result, RESET_PWD_VERIFY_CODE);
            }
        });
    }

    /**
     * Outcome of a password change. "0" reports pwsChangeSuccess, and "-1" reuses loginFail for
     * the network message. Other codes first pass the body through JsonUtils.getMsg, and then look
     * for a nested "msg" in the text that returns.
     */
    private void changeSucc(final JsonUtils.Result result) {
        if ("0".equals(result.code)) {

            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.pwsChangeSuccess();
                }
            });

        } else if ("-1".equals(result.code)) {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.loginFail("网络异常，请稍后重试");
                }
            });
        } else {
            final String msg = JsonUtils.getMsg(result.msg);
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pp = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("msg")) {
                            pp = jsonObject.getString("msg");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // pp starts as "" and is only replaced by a found "msg", so an empty pp means
                    // no nested message was found; the getMsg text is then shown instead.
                    if (!pp.equals("")) {
                        loginView.loginFail(pp);
                    } else {
                        loginView.loginFail(msg);
                    }
                }
            });
        }
    }

    /**
     * Same branching as changeSucc, except that success reports getCodeSuccess; no branch reads
     * action.
     */
    private void checkSucc(final JsonUtils.Result result, final String action) {
        if ("0".equals(result.code)) {

            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        loginView.getCodeSuccess();
                }
            });


        } else if ("-1".equals(result.code)) {
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginView.loginFail("网络异常，请稍后重试");
                }
            });
        } else {
            final String msg = JsonUtils.getMsg(result.msg);
            ((Activity) loginView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String pp = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("msg")) {
                            pp = jsonObject.getString("msg");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!pp.equals("")) {
                        loginView.loginFail(pp);
                    } else {
                        loginView.loginFail(msg);
                    }
                }
            });
        }
    }
}
