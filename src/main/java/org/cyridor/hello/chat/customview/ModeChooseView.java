/*
 * Shows a full-width bottom popup asking whether to switch mode, and confirms on its own after a
 * countdown. showModeChooseView opens it and starts a one-second tick on the main thread that
 * updates the tip text. Either button, or the end of the countdown, calls the caller's listener.
 * Neither path closes the popup here: the caller must call dismiss, which stops the tick and
 * clears the popup, tip and listener.
 */
package org.cyridor.hello.chat.customview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.utils.PopWindowUtils;

/**
 * 模式切换选择弹框，倒计时结束后自动确认
 */
public class ModeChooseView implements View.OnClickListener {

    private boolean isShowing = false;
    private PopWindowUtils popWindow = null;
    private PopButtonListener listener;//按钮点击回调事件
    private static final String tip_text = "s后自动切换";
    private TextView tip = null;
    /**
     * Countdown in seconds. The first tick comes one second after showing and decrements before
     * use, so the text shows 10 down to 1, and the 11th tick, at about 11 seconds, fires
     * onConfirm.
     */
    private int initValue = 11;
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (--initValue <= 0) {
                // A tick left over after dismiss finds isShowing false and does nothing, and no
                // further tick is posted.
                if (!isShowing || popWindow == null || listener == null)
                    return;
                listener.onConfirm();
            } else {
                if (isShowing && popWindow != null && tip != null) {
                    String time = initValue + tip_text;
                    tip.setText(time);
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks after dismiss are ignored because dismiss clears the listener.
        if (listener == null || popWindow == null || !isShowing)
            return;
        int id = v.getId();
        if (id == R.id.mode_chooser_switch) {
            listener.onConfirm();

        } else if (id == R.id.mode_chooser_cancel) {
            listener.onCancel();

        }
    }

    public void showModeChooseView(Activity activity, RelativeLayout parent, PopButtonListener listener) {
        if (popWindow != null || isShowing) {
            return;
        }
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_change_mode, null, false);
        Button confirm = view.findViewById(R.id.mode_chooser_switch);
        Button cancel = view.findViewById(R.id.mode_chooser_cancel);
        tip = view.findViewById(R.id.tv_switch_tip);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popWindow = new PopWindowUtils.PopupWindowBuilder(activity)
                .setView(view)
                .size(ParameterUtil.screenWidth(activity), ParameterUtil.driveSpeakViewHeight(activity))
                .enableOutsideTouchableDissmiss(false)
                .setAnimationStyle(R.style.PopupAnimation)
                .create()
                .showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        isShowing = true;
        startAutoConfirm();
    }

    public void dismiss() {
        if (popWindow != null && isShowing) {
            tip = null;
            popWindow.dissmiss();
            popWindow = null;
            isShowing = false;
            listener = null;
            // Removing the pending tick keeps the countdown from firing onConfirm after the popup
            // has closed.
            AppExecutors.getInstance().mainThread().removeCallbacks(runnable);
        }
    }

    private void startAutoConfirm() {
        initValue = 11;
        AppExecutors.getInstance().mainThread().postDelayed(runnable, 1000);
    }

    public interface PopButtonListener {
        void onConfirm();

        void onCancel();
    }
}
