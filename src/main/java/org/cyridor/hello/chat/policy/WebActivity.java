/*
 * Shows a policy document by URL. The "tag" extra picks the toolbar title and is sent to
 * NetWrapper.getParameterValue on the network executor. When the reply's code is "0" and its JSON
 * message has a "value" key, that value is loaded into the WebView as a URL. Unlike
 * AgreementActivity, which renders returned HTML, this page navigates to the returned address, and
 * other codes are only logged.
 */
package org.cyridor.hello.chat.policy;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.util.ViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {

    WebView web_info;
    ImageView bt_actionbar_left, bt_actionbar_right;
    AutoSizeTextView actionbar_title;
    ImageView iv_switch_channel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        View v = findViewById(R.id.actionbar);
        v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The tag must be present: a missing extra makes the tag.equals calls below throw
        // NullPointerException.
        String tag = getIntent().getStringExtra("tag");



        iv_switch_channel = findViewById(R.id.iv_switch_channel);
        iv_switch_channel.setVisibility(View.GONE);

        bt_actionbar_right = findViewById(R.id.bt_actionbar_right);
        bt_actionbar_right.setVisibility(View.GONE);
        actionbar_title = findViewById(R.id.actionbar_title);
        String title = "";
        // Only the two known tags get a title; any other tag leaves the title empty but is still
        // used for the fetch.
        if (tag.equals("SYS_USER_AGREEMENT_URL")){
            title = "用户协议";

        }
        if (tag.equals("SYS_PRIVACY_POLICY_URL")){
            title = "隐私条款";

        }
        actionbar_title.setText(title);
        actionbar_title.setTextColor(Color.rgb(0x00, 0x00, 0x00));
        bt_actionbar_left = findViewById(R.id.bt_actionbar_left);
        // 10 dp is converted to pixels so the back icon's padding scales with screen density.
        int padding = ViewHelper.dp2px(this, 10);
        bt_actionbar_left.setPadding(padding, padding, padding, padding);
        bt_actionbar_left.setImageResource(R.drawable.channel_left_back);
        bt_actionbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        web_info = findViewById(R.id.web_info);

        WebSettings mWebSettings = web_info.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Called last, after web_info is found, because the posted callback loads into it.
        getParameterValue(tag);
    }
    public void getParameterValue(final String tagUrl){
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JsonUtils.Result result = NetWrapper.getParameterValue(tagUrl);
                    Log.d("tag", "run: " + result);
                    if("0".equals(result.code)) {
                        String s = result.msg;
                        Log.d("tag", "run: " + s);
                        // A msg that is not valid JSON throws JSONException here, which the outer
                        // catch handles, so nothing is loaded.
                        final JSONObject jsonObject = new JSONObject(s);
                        if(jsonObject.has("value")) {
                            // post runs the load on web_info's UI thread, since the WebView must
                            // not be touched from the network thread.
                            web_info.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.d("tag", "run: "+  jsonObject.getString("value"));
                                        web_info.loadUrl( jsonObject.getString("value"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }else if("-1".equals(result.code)){
                        // "-1" is logged as a network error and every other code as a data error;
                        // neither case shows anything to the user.
                        Log.e("getParameterValue","getParameterValue: 网络异常");
                    }else {
                        Log.e("getParameterValue","getParameterValue: 数据异常");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
