/*
 * Non-cancelable agreement dialog hosted in a DialogFragment. Its text joins a plain paragraph
 * with an HTML sentence whose two links carry placeholder hrefs. Those links become ClickableSpans
 * that open WebActivity with a policy page URL and title. The Confirm and Cancel buttons forward
 * to the OnClickListener given at construction and close the dialog only when that listener is
 * set. The dialog also dismisses itself on any configuration change.
 */
package org.cyridor.oauth.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.cyridor.oauth.R;

public class PolicyDialogFragment extends DialogFragment {
    /**
     * Set only through the one-argument constructor. With the no-argument constructor it stays
     * null, so neither button reacts and the dialog can't be closed by the user.
     */
    private OnClickListener onClickListener;

    /**
     * Fragments are re-created through a public no-argument constructor, which is why this one
     * exists next to the listener constructor.
     */
    public PolicyDialogFragment() {
    }

    public PolicyDialogFragment(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its listener, so it closes; the host
        // shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Disables back-press and outside-touch dismissal for the fragment's dialog as well as the
        // dialog itself.
        setCancelable(false);
        return new PolicyDialog(requireContext());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Parses the HTML in compact mode and swaps each URLSpan for a ClickableSpan. When the parsed
     * text has no links, it returns the original markup string instead of the parsed text. Literal
     * backslash-n and backslash-r sequences in that string become real line breaks.
     */
    private SpannableString getClickableHtml(Context context, String html) {
        Spanned spannedHtml = Html.fromHtml(html,  Html.FROM_HTML_MODE_COMPACT);
        SpannableString clickableHtmlBuilder = new SpannableString(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        if (urls.length == 0) {
            return new SpannableString(html.replace("\\n", "\n").replace("\\r", "\r"));
        }
        for (final URLSpan span : urls) {
            setLinkClickable(context, clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;

    }

    private void setLinkClickable(final Context context, final SpannableString clickableHtmlBuilder, final URLSpan urlSpan) {
        // The new span reuses the link's start, end and flags, so it covers exactly the characters
        // the link covered.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String url = urlSpan.getURL();
                String title = null;
                // The two placeholder hrefs are mapped to their policy pages and titles. Any other
                // href is passed on unchanged with a null title, which WebActivity shows as an
                // empty title.
                if (url.equals("SYS_USER_AGREEMENT_URL")) {
                    url = "https://policy.example/p/sys/userAgreement/APP";
                    title = "用户协议";
                }
                if (url.equals("SYS_PRIVACY_POLICY_URL")) {
                    url = "https://policy.example/p/sys/privacyPolicy/APP";
                    title = "隐私条款";
                }

                intent.setClass(context, WebActivity.class);
                intent.putExtra("tag", url);
                intent.putExtra("title", title);
                // This is the fragment's startActivity, so the fragment must still be attached
                // when the link is tapped.
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn blue and without the default underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The URLSpan goes: LinkMovementMethod would fire it first, an ACTION_VIEW on the placeholder href.
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Inner, non-static class so the button handlers can reach the fragment's listener.
     */
    class PolicyDialog extends AlertDialog {

        private TextView tvDesc;
        private TextView btConfirm;
        private TextView btCancel;
        private SpannableStringBuilder strDesc;
        private Context context;

        public PolicyDialog(Context context) {
            this(context, 0);
        }

        public PolicyDialog(Context context, int themeResId) {
            super(context, R.style.PolicyDialog);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            SpannableString strDesc1 = new SpannableString("请你务必审慎阅读、充分理解服务协议和隐私政策各条款，包括但不限于服务使用须知、用户行为规范以及为了向你提供服务而收集、使用、存储你个人信息的情况等。\n");
            SpannableString strDesc2 = getClickableHtml(context, "你可阅读<a href=\"SYS_USER_AGREEMENT_URL\">《用户协议》</a>和<a href=\"SYS_PRIVACY_POLICY_URL\">《隐私条款》</a>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
            strDesc = new SpannableStringBuilder();
            // Each paragraph's first line is indented by 80 px; the following lines get no margin.
            strDesc1.setSpan(new LeadingMarginSpan.Standard(80, 0), 0, strDesc1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strDesc2.setSpan(new LeadingMarginSpan.Standard(80, 0), 0, strDesc2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strDesc.append(strDesc1).append(strDesc2);
            // The window background is made transparent so only the inflated layout is drawn.
            getWindow().setBackgroundDrawableResource(R.color.color_transparent_dialog);
            setCancelable(false);
            setContentView(R.layout.jma_policy_dia);
            this.setCanceledOnTouchOutside(false);

            tvDesc = findViewById(R.id.login_policy_desc);
            btConfirm = findViewById(R.id.login_policy_confirm);
            btCancel = findViewById(R.id.login_policy_cancel);

            if (tvDesc != null) {
                // Without LinkMovementMethod, taps on the ClickableSpans would not reach their
                // onClick.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                tvDesc.setText(strDesc);
            }

            // The listener runs before dismiss, and nothing happens at all when no listener was
            // given.
            btConfirm.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onConfirm();
                    dismiss();
                }
            });

            btCancel.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                    dismiss();
                }
            });

        }

        @Override
        public void onContentChanged() {
            super.onContentChanged();
            dismiss();
        }
    }




    /**
     * Callbacks for the two buttons, used through the onClickListener field.
     */
    interface OnClickListener {
        void onConfirm();
        void onCancel();
    }
}
