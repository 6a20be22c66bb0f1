/*
 * Opens the fuel page for the phone number passed as KEY_PHONE and closes at once when that number
 * is missing. Links with http or https stay in the web view, and any other scheme is handed to the
 * system as a view intent. The back key and the back button share goBack, which steps back through
 * the page history before closing.
 */
package org.cyridor.hello.chat.czb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.cyridor.hello.R;

/**
 * The fuel page that the community page opens for a phone number ("key_p"): the community's oil
 * page in an X5WebView, with back (a page back, or close) and close buttons; payment links go to
 * their apps.
 */
public class WebPageNavigationActivity extends AppCompatActivity {
    public static final String KEY_PHONE = "key_p";
    static final String GAS_URL = "https://community.example/oil";

    private X5WebView x5webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = getIntent().getStringExtra(KEY_PHONE);
        // Finishing here happens before the layout is set, so x5webView stays null, which is why
        // onDestroy checks it.
        if (TextUtils.isEmpty(phone)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_webview);
        x5webView = findViewById(R.id.x5Webview);
        progressBar = findViewById(R.id.progress);
        findViewById(R.id.cbz_web_back).setOnClickListener(v -> goBack());
        findViewById(R.id.cbz_web_close).setOnClickListener(v -> finish());
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int p) {
                super.onProgressChanged(view, p);
                // The bar hides only at 100 and shows again as soon as a new load reports
                // progress.
                progressBar.setVisibility(p == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(p);
            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load in this view. Other schemes, such as payment apps, go to
                // ACTION_VIEW, and a failed startActivity, for example when no app handles the
                // link, shows a long toast instead.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(WebPageNavigationActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                }
                // Returning true tells the web view that every URL was handled here, so it never
                // loads one on its own.
                return true;
            }
        });
        // appendQueryParameter percent-encodes the phone number as the "phone" query value.
        x5webView.loadUrl(Uri.parse(GAS_URL).buildUpon().appendQueryParameter("phone", phone).build().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and behaves like the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (x5webView.canGoBack()) {
            x5webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (x5webView != null) {
            // Destroying the web view releases its page before the activity goes.
            x5webView.destroy();
        }
        super.onDestroy();
    }
}
