// Stand-in for the Baidu navigation SDK's guide listener (not served by any registry). The guide
// stand-in reports the remaining distance and time, and the end of the guide.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNavLineItem;
import com.baidu.navisdk.adapter.struct.BNaviLocation;

import java.util.List;

/**
 * Every callback has an empty default body, so a listener overrides only the events it handles;
 * the enums only type those callbacks' arguments.
 */
public interface IBNaviListener {
    enum Action { SHOW, UPDATE, HIDE }

    enum DayNightMode { DAY, NIGHT }

    enum MapStateMode { NORMAL, FULL_VIEW }

    default void onRemainInfoUpdate(int remainDistance, int remainTime) {
    }

    default void onRoadNameUpdate(String name) {
    }

    default void onLocationChange(BNaviLocation location) {
    }

    default void onLaneInfoUpdate(Action action, List<BNavLineItem> list) {
    }

    default void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {
    }

    default void onFastExitWayInfoUpdate(Action action, String name, int dist, String id) {
    }

    default void onSpeedUpdate(int currentSpeed, int overSpeed) {
    }

    default void onOverSpeed(int speed, int overSpeed) {
    }

    default void onArrivedWayPoint(int index) {
    }

    default void onNotificationShow(String msg) {
    }

    default void onArriveDestination() {
    }

    default void onStartYawing(String flag) {
    }

    default void onYawingSuccess() {
    }

    default void onPreferChanged(int prefer) {
    }

    default void onYawingArriveViaPoint(int index) {
    }

    default void onHeavyTraffic() {
    }

    default void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> list) {
    }

    default void onDayNightChanged(DayNightMode mode) {
    }

    default void onMapStateChange(MapStateMode mode) {
    }

    default void onMainSideBridgeUpdate(int type) {
    }

    default void onNaviGuideEnd() {
    }
}
