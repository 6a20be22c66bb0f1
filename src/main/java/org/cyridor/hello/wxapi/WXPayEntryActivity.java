/*
 * Relies entirely on the inherited WeChat payment callback activity, adding only a debug log line
 * whenever it is created.
 */
package org.cyridor.hello.wxapi;

import android.os.Bundle;
import android.util.Log;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付结果回调页面
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(">>>>", "WXPayEntryActivity");
    }
}
