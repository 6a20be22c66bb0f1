/*
 * Receives WeChat SDK callbacks. Replies arrive in the intent that starts or re-enters this
 * activity, and handleIntent dispatches them to onReq and onResp. onResp closes the activity,
 * stores the auth code from a successful login through WechatCodeUtil, and marks every non-login
 * transaction in WechatCodeUtil.transactionList as true on success or false otherwise. A toast
 * reports the outcome except for a successful login or share.
 */
package org.cyridor.cargo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cyridor.cargo.WechatCodeUtil;
import org.cyridor.cargo.WechatShare;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * 用code换取access_token的接口，入参为：
     *
     * 1.appid
     * 2.secret
     * 3.code
     * 4.grant_type(授权类型为authorization_code)
     */
    private final String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private final static int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private final static int RETURN_MSG_TYPE_SHARE = 2; //分享


    /**
     * 获取用户信息的接口，入参有access_token和openid
     */
    private final String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared instance from WechatShare is used, so the app is already registered when the
        // intent is parsed.
        WechatShare.getApi(getApplicationContext()).handleIntent(getIntent(), this);
        Log.d("Mytag","onCreate: ");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("Mytag","onReq: ");

        baseReq.getType();
    }
    @Override
    public void onResp(BaseResp resp) {
        // finish only schedules the close, so the rest of this method still runs.
        finish();
        // 19: 小程序跳转返回
        if (resp.getType() == 19) {
            String extra = ((WXLaunchMiniProgram.Resp)resp).extMsg;
        }

        String result;

        // Only ERR_OK counts as success; every other code falls through to a failure message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:{   //成功之后返回码
                // 登录返回
                if (WechatCodeUtil.WECHAT_TRANSACTION_LOGIN.equals(resp.transaction)) {
                    // A login transaction whose reply is not an auth response is treated as a
                    // failure.
                    if (resp instanceof SendAuth.Resp) {
                        String code = ((SendAuth.Resp) resp).code;
                        WechatCodeUtil.setCode(code);
                        // An empty result suppresses the toast for a successful login.
                        result = "";
                    } else {
                        result = "请求微信信息失败";
                    }
                } else {
                    // The early return skips both the false entry below and the toast for a
                    // successful share.
                    WechatCodeUtil.transactionList.put(resp.transaction, true);
                    return;
                }
            } break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:{ //用户取消
                result ="发送取消";
            } break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:{ //用户拒绝授权
                result ="发送被拒绝";
            } break;
            default:{ //发送返回
                result ="发送返回";
            } break;
        }
        // This point is reached on success only for login, which is excluded. So only failed or
        // cancelled shares are marked false here, while a failed login only shows a toast.
        if (!WechatCodeUtil.WECHAT_TRANSACTION_LOGIN.equals(resp.transaction)) {
            WechatCodeUtil.transactionList.put(resp.transaction, false);
        }

        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this,result,Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A null intent, or one the SDK does not handle, closes the activity.
        if(!handleIntent(getIntent(), this)) {
            finish();
        }
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Guards against a null intent before it reaches the SDK, returning false so the caller
        // can finish.
        if(intent == null) {
            return false;
        }
        return WechatShare.getApi(getApplicationContext()).handleIntent(intent, handler);
    }
}
