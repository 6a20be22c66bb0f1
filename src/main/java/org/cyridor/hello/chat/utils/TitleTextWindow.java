/*
 * Shows a notice window pinned to the top of the screen, configured through the nested Builder,
 * and optionally reads its title and content aloud with VoiceManager text-to-speech. show() builds
 * a non-cancelable Dialog from the header_toast layout and starts speech tagged with an id. When
 * closeAfterRead is set, a TTS listener posts a message to a Handler once speech for that tag
 * completes, and the Handler calls dismiss(). Dismissal can also come from the confirm button or
 * from dragging the panel upward; each path runs the same dismiss() sequence of teardown,
 * callbacks and listener.
 */
package org.cyridor.hello.chat.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.library.StringUtils;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.util.VoiceManager;

/**
 * @Description TitleTextWindow
 * 顶部提示框
 */
public class TitleTextWindow implements View.OnTouchListener, View.OnClickListener {
    private final Activity mContext;
    private final String txid;
    private final String title;
    private final String content;
    private final DismissListener dismissListener;
    private WindowManager wm;
    private Dialog dialog;
    private LinearLayout linearLayout;
    /**
     * Raw screen Y of the last ACTION_DOWN, used as the origin for drag offsets in onTouch.
     */
    private int downY;
    private boolean isRead = false;
    /**
     * Has effect only when isRead is also true, because the TTS listener is registered inside the
     * isRead branch of show().
     */
    private boolean closeAfterRead = false;
    /**
     * Run synchronously on whichever thread calls dismiss().
     */
    private final Runnable action;
    private final Runnable bgAction;
    private final Runnable fgAction;

    /**
     * 构造方法
     * @param builder builder
     */
    TitleTextWindow(Builder builder) {
        // Every field is copied from the builder, so later builder changes do not affect a built
        // window. context must be set before show(), because createTitleView inflates the layout
        // and creates the dialog with it.
        this.mContext = builder.context;
        this.txid = builder.txid;
        this.title = builder.title;
        this.content = builder.content;
        this.isRead = builder.isRead;
        this.closeAfterRead = builder.closeAfterRead;
        this.action = builder.action;
        this.bgAction = builder.bgAction;
        this.fgAction = builder.fgAction;
        this.dismissListener = builder.listener;
    }

    /**
     * for build
     */
    public static class Builder {
        Activity context;
        String txid;
        String title;
        String content;
        boolean isRead = false;
        boolean closeAfterRead = false;
        DismissListener listener;
        Runnable action;
        Runnable bgAction;
        Runnable fgAction;

        public Builder() {
        }

