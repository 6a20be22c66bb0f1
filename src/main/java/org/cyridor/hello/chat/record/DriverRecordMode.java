/*
 * Implements the driver-mode record panel: a bottom-aligned bar with a close button, three report
 * buttons and a press-to-talk area, each forwarding to an IRecordingActionListener. Holding the
 * talk area for 300 ms reports the start of recording, and any release or cancel reports the stop.
 * showRecordingView shows a RecordView countdown that updateRunnable decrements once per second on
 * the supplied Handler; at zero it hides the countdown and reports onRecordOver. show must run
 * before showRecordingView, which otherwise returns at once. dismiss reports onRecordOver, tears
 * down the countdown view and clears the handler and listener before removing the bar.
 */
package org.cyridor.hello.chat.record;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.log.JMLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.util.StateData;

public class DriverRecordMode implements IRecordMode, View.OnClickListener, View.OnTouchListener {


    private RelativeLayout driverSpeakLayout = null;
    private TextView tv_title=null;
    private TextView tv_close=null;
    private RelativeLayout tvRoadConditionsReport=null;
    private RelativeLayout tvReportInfringe=null;
    private RelativeLayout tv_click_say=null;
    private RelativeLayout tvCertificatedAccident=null;
    private Context context=null;

    /**
     * Set by show and cleared by dismiss; the recording-view methods return early while it is
     * false.
     */
    private boolean driverSpeckAdded = false;

    private final GuideView guideView = null;


    /**
     * compareAndSet makes attach and detach idempotent, so the log line is written only on a real
     * change of state.
     */
    private final AtomicBoolean isTriggerAttached = new AtomicBoolean(false);
    private UploadRuleRunnable.Trigger triggerForUi;

    private RecordView recordView = null;
    private IRecordingActionListener listener;

    private Handler handler=null;
    private Activity mActivity=null;
    /**
     * Remaining countdown time in milliseconds; showRecordingView overwrites it and each tick
     * subtracts INTERVAL.
     */
    private int maxRecordTime = 7000;
    private RelativeLayout mRootLayout=null;
    private static final int INTERVAL = 1000;

    public DriverRecordMode(IRecordingActionListener listener, UploadRuleRunnable.Trigger triggerForUi) {
        this.listener = listener;
        this.triggerForUi = triggerForUi;
    }

    @Override
    public void show(Activity activity, RelativeLayout parentView, boolean isShop) {
        if (driverSpeckAdded || driverSpeakLayout != null) {
            return;
        }
        context = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent; the parameters below keep it full width, as
        // tall as its content, and aligned to the parent's bottom.
        driverSpeakLayout = (RelativeLayout) inflater.inflate(R.layout.layout_speak_place, null, false);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentView.setLayoutTransition(null);
        parentView.addView(driverSpeakLayout, layoutParams);
        tv_title = driverSpeakLayout.findViewById(R.id.tv_title);
        tv_close = driverSpeakLayout.findViewById(R.id.tv_close);
        tvRoadConditionsReport = driverSpeakLayout.findViewById(R.id.tv_road_conditions_report);
        tvReportInfringe = driverSpeakLayout.findViewById(R.id.tv_report_infringe);
        tvCertificatedAccident = driverSpeakLayout.findViewById(R.id.tv_certificated_accident);
        tv_click_say = driverSpeakLayout.findViewById(R.id.tv_click_say);
        tv_close.setOnClickListener(this);
        tvRoadConditionsReport.setOnClickListener(this);
        tvReportInfringe.setOnClickListener(this);
        tvCertificatedAccident.setOnClickListener(this);
        tv_click_say.setOnTouchListener(this);

        driverSpeckAdded = true;
        attachAutoUpload();
    }

    @Override
    public void dismiss(Activity activity, RelativeLayout parentView) {
        if (!driverSpeckAdded || driverSpeakLayout == null) {
            return;
        }
        detachAutoUpload();
        if (triggerForUi != null) {
            triggerForUi = null;
        }

        // The listener is notified before removeRecordingView runs, because that method sets
        // listener to null.
        if(listener != null){
            listener.onRecordOver();
        }

        // Must run before driverSpeckAdded is cleared, because removeRecordingView returns early
        // when the flag is false.
        removeRecordingView(activity, parentView);

        driverSpeckAdded = false;
        parentView.setLayoutTransition(null);
        parentView.removeView(driverSpeakLayout);
        StateData.setSpeed(false);
    }

    @Override
    public void onResume() {
        // onResume and onPause only toggle the attach flag through the compare-and-set helpers.
        attachAutoUpload();
    }

    @Override
    public void onPause() {
        detachAutoUpload();
    }

    @Override
    public View getView() {
        return driverSpeakLayout;
    }

    @Override
    public int getMenuHeight() {
        // Returns the laid-out height, which is 0 until the panel has gone through a layout pass.
        return driverSpeakLayout.getHeight();
    }


    private void attachAutoUpload() {
        final boolean result = isTriggerAttached.compareAndSet(false, true);
        if (result) {
            JMLog.i("attach auto");
        }
    }

    private void detachAutoUpload() {
        final boolean result = isTriggerAttached.compareAndSet(true, false);
        if (result) {
            JMLog.i("detach auto");
        }
    }

