// Stand-in for the Baidu map SDK's RoutePlanSearch (not served by any registry). Baidu's road
// network is not here: a route runs straight from start to end, its length is the great-circle
// distance and a drive takes it at 60 km/h. A search without both ends, or with both ends at one
// point, finds nothing. The result reaches the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        int distance = distance(option.from, option.to);
        if (distance <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines = Collections.singletonList(new DrivingRouteLine(
                    Arrays.asList(option.from.location, option.to.location), distance, distance * 60 / 1000));
        }
        deliver(l -> l.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        if (distance(option.from, option.to) <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        deliver(l -> l.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult();
        if (distance(option.from, option.to) <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        deliver(l -> l.onGetTransitRouteResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static int distance(PlanNode from, PlanNode to) {
        LatLng a = from == null ? null : from.location;
        LatLng b = to == null ? null : to.location;
        return (int) Math.round(DistanceUtil.getDistance(a, b));
    }

    private void deliver(java.util.function.Consumer<OnGetRoutePlanResultListener> call) {
        main.post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
