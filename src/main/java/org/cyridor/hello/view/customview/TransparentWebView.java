/*
 * A Tencent X5 WebView with a transparent background that loads a page with extra request headers.
 * Each time the page reaches full progress, it gives the host a JSON payload holding the account
 * ID, token and fixed screen info. Every constructor runs initWebView, which installs a
 * ZpWebChromeClient and cache settings. init then replaces that chrome client with its own,
 * applies further settings and starts the load. On completion it calls onComplete and sets flag.
 * It builds preparedData once on the network executor and delivers it through refresh on the main
 * thread, and later completions reuse the cached string.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.view.ZpWebChromeClient;

public class TransparentWebView extends WebView {
  private ZpWebChromeClient webChromeClient;

  private void initWebView() {
    webChromeClient = new ZpWebChromeClient();
    // setOpenFileChooserCallBack configures this client, which is installed only until init sets
    // its own chrome client.
    this.setWebChromeClient(webChromeClient);
    WebSettings webSettings = this.getSettings();
    webSettings.setSupportZoom(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setAppCachePath(this.getContext().getFilesDir().getAbsolutePath() + "cache/");
    webSettings.setAppCacheEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(true);
    // 8 * 1024 * 1024 is 8,388,608 bytes.
    webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
    // LOAD_NO_CACHE ignores the cache and always loads from the network.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
  }

  public void setOpenFileChooserCallBack(ZpWebChromeClient.OpenFileChooserCallBack mOpenFileChooserCallBack) {
    webChromeClient.setOpenFileChooserCallBack(mOpenFileChooserCallBack);
  }

  public TransparentWebView(Context context) {
    super(context);
    initWebView();
  }

  public TransparentWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initWebView();
  }

  public TransparentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initWebView();
  }

  public void init(final String url, final HashMap<String, String> data, final Complete mComplete) {
    this.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
          // A null callback returns before flag is set, so getFlag stays false.
          if (mComplete == null) return;
          //填充webview
          mComplete.onComplete();
          flag=true;
          // The first completion builds the payload on the network thread and posts refresh back
          // to the main thread. Later completions reuse the string and call refresh directly.
          if(StringUtils.isEmpty(preparedData)){
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
              @Override public void run() {
                prepareData();
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                  @Override public void run() {
                    mComplete.refresh(preparedData);
                  }
                });
              }
            });


          }else{
            mComplete.refresh(preparedData);
          }
        }
        super.onProgressChanged(view, newProgress);
      }

    });
    this.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link stays in this view; when data is present it is sent as extra headers, and
        // returning true means the app handled the URL.
        if (data == null) {
          view.loadUrl(url);
        } else {
          view.loadUrl(url, data);
        }
        return true;
      }
    });
    // Color 0 is fully transparent, which lets whatever lies behind the view show through.
    this.setBackgroundColor(0); // 设置背景色
    WebSettings mWebSettings = this.getSettings();
    // Used for pages that do not declare their own encoding.
    mWebSettings.setDefaultTextEncodingName("GB2312");
    //设置可以支持缩放
    mWebSettings.setUseWideViewPort(true);
    mWebSettings.setSupportZoom(true);
    //设置出现缩放工具
    mWebSettings.setBuiltInZoomControls(false);
    mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    //扩大比例的缩放
    mWebSettings.setLoadWithOverviewMode(true);
    // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
    mWebSettings.setJavaScriptEnabled(true);
    mWebSettings.setBlockNetworkImage(false);
    mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebSettings.setMediaPlaybackRequiresUserGesture(false);
    mWebSettings.setAllowFileAccess(true);
    mWebSettings.setAllowFileAccessFromFileURLs(false);
    mWebSettings.setAllowUniversalAccessFromFileURLs(false);
    mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    loadUrl(url, data); // 加载页面数据
  }
  private String preparedData;

  /**
   * Reads credentials from MtNetUtil at call time; in init's flow it runs on the network executor,
   * not the main thread.
   */
  public void prepareData(){
    Map<String,Object> data= new HashMap<>();
    data.put("accountID", MtNetUtil.getInstance().getAccountID());
    data.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
    Map<String,String> screenInfo = new HashMap<>();
    screenInfo.put("bgc","55AB1200");
    screenInfo.put("ppi","300");
    screenInfo.put("width","200");
    screenInfo.put("height","400");
    data.put("screenInfo",screenInfo);
    preparedData= GsonUtils.gsonString(data);
  }
  /**
   * True once a page load has reached 100 with a non-null callback.
   */
  public boolean getFlag(){
    return flag;
  }

  private boolean flag=false;

  /**
   * onComplete may fire on every load that reaches 100; refresh receives the JSON built by
   * prepareData.
   */
  public interface Complete {
    public void onComplete();
    public void refresh(String data);

  }
}
