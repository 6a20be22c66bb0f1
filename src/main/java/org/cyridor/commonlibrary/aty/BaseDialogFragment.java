/*
 * Base dialog fragment that shows itself through an add transaction that allows state loss, and
 * can close itself after a delay using a main-looper Handler. The Handler is created on show,
 * passes messages to handleHandlerMessage for subclasses, and is cleared in dismiss and
 * onDestroyView so a pending close cannot fire later. dismiss goes ahead only while an attached,
 * non-finishing activity exists, and swallows IllegalStateException.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {

    protected Activity activity;
    protected Handler mHandler;
    /**
     * Seconds until auto close; 0 or less disables it. It is read in show, so it has to be set
     * before showing.
     */
    private int delaySeconds;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void show(AppCompatActivity activity, String tag) {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleHandlerMessage(msg);
            }
        };
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        show(fragmentManager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Created here too for callers that use the FragmentManager overload directly.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    handleHandlerMessage(msg);
                }
            };
        }
        if (delaySeconds > 0) {
            // For example, setAutoCloseDelay(3) posts a close 3000 ms after show, which dismisses
            // only if the dialog is still showing.
            mHandler.postDelayed(() -> {
                Dialog dialog = getDialog();
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
            }, delaySeconds * 1000L);
        }
        try {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            // commitAllowingStateLoss lets show run after the host's state is saved; an
            // IllegalStateException from the transaction is only logged.
            beginTransaction.add(this, tag);
            beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d(">>>>", "IllegalStateException", e);
        }
    }

    /**
     * 自动关闭dialog
     *
     * @param delaySeconds 多少秒后关闭
     */
    public void setAutoCloseDelay(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void dismiss() {
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (this.activity == null) {
                return;
            }
            if (this.activity.isFinishing()) {
                return;
            }
            if (this.activity.getFragmentManager().isDestroyed()) {
                return;
            }
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    protected void handleHandlerMessage(Message msg) {
    }
}
