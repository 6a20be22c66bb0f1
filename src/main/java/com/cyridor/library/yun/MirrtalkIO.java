/*
 * Drives the command side of a session. init stores the context and starts a 5-second timer that
 * queues local photo commands and watches for GPS loss. It also starts a polling thread that
 * passes queued commands to the static OnCMDReceiveListener, and posts message 57 so the handler
 * opens the command socket. The timer and the polling thread share work only through MtMsgList and
 * MtQuietList, while the handler carries connection events and the timer's GPS-loss signal to the
 * listener. exit undoes all three and must run before init is called again. Static helpers map
 * server error codes, look up the installed cloud package and upload pictures or video on
 * background threads.
 */
package com.cyridor.library.yun;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.cyridor.library.StringUtils;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.image.WebpUtil;
import com.cyridor.library.log.MtLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.gps.MtGPSUtil;
import com.cyridor.library.yun.gps.MtGpsPOIAndCurr;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.interfaces.OnCMDReceiveListener;
import com.cyridor.library.yun.media.MtMsgList;
import com.cyridor.library.yun.media.MtQuietList;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.http.request.HeaderGen;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.AliveSocket;
import com.cyridor.library.yun.net.socket.CommandSocketImpl;
import com.cyridor.library.yun.net.socket.data.command.MsgInfo;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.WebViewUtils;

/**
 *MirrtalkIO命令输出类
 */
public class MirrtalkIO {
    // 车机端重连状态
    private boolean isConnect = false;
    /**
     * Static, so every instance shares the context from the most recent init.
     */
    public static Context context;

    private double curLat;
    private double curLon;
    /**
     * Counts consecutive one-second polls during which a busy flag stayed set; only the receive
     * thread touches it.
     */
    private int errorLockCount;
    // 本地命令消息及计时器
    private int timeCount = 0;
    /**
     * Created by startLocalImageService and cancelled and cleared by closeLocalTimer; both are
     * nulled because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer localCMDtimer = null;
    private TimerTask localTimerTask = null;
    // 当前位置与上次拍照位置
    private MtGpsPOIAndCurr poiAndCurr;
    private static final long DEFAULT_TIME = 5000;
    private static final double MIN_DEFAULT_SPEED = 10.0;
    /**
     * Default photo interval in 5-second ticks, used when there is no per-hour gap list: 24 ticks
     * is about 120 s.
     */
    private static final int MAX_DEFAULT_TIMECOUNT = 24;
    private static final int MAX_ERROR_LOCK = 20;
    private static final int NO_GPS_COUNT = 60;
    private static final int MAX_NO_GPS_COUNT = 119;
    // 上次计算拍照间隔时的小时
    private int curHour = -1;
    // 当前小时最大拍照次数
    private int max;
    // 默认拍照距离
    private static final double MAX_DEFAULT_DISTANCE = 5000;
    /**
     * timeCount wraps to 0 at 240 ticks (20 minutes), so a per-hour max above 240 is never
     * reached.
     */
    private static final int MAX_DEFAULT_COUNT = 240;
    // 长时间的gps无数据
    private int longTimeNoGps;
    // 定义车与PAD版的连接
    private AliveSocket socket = new AliveSocket();
    private boolean isRun = true;
    /**
     * Read by sendPictures to decide whether a single picture goes through multiSend or send.
     */
    private static boolean deleteFileFlag = true;
    private static ExecutorService threadPool;
    private static OnCMDReceiveListener onReceiveListener;
    /**
     * Handler() binds to the Looper of the thread that constructs MirrtalkIO, so that thread needs
     * a Looper and every case runs on it. Code 66 and codes 9 to 13 are only forwarded to the
     * listener; this class itself sends only 57 and 9.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66:
                    if (onReceiveListener != null) {
                        onReceiveListener.onAnonymConnect(true);
                    }
                    break;
                case 57:
                    isConnect = true;
                    // exit nulls the socket, so a later init builds a new one; the first init
                    // reuses the socket created with the field.
                    if (socket == null) {
                        socket = new AliveSocket();
                    }
                    // Connects with the account ID and the TAG_MSG socket address; the lambda
                    // posts request 308 with HeaderGen.gen(308) headers whenever the socket calls
                    // it.
                    socket.startConnect(MtNetUtil.getInstance().getAccountID(), new CommandSocketImpl(),
                            MtNetUtil.getInstance().getSocket(MtNetUtil.TAG_MSG), () -> CommonClient.postRequestWithNullBody("https://car.service.example/refresh/msgToken", HeaderGen.gen(308)
                            ,308));
                    if (onReceiveListener != null) {
                        onReceiveListener.onConnect(true);
                    }
                    break;
                case 9:
                    if (onReceiveListener != null) {
                        onReceiveListener.onGPSChange(9);
                    }
                    break;
                case 10:
                    if (onReceiveListener != null) {
                        onReceiveListener.onGPSChange(10);
                    }
                    break;
                case 11:
                    if (onReceiveListener != null) {
                        onReceiveListener.onGPSChange(11);
                    }
                    break;
                case 12:
                    if (onReceiveListener != null) {
                        onReceiveListener.onGPSChange(12);
                    }
                    break;
                case 13:
                    if (onReceiveListener != null) {
                        onReceiveListener.onGPSChange(13);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void setDeleteFileFlag(boolean flag) {
        deleteFileFlag = flag;
    }

    public static boolean getDeleteFileFlag() {
        return deleteFileFlag;
    }

    /**
     *MirrtalkIO初始化
     */
    public void init(Context context) {
        // Order matters: isRun must be true before startReceive, or the new thread's loop ends at
        // once, and 57 is queued last so the socket opens on the handler's thread after setup.
        MirrtalkIO.context = context;
        isRun = true;
        startLocalImageService();
        startReceive();
        handler.sendEmptyMessage(57);
    }

