/*
 * Sends requests for a phone verification code and for WeChat bind-and-register on the network
 * executor, then reports the register outcome to the view on its UI thread. On a "0" result the
 * response msg is parsed into JMAuthInfo and handed to the JMUserUtil singleton, which keeps it
 * only if its account and token fields are non-empty. The presenter is a lazily created singleton,
 * so every caller shares one view field. The view must be set before a register request finishes
 * and must be an Activity, because each callback casts it to call runOnUiThread.
 */
package org.cyridor.oauth.ui;

import android.app.Activity;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.oauth.bean.JMAuthInfo;
import org.cyridor.oauth.log.ALog;
import org.cyridor.oauth.net.NetWrapper;
import org.cyridor.oauth.utils.JMUserUtil;

public class UserInfoThirdPresenterCompl implements UserInfoThirdContract.Presenter {

    /**
     * Read on the background thread when the response arrives, so the callback goes to whatever
     * view is set at that moment, not the one set when the request started.
     */
    UserInfoThirdContract.View userInfoView;
    private static UserInfoThirdPresenterCompl INSTANCE=null;

    public void setUserInfoThirdContractView(UserInfoThirdContract.View userInfoView){
        this.userInfoView = userInfoView;
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized UserInfoThirdPresenterCompl getInstance(){
        if(INSTANCE==null){
            INSTANCE = new UserInfoThirdPresenterCompl();
        }
        return INSTANCE;
    }

    @Override
    public void getCodeForCodeLogin(String phoneNumber){
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.getDynamicPwd(phoneNumber);
                // A "0" code is only logged; no view callback is made for any result of this
                // request.
                if("0".equals(result.code)){
                    ALog.d("getDynamicPwd: 验证码获取成功");
                }

            }
        });
    }

    @Override
    public void wechatBindMobileRegister(String appId,String phoneNumber, String verifyCode,String nickName,String gender,String headImgUrl,String unionId,String accessToken,String refreshToken,String expiresIn) {

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call, which is why it runs on the networkIO thread rather than the
                // caller's thread.
                JsonUtils.Result result = NetWrapper.wxBindMobileRegister(appId,phoneNumber, verifyCode,nickName,gender,headImgUrl,unionId,accessToken,refreshToken,expiresIn);
                if("0".equals(result.code)){
                    // On success msg holds the JSON of the auth info.
                    JMAuthInfo jmAuthInfo = GsonUtils.gsonToBean(result.msg, JMAuthInfo.class);
                    ALog.d("checkLogin: succ");
                    // If parsing gives null, or accountID, accessToken or refreshToken is empty,
                    // the view gets the same generic failure message as an unknown code.
                    if (jmAuthInfo != null
                            && JMUserUtil.getInstance().newLoginInfo(jmAuthInfo)) {
                        ((Activity) userInfoView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userInfoView.loginSuccess();
                            }
                        });
                    } else {
                        ((Activity) userInfoView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                userInfoView.loginFail("登录失败请重试");
                            }
                        });
                    }
                }else if("-1".equals(result.code)){
                    ((Activity) userInfoView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userInfoView.loginFail("网络异常，请稍后重试");
                        }
                    });
                }else{
                    ((Activity) userInfoView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userInfoView.loginFail("登录失败请重试");
                        }
                    });
                }

            }
        });
    }
}
