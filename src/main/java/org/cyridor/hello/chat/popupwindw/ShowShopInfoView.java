/*
 * Builds and shows a bottom panel with one shop's details, and lets the user dismiss it, ask for a
 * route line or start turn-by-turn navigation to the shop. The constructor stores the shop, the
 * user's position and a context. show() inflates the panel once, fills it from MapShopInfo and
 * adds it to the caller's ViewGroup. dismiss() removes it and clears the reference so a later
 * show() rebuilds it. The navigation button goes through routePlanToNavi(), which hands the
 * main-thread handler to the Baidu route planner; that handler turns planner messages into toasts
 * and opens MapNaviGuideActivity.
 */
package org.cyridor.hello.chat.popupwindw;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.cyridor.library.gps.GpsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.MapNaviFactory;
import org.cyridor.hello.chat.map.MapNaviGuideActivity;
import org.cyridor.hello.chat.model.MapShopInfo;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;

/**
 * Subclasses can override routeLine() to draw a route and onDismiss() to react to closing; both
 * are empty here.
 */
public class ShowShopInfoView {

    /**
     * Bound to the main looper, so the toasts and startActivity run on the UI thread even if the
     * route planner posts from elsewhere. It uses mContext, so it depends on the constructor's
     * context.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only codes 1000, 1002, 1003 and 8000 have an effect; 1003 is also sent locally when
            // there is no start position.
            switch (msg.what) {
                case 1000:
                    ToastUtils.showShortToast(mContext, "算路开始");
                    break;
                case 1002:
                    ToastUtils.showShortToast(mContext, "算路成功");

                    // A successful result may carry a Bundle whose "traffic_limit_info" string is
                    // only logged, not shown.
                    Bundle infoBundle = (Bundle) msg.obj;
                    if (infoBundle != null) {
                        String info = infoBundle.getString("traffic_limit_info");
                        Log.e("OnSdkDemo", "info = " + info);
                    }
                    break;
                case 1003:
                    ToastUtils.showShortToast(mContext, "算路失败");
                    break;
                // Opens the guide activity from mContext, which must be able to start activities.
                case 8000:
                    ToastUtils.showShortToast(mContext, "进入导航");
                    Intent intentNavi = new Intent(mContext, MapNaviGuideActivity.class);
                    mContext.startActivity(intentNavi);
                    break;
                default:
                    break;
            }
        }
    };

    private MapShopInfo mapShopInfo;
    private LatLng latLng;
    /**
     * Null means the panel is not built or has been dismissed; show() builds only while this is
     * null.
     */
    private ConstraintLayout mainLayout = null;


    private boolean isAdded = false;

    private Context mContext;

    public ShowShopInfoView(Context context, MapShopInfo mapShopInfo, LatLng latLng) {
        this.mapShopInfo = mapShopInfo;
        this.latLng = latLng;
        mContext = context;
    }

