/*
 * Shows a confirm dialog on a custom layout, using a title, message and two button labels that
 * setters store and onCreate applies to the views. A text left empty hides its view, so without a
 * cancel label only the confirm button shows. Button taps call the stored listeners with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Cancel always dismisses, while confirm dismisses unless
 * dismissByself was set. An optional looping animator from setLoading starts in onStart and is
 * cancelled in onStop.
 */
package org.cyridor.hello.chat.dialog;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.cyridor.hello.R;

public class UnitedConfirmDialog extends AlertDialog {

    private DialogInterface.OnClickListener confirmClickListener;

    private DialogInterface.OnClickListener cacncelClickListener;

    private Button yes, no;
    private TextView titleTv, messageTv;
    private String titleStr, messageStr, yesStr, noStr;
    /**
     * When true, the confirm button leaves dismissing to its listener.
     */
    private boolean mDismissByself;
    private ValueAnimator loadingAnimator;

    /**
     * A null label keeps any earlier cancel text, while the listener is replaced even by null.
     */
    public void setCancelClickListener(String noString, DialogInterface.OnClickListener onNoOnclickListener) {
        if (noString != null) {
            this.noStr = noString;
        }
        this.cacncelClickListener = onNoOnclickListener;
    }


    /**
     * An empty or null title falls back to the app name; confirm always dismisses after its
     * listener runs, because dismissByself is false here.
     */
    public static UnitedConfirmDialog getDialog(Context context, String title,
                                                String message, String okString, String cancleString,
                                                final DialogInterface.OnClickListener confirmClickListener,
                                                final DialogInterface.OnClickListener cancelClickListener) {
        UnitedConfirmDialog dialog = new UnitedConfirmDialog(context);
        dialog.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        dialog.setMessage(message);
        dialog.setConfirmClickListener(okString, confirmClickListener, false);
        dialog.setCancelClickListener(cancleString, cancelClickListener);
        return dialog;
    }

    public void setConfirmClickListener(String yesString, DialogInterface.OnClickListener onYesOnclickListener, boolean dismissByself) {
        if (yesString != null) {
            this.yesStr = yesString;
        }
        this.mDismissByself = dismissByself;
        this.confirmClickListener = onYesOnclickListener;
    }

    /**
     * Leaves mDismissByself unchanged; it is false unless the three-argument overload set it.
     */
    public void setConfirmClickListener(String yesString, DialogInterface.OnClickListener onYesOnclickListener) {
        if (yesString != null) {
            this.yesStr = yesString;
        }
        this.confirmClickListener = onYesOnclickListener;
    }

    public UnitedConfirmDialog(Context context) {
        super(context, R.style.AddGartuity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fans_group_check);
        // A tap outside the dialog cancels it without calling either stored listener.
        setCanceledOnTouchOutside(true);
        // initView must run first so that initData and initEvent find the views.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the animator when setLoading ran before the dialog was shown; the isStarted check
        // keeps a running one from restarting.
        if (loadingAnimator != null && !loadingAnimator.isStarted()) {
            loadingAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling ends the infinite repeat while the dialog is stopped, and onStart starts it
        // again.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onStop();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(UnitedConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                if (!mDismissByself) {
                    dismiss();
                }
            }
        });
        no.setOnClickListener(v -> {
            if (cacncelClickListener != null) {
                cacncelClickListener.onClick(UnitedConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
            dismiss();
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(titleStr)) {
            titleTv.setText(titleStr);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(messageStr)) {
            // The message is parsed as HTML, so any tags in it are rendered rather than shown as
            // text.
            messageTv.setText(Html.fromHtml(messageStr));
        } else {
            messageTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(yesStr)) {
            yes.setText(yesStr);
        } else {
            yes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(noStr)) {
            no.setText(noStr);
        } else {
            no.setVisibility(View.GONE);
        }
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
    }

    /**
     * Only stores the text, which reaches titleTv in initData during onCreate; a later call does
     * not update the view.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
        // After creation the view updates at once, but an empty message leaves it as it was
        // instead of hiding it; before creation, initData applies the text.
        if (messageTv != null)
            if (!TextUtils.isEmpty(messageStr)) {
                messageTv.setText(Html.fromHtml(this.messageStr));
                messageTv.setVisibility(View.VISIBLE);
            }
    }

    public void setLoading() {
        String[] progressBar = new String[]{" . ", " . . ", " . . ."};
        // Counts from 0 to 3 over one second and repeats until cancelled.
        ValueAnimator animatorIndex = ValueAnimator.ofInt(0, progressBar.length);
        animatorIndex.setDuration(1000);
        animatorIndex.setRepeatCount(ValueAnimator.INFINITE);
        animatorIndex.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
            }
        });
        // Any previous animator is cancelled before being replaced, so only one runs.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        loadingAnimator = animatorIndex;
        animatorIndex.start();
    }


}
