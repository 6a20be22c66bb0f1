/*
 * Wraps the WeChat open SDK in static helpers for login, payment, mini program launch and sharing
 * of text, images, video, web pages and mini program cards. Each helper fills in an SDK request
 * object and passes it to the one IWXAPI instance from getApi, which is created and registered on
 * first use and then reused. Helpers that need a downloaded image or thumbnail run on the
 * networkIO executor and send from there, so they return before the request goes out. The others
 * send on the caller's thread. Replies are handled in WXEntryActivity, which records share
 * outcomes in the map returned by getTransactionMap.
 */
package org.cyridor.cargo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;

public class WechatShare {
    private final static String APP_ID = "YOUR_WECHAT_APP_ID";  //APP_ID
    /**
     * Shared by every helper; stays null until the first getApi call.
     */
    private static IWXAPI api = null;

    public static IWXAPI getApi(Context context){
        if(api == null){
            // The application context is used so the cached instance does not keep a reference to
            // an activity or other short-lived context passed in. registerApp runs only here, when
            // the instance is first built.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(),APP_ID);
            api.registerApp(APP_ID);
        }
        return api;
    }
    /**
     * 判断是否安装微信
     */
    public static boolean isWXAppInstalled(Context context) {
        return getApi(context).isWXAppInstalled();
    }
    /**
     * 微信登录
     *
     */
    public static void wechatLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // WXEntryActivity compares reply transactions against this tag to tell a login reply from
        // a share reply, so both sides must use the same constant.
        req.transaction = WechatCodeUtil.WECHAT_TRANSACTION_LOGIN;
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        WechatShare.getApi(context).sendReq(req);
    }
    /**
     * 微信支付
     */
    public static void wxPay(Context context, String appid, String mch_id, String pre_id
            , String noncestr, String key) {
        PayReq payReq = new PayReq();
        payReq.appId = appid; // 此处应该填写服务器返回的appid
        //此处填写提交商户id
        payReq.partnerId = mch_id;
        //预支付订单
        payReq.prepayId = pre_id;
        //微信返回加密串
        payReq.nonceStr = noncestr;
        // Fixed package value; it is one of the inputs to the signature below, so it must be set
        // before sign is computed.
        payReq.packageValue = "Sign=WXPay";
        //时间戳
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        //签名
        payReq.sign = WxMD5.signNum(payReq.appId, payReq.partnerId, payReq.prepayId, payReq.packageValue
                , payReq.nonceStr, payReq.timeStamp, key);

        // The timestamp is in whole seconds, so 12345678 ms gives "12345". Every field fed into
        // signNum, including that timestamp, must stay unchanged after signing, because the
        // signature is computed over appId, partnerId, prepayId, packageValue, nonceStr, timeStamp
        // and key in that order.
        WechatShare.getApi(context).sendReq(payReq);
    }
    /**
     * 小程序跳转
     */
    public static void openMiniProgram(Context context,String portal){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = portal;
        // Always opens the release build of the mini program; the path comes straight from the
        // caller.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        WechatShare.getApi(context).sendReq(req);
    }
    /**
     * 分享到微信好友
     *
     * @param title   分享标题
     * @param redirectUrl 分享的目标链接地址
     */
    public static void share(final Context context, String title, String redirectUrl,final String image) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";    // 小程序原始id
        // The target link is passed to the mini program page as the redirectUrl query parameter,
        // followed by tag=1.
        miniProgram.path ="/webpages/pages/webpage?redirectUrl="+redirectUrl+"&tag=1";

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
        mediaMessage.title = title;                    // 小程序消息title
        mediaMessage.description = "";             // 小程序消息desc

        // The thumbnail download runs on this worker, and the request is built and sent from the
        // worker too. As a result, share returns before anything is sent.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // An empty image value or a failed download falls back to the default share icon,
                // so a thumbnail is always attached.
                byte[] bitmapToThumbnailByteArray = urlToThumbnailByteArray(context,image);
                mediaMessage.thumbData = bitmapToThumbnailByteArray;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // An empty transaction means WXEntryActivity records this share's outcome under
                // the empty-string key.
                req.transaction = "";
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = mediaMessage;
                WechatShare.getApi(context).sendReq(req);
            }
        });

    }
    /**
     * 分享文字
     *
     * @param transaction 唯一标识一个请求
     * @param target      微信好友、微信朋友圈、收藏
     * @param text        文字
     */
    public static void shareText(Context context, String transaction, int target, String text) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = getScene(target);
        WechatShare.getApi(context).sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param transaction 唯一标识一个请求
     * @param target      微信好友、微信朋友圈、收藏
     * @param url        图片地址
     */
    public static void shareImg(final Context context, final String transaction, final int target, final String url) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = urlToBitmap(url);
                // If the image cannot be downloaded or decoded, nothing is sent and the caller
                // gets no signal.
                if (bitmap != null) {
                    // The full downloaded bitmap becomes the image payload; no separate thumbnail
                    // is set for this message.
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = transaction;
                    req.message = msg;
                    req.scene = getScene(target);
                    WechatShare.getApi(context).sendReq(req);
                }
            }
        });
    }

    /**
     * 分享视频消息
     *
     * @param transaction 唯一标识一个请求
     * @param target      微信好友、微信朋友圈、收藏
     */
    public static void shareVideo(final Context context, final String transaction, final int target, final String url, String title, String description) {
        // 初始化一个WXVideoObject对象
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        // 用WXVideoObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The thumbnail is derived from the video url itself. If those bytes are not a
                // decodable image, the default share icon is used.
                byte[] bitmapToThumbnailByteArray = urlToThumbnailByteArray(context, url);
                msg.thumbData = bitmapToThumbnailByteArray;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = transaction;
                req.message = msg;
                req.scene = getScene(target);
                WechatShare.getApi(context).sendReq(req);
            }
        });
    }

    /**
     * 分享网页
     *
     * @param transaction 唯一标识一个请求
     * @param target      微信好友、微信朋友圈、收藏
     * @param url        网页地址
     */
    public static void shareWebPage(Context context, String transaction, final int target, String url, String title, String description) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null url skips any download, so web page cards always carry the default share icon.
        // Since there is no download, this helper runs entirely on the caller's thread.
        msg.thumbData = urlToThumbnailByteArray(context, null);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = getScene(target);
        WechatShare.getApi(context).sendReq(req);
    }
    /**
     * 通过url获取bitmap
     */
    private static Bitmap urlToBitmap(String url) {
        Bitmap bitmap = null;
        // A null or empty url yields null without any network call.
        if (!TextUtils.isEmpty(url)) {
            byte[] bytes = CommonClient.download(url);
            if (bytes != null) {
                // decodeByteArray returns null when the bytes are not a supported image, so
                // callers must handle null either way.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bitmap;
    }

    /**
     * 将Bitmap转换成byte[]
     * WXMediaMessage.thumbData为缩略图的二进制数据，
     * 为小于32kB的位图数据，即这个参数为byte[]，不能直接传Bitmap。
     */
    private static byte[] bitmapToThumbnailByteArray(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default_icon);
        }
        // The output is always exactly 120x100, whatever the aspect ratio of the source. For
        // example, an 800x600 image is squeezed to 120x100.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 100, true);//缩略图不能过大，只能32kb以下
        // createScaledBitmap may hand back the source itself when no scaling is needed
        if (thumbBmp != bitmap) {
            // The source is recycled only when it is a different object. Recycling the returned
            // bitmap itself would leave nothing to compress.
            bitmap.recycle();
        }
        // The thumbnail bitmap is recycled inside bmpToByteArray after compression, so no bitmap
        // from this path stays alive.
        return bmpToByteArray(thumbBmp, true);
    }

    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling is safe at this point because the compressed bytes are already in the
            // stream.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 将url转成缩略图的byte[]
     * @param url
     * @return
     */
    private static byte[] urlToThumbnailByteArray(Context context, String url) {
        Bitmap bitmap = urlToBitmap(url);
        return bitmapToThumbnailByteArray(context, bitmap);
    }

    public static Map<String, Boolean> getTransactionMap() {
        // This is the same mutable map WXEntryActivity writes to. Each entry is keyed by
        // transaction and holds true for a successful share, false for a failed or cancelled one.
        return WechatCodeUtil.transactionList;
    }

    /**
     * 分享目标微信好友、微信朋友圈、收藏
     */
    private static int getScene(int target) {
        // A target of 2 maps to favorites and 1 maps to moments. Any other value, such as 0 or 5,
        // falls back to a chat session.
        return target == 2 ? SendMessageToWX.Req.WXSceneFavorite : (target == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

}
