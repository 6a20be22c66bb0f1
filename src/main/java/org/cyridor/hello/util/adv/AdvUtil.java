/*
 * Sets up an ad SDK and runs two ad flows on top of it: a single feed ad placed into a
 * FrameLayout, and a rewarded video whose reward is reported to a backend. initTT registers the
 * SDK with a config that turns on mediation and denies location and phone-state data. start() then
 * launches it once, and the shared isStarted flag is raised only after a successful start. The
 * reward flow runs on the network executor: it reports a click, keeps the returned id, loads and
 * shows the video, and when a valid reward arrives it parses the ecpm. It then reports the record
 * with that id and hands the caller a JSON result.
 */
package org.cyridor.hello.util.adv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.google.gson.Gson;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * Static members hold SDK setup state, while the two ad loaders are instance methods that read no
 * instance fields.
 */
public class AdvUtil {

    /**
     * Payload built in watchRewardVideo and serialized with Gson, so the consumer gets a string
     * such as {"ecpm":15.2,"extra":"abc"}; Gson drops extra by default when it is null.
     */
    public static class Callback {
        public double ecpm;
        public String extra;
    }

    /**
     * Response of NetWrapper.advClick; ERRORCODE comes from BaseResp, and only "0" lets the reward
     * flow continue.
     */
    public static class AdvClickResp extends BaseResp {
        public ResultClick RESULT;
    }

    /**
     * Only id is read here: it links the later advRecord report to this click.
     */
    public static class ResultClick {
        public int id;
        public String businessParams;
    }

    /**
     * Response of NetWrapper.advRecord; on ERRORCODE "0" its RESULT.extra is copied into
     * Callback.extra.
     */
    public static class AdvRecordResp extends BaseResp {
        public ResultRecord RESULT;
    }

    public static class ResultRecord {
        public int id;
        public String extra;
    }

    /**
     * appId goes into buildConfig; the two code ids pick the feed and reward ad slots.
     */
    private static final String appId = "YOUR_APP_ID";
    private static final String feedCodeId = "YOUR_FEED_CODE_ID";
    private static final String rewardCodeId = "YOUR_REWARD_CODE_ID";

    /**
     * Set only in the success callback, so a failed start leaves it false and a later start() call
     * tries again.
     */
    private static boolean isStarted;

    /**
     * Only registers the SDK with the buildConfig settings; start() is the separate call that
     * launches it.
     */
    public static void initTT(Context context) {
        TTAdSdk.init(context, buildConfig(context));
    }

    public static void start() {
        if (isStarted) {
            Log.d(">>>>", "adv started");
            return;
        }

        // The result arrives asynchronously; fail only logs the code and message.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(">>>>", "success: " + TTAdSdk.isSdkReady());
                isStarted = true;
            }

