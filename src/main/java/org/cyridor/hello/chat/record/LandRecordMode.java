/*
 * Adds a bottom bar of chat actions to a root RelativeLayout and forwards its clicks and
 * voice-button touches to an IRecordingActionListener. It also runs a countdown overlay
 * (RecordView) on a Handler supplied by the caller. show() has to run first, because
 * showRecordingView() and dismissRecordingView() do nothing unless the bar is added, and dismiss()
 * reverses show() and clears the listener. Between show() or onResume() and dismiss() or
 * onPause(), a scheduled task runs two UploadRuleRunnable rules every second and passes their
 * triggers to Trigger as true for the "normal" rule and false for the "gif" rule.
 */
package org.cyridor.hello.chat.record;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.MtUserInfo;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.ImageTextButton;

public class LandRecordMode implements IRecordMode, View.OnTouchListener {

    /**
     * Not final: removeRecordingView() sets it to null so later null-checked calls do nothing, and
     * show() puts initialListener back.
     */
    private IRecordingActionListener listener;
    /**
     * Keeps the constructor's listener so a later show() can restore it after dismiss() cleared
     * listener.
     */
    private final IRecordingActionListener initialListener;
    private View mBtnRoadReport;
    private View mBtnReportViolation;
    private View mBtnRecord;
    private TextDrawable mTvAnchorPraise;
    private TextDrawable mTvGift;
    private TextDrawable mTvProblem;
    private LinearLayout normalSpeckLayout = null;
    /**
     * Works together with normalSpeckLayout; every public view method checks both, so a second
     * show() without dismiss() changes nothing.
     */
    private boolean normalSpeckAdded = false;
    private ImageTextButton ivSpeak = null;
    private RecordView recordView = null;
    private Handler handler = null;
    private Activity mActivity = null;
    /**
     * Remaining milliseconds of the current recording: showRecordingView() sets it and
     * updateRunnable lowers it by INTERVAL on each tick.
     */
    private int maxRecordTime = 7000;
    private RelativeLayout mRootLayout = null;
    // Counts the remaining record time down once per second and ends the recording at zero.
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, 3000 becomes 2000 and shows "2s"; a value of 1000 becomes 0 and goes to
            // the else branch, which ends the recording.
            maxRecordTime -= INTERVAL;
            if (maxRecordTime > 0) {
                if (recordView != null) {
                    recordView.setText(maxRecordTime / 1000 + "s");
                }
                handler.postDelayed(this, INTERVAL);
            } else {
                handler.removeCallbacks(this);
                // Clamps the value to 0 when the starting time was not a multiple of INTERVAL, so
                // the label reads "0s" and never a negative number.
                maxRecordTime = 0;
                if (recordView != null) {
                    recordView.setText(maxRecordTime / 1000 + "s");
                }
                // Uses the activity and root saved by showRecordingView(), because a Runnable has
                // no parameters.
                dismissRecordingView(mActivity, mRootLayout);
                if (listener != null) {
                    listener.onRecordOver();
                }
            }
        }
    };
    /**
     * Posted to the main thread on ACTION_DOWN, so it only reports a long press
     * (onStartRecord(true)) when the finger stays down for 300 ms.
     */
    private final Runnable increaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onStartRecord(true);
            }
        }
    };
    /**
     * Countdown step in milliseconds, also used as the divisor that turns milliseconds into whole
     * seconds for the label.
     */
    private static final int INTERVAL = 1000;
    private final UploadRuleRunnable.Reporter reporter;
    private final Trigger triggerForUi;
    /**
     * compareAndSet on this flag lets attach and detach each run once per cycle, so calling show()
     * and onResume() together does not schedule a second task.
     */
    private final AtomicBoolean isTriggerAttached = new AtomicBoolean(false);
    /**
     * Handle of the scheduled upload task, kept so detachAutoUpload() can cancel it.
     */
    private Future<?> future;

    public LandRecordMode(IRecordingActionListener listener, Trigger triggerForUi,
                          UploadRuleRunnable.Reporter reporter) {
        this.listener = listener;
        this.initialListener = listener;
        this.triggerForUi = triggerForUi;
        this.reporter = reporter;
    }


    @Override
    public void show(final Activity activity, RelativeLayout rootLayout,boolean showShop) {
        if (!normalSpeckAdded && normalSpeckLayout == null) {
            ViewHelper.setScale(activity);
            // Restores the listener that an earlier dismiss() may have set to null.
            listener = initialListener;
            LayoutInflater inflater = LayoutInflater.from(activity);
            normalSpeckLayout = (LinearLayout) inflater.inflate(R.layout.layout_land_chat_speak_bottom, null, false);
            RelativeLayout.LayoutParams layoutPramas = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPramas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutPramas.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rootLayout.addView(normalSpeckLayout, layoutPramas);
            ivSpeak = normalSpeckLayout.findViewById(R.id.normal_bottom_voice);
            mBtnRoadReport = normalSpeckLayout.findViewById(R.id.ll_road_report);
            mBtnReportViolation = normalSpeckLayout.findViewById(R.id.ll_report_violation);
            mBtnRecord = normalSpeckLayout.findViewById(R.id.ll_record);
            mTvAnchorPraise = normalSpeckLayout.findViewById(R.id.tv_anchor_praise);
            mTvGift = normalSpeckLayout.findViewById(R.id.tv_gift);
            mTvProblem = normalSpeckLayout.findViewById(R.id.tv_problem);

            mTvAnchorPraise.setOnClickListener(view -> listener.onAnchorPraise(false));
            mTvAnchorPraise.setOnLongClickListener(view -> {
                listener.onAnchorPraise(true);
                return true;
            });
            mTvGift.setOnClickListener(view -> listener.onGift());
            // The showShop argument decides at first display whether the problem entry is visible;
            // showShop() and changeLiveMenu() can change it later.
            mTvProblem.setVisibility(showShop?View.VISIBLE:View.GONE);
            mTvProblem.setOnClickListener(view -> listener.onProblem());
            mBtnRoadReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickRoadReport();
                }
            });
            mBtnReportViolation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickReportViolation();
                }
            });
            mBtnRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickRecord();
                }
            });
            ivSpeak.setOnTouchListener(this);
            normalSpeckAdded = true;
            // Starts the periodic upload rules together with the bar; the flag keeps onResume()
            // from starting them twice.
            attachAutoUpload();
        }
    }

    @Override
    public void dismiss(Activity activity, RelativeLayout rootLayout) {
        if (normalSpeckAdded && normalSpeckLayout != null) {
            // Stops the upload task before the views go, so no trigger arrives for a bar that is
            // being removed.
            detachAutoUpload();
            if (listener!=null){
                // Has to come before removeRecordingView(), which sets listener to null when a
                // record view exists.
                listener.onRecordOver();
            }
            removeRecordingView(activity, rootLayout);
            normalSpeckAdded = false;
            rootLayout.removeView(normalSpeckLayout);
            StateData.setSpeed(true);
            ivSpeak = null;
            normalSpeckLayout = null;
        }
    }

    @Override
    public void showRecordingView(final Activity activity, final RelativeLayout rootLayout,
                                  final Handler handler, int recordMilliTime) {
        if (normalSpeckAdded && normalSpeckLayout != null) {
            this.mActivity = activity;
            this.mRootLayout = rootLayout;
            this.handler = handler;
            // The caller's duration becomes the starting point of the countdown; 7000 gives a "7s"
            // label.
            this.maxRecordTime = recordMilliTime;
            // Removes any pending updateRunnable from an earlier recording, so only one countdown
            // chain is posted.
            dismissRecordingView(activity, rootLayout);
            // The RecordView is created once and then only shown again; removeRecordingView() sets
            // it to null so the next show starts fresh.
            if (recordView == null) {
                recordView = new RecordView(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.ALIGN_PARENT_BOTTOM, 0) {
                    @Override
                    protected void onClickSpeak() {
                        listener.onStartRecord(false);
                    }
                };
                recordView.addRecordView(activity, rootLayout, maxRecordTime, false);
            } else {
                recordView.visible(maxRecordTime);
            }
            recordView.setText(maxRecordTime / INTERVAL + "s");
            // The first tick runs one second after the label first appears.
            handler.postDelayed(updateRunnable, 1000);
        }
    }

    @Override
    public void dismissRecordingView(Activity activity, RelativeLayout rootLayout) {
        if (normalSpeckAdded && normalSpeckLayout != null) {
            if (recordView != null) {
                // When recordView is non-null, handler is non-null too, because
                // showRecordingView() stores handler before it creates recordView and
                // removeRecordingView() clears both.
                handler.removeCallbacks(updateRunnable);
                recordView.gone(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Restarts the upload schedule when the host resumes; does nothing if it is already
        // attached.
        attachAutoUpload();
    }

    @Override
    public void onPause() {
        // Stops the upload schedule while the host is paused.
        detachAutoUpload();
    }

    /**
     * Full teardown used by dismiss(). It removes the record view and drops the stored activity,
     * root, handler and listener, after which the null-checked listener calls do nothing until
     * show() sets the listener back.
     */
    private void removeRecordingView(Activity activity, RelativeLayout rootLayout) {
        if (normalSpeckAdded && normalSpeckLayout != null) {
            if (recordView != null) {
                handler.removeCallbacks(updateRunnable);
                recordView.removeRecordView(activity, rootLayout);
                // Clearing these fields means the next showRecordingView() creates a new
                // RecordView with the handler it is given.
                recordView = null;
                handler = null;
                mActivity = null;
                mRootLayout = null;
                listener = null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((v.getId() == R.id.normal_bottom_voice)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Long-press threshold: increaseRunnable fires only if no ACTION_UP or
                // ACTION_CANCEL arrives within 300 ms.
                AppExecutors.getInstance().mainThread().postDelayed(increaseRunnable, 300);
                // Consuming ACTION_DOWN makes the view deliver the matching ACTION_UP or
                // ACTION_CANCEL to this listener.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // If the 300 ms has not yet passed, this removes the long-press call, so a tap
                // sends only onStartRecord(false); after a long press the listener gets true and
                // then false.
                AppExecutors.getInstance().mainThread().removeCallbacks(increaseRunnable);
                if (listener != null) {
                    listener.onStartRecord(false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int getHeight(Activity activity) {
        // Total height is the speak bar plus the chat list as ParameterUtil reports them.
        return ParameterUtil.normalSpeakViewHeight(activity) + ParameterUtil.chatRecycleViewHeight(activity);
    }

    private void attachAutoUpload() {
        // Only the call that changes the flag from false to true builds the rules and schedules
        // them.
        if (isTriggerAttached.compareAndSet(false, true)) {
            JMLog.i("attach auto");
            UploadRuleRunnable normalRule = new UploadRuleRunnable(
                    MtUserInfo.getInstance().getCamGap(),
                    MtUserInfo.getInstance().getCamDis(),
                    new UploadRuleRunnable.Trigger() {
                        @Override
                        public void trigger() {
                            if (triggerForUi != null) {
                                triggerForUi.trigger(true);
                            }
                        }
                    },
                    "normal");
            final UploadRuleRunnable gifRule = new UploadRuleRunnable(
                    MtUserInfo.getInstance().getGifGap(),
                    MtUserInfo.getInstance().getGifDis(),
                    new UploadRuleRunnable.Trigger() {
                        @Override
                        public void trigger() {
                            if (triggerForUi != null) {
                                triggerForUi.trigger(false);
                            }
                        }
                    },
                    "gif");
            // Only the gif rule receives the reporter.
            gifRule.setReporter(reporter);
            // Each run calls the normal rule and then the gif rule, starting after one second;
            // with a fixed delay, the next run starts one second after the previous run ends.
            future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    normalRule.run();
                    gifRule.run();
                }
            }, 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void detachAutoUpload() {
        if (isTriggerAttached.compareAndSet(true, false)) {
            JMLog.i("detach auto");
            if (future != null) {
                // Passing true interrupts a run that is in progress; the field is cleared so the
                // next attach stores a new handle.
                future.cancel(true);
                future = null;
            }
        }
    }

    @Override
    public void bluetoothTurn(boolean enable) {

    }

    @Override
    public void headsetConnect(boolean connect) {

    }

    @Override
    public void changeChatMenu() {
        mTvAnchorPraise.setVisibility(View.GONE);
        mTvGift.setVisibility(View.GONE);
        mTvProblem.setVisibility(View.GONE);
    }

    @Override
    public void changeLiveMenu(boolean showShop) {
        // Logs the showShop value that decides whether the problem entry is shown.
        Log.d(">>>>","2222"+showShop);
        mTvAnchorPraise.setVisibility(View.VISIBLE);
        mTvGift.setVisibility(View.VISIBLE);
        mTvProblem.setVisibility(showShop? View.VISIBLE:View.GONE);
    }

    @Override
    public View getView() {
        return normalSpeckLayout;
    }

    @Override
    public int getMenuHeight() {
        // Returns the bar's laid-out height, which stays 0 until the layout pass has measured it.
        return normalSpeckLayout.getHeight();
    }

    @Override
    public void showShop(boolean isShow) {
        mTvProblem.setVisibility(isShow? View.VISIBLE:View.GONE);
    }

    protected void showpopwindow(View ll_bottom, ImageView iv_triangle,TextView text,ImageView iv_twoline){}

    /**
     * isNormal is true when the "normal" rule fires and false when the "gif" rule fires.
     */
    public interface Trigger {
        void trigger(boolean isNormal);
    }
}
