/*
 * Starts a route calculation between two points with the navigation SDK and turns its progress
 * messages into toasts. Once navigation can begin, it opens MapNaviGuideActivity. The optional
 * callback receives true when that activity is started, and false on failure or any unlisted
 * message.
 */
package org.cyridor.hello.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.hello.chat.map.MapNaviGuideActivity;

public class BaiduUtil {
    public static void routePlanToNavi(Context context, LatLng from, LatLng to, Consumer<Boolean> cb) {
        List<BNRoutePlanNode> list = new ArrayList<>();
        // Both endpoints go through the same Utils.conversionCoordinates call, so from and to must
        // be given in the same coordinate system.
        LatLng latLng = Utils.conversionCoordinates(from.latitude, from.longitude);
        BNRoutePlanNode sNode = new BNRoutePlanNode.Builder().longitude(latLng.longitude).latitude(latLng.latitude).build();
        list.add(sNode);

        LatLng endLatLng = Utils.conversionCoordinates(to.latitude, to.longitude);
        BNRoutePlanNode eNode = new BNRoutePlanNode.Builder().longitude(endLatLng.longitude).latitude(endLatLng.latitude).build();
        list.add(eNode);
        Log.d(">>>>", latLng.longitude + " " + latLng.latitude + " " + endLatLng.longitude + " " + endLatLng.latitude);
        //判断是否在巡航，若有，则停止；
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();

        }

        // The handler is bound to the main looper, so toasts and startActivity run on the UI
        // thread whichever thread the SDK reports from.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A null context or a finishing Activity makes the handler drop the message, so
                // neither a toast, the new activity nor cb runs for it.
                if (context ==null){
                    return;
                }

                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }

                switch (msg.what) {
                    //算路开始
                    case 1000:

                        ToastUtils.showShortToast(context, "算路开始");
                        break;
                    //算路成功
                    case 1002:
                        ToastUtils.showShortToast(context, "算路成功");
                        // On success, obj is read as a Bundle and only its traffic_limit_info
                        // string is logged. cb is not called here; it waits for 8000 or a failure.
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle != null) {
                            String info = bundle.getString("traffic_limit_info");
                            String bundleInfo = "info = " + info;
                            Log.e("OnSdkDemo", bundleInfo);
                        }
                        break;
                    //算路失败
                    case 1003:
                       ToastUtils.showShortToast(context, "算路失败");
                        Optional.ofNullable(cb).ifPresent(consumer -> consumer.accept(false));
                        break;
                    case 8000:
                        ToastUtils.showShortToast(context, "进入导航");
                            context.startActivity(new Intent(context, MapNaviGuideActivity.class));
                            Optional.ofNullable(cb).ifPresent(consumer->consumer.accept(true));
                        break;
                    default:
                        // Every code not matched above reports false, so cb can be called more
                        // than once for a single routePlan if several such messages arrive.
                        Optional.ofNullable(cb).ifPresent(consumer->consumer.accept(false));
                        break;
                }
            }
        };

        //开始算路；
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list,
                1, null, mHandler);

    }
}
