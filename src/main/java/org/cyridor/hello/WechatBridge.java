/*
 * Forwards WeChat login, payment, mini-program and sharing calls to the static methods of
 * WechatCodeUtil and WechatShare, passing every argument through unchanged. share is the only
 * method that replaces a null context, using the application instance. The login listener is
 * stored by WechatCodeUtil, and getTransactionMap returns whatever map WechatShare exposes.
 */
package org.cyridor.hello;

import android.content.Context;

import java.util.Map;

import org.cyridor.cargo.WechatCodeUtil;
import org.cyridor.cargo.WechatShare;

public class WechatBridge {
    public static void setListener(WechatCodeUtil.WechatLoginListener wechatLoginListener) {
        WechatCodeUtil.setListener(wechatLoginListener);
    }

    public static boolean isWXAppInstalled(Context context) {
        return WechatShare.isWXAppInstalled(context);
    }

    public static void wechatLogin(Context context) {
        WechatShare.wechatLogin(context);
    }

    /**
     * Arguments keep their order; no validation happens here, so empty IDs or keys reach
     * WechatShare as given.
     */
    public static void wxPay(Context context,String appid, String mch_id,String prepay_id,String nonce_str,String partnerKey){
        WechatShare.wxPay(context,appid, mch_id,prepay_id,nonce_str,partnerKey);
    }

    public static void openMiniProgram(Context context,String path){
        WechatShare.openMiniProgram(context,path);
    }

    /**
     * A null context is replaced by MtApplication.getInstance(); the other forwarding methods pass
     * null through.
     */
    public static void share(Context context,String title, String redirectUrl, String image) {
        if(context==null) {
            WechatShare.share(MtApplication.getInstance(), title, redirectUrl, image);
        }else{
            WechatShare.share(context,title,redirectUrl,image);
        }
    }

    public static void shareText(Context context,String transaction, int target, String text) {
        WechatShare.shareText(context,transaction,target,text);
    }

    public static void shareImg(Context context,final String transaction, int target, String url) {
        WechatShare.shareImg(context,transaction,target,url);
    }

    public static void shareVideo(final Context context, String transaction, int target, String url, String title, String description){
        WechatShare.shareVideo(context,transaction,target,url,title,description);
    }

    public static void shareWebPage(Context context,String transaction, int target, String url, String title, String description) {
        WechatShare.shareWebPage(context,transaction,target,url,title,description);
    }

    public static Map<String, Boolean> getTransactionMap(){
        return WechatShare.getTransactionMap();
    }
}