    /**
     * 初始化监听类
     */
    public void setOnReceiveListener(OnCMDReceiveListener listener) {
        onReceiveListener = listener;
    }

    /**
     * 退出IO
     */
    public void exit () {
        MtLog.i("stop MtMirrtalkIOService");

        if (null != socket) {
            socket.close();
            socket = null;
        }

        isRun = false;
        isConnect = false;
        // Queued commands are dropped so that a later init starts with empty lists.
        MtMsgList.clearList();
        MtQuietList.clearList();

        closeLocalTimer();
    }

    /**
     * 启动消息队列的消息接收
     */
    private void startReceive() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    // Any of the four busy flags blocks dispatch; if they stay set for
                    // MAX_ERROR_LOCK polls in a row (20 polls, about 20 s), all four are cleared
                    // together on the 20th.
                    if (MtSystemUtil.getShotStatus() || MtSystemUtil.isCMDLock() || MtSystemUtil.isWait() || MtSystemUtil.isMediaPlayLock()) {
                        errorLockCount ++;
                        if (errorLockCount == MAX_ERROR_LOCK) {
                            errorLockCount = 0;
                            // 设置拍照状态
                            MtSystemUtil.setShotStatus(false);
                            // 设置接收命令状态
                            MtSystemUtil.setCMDLock(false);
                            // 设置命令执行状态
                            MtSystemUtil.setWait(false);
                            MtSystemUtil.setMediaPlayLock(false);
                        }
                    } else {
                        errorLockCount = 0;
                        // Whatever MtMsgList.getMsgList returns is passed on as one batch when it
                        // is non-empty, before a single message is chosen.
                        List<MsgInfo> pullmediaList = MtMsgList.getMsgList();
                        if (pullmediaList != null && pullmediaList.size() > 0) {
                            if (onReceiveListener != null) {
                                onReceiveListener.onReceivePullmediaList(pullmediaList);
                            }
                        }
                        MsgInfo msgInfo = null;
                        // A message from MtQuietList comes first; only when it yields none is
                        // MtMsgList asked, and a message that MtQuietList.quiet accepts is not
                        // dispatched on this pass.
                        if (MtQuietList.getListSize() != 0) {
                            msgInfo = MtQuietList.suitable();
                        }
                        if (msgInfo == null) {
                            msgInfo = MtMsgList.suitable();
                            if (MtQuietList.quiet(msgInfo)) {
                                // continue skips the sleep below, so the next poll starts at once.
                                continue;
                            }
                        }
                        if (msgInfo != null) {
                            MtLog.i( "receive loop: " + msgInfo.toString());
                            if (onReceiveListener != null) {
                                onReceiveListener.onMsgReceive(msgInfo);
                            }
                        }
                    }
                    try {
                        // Sleeps DEFAULT_TIME / 5 = 1000 ms between polls; an interrupt is only
                        // printed, so the loop runs until isRun is false.
                        Thread.sleep(DEFAULT_TIME / 5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * 本地拍照服务
     */
    private void startLocalImageService() {
        MtNetUtil.getInstance().setStartLocalCMD(true);
        poiAndCurr = new MtGpsPOIAndCurr();
        // Seeds the last-photo position with the current fix, so the first distance check measures
        // from where the service started.
        curLat = TracingRoute.requestPicLocation().getLat();
        curLon = TracingRoute.requestPicLocation().getLon();
        if (localCMDtimer == null) {
            localCMDtimer = new Timer();
        }
        if (localTimerTask == null) {
            localTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs every 5 s. The photo checks run only while local commands are enabled,
                    // the vehicle is not long stationary and a fix has ever been obtained; the
                    // GPS-loss watch below runs on every tick.
                    if (MtNetUtil.getInstance().isStartLocalCMD()) {
                        //检测GPS前一次与当前速度
                        if (!Gps.getInstance().isLongTimeNoMove() && Gps.getInstance().isEverLocatingSucc()) {
                            checkLocalCMD();
                        }
                    }
                    if (Gps.getInstance().isLongTimeNoGPS()) {
                        // Trace: the first tick without GPS sees 0 and sends 9; tick 61 sees 60
                        // and sends again; tick 119 raises the count to 119, which resets it; tick
                        // 120 sends again. Any tick with GPS resets the count.
                        if (longTimeNoGps == 0 || longTimeNoGps == NO_GPS_COUNT) {
                            handler.sendEmptyMessage(9);
                        }
                        longTimeNoGps ++;
                    } else {
                        longTimeNoGps = 0;
                    }
                    if (longTimeNoGps >= MAX_NO_GPS_COUNT) {
                        longTimeNoGps = 0;
                    }
                }
            };
        }
        // Runs at once and then every 5000 ms; calling this again before closeLocalTimer would
        // reschedule the same task, which Timer rejects with IllegalStateException.
        localCMDtimer.schedule(localTimerTask, 0, DEFAULT_TIME);
    }

