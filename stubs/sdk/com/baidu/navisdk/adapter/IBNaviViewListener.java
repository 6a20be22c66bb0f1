// Stand-in for the Baidu navigation SDK's guide view listener (not served by any registry): the
// guide stand-in's page has no such controls, so nothing is reported.
package com.baidu.navisdk.adapter;

public interface IBNaviViewListener {
    enum Action { OPEN_SETTING, CONTINUE_NAVI }

    default void onNaviSettingClick() {
    }

    default void onNaviBackClick() {
    }

    default void onNaviTurnClick() {
    }

    default void onMainInfoPanCLick() {
    }

    default void onBottomBarClick(Action action) {
    }

    default void onFullViewButtonClick(boolean show) {
    }

    default void onFullViewWindowClick(boolean show) {
    }

    default void onZoomLevelChange(int zoomLevel) {
    }

    default void onMapClicked(double x, double y) {
    }

    default void onMapMoved() {
    }

    default void onFloatViewClicked() {
    }

    default void onRefreshBtnClick() {
    }
}