        /**
         * 设置contex
         *
         * @param context context
         * @return builder
         */
        public Builder context(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * 设置ID
         * @param txid id
         * @return builder
         */
        public Builder textId(String txid) {
            this.txid = txid;
            return this;
        }

        /**
         * 设置标题
         * @param title 标题
         * @return builder
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置内容
         * @param content 内容
         * @return builder
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置显示消失监听
         * @param listener 监听
         * @return builder
         */
        public Builder dismissListener(DismissListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * read when show
         * 是否显示就读取
         *
         * @return builder
         */
        public Builder readWhenShowing(boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        /**
         * 阅读完关闭
         * @param isRead true/false
         * @return builder
         */
        public Builder closeAfterRead(boolean isRead) {
            this.closeAfterRead = isRead;
            return this;
        }

        /**
         * background work
         * @param backgroundAction runnable
         * @return builder
         */
        public Builder backgroundAction(Runnable backgroundAction) {
            this.bgAction = backgroundAction;
            return this;
        }

        /**
         * main thread work
         * @param foregroundAction runnable
         * @return builder
         */
        public Builder foregroundAction(Runnable foregroundAction) {
            this.fgAction = foregroundAction;
            return this;
        }

        /**
         * current thread work
         * @param currThreadAction runnable
         * @return builder
         */
        public Builder currThreadAction(Runnable currThreadAction) {
            this.action = currThreadAction;
            return this;
        }

        /**
         * build
         * @return this
         */
        public TitleTextWindow build() {
            return new TitleTextWindow(this);
        }
    }

    /**
     * dismiss listener
     */
    public interface DismissListener {
        /**
         * on dismiss
         */
        void onDismiss();
    }

    //动画显示
    private void animShow() {
        ObjectAnimator animY = ObjectAnimator.ofFloat(linearLayout,
                "translationY",-linearLayout.getMeasuredHeight(), 0f);
        animY.setDuration(200);
        animY.start();
    }

    //让布局向上移动隐藏布局
    private void animDismiss() {
        // Speech is stopped so that reading does not go on after the window is gone.
        if (isRead) {
            VoiceManager.getInstance().stopTts();
        }
        if (linearLayout != null && linearLayout.getParent() != null) {
            // The dialog is nulled after dismissal, so isShow() then returns false and a second
            // dismiss() leaves the window alone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * 显示
     */
    public void show() {
        // The dialog is created and shown before speech starts, so the text is visible while it is
        // read.
        createTitleView();
        // read text
        if (isRead) {
            // tts result
            if (closeAfterRead) {
                // The listener removes itself on error, stop or completion for the matching tag,
                // but only completion closes the window. currTag is assigned after this
                // registration, so while it is still null a callback with any id is accepted.
                VoiceManager.getInstance().addTtsListener(new VoiceManager.TTSListener() {
                    @Override
                    public void onTtsError(String id) {
                        if(currTag == null || currTag.equals(id)) {
                            VoiceManager.getInstance().removeTtsListener(this);
                        }
                    }

                    @Override
                    public void onStop(String id) {
                        if(currTag == null || currTag.equals(id)) {
                            VoiceManager.getInstance().removeTtsListener(this);
                        }
                    }

                    @Override
                    public void onTtsComplete(String id) {
                        if(currTag == null || currTag.equals(id)) {
                            VoiceManager.getInstance().removeTtsListener(this);
                            // handleMessage ignores msg.what, so any message sent to mHandler
                            // dismisses the window; sending through the handler moves the close
                            // onto the handler's looper instead of the TTS callback thread.
                            mHandler.sendEmptyMessage(20);
                        }
                    }

                    @Override
                    public void onPause(String id) {

                    }

                    @Override
                    public void onResume(String id) {

                    }
                });
            }
            // The tag ties TTS callbacks to this window: the builder's txid when given, otherwise
            // a fresh id from StringUtils.getUUID().
            currTag = txid != null ? txid : StringUtils.getUUID();
            // Title and content are spoken as one utterance joined by a space.
            VoiceManager.getInstance().ttsText(title + " " + content, false, currTag);
        }
    }

    /**
     *  current tag
     */
    private String currTag;

    /**
     *
     * @return boolean
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Bound to the looper of the thread that constructs the window, which is the thread that later
     * runs dismiss() for TTS-driven closes.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    /**
     * 隐藏/关闭
     */
    public void dismiss() {
        // After the dialog is torn down, the callbacks run in a fixed order: action runs inline,
        // fgAction is posted to the main thread, bgAction is queued on the network executor, and
        // finally the dismiss listener is called. The posted and queued actions may therefore
        // finish after onDismiss returns.
        animDismiss();
        if (action != null) {
            action.run();
        }
        if (fgAction != null) {
            AppExecutors.getInstance().mainThread().post(fgAction);
        }
        if (bgAction != null) {
            AppExecutors.getInstance().networkIO().execute(bgAction);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 生成标题提示框
     */
    @SuppressLint("InflateParams")
    private void createTitleView() {
        // Inflated with no parent, so the layout params are set explicitly below.
        linearLayout = (LinearLayout) View.inflate(mContext, R.layout.header_toast, null);
        TextView titleView = linearLayout.findViewById(R.id.title_text_window_title);
        TextView contentView = linearLayout.findViewById(R.id.title_text_window_content);
        TextView confirmView = linearLayout.findViewById(R.id.title_text_window_confirm);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        titleView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        titleView.setText(title);
        contentView.setText(content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOnTouchListener(this);
        dialog = new Dialog(mContext, R.style.CustomDialogStyle);
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // onClick, a swipe, or the TTS completion path.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(linearLayout);
        Window window  = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is widened to the full screen width and pinned to the top.
            params.width = ParameterUtil.screenWidth(mContext);
            window.setAttributes(params);
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.DialogTopmAnim);
        }
        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                int offsetY = moveY - downY ;
                // Only upward drags move the panel; a downward drag leaves it where it is.
                if (offsetY < 0) {
                    linearLayout.setTranslationY(offsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing past a quarter of the panel height closes it, otherwise it snaps back.
                // For example, with a measured height of 200 px the threshold is 50, so a 60 px
                // upward drag dismisses and a 40 px drag resets.
                if (Math.abs(linearLayout.getTranslationY()) > linearLayout.getMeasuredHeight()/4.0)
                dismiss();
                else linearLayout.setTranslationY(0f);
                break;
        }
        // Returning true consumes every touch event on the panel, so the drag sequence keeps
        // arriving here.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these two ids dismiss; clicks on the title and content views fall through to
            // default and do nothing.
            case R.id.title_text_window_confirm:
            case R.id.title_text_window_up_arrow:
                dismiss();
                break;
            default:
                break;
        }
    }
}
