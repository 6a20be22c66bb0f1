/*
 * Hosts the turn-by-turn guidance screen of the navigation SDK. onCreate sets up the window for
 * full-screen layout, passes that choice to the route guide manager in a config bundle, and shows
 * the view the manager returns. Every lifecycle, back, key, configuration, permission and
 * activity-result callback is then forwarded to that manager. Listeners registered on the manager
 * track the remaining distance and speed to note where over-speeding began, log events, finish the
 * activity when guidance ends and hide parts of the SDK view on a panel tap. A TTS play-state
 * listener is set in onCreate and cleared in onDestroy.
 */
package org.cyridor.hello.chat.map;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.IBNaviViewListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNavLineItem;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.cyridor.library.log.JMLog;

import java.util.List;

import org.cyridor.hello.R;

public class MapNaviGuideActivity extends FragmentActivity {
    private static final String TAG = MapNaviGuideActivity.class.getName();

    /**
     * Root view returned by the manager, kept so the main-info-panel click handler can walk its
     * children; when it is null no content view is set.
     */
    View view;
    /**
     * Only read by supportFullScreen and never reassigned here, so the light status bar flag is
     * always added.
     */
    private IBNaviListener.DayNightMode mMode = IBNaviListener.DayNightMode.DAY ;
    private IBNRouteGuideManager mRouteGuideManager;
    /**
     * Latest remaining distance from onRemainInfoUpdate, read by onSpeedUpdate to tag where
     * over-speeding happened.
     */
    private int curRemainDistance;
    /**
     * Remaining distance at the most recently recorded over-speed point; -1 means nothing is
     * recorded since start or since the last yaw.
     */
    private int overSpeedDistance = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the manager's onCreate because its result goes into the config bundle;
        // it also changes the window flags as a side effect.
        boolean fullScreenSupported = supportFullScreen();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_support_full_screen",fullScreenSupported);

