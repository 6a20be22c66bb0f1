/*
 * Opens one web page in an X5WebView that is added to the screen's layout at run time, under the
 * title and back button from its binding. onCreate reads the extras, builds the view and sets a
 * client that keeps http and https links in the page and hands any other link to the system as a
 * view intent. Back steps through the page's history before it leaves the screen, and onDestroy
 * releases the web view.
 */
package org.cyridor.hello.chat.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.cyridor.hello.chat.czb.X5WebView;
import org.cyridor.hello.databinding.DialogCommonWebviewBinding;

/**
 * A web page of a quick-access entry: the "url" extra in an X5WebView under a bar with the "title"
 * extra and a back button. Links of other schemes go to the app that handles them.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Null when onCreate left early for a missing url, which is why onBackPressed and onDestroy
     * check it.
     */
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // Leaving before any layout is set means no web view is ever made; the screen just
            // closes.
            finish();
            return;
        }
        DialogCommonWebviewBinding binding = DialogCommonWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        webView = new X5WebView(this);
        binding.flWeb.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the web view load the link itself; the true at the end
                // means the view loads nothing for it.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception ignored) {
                    // no app for this link
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
