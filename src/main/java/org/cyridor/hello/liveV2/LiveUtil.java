/*
 * Static helpers for the anchor side of live streaming: starting a stream, checking anchor
 * certification and then resuming or closing an unfinished stream, loading the hot list, caching
 * award gift GIFs, one-time tip flags, and paying the end-of-live service fee. Server calls run on
 * the networkIO executor, and toasts, the loading dialog, activity launches and most callbacks are
 * posted to the main thread; the gift list callback in cacheGiftGif is the exception and runs on
 * the network thread. The static isChecking flag and the caller's isOpening flag block repeated
 * taps while a request is in flight. Billing flows from liveEndBillPay into getBill or
 * endLiveAndGetBill, and from there into payBill.
 */
package org.cyridor.hello.liveV2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.live.AnchorAuthActivity;
import org.cyridor.hello.live.LiveAnchorHomeActivity;
import org.cyridor.hello.live.LiveOpenReadyActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LivingDetailModel;
import org.cyridor.hello.live.model.ReStartLiveModel;
import org.cyridor.hello.live.model.StartLiveModel;
import org.cyridor.hello.liveV2.model.LiveBillListResp;
import org.cyridor.hello.liveV2.model.LiveBillResp;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveUtil {
    /**
     * Shared by every checkAnchorAuth caller in the process. It is set before the first request
     * and cleared in each branch that ends the check, including dialog cancel, so a second tap
     * meanwhile only shows a toast.
     */
    private static final AtomicBoolean isChecking = new AtomicBoolean(false);

    /**
     * The caller owns isOpening and the loading dialog. On each of the three outcomes (request
     * error, stream not new, stream started), this method closes the dialog and resets isOpening
     * on the main thread, so the start button can be used again.
     */
    public static void startLive(final Activity context, final AtomicBoolean isOpening,
                                 final String liveTitle, final String coverPicUrl, final String liveBgUrl,
                                 final String topic, final String locInfo, final int withShoppingCart,
                                 final int maxViewerLimit, final String description, final LiveListModel.ServiceFee serviceFee,
                                 final String introductionUrl, final int introductionTime) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result liveResult = NetWrapper.getLiveStream(
                    liveTitle, 1,
                    coverPicUrl, liveBgUrl, topic, true, locInfo, withShoppingCart, maxViewerLimit, description, serviceFee, introductionUrl, introductionTime);
            if ("0".equals(liveResult.code)) {
                StartLiveModel model = GsonUtils.gsonToBean(liveResult.msg, StartLiveModel.class);
                // When the server reports the stream as not new, the returned live is closed at
                // once and the user is asked to retry, so no anchor screen opens on that stream.
                if (!model.isIsNew()) {
                    NetWrapper.closeLive(model.getLiveID());
                    AppExecutors.getInstance().mainThread().post(() -> {
                        ToastUtils.showShortToast(context, "校验错误，请再试一次!");
                        LoadingDialog.getInstance().close();
                        isOpening.set(false);
                    });
                } else {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        Intent intent = new Intent(context, LiveAnchorHomeActivity.class);
                        intent.putExtra("pushStreamUrl", model.getPushStreamUrl());
                        intent.putExtra("liveID", model.getLiveID());
                        intent.putExtra("channelID", model.getLiveChannel());
                        LoadingDialog.getInstance().close();
                        context.startActivity(intent);
                        isOpening.set(false);
                        // The RTMP resource of the media service is released only if the service
                        // exists. The current activity is then finished, so Back from the anchor
                        // screen does not return here.
                        Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::releaseRtmp);
                        context.finish();
                    });
                }
            } else {
                AppExecutors.getInstance().mainThread().post(() -> {
                    ToastUtils.showShortToast(context, liveResult.msg);
                    LoadingDialog.getInstance().close();
                    isOpening.set(false);
                });
            }
        });
    }

    /**
     * Runs the auth lookup off the main thread and branches on isAnchor. Pending shows a toast,
     * rejected opens AnchorAuthActivity, and certified goes on to check for a running live. Any
     * other value, or a missing field, only closes the dialog and clears the flag. A null activity
     * returns before the flag is touched.
     */
    public static void checkAnchorAuth(final Activity activity, FragmentManager fm) {
        if (activity == null) {
            return;
        }
        if (isChecking.get()) {
            ToastUtils.showShortToast(activity, "校验中，请等待...");
            return;
        }
        isChecking.set(true);
        // The dialog is shown before the background work starts; each branch below posts its
        // close.
        LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getAnchorAuth(MtNetUtil.getInstance().getAccountID());
            if ("0".equals(result.code)) {
                JsonObject object = GsonUtils.getGson().fromJson(result.msg, JsonObject.class);
                if (object.has("isAnchor")) {
                    //0未申请 1:认证通过 2：待审核 3：拒绝认证
                    int pass = object.get("isAnchor").getAsInt();
                    if (pass == 2) {
                        AppExecutors.getInstance().mainThread().post(() -> {
                            LoadingDialog.getInstance().close();
                            ToastUtils.showShortToast(activity, "认证审核中!");
                            isChecking.set(false);
                        });
                    } else if (pass == 3) {
                        AppExecutors.getInstance().mainThread().post(() -> {
                            LoadingDialog.getInstance().close();
                            Intent intent = new Intent(activity, AnchorAuthActivity.class);
                            activity.startActivity(intent);
                            isChecking.set(false);
                        });
                    } else if (pass == 1) {
                        // A "0" code here means the account still has a live in progress, so the
                        // else branch asks about reconnecting. Any other code is read as "not
                        // live" and opens the room creation dialog.
                        JsonUtils.Result isPushingResult = NetWrapper.getLiving(MtNetUtil.getInstance().getAccountID());
                        if (!"0".equals(isPushingResult.code)) {
                            //当前没有处于直播中
                            AppExecutors.getInstance().mainThread().post(() -> {
                                LoadingDialog.getInstance().close();
                                new LiveCreateRoomDialog().show(fm, "");
                                isChecking.set(false);
                            });
                        } else {
                            //当前正处于直播中
                            LivingDetailModel detailModel = GsonUtils.gsonToBean(isPushingResult.msg, LivingDetailModel.class);
                            AppExecutors.getInstance().mainThread().post(() -> {
                                LoadingDialog.getInstance().close();
                                // The dialog has three exits, and each one clears isChecking:
                                // reconnect restarts the same live, cancel closes it and opens the
                                // ready screen, and a back or outside cancel only clears the flag.
                                new AlertDialog.Builder(activity).setTitle("您有尚未结束的直播，是否重连？")
                                        .setPositiveButton("重连", (di, i) -> {
                                            LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "");
                                            AppExecutors.getInstance().networkIO().execute(() -> {
                                                JsonUtils.Result restartResult = NetWrapper.reStartLive(detailModel.getLiveID());
                                                if ("0".equals(restartResult.code)) {
                                                    ReStartLiveModel model = GsonUtils.gsonToBean(restartResult.msg, ReStartLiveModel.class);
                                                    AppExecutors.getInstance().mainThread().post(() -> {
                                                        LoadingDialog.getInstance().close();
                                                        isChecking.set(false);
                                                        // With all four permissions already granted, the
                                                        // anchor screen opens and this activity finishes.
                                                        // Otherwise an explanation dialog leads to the
                                                        // system request. On grant, the anchor screen opens
                                                        // without finishing this activity and the RTMP
                                                        // resource is released. On denial nothing happens.
                                                        if (PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                            Intent intent = new Intent(activity, LiveAnchorHomeActivity.class);
                                                            intent.putExtra("pushStreamUrl", model.getPushStreamUrl());
                                                            intent.putExtra("liveID", model.getLiveID());
                                                            intent.putExtra("channelID", model.getLiveChannel());
                                                            activity.startActivity(intent);
                                                            activity.finish();
                                                        } else {
                                                            new PermissionDialogFragment(() -> {
                                                                PermissionUtils.requestPermission(activity, new PermissionListener() {
                                                                    @Override
                                                                    public void permissionGranted(@NonNull String[] permission) {
                                                                        Intent intent = new Intent(activity, LiveAnchorHomeActivity.class);
                                                                        intent.putExtra("pushStreamUrl", model.getPushStreamUrl());
                                                                        intent.putExtra("liveID", model.getLiveID());
                                                                        intent.putExtra("channelID", model.getLiveChannel());
                                                                        activity.startActivity(intent);
                                                                        Optional.ofNullable(MediaServiceManager.getInstance().getService()).ifPresent(MediaService::releaseRtmp);
                                                                    }

                                                                    @Override
                                                                    public void permissionDenied(@NonNull String[] permission) {
                                                                    }
                                                                }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, true,
                                                                        new PermissionUtils.TipInfo("提示:",
                                                                                "需要允许 录音,存储和位置权限 才可开开启直播",
                                                                                "暂时不用",
                                                                                "打开权限"));
                                                            }, "mic", "storage", "gps").show(fm, "");
                                                        }
                                                    });
                                                } else {
                                                    AppExecutors.getInstance().mainThread().post(() -> {
                                                        LoadingDialog.getInstance().close();
                                                        ToastUtils.showShortToast(activity, restartResult.msg);
                                                        isChecking.set(false);
                                                    });
                                                }
                                            });
                                        })
                                        .setNegativeButton("取消", (di, i) -> {
                                            LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "");
                                            AppExecutors.getInstance().networkIO().execute(() -> {
                                                // The close result is not checked; the ready screen
                                                // opens whether or not the close call succeeded.
                                                NetWrapper.closeLive(detailModel.getLiveID());
                                                AppExecutors.getInstance().mainThread().post(() -> {
                                                    LoadingDialog.getInstance().close();
                                                    activity.startActivity(new Intent(activity, LiveOpenReadyActivity.class));
                                                    isChecking.set(false);
                                                });
                                            });
                                        })
                                        .setOnCancelListener(di -> {
                                            // Without this, dismissing the dialog by Back would
                                            // leave isChecking true and block every later check in
                                            // the process.
                                            isChecking.set(false);
                                        })
                                        .show();
                            });
                        }
                    } else {
                        // The flag is cleared here on the network thread at once, while the dialog
                        // close is only posted, so a new check can start before the dialog has
                        // gone.
                        AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                        isChecking.set(false);
                    }
                } else {
                    AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                    isChecking.set(false);
                }
            } else {
                // On failure the body is read as a map, and only its "msg" entry, if present, is
                // shown to the user.
                Map<String, Object> maps = GsonUtils.gsonToMaps(result.msg);
                if(maps.containsKey("msg")) {
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(activity, (String) maps.get("msg")));
                }
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                isChecking.set(false);
            }
        });
    }

    /**
     * Fetches one page of the "hot" list (offset 0, up to 20 entries) and hands it to the consumer
     * on the main thread. On a non-"0" code it returns quietly and the consumer is never called.
     */
    public static void loadLiveList(Boolean withServiceFee, Consumer<List<LiveListModel.LiveInfo>> consumer) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveList("hot", "", withServiceFee, 0L, 20);
            if (!"0".equals(result.code)) {
                return;
            }
            LiveListModel model = GsonUtils.gsonToBean(result.msg, LiveListModel.class);
            //移除自己的直播间
            for (LiveListModel.LiveInfo liveInfo : model.getList()) {
                if(liveInfo.getAccountID().equals(MtNetUtil.getInstance().getAccountID())) {
                    // Only the first entry owned by the current account is removed. The break is
                    // required, because continuing a for-each loop after removing from its list
                    // would throw ConcurrentModificationException.
                    model.getList().remove(liveInfo);
                    break;
                }
            }
            AppExecutors.getInstance().mainThread().post(() -> consumer.accept(model.getList()));
        });
    }

    /**
     * Directory names for the GIF cache built by getGiftDir.
     */
    public static final String CACHE_GIFT_DIR = "cyridor";
    public static final String CACHE_GIFT_FOLD = "live_award_gift_gif";

    /**
     * Gives "<external files dir>/cyridor/live_award_gift_gif". A null context gives null.
     */
    public static String getGiftDir(Context context) {
        if (context == null) {
            return null;
        }
       return context.getExternalFilesDir(CACHE_GIFT_DIR) + File.separator + CACHE_GIFT_FOLD;

    }

    /**
     * Preference key that maps a gift URL to the local path where its GIF was saved.
     */
    public static String generateGiftKey(String url) {
        return "gift_url_" + url;
    }

    public static String generateGiftPath(String dir, int id) {
        // Builds the cache file path from the directory and gift id; for example dir "/a/b" and id
        // 7 give "/a/b/gift_gif_7.gif".
        return String.format("%s%s%s%s.gif", dir, File.separator, "gift_gif_", id);
    }

    /**
     * Fetches the award gift list for a live, passes it to the consumer on the network thread
     * before any download, then downloads each GIF that is not already cached. An empty liveID
     * only shows a toast. A failed list request returns without calling the consumer.
     */
    public static void cacheGiftGif(String liveID, Context context, Consumer<List<AwardGiftModel>> consumer) {
        if (TextUtils.isEmpty(liveID)) {
            ToastUtils.showShortToast(context, "没有直播间信息");
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveAwardGiftList(liveID);
            if (!result.code.equals("0")) {
                return;
            }
            List<AwardGiftModel> models = GsonUtils.jsonToList(result.msg, AwardGiftModel.class);
            if (consumer != null) {
                consumer.accept(models);
            }
            String dirpath = getGiftDir(context);
            if (dirpath == null) {
                return;
            }
            File dir = new File(dirpath);
            if (!dir.exists() || !dir.isDirectory()) {
                // getExternalFilesDir creates the parent "cyridor" folder, so a single mkdir for
                // the last level is enough here.
                if (!dir.mkdir()) {
                    Log.e(">>>>", "can't create live gift gif dir");
                    ToastUtils.showShortToast(context, "无法创建礼物缓存");
                    return;
                }
            }
            for (AwardGiftModel model : models) {
                String key = generateGiftKey(model.getGiftUrl());
                String filepath = MtApplication.get(key, null);
                String natrualpath = generateGiftPath(dirpath, model.getGiftID());
                // The stored path counts as a cache hit only if it equals the path built from the
                // current gift id and the file still exists. A stale entry whose file is gone is
                // cleared, and the GIF is downloaded again.
                if (filepath != null && filepath.equals(natrualpath)) {
                    //key has cache
                    Log.d(">>>>", "key:" + key + " exists");
                    if (new File(filepath).exists()) {
                        Log.d(">>>>", "path:" + filepath + " exists");
                        continue;
                    } else {
                        MtApplication.clearSharePrefrence(key);
                        Log.d(">>>>", "but file:" + filepath + " does not exist");
                    }
                }
                //need download
                Log.d(">>>>", "filePath:" + natrualpath);
                // A failed download is only logged and no key is stored, so the next call tries
                // that gift again.
                if (CommonClient.downloadFile(model.getGiftUrl(), natrualpath)) {
                    Log.d(">>>>", "gift_gif_download_success:" + natrualpath);
                    MtApplication.set(key, natrualpath);
                } else {
                    Log.e(">>>>", "gift_gif_download_error:" + natrualpath);
                }
            }
        });

    }

    //此处是为了每个用户，抽奖规则只需要提示一次，直播间提示
    public static boolean showGuideTips(Context context, String tipsKey) {
        // The key is per tip and per account; for example tipsKey "lottery" and account "42" give
        // "live-lottery-42". This returns true while nothing is stored under it, and
        // iKnowLotteryTips stores "1" so later calls return false.
        String key = "live-" + tipsKey + "-" + PersistenceProfile.getInstance().getAccountID(context);
        Log.d(">>>>", "key:" + key);
        String value = MtApplication.get(key, null);
        Log.d(">>>>", "value:" + value);
        return value == null;
    }

    //用户记住抽奖规则
    public static void iKnowLotteryTips(Context context, String tipsKey) {
        MtApplication.set("live-" + tipsKey + "-" + PersistenceProfile.getInstance().getAccountID(context), "1");
    }

    //直播收费：channelId 为空时只拉取账单，否则结束直播并拉取账单
    public static void liveEndBillPay(String liveChannelId, Consumer<Integer> notifysucc, Consumer<Boolean> nautocconsumer) {
        // notifysucc gets 0 when the bill was paid or there was none, and 1 when payment failed.
        // nautocconsumer gets false when auto-pay of the service fee is off or the setting is
        // missing, and then no request is made.
        if (liveChannelId == null) {
            //finish
            getBill(notifysucc, nautocconsumer);
        } else {
            //end
            endLiveAndGetBill(liveChannelId, notifysucc, nautocconsumer);
        }
    }

    /**
     * Reads autoPayServiceFee from the stored global settings, and any missing level of the
     * settings counts as off. With auto-pay on, it fetches the bill list (first argument 0, second
     * true) and pays only the first bill.
     */
    private static void getBill(Consumer<Integer> notifysucc, Consumer<Boolean> nautocconsumer) {
        GlobalSettingResp setting = PersistenceProfile.getInstance().getGlobalSettingResp();
        boolean autoStatus = false;
        if (setting != null && setting.RESULT != null && setting.RESULT.live != null) {
            autoStatus = setting.RESULT.live.autoPayServiceFee;
        }
        boolean finalAutoStatus = autoStatus;
        if (finalAutoStatus) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                //拉取账单
                LiveBillListResp billListResp = NetWrapper.getLiveBillList(0, true);
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (billListResp.RESULT != null && billListResp.RESULT.list != null && billListResp.RESULT.list.size() > 0) {
                        payBill(billListResp.RESULT.list.get(0).id, notifysucc);
                    } else {
                        // An empty or missing bill list counts as nothing to pay and is reported
                        // as success.
                        notifysucc.accept(0);
                    }
                });
            });
        } else {
            nautocconsumer.accept(false);
        }
    }

    /**
     * Same auto-pay gate as getBill. The call that ends the live and returns its bills is made
     * only when auto-pay is on, so with auto-pay off this method does not end the live.
     */
    private static void endLiveAndGetBill(String liveChannelId, Consumer<Integer> notifysucc, Consumer<Boolean> nautocconsumer) {
        GlobalSettingResp setting = PersistenceProfile.getInstance().getGlobalSettingResp();
        boolean autoStatus = false;
        if (setting != null && setting.RESULT != null && setting.RESULT.live != null) {
            autoStatus = setting.RESULT.live.autoPayServiceFee;
        }
        boolean finalAutoStatus = autoStatus;
        if (finalAutoStatus) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                //拉取账单
                LiveBillResp billResp = NetWrapper.endLiveAndGetBill(liveChannelId, true);
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (billResp.RESULT != null && billResp.RESULT.size() > 0) {
                        // Only the first returned bill is paid; with none, success is reported
                        // without a payment.
                        payBill(billResp.RESULT.get(0).id, notifysucc);
                    } else {
                        notifysucc.accept(0);
                    }
                });
            });
        } else {
            nautocconsumer.accept(false);
        }
    }

    //支付账单
    private static void payBill(int id, Consumer<Integer> notifysucc) {
        // Sends one payment request and reports the result on the main thread: 0 for ERRORCODE
        // "0", otherwise 1. The "JM160021" case also gives 1, so callers cannot tell it apart from
        // other failures.
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp payResp = NetWrapper.payLiveService(id);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(payResp.ERRORCODE)) {
                    notifysucc.accept(0);
                } else {
                    if ("JM160021".equals(payResp.ERRORCODE)) {
                        //余额不足
                        notifysucc.accept(1);
                    } else {
                        notifysucc.accept(1);//其他问题
                    }
                }
            });
        });
    }
}
