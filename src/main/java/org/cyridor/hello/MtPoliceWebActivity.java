/*
 * Shows one fixed web page in an in-app WebView with JavaScript, zoom and default caching enabled.
 * initViews configures the settings. initData starts the load and attaches the view and chrome
 * clients. A progress dialog opens when a page starts and closes when the page finishes, when
 * progress reaches 30 percent, or when the activity is destroyed. Load errors show a toast, and
 * the chrome client logs progress, titles and JavaScript dialogs before falling back to the
 * default handling.
 */
package org.cyridor.hello;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.cyridor.commonlibrary.aty.MtBaseActivity;

public class MtPoliceWebActivity extends MtBaseActivity {
    private WebView web;
    private ImageView ibt;
    private ProgressDialog proDialog;
    /**
     * Page loaded by initData.
     */
    private static final String URL = "http://police-page.example/37/86/p3859671608d460";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_police_web);
    }


    @Override
    protected void initViews() {
        ibt = findViewById(R.id.btn_police);
        web = findViewById(R.id.web_police);
        WebSettings ws = web.getSettings();
        ws.setJavaScriptEnabled(true);//可用JS
        ws.setBuiltInZoomControls(true);//设置显示缩放按钮
        ws.setSupportZoom(true);//支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应屏幕
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAppCacheEnabled(true);//开启应用缓存功能
        // LOAD_DEFAULT follows the response cache headers to choose between the cache and the
        // network.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);//根据 cache-control 获取数据

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initRegister() {

    }

    /**
     * Not an override; it closes the screen only for the btn_police id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_police) {
            finish();
        }
    }

    @Override
    protected void initData() {
        web.loadUrl(URL);//加载需要显示的网页
        web.setWebViewClient(new WebViewClient() {//设置Web视图
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link navigation is loaded into the same view, and then the default decision
                // is returned.
                web.loadUrl(url);//覆盖WebView
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(MtPoliceWebActivity.this, "加载页面失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, redirects included, goes through createDialog, which reuses an
                // existing dialog.
                createDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cancelDialog();
            }
        });


        web.setWebChromeClient(new RevoWebViewChromeClient());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the window.
        cancelDialog();
    }

    /**
     * The null check keeps at most one dialog open; BadTokenException is thrown when the window is
     * no longer valid, and proDialog stays null so a later page start can try again.
     */
    private void createDialog() {
        try {
            if (proDialog == null) {
                proDialog = ProgressDialog.show(MtPoliceWebActivity.this, "",
                        getString(R.string.web_wait), true);
            }
        } catch (WindowManager.BadTokenException e) {
            // 窗口句柄已丢失，不再创建进度条对话框
            proDialog = null;
        }
    }

    /**
     * 关闭进度对话框
     */
    private void cancelDialog() {
        // Clearing the field lets the next page start create a new dialog, and repeated calls do
        // nothing.
        if (proDialog != null) {
            proDialog.cancel();
            proDialog = null;
        }
    }

    private class RevoWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("yy", "progress:" + newProgress + "%");
            // Closes the dialog early; a page reporting 30 percent hides it before onPageFinished
            // arrives.
            if (newProgress >= 30) {
                cancelDialog();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i("yy", "web title: " + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.i("yy", "Js Alert: " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            Log.i("yy", "JavaScript input prompt: " + message + "," + result);
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.e("yy", " JavaScript confirm box: " + message + "," + result);
            return super.onJsConfirm(view, url, message, result);
        }
    }
}
