/*
 * Shows a table-screen web page in a TransparentWebView, with dn, pp, msgId and op passed in as
 * Intent extras. getUrl builds the query string and adds location or device details according to
 * op. getHead supplies signed headers, and both go to init. The page can close the activity by
 * calling close on the JavaScript object "tableScreen".
 */
package org.cyridor.hello.chat.ad;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtDeviceInfoUtil;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.commonlibrary.sign.SignUtils;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.TransparentWebView;

public class TableWebActivity extends BaseActivity{

	/**
	 * Intent extra keys the caller must use to pass the message fields.
	 */
	public static final String KEY_DN = "dn";
	public static final String KEY_PP = "pp";
	public static final String KEY_MSGID = "msgId";
	public static final String KEY_OP = "op";
	private TransparentWebView web_view;
	private String dn, pp, msgid, op;

	private static final String GPS = "gps";
	private static final String DEVICE = "device";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_web_layout);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(KEY_DN)) {
				dn = intent.getStringExtra(KEY_DN);
			}
			if (intent.hasExtra(KEY_PP)) {
				pp = intent.getStringExtra(KEY_PP);
			}
			if (intent.hasExtra(KEY_MSGID)) {
				msgid = intent.getStringExtra(KEY_MSGID);
			}
			if (intent.hasExtra(KEY_OP)) {
				op = intent.getStringExtra(KEY_OP);
			}
		}
		// dn and pp are required. msgid may be missing, in which case string concatenation writes
		// it into the URL as "null". A missing op adds no extra parameters.
		if (dn == null || pp == null) {
			JMLog.e("dn or pp null");
			finish();
			return;
		}
		web_view = findViewById(R.id.table_web_web);
		// Added before init, so the bridge is in place when the first page loads.
		web_view.addJavascriptInterface(new CloseTableScreen(), "tableScreen");
		web_view.init(getUrl(), getHead(), new TransparentWebView.Complete() {
			@Override
			public void onComplete() {

			}

			@Override
			public void refresh(String userID) {

			}
		});
		web_view.canGoBack();
		web_view.setWebViewClient(new WebViewClient());
	}

	/**
	 * The timestamp is in whole seconds, so 1700000000123 ms becomes "1700000000". genAndPutSign
	 * is called after all four fields are in the map.
	 */
	private HashMap<String, String> getHead() {
		HashMap<String, String> map = new HashMap<>();
		// 生成signature
		map.put("appKey", JMLogin.getInstance().getAppkey());
		map.put("accountID", MtNetUtil.getInstance().getAccountID());
		map.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
		map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		SignUtils.genAndPutSign(map, JMLogin.getInstance().getSecret());
		return map;
	}

	private String getUrl() {
		String url = "https://app.example/api/utils/openWebView?bt=jmphone&cn=" + MtNetUtil.getInstance().getKey()
				+ "&at=" + MtUserInfo.getInstance().getAccountType()
				+ "&dn=" + dn
				+ "&pp=" + pp
				+ "&msgID=" + msgid;
		// Unlike the copy in TableScreenActivity, pp is always appended as given, because onCreate
		// has already rejected a null pp.
		if (GPS.equalsIgnoreCase(op)) {
			TracingGpsInfo info = TracingRoute.requestPicLocation();
			url += "&lat=" + info.getLat()
					+ "&lon=" + info.getLon()
					+ "&dir=" + info.getBearing()
					+ "&alt=" + info.getAltitude()
					+ "&speed=" + info.getSpeed();
		} else if (DEVICE.equalsIgnoreCase(op)) {
			url += "&imei=" + MtDeviceInfoUtil.getInstance().getImei()
					+ "&imsi=" + MtDeviceInfoUtil.getInstance().getImsi()
					+ "&androidVer=" + MtDeviceInfoUtil.getInstance().getAndroidVer()
					+ "&mac=" + MtDeviceInfoUtil.getInstance().getWifiMacId()
					+ "&model=" + MtDeviceInfoUtil.getInstance().getModel();
		}
		return url;
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class CloseTableScreen{
		@JavascriptInterface
		public void close(){
			finish();
		}
	}

}
