/*
 * Base camera fragment that shows a tilt gauge and waits for the phone to be held upright.
 * onViewCreated binds the gauge views, makes a main-looper Handler and builds a SensorListener.
 * The listener's callback rotates ivAngleInner by the roll angle. While roll is within ±20° and
 * angleX within -110..-70 it runs a four-second countdown, and leaving that range cancels it and
 * shows a hint. A finished countdown sets prompted, after which upright readings only hide the
 * gauge; subclasses call startAngleCheck and stopAngleCheck only after onViewCreated has run.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.hello.R;
import org.cyridor.hello.view.SensorListener;

public abstract class AbsCameraFragment extends BaseSupportFragment {
    protected SensorListener sensorListener;

    protected View flAngle;
    protected ImageView ivAngleInner;
    protected TextView tvAngleValue;
    protected TextView tvAngleTips;

    /**
     * Becomes true when a countdown finishes and is reset only in onViewCreated, so a countdown
     * completes at most once per view.
     */
    private boolean prompted;

    /**
     * Set by startCountDown and cleared by removeCountDown; the sensor callback treats null as no
     * countdown running.
     */
    private BaseBottomSheetDialogFragment.CountDownRunnable countDownRunnable;

    private Handler handler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flAngle = view.findViewById(R.id.flAngle);

        ivAngleInner = view.findViewById(R.id.ivAngleInner);
        tvAngleValue = view.findViewById(R.id.tvAngleValue);
        tvAngleTips = view.findViewById(R.id.tvAngleTips);

        // Main-looper handler, so countdown ticks run on the UI thread where they may touch the
        // views.
        handler = new Handler(Looper.getMainLooper());
        prompted = false;

        sensorListener = new SensorListener(activity, new SensorListener.IOrientation() {
            float lastRoll = 0f;

            @Override
            public void orientationChanged(int oldOrientation, int newOrientation) {

            }

            @Override
            public void onAngleChanged(float angleX, float angleY, float angleZ) {
                // A reading is ignored unless its roll differs from the last handled one by more
                // than 1°, e.g. after 10.0 a reading of 10.8 is skipped and 11.2 is handled.
                // Because the range checks sit inside this guard, a change in angleX alone
                // triggers nothing.
                if (Math.abs(angleZ-lastRoll)>1) {
                    lastRoll = angleZ;
                    ivAngleInner.setPivotX(ivAngleInner.getWidth() / 2f);
                    ivAngleInner.setPivotY(ivAngleInner.getHeight() / 2f);
                    ivAngleInner.setRotation(angleZ);
                    // The int cast truncates toward zero, so -3.7 shows as -3°.
                    tvAngleValue.setText(((int) angleZ) + "°");

                    // Both ranges are inclusive: roll 20 and angleX -70 still count as upright.
                    if (angleZ >= -20 && angleZ <= 20 && angleX >= -110 && angleX <= -70) {
                        // A countdown is already running, so it is left alone rather than
                        // restarted on each reading.
                        if (countDownRunnable != null) {
                            return;
                        }

                        //if already prompted, no need to prompt again
                        if (prompted) {
                            Log.d(">>>>", "prompted:, " + angleZ + ", " + angleX);
                            flAngle.setVisibility(View.GONE);

                            return;
                        }

                        startCountDown(4, new BaseBottomSheetDialogFragment.ICountDown() {
                            @Override
                            public void onStart(long remainSecond) {

                            }

                            @Override
                            public void onCountDown(long remainSecond) {
                                // Index 12 is the first character of remainSecond, after the
                                // 11-character first line and the newline; the spans below style
                                // only that one character, so just a single-digit count is fully
                                // highlighted.
                                String sCountDown = "请在将手机保持当前角度\n" + remainSecond + "秒后将开启备证记录";

                                ForegroundColorSpan foregroundColorSpan = new
                                        ForegroundColorSpan(0xffffCC00);
                                SpannableString spannableString = new SpannableString(sCountDown);
                                spannableString.setSpan(foregroundColorSpan, 12, 13,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new AbsoluteSizeSpan(25, true), 12, 13,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                tvAngleTips.setText(spannableString);
                            }

                            @Override
                            public void onFinish() {
                                prompted = true;
                                flAngle.setVisibility(View.GONE);

                                // Clearing the runnable after prompted is set sends later upright
                                // readings to the prompted branch instead of starting a new
                                // countdown.
                                removeCountDown();
                            }
                        });
                    } else {
                        // Out of range: show the gauge, cancel any countdown, and pick the hint by
                        // whether angleX alone is in range.
                        flAngle.setVisibility(View.VISIBLE);
                        removeCountDown();

                        if (angleX >= -110 && angleX <= -70) {
                            tvAngleTips.setText("请保持手机竖立方正后开启备证记录");
                        } else {
                            tvAngleTips.setText("请将手机放正开启录屏");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    protected void startAngleCheck() {
        sensorListener.unregister();
        sensorListener.register();
        flAngle.setVisibility(View.VISIBLE);
    }

    protected void stopAngleCheck() {
        sensorListener.unregister();
        flAngle.setVisibility(View.GONE);
    }

    protected void startCountDown(long sec, BaseBottomSheetDialogFragment.ICountDown iCountDown) {
        // Any pending runnable is removed first; onStart fires at once and the first tick is
        // posted one second later.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }

        countDownRunnable = new BaseBottomSheetDialogFragment.CountDownRunnable(sec, iCountDown, handler);
        iCountDown.onStart(sec);
        handler.postDelayed(countDownRunnable, 1000);
    }

    protected void removeCountDown() {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }
}