            @Override
            public void fail(int i, String s) {
                Log.i(">>>>", "fail:  code = " + i + " msg = " + s);
            }
        });

    }

    /**
     * The custom controller denies location and phone-state use and returns null for both the
     * location provider and the IMEI, so the controller supplies no such device data.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useMediation(true)
                .supportMultiProcess(true)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return null;
                    }
                })
                .build();
    }

    /**
     * 填充广告
     */
    public void addAdvToFrameLayout(Activity activity, FrameLayout frameLayout) {
        // A new ad loader is made on every call, bound to the given activity.
        TTAdNative wm = TTAdSdk.getAdManager().createAdNative(activity);
        // The requested image size is the container's current pixel size, so the frame needs to be
        // laid out first or both values are 0.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(feedCodeId)
                .setImageAcceptedSize(frameLayout.getWidth(), frameLayout.getHeight())
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_baidu_cache_video_only_wifi", true) // 百度视频广告仅在wifi网络下缓存
                        .setExtraObject("key_gdt_min_video_duration", 1000) // 过滤视频时长小于1000毫秒的广点通视频广告
                        .setExtraObject("key_gdt_max_video_duration", 2000) // 过滤视频时长大于2000毫秒的广点通视频广告
                        .build())
                .build();
        // Loading is asynchronous, and only the first ad in the returned list is used.
        wm.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(">>>>", "feed load fail, errCode: " + i + ", errMsg: " + s);
                // Hiding the container keeps an empty ad slot from taking up space on failure.
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list only logs and leaves the container untouched.
                if (list != null && list.size() > 0) {
                    Log.d(">>>>", "feed load success");
                    TTFeedAd mTTFeedAd = list.get(0);

                    // Without a mediation manager no listeners are attached, but render() below
                    // still runs.
                    MediationNativeManager mMediationManager = mTTFeedAd.getMediationManager();
                    if (mMediationManager != null) {
                        boolean isExpress = mMediationManager.isExpress();
                        // Express ads are drawn by the SDK; the render listener puts the result
                        // into the container, and the dislike callback takes it out again.
                        if (isExpress) {
                            Log.d(">>>>", "1111");
                            mTTFeedAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                                @Override
                                public void onRenderSuccess(View view, float width, float height, boolean b) {
                                    Log.d(">>>>", "width:" + width + ", height:" + height);

                                    // Clearing first means a repeated render success still leaves
                                    // a single ad view.
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(mTTFeedAd.getAdView());
                                }
                            });
                            mTTFeedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int i, String s, boolean b) {
                                    // Removes only the ad view after the user picks a dislike
                                    // reason; the container keeps its visibility.
                                    frameLayout.removeView(mTTFeedAd.getAdView());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            // Non-express ads get no render or dislike listener here.
                            Log.d(">>>>", "2222");
                        }
                    }

                    // Runs for every non-empty list; for express ads it leads to onRenderSuccess
                    // above.
                    mTTFeedAd.render();
                } else {
                    Log.d(">>>>", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Whole flow runs on the network executor because advClick returns its response synchronously;
     * the consumer is also called on a network thread, not the UI thread.
     */
    public void watchRewardVideo(final Activity activity, String userId, String businessTag, String businessParams, final Consumer<String> callback) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            AdvClickResp clickResp = NetWrapper.advClick(businessTag, businessParams);
            // Any code other than "0" ends the flow quietly: no ad is loaded and the callback is
            // never called.
            if (!"0".equals(clickResp.ERRORCODE)) {
                return;
            }
            // Captured by the reward lambda below so the record report refers to this click.
            final int id = clickResp.RESULT.id;

            //step4:创建激励视频广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(rewardCodeId) //广告位id
                    .setUserID(userId)
                    .setOrientation(1) //竖屏
                    .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("pangle", businessParams).setExtraObject("gdt", businessParams).setExtraObject("baidu", businessParams).build())
                    .build();

            //step5:创建广告请求管理对象
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

            //step6:加载广告
            adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                //加载广告错误回调
                @Override
                public void onError(int i, String s) {
                    // A load failure is only logged; the callback is not called.
                    Log.i(">>>>", "reward load fail: errCode: " + i + ", errMsg: " + s);
                }

                // Nothing happens on caching; the video is shown from onRewardVideoAdLoad instead.
                @Override
                public void onRewardVideoCached() {

                }

                //激励视频广告加载完成回调
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    // The listener is attached before showRewardVideoAd below, so no event of this
                    // showing is missed.
                    Log.i(">>>>", "reward load success");
                    //step7:设置广告互动监听回调
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        // Every event except onRewardArrived only logs; the backend report happens
                        // only on reward arrival.
                        @Override
                        public void onAdShow() {
                            //广告可见回调
                            Log.d(">>>>", "onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            //广告点击回调
                            Log.d(">>>>", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose() {
                            //广告关闭回调
                            Log.d(">>>>", "onAdClose");
                        }

                        @Override
                        public void onVideoComplete() {
                            //广告视频播放完成回调
                            Log.d(">>>>", "onVideoComplete");
                        }

                        @Override
                        public void onVideoError() {
                            //视频错误回调
                            Log.d(">>>>", "onVideoError");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            //onRewardVerify：代表激励的成功与否
                            Log.d(">>>>", "onRewardVerify");
                        }


                        @Override
                        public void onSkippedVideo() {
                            //点击跳过
                            Log.d(">>>>", "onSkippedVideo");
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            // An invalid reward or missing extras stop the flow before any network
                            // call.
                            if (!isRewardValid || extraInfo == null) {
                                Log.d(">>>>", "onRewardArrived: reward not valid");
                                return;
                            }

                            // The record call is synchronous, so it is moved off the SDK callback
                            // onto the network executor.
                            ExecutorService executor = AppExecutors.getInstance().networkIO();
                            executor.execute(() -> {
                                // For example, "15.20" parses to 15.2; a null string throws
                                // NullPointerException and a non-numeric one throws
                                // NumberFormatException, and both end the flow without a report.
                                String ecpmStr = extraInfo.getString("ecpm");
                                double ecpm;
                                try {
                                    ecpm = Double.parseDouble(ecpmStr);
                                } catch (NullPointerException | NumberFormatException e) {
                                    Log.d(">>>>", "onRewardArrived: ecpm not parseable: " + ecpmStr);
                                    return;
                                }

                                //上报奖励达到
                                AdvRecordResp recordResp = NetWrapper.advRecord(id, "2", new Gson().toJson(extraInfo), ecpm);
                                // Sends the click id, the constant "2", the Gson JSON of the
                                // extras Bundle and the parsed ecpm; any error code other than "0"
                                // drops the callback.
                                if (!"0".equals(recordResp.ERRORCODE)) {
                                    return;
                                }

                                // The consumer is optional; with null the report is still sent,
                                // but nothing is returned.
                                if (callback != null) {
                                    Callback back = new Callback();
                                    back.ecpm = ecpm;
                                    back.extra = recordResp.RESULT.extra;
                                    callback.accept(new Gson().toJson(back));
                                }
                            });
                        }
                    });

                    // Shown right after loading, using the activity passed in by the caller.
                    ttRewardVideoAd.showRewardVideoAd(activity);
                }

                // The cached overload is also unused; showing does not wait for caching.
                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                }
            });
        });
    }
}
