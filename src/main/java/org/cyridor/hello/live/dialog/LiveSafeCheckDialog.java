/*
 * A dialog that cannot be dismissed with the back key and asks the user to confirm a live-stream
 * safety check within a time limit. The texts come from a LiveCheckSignModel, and a countdown of
 * the model's hold time runs while the dialog is open. Pressing the button or a "Y" device key
 * reports state 1, and the countdown running out reports state 2. A report is sent only once a
 * reverse-geocoded address has arrived; that lookup starts in the constructor and is retried when
 * a report finds no address. The network call runs on an IO thread, and the result is shown as a
 * toast on the main thread before the dialog closes.
 */
package org.cyridor.hello.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoScaleTextView;
import org.cyridor.hello.chat.dialog.BaseDialog;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;

/**
 * desc   : 安全签到dialog
 */
public class LiveSafeCheckDialog extends BaseDialog {
    /**
     * The single countdown in use; it is cancelled before any restart and in onStop().
     */
    private CountDownTimer mTimer;
    private AutoScaleTextView mTvCheckTip;
    private AutoScaleTextView mTvTitle;
    private TextView mTvCountDownTimer;
    private View mBtnSubmit;
    private TextView mTvBtnTitle;
    private TextView mTvContent;

    private LiveCheckSignModel model;
    private String liveID;
    /**
     * Stays null until a reverse-geocode callback succeeds; it is written by that callback and
     * read by the report path.
     */
    private String address;

    /**
     * Leaves model and liveID null and starts no address lookup.
     */
    public LiveSafeCheckDialog(Context context) {
        super(context);
    }

    public LiveSafeCheckDialog(Context context, String liveID, LiveCheckSignModel checkSignModel) {
        super(context);
        this.model = checkSignModel;
        this.liveID = liveID;
        // Starts the lookup early so that an address is likely ready by the time of the first
        // report. The geoCoder field initializer has already run at this point, because field
        // initializers run before the constructor body.
        latlngToAddress();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window takes 80% of the screen in each direction; for example, a 1080×1920 screen
        // gives 864×1536.
        params.width = (int) (PlayerUtils.getScreenWidth(scanForActivity(getContext())) * 0.8);
        params.height = (int) (PlayerUtils.getScreenHeight(scanForActivity(getContext()), false) * 0.8);
        getWindow().setAttributes(params);
        mBtnSubmit = findViewById(R.id.rl_submit);
        mTvCountDownTimer = findViewById(R.id.tv_countdown);
        mTvBtnTitle = findViewById(R.id.tv_btn_title);
        mTvCheckTip = findViewById(R.id.tv_check_tip);
        mTvContent = findViewById(R.id.tv_content);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {
        // If any model getter or the HTML parsing throws, the remaining steps, including the
        // countdown, are skipped.
        try {
            mTvBtnTitle.setText(model.getBtnTitle());
            // The check tip and the content are parsed as HTML, while the title and the button
            // text are set as plain text.
            mTvCheckTip.setText(Html.fromHtml(model.getCheckTip(), Html.FROM_HTML_MODE_LEGACY));
            mTvContent.setText(Html.fromHtml(model.getContent(), Html.FROM_HTML_MODE_LEGACY));
            mTvTitle.setText(model.getTitle());

            startCountDown(model.getHoldTime());
        } catch (Exception e) {

        }
    }

    private void startCountDown(int holdTime) {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }


        // The extra 300 ms makes the first tick show the full hold time; for example, holdTime 10
        // gives 10300 ms, so the ticks show 10, 9, … before onFinish runs.
        mTimer = new CountDownTimer((holdTime * 1000) + 300, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 9300 ms shows as 9.
                mTvCountDownTimer.setText(String.format("%s", millisUntilFinished / 1000));
            }

            public void onFinish() {
                // 2: countdown ran out
                reportLiveSafeCheck(2);
            }
        };
        mTimer.start();
    }


    @Override
    protected void initEvent() {
        // 1: confirmed by the user
        mBtnSubmit.setOnClickListener(v -> reportLiveSafeCheck(1));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_live_safe_check;
    }


    /**
     * get activity
     */
    private static Activity scanForActivity(Context cont) {
        // Follows the getBaseContext() chain of ContextWrappers until it reaches an Activity, and
        // returns null if the chain ends at anything else.
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling here stops onFinish from sending a timeout report after the dialog has
        // stopped.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    public void reportLiveSafeCheck(int state) {
        // The button, the Y key and the timer all use the same key, so they share this early
        // return.
        if (RepeatUtils.check("user_safe_check", 2000)) {
            return;
        }

        String addStr = getAddrStr();
        // With no address yet, nothing is reported. The lookup is restarted, and a timeout report
        // that reaches this point starts the countdown again, so it is reported later.
        if (addStr == null) {
            ToastUtils.showShortToast(getContext(), "没有获取到当前地址，请稍后重试");
            latlngToAddress();
            if (state == 2) {
                startCountDown(model.getHoldTime());
            }

            return;
        }

        // The GPS values and the address are read again at send time on the IO thread, not when
        // the report was requested.
        AppExecutors.getInstance().networkIO().execute(() -> {
            Gps.getInstance().getLatestLat();
            JsonUtils.Result result = NetWrapper.reportLiveSafeCheck(liveID, model.getCheckSignID(),
                    state,
                    Gps.getInstance().getLatestLat(),
                    Gps.getInstance().getLatestLon(),
                    Gps.getInstance().getLatestSpeed(),
                    Gps.getInstance().getLatestbearing(),
                    Gps.getInstance().getLatestaltitude(),
                    getAddrStr());

            // Only the code "0" counts as success; any other code shows the failure toast. The
            // dialog closes in both cases.
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    ToastUtils.showShortToast(getContext(), "点到成功");
                } else {
                    ToastUtils.showShortToast(getContext(), "点到失败");

                }
                dismiss();
            });


        });

    }

    /**
     * Returns the latest geocoded address, or null before any lookup has succeeded.
     */
    protected String getAddrStr() {
        return this.address;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The raw key code is mapped to a button name. "Y", in any case, confirms while the dialog
        // is showing, and every other key goes to the default handling.
        String key = JMDeviceFunc.keyCode2ButtonName(String.valueOf(keyCode));
        if (this.isShowing() && "Y".equalsIgnoreCase(key)) {
            reportLiveSafeCheck(1);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * One geocoder serves the whole dialog; each call to latlngToAddress() replaces its listener.
     */
    private final GeoCoder geoCoder = GeoCoder.newInstance();

    private void latlngToAddress() {
        // The latest position from TracingRoute is converted from GPS coordinates into the map
        // SDK's coordinate system before the reverse lookup.
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        double latitude = tracingGpsInfo.getLat();
        double longitude = tracingGpsInfo.getLon();
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only a result with no error overwrites the address, so a failed lookup keeps the
                // previous value, which may still be null.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    Log.d(">>>>", "get address " + reverseGeoCodeResult.getAddress());
                    address = reverseGeoCodeResult.getAddress();
                }
            }
        });
        // The lookup is asynchronous; the address arrives later through the listener above.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));

    }

    /**
     * Leaving out the call to super keeps the back key from closing the dialog, so it closes only
     * after a report.
     */
    @Override
    public void onBackPressed() {
        //不可取消
    }

}
