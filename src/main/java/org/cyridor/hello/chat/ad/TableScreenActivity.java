/*
 * Shows one pending table-screen message from QNManager as a full-screen or centred ad, with an
 * image, an optional voice clip or spoken text, and a close icon held back by a countdown.
 * onCreate picks the layout from the message's size and inflates the matching ViewStub, and
 * initView then wires the views inside it. Tapping the image goes through gotoWeb, which opens the
 * cargo screen or a web page built from the message fields. holdTime is shared by the countdown
 * runnable, onClick and the lifecycle methods: onResume restarts the countdown, and onPause stops
 * it together with audio and the home-key receiver. Back is ignored, so the screen closes through
 * the close icon, an image tap, or a home or recent-apps press.
 */
package org.cyridor.hello.chat.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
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
import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImMainFragmentWeb;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;

public class TableScreenActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * onCreate inflates exactly one of these stubs: center for a sized ad, full for a full-screen
	 * one.
	 */
	private ViewStub center, full;
	private BaseInfo<TableScreen> msg;
	/**
	 * Milliseconds left before the close icon appears, lowered by GAP on each tick; the message's
	 * value of 5 becomes 5000 here.
	 */
	private int holdTime = 0;
	private static final int GAP = 1000;
	private Handler handler = new Handler();
	/**
	 * Set by the inflate listeners so that each stub is inflated at most once.
	 */
	private boolean centerInflated = false, fullInflated = false;
	/**
	 * These defaults are always replaced in onCreate, by the message's size or by the screen size.
	 */
	private int height = 600, width = 450;
	private TextView closeTv;
	private CircleImageView closeCiv;
	/**
	 * Each tick subtracts GAP and reschedules itself while time remains. For example, 3000 becomes
	 * 2000 and shows 2, then 1000 and shows 1, then 0, which hides the text and shows the close
	 * icon.
	 */
	private Runnable countDownRunnable = new Runnable() {
		@Override
		public void run() {
			holdTime -= GAP;
			if (holdTime > 0){
				String c = getString(R.string.table_screen_count_down, holdTime / GAP);
				closeTv.setText(c);
				handler.postDelayed(countDownRunnable, GAP);
			}else{
				closeTv.setVisibility(View.GONE);
				closeCiv.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_layout);
		// If no message is waiting, the activity closes before any view is set up.
		msg = QNManager.getInstance().getTableScreen();
		if (msg == null) {
			finish();
			return;
		} else {
			QNManager.getInstance().consumeOver(msg);
		}
		FrameLayout mainLayout = findViewById(R.id.table_screen_layout_main);
		// 0 is a transparent colour, and only the full-screen branch can change it, so a centred
		// ad always keeps a transparent background.
		int bg = 0;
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
		height = msg.msgObj.height;
		width = msg.msgObj.width;
		// A width or height of zero or less selects full screen at the screen's size; otherwise
		// the ad is centred at the size the message gives.
		if (height <= 0 || width <= 0) {
			height = ParameterUtil.screenHeight(this);
			width = ParameterUtil.screenWidth(this);
			// A missing or unreadable bgColor leaves the background transparent.
			if (!TextUtils.isEmpty(msg.msgObj.bgColor)) {
				try {
					bg = Color.parseColor(msg.msgObj.bgColor);
				} catch (IllegalArgumentException e) {
					JMLog.i("unknown bgColor " + msg.msgObj.bgColor);
				}
			}
			fullscreenLayout();
		} else {
			centerLayout();
		}
		mainLayout.setBackgroundColor(bg);
	}

	private void centerLayout() {
		// A ViewStub can be inflated only once, so the flag guards against a second call.
		if (!centerInflated) {
			center.inflate();
			initView();
		}
	}

	private void fullscreenLayout() {
		if (!fullInflated) {
			full.inflate();
			initView();
		}
	}

	/**
	 * Must run after a stub is inflated, because the close views and the image it looks up live
	 * inside the inflated layout.
	 */
	private void initView() {
		closeTv = findViewById(R.id.ad_close_tv);
		closeCiv = findViewById(R.id.ad_close_civ);
		closeCiv.setVisibility(View.GONE);
		// When closing is not allowed, the icon stays hidden and the countdown text is removed, so
		// the close icon never appears.
		if (msg.msgObj.allowClose) {
			holdTime = msg.msgObj.holdTime * 1000;
			if (holdTime > 0) {
				closeCiv.setOnClickListener(this);
				String c = getString(R.string.table_screen_count_down, holdTime / GAP);
				closeTv.setText(c);
				handler.postDelayed(countDownRunnable, GAP);
			}else{
				closeCiv.setOnClickListener(this);
				closeTv.setVisibility(View.GONE);
				closeCiv.setVisibility(View.VISIBLE);
			}
		} else {
			closeTv.setVisibility(View.GONE);
		}

		ImageView iv = findViewById(R.id.ad_main_iv);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv.getLayoutParams();
		// The message's size is applied only when the image has layout params.
		if (params != null ){
			params.height = height;
			params.width = width;
			iv.setLayoutParams(params);
		}
		Log.d(">>>>", "1324234");
		ImageLoaderUtils.loadImageView(this, msg.msgObj.imgURL, iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoWeb();
			}
		});
		if (!StringUtils.isEmpty(msg.msgObj.voiceURL)) {
			// Any clip that is already playing is stopped before this one starts.
			VoiceManager.getInstance().stopPlay();
			VoiceManager.getInstance().playVoice(msg.msgObj.voiceURL, new Player.OnPlayingListener() {
				@Override
				public void onStart() { }

				@Override
				public void onPrepare() { }

				@Override
				public void onComplete() { }

				@Override
				public void onError() { }

				@Override
				public void onSystemError(String path) { }
			});
		}
		if (!StringUtils.isEmpty(msg.msgObj.msgText)) {
			VoiceManager.getInstance().ttsText(msg.msgObj.msgText, false, "ch_so");
		}
	}

	private void gotoWeb(){
		// An empty dn only logs, and the activity stays open.
		if (!StringUtils.isEmpty(msg.msgObj.dn)) {
			if (msg.msgObj.dn.startsWith("cyridor://livelist")) {
				// Avoids stacking a second CargoActivity when the screen below is already one.
				if (!(ActivityCollector.getInstance().previousActivity() instanceof CargoActivity)) {
					startActivity(new Intent(TableScreenActivity.this, CargoActivity.class));
				}
				finish();
				QNManager.getInstance().setLiveSelect(true);
			} else if (msg.msgObj.dn.startsWith("cyridor://live")) {
				if (!(ActivityCollector.getInstance().previousActivity() instanceof CargoActivity)) {
					startActivity(new Intent(TableScreenActivity.this, CargoActivity.class));
				}
				finish();
				QNManager.getInstance().setLiveJoin(!TextUtils.isEmpty(msg.msgObj.pp) ? msg.msgObj.pp : null);
			} else {
				ImMainFragmentWeb.setState("tableScreen");
				// A missing pp is still sent as an empty "&pp=" parameter. The URL is handed to
				// addBaseUrl before ImMainActivity starts.
				String url = "https://app.example/api/utils/openWebView?bt=jmphone&cn=" + MtNetUtil.getInstance().getKey()
						+ "&at=" + MtUserInfo.getInstance().getAccountType()
						+ "&dn=" + msg.msgObj.dn
						+ (!StringUtils.isEmpty(msg.msgObj.pp) ? "&pp=" + msg.msgObj.pp :
						"&pp=") + "&msgID=" + msg.msgID;
				// The op match ignores case: "gps" appends location, "device" appends device
				// identifiers, and any other value adds nothing.
				if ("gps".equalsIgnoreCase(msg.msgObj.op)) {
					TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
					url += "&lat=" + tracingGpsInfo.getLat() + "&lon=" + tracingGpsInfo.getLon() + "&dir=" + tracingGpsInfo.getBearing() + "&alt=" + tracingGpsInfo.getAltitude() + "&speed=" + tracingGpsInfo.getSpeed();
				} else if ("device".equalsIgnoreCase(msg.msgObj.op)) {
					url += "&imei=" + MtDeviceInfoUtil.getInstance().getImei()
							+ "&imsi=" + MtDeviceInfoUtil.getInstance().getImsi()
							+ "&androidVer=" + MtDeviceInfoUtil.getInstance().getAndroidVer()
							+ "&mac=" + MtDeviceInfoUtil.getInstance().getWifiMacId()
							+ "&model=" + MtDeviceInfoUtil.getInstance().getModel();
				}
				QNManager.getInstance().addBaseUrl(url);
				ImMainActivity.startToWeb(TableScreenActivity.this, null);
				finish();
			}
		}else{
			JMLog.i("a error param");
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		registerHomeKeyReceiver();
		if (holdTime > 0) {
			// Removing the runnable first keeps a second tick chain from running after pause and
			// resume.
			handler.removeCallbacks(countDownRunnable);
			handler.postDelayed(countDownRunnable, GAP);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// holdTime is not reset here, so the countdown resumes from where it stopped.
		unregisterHomeKeyReceiver();
		handler.removeCallbacks(countDownRunnable);
		VoiceManager.getInstance().stopPlay();
		VoiceManager.getInstance().stopTts();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ad_close_civ:
				// Taps are ignored until the countdown has reached zero.
				if (holdTime <= 0) {
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The empty body keeps the back key from closing the ad.
	 */
	@Override
	public void onBackPressed() {

	}

	/** home键监听 **/
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

	private BroadcastReceiver mHomeReceiver = null;

	/**
	 * 注册监听home键的brodcast
	 */
	public void registerHomeKeyReceiver() {
		// A new receiver is created on each onResume and paired with unregisterHomeKeyReceiver in
		// onPause.
		mHomeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				homeFinish(intent);
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(mHomeReceiver, filter);
	}

	/**
	 * 在onPause中调用此方法
	 */
	public void unregisterHomeKeyReceiver() {
		if (null != mHomeReceiver) {
			unregisterReceiver(mHomeReceiver);
			mHomeReceiver = null;
		}
	}

	private void homeFinish(Intent intent) {
		String action = intent.getAction();
		// Only the "homekey" and "recentapps" reasons close the screen; other reasons or a missing
		// reason are ignored.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			if (reason != null) {
				if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
					finish();
				} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
					// 表示按了长按home键,显示最近使用程序列表的
					finish();
				}
			}
		}
	}
}
