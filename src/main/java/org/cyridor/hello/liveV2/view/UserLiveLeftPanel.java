/*
 * Drives a floating left-hand status panel for a live view, refreshing weather, altitude, speed
 * and a heading arrow from the latest GPS fix and showing a distance countdown to a target point.
 * A main-looper handler is the single scheduler: message 1001 refreshes weather every minute, 1002
 * refreshes motion data every five seconds, and any message carrying a Data object re-checks a
 * warning once a second. startWarningSign feeds that loop, toggle slides the panel in and out, and
 * release cancels everything queued.
 */
package org.cyridor.hello.liveV2.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.liveV2.model.LiveWeatherInfo;

public class UserLiveLeftPanel {


    private ViewGroup root;

    private ImageView ivWeather;
    private ImageView ivBearing;

    private TextView tvTemperature;
    private TextView tvBearing;
    private TextView tvAltitude;
    private TextView tvSpeed;

    /**
     * Hidden at construction and not shown again by this class.
     */
    FrameLayout frameLayout6;
    TextView textView6;

    /**
     * Warning box, visible only while a warning message keeps rescheduling itself.
     */
    FrameLayout flWarning;
    private ImageView ivWarning;
    TextView tvWarningDistance;
    TextView tvWarningText;
    AppCompatActivity activity;

