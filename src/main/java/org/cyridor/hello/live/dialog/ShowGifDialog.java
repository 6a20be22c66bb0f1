/*
 * Shows a GIF read from a file path in a full-screen dialog and closes it on its own once the
 * animation's length has passed. initView sizes the window to the screen and finds the image view.
 * initData decodes the file, shows it and starts a countdown of the GIF's duration; when the
 * countdown finishes, the dialog is dismissed. The back key is ignored, and onStop cancels the
 * timer and releases the drawable.
 */
package org.cyridor.hello.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dueeeke.videoplayer.util.PlayerUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;

import java.io.IOException;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.dialog.BaseDialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShowGifDialog extends BaseDialog {

    private LiveCheckSignModel model;
    /**
     * The single pending countdown. startCountDown replaces it and onStop cancels it, so an old
     * timer cannot dismiss a stopped dialog.
     */
    private CountDownTimer mTimer;
    /**
     * The timer's finish check reads this field, and only the two-argument constructor sets it;
     * with the one-argument constructor it stays null and the timer never calls dismiss.
     */
    Context context = null;
    String gifPath;
    GifImageView gifImageView;
    GifDrawable gifDrawable;

    public ShowGifDialog(Context context) {
        super(context, R.style.GifDialog);
    }

    public ShowGifDialog(Context context, String gifPath) {
        super(context, R.style.GifDialog);
        this.gifPath = gifPath;
        this.context = context;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // 宽高设置为屏幕大小
        final Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // PlayerUtils gets the Activity found by unwrapping the dialog's context; scanForActivity
        // returns null if the chain holds no Activity.
        wlp.width = PlayerUtils.getScreenWidth(scanForActivity(getContext()));
        wlp.height = PlayerUtils.getScreenHeight(scanForActivity(getContext()), false);
        window.setAttributes(wlp);
        gifImageView = findViewById(R.id.giv_gif);
    }

    @Override
    protected void initData() {
        try {
            // Decodes from the file path; a missing or undecodable file throws IOException and
            // goes to the catch below.
            gifDrawable = new GifDrawable(gifPath);
            // Rewinds to the first frame so the animation and the countdown start together.
            gifDrawable.seekTo(0);
            gifImageView.setImageDrawable(gifDrawable);
            Log.d(">>>>", "duration:" + gifDrawable.getDuration());
            // getDuration is in milliseconds. For example, a 2500 ms GIF closes 2.5 s after
            // initData.
            startCountDown(gifDrawable.getDuration());
        } catch (IOException e) {
            JMLog.e(e.toString());
            // A file that is no readable GIF closes the dialog as the timer does, 1 ms on: a zero
            // countdown would finish inside show(), before the dialog is showing, and close nothing.
            startCountDown(1);
        }
    }

    @Override
    public void onBackPressed() {
        // 覆盖对back键的操作
    }

    private void startCountDown(int time) {
        // Cancels any earlier timer so that only one countdown can dismiss the dialog.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Runs for time milliseconds in total; the 1000 ms interval only drives onTick, which does
        // nothing.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Dismisses only when the stored context is an Activity that is not finishing; any
                // other context, or null, leaves the dialog open.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        dismiss();
                    }
                }
            }
        };
        mTimer.start();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_show_gif;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (gifImageView != null) {
            // Detaches the drawable before recycle frees its frames, so the view is not left
            // holding a recycled drawable.
            gifImageView.setImageDrawable(null);
        }
        if (gifDrawable != null) {
            gifDrawable.recycle();
            gifDrawable = null;
        }
    }


    /**
     * Follows ContextWrapper base contexts until it reaches an Activity; for example, a theme
     * wrapper around an Activity yields that Activity. Returns null for null input or for a chain
     * with no Activity.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

}
