/*
 * Base bottom sheet dialog with show and dismiss that swallow IllegalStateException, plus layout
 * tweaks, a main-thread handler and a one-second countdown. Subclasses shape it through the
 * cancelable, draggable and fullScreen hooks, which onStart reads each time the fragment starts.
 * They get successful activity results through onResult and handler messages through
 * handleHandlerMessage. The handler is created in onViewCreated and its queue is emptied in
 * onDestroyView, so countdown methods belong in that span.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Host activity, set in onAttach only when it is an AppCompatActivity and cleared in onDetach;
     * dismiss does nothing while it is null.
     */
    protected AppCompatActivity activity;

    public Consumer<Void> dismissListener;
    protected Handler handler;
    /**
     * True between onPause and the next onResume.
     */
    protected boolean isPaused;
    /**
     * Registered at construction, before the fragment is created, which the Activity Result API
     * requires. Results other than RESULT_OK never reach onResult.
     */
    protected ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            onResult(result);
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removes pending countdown ticks and messages so none run after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Recreated with each view on the main looper; every message is passed on to
        // handleHandlerMessage.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleHandlerMessage(msg);
            }
        };


        Dialog dialog = getDialog();
        // Once the dialog is on screen, resetHeight sets the peek height to the sheet's laid-out
        // height.
        if (dialog != null) {
            //Dialog显示时重置高度
            dialog.setOnShowListener(dialogInterface -> {
                resetHeight();
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    protected void resetHeight() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            CoordinatorLayout parent = ((CoordinatorLayout) bottomSheet.getParent());
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

            // A peek equal to the full height makes the collapsed state show all content; a 600 px
            // sheet opens fully instead of at the default peek.
            int peekHeight = bottomSheet.getHeight();
            behavior.setPeekHeight(peekHeight);

            // Requests layout from the coordinator's parent so the new peek height takes effect.
            parent.getParent().requestLayout();
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Allowing state loss lets show run after the host has saved its state; an
            // IllegalStateException that still arises is only logged.
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d(">>>>", "IllegalStateException", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            if (fullScreen()) {
                // Full-screen sheets stretch to their parent's height before the posted block sets
                // the peek.
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            View view = getView();

            if (view == null) {
                return;
            }

            // Posted so the view is measured and attached to the sheet container before its
            // behavior is read.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();

                if (fullScreen()) {
                    // In full-screen mode the sheet cannot be swiped away, and the peek equals the
                    // view's measured height.
                    behavior.setHideable(false);
                    behavior.setPeekHeight(view.getMeasuredHeight());
                } else if (!draggable()) {
                    behavior.setHideable(false);
                }
                // 使背景透明
                ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
            });
        }
        // Applied even without a dialog, so cancelable() always decides whether back and outside
        // taps dismiss.
        setCancelable(cancelable());
    }

    protected void onDismiss() {
        Log.d(">>>>", "on dismiss222");
    }

    @Override
    public void dismiss() {
        try {
            // Dismissal is skipped when detached, when the host is finishing or when its framework
            // fragment manager is destroyed. An IllegalStateException from super.dismiss is
            // ignored.
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (activity.getFragmentManager().isDestroyed()) {
                return;
            }
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return false;
        }

        return dialog.isShowing();
    }

    protected void onResult(ActivityResult result) {

    }

    private CountDownRunnable countDownRunnable;

    /**
     * Needs the handler from onViewCreated. Replaces any running countdown, reports
     * onStart(remain) at once and ticks once a second. Remain 3 gives onCountDown(2) and
     * onCountDown(1), then onFinish after three seconds; a remain of 1 or less goes to onFinish
     * after one second.
     */
    protected void startCountDown(long remain, ICountDown countDown) {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        countDownRunnable = new CountDownRunnable(remain, countDown, handler);
        countDown.onStart(remain);
        handler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Cancels the pending tick, so the listener gets no further onCountDown and no onFinish.
     */
    protected void removeCountDown() {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }

    protected void handleHandlerMessage(Message msg) {

    }

    protected boolean cancelable() {
        return true;
    }

    protected boolean draggable() {
        return true;
    }

    protected boolean fullScreen() {
        return false;
    }

    /**
     * Each run subtracts one and then either reports the remainder and reposts itself one second
     * later, or calls onFinish and stops.
     */
    public static class CountDownRunnable implements Runnable {

        private final ICountDown countDown;
        private final Handler handler;
        private long remainSecond;

        public CountDownRunnable(long remain, ICountDown countDown, Handler handler) {
            this.remainSecond = remain;
            this.countDown = countDown;
            this.handler = handler;
        }

        @Override
        public void run() {
            remainSecond = remainSecond - 1;
            if (remainSecond <= 0) {
                countDown.onFinish();
            } else {
                countDown.onCountDown(remainSecond);
                handler.postDelayed(this, 1000);
            }
        }
    }

    public interface ICountDown {
        void onStart(long second);

        void onCountDown(long remain);

        void onFinish();
    }
}
