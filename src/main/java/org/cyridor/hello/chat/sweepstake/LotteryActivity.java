/*
 * Runs a timed lottery animation on a LoopView filled with twenty generated users. When the
 * activity resumes, autoScrollRunnable adds a fixed step to the view's scroll offset every 50 ms
 * while the openTime countdown runs. It then hands off to slowdownRunnable, which shrinks the step
 * by one each tick until the view is asked to settle. At the hand-off, the winner panel replaces
 * the wheel. openTime and deltaY persist across pause and resume, and onPause cancels both pending
 * runnables. A system-dialog broadcast receiver is registered in onResume and unregistered in
 * onPause; it finishes the activity on home or recent-apps presses.
 */
package org.cyridor.hello.chat.sweepstake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.OnlineUser;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;

public class LotteryActivity extends BaseActivity {


    /**
     * Created while the activity is constructed on the main thread, so both runnables posted here
     * run on the UI thread and may change views directly.
     */
    private Handler handler = new Handler();
    private LoopView loopView;
    /**
     * Scroll step added to loopView.totalScrollY on each tick; auto-scroll resets it to 40 and
     * each slowdown tick lowers it by one.
     */
    private int deltaY = 40;
    /**
     * Milliseconds left in the fast phase; it stays -1 until onCreate sets 5000, and onResume only
     * starts scrolling while it is above zero.
     */
    private int openTime = -1;
    private OnlineUser wUser;
    private RelativeLayout luckGayLayout;
    private CircleImageView luckGayIcon;
    private TextView luckGayName;
    private Runnable autoScrollRunnable = new Runnable() {
        private final static int GAP = 50;
        @Override
        public void run() {
            deltaY = 40;//重置deltaY
            loopView.totalScrollY += deltaY;
            loopView.invalidate();
            // With openTime starting at 5000, the ticks at 5000, 4950 … 1050 repost themselves;
            // the tick at 1000 falls through, so 81 fast ticks run in about 4 s.
            if (openTime > 1000) {
                handler.postDelayed(this, GAP);
            } else if (openTime > 0) {
                // This branch does not repost the runnable, so fast scrolling stops here and the
                // slowdown takes over.
                handler.postDelayed(slowdownRunnable, GAP);
                if (wUser != null) {
                    loopView.setVisibility(View.GONE);
                    luckGayLayout.setVisibility(View.VISIBLE);
                    luckGayName.setText(wUser.nickName);
                    ImageLoaderUtils.loadImageView(LotteryActivity.this, wUser.headPic, luckGayIcon);
                    VoiceManager.getInstance().stopPlay();
                }
            }
            // The decrement runs after the checks, so the value tested is the time left before
            // this tick.
            openTime -= GAP;
        }
    };

    private Runnable slowdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from the 40 set by the last fast tick, the step goes 39, 38 … 1, which adds
            // 780 in total over about 1.95 s. At 0 no further tick is posted.
            deltaY -= 1;
            if (deltaY > 0) {
                loopView.totalScrollY +=deltaY;
                loopView.invalidate();
                handler.postDelayed(this, 50);
            } else {
                loopView.smoothScroll(LoopView.ACTION.DAGGLE);
            }
        }
    };


    @Override



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweepstake_layout);

        wUser = ChannelManager.getInstance().getWUser();

        List<OnlineUser> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            OnlineUser user = new OnlineUser();
            user.accountID = "" + i;
            user.nickName = (user.accountID);
            user.headPic = "https://pic.rmb.bdstatic.com/bjh/events/c1e0c639d8e35ee85ec722988ec059e38721.png@h_1280";
            list.add(user);
        }

        // The winner shown at the end is the first list entry, which is also the loop view's
        // initial position below.
        wUser = list.get(0);

        ImageView whole = findViewById(R.id.sweepstake_bg);
        loopView = findViewById(R.id.loopView);
        TextView aboveDes = findViewById(R.id.above_des);
        TextView belowDes = findViewById(R.id.below_des);
        TextView sweepstakeClose = findViewById(R.id.sweepstake_close);
        luckGayLayout = findViewById(R.id.luck_gay);
        luckGayIcon = findViewById(R.id.luck_gay_icon);
        luckGayName = findViewById(R.id.luck_gay_name);
        luckGayLayout.setVisibility(View.GONE);
        //setting
        aboveDes.setText("title");
        belowDes.setText("desc");
        // The cast requires the close button's background to be a GradientDrawable; any other
        // drawable throws ClassCastException here.
        GradientDrawable myGrad = (GradientDrawable)sweepstakeClose.getBackground();
        myGrad.setColor(Color.parseColor("#FFFF681E"));
        sweepstakeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loopView.setItems(list);
        loopView.setInitPosition(0);
        // Attaching a listener makes the background clickable, so taps on it are consumed and do
        // nothing.
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        openTime = 5000;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a fresh receiver, balanced by the unregister in onPause.
        registerHomeKeyReceiver();
        if (openTime > 0) {
            handler.post(autoScrollRunnable);
            if (!StringUtils.isEmpty("bgm")) {
                VoiceManager.getInstance().playVoice("bgm", new Player.OnPlayingListener() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSystemError(String errorString) {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callbacks leaves openTime and deltaY as they are, so the next onResume
        // continues from the remaining countdown.
        VoiceManager.getInstance().stopPlay();
        unregisterHomeKeyReceiver();
        handler.removeCallbacks(autoScrollRunnable);
        handler.removeCallbacks(slowdownRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The empty override swallows the back key, so only the close button, home or recent apps
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
    }

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private BroadcastReceiver mHomeReceiver = null;

    public void registerHomeKeyReceiver() {
        mHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeFinish(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeReceiver, intentFilter);
    }

    /**
     * Clearing the field makes a second call a no-op instead of an unregister of an already
     * removed receiver.
     */
    public void unregisterHomeKeyReceiver() {
        if (mHomeReceiver != null) {
            unregisterReceiver(mHomeReceiver);
            mHomeReceiver = null;
        }
    }

    private void homeFinish(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Broadcasts without a reason extra are ignored; only the home-key and recent-apps
            // reasons finish the activity.
            if (reason == null) {
                return;
            }
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                // 短按Home键
                finish();
            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                // 长按Home键 或者 activity管理键
                finish();
            }
        }
    }

}
