/*
 * A dialog fragment that keeps its texts, button listener, progress visibility and percent in
 * fields, so values set before the view exists are applied when onCreateView inflates the layout,
 * while values set afterwards update the widgets directly. Builder writes these fields on one
 * instance it creates up front, and build hands back that same instance.
 */
package org.cyridor.downloader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.hello.R;

/**
 * The self-update dialog: version, release notes, a download progress bar and one button whose
 * text and action the caller sets. It cannot be dismissed by the user when built with
 * canCancel(false).
 */
public class UpgradeDialog extends BaseDialogFragment {
    private String version;
    private String content;
    private String buttonText;
    private View.OnClickListener onButtonClick;
    /**
     * The progress bar starts hidden (GONE) until a caller passes another visibility.
     */
    private int progressVisibility = View.GONE;
    private int progress;

    /**
     * Null until onCreateView runs; every setter checks for null before touching a widget.
     */
    private Button button;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, container, false);
        ((TextView) view.findViewById(R.id.tv_upgrade_version)).setText(version);
        ((TextView) view.findViewById(R.id.tv_upgrade_content)).setText(content);
        progressBar = view.findViewById(R.id.pb_upgrade);
        button = view.findViewById(R.id.btn_upgrade);
        // The listener is read only here, so it must be given through the Builder before the view
        // is created; a listener set after this point is not attached to the button.
        button.setOnClickListener(onButtonClick);
        // Replaying the stored values through the setters pushes anything set before the view
        // existed onto the new widgets.
        setButtonText(buttonText);
        showProgressVisible(progressVisibility);
        setProgress(progress);
        return view;
    }

    public void setButtonText(String text) {
        buttonText = text;
        if (button != null) {
            button.setText(text);
        }
    }

    public void showProgressVisible(int visibility) {
        progressVisibility = visibility;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * @param percent from 0 to 100
     */
    public void setProgress(int percent) {
        // Stored even without a view so onCreateView can apply it later; the value reaches the
        // ProgressBar unchanged, with no clamping here.
        progress = percent;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    public static class Builder {
        private final UpgradeDialog dialog = new UpgradeDialog();

        public Builder version(String version) {
            dialog.version = version;
            return this;
        }

        public Builder content(String content) {
            dialog.content = content;
            return this;
        }

        public Builder buttonText(String text) {
            dialog.buttonText = text;
            return this;
        }

        public Builder canCancel(boolean canCancel) {
            // Applied straight to the fragment, unlike the other builder steps, which only fill
            // fields.
            dialog.setCancelable(canCancel);
            return this;
        }

        public Builder onButtonClick(View.OnClickListener listener) {
            dialog.onButtonClick = listener;
            return this;
        }

        /**
         * Returns the instance the Builder has been filling, so calling build twice yields the
         * same dialog.
         */
        public UpgradeDialog build() {
            return dialog;
        }
    }
}
