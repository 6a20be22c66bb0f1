/*
 * Shared integer codes and broadcast action strings for the app. Senders and receivers must use
 * the same constant for a message to match. The ints mix hex message codes, small type flags,
 * callback codes and error codes. The strings are intent actions, and some sit in the
 * android.intent.action namespace.
 */
package org.cyridor.hello.param;

/**
 * 各种参数
 */
public class MtConstants {
    //当前活动的首页
    public static final int ACTIVITY_POP_NONE = 0;
    //聊天相关常量

    public final static int MESSAGE_MT_YUN = 0x29;                        //返回到云平台的信息,需要判断身份后才跳转详情页
    public final static int MESSAGE_UPDATE_APK = 0x28;                        //更新安装包
    public final static int MESSAGE_MT_ERROR_TOAST = 0x27;                        //返回错误信息的标志
    public final static int MESSAGE_MT_MODIFIED = 0x24;                        //返回修改信息

    /**
     * The stop and start recording actions use a com.zw prefix rather than android.intent.action.
     * A receiver must register for these exact strings.
     */
    public final static String ACTION_MT_WM_STOP_RECORDE = "com.zw.wm.recording.stop";

    //去水印命令
    public final static String ACTION_MT_DVR_STOP_RECORDE = "com.zw.dvr.recording.stop";
    public final static String ACTION_RZ_POST_PHOTO = "com.wanma.action.POST_PHOTO";
    public final static String ACTION_RZ_POST_RECORD = "com.wanma.action.POST_RECORD";
    public final static String ACTION_MT_DVR_START_RECORDE = "com.zw.dvr.recording.start";
    //一体机广播
    public final static String ACTION_RZ_COMMAND_SLEEP_OUT = "android.intent.action.ACC_ON_KEYEVENT";
    public final static String ACTION_RZ_COMMAND_SLEEP_IN = "android.intent.action.ACC_OFF_KEYEVENT";
    /**
     * These actions and ACTION_MT_TIME are short bare words with no package prefix. They match
     * only when compared as these exact strings.
     */
    public final static String ACTION_SEND_VIDEO = "sendVideo";
    public final static String ACTION_SEND_PICTURE = "sendPicture";

    public final static String ACTION_MT_CLOSE_SOS = "android.intent.action.ACTION_MT_CLOSE_SOS";

    public final static String ACTION_MT_PLEASE_OPEN_SUBCAMERA = "android.intent.action.PLEASE_OPEN_SUBCAMERA";    //请求主线程打开子摄像头操作
    public final static String ACTION_MT_TIME = "time";        //系统时间改变
    //IM通信
    public final static int TYPE_RELOGIN = 1; // 重新登录
    public final static int TYPE_ACCOUNT_EXCEPTION = 2; // 账号异常
    /**
     * The callback codes are odd numbers 129, 131, 133 and 135. A caller compares a returned code
     * against them one by one.
     */
    public final static int CB_NO_THIS_USER = 129;    // 没有找到指定用户
    public final static int CB_ERR_MSG_TOKEN = 131;    // 用户 token 错误
    public final static int CB_USER_IS_OFFLINE = 133;    // 对方不在线
    public final static int CB_NO_USER_IN_THIS_CHANNEL = 135; //不在频道中

    /**
     * These are the ACC on/off actions under a com.android.rmt prefix. They are separate strings
     * from the ACC_ON_KEYEVENT and ACC_OFF_KEYEVENT actions above.
     */
    public final static String ACTION_RL_COMMAND_ACC_OFF = "com.android.rmt.ACTION_ACC_OFF";
    public final static String ACTION_RL_COMMAND_ACC_ON = "com.android.rmt.ACTION_ACC_ON";


    //短信服务
    public static final String ACTION_MT_COMMAND_LINKED = "android.intent.action.ACTION_MT_CONTROL_LINKED";
    public static final String ACTION_MT_COMMAND_STATUS = "android.intent.action.ACTION_MT_CONTROL_STATUS";
    public final static String ACTION_MT_COMMAND_TURN_LEFT = "android.intent.action.ACTION_MT_COMMAND_TURN_LEFT";
    public final static String ACTION_MT_COMMAND_TURN_RIGHT = "android.intent.action.ACTION_MT_COMMAND_TURN_RIGHT";
    public final static String ACTION_MT_COMMAND_SLEEP_IN = "android.intent.action.ACTION_MT_COMMAND_SLEEP_IN";
    public final static String ACTION_MT_COMMAND_SLEEP_OUT = "android.intent.action.ACTION_MT_COMMAND_SLEEP_OUT";

    public final static String ACTION_MT_CLOSE_CONNECT = "android.intent.action.ACTION_MT_CLOSE_CONNECT";
    public final static String ACTION_MT_OPEN_SOS = "android.intent.action.ACTION_MT_OPEN_SOS";

