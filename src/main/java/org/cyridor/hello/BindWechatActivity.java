/*
 * A screen with a back button and a bind button; pressing bind makes bind the WechatBridge
 * listener and starts a WeChat login, whose code then arrives in bind. bind runs on the network
 * executor: it exchanges the code for a token, sends the token's openid and optional unionid with
 * the account ID to the server, then posts a toast to the main thread and closes the screen only
 * when binding succeeded.
 */
package org.cyridor.hello;

import android.os.Bundle;
import android.widget.Toast;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.databinding.ActivityBindWechatBinding;
import org.cyridor.oauth.utils.WechatResultHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the user's WeChat to the account (needed to withdraw to WeChat): WeChat authorises, its
 * code becomes the WeChat user, whose openid and unionid the OAuth server binds to the account.
 */
public class BindWechatActivity extends LightBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBindWechatBinding binding = ActivityBindWechatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnBind.setOnClickListener(v -> {
            // The listener is set before the login starts, so the returned code reaches this
            // activity rather than an earlier listener.
            WechatBridge.setListener(this::bind);
            WechatBridge.wechatLogin(this);
        });
    }

    private void bind(String code) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            String tip;
            boolean bound = false;
            try {
                JSONObject token = WechatResultHandler.accessToken(code);
                BaseResp resp = NetWrapper.bindWechat(token.getString("openid"), token.optString("unionid"),
                        MtNetUtil.getInstance().getAccountID());
                // Only an ERRORCODE of "0" counts as bound; a null response gets the generic retry
                // tip, and any other response shows the server's MESSAGE.
                bound = resp != null && "0".equals(resp.ERRORCODE);
                tip = bound ? "绑定成功" : resp == null ? "绑定失败，请稍后重试" : resp.MESSAGE;
            } catch (JSONException e) {
                tip = "微信授权失败";
            }
            final String text = tip;
            final boolean done = bound;
            AppExecutors.getInstance().mainThread().post(() -> {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                if (done) {
                    finish();
                }
            });
        });
    }
}
