/*
 * Bridges calls from a WebView page to native code. Each JavaScript-exposed method passes its
 * arguments to one static MtCommunityWebListener, which the host registers through
 * setMtCommunityWebListener before the page calls in. getInstance lazily creates the object that
 * is exposed to the page. Most methods return nothing and leave the work to the listener.
 * cyridor_webGeneralController chooses a listener call by action name and returns a JSON-shaped
 * string, while cyridor_gps skips the listener and returns a serialized location from
 * TracingRoute.
 */
package com.cyridor.library.yun.web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyridor.library.yun.gps.TracingRoute;

import org.cyridor.commonlibrary.json.GsonUtils;

public class MtCommunityWebMessage {

    /**
     * Shared by every instance because it is static. It is null until setMtCommunityWebListener
     * runs. The forwarding methods dereference it directly, so a page call made before
     * registration throws NullPointerException.
     */
    private static MtCommunityWebListener communityWebMessageListener = null;
    /**
     * volatile lets a thread that skips the lock in getInstance see a fully constructed object
     * rather than a partly written reference.
     */
    private volatile static MtCommunityWebMessage instance = null;

    /**
     * Replaces any earlier listener, and the last registration wins. Because the field is static,
     * the change applies to the singleton and to any other instance at once.
     */
    public static void setMtCommunityWebListener(MtCommunityWebListener communityWebListener) {
        communityWebMessageListener = communityWebListener;
    }

    /**
     * Double-checked locking. The outer check avoids the lock once the object exists. The inner
     * check, made under the class lock, stops two threads that both saw null from each creating an
     * object.
     */
    public static MtCommunityWebMessage getInstance() {
        if (instance == null) {
            synchronized (MtCommunityWebMessage.class) {
                if (instance == null) {
                    instance = new MtCommunityWebMessage();
                }
            }
        }
        return instance;
    }

    @JavascriptInterface
    public void requestPermission(String[] permissions, String applyScene) {
        communityWebMessageListener.requestPermission(permissions, applyScene);
    }

    @JavascriptInterface
    public void identification(boolean newTemplate, String[] challengeNumbers) {
        communityWebMessageListener.identification(newTemplate, challengeNumbers);
    }

    @JavascriptInterface
    public void getGps() {
        Log.d(">>>>", "get gps");
        communityWebMessageListener.getGps();
    }

    @JavascriptInterface
    public void toAuthCommunity(String toAppKey, String toAuth) {
        Log.d(">>>>", "toAuthCommunity:" + toAppKey + ", " + toAuth);
        communityWebMessageListener.toAuthCommunity(toAppKey, toAuth);
    }

    @JavascriptInterface
    public void toAuth(String token) {
        communityWebMessageListener.toAuth(token);
    }

    @JavascriptInterface
    public void gotoChat() {
        communityWebMessageListener.gotoChat();
    }

    @JavascriptInterface
    public void finishPage() {
        communityWebMessageListener.finishPage();
    }

