/*
 * Posted to a WebView to report a full-screen ad status: run() calls the page's web_advertCallBack
 * with the original JSON and the status text as two quoted arguments.
 */
package org.cyridor.hello.util;

import com.tencent.smtt.sdk.WebView;

/**
 * 广告状态回调，通知网页
 */
class FullScreenCallRunnable implements Runnable {
    final WebView web_view;
    final String jsonInfo;
    private final String type;

    FullScreenCallRunnable(String type, final WebView web_view, final String jsonInfo) {
        this.web_view = web_view;
        this.jsonInfo = jsonInfo;
        this.type = type;
    }

    @Override
    public void run() {
        web_view.loadUrl("javascript:web_advertCallBack('" + jsonInfo + "', '" + type + "')");
    }
}
