/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * the screen WeChat returns to after a mini-program's payment. The host that would take the
 * result is not rebuilt, so the screen only closes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