    /**
     * 关闭本地拍照图像
     */
    private void closeLocalTimer () {
        if (localCMDtimer != null) {
            localCMDtimer.cancel();
            localCMDtimer = null;
        }
        if (localTimerTask != null) {
            localTimerTask.cancel();
        }
        localTimerTask = null;
    }

    /**
     * 检测本地相关信息
     */
    private void checkLocalCMD () {
        // timeCount counts 5-second ticks since the last photo command. checkGps also resets it
        // after a distance-triggered photo, so checkTime's interval starts again from that point.
        timeCount ++;
        checkGps();
        checkTime();
        if (timeCount >= MAX_DEFAULT_COUNT) {
            timeCount = 0;
        }
    }

    /**
     * 检测GPS参数
     */
    private void checkGps () {
        TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
        // At or below MIN_DEFAULT_SPEED nothing is checked, so the distance trigger works only
        // while the vehicle is moving.
        if (gpsInfo.getSpeed() <= MIN_DEFAULT_SPEED) {
            return;
        }
        // The Curr fields receive the last photo position and the POI fields the new fix; a camera
        // distance of 0 from MtUserInfo falls back to 5000.
        poiAndCurr.dBCurr = curLat;
        poiAndCurr.dLCurr = curLon;
        poiAndCurr.dBPOI = gpsInfo.getLat();
        poiAndCurr.dLPOI = gpsInfo.getLon();
        poiAndCurr.dDisPOI = MtUserInfo.getInstance().getCamDis() == 0 ? MAX_DEFAULT_DISTANCE : MtUserInfo.getInstance().getCamDis();
        if (0 == poiAndCurr.dLPOI || 0 == poiAndCurr.dBPOI) {

        } else {
            // When mtCheckDis returns 0, the new fix becomes the last photo position and a photo
            // command is queued.
            if (0 == MtGPSUtil.mtCheckDis(poiAndCurr)) {
                timeCount = 0;
                curLat = poiAndCurr.dBPOI;
                curLon = poiAndCurr.dLPOI;
                addMsgList();
            }
        }
    }

