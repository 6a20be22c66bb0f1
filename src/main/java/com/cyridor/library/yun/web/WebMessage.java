/*
 * Second bridge singleton between a WebView page and native code. Unlike the community bridge, it
 * keeps its listener per instance and checks it for null, so calls made with no listener do
 * nothing, and cyridor_visibleStatus returns -1. Several methods receive a JSON string, read named
 * fields with org.json and forward them. Malformed JSON or a missing key throws JSONException,
 * which is printed, and the listener is not called. getAroundMessage and closeCard carry no
 * JavaScript annotation, so native code calls them directly.
 */
package com.cyridor.library.yun.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyridor.library.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebMessage {
    /**
     * Set through setWebMessageListener and cleared by removeListener. After clearing, each bridge
     * method becomes a no-op.
     */
    private WebMessageListener webMessageListener;
    private volatile static WebMessage instance = null;

    public void setWebMessageListener(WebMessageListener webMessageListener) {
        this.webMessageListener = webMessageListener;
    }

    public void removeListener() {
        this.webMessageListener = null;
    }

    /**
     * Same double-checked locking as the community bridge: volatile plus a second null check under
     * the class lock.
     */
    public static WebMessage getInstance() {
        if (instance == null) {
            synchronized (WebMessage.class) {
                if (instance == null) {
                    instance = new WebMessage();
                }
            }
        }
        return instance;
    }


    /**
     * 解析网页消息并转发
     */
    public void getAroundMessage(String data) {
        try {
            // The expected form is {"msgObj":{...}}. Only the inner object reaches the listener.
            // If msgObj is absent or not an object, getJSONObject throws and nothing is forwarded.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject object = jsonObject.getJSONObject("msgObj");
            // The field is copied to a local first, so a removeListener on another thread between
            // the check and the call cannot produce a NullPointerException.
            WebMessageListener listener = this.webMessageListener;
            if (listener != null) {
                listener.sendMessage(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void closeCard(String systemId, String type) {
        WebMessageListener listener = this.webMessageListener;
        if (listener != null) {
            listener.closeCard(systemId, type);
        }
    }

    /**
     * 显示网页
     */
    @JavascriptInterface
    public void cyridor_showWebview() {
        WebMessageListener listener = this.webMessageListener;
        if (listener != null) {
            listener.showWebview();
        }
    }

    /**
     * 隐藏网页
     */
    @JavascriptInterface
    public void cyridor_hiddenWebview() {
        WebMessageListener listener = this.webMessageListener;
        if (listener != null) {
            listener.hiddenWebview();
        }
    }

    /**
     * 获取当前可见状态
     */
    @JavascriptInterface
    public int cyridor_visibleStatus() {
        // -1 is returned when no listener is set, so the page can tell that no state is available.
        int status = -1;
        WebMessageListener listener = this.webMessageListener;
        if (listener != null) {
            status = listener.getVisibleStatus();
        }
        return status;
    }

    /**
     * 打开第三方地图
     */
    @JavascriptInterface
    public void cyridor_startMapApp(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The expected form is {"toUserGPS":{"N":lat,"E":lon}}. getString also turns numbers
            // into strings, so {"N":31.2,"E":121.5} leads to startMap("31.2","121.5").
            JSONObject jsonObjectUserGps = jsonObject.getJSONObject("toUserGPS");
            String toUserLatitude = jsonObjectUserGps.getString("N");
            String toUserLongitude = jsonObjectUserGps.getString("E");
            WebMessageListener listener = this.webMessageListener;
            // Navigation starts only when both coordinates are non-empty. A blank latitude or
            // longitude drops the request.
            if (!StringUtils.isEmpty(toUserLatitude) && !StringUtils.isEmpty(toUserLongitude) && listener != null) {
                listener.startMap(toUserLatitude, toUserLongitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示图片
     */
    @JavascriptInterface
    public void cyridor_imageReceipt(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Both dataURL and types are required; if either key is missing, the listener is
            // skipped.
            String src = jsonObject.getString("dataURL");
            String fragment = jsonObject.getString("types");
            WebMessageListener listener = this.webMessageListener;
            if (listener != null) {
                listener.setImageFragment(src, fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try block, so the raw payload is logged even when parsing failed.
        Log.i("testmsg", data);
    }

    /**
     * Collects the name of every installed package visible to the caller, then checks membership.
     * A null list yields false. On newer Android versions, package visibility rules can hide apps
     * from this list.
     */
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 读取消息
     */
    @JavascriptInterface
    public void cyridor_readMessage(String data, boolean isUser) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only the "data" field is forwarded, together with the isUser flag passed beside the
            // JSON.
            String dataUrl = jsonObject.getString("data");
            WebMessageListener listener = this.webMessageListener;
            if (listener != null) {
                listener.readMessage(dataUrl, isUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void talkToOther() {

    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void cyridor_takePhoto(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The page must supply an "aid" key; its value becomes the photo code passed to
            // takePhoto.
            String photoCode = jsonObject.getString("aid");
            WebMessageListener listener = this.webMessageListener;
            if (photoCode != null && listener != null) {
                listener.takePhoto(photoCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍摄视频
     */
    @JavascriptInterface
    public void cyridor_recordVideo(String type) {
        // The type string is forwarded unparsed, unlike the JSON-reading methods.
        WebMessageListener listener = this.webMessageListener;
        if (listener != null) {
            listener.recordVideo(type);
        }
    }

    /**
     * Callbacks for this bridge. Each one is invoked only while a listener is set.
     */
    public interface WebMessageListener {

        void sendMessage(JSONObject data);

        void closeCard(String systemId, String type);

        /**
         * 显示网页
         */
        void showWebview();

        /**
         * 隐藏网页
         */
        void hiddenWebview();

        /**
         * 获取可见状态
         */
        int getVisibleStatus();

        /**
         * 导航
         */
        void startMap(String latitude, String longitude);

        /**
         * 展示图片
         */
        void setImageFragment(String dataUrl, String fragment);

        /**
         * 读取消息
         */
        void readMessage(String dataUrl, boolean isUser);

        /**
         * 拍照
         */
        void takePhoto(String photoCode);

        /**
         * 拍摄视频
         */
        void recordVideo(String type);
    }
}