    /**
     * One countdown tick. For example, with 7000 ms the view first shows "7s" and then "6s"
     * through "1s" on successive ticks; the seventh tick reaches 0, shows "0s", hides the view and
     * reports onRecordOver. Integer division rounds down, so 6500 ms shows "6s" and then "5s".
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            maxRecordTime = maxRecordTime - INTERVAL;
            if (maxRecordTime > 0) {
                if (recordView != null) {
                    recordView.setText(maxRecordTime / INTERVAL + "s");
                }
                handler.postDelayed(this, INTERVAL);
            } else {
                // Removing the callback stops any further tick that might still be queued.
                handler.removeCallbacks(this);
                maxRecordTime = 0;
                if (recordView != null) {
                    recordView.setText(maxRecordTime / INTERVAL + "s");
                }
                dismissRecordingView(mActivity,mRootLayout);
                if (listener != null) {
                    listener.onRecordOver();
                }
            }
        }
    };

    /**
     * Posted 300 ms after a press on the talk area; a release before then removes it, so a short
     * tap never starts recording.
     */
    private final Runnable increaseRunnable = new Runnable() {
        @Override
        public void run() {

            if (listener != null){
                listener.onStartRecord(true);
            }
        }
    };

    @Override
    public void showRecordingView(Activity activity, RelativeLayout viewGroup,
                                  Handler handler, int milliTime) {
        // Has no effect until show has added the bar.
        if (!driverSpeckAdded || driverSpeakLayout == null) {
            return;
        }

        mActivity = activity;
        mRootLayout = viewGroup;
        this.handler = handler;
        maxRecordTime = milliTime;

        // The handler is stored first, so this call cancels any running countdown on that handler
        // before a new one starts and two tick chains cannot overlap.
        dismissRecordingView(activity, viewGroup);
        // The RecordView is created and attached only once; later calls only make it visible again
        // with the new time.
        if(recordView == null) {
            recordView = new RecordView(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_IN_PARENT, 0) {
                @Override
                protected void onClickSpeak() {
                   listener.onStartRecord(false);
                }
            };
            recordView.addRecordView(activity, viewGroup, milliTime, false);
        }else {
            recordView.visible(milliTime);
        }
        recordView.setText(milliTime/INTERVAL+"s");
        // The first tick comes one INTERVAL after the initial text is set.
        handler.postDelayed(updateRunnable, INTERVAL);
    }

    @Override
    public void dismissRecordingView(Activity activity, RelativeLayout viewGroup) {
        // Hides the countdown view but keeps it for reuse; removeRecordingView is what detaches
        // it.
        if (!driverSpeckAdded || viewGroup == null) {
            return;
        }

        if (recordView != null) {
            handler.removeCallbacks(updateRunnable);
            recordView.gone(true);
        }
    }

    /**
     * Removes the view from mRootLayout, the layout stored by showRecordingView, not from the
     * viewGroup argument. Setting listener to null means later clicks and touches are no longer
     * forwarded.
     */
    private void removeRecordingView(Activity activity, RelativeLayout viewGroup) {
        if (!driverSpeckAdded || driverSpeakLayout == null) {
            return;
        }

        if (recordView != null) {
            handler.removeCallbacks(updateRunnable);
            recordView.removeRecordView(activity, mRootLayout);
            recordView = null;
            handler = null;
            mActivity=null;
            mRootLayout = null;
            listener = null;
        }
    }

    /**
     * This hook and the four that follow have no effect in driver mode.
     */
    @Override
    public void showShop(boolean hasBusiness) {
        //do nothing
    }

    @Override
    public void changeLiveMenu(boolean isLive) {
        //do nothing
    }

    @Override
    public void changeChatMenu() {
        //do nothing
    }

    @Override
    public void bluetoothTurn(boolean isOn) {
        //do nothing
    }

    @Override
    public void headsetConnect(boolean isConnect) {
        //do nothing
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one listener callback, and nothing is called while the listener
        // is null.
        int id = v.getId();
        //关闭 退出车道模式
        if (id == R.id.tv_close) {
            if (listener != null){
                listener.onRequestExitDriverMode();
            }
        //路况上报
        } else if (id == R.id.tv_road_conditions_report) {
            if (listener != null){
                listener.onRoadConditionsReport();
            }
        //举报违章
        } else if (id == R.id.tv_report_infringe) {
            if (listener != null){
                listener.onReportInfringe();
            }
        //出险取证
        } else if (id == R.id.tv_certificated_accident) {
            if (listener != null){
                listener.onCertificatedAccident();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on DOWN is needed to receive the matching UP. A release within 300 ms
        // cancels the start, and every release or cancelled press reports onStartRecord(false).
        if(v.getId()==R.id.tv_click_say){
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                AppExecutors.getInstance().mainThread().postDelayed(increaseRunnable, 300);
                return true;
            }else if(event.getAction()==MotionEvent.ACTION_UP
                    || event.getAction()==MotionEvent.ACTION_CANCEL){
                AppExecutors.getInstance().mainThread().removeCallbacks(increaseRunnable);
                if (listener != null) {
                    listener.onStartRecord(false);
                }
                return true;
            }
        }
        // Other views and other actions, such as moves, are not consumed.
        return false;
    }

    @Override
    public int getHeight(Activity context) {
        // The reported height is the driving speak area plus the chat list height, both computed
        // by ParameterUtil for the given activity.
        int speakTotal = ParameterUtil.driveSpeakViewHeight(context);
        int chatTotal = ParameterUtil.chatRecycleViewHeight(context);
        return speakTotal + chatTotal;
    }
}
