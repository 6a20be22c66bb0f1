package org.cyridor.hello.chat;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.google.gson.JsonObject;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.live.AnchorAuthActivity;
import org.cyridor.hello.live.LiveAnchorHomeActivity;
import org.cyridor.hello.live.LiveOpenReadyActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LivingDetailModel;
import org.cyridor.hello.live.model.ReStartLiveModel;
import org.cyridor.hello.service.RTMPNotificationService;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.YCRedDotView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class ChatActivity extends BaseCompatActivity implements ChatContract.View, IRecycleContract.View, IChannelContract.View, ChatContract.Live, View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {

    private BaseRecyclerAdapter<LiveListModel.LiveInfo> mLiveListAdapter;

    private RecyclerView mLiveRecyclerView;
    private JMRoundedImageView mIvAnchorHead;
    private JMRoundedImageView mIvAnchorHead2;
    private View mTvLiveEmptyTip;
    private TextView tvLiveTitle;
    private TextView tvLiveTitle2;


    private YCRedDotView mRedDotRoadRepair;
    private YCRedDotView mRedDotRoadNews;
    private YCRedDotView mRedDotRoadDamage;
    private YCRedDotView mRedDotRoadReportInfringe;
    private YCRedDotView mRedDotRoadShare;

    /**
     * Handler() binds to the looper of the thread that creates the activity, so posted blocks run
     * on the main thread.
     */
    private final Handler mHandler = new Handler();
    private final PreviewCacheCleanRunnable cleanRunnable;

    /**
     * Blocks repeated taps on checkAnchorAuth. Every path that finishes must set it back to false,
     * or later taps only show the "checking" toast.
     */
    private final AtomicBoolean isChecking;
    private int reportInfringe;//违规举报数量
    private int roadRepair;//路面维修数量
    private int roadNews;//路面爆料数量
    private int roadDamage;//路面破损数量
    private int takeVideo;//路面拍照数量
    private int roadConditionReport;//路况报告数量
    private int currVideoType;//当前拍摄的视频类型
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    /**
     * 1, 2 or 3 mark a 90°, 270° or 180° EXIF turn, and -1 means none. It is set by getResolution.
     */
    private int postRotate;//绕中心点旋转何种角度
    private boolean needPostRotate;//是否需要二次旋转

    private static class Video {
        long duration;
        String path;
        long startTime;
    }

    /**
     * timestamp is in milliseconds.
     */
    private class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

    private void uploadVideo(final String picFilePath, final long sTime) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String userName = MtNetUtil.getInstance().getAccountID();
                File file = new File(picFilePath);
                Long currentTime = System.currentTimeMillis() / 1000;
                // The GPS track is the 20 seconds before the upload runs, not before sTime. For
                // example, now = 1000 s gives 980..1000.
                Long startTime = currentTime - 20;
                List<Map<String, Object>> gps_info_list = TracingRoute.getGpsList(startTime, currentTime);
                MtMsgBody.Video vedio = new MtMsgBody.Video.VideoBuilder(currVideoType, "0", userName, Long.toString(file.length()), 15, sTime, "mp4", gps_info_list).create();
                MtPadDataUtil.paddingData(picFilePath, vedio);
                Sender.getInstance().send(picFilePath, vedio);
                VoiceManager.getInstance().playTip(12);
                if (ChatActivity.this.mHandler != null) {
                    // Badge views are changed on the handler's thread. currVideoType is read when
                    // this block runs, not when uploadVideo was called.
                    ChatActivity.this.mHandler.post(() -> {
                        // Types 7, 11, 12, 13 and 14 each increment their own counter and badge.
                        // Type 10 only increments takeVideo.
                        if (currVideoType == 7) {
                            reportInfringe++;
                            if (mRedDotRoadReportInfringe != null)
                                mRedDotRoadReportInfringe.setBadgeCount(reportInfringe);
                        } else if (currVideoType == 11) {
                            roadConditionReport++;
                            if (mRedDotRoadShare != null)
                                mRedDotRoadShare.setBadgeCount(roadConditionReport);
                        } else if (currVideoType == 12) {
                            roadNews++;
                            if (mRedDotRoadNews != null)
                                mRedDotRoadNews.setBadgeCount(roadNews);
                        } else if (currVideoType == 13) {
                            roadDamage++;
                            if (mRedDotRoadDamage != null)
                                mRedDotRoadDamage.setBadgeCount(roadDamage);
                        } else if (currVideoType == 14) {
                            roadRepair++;
                            if (mRedDotRoadRepair != null)
                                mRedDotRoadRepair.setBadgeCount(roadRepair);
                        } else if (currVideoType == 10) {
                            takeVideo++;
                        }
                    });
                }
            }
        });
    }

    /*
     @name  生成gif
     @param  list 图片信息
     * */
    private void produceGif(final List<PicInfo> list) {
        // The folder name includes the day and hour, so gifs made within the same hour share a
        // folder.
        FileUtils.Path tmp = FileUtils.Path.getInstance(this).dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
        List<String[]> cmdList = new ArrayList<>();
        // getResolution also sets postRotate and needPostRotate, so it must run before the loop
        // reads them. Only the first picture is measured, and every frame is scaled to that size.
        String res = getResolution(list.get(0).path);//指定的分辨率
        for (PicInfo picInfo : list) {
            File outputFile = new File(picInfo.path);
            String sourcePath = outputFile.getAbsolutePath();
            // Frames are numbered by list position, as img_img0.jpg, img_img1.jpg and so on.
            // indexOf compares PicInfo by reference, so the same object listed twice reuses its
            // first number.
            String destPath = tmp.file("img_img" + list.indexOf(picInfo) + ".jpg").gen();
            if (needPostRotate && postRotate != -1) {
                //旋转＋缩放
                String[] rotateAndScale = postRotate == 3 ? FFmpegUtil.scaleAndRotateRotateImg(sourcePath, res, 2, 2, destPath) : FFmpegUtil.scaleAndRotateImg(sourcePath, res, postRotate, destPath);
                cmdList.add(rotateAndScale);
            } else {
                //缩放
                String[] scale = FFmpegUtil.scaleImg(sourcePath, res, destPath);
                cmdList.add(scale);
            }
        }
        long curr = System.currentTimeMillis() / 1000;
        String compoundVideoPath = tmp.file("vid_cbd_" + curr + ".mp4").gen();
        String[] composeFramePicCmd = FFmpegUtil.pictureToVideoX264(tmp.file("img_").gen(), 2, compoundVideoPath);
        // The compose step is added after all per-frame commands, so the scaled frames exist when
        // it runs, given the list is executed in order.
        cmdList.add(composeFramePicCmd);
        String rotatedPath = tmp.file("vid_rtd_" + curr + ".mp4").gen();
        // Marks the outputs as in use so the cache cleaner leaves them alone while ffmpeg runs.
        // onEnd releases them again.
        if (cleanRunnable != null) {
            cleanRunnable.inUse(compoundVideoPath);
            cleanRunnable.inUse(rotatedPath);
            cleanRunnable.inUse(compoundVideoPath);
        }
        FFmpegCmd.execute(cmdList, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int progress, int duration) {
            }

            @Override
            public void onEnd(int resultCode, String resultMessage) {
                // The source pictures and both outputs are released and the upload is started
                // whatever resultCode is.
                for (PicInfo picInfo : list) {
                    if (cleanRunnable != null) cleanRunnable.useOver(picInfo.path);
                }
                if (cleanRunnable != null) {
                    cleanRunnable.useOver(compoundVideoPath);
                    cleanRunnable.useOver(rotatedPath);
                }
                uploadGif(compoundVideoPath, list);
            }
        });
    }

    /*
     @name  根据图片宽高获取缩放参数，并按exif方向设置旋转
     @params filePath 图片的完整路径
     @return  String
     * */
    private String getResolution(String filePath) {
        String res = "-1:-1";
        try {
            HashMap<String, String> exifMap = MtExifUtil.readExif(filePath);
            int width = StringUtils.strToInt(exifMap.get("imageWidth"));
            int height = StringUtils.strToInt(exifMap.get("imageHeigh"));
            int orientation = StringUtils.strToInt(exifMap.get("orientation"));
            // Orientation codes become postRotate values: 90° gives 1, 270° gives 2, 180° gives 3,
            // and anything else gives -1.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                postRotate = 1;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                postRotate = 2;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                postRotate = 3;
            } else {
                postRotate = -1;
            }
            // needPostRotate is only updated when both sizes are positive. If they are not, it
            // keeps the value from the previous call while postRotate has already changed.
            if (width > 0 && height > 0) {
                if (height > width) {
                    //竖图：高度减半
                    needPostRotate = postRotate != -1;
                    // ffmpeg scale treats -1 as "keep aspect ratio". A 3000x4000 portrait gives
                    // "-1:2000", and a 4000x3000 landscape gives "2000:-1". If no size is known,
                    // it stays "-1:-1".
                    res = "-1:" + height / 2;
                } else {
                    //横图：宽度减半
                    needPostRotate = postRotate != -1;
                    res = (width / 2) + ":-1";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /*
      上传gif消息
      @param fullPath 本地文件
    * */
    private void uploadGif(final String fullPath, final List<PicInfo> list) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Timestamps are in milliseconds and are taken as seconds here. The list must be
                // oldest first, and it must not be empty. For example, 10,500 ms and 14,200 ms
                // give 10 and 14 s, so the length is 4.
                long startTime = list.get(0).timestamp / 1000;
                long endTime = list.get(list.size() - 1).timestamp / 1000;
                int videoLength = (int) (endTime - startTime);
                String userName = MtNetUtil.getInstance().getAccountID();
                File file = new File(fullPath);
                List<Map<String, Object>> gps_info_list = TracingRoute.getGpsList(startTime, endTime);
                List<String> framePoint = new ArrayList<>();
                for (PicInfo info : list) {
                    // Frame points keep the raw millisecond values, while start and end are in
                    // seconds.
                    framePoint.add(String.valueOf(info.timestamp));
                }
                // The message time is endTime, the last frame. The GPS window covers the same
                // span, from the first to the last frame.
                MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(2, "0", userName, Long.toString(file.length()), videoLength, endTime, "mp4", gps_info_list).create();
                MtPadDataUtil.paddingData(fullPath, gif);
                gif.setFr(list.size());//帧数
                gif.setVl(videoLength);//gif播放时长
                gif.setFramePoint(framePoint);
                Sender.getInstance().send(fullPath, gif);
            }
        });
    }

    /**
     * The flow depends on the anchor status. A status of 2 means the application is under review.
     * A status of 3 opens the auth screen. A status of 1 checks for an unfinished live and offers
     * to reconnect or close it. Only these three values are handled.
     */
    public void checkAnchorAuth(View view) {
        if (isChecking.get()) {
            ToastUtils.showShortToast(this, "校验中，请等待...");
            return;
        }
        isChecking.set(true);
        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result r = NetWrapper.getAnchorAuth(MtNetUtil.getInstance().getAccountID());
            // A code other than "0" is a failure. Its msg is parsed as JSON, and its "msg" field
            // is shown if present.
            if (!"0".equals(r.code)) {
                Map responseMap = GsonUtils.gsonToMaps(r.msg);
                if (responseMap.containsKey("msg"))
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ChatActivity.this, (String) responseMap.get("msg")));
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                isChecking.set(false);
                return;
            }
            JsonObject jsonObject = GsonUtils.getGson().fromJson(r.msg, JsonObject.class);
            if (!jsonObject.has("isAnchor")) {
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                isChecking.set(false);
                return;
            }
            //根据认证信息来判断是跳转到认证页面还是直接跳到开启直播界面
            int isAnchor = jsonObject.get("isAnchor").getAsInt();
            if (isAnchor == 2) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    ToastUtils.showShortToast(ChatActivity.this, "认证审核中!");
                    isChecking.set(false);
                });
            } else if (isAnchor == 3) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    startActivity(new Intent(ChatActivity.this, AnchorAuthActivity.class));
                    isChecking.set(false);
                });
            } else if (isAnchor == 1) {
                JsonUtils.Result result = NetWrapper.getLiving(MtNetUtil.getInstance().getAccountID());
                //当前获取主播的直播信息失败--没有正在直播--跳转到开启直播界面!
                if (!"0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                        startActivity(new Intent(ChatActivity.this, LiveOpenReadyActivity.class));
                        isChecking.set(false);
                    });
                    return;
                }
                LivingDetailModel res = GsonUtils.gsonToBean(result.msg, LivingDetailModel.class);
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    new AlertDialog.Builder(ChatActivity.this).setTitle("您有尚未结束的直播，是否重连？").setPositiveButton("重连", (dialog, which) -> {
                        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            JsonUtils.Result reStartResult = NetWrapper.reStartLive(res.getLiveID());
                            if ("0".equals(reStartResult.code)) {
                                ReStartLiveModel reStartLiveModel = GsonUtils.gsonToBean(reStartResult.msg, ReStartLiveModel.class);
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    LoadingDialog.getInstance().close();
                                    // isChecking is cleared before the permission check, so a
                                    // later denial does not leave the button locked.
                                    isChecking.set(false);
                                    // The same four permissions are asked for in the request
                                    // below. Keep both lists the same.
                                    if (PermissionUtils.hasPermission(ChatActivity.this, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                                        Intent intent = new Intent(ChatActivity.this, LiveAnchorHomeActivity.class);
                                        intent.putExtra("pushStreamUrl", reStartLiveModel.getPushStreamUrl());
                                        intent.putExtra("liveID", reStartLiveModel.getLiveID());
                                        intent.putExtra("channelID", reStartLiveModel.getLiveChannel());
                                        startActivity(intent);
                                        // The notification service is stopped only after the
                                        // anchor screen has been started.
                                        stopService(new Intent(ChatActivity.this, RTMPNotificationService.class));
                                    } else {
                                        //动态申请录音、存储和位置权限
                                        PermissionDialogFragment permissionDialogFragment;
                                        permissionDialogFragment = new PermissionDialogFragment(() -> PermissionUtils.requestPermission(ChatActivity.this, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(String[] permission) {
                                                //权限申请成功
                                                Intent intent = new Intent(ChatActivity.this, LiveAnchorHomeActivity.class);
                                                intent.putExtra("pushStreamUrl", reStartLiveModel.getPushStreamUrl());
                                                intent.putExtra("liveID", reStartLiveModel.getLiveID());
                                                intent.putExtra("channelID", reStartLiveModel.getLiveChannel());
                                                startActivity(intent);
                                                stopService(new Intent(ChatActivity.this, RTMPNotificationService.class));
                                            }

                                            @Override
                                            public void permissionDenied(String[] permission) {

                                            }
                                        }, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, true, new PermissionUtils.TipInfo("提示:", "需要允许 录音,存储和位置权限 才可开开启直播", "暂时不用", "打开权限")), "mic", "storage", "gps");
                                        permissionDialogFragment.show(getSupportFragmentManager(), "");
                                    }
                                });
                            } else {
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    LoadingDialog.getInstance().close();
                                    ToastUtils.showShortToast(ChatActivity.this, reStartResult.msg);
                                    isChecking.set(false);
                                });
                            }
                        });
                    }).setNegativeButton("取消", (dialog, which) -> {
                        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            NetWrapper.closeLive(res.getLiveID());
                            AppExecutors.getInstance().mainThread().post(() -> {
                                LoadingDialog.getInstance().close();
                                startActivity(new Intent(ChatActivity.this, LiveOpenReadyActivity.class));
                                isChecking.set(false);
                            });
                        });
                    }).show();
                });
            }
        });
    }

    public void getLiveList(final boolean isEnterRoom) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "正在加载直播列表……");
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Only the first page of 20 "hot" lives is fetched.
            JsonUtils.Result result = NetWrapper.getLiveList("hot", 0L, 20);
            // On failure only the loading dialog is closed. The list views keep their current
            // state.
            if (!"0".equals(result.code)) {
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                return;
            }
            LiveListModel liveList = GsonUtils.gsonToBean(result.msg, LiveListModel.class);
            //将直播列表中自己移除
            if (liveList.getList() != null) {
                for (LiveListModel.LiveInfo liveInfo : liveList.getList()) {
                    if (liveInfo.getAccountID().equals(MtNetUtil.getInstance().getAccountID())) {
                        // The loop stops right after removing the entry. Going on with the
                        // for-each over a list that was just changed would throw
                        // ConcurrentModificationException. Only the first entry with the user's
                        // own account is removed.
                        liveList.getList().remove(liveInfo);
                        break;
                    }
                }
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                // An empty list, or one that held only the user's own live, switches to the voice
                // chat channel. Otherwise the live channel is used.
                if (liveList.getList() == null || liveList.getList().size() == 0) {
                    mTvLiveEmptyTip.setVisibility(View.VISIBLE);
                    mLiveRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showShortToast(ChatActivity.this, "当前没有在线的主播，已为您切换至语音群聊!");
                    changeChatChannel();
                } else {
                    changeLiveChannel();
                    mTvLiveEmptyTip.setVisibility(View.GONE);
                    mLiveRecyclerView.setVisibility(View.VISIBLE);
                    mLiveListAdapter.refresh(liveList.getList());
                    if (isEnterRoom) {
                        // Auto-join picks the last entry of the filtered list.
                        LiveListModel.LiveInfo info = liveList.getList().get(liveList.getList().size() - 1);
                        joinRoom(info.getLiveID(), info.getLiveChannel(), info.getLiveCoverUrl(), info.getAccountID(), info.getPullStreamUrl(), info.getTitle(), info.getTopic());
                    }
                }
            });
        });
    }

    public void getAnchorInfo(final String[] accountIds, NetWorkInterface inter) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getAnchorInfo(accountIds);
            // The body is parsed before the code is checked. The main-thread block then rejects a
            // failed code, a null model or an empty list.
            LiveAnchorInfoModel liveAnchorInfo = GsonUtils.gsonToBean(result.msg, LiveAnchorInfoModel.class);
            AppExecutors.getInstance().mainThread().post(() -> {
                if (!"0".equals(result.code) || liveAnchorInfo == null || liveAnchorInfo.getList() == null || liveAnchorInfo.getList().size() <= 0) {
                    ToastUtils.showShortToast(ChatActivity.this, "获取主播信息失败");
                    return;
                }
                // Only the first anchor returned is used, even when several account IDs were
                // passed.
                curAnchorInfo = liveAnchorInfo.getList().get(0);
                // With no fans title, a name derived from the nickname is used instead.
                String fansGroupName = StringUtils.isEmpty(curAnchorInfo.getFansTitle()) ? StringUtils.subStringEndOrSmaller(4, 3, curAnchorInfo.getNickName()) : curAnchorInfo.getFansTitle();
                MtApplication.set("fans_group_name", fansGroupName);
                tvLiveTitle.setText(curAnchorInfo.getNickName());
                tvLiveTitle2.setText(curAnchorInfo.getNickName());
                ImageLoaderUtils.loadWithError(ChatActivity.this, curAnchorInfo.getHeadUrl(), mIvAnchorHead);
                ImageLoaderUtils.loadWithError(ChatActivity.this, curAnchorInfo.getHeadUrl(), mIvAnchorHead2);
                // The callback is called only on success. Failures end with a toast alone.
                inter.onResult(result);
            });
        });
    }
}