    /**
     * Calling show() again while the panel is present does nothing, and a null mapShopInfo makes
     * it a no-op. The passed context is used only for inflation; toasts and the guide activity use
     * mContext.
     */
    public void show(final Context context, final ViewGroup mRoot) {
        if (mainLayout == null) {
            if (mapShopInfo == null) {
                return;
            }
            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_show_shop_info, null);

            TextView tvName = mainLayout.findViewById(R.id.tv_name);
            tvName.setText(mapShopInfo.getShopName());

            TextView tvPoint = mainLayout.findViewById(R.id.tv_distance);
            if (latLng == null) {
                tvPoint.setVisibility(View.GONE);
                mainLayout.findViewById(R.id.tv_point).setVisibility(View.GONE);
            } else {
                // A position of exactly (0, 0) is treated like a missing position, so both
                // distance views are hidden.
                if (latLng.latitude == 0 && latLng.longitude == 0) {
                    tvPoint.setVisibility(View.GONE);
                    mainLayout.findViewById(R.id.tv_point).setVisibility(View.GONE);
                } else {
                    // The distance is divided by 1000 and shown with a "km" suffix. For example,
                    // 12345 becomes 12.345 and is cut down to 12.34, giving "12.34km".
                    int distance_1 = GpsUtils.calcDistance(latLng.latitude, latLng.longitude, mapShopInfo.getLat(), mapShopInfo.getLng());
                    BigDecimal distance = new BigDecimal(distance_1 / 1000.0);
                    distance = distance.setScale(2, BigDecimal.ROUND_DOWN);
                    // Whole numbers drop the decimals: 3000 gives 3.00, whose int and double are
                    // both 3, so the text is "3km". By the same steps, 1500 gives "1.5km".
                    if (distance.intValue() - distance.doubleValue() == 0) {
                        tvPoint.setText(String.format("%skm", distance.intValue()));
                    } else {
                        tvPoint.setText(String.format("%skm", distance.doubleValue()));
                    }
                }
            }
            TextView tvAddress = mainLayout.findViewById(R.id.tv_address);
            tvAddress.setText(String.format("%s-%s-%s", mapShopInfo.getProvince(), mapShopInfo.getCity(), mapShopInfo.getDistrict()));
            TextView tvShopType = mainLayout.findViewById(R.id.tv_shop_type);
            tvShopType.setText(getShopType(mapShopInfo.getShopType()));
            TextView addressDesc = mainLayout.findViewById(R.id.tv_address_desc);
            addressDesc.setText(mapShopInfo.getAddress());
            TextView businessHours = mainLayout.findViewById(R.id.tv_business_hours);
            businessHours.setText(mapShopInfo.getBusinessHours());
            TextView sell = mainLayout.findViewById(R.id.tv_sell);
            sell.setText(mapShopInfo.getSell());
            TextDrawable isAtm = mainLayout.findViewById(R.id.img_is_atm);
            // Each of the four facility rows picks its icon and label from whether the field
            // equals "是"; any other value, null included, gives the "no" state.
            if ("是".equals(mapShopInfo.getAtm())) {
                isAtm.setDrawableTop(R.drawable.ico_atm_yes);
                isAtm.setText("可刷卡");
            } else {
                isAtm.setDrawableTop(R.drawable.ico_atm_no);
                isAtm.setText("不可刷卡");
            }
            TextDrawable isWashMachine = mainLayout.findViewById(R.id.img_is_clear);
            if ("是".equals(mapShopInfo.getWash())) {
                isWashMachine.setDrawableTop(R.drawable.ico_clear_car_yes);
                isWashMachine.setText("可洗车");
            } else {
                isWashMachine.setDrawableTop(R.drawable.ico_clear_car_no);
                isWashMachine.setText("不可洗车");
            }

            TextDrawable isStore = mainLayout.findViewById(R.id.img_is_shop);
            if ("是".equals(mapShopInfo.getStore())) {
                isStore.setDrawableTop(R.drawable.ico_shop_yes);
                isStore.setText("有商店");
            } else {
                isStore.setDrawableTop(R.drawable.ico_shop_no);
                isStore.setText("无商店");
            }

            TextDrawable isWc = mainLayout.findViewById(R.id.img_is_wc);
            if ("是".equals(mapShopInfo.getToilet())) {
                isWc.setDrawableTop(R.drawable.ico_wc_yes);
                isWc.setText("有厕所");
            } else {
                isWc.setDrawableTop(R.drawable.ico_wc_no);
                isWc.setText("无厕所");
            }

            mainLayout.findViewById(R.id.btn_music).setOnClickListener(v -> {
            });

            mainLayout.findViewById(R.id.btn_show_route).setOnClickListener(v -> {
                // The user's position may be null here; it is passed on unchanged, and the shop
                // coordinate is converted first.
                routeLine(latLng, Utils.conversionCoordinates(mapShopInfo.getLat(), mapShopInfo.getLng()));
            });
            mainLayout.findViewById(R.id.btn_navigation).setOnClickListener(v -> {
                // Route nodes are prepared before the check. If navigation is not yet initialised,
                // the panel stays open and a retry toast appears.
                MapNaviFactory.getInstance().initRoutePlanNode();
                if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                    routePlanToNavi(null);
                    dismiss(mRoot);
                } else {
                    ToastUtils.showShortToast(mContext, "导航初始化中,请稍后重试");
                }
            });
            mainLayout.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss(mRoot));


            // Both animators slide mRoot by the height it has when show() runs: up from below when
            // the panel appears, and down when it is removed.
            LayoutTransition transition = new LayoutTransition();
            transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(mRoot, "translationY",
                    mRoot.getHeight(), 0));
            transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(mRoot, "translationY",
                    0, mRoot.getHeight()));
            transition.setDuration(200);
            mRoot.setLayoutTransition(transition);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // isAdded is set only after the panel is attached, which is what dismiss() checks.
            mRoot.addView(mainLayout, layoutParams);
            isAdded = true;
        }

    }

    /**
     * 发起普通算路
     */
    private void routePlanToNavi(final Bundle bundle) {
        // Builds a two-node list, start then end, and asks the route planner to calculate. The
        // result arrives as messages on the handler.
        List<BNRoutePlanNode> list = new ArrayList<>();

        // With no user position, the failure message is sent to the handler, so the user sees the
        // same failure toast as a failed calculation.
        if (latLng == null) {
            handler.sendEmptyMessage(1003);
            return;
        }

        //设置起点
        list.add(new BNRoutePlanNode.Builder()
                .longitude(latLng.longitude)
                .latitude(latLng.latitude).build());

        //设置终点
        LatLng gcj02_lng = Utils.conversionCoordinates(mapShopInfo.getLat(), mapShopInfo.getLng());
        list.add(new BNRoutePlanNode.Builder().longitude(gcj02_lng.longitude).latitude(gcj02_lng.latitude).build());

        // Any running cruise session is stopped before a new route is planned.
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }
        BaiduNaviManagerFactory.getRoutePlanManager()
                .routePlan(list, 1, bundle, handler);
    }

    private String getShopType(String shopType) {
        // Only "oil" maps to the gas-station label; every other value gets the unknown label.
        switch (shopType) {
            case "oil":
                return "加油站";
            default:
                return "未知";
        }
    }


    /**
     * It is safe to call repeatedly: after the first removal mainLayout is null, so later calls
     * return without calling onDismiss() again.
     */
    public void dismiss(ViewGroup mRoot) {
        if (isAdded && mainLayout != null) {
            mRoot.removeView(mainLayout);
            mainLayout = null;
            onDismiss();
        }
    }

    /**
     * A hook for subclasses, called after the panel has been removed from the root.
     */
    protected void onDismiss() {
    }

    /**
     * A hook for subclasses, called by the route button with the user's position and the converted
     * shop coordinate.
     */
    protected void routeLine(LatLng latLng, LatLng gcj02LatLng) {
    }

}