    public static final String ACTION_MT_COMMAND_PHOTO = "android.intent.action.ACTION_MT_COMMAND_PHOTO";  //拍照
    public static final String ACTION_MT_COMMAND_VOICE = "android.intent.action.ACTION_MT_COMMAND_VOICE";  //取证

    public final static String ACTION_MT_COMMAND_LEFT = "android.intent.action.ACTION_MT_COMMAND_LEFT";  //左
    public final static String ACTION_MT_COMMAND_RIGHT = "android.intent.action.ACTION_MT_COMMAND_RIGHT";  //右

    /**
     * This request and its _RETURN reply differ only by the suffix. A receiver of the reply must
     * register the _RETURN string, not the request.
     */
    public final static String ACTION_MT_COMMAND_GET_STATUS = "android.intent.action.ACTION_MT_COMMAND_GET_STATUS";  //获取继电器状态
    public final static String ACTION_MT_COMMAND_GET_STATUS_RETURN = "android.intent.action.ACTION_MT_COMMAND_GET_STATUS_RETURN";  //获取继电器状态回调

    //一体机
    public final static String ACTION_MT_COMMAND_PLAY = "android.intent.action.ACTION_MT_COMMAND_PLAY";  //驱散获取证据播放音频

    //评论
    public final static int MESSAGE_MT_COMMENT = 0x36;                        //评论信息
    //举报
    public final static int MESSAGE_MT_REPORT = 0x37;                        //举报信息
    //聊天
    public final static int MESSAGE_MT_CHAT = 0x38;                        //聊天信息
    //跳转到登录界面
    public final static int MESSAGE_MT_START_LOGIN_ACTIVITY = 0x39;                        //跳转到登录界面
    public final static int MESSAGE_MT_PICTURE_WATERMASK = 0x18;                    //图片去水印
    public final static int MESSAGE_MT_VIDEO_WATERMASK = 0x17;                    //视频去水印
    public final static int MESSAGE_MT_CLEAR = 0x2B;                        //图片，视频，录音，html等缓存
    //语音
    public final static int MESSAGE_MT_RECORD = 0x31;
    //sos
    public final static int MESSAGE_MT_SOS = 0x33;
    public final static int MESSAGE_MT_RD_RECORD = 0x34;
    public final static int MESSAGE_MT_RD_SEND = 0x35;
    //图片
    public final static int MESSAGE_MT_IMG = 0x2E;                        //加载图片
    public final static int MESSAGE_MT_TEXT = 0x2D;                        //加载文字
    public final static int MESSAGE_MT_START_IMAGE = 0x2C;                        //开始浏览当前图片
    //图文融合
    public final static int MESSAGE_MT_HTML = 0x2F;                        //加载html信息
    /**
     * This is a key name, not a message or action. Its value is the string "cloud_key".
     */
    public final static String CLOUD_KEY = "cloud_key";//token唯一key

    public final static String ACTION_MT_COMPLETE_RECORD = "android.intent.action.ACTION_MT_COMPLETE_RECORD";  //完成录视频

    /**
     * 录制相关
     */
    public static final String ACTION_MT_PREPARE_RECORD = "android.intent.action.ACTION_MT_PREPARE_RECORD";  //准备开始录视频,
    public static final String ACTION_MT_START_RECORD = "android.intent.action.ACTION_MT_START_RECORD";  //开始录视频,

    public static final String ACTION_MT_TAKE_PICTURE = "android.intent.action.ACTION_MT_TAKE_PICTURE";  //拍照

    public static final String ACTION_MT_RECORD_VIDEO = "android.intent.action.ACTION_MT_RECORD_VIDEO";  //录制视频，内部用的ACTION

    public static final String ACTION_MT_POST_VIDEO = "android.intent.action.ACTION_MT_POST_VIDEO";  //发布录制的视频
    public static final String ACTION_MT_POST_PICTURE = "android.intent.action.ACTION_MT_POST_PICTURE";  //发布图片视频


    /**
     * The string value ends in GET_CONNECT_STATUS while the constant says CONNECTED. Receivers
     * match on the value, so a literal typed from the name would not match.
     */
    public static final String ACTION_MT_GET_CONNECTED_STATUS = "android.intent.action.ACTION_MT_GET_CONNECT_STATUS";  //获取连接状态


    /**
     * Each ERROR_CODE_0xxxx constant's value is the number in its name without the leading zero,
     * e.g. ERROR_CODE_01003 is 1003.
     */
    public static final int ERROR_CODE_01003 = 1003;
    public static final int ERROR_CODE_01004 = 1004;
    public static final int ERROR_CODE_01005 = 1005;
    public static final int ERROR_CODE_01030 = 1030;


    public static final String ACTION_GONE_CHAT_VIEW = "android.intent.action.ACTION_GONE_CHAT_VIEW";  //隐藏聊天界面


    public static final String ACTION_VISIBLE_CHAT_VIEW = "android.intent.action.ACTION_VISIBLE_CHAT_VIEW";  //显示聊天界面


}