    /**
     * 检测时间调用图像
     */
    private void checkTime () {
        Date date = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        // With no gap list, max is 24. Otherwise max is refreshed only when the hour changes, so
        // edits made within an hour take effect at the next hour. The list is indexed by hour 0 to
        // 23, and its entries must parse as integers.
        if (MtUserInfo.getInstance().getCamGap() == null || MtUserInfo.getInstance().getCamGap().isEmpty()) {
            max = MAX_DEFAULT_TIMECOUNT;
        } else if (hourOfDay != curHour) {
            // Dividing by 5 turns the entry into ticks: an entry of 300 gives max 60, a photo
            // about every 300 s.
            max = Integer.valueOf(MtUserInfo.getInstance().getCamGap().get(hourOfDay)) / 5;
            curHour = hourOfDay;
        }
        // The current fix is stored as the last photo position, so checkGps then measures distance
        // from here.
        if (timeCount >= max) {
            timeCount = 0;
            TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
            curLat = gpsInfo.getLat();
            curLon = gpsInfo.getLon();
            addMsgList();
        }
    }

    /**
     * 添加命令消息
     */
    private void addMsgList () {
        // The queued MsgInfo carries only the type local; the receive thread picks commands up by
        // polling MtMsgList.
        MsgInfo picInfo = new MsgInfo();
        picInfo.setMsgType("local");
        MtMsgList.addMsgList(picInfo);
    }

    /**
     * Notifies the listener, then shows a tip on the current activity saying the account signed in
     * on another device. In SDK mode all activities are removed, Initer.exit tears the session
     * down and the break-off flag is stored as T; otherwise WebViewUtils.clearAllActivity gets the
     * current activity.
     */
    public static void error(int errCode, String errorMsg) {
        if (onReceiveListener != null) {
            onReceiveListener.error(errCode, errorMsg);
        }
        ActivityCollector.getInstance().showCurrTip("您的账号在另一个设备登录");
        //断开保活连接
        if (MtUserInfo.getInstance().isSdk()) {
            ActivityCollector.getInstance().removeAll();
            // 退出初始化
            Initer.exit(MtApplication.getInstance());
            // 设置断开链接
            PersistenceProfile.getInstance().setBreakOff(MtApplication.getInstance(), "T");
        } else {
            WebViewUtils.clearAllActivity(ActivityCollector.getInstance().currentActivity());
        }
    }

