/*
 * Shows an agreement page: the title and a lookup key come from the launching Intent, and the key
 * is sent to NetWrapper.getUserAgreement on the network executor. The HTML in the reply's "value"
 * field is then rendered in the WebView on the main thread.
 */
package org.cyridor.hello.chat.policy;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;

public class AgreementActivity extends BaseCompatActivity {
    TextView tvTitle;
    String title;
    String key;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        webView = findViewById(R.id.webView);
        findViewById(R.id.ivBack).setOnClickListener(v -> AgreementActivity.this.finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // load runs after the WebView is found and JavaScript is enabled, because its main-thread
        // callback uses webView.
        load();
    }

    private void load() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getUserAgreement(key);
            // Only code "0" is handled; any other reply leaves the page blank.
            if (result.code.equals("0")) {
                Log.d(">>>>","msg:" + result.msg);
                Map<String,Object> m = GsonUtils.gsonToMaps(result.msg);
                if (m != null && m.get("value") != null) {
                    // WebView calls must run on the main thread, hence the post; the HTML is
                    // loaded as data with no base URL.
                    AppExecutors.getInstance().mainThread().post(() ->
                    webView.loadDataWithBaseURL(null, (String) m.get("value"),
                            "text/html", "utf-8", null));
                }

            }
        });
    }
}
