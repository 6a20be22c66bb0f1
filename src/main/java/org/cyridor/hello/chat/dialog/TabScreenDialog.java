/*
 * Shows one pending table-screen message from QNManager as a transparent full-window dialog. The
 * image is sized either to the message's own width and height in a centred layout, or to the whole
 * screen with an optional background colour. initView fetches the message, then picks and inflates
 * one of two ViewStubs. initView2 then wires up the close countdown, the image, voice playback and
 * text-to-speech from the message fields. Tapping the image routes through gotoWeb, by the
 * message's dn value, to a live screen or a web page and then dismisses the dialog.
 */
package org.cyridor.hello.chat.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.TableScreen;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.interfaces.OnDialogClickListener;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImMainFragmentWeb;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;

public class TabScreenDialog extends BaseDialog {

    /**
     * The message being shown, set in initView; initView2 and gotoWeb both read it and assume it
     * is non-null.
     */
    private BaseInfo<TableScreen> msg;

    /**
     * Remaining countdown in milliseconds; at zero or less the close icon may dismiss. It stays 0
     * when the message does not allow closing.
     */
    private int holdTime = 0;
    private Handler handler = new Handler();

    /**
     * Set by the ViewStub inflate listeners so that a stub is never inflated twice.
     */
    private boolean centerInflated = false;
    private boolean fullInflated = false;

    /**
     * Image size in pixels; initView replaces these starting values with the message size or the
     * screen size.
     */
    private int height = 600;
    private int width = 450;

    private final OnDialogClickListener mClickListener;
    private final Context mContext;

    public TabScreenDialog(Context context, OnDialogClickListener clickListener) {
        super(context);
        this.mContext = context;
        this.mClickListener = clickListener;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.ad_layout;
    }

    /**
     * Each tick subtracts one second, then either shows the remaining whole seconds and reposts
     * itself or swaps the countdown text for the close icon. With holdTime 3 the text reads 3 when
     * shown, then 2 and 1, and after the third tick holdTime is 0 and the icon appears.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            holdTime -= GAP;
            if (holdTime > 0) {
                String countText = mContext.getString(R.string.table_screen_count_down, holdTime / GAP);
                closeTv.setText(countText);
                handler.postDelayed(countDownRunnable, GAP);
            } else {
                closeTv.setVisibility(View.GONE);
                closeCiv.setVisibility(View.VISIBLE);
            }
        }
    };

    private TextView closeTv;
    private CircleImageView closeCiv;
    private ViewStub center;
    private ViewStub full;

    @Override
    protected void initView() {
        // Stretches the window to the full screen with a transparent background, so only the
        // layout's own colour shows.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setAttributes(layoutParams);
        // Takes the pending message from QNManager and passes it to consumeOver; with no message
        // the dialog closes at once and nothing below runs.
        this.msg = QNManager.getInstance().getTableScreen();
        if (msg == null) {
            this.dismiss();
            return;
        }
        QNManager.getInstance().consumeOver(msg);
        FrameLayout layoutMain = findViewById(R.id.table_screen_layout_main);
        center = findViewById(R.id.ad_layout_center);
        center.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                centerInflated = true;
            }
        });
        full = findViewById(R.id.ad_layout_fullscreen);
        full.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                fullInflated = true;
            }
        });
        // A positive width and height from the message select the centred layout at that size; if
        // either is zero or negative the image fills the screen. For example, 450 by 600 gives a
        // centred image of that size, while 0 by 600 gives a full-screen one.
        height = msg.msgObj.height;
        width = msg.msgObj.width;
        // The value 0 is fully transparent ARGB, kept for the centred layout and whenever bgColor
        // is missing or invalid.
        int color = 0;
        if (height > 0 && width > 0) {
            centerLayout();
        } else {
            height = ParameterUtil.screenHeight(mContext);
            width = ParameterUtil.screenWidth(mContext);
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a colour name; a missing or
            // unreadable bgColor leaves the background transparent.
            if (!TextUtils.isEmpty(msg.msgObj.bgColor)) {
                try {
                    color = Color.parseColor(msg.msgObj.bgColor);
                } catch (IllegalArgumentException e) {
                    JMLog.i("unknown bgColor " + msg.msgObj.bgColor);
                }
            }
            fullscreenLayout();
        }
        layoutMain.setBackgroundColor(color);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Taps are ignored while the countdown runs. closeCiv is assigned only in initView2, so
        // one of the layouts must have been inflated first.
        closeCiv.setOnClickListener(v -> {
            if (holdTime <= 0) {
                dismiss();
            }
        });
    }

    /**
     * Inflates the centred stub at most once and then binds its views; initView2 must follow the
     * inflate because those views exist only in the inflated layout.
     */
    private void centerLayout() {
        if (!centerInflated) {
            center.inflate();
            initView2();
        }
    }