    @JavascriptInterface
    public void userDetail(String userId) {
        // TextUtils.isEmpty treats both null and "" as empty. A call from the page without a user
        // id is dropped silently, and the listener is not touched.
        if (!TextUtils.isEmpty(userId)) {
            communityWebMessageListener.userDetail(userId);
        }
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void take_photo(String aid) {
        // Photo capture, video capture and photo viewing all go to useCamara. The int selects the
        // mode: 1 here, 2 in take_vedio and 3 in checkPhotos. The page's aid string is passed
        // through unchanged.
        communityWebMessageListener.useCamara(1, aid);
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public void scanCode() {
        communityWebMessageListener.useScanner();
    }

    /**
     * 拍摄视频
     */
    @JavascriptInterface
    public void take_vedio(String aid) {
        // Type code 2 tells the shared useCamara callback to record video instead of taking a
        // photo.
        communityWebMessageListener.useCamara(2, aid);

    }

    /**
     * 查看图片
     */
    @JavascriptInterface
    public void checkPhotos(String aid) {
        // Type code 3 asks useCamara to show photos rather than capture anything.
        communityWebMessageListener.useCamara(3, aid);
    }

    /**
     * h5 显示主页底部按钮
     */
    @JavascriptInterface
    public void showBottom() {
        communityWebMessageListener.showBottom();
    }

    /**
     * h5 隐藏主页底部按钮
     */
    @JavascriptInterface
    public void hideBottom() {
        communityWebMessageListener.hideBottom();
    }

    /**
     * 设置键值信息
     */
    @JavascriptInterface
    public void setCurrKV(String key, String value) {
        communityWebMessageListener.setCurrKV(key, value);
    }

    /**
     * 打开加油网页
     */
    @JavascriptInterface
    public void czb_gas_web(String tel) {
        communityWebMessageListener.czbGasWeb(tel);
    }

    /**
     * 打开第三方网页
     */
    @JavascriptInterface
    public void xwan_web() {
        communityWebMessageListener.xwanWeb();
    }

    /**
     * The page-facing name says exit app, but the only action taken is the listener's
     * clearAllActivity.
     */
    @JavascriptInterface
    public void cyridor_exitApp() {
        communityWebMessageListener.clearAllActivity();
    }

    @JavascriptInterface
    public void cyridor_exitActivity() {
        communityWebMessageListener.exitActivity();
    }

    @JavascriptInterface
    public void cyridor_closeWebview() {
        communityWebMessageListener.closeWebview();
    }

    /**
     * 多图选择
     */
    @JavascriptInterface
    public void cyridor_choosePhoto(String aid,int maxImageSize) {
        // Both values come straight from the page with no range check, so the listener decides
        // what a zero or negative maxImageSize means.
        communityWebMessageListener.choosePhotoMatisse(aid,maxImageSize);
    }



    /**
     * 统一通过此接口调用方法
     *
     * @param action 方法名
     * @param params 参数
     */
    @JavascriptInterface
    public String cyridor_webGeneralController(String action, String params) {
        // Both the action and its raw params string are logged before dispatch.
        Log.d(">>>>", "cyridor_webGeneralController: " + action);
        Log.d(">>>>", "cyridor_webGeneralController: " + params);
        // Java's switch on a String throws NullPointerException when action is null, so the page
        // must always send an action name.
        switch (action) {
            case "determineNetwork":
                // The listener's string is joined in without quotes. The reply is valid JSON only
                // if determineNetwork returns a JSON literal. For example, a return of 1 gives
                // {"code":"0","result":1}.
                return "{\"code\":\"0\"," + "\"result\":" + communityWebMessageListener.determineNetwork() + "}";
            case "showFullScreen":
                //显示全屏广告
                communityWebMessageListener.showFullScreen(params);
                // The reply is built after showFullScreen returns and carries a fixed message.
                // Code "0" here means the call was dispatched, not that the ad was shown.
                return "{\"code\":\"0\"," +
                        "\"result\":\"showFullScreen方法调用成功，正在执行\"}";
            case "initFullScreen":
                communityWebMessageListener.initFullScreen();
                return "{\"code\":\"0\"," +
                        "\"result\":\"initFullScreen方法调用成功，正在执行\"}";
            case "showInteraction":
                communityWebMessageListener.showInteraction(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"showInteraction方法调用成功，正在执行\"}";
            case "showRewardVideo":
                //显示激励视频广告
                communityWebMessageListener.showRewardVideo(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"showRewardVideo，正在执行\"}";
            case "saveImage":
                //保存图片
                communityWebMessageListener.savePhoto(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"saveImage方法调用成功，正在执行\"}";
            case "openMap":
                Log.d("jsonInfo", "cyridor_webGeneralController: "+params);
                //调用地图导航
                communityWebMessageListener.openMap(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"openMap方法调用成功，正在执行\"}";
            // After saving, the reply carries the current network type from determineNetwork, not
            // any result of the save.
            case "saveVoice":
                communityWebMessageListener.saveVoice(params);
                return "{\"code\":\"0\"," +
                        "\"result\":" + communityWebMessageListener.determineNetwork() + "}";
            // playVoice follows the same pattern: it starts playback and then reports the network
            // type to the page.
            case "playVoice":
                //播放语音，返回当前网络类型
                communityWebMessageListener.playVoice(params);
                return "{\"code\":\"0\"," +
                        "\"result\":" + communityWebMessageListener.determineNetwork() + "}";
            // As with determineNetwork, the version string is inserted unquoted, so its form
            // decides whether the reply parses as JSON.
            case "getVersion":
                //获取当前版本号
                return "{\"code\":\"0\"," +
                        "\"result\":" + communityWebMessageListener.getVersion() + "}";
            // The action name differs from the callback: choosePhotoGetUrl hands params to the
            // listener's uploadImage.
            case "choosePhotoGetUrl":
                communityWebMessageListener.uploadImage(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"choosePhotoGetUrl方法调用成功，正在执行\"}";
            case "createPosting":
                communityWebMessageListener.createPosting(params);
                return "{\"code\":\"0\"," +
                        "\"result\":\"createPosting方法调用成功，正在执行\"}";
            // Any unmatched action gets code "-1" and a message saying this app version lacks the
            // method. A page can use this to detect older builds.
            default:
                return "{\"code\":\"-1\"," + "\"result\":\"当前应用版本不存在该方法\"}";
        }
    }

    /**
     * 打开小程序
     * @param path 小程序路径
     */
    @JavascriptInterface
    public void cyridor_openMiniProgram(String path) {
        communityWebMessageListener.openMiniProgram(path);
    }

    /**
     * 微信分享文字
     */
    @JavascriptInterface
    public void wechat_share_text(String text , int type , String common) {
        communityWebMessageListener.wechatShareText(text, type, common);
    }

    /**
     * 微信分享图片
     */
    @JavascriptInterface
    public void wechat_share_img(String imgUrl , int type , String common) {
        communityWebMessageListener.wechatShareImg(imgUrl ,type,common);
    }

    /**
     * 微信分享页面
     */
    @JavascriptInterface
    public void wechat_share_page(String link , int share_type , String copyright , String to ,String text) {
        communityWebMessageListener.wechatSharePage(link,share_type,copyright,to,text);
    }

    /**
     * 分享小程序
     */
    @JavascriptInterface
    public void cyridor_mini_share(String option , String imageUrl , String title){
        communityWebMessageListener.miniShare(option,imageUrl,title);
    }

    /**
     * 获取gps信息
     */
    @JavascriptInterface
    public String cyridor_gps(){
        // Synchronous and independent of the listener, so it works before any registration. The
        // location from TracingRoute.requestPicLocation is turned into a string by
        // GsonUtils.gsonString and returned directly to JavaScript.
        return GsonUtils.gsonString(TracingRoute.requestPicLocation());
    }

    /**
     * 选择媒体
     */
    @JavascriptInterface
    public void cyridor_choiceMedia(String method){
        communityWebMessageListener.choiceMedia(method);
    }

    /**
     *  从网址下载图片并保存到手机
     */
    @JavascriptInterface
    public void saveImageFromUrl(String url){
        communityWebMessageListener.saveImageFromUrl(url);
    }


    /**
     * 进入会员主页
     */
    @JavascriptInterface
    public void memberHome(String publicKey){
        // The key is logged and then forwarded unchanged to memberHome.
        Log.d(">>>>", "memberHome:" + publicKey);
        communityWebMessageListener.memberHome(publicKey);
    }

    /**
     * 进入充值页
     */
    @JavascriptInterface
    public void recharge(){
        Log.d(">>>>", "recharge:");
        communityWebMessageListener.recharge();
    }

    /**
     * 当前是否处于青少年模式
     */
    @JavascriptInterface
    public boolean inTeenagerMode(){
        Log.d(">>>>", "recharge:");
        // The listener's boolean is returned synchronously to the calling script. The page
        // therefore blocks until inTeenagerMode answers.
        return communityWebMessageListener.inTeenagerMode();
    }


    /**
     * 进入新发布
     */

    @JavascriptInterface
    public void cyridor_postMssage(String initText ,int initLeague ,String initLeagueName,
                                 String pictureLable,int canChangeType, String imageOrVideo ,int maxImage,
                                 int canCutPicture ,int imageHeight ,int imageWidth ,int canCompress){
    }

    /**
     * Contract the host implements to carry out bridge requests. Arguments arrive exactly as the
     * page sent them. determineNetwork and getVersion return strings embedded unquoted in
     * controller replies, and useCamara receives the 1, 2 or 3 mode codes set above.
     */
    public interface MtCommunityWebListener {

        void requestPermission(String[] permissions, String applyScene);

        void identification(boolean newTemplate, String[] challengeNumbers);

        void identityAuthentication(String data);

        /**
         * js回调sdk后，关闭webview
         */
        void finishPage();

        /**
         * js回调sdk后，进入聊天
         */
        void gotoChat();

        /**
         * js回调sdk后，进入用户详情
         */
        void userDetail(String publicKey);

        /**
         * 获取位置
         */
        void getGps();

        /**
         * 跳转社区授权
         */
        void toAuthCommunity(String openId, String toAuth);

        /**
         * 授权
         */
        void toAuth(String info);

        /**
         * 调用相机
         */
        void useCamara(int type, String info);

        /**
         * 获取当前的网络类型
         */
        String determineNetwork();

        /**
         * 获取当前应用的版本号
         */
        String getVersion();

        /**
         * 保存图片
         */
        void savePhoto(String data);

        /**
         * 选择图片
         * @param data 图片参数
         */
        void choosePhoto(String data);

        /**
         * 显示全屏广告
         */
        void showFullScreen(String data);

        /**
         * 显示激励视频广告
         */
        void showRewardVideo(String data);

        /**
         * 显示互动广告
         */
        void showInteraction(String data);

        /**
         * 初始化全屏广告
         */
        void initFullScreen();

        /**
         * 显示底部按钮
         */
        void showBottom();

        /**
         * 隐藏底部按钮
         */
        void hideBottom();

        /**
         * 扫码
         */
        void useScanner();

        /**
         * Receives a key and value pair from the page as plain strings, with no parsing on the
         * way.
         */
        void setCurrKV(String key, String value);

        /**
         * 打开加油网页
         */
        void czbGasWeb(String tel);

        /**
         * 打开第三方网页
         */
        void xwanWeb();

        /**
         * 关闭全部Activity
         */
        void clearAllActivity();

        /**
         * 退出当前的Activity
         */
        void exitActivity();

        /**
         * 退出当前的Webview
         */
        void closeWebview();

        /**
         * 调用第三方地图
         */
        void openMap(String value);

        /**
         * 保存语音
         */
        void saveVoice(String value);

        /**
         * 播放语音
         */
        void playVoice(String data);


        /**
         * 发布功能
         */

        void postMssage(String text, int textLimitation, String textMax, int hasImage, String imageMax, int chooseImageHeight, int chooseImageWidth, int imageCompression, int videoMax, int maxChoose);

        /**
         * maxChoose is the maxImageSize the page passed to cyridor_choosePhoto.
         */
        void choosePhotoMatisse(String aid, int maxChoose);

        void uploadImage(String imageOrVideo);

        /**
         * Receives the controller's raw params string for the createPosting action, left unparsed.
         */
        void createPosting(String data);
        /**
         * 打开小程序
         */
        void openMiniProgram(String path);

        /**
         * 微信分享 文字
         */
        void wechatShareText(String text, int type, String common);

        /**
         * 微信分享 图片
         */
        void wechatShareImg(String imgUrl, int type, String common);

        /**
         * 微信分享 页面
         */
        void wechatSharePage(String link, int share_type, String copyright, String to , String text);


        /**
         * 小程序分享
         */
        void miniShare(String option , String imageUrl , String title);
        /**
         * 选择媒体
         */
        void choiceMedia(String method);

        /**
         *  从网址下载图片并保存到手机
         */
        void saveImageFromUrl(String url);

        /**
         * 进入会员主页
         */
        void memberHome(String publicKey);

        /**
         * 进入充值页
         */
        void recharge();

        /**
         * 当前是否处于青少年模式
         */
        boolean inTeenagerMode();
    }
}
