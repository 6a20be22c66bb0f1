// Stand-in for the Baidu navigation SDK's route guide (not served by any registry). Baidu's guide
// is not here: its page is a plain panel (the app's "bnav_rg_content_panel" id) telling the length
// and time of the planned route; on resume the listener gets them as the remaining distance and
// time, and Back ends the guide (onNaviGuideEnd), which the host page closes on.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

import java.util.Locale;

public class IBNRouteGuideManager {
    volatile Bundle route;
    private View page;
    private IBNaviListener naviListener;

    IBNRouteGuideManager() {
    }

    public View onCreate(Activity activity, BNGuideConfig config) {
        FrameLayout panel = new FrameLayout(activity);
        panel.setId(activity.getResources().getIdentifier("bnav_rg_content_panel", "id", activity.getPackageName()));
        panel.setBackgroundColor(Color.rgb(32, 48, 72));
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(22);
        text.setGravity(Gravity.CENTER);
        Bundle planned = route;
        text.setText(planned == null ? "无路线" : String.format(Locale.ROOT, "剩余 %.1f 公里 · %d 分钟",
                planned.getInt("distance") / 1000f, (planned.getInt("time") + 59) / 60));
        panel.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        page = panel;
        return panel;
    }

    /** Whether a guide page is open (between onCreate and onDestroy). */
    public boolean isGuiding() {
        return page != null;
    }

    public void onStart() {
    }

    public void onResume() {
        Bundle planned = route;
        if (naviListener != null && planned != null) {
            naviListener.onRemainInfoUpdate(planned.getInt("distance"), planned.getInt("time"));
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy(boolean arg) {
        page = null;
        naviListener = null;
    }

    public void onBackPressed(boolean isLandscape, boolean isExit) {
        if (naviListener != null) {
            naviListener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The route guided: "distance" (m) and "time" (s). */
    public Bundle getNaviResultInfo() {
        return route == null ? new Bundle() : new Bundle(route);
    }

    public void setNaviListener(IBNaviListener listener) {
        naviListener = listener;
    }

    public void setNaviViewListener(IBNaviViewListener listener) {
    }
}