    /**
     * Same as centerLayout, but for the full-screen stub; both layouts must use the same view ids,
     * since initView2 looks them up without knowing which stub was inflated.
     */
    private void fullscreenLayout() {
        if (!fullInflated) {
            full.inflate();
            initView2();
        }
    }

    private void initView2() {
        closeTv = findViewById(R.id.ad_close_tv);
        closeCiv = findViewById(R.id.ad_close_civ);
        closeCiv.setVisibility(View.GONE);
        // 是否显示关闭按钮
        if (msg.msgObj.allowClose) {
            // The message gives holdTime in seconds and it is stored in milliseconds; a value of 0
            // or less shows the close icon straight away.
            holdTime = msg.msgObj.holdTime * GAP;
            if (holdTime > 0) {
                String countText = mContext.getString(R.string.table_screen_count_down, holdTime / GAP);
                closeTv.setText(countText);
                handler.postDelayed(countDownRunnable, GAP);
            } else {
                closeTv.setVisibility(View.GONE);
                closeCiv.setVisibility(View.VISIBLE);
            }
        } else {
            // When closing is not allowed, neither the countdown text nor the close icon is ever
            // shown.
            closeTv.setVisibility(View.GONE);
        }
        //图片
        ImageView imageView = findViewById(R.id.ad_main_iv);
        // The cast requires the image's parent to be a RelativeLayout in both layouts; the size
        // chosen in initView is applied before the image loads.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);
        }
        ImageLoaderUtils.loadImageView(mContext, msg.msgObj.imgURL, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWeb();
            }
        });

        // 播放语音
        if (!StringUtils.isEmpty(msg.msgObj.voiceURL)) {
            // Stops whatever VoiceManager is playing before starting this message's clip; the
            // listener callbacks do nothing.
            VoiceManager.getInstance().stopPlay();
            VoiceManager.getInstance().playVoice(msg.msgObj.voiceURL, new Player.OnPlayingListener() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onSystemError(String msgText) {

                }
            });
        }
        // 播放文字
        if (!StringUtils.isEmpty(msg.msgObj.msgText)) {
            // Text is spoken independently of the voice clip, so a message that has both fields
            // starts both.
            VoiceManager.getInstance().ttsText(msg.msgObj.msgText, false, "ch_so");
        }
    }

    private void gotoWeb() {
        // With an empty dn, a tap only logs and the dialog stays open.
        if (!StringUtils.isEmpty(msg.msgObj.dn)) {
            //直播tab
            if (msg.msgObj.dn.startsWith("cyridor://livelist")) {
                // CargoActivity is started only when it is not already the current activity; the
                // flag is then set on QNManager after dismissing.
                if (!(ActivityCollector.getInstance().currentActivity() instanceof CargoActivity)) {
                    mContext.startActivity(new Intent(mContext, CargoActivity.class));
                }
                dismiss();
                QNManager.getInstance().setLiveSelect(true);
            } else if (msg.msgObj.dn.startsWith("cyridor://live")) {  //进入指定直播间
                if (!(ActivityCollector.getInstance().currentActivity() instanceof CargoActivity)) {
                    mContext.startActivity(new Intent(mContext, CargoActivity.class));
                }
                dismiss();
                // An empty pp is passed on as null.
                QNManager.getInstance().setLiveJoin(!TextUtils.isEmpty(msg.msgObj.pp) ? msg.msgObj.pp : null);
            } else {
                ImMainFragmentWeb.setState("tableScreen");
                // Builds the web-view query from the message and the account; an empty pp still
                // adds the key with no value, giving for example ...&pp=&msgID=...
                String url = "https://app.example/api/utils/openWebView?" + "bt=jmphone"
                        + "&cn=" + MtNetUtil.getInstance().getKey()
                        + "&at=" + MtUserInfo.getInstance().getAccountType()
                        + "&dn=" + msg.msgObj.dn
                        + (!StringUtils.isEmpty(msg.msgObj.pp) ? "&pp=" + msg.msgObj.pp : "&pp=")
                        + "&msgID=" + msg.msgID;
                // op is compared ignoring case: gps appends location fields, device appends device
                // fields, and any other value adds nothing.
                if ("gps".equalsIgnoreCase(msg.msgObj.op)) {
                    TracingGpsInfo info = TracingRoute.requestPicLocation();
                    url += "&lat=" + info.getLat()
                            + "&lon=" + info.getLon()
                            + "&dir=" + info.getBearing()
                            + "&alt=" + info.getAltitude()
                            + "&speed=" + info.getSpeed();
                } else if ("device".equalsIgnoreCase(msg.msgObj.op)) {
                    url += "&imei=" + MtDeviceInfoUtil.getInstance().getImei()
                            + "&imsi=" + MtDeviceInfoUtil.getInstance().getImsi()
                            + "&androidVer=" + MtDeviceInfoUtil.getInstance().getAndroidVer()
                            + "&mac=" + MtDeviceInfoUtil.getInstance().getWifiMacId()
                            + "&model=" + MtDeviceInfoUtil.getInstance().getModel();
                }
                // The URL is handed to QNManager before ImMainActivity is started, and the start
                // is skipped when that activity is already current.
                QNManager.getInstance().addBaseUrl(url);
                if (!(ActivityCollector.getInstance().currentActivity() instanceof ImMainActivity)) {
                    ImMainActivity.startToWeb(mContext, null);
                }
                dismiss();
            }
        } else {
            JMLog.i("a error param");
        }

    }


    /**
     * Values of the reason extra carried by ACTION_CLOSE_SYSTEM_DIALOGS that homeFinish acts on.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private BroadcastReceiver mHomeReceiver = null;

    /**
     * Creates a new receiver on each call; onStart calls this and onStop pairs it with
     * unregisterHomeKeyReceiver.
     */
    public void registerHomeKeyReceiver() {
        mHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeFinish(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mContext.registerReceiver(mHomeReceiver, intentFilter);
    }

    public void unregisterHomeKeyReceiver() {
        // The null check and reset stop a second call from unregistering a receiver that is
        // already gone, which Context.unregisterReceiver rejects with an exception.
        if (null != mHomeReceiver) {
            mContext.unregisterReceiver(mHomeReceiver);
            mHomeReceiver = null;
        }
    }

    /**
     * Only the homekey and recentapps reasons dismiss the dialog; a missing reason or any other
     * value is ignored.
     */
    private void homeFinish(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    //Home键
                    dismiss();
                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    //长按Home键 或者 activity切换键
                    dismiss();
                }
            }
        }
    }

    /**
     * Countdown tick in milliseconds, and also the factor between seconds and holdTime.
     */
    private static final int GAP = 1000;

    @Override
    protected void onStart() {
        super.onStart();
        registerHomeKeyReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterHomeKeyReceiver();
        // Drops any pending countdown tick, then stops the clip and the text-to-speech started in
        // initView2.
        handler.removeCallbacks(countDownRunnable);
        VoiceManager.getInstance().stopPlay();
        VoiceManager.getInstance().stopTts();
    }
}