    public static void error (String msg) {
        // Nothing happens without a listener or with an empty message. Recognised codes become
        // numeric errors with a user-facing text (ME01030 passes none), and other codes are
        // ignored.
        if (onReceiveListener != null && !StringUtils.isEmpty(msg)) {
            if ("ME01030".equals(msg)) {
                onReceiveListener.error(1030, null);
            }
            if ("ME01003".equals(msg)) {
                onReceiveListener.error(1003, "您的账户有异常，请重新登陆");
            }
            if ("ME01004".equals(msg)) {
                onReceiveListener.error(1004, "您的登陆状态已过期，请重新登陆");
            }
            if ("ME01005".equals(msg)) {
                onReceiveListener.error(1005, "您的账户有异常，请重新登陆");
            }
            if ("ERROR_MIRRID".equals(msg)) {
                onReceiveListener.error(222, "系统初始化不完全，建议重启机器");
            }
            if ("ME01025".equals(msg)) {
                onReceiveListener.error(1025, "网络异常，请检测您的网络");
            }
            if ("ERROR_MIRRID".equals(msg)) {
                onReceiveListener.error(223, "视频上传失败，请重新录制");
            }
        }
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Returns the cloud package name if it is installed, otherwise the fixed fallback name;
        // CloudState compares the result with that package name.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        String currentName = "org.fenberex.DCloudCoreApp";
        for (ApplicationInfo pinfo : packages) {
            if ("org.fenberex.cloud".equals(pinfo.packageName)) {
                currentName = pinfo.packageName;
                break;
            }
        }
        MtLog.i("curr name: " + currentName);
        return currentName;
    }

    /**
     * 给服务器发封装的图片命令请求
     * @param picturePath
     */
    public static synchronized void sendPictures (final MtMsgBody info, final boolean isFrame, final String... picturePath) {
        // Checked in the caller's thread: an empty first path or a null info throws
        // NullPointerException, and a call with no paths at all fails on picturePath[0].
        if (StringUtils.isEmpty(picturePath[0]) || null == info) {
            throw new NullPointerException();
        }
        // The lazily created single-thread executor runs picture jobs one at a time in submission
        // order; synchronized stops two callers from creating two executors.
        if (null == threadPool) {
            threadPool = Executors.newSingleThreadExecutor();
        }
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                MtPadDataUtil.paddingPicData((MtMsgBody.Pictures) info, picturePath);
                ArrayList<MtMsgBody.PictureInfo> list = ((MtMsgBody.Pictures) info).getMl();
                for (int i = 0; i < picturePath.length; i ++) {
                    if (isPicture(picturePath[i])) {
                        // jpg, jpeg and png paths (matched case-sensitively) are replaced in the
                        // varargs array by the WebP path. The PictureInfo at the same index, if
                        // there is one, gets that file's size as a decimal string.
                        picturePath[i] = WebpUtil.toWebp(picturePath[i]);

                        if (null != picturePath[i] && list.size() - 1 >= i) {
                            File file = new File(picturePath[i]);
                            if (file.exists() && file.isFile()) {
                                list.get(i).setSz(Long.toString(file.length()));
                            }
                        }
                    }
                }
                // Frame jobs are only converted and sized, never sent. Otherwise multiSend is used
                // unless deleteFileFlag is false and there is exactly one path: one path with the
                // flag false goes to send, while two paths always go to multiSend.
                if (!isFrame) {
                    if (deleteFileFlag || picturePath.length != 1) {
                        Sender.getInstance().multiSend(info, picturePath);
                    } else {
                        Sender.getInstance().send(picturePath[0], info);
                    }
                }
            }
        });
    }

    //判断是否是图片
    private static boolean isPicture(String fileName) {
        if(fileName.endsWith(".jpg"))
        {
            return true;
        }else if(fileName.endsWith(".jpeg"))
        {
            return true;
        }else if(fileName.endsWith(".png"))
        {
            return true;
        }else{
            return false;
        }
    }

    /**
     * 给服务器发封装的视频命令请求
     * @param videoPath
     */
    public static synchronized void sendV (final MtMsgBody.Video info, final String videoPath) {
        // Same argument checks as sendPictures, but each call starts its own thread, so video
        // uploads can overlap; synchronized covers only the checks and the thread start.
        if (StringUtils.isEmpty(videoPath) || null == info) {
            throw new NullPointerException();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MtPadDataUtil.paddingData(videoPath, info);
                Sender.getInstance().send(videoPath, info);
            }
        }).start();
    }

}
