/*
 * Shows a shop web page in an X5 WebView for the phone number passed in the launch intent. While
 * no page is loaded, onResume fetches the store URL on the network executor and hands it to a
 * main-thread Handler, which exists only between onStart and onStop. There setWebViewListener
 * loads the URL and installs progress, JavaScript bridge and navigation handling. Through the
 * bridge the page can store a header name and value that later same-host navigations carry. Back
 * navigation walks WebView history before closing.
 */
package org.cyridor.hello.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.czb.X5WebView;

public class WebShopActivity extends BaseCompatActivity {
    private X5WebView x5webView;
    private String phonenumber = null;
    public static final String KEY_SHOP_PHONENUMBER = "key_ph";

    private ProgressBar progressBar;
    private ImageView ivClose;

    private String key;
    private String value;
    private String loadUrl;
    /**
     * Created in onStart and cleared in onStop, so a fetched URL is only applied while the
     * activity is started.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        // Without the phone number extra the activity closes, and the return skips all view setup.
        if (intent != null && intent.hasExtra(KEY_SHOP_PHONENUMBER)) {
            phonenumber = intent.getStringExtra(KEY_SHOP_PHONENUMBER);
        } else {
            finish();
            return;
        }
        x5webView = findViewById(R.id.x5Webview);
        progressBar = findViewById(R.id.progress);
        findViewById(R.id.cbz_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ivClose = findViewById(R.id.cbz_web_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Exposed to page script on the "android" object; the pair is sent as a request header only to
     * the store URL's host.
     */
    @JavascriptInterface
    public void setCurrKV(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @JavascriptInterface
    public void closeWeb() {
        // Goes through the close button's listener so closing from the page behaves like tapping
        // it.
        if (ivClose != null) {
            ivClose.callOnClick();
        }
    }

    private void setWebViewListener() {
        // Does nothing until onResume has stored a store URL.
        if(TextUtils.isEmpty(loadUrl)) {return;}
        x5webView.getSettings().setBlockNetworkLoads(false);
        // mixed content: images and media over http still load, scripts over http are blocked
        x5webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        x5webView.loadUrl(loadUrl);
        x5webView.addJavascriptInterface(this, "android");
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int p) {
                super.onProgressChanged(view, p);
                // The bar is hidden at 100 and otherwise shown with the current value.
                if (p == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(p);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                JMLog.d("标题: " + title);
            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JMLog.d("url="+url);
                // For payment-scheme links the page steps back and the link goes to an external
                // app through ACTION_VIEW; if none handles it, startActivity throws and a toast is
                // shown.
                if(url.startsWith("weixin://") || url.contains("alipays://platformapi")){  //payment links are opened in the external app
                    x5webView.goBack();
                    try{
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }catch(Exception e){
                        Toast.makeText(WebShopActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                } else if(url.startsWith("http://m.amap.com")) {
                    view.loadUrl(url);
                } else if(url.startsWith("androidamap://route")) {
                    // ignored
                } else if(url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                    // ignored
                } else {
                    // Both hosts must match and the page must have set both key and value; any
                    // other URL loads without the extra header.
                    if(key != null && value != null
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl).getHost())) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put(key, value);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Always returning true keeps the WebView from loading anything itself: every
                // navigation goes through the explicit loadUrl calls, so the route-scheme and ditu
                // branches load nothing.
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mHandler == null) mHandler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a URL is loaded, returning to the screen does not fetch again; until then every
        // onResume retries.
        if(!TextUtils.isEmpty(loadUrl)) {return;}
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getShopLoginToken(phonenumber);
            // Only code "0" with a non-empty storeUrl counts as success; every other result falls
            // through to the error toast.
            if ("0".equals(result.code)) {
                String url = (String) GsonUtils.gsonToMaps(result.msg).get("storeUrl");
                if (!TextUtils.isEmpty(url)) {
                    // The handler is read once. If onStop has already cleared it, the URL is
                    // dropped without a toast, and the next onResume fetches again.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(() -> {
                            loadUrl = url;
                            setWebViewListener();
                        });
                    }
                    return;
                }
            }
            AppExecutors.getInstance().mainThread().post(()->{
                Toast.makeText(this, "身份信息初始化错误，请稍后再试", Toast.LENGTH_LONG).show();
            });
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any pending URL post so nothing touches the WebView after stop.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, never passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void goBack() {
        // Steps back through page history while there is any; otherwise closes the activity.
        if (x5webView != null && x5webView.canGoBack()) {
            x5webView.goBack();
        } else {
            finish();
        }
    }
}