    /**
     * When include is null the panel is looked up in the activity's own layout, otherwise inside
     * the given view, so the same class serves both hosts.
     */
    public UserLiveLeftPanel(AppCompatActivity activity, View include){
        this.activity = activity;
        if (include == null) {
            root = activity.findViewById(R.id.leftPanel);
        } else {
            root = include.findViewById(R.id.leftPanel);
        }

        ivWeather = root.findViewById(R.id.ivWeather);
        ivBearing = root.findViewById(R.id.ivBearing);

        tvTemperature = root.findViewById(R.id.tvTemperature);
        tvBearing = root.findViewById(R.id.tvBearing);
        tvAltitude = root.findViewById(R.id.tvAltitude);
        tvSpeed = root.findViewById(R.id.tvSpeed);

        frameLayout6 = root.findViewById(R.id.frameLayout6);
        frameLayout6.setVisibility(View.GONE);
        textView6 = root.findViewById(R.id.textView6);

        flWarning = root.findViewById(R.id.frameLayout7);
        flWarning.setVisibility(View.GONE);
        ivWarning = root.findViewById(R.id.iv7);
        tvWarningDistance =root.findViewById(R.id.tv71);
        tvWarningText = root.findViewById(R.id.tv72);

        // Each branch that reschedules posts its own follow-up, so a refresh loop keeps running
        // until release removes its pending message.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001) {
                    updateWeather();
                    handler.sendEmptyMessageDelayed(1001, 60 * 1000);
                } else if (msg.what == 1002) {
                    updateBaseData();
                    handler.sendEmptyMessageDelayed(1002, 5 * 1000);
                } else if (msg.obj instanceof Data) {
                    Data data = (Data) msg.obj;

                    TracingGpsInfo mGpsInfo = TracingRoute.requestPicLocation();
                    if (mGpsInfo != null) {
                        LatLng currentLatlng = new LatLng(mGpsInfo.getLat(), mGpsInfo.getLon());
                        LatLng startLatLng = data.startLatLng;
                        double distance = DistanceUtil.getDistance(currentLatlng, data.targetLatlng);
                        // Within 100 metres the target counts as reached; the warning hides and,
                        // since no follow-up is posted, the loop for this warning ends.
                        if (distance < 100) {
                            Log.d(">>>>", "now arrived");
                            flWarning.setVisibility(View.GONE);
                        } else if (distance > data.distance) {
                            Log.d(">>>>", "passed");
                            flWarning.setVisibility(View.GONE);
                        } else {
                            flWarning.setVisibility(View.VISIBLE);

                            // Shown in kilometres with one decimal, e.g. 2345 m gives 2345 / 1000
                            // = 2.345, printed as "2.3".
                            String distanceKm = String.format("%.1f", distance * 1.0 / 1000);
                            tvWarningDistance.setText(distanceKm);
                            tvWarningText.setText(data.text);

                            // re-check the remaining distance every second
                            Message nextCheck = Message.obtain();
                            // The dispatched message is recycled by the looper after handleMessage
                            // returns, so a fresh copy with the same what and obj is queued
                            // instead.
                            nextCheck.copyFrom(msg);
                            handler.sendMessageDelayed(nextCheck, 1 * 1000);
                        }
                    }
                }
            }
        };
        initView();
    }


    /**
     * Tracks which way the next toggle slides; toggle returns the new value.
     */
    private boolean isHidden = false;
    public boolean toggle(View btn) {
        if (isHidden) {
            root.animate().translationX(0.0f).setDuration(300).start();
            btn.animate().translationX(0.0f).setDuration(300).start();
        } else {
            int px = ScreenInfoUtils.dp2px(activity, 10);
            // Slides left by the panel width minus 10dp, leaving a strip visible, e.g. 200 px
            // width and 30 px for 10dp gives -170 px.
            int width = -(int)activity.getResources().getDimension(R.dimen.left_panel_width) + px;
            root.animate().translationX(width).setDuration(300).start();
            btn.animate().translationX(width).setDuration(300).start();
        }
        isHidden = !isHidden;
        return isHidden;
    }

    private void initView() {
        // Queued immediately, so both refreshes run once at startup and then follow their own
        // intervals; handler must be assigned before this call.
        handler.sendEmptyMessage(1001);
        handler.sendEmptyMessage(1002);
    }

    private void updateBaseData() {
        TracingGpsInfo mGpsInfo =TracingRoute.requestPicLocation();
        // The fix time is multiplied by 1000 to compare in milliseconds; a fix at 100 s read at
        // 106000 ms is 6000 ms old, over the 5000 ms limit, so dashes are shown.
        if (mGpsInfo == null || (System.currentTimeMillis() - mGpsInfo.getTime() * 1000) > 5 * 1000) {
            tvBearing.setText("--");
            tvAltitude.setText("--");
            tvSpeed.setText("--");
            ivBearing.setImageResource(0);
        } else {
            tvBearing.setText("");
            tvAltitude.setText("" + mGpsInfo.getAltitude());
            tvSpeed.setText("" + mGpsInfo.getSpeed());
            int dir = (int)(360* Math.random());
            ivBearing.setImageResource(R.drawable.live_direction);
            ivBearing.setPivotX(ivBearing.getWidth() / 2f);
            ivBearing.setPivotY(ivBearing.getHeight() / 2f);
            ivBearing.setRotation(dir);

        }
    }


    /**
     * Static, so all panels share one handler; each constructor replaces it.
     */
    private static Handler handler ;

    private void updateWeather() {
        Log.d(">>>>", "update weather");
        TracingGpsInfo mGpsInfo = TracingRoute.requestPicLocation();
        if (mGpsInfo == null) {
            return;
        }
        double lat = mGpsInfo.getLat();
        double lng = mGpsInfo.getLon();
        // A latitude of exactly zero is treated as having no fix, so no request is made.
        if (lat == 0) {
            return;
        }
        // The weather request runs on the network pool and only the view updates are posted back
        // to the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            LiveWeatherInfo liveWeatherInfo = NetWrapper.getCurrentWeatherByPosition(lat, lng);
            if ("0".equals(liveWeatherInfo.ERRORCODE)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (liveWeatherInfo.RESULT == null) {
                        return;
                    }

                    int temperature = liveWeatherInfo.RESULT.temperature;
                    tvTemperature.setText("" + temperature);
                    // The drawable is chosen by name from the returned code, and getIdentifier
                    // yields 0 when no such drawable exists.
                    String drawableName = "weather"+liveWeatherInfo.RESULT.code;
                    int imgId = activity.getResources().getIdentifier(drawableName , "drawable", activity.getPackageName());
                    ivWeather.setImageResource(imgId);
                });
            }
        });
    }

    /**
     * Starts a once-per-second distance check toward targetLatlng, keyed by levelCode as the
     * message what value.
     */
    public void startWarningSign(int levelCode, LatLng targetLatlng, String text, String img) {

        // A pending message with the same levelCode means this warning is already running, so a
        // second start is ignored.
        if (handler.hasMessages( levelCode)) {
            Log.d(">>>>", "has same message already");
            return;
        }

        Log.d(">>>>", "start warning sign");
        Message msg = new Message();
        msg.what = levelCode;
        Data d = new Data();
        TracingGpsInfo mGpsInfo = TracingRoute.requestPicLocation();
        if (mGpsInfo != null) {
            d.startLatLng = new LatLng(mGpsInfo.getLat(), mGpsInfo.getLon());
            d.targetLatlng = targetLatlng;
            // The straight-line distance at start becomes the baseline; later readings above it
            // end the warning as passed.
            d.distance = DistanceUtil.getDistance(d.startLatLng, d.targetLatlng);
            d.text = text;
            msg.obj = d;

            handler.sendMessage(msg);

            // The icon load is posted to the same handler, so it runs after the first distance
            // check.
            handler.post(() -> {
                ImageLoaderUtils.loadWithError(activity, img, ivWarning);
            });

        } else {
            Log.e(">>>>", "no gps info");
        }
    }

    public void release() {
        // A null token removes every pending message and callback, stopping the weather, motion
        // and warning loops together.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Per-warning state carried as the message obj and reused by each re-check.
     */
    class Data {
        LatLng startLatLng;
        LatLng targetLatlng;
        double distance;
        String text;
    }


}
