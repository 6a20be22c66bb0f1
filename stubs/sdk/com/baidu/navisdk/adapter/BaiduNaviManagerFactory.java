// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (not served by any registry).
// Baidu's navigation engine is not here. The engine is ready once init has run; a route plan
// answers through the caller's Handler as the SDK does: 1000 (planning started), then 1002 (planned,
// msg.obj a Bundle with "distance" in metres and "time" in seconds) and 8000 (ready to guide), or
// 1003 (failed: engine not ready, fewer than two stops, a stop without a valid position, or no
// distance to go). The planned route is straight from stop to stop at 60 km/h; the route guide
// shows it (IBNRouteGuideManager). There is no cruise mode.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

public class BaiduNaviManagerFactory {
    private static final NaviManager NAVI = new NaviManager();
    private static final CruiserManager CRUISER = new CruiserManager();
    private static final RoutePlanManager ROUTE_PLAN = new RoutePlanManager();
    private static final IBNRouteGuideManager ROUTE_GUIDE = new IBNRouteGuideManager();
    private static final IBNTTSManager TTS = new IBNTTSManager();

    public static NaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static CruiserManager getCruiserManager() {
        return CRUISER;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static class NaviManager {
        private volatile boolean inited;

        public void init(Context context) {
            inited = context != null;
        }

        public boolean isInited() {
            return inited;
        }
    }

    public static class CruiserManager {
        public boolean isCruiserStarted() {
            return false;
        }

        public void stopCruise() {
        }
    }

    public static class RoutePlanManager {
        public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            Message.obtain(handler, 1000).sendToTarget();
            int distance = NAVI.isInited() ? distance(nodes) : 0;
            if (distance <= 0) {
                Message.obtain(handler, 1003).sendToTarget();
                return;
            }
            Bundle route = new Bundle();
            route.putInt("distance", distance);
            route.putInt("time", distance * 60 / 1000);
            ROUTE_GUIDE.route = route;
            Message.obtain(handler, 1002, new Bundle(route)).sendToTarget();
            Message.obtain(handler, 8000).sendToTarget();
        }

        private static int distance(List<BNRoutePlanNode> nodes) {
            if (nodes == null || nodes.size() < 2) {
                return 0;
            }
            float total = 0;
            float[] step = new float[1];
            for (int i = 1; i < nodes.size(); i++) {
                BNRoutePlanNode a = nodes.get(i - 1);
                BNRoutePlanNode b = nodes.get(i);
                if (!valid(a) || !valid(b)) {
                    return 0;
                }
                Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), step);
                total += step[0];
            }
            return Math.round(total);
        }

        private static boolean valid(BNRoutePlanNode node) {
            return node != null && Math.abs(node.getLatitude()) <= 90 && Math.abs(node.getLongitude()) <= 180;
        }
    }
}
