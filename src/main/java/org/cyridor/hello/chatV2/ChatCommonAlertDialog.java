/*
 * Shows a small message dialog with cancel and confirm buttons, set up through its Builder. The
 * Builder collects a required message plus optional button texts and callbacks, build passes them
 * to the private constructor, and onCreateView applies them to the views. A button without a
 * callback just dismisses the dialog; a button with one passes the dialog to it and leaves closing
 * to that callback.
 */
package org.cyridor.hello.chatV2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.hello.R;

public class ChatCommonAlertDialog extends BaseDialogFragment {

    private String message;
    private String cancelText;
    private String confirmText;
    /**
     * Called with this dialog when cancel is tapped; when null, cancel just dismisses.
     */
    private Consumer<ChatCommonAlertDialog> cancel;
    /**
     * Called with this dialog when confirm is tapped; when null, confirm just dismisses.
     */
    private Consumer<ChatCommonAlertDialog> confirm;
    private TextView tvMessage;
    private Button btnCancel, btnConfirm;

    /**
     * The empty constructor lets the system re-create the dialog, which onCreate then closes.
     */
    public ChatCommonAlertDialog() {
    }

    /**
     * Private, so instances are made only through Builder.build.
     */
    private ChatCommonAlertDialog(Builder builder) {
        this.message = builder.message;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.cancel = builder.cancel;
        this.confirm = builder.confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its message and callbacks, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_chat_common_dialog, container);
        // Removes the title bar and clears the window background so only the layout's own shape
        // shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        tvMessage = inflate.findViewById(R.id.tvMessage);
        btnCancel = inflate.findViewById(R.id.btnCancel);
        btnConfirm = inflate.findViewById(R.id.btnConfirm);
        tvMessage.setText(message);
        // A null text keeps the label that comes from the layout.
        if (cancelText != null) {
            btnCancel.setText(cancelText);
        }
        // The callback receives the dialog so it can call dismiss itself; the dialog stays open
        // until it does.
        if (cancel != null) {
            btnCancel.setOnClickListener(v -> cancel.accept(this));
        } else {
            btnCancel.setOnClickListener(v -> dismiss());
        }
        if (confirmText != null) {
            btnConfirm.setText(confirmText);
        }
        if (confirm != null) {
            btnConfirm.setOnClickListener(v -> confirm.accept(this));
        } else {
            btnConfirm.setOnClickListener(v -> dismiss());
        }
        return inflate;
    }

    /**
     * The message is fixed by the constructor; the texts and callbacks are optional and each
     * setter returns the builder for chaining.
     */
    public static class Builder {
        private final String message;
        private String cancelText;
        private String confirmText;
        private Consumer<ChatCommonAlertDialog> cancel;
        private Consumer<ChatCommonAlertDialog> confirm;

        public Builder(String message) {

            this.message = message;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder cancel(Consumer<ChatCommonAlertDialog> cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder confirm(Consumer<ChatCommonAlertDialog> confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public ChatCommonAlertDialog build() {
            return new ChatCommonAlertDialog(this);
        }
    }
}
