/*
 * Holds up to 30 messages whose action type contains "quiet" in one static list, dropping the
 * oldest when full. suitable reads the shared latest fix from TracingRoute.requestPicLocation. It
 * then removes and returns the first message whose stored position and bearing match that fix,
 * checking them through compare, latAndLon and bearing in turn. The other methods give indexed
 * access and clearing.
 */
package com.cyridor.library.yun.media;

import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.gps.MtGPSUtil;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.socket.data.command.MsgInfo;

import java.util.ArrayList;

public class MtQuietList {
    private static ArrayList<MsgInfo> quietList = new ArrayList<>();
    private static final int MAX_LIST_SIZE = 30;

    /**
     * 进入安静列表
     */
    public static boolean quiet(MsgInfo msgInfo) {
        boolean bRet = false;
        MsgInfo.MsgObject msgObject= null;
        /* 判断该安静数据是否是一个有效安静数据 */
        if (msgInfo == null)
        {
            return false;
        }
        msgObject = msgInfo.getMsgObject();
        if (msgObject != null && isActionType(msgObject.getActionType()))
        {
            /* 将该安静数据加入安静列表 */
            addList(msgInfo);
            bRet = true;
        }
        return bRet;
    }

    private static void addList(MsgInfo msgInfo) {
        // At 30 entries the oldest is removed first, so the 31st message evicts the first one.
        if (quietList.size() >= MAX_LIST_SIZE) {
            quietList.remove(0);
        }
        quietList.add(msgInfo);
    }

    private static boolean isActionType(String actionType) {
        return !StringUtils.isEmpty(actionType) && actionType.contains("quiet");
    }

    /**
     * 将安静数据保存的GPS数据与现有GPS信息进行对比，判断是否符合安静发送条件
     * @param obj 安静数据中保存的GPS数据
     * @param tracingGpsInfo 当前GPS数据
     * @return 两者是否符合安静播放条件
     */
    private static boolean compare(MsgInfo.MsgObject obj, TracingGpsInfo tracingGpsInfo) {
        /* 判断安静数据是否有效 */
        if (obj != null) {
            /* 获得安静数据需要判断的经纬度+角度 */
            double fromUserLon = Double.parseDouble(obj.getFromUserLon());
            // The stored longitude, latitude and action number are parsed from strings; a null or
            // non-numeric value throws, and suitable does not catch it.
            double fromUserLat = Double.parseDouble(obj.getFromUserLat());
            float fromUserBearing = Float.parseFloat(obj.getActionNum());
            /* 与当前所得数据进行对比 */
            if (latAndLon(fromUserLon, fromUserLat, tracingGpsInfo)) {
                if (bearing(fromUserBearing, tracingGpsInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean latAndLon(double fromUserLon, double fromUserLat, TracingGpsInfo tracingGpsInfo) {
        // A stored 0,0 skips the position test; otherwise the current fix must be non-zero and
        // within speed + 50 metres, so at 40 km/h the message applies within 90 m.
        return (fromUserLon == 0 && fromUserLat == 0) || ((tracingGpsInfo.getLat() != 0 || tracingGpsInfo.getLon() != 0)
                && MtGPSUtil.CalculateTwoPointsDistance(fromUserLon, fromUserLat,
                tracingGpsInfo.getLon(), tracingGpsInfo.getLat()) <= tracingGpsInfo.getSpeed() + 50);
    }

    private static boolean bearing(float fromUserBearing, TracingGpsInfo tracingGpsInfo) {

        Log.i("MtLogUtil", "角度" + tracingGpsInfo.getBearing());
        // A stored bearing of -1 means no bearing condition. Otherwise the current bearing must be
        // at least 1 and within ±30, wrapping at 360. Stored 100 accepts 70–130, and stored 10
        // accepts 350.
        return fromUserBearing == -1 || (tracingGpsInfo.getBearing() >= 1
                && (tracingGpsInfo.getBearing() - fromUserBearing + 360 + 30) % 360 <= 60);
    }

    /**
     * 从安静列表中返回符合安静条件的安静数据
     * @return 安静数据
     */
    public static MsgInfo suitable() {
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        for (MsgInfo msgInfo : quietList) {
            if (compare(msgInfo.getMsgObject(), tracingGpsInfo)) {
                // Removing and returning at once leaves the for-each loop before its iterator sees
                // the change; indexOf finds the first element equal to the match.
                return quietList.remove(quietList.indexOf(msgInfo));
            }
        }
        return null;
    }

    /**
     * 获取安静列表长度
     * @return 安静列表长度
     */
    public static int getListSize() {
        return quietList.size();
    }

    /**
     * 获取指定位置的安静数据
     * @return 安静数据
     */
    public static MsgInfo get(int index) {
        // There is no bounds check, so an invalid index throws IndexOutOfBoundsException.
        return quietList.get(index);
    }

    /**
     * 移除指定位置的安静数据
     * @return 安静数据
     */
    public static MsgInfo remove(int index) {
        MsgInfo msgInfo = null;
        // An empty list gives null; on a non-empty list an out-of-range index still throws.
        if (!quietList.isEmpty()) {
            msgInfo = quietList.remove(index);
        }
        return msgInfo;
    }

    /**
     * 清空安静列表
     */
    public static void clearList() {
        if (!quietList.isEmpty()) {
            quietList.clear();
        }
    }
}
