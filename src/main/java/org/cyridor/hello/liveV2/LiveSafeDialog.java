/*
 * Shows a live-room check-in question in a bottom sheet, counts down its hold time, and reports
 * either a tap (1) or a timeout (2) to the server with the latest GPS values and a street address.
 * The address comes from a Baidu reverse-geocode lookup that the constructor starts; the result is
 * written into a field that the report later reads. If a report finds no address yet, it starts
 * another lookup instead of sending. A connected Bluetooth peripheral's OK key clicks the confirm
 * button. Its listener is added in onViewCreated and removed in onDestroyView. The sheet closes
 * once the server has answered a report.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;

public class LiveSafeDialog extends BottomSheetDialogFragment {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCountDown;
    private Button btnConfirm;
    private ImageView ivConfirm;
    private TextView tvCheck;
    private LiveCheckSignModel model;
    private String liveID;
    private String address;
    /**
     * The click is posted to the main thread so that the view is only touched there. Before
     * onViewCreated, btnConfirm is null and the key is ignored. While a device is connected the
     * button is GONE, but performClick still runs its click listener, so the OK key reports 1.
     */
    private final Consumer<String> peripheralListener = s -> {
        if (JMDeviceFunc.isOKKeyCode(s)) {
            if (btnConfirm != null) {
                AppExecutors.getInstance().mainThread().post(btnConfirm::performClick
                );
            }
        }
    };
    /**
     * Only one countdown runs at a time, because startCountDown cancels any earlier timer before
     * making a new one.
     */
    private CountDownTimer mTimer;

    /**
     * With this constructor, model and liveID stay null. onCreate closes such a sheet when it is
     * restored from saved state.
     */
    public LiveSafeDialog() {
    }

    public LiveSafeDialog(String liveID, LiveCheckSignModel model) {
        this.model = model;
        this.liveID = liveID;
        // The lookup runs asynchronously, so address may still be null when the sheet appears or
        // when the user first taps.
        latlngToAddress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the check-in has lost its room and question, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_safe, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        tvCountDown = view.findViewById(R.id.tvCountDown);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        ivConfirm = view.findViewById(R.id.ivConfirm);
        tvCheck = view.findViewById(R.id.tvCheck);
        // With a peripheral connected, the image hint replaces the button, and confirming is done
        // with the device's OK key.
        if (!BlueToothControl.getInstance().isConnected()) {
            ivConfirm.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            ivConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }
        // If model is null, the first setText throws and nothing else in this block runs: no text,
        // no dismiss listener, no countdown. The key listener below is still added.
        try {
            tvTitle.setText(model.getTitle());
            tvContent.setText(model.getContent());
            tvCheck.setText(model.getCheckTip());
            btnConfirm.setText(model.getBtnTitle());
            btnConfirm.setOnClickListener((view1 -> reportLiveSafeCheck(1)));
            if (getDialog() != null) {
                Log.d(">>>>", "11111111");
                getDialog().setCancelable(false); // 将对话框设置为不可关闭
                // Cancelling the timer here stops onFinish from sending a timeout report after the
                // sheet has closed.
                getDialog().setOnDismissListener((di) -> {
                    mTimer.cancel();
                });
            }
            startCountDown(model.getHoldTime());
        } catch (Exception e) {

        }
        BlueToothControl.getInstance().addKeyListener(peripheralListener);
    }

    private void startCountDown(int holdTime) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // For example, holdTime 10 gives 10300 ms. The first tick shows 10300 / 1000 = 10 rather
        // than 9, because of the extra 300 ms.
        mTimer = new CountDownTimer(holdTime * 1000 + 300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(String.format("%s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() { // 倒计时结束时执行的回调
                // Runs when nobody confirmed in time, and reports 2 (not tapped).
                reportLiveSafeCheck(2);
            }
        };
        mTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal here pairs with the addKeyListener call in onViewCreated, so the peripheral key
        // no longer clicks this sheet's button.
        BlueToothControl.getInstance().removeKeyListener(peripheralListener);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * A call does nothing when the dialog is not showing, or when another report was made under
     * the same key within 2000 ms. When the address is still null, nothing is sent and a new
     * lookup starts, so the report has to be triggered again; a timeout report starts the
     * countdown again, so it is reported later.
     */
    public void reportLiveSafeCheck(int checkSafe) {
        // 1 表示点到； 2 表示没点到

        try {
            Log.d(">>>>", "reportLiveSafeCheck " + checkSafe);
            // When getDialog() returns null, this check passes and the report goes on.
            if (getDialog() != null && !getDialog().isShowing()) {
                Log.d(">>>>", "do not report");
                return;
            }
            // Tap and timeout share this one key. A tap just before the timer ends therefore
            // suppresses the timeout report, and the other way round.
            if (RepeatUtils.check("user_safe_check", 2000)) {
                return;
            }
            if (address == null) {
                ToastUtils.showShortToast(getContext(), "没有获取到当前地址，请稍后重试");
                latlngToAddress();
                if (checkSafe == 2) {
                    startCountDown(model.getHoldTime());
                }
                return;
            }
            // The request runs on the network pool and the result is handled on the main thread.
            // The dialog is dismissed whether the server code is "0" (success) or not; one already
            // closed, or its screen left, is not closed again.
            AppExecutors.getInstance().networkIO().execute(() -> {
                Gps.getInstance().getLatestLat();
                // The GPS values are read on the network thread at send time. The address is from
                // the last completed lookup, so the two can describe different moments.
                JsonUtils.Result result = NetWrapper.reportLiveSafeCheck(liveID, model.getCheckSignID(), checkSafe,
                        Gps.getInstance().getLatestLat(), Gps.getInstance().getLatestLon(), Gps.getInstance().getLatestSpeed(),
                        Gps.getInstance().getLatestbearing(), Gps.getInstance().getLatestaltitude(), address);
                AppExecutors.getInstance().mainThread().post(() -> {
                    if ("0".equals(result.code)) {
                        ToastUtils.showShortToast(getContext(), "点到成功");
                    } else {
                        ToastUtils.showShortToast(getContext(), "点到失败");
                    }
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Instance initializers run before the constructor body, so geoCoder already exists when the
     * constructor calls latlngToAddress, even though it is declared below.
     */
    private final GeoCoder geoCoder = GeoCoder.newInstance();


    /**
     * Takes a fix from TracingRoute.requestPicLocation and converts it from raw GPS coordinates to
     * Baidu map coordinates before the reverse lookup. Each call replaces the listener on the
     * single shared geoCoder.
     */
    private void latlngToAddress() {
        TracingGpsInfo info = TracingRoute.requestPicLocation();
        double lat = info.getLat();
        double lon = info.getLon();
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lon));
        LatLng desLatLng = converter.convert();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                // Only a successful lookup writes address. A failed one leaves the earlier value,
                // which is null on the first attempt, so a later report may start yet another
                // lookup.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    Log.d(">>>>", "get address " + result.getAddress());
                    address = result.getAddress();
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));
    }

}
