/*
 * Countdown box inflated from dialog_cancle_view. initCancleView builds the timer, and start and
 * cancle drive it. Each tick writes the remaining whole seconds into the text view, with
 * automatic- or manual-close wording chosen by the timer's flag. When it finishes, the text and
 * background are removed and the image becomes a 36 dp cancel icon. setFlag needs initCancleView
 * to have run first, because it writes straight into the timer.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.yun.util.MtAppUtil;

import org.cyridor.hello.R;

public class MtCancleView extends LinearLayout {

    private ImageView img;
    private RelativeLayout cancelLayout;
    private TextView tv;
    private Context context;
    private MtCountDownTimer downTimer;

    public MtCancleView(Context context) {
        super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.dialog_cancle_view, this, true);
        cancelLayout = findViewById(R.id.rlt_cancle);
        img = ((ImageView) findViewById(R.id.img_cancle_view));
        tv = ((TextView) findViewById(R.id.tv_cancle_view));

    }

    /**
     * 取消倒计时消失
     */
    public void initCancleView(long millisInFuture, long countDownInterval,boolean flag) {
        // Each call builds a new timer; it does not start until start() is called.
        downTimer =new MtCountDownTimer(millisInFuture,countDownInterval, tv,img);
        // A true flag shows the 36 dp cancel icon right away instead of waiting for the countdown
        // to finish.
        if (flag) {
            img.getLayoutParams().height = MtAppUtil.dip2px(context, 36);
            img.getLayoutParams().width = MtAppUtil.dip2px(context, 36);
            img.setBackgroundResource(R.drawable.cancle);
        }

    }

    public void start(){
        if (downTimer!=null)downTimer.start();

    }


    public void cancle(){
        if (downTimer!=null)downTimer.cancel();

    }

    /**
     * Empties the cancel layout of all its children as well as stopping the timer.
     */
    public void cancleView() {
        if (cancelLayout != null) cancelLayout.removeAllViews();
        cancle();
    }


    public void setFlag(boolean flag){
        downTimer.flag=flag;
    }


    class MtCountDownTimer extends CountDownTimer {
        private TextView view;
        private ImageView img;
        private boolean flag;

        MtCountDownTimer(long millisInFuture, long countDownInterval, TextView view, ImageView img) {
            super(millisInFuture, countDownInterval);

            this.view = view;
            this.img = img;
            // New timers start with the automatic-close wording.
            this.flag = true;
        }

        @Override
        public void onFinish() {
            // Removing the countdown text and clearing the background leaves only the icon in the
            // layout.
            cancelLayout.removeView(view);
            cancelLayout.setBackground(null);
            img.getLayoutParams().height = MtAppUtil.dip2px(context, 36);
            img.getLayoutParams().width = MtAppUtil.dip2px(context, 36);
            img.setBackgroundResource(R.drawable.cancle);
            cancel();
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (flag) {
                // Integer division floors, so 4500 ms remaining shows as 4 seconds.
                view.setText((millisUntilFinished / 1000) + "s后自动关闭");
            } else {
                view.setText((millisUntilFinished / 1000) + "s后手动关闭");

            }
        }
    }
}
