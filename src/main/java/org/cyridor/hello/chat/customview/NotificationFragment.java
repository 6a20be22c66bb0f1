/*
 * Hosts a non-cancelable notification prompt as a DialogFragment whose dialog is the inner
 * NotificationDialog. The constructors store a message, an optional sub-message, a confirm label
 * and an optional click callback in plain fields that the dialog reads when it is built. With a
 * callback, each button reports which one was pressed. Without one, confirm calls
 * NotificationHelper.open, and both buttons store the current time under notificationTime through
 * MtApplication. Any configuration change closes the prompt.
 */
package org.cyridor.hello.chat.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.LayoutNotificationDiaBinding;
import org.cyridor.hello.util.NotificationHelper;

public class NotificationFragment extends DialogFragment {
    private String msg;
    private String subMsg;
    private String confirmStr;
    private Consumer<ClickedButton> clickListener;

    /**
     * Leaves every field null, so the dialog shows the default confirm label, keeps the layout's
     * own content text and uses the fallback button actions.
     */
    public NotificationFragment() {
        super();
    }

    public NotificationFragment(String msg, String subMsg, String confirmStr) {
        this.msg = msg;
        this.subMsg = subMsg;
        this.confirmStr = confirmStr;
    }

    public NotificationFragment(String msg, String subMsg, String confirmStr, Consumer<ClickedButton> clickListener) {
        this.msg = msg;
        this.subMsg = subMsg;
        this.confirmStr = confirmStr;
        this.clickListener = clickListener;
    }

    public enum ClickedButton {CANCEL, CONFIRM}

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inner dialog is also non-cancelable and has outside touch turned off, so only the
        // two buttons close it.
        setCancelable(false);
        return new NotificationDialog(requireContext());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the prompt instead of rebuilding it. The fields are not kept in arguments, so a
        // fragment recreated through the no-arg constructor would lose them.
        dismiss();
    }

    class NotificationDialog extends AlertDialog {
        protected NotificationDialog(Context context) {
            this(context, 0);
        }

        protected NotificationDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            // getWindow can return null, hence the Optional; the transparent color replaces the
            // default window background behind the custom layout.
            Optional.ofNullable(getWindow())
                    .ifPresent(window -> window.setBackgroundDrawableResource(R.color.transparent));
            setCancelable(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LayoutNotificationDiaBinding binding = LayoutNotificationDiaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            setCanceledOnTouchOutside(false);
            // A vertical gradient from y 0 to one line height, set to repeat, so each line of the
            // confirm label runs between the two colors from top to bottom.
            LinearGradient lg = new LinearGradient(0, 0, 0, binding.notiConfirm.getLineHeight()
                    , Color.parseColor("#821CED"), Color.parseColor("#E7166B"), Shader.TileMode.REPEAT);
            binding.notiConfirm.getPaint().setShader(lg);
            binding.notiConfirm.setText(confirmStr == null ? "去设置" : confirmStr);
            // When msg is null, subMsg is ignored too and the content keeps its layout text.
            if (msg != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new RelativeSizeSpan(1f), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                if (subMsg != null) {
                    SpannableString subSpannableString = new SpannableString("\n" + subMsg);
                    // The span starts at 0 and runs to length+1 to cover the leading newline. For
                    // example, subMsg "abc" becomes "\nabc" with spans over 0 to 4, shown at
                    // three-quarter size in gray below the black msg.
                    subSpannableString.setSpan(new RelativeSizeSpan(.75f), 0, subMsg.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subSpannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, subMsg.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(subSpannableString);
                }
                binding.notiContent.setText(builder);
            }
            binding.notiConfirm.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.accept(ClickedButton.CONFIRM);
                } else {
                    NotificationHelper.open(MtApplication.getInstance());
                    MtApplication.set("notificationTime", System.currentTimeMillis());
                }
                // Inside the inner class this is Dialog.dismiss, so it closes the dialog itself
                // rather than calling the fragment's dismiss.
                dismiss();
            });

            binding.notiCancel.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.accept(ClickedButton.CANCEL);
                } else {
                    // Cancel without a callback only records the time and does not call
                    // NotificationHelper.
                    MtApplication.set("notificationTime", System.currentTimeMillis());
                }
                dismiss();
            });
        }
    }
}