        // Held for the activity's lifetime; every forwarding method below dereferences it, so they
        // rely on onCreate having run first.
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        BNGuideConfig config = new BNGuideConfig.Builder().params(bundle).build();
        view = mRouteGuideManager.onCreate(this,config);
        if (view != null) {
            setContentView(view);
            view.findViewById(R.id.bnav_rg_content_panel);
        }
        initTTSListener();
        routeGuideEvent();

    }

    /**
     * Empty body, so any request to change orientation made through this activity has no effect.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Registers the navigation event listener and the view click listener on the route guide
     * manager; called once from onCreate.
     */
    private void routeGuideEvent(){
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(new IBNaviListener() {
            @Override
            public void onRemainInfoUpdate(int remainDistance, int remainTime) {
                curRemainDistance = remainDistance;
            }

            @Override
            public void onRoadNameUpdate(String name) {

            }

            @Override
            public void onLocationChange(BNaviLocation bnaviLocation) {

            }

            @Override
            public void onLaneInfoUpdate(Action action, List<BNavLineItem> list) {
                if (null != list) {
                    list.size();
                }
            }

            @Override
            public void onHighWayInfoUpdate(Action action, BNHighwayInfo bnHighwayInfo) {

            }

            @Override
            public void onFastExitWayInfoUpdate(Action action, String name, int dist, String id) {

            }

            @Override
            public void onSpeedUpdate(int currentSpeed, int overSpeed) {
                // A limit value of -1 is skipped and leaves the recorded over-speed distance
                // unchanged.
                if(overSpeed == -1){
                    return;
                }
                if(currentSpeed > overSpeed){ // 超速
                    // Remaining distance shrinks while driving, so this records a new point only
                    // after more than 1000 units of travel. Example: first over-speed at 5000
                    // records 5000; at 4500 the gap is 500 and nothing changes; at 3900 the gap is
                    // 1100, so 3900 is recorded.
                    if(overSpeedDistance == -1 || overSpeedDistance - curRemainDistance > 1000){
                        overSpeedDistance = curRemainDistance;
                    }
                }
            }

            @Override
            public void onOverSpeed(int speed, int overSpeed) {

            }

            @Override
            public void onArrivedWayPoint(int index) {

            }

            @Override
            public void onNotificationShow(String msg) {
                // Every SDK notification message is logged at error level.
                Log.e(TAG,msg);
            }

            @Override
            public void onArriveDestination() {
                // 以下为获取导航结果信息的方法
                BaiduNaviManagerFactory.getRouteGuideManager().getNaviResultInfo();
            }

            @Override
            public void onStartYawing(String flag) {
                // Reset on yawing so the next over-speed is recorded at once; if the remaining
                // distance grows after a reroute, the gap to an old value would be negative and
                // block new records until it fell more than 1000 below.
                overSpeedDistance = -1 ;
            }

            @Override
            public void onYawingSuccess() {

            }

            @Override
            public void onPreferChanged(int prefer) {

            }

            @Override
            public void onYawingArriveViaPoint(int index) {

            }

            @Override
            public void onHeavyTraffic() {
                Log.e(TAG, "onHeavyTraffic");
            }

            @Override
            public void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> list) {

            }

            @Override
            public void onDayNightChanged(DayNightMode dayNightMode) {

            }

            @Override
            public void onMapStateChange(MapStateMode mapStateMode) {

            }

            @Override
            public void onMainSideBridgeUpdate(int type) {

            }

            @Override
            public void onNaviGuideEnd() {
                // ваш код для выхода из текущей активности при завершении навигации
                finish();
            }
        });

        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(new IBNaviViewListener() {

            @Override
            public void onNaviSettingClick() {
                //Log указывает на щелчок настроек
                Log.d(TAG, "onNaviSettingClick");
            }

            @Override
            public void onNaviBackClick() {
                //Log указывает на щелчок кнопки «Назад».
                Log.d(TAG, "onNaviBackClick");
            }

            @Override
            public void onNaviTurnClick() {
                Log.d(">>>>","2");
            }
            @Override
            public void onMainInfoPanCLick() {
                Log.d(">>>>","1");

                // Hide the first four panels and the last item of the fourth child of the fifth panel
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup0 = (ViewGroup)view;
                    // Children are hidden with GONE, so they also give up their layout space; this
                    // expects the SDK root to hold at least five children in this order.
                    viewGroup0.getChildAt(0).setVisibility(ViewGroup.GONE);
                    viewGroup0.getChildAt(1).setVisibility(ViewGroup.GONE);
                    viewGroup0.getChildAt(2).setVisibility(ViewGroup.GONE);
                    viewGroup0.getChildAt(3).setVisibility(ViewGroup.GONE);

                    View viewView = viewGroup0.getChildAt(4);
                    if(viewView instanceof ViewGroup){
                        ViewGroup viewGroup = (ViewGroup)viewView;
                        for(int o = 0 ; o < viewGroup.getChildCount(); o++){
                            viewGroup.getChildAt(o);
                        }
                        // instanceof also rejects a null child, so a root with fewer than four
                        // children in the fifth panel skips this step.
                        if(viewGroup.getChildAt(3) instanceof ViewGroup){
                            ViewGroup viewGroup1 = (ViewGroup)viewGroup.getChildAt(3);
                            for(int k = 0; k < viewGroup1.getChildCount(); k ++){
                                // Logs each child class name under the ">>>>" tag.
                                Log.d(">>>>",viewGroup1.getChildAt(k).getClass().getName());
                            }
                            // Hides the last child, so the group is expected to hold at least one
                            // child.
                            viewGroup1.getChildAt(viewGroup1.getChildCount()-1).setVisibility(ViewGroup.GONE);
                        }
                    }
                }
            }

            @Override
            public void onBottomBarClick(Action action) {

            }
            @Override
            public void onFullViewButtonClick(boolean show) {
                Log.d(">>>>","3");
            }

            @Override
            public void onFullViewWindowClick(boolean show) {

            }

            @Override
            public void onZoomLevelChange(int zoomLevel) {

            }

            @Override
            public void onMapClicked(double x, double y) {

            }

            @Override
            public void onMapMoved() {
                //Log указывает на перемещение карты
                JMLog.d("onMapMoved");
            }

            // Relaunches this same activity class through an intent limited to this app's package,
            // with new-task and reset-task flags, when the SDK reports a float view click.
            @Override
            public void onFloatViewClicked() {

                try {
                    Intent intent = new Intent();
                    intent.setPackage(getPackageName());
                    intent.setClass(MapNaviGuideActivity.this, Class.forName(MapNaviGuideActivity.class.getName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefreshBtnClick() {

            }
        });
    }

    /**
     * Logs TTS play start, end and errors; the listener stays registered until onDestroy calls
     * unInitTTSListener.
     */
    private void initTTSListener(){
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                JMLog.d("ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String speechId) {
                JMLog.d("ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int code, String message) {
                JMLog.e("ttsCallback.onPlayError "+ code +" "+message);
            }
        });
    }

    /**
     * Passing null detaches the listener so it no longer calls into this activity after it is
     * destroyed.
     */
    private void unInitTTSListener(){
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRouteGuideManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen stays on only while the activity is resumed; onPause clears the flag after
        // forwarding.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRouteGuideManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteGuideManager.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRouteGuideManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is destroyed first, then the TTS listener is removed, and the field is
        // cleared last.
        mRouteGuideManager.onDestroy(false);
        unInitTTSListener();
        mRouteGuideManager = null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish by itself here; the
        // manager decides what back does.
        mRouteGuideManager.onBackPressed(false,true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRouteGuideManager.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager gets the key first; only keys it does not consume reach the default
        // handling.
        if (mRouteGuideManager.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the status bar transparent and lets the layout extend behind it with stable insets.
     * The second setSystemUiVisibility ORs into the current flags so the first two stay set.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the transparent status bar color take effect.
     * Always returns true.
     */
    private boolean supportFullScreen() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (mMode == IBNaviListener.DayNightMode.DAY) {
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the manager receives results for permission requests it made.
        mRouteGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the manager receives results for activities it started.
        mRouteGuideManager.onActivityResult(requestCode, resultCode, data);
    }

}
