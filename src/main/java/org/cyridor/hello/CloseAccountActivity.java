/*
 * Account-closure screen: the user must type the exact phrase 确认注销 before the close request is
 * sent. The request runs on a network thread. On code "0", compared ignoring case, every activity
 * is cleared; otherwise a failure toast is posted to the main thread.
 */
package org.cyridor.hello;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.WebViewUtils;

public class CloseAccountActivity extends LightBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CloseAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_account);
        View mBtnBack = findViewById(R.id.de_a_back);
        mBtnBack.setOnClickListener(v -> finish());

        EditText et = findViewById(R.id.de_a_confirm_data);
        View btnConfirm = findViewById(R.id.de_a_confirm);
        btnConfirm.setOnClickListener(v -> {
            // Input is trimmed first, so surrounding spaces are accepted but any other difference
            // is rejected.
            String confirmData = et.getText().toString().trim();
            if (TextUtils.isEmpty(confirmData) || !confirmData.equals("确认注销")) {
                Toast.makeText(this, "请检查文本框内输入内容是否一致", Toast.LENGTH_LONG).show();
                return;
            }
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result result = NetWrapper.destroyAccount(MtNetUtil.getInstance().getAccountID());
                if ("0".equalsIgnoreCase(result.code)) {
                    // Runs directly on the network thread, unlike the failure toast, which is
                    // posted to the main thread.
                    WebViewUtils.clearAllActivity(this);
                } else {
                    AppExecutors.getInstance().mainThread().post(() ->
                            Toast.makeText(this, "注销失败，请稍后重试", Toast.LENGTH_LONG).show());
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
