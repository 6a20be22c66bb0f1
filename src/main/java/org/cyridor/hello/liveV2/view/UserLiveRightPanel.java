/*
 * Drives the right-hand panel of a live screen: today's distance and online time, a turnplate
 * lottery countdown, a lucky-bag countdown, and four seat avatars (north, south, east, west) that
 * open a user-info dialog. The constructor must run first, since initView looks up every view and
 * creates the Handler that all timers share. Stats are fetched on the network executor, posted
 * back to the main thread, and re-requested every minute. The two countdowns are self-rescheduling
 * Runnables that advance once per second on that Handler. release() clears every pending callback
 * at once.
 */
package org.cyridor.hello.liveV2.view;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.TurnplateInfo;

import java.util.Map;
import java.util.Optional;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.LiveTodayRecordsDialog;
import org.cyridor.hello.liveV2.LiveUserInfoDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryBagInfoDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryTurnplateDialog;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.liveV2.util.LiveDialogManager;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

public class UserLiveRightPanel {
    /**
     * Tick length in seconds for every countdown; each runnable multiplies it by 1000 for
     * postDelayed.
     */
    private static final int INTERVAL = 1;
    /**
     * Only the initial value of maxRecordTime; initView overwrites it during construction.
     */
    private static final int TURNPLATE_TIME = 60;

    View userListContainer;
    Map<String, OnlineUser> users;
    TextView tvNorth;
    TextView tvSouth;
    TextView tvEast;
    TextView tvWest;
    OnlineUser north;
    OnlineUser south;
    OnlineUser west;
    OnlineUser east;
    AppCompatActivity activity;
    JMRoundedImageView ivNorth;
    JMRoundedImageView ivSouth;
    JMRoundedImageView ivEast;
    JMRoundedImageView ivWest;

    /**
     * Public so callers can reach the turnplate progress ring; its click listener gates the
     * turnplate dialog.
     */
    public CircleProgress cpTurnplate;
    public CircleProgress cpLuckyBag;
    LiveLotteryTurnplateDialog liveLotteryTurnplateDialog;

    /**
     * Seconds the turnplate countdown must reach before a click opens the turnplate dialog.
     */
    private int maxRecordTime = TURNPLATE_TIME;

    /**
     * Seconds counted so far in the turnplate countdown; it starts at 0, so the turnplate is
     * locked until a countdown has run.
     */
    private int curRecordTime = 0;
    ViewGroup root;
    TextView tvTurnplate;
    TextView tvBag;

    private boolean isHidden = false;
    Handler mHandler;
    public LiveDialogManager liveDialogManager;
    public LiveListModel.LiveInfo curLiveInfo;


    public UserLiveRightPanel(AppCompatActivity activity,View view) {
        this.activity = activity;
        initView(view);
    }

    /**
     * Slides the panel root and the given view together and returns the new hidden state. When
     * hiding, the offset is the panel width minus 10 dp, so a strip stays on screen. For example,
     * a 300 px width with 10 dp = 30 px gives a 270 px slide.
     */
    public boolean toggle(View view) {

        if (isHidden) {
            root.animate().translationX(0).setDuration(300).start();
            view.animate().translationX(0).setDuration(300).start();
        } else {

            int margin = ScreenInfoUtils.dp2px(activity, 10);
            int width = (int) activity.getResources().getDimension(R.dimen.right_panel_width) - margin;

            root.animate().translationX(width).setDuration(300).start();
            view.animate().translationX(width).setDuration(300).start();
        }
        return isHidden = !isHidden;
    }


    /**
     * A null argument means the panel lives directly in the activity layout; otherwise it is
     * looked up inside the given view.
     */
    private void initView(View fragment) {

        if(fragment == null){
            root = activity.findViewById(R.id.rightPanel);
        }else {
            root = fragment.findViewById(R.id.rightPanel);
        }

        todayDistance = root.findViewById(R.id.frameLayout0);
        todayDistance.setOnClickListener(v -> showToadyRecord());
        tvTodayOnline = root.findViewById(R.id.tvTodayOnline);
        tvTodayOnline.setOnClickListener(v -> showToadyRecord());

        tvTodayDistance = root.findViewById(R.id.tvTodayDistance);
        userListContainer = root.findViewById(R.id.cl1);

        tvEast = root.findViewById(R.id.tvEast);
        tvWest = root.findViewById(R.id.tvWest);
        tvNorth = root.findViewById(R.id.tvNorth);
        tvSouth = root.findViewById(R.id.tvSouth);

        ivWest = root.findViewById(R.id.ivWest);
        ivNorth = root.findViewById(R.id.ivNorth);
        ivSouth = root.findViewById(R.id.ivSouth);
        ivEast = root.findViewById(R.id.ivEast);

        ivWest.setOnClickListener(userInfoOnClickListener);
        ivNorth.setOnClickListener(userInfoOnClickListener);
        ivSouth.setOnClickListener(userInfoOnClickListener);
        ivEast.setOnClickListener(userInfoOnClickListener);
        cpTurnplate = root.findViewById(R.id.cpTurnplate);
        cpLuckyBag = root.findViewById(R.id.cpLuckyBag);

        flBag = root.findViewById(R.id.llBag);
        flBag.setVisibility(View.GONE);

        // Requires curLiveInfo and a finished countdown; before the countdown finishes, the click
        // shows the membership dialog instead. The turnplate dialog's callback restarts the
        // countdown, so each draw starts a new full cycle.
        cpTurnplate.setOnClickListener(view -> {
            if (curLiveInfo == null) {
                ToastUtils.showShortToast(activity, "没有直播信息");
                return;
            }
            if(curRecordTime < maxRecordTime){
                MemberUtil.showMemberAdvDialog(activity, false,2);
                return;
            }

            if (liveDialogManager != null)
                liveDialogManager.showDialog(new TurnplateInfo(curLiveInfo.getLiveID(),
                        countdownInSecondsREwards -> {
                            startTurnplateCountdown();
                        }), false);
        });
        tvTurnplate = root.findViewById(R.id.tvTurnplate);
        tvBag = root.findViewById(R.id.tvBag);

        // The no-argument Handler binds to the constructing thread's looper, so the panel has to
        // be built on the main thread for the view updates posted here.
        mHandler = new Handler();
        // Each map step returns empty on a null link, so a missing settings response, result, live
        // section or cycle falls back to 300 seconds for VIP members and 600 otherwise.
        maxRecordTime = Optional.ofNullable(PersistenceProfile.getInstance().getGlobalSettingResp())
                .map(resp -> resp.RESULT)
                .map(result -> result.live)
                .map(live -> live.lotteryCycle)
                .orElse(MemberUtil.isVip() ? 300 : 600);


    }
    /**
     * Builds a sample delay-type bag whose claim countdown ends 10 s from now and whose display
     * ends 30 s from now, then feeds it through the normal bag path.
     */
    public void test(){
        long currentTimeMillis = System.currentTimeMillis()/1000;
        RedPocketBagInfo bagInfo1 = new RedPocketBagInfo();
        bagInfo1.lotteryType="delay";
        bagInfo1.delayTimeTo= currentTimeMillis + 10;
        bagInfo1.displayTimeTo=currentTimeMillis + 30;
        bagInfo1.participant = "onlineChannel";
        bagInfo1.totalNum = 1;
        reBagCountdown(bagInfo1,0);

    }
    /**
     * Acts as if the user tapped the turnplate, so the same gating runs.
     */
    public void grabTurnplate(){
        cpTurnplate.performClick();
    }
    /**
     * Does nothing while the bag area is not visible, so a hidden or expired bag is not opened.
     */
    public void grabBag(){
        if(flBag.getVisibility() != View.VISIBLE)
            return;
        flBag.performClick();
    }


    private void showToadyRecord() {
        if (curLiveInfo == null)
            return;
        LiveTodayRecordsDialog liveTodayRecordsDialog = new LiveTodayRecordsDialog(curLiveInfo);
        liveTodayRecordsDialog.show(activity.getSupportFragmentManager(), "rank");
    }


    /**
     * Maps the tapped avatar to its seat by view identity and falls back to an empty account id
     * for any other view.
     */
    View.OnClickListener userInfoOnClickListener = v -> {
        String accountID = v == ivNorth ? north.accountID : v == ivEast ? east.accountID : v == ivSouth ? south.accountID : v == ivWest ? west.accountID : "";
        LiveUserInfoDialog liveUserInfoDialog = new LiveUserInfoDialog(accountID, curLiveInfo.getLiveID());
        liveUserInfoDialog.show(activity.getSupportFragmentManager(), "user-info");
    };


    FrameLayout todayDistance;
    TextView tvTodayOnline;
    TextView tvTodayDistance;


    /**
     * The account id is read on the calling thread and the request runs on the network executor.
     * The result is posted to the main thread only when ERRORCODE is "0", so a failed response
     * ends the once-a-minute polling.
     */
    public void getMyActiveInfo() {

        String accountId = PersistenceProfile.getInstance().getAccountID(activity);
        AppExecutors.getInstance().networkIO().execute(() -> {
            UserActiveInfo myActiveInfo = NetWrapper.getUserActivityInfo(accountId, curLiveInfo.getLiveID());
            if("0".equals(myActiveInfo.ERRORCODE)) {
                AppExecutors.getInstance().mainThread().post(()->{
                    setMyActiveInfo(myActiveInfo);
                });
            }
        });

    }

    /**
     * Truncates mileage with integer division, so 12345 shows 12. It turns online seconds into
     * zero-padded hours and minutes: 3725 s is 62 minutes, which shows "01:02". Hours do not wrap
     * at 24. It then schedules the next fetch in 60 s.
     */
    public void setMyActiveInfo(UserActiveInfo myActiveInfo) {
        Log.d(">>>>", "setMyActiveInfo:" + myActiveInfo.RESULT.todayDrivingMileage + " " + myActiveInfo.RESULT.liveTodayOnline);

        int mileage = (int) myActiveInfo.RESULT.todayDrivingMileage;
        int onlineSeconds = (int) myActiveInfo.RESULT.liveTodayOnline;

        tvTodayDistance.setText("" + mileage / 1000);
        int minutes = onlineSeconds / 60;
        String h = ((minutes / 60) < 10 ? "0" : "") + (minutes / 60);
        String m = ((minutes % 60) < 10 ? "0" : "") + (minutes % 60);
        tvTodayOnline.setText(h + ":" + m);

        mHandler.postDelayed(this::getMyActiveInfo, 1000 * 60);
    }

    /**
     * Keeps the map so remove() can re-run this later with the same users.
     */
    public void replace(Map<String, OnlineUser> users) {

        this.users = users;


        if (users.size() <= 5) {
            userListContainer.setVisibility(View.GONE);
        } else {
            userListContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Passing null removes every pending runnable on the shared Handler: turnplate, bag, bag
     * display and stats polling.
     */
    public void release() {
        Log.d(">>>>", "right panel release");
        mHandler.removeCallbacksAndMessages(null);
        flBag.setVisibility(View.GONE);
    }

    /**
     * Both add and update pass true, and check does not read the user argument.
     */
    public void add(OnlineUser onlineUser) {
        boolean isAdd =true;
        check(onlineUser, isAdd);
    }

    public void update(OnlineUser onlineUser) {
        boolean isAdd = true;
        check(onlineUser, isAdd);
    }

    /**
     * accountID must be non-null because equals is called on it; only a user holding one of the
     * four seats triggers a refresh.
     */
    public void remove(String accountID) {
        if((east !=null && accountID.equals(east.accountID)) ||
                (west !=null && accountID.equals(west.accountID)) ||
                (north !=null && accountID.equals(north.accountID)) ||
                (south !=null && accountID.equals(south.accountID))

        ){
            replace(this.users);
        }
    }

    public void check(OnlineUser val, boolean isAdd) {

        if (users != null && users.size() > 5) {
            userListContainer.setVisibility(View.GONE);
        } else {
            userListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each render method does nothing when its seat is null. Otherwise it shows the nickname and
     * loads the avatar with a side-specific default image.
     */
    public void renderNorth() {
        if (north != null) {
            tvNorth.setVisibility(View.VISIBLE);
            tvNorth.setText(north.nickName);
            ImageLoaderUtils.loadWithDefault(activity, north.headPic, ivNorth, R.drawable.default_north);
            ivNorth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    public void renderSouth() {
        if (south != null) {
            tvSouth.setVisibility(View.VISIBLE);
            tvSouth.setText(south.nickName);
            ImageLoaderUtils.loadWithDefault(activity, south.headPic, ivSouth, R.drawable.default_south);
        }
    }

    public void renderEast() {
        if (east != null) {
            tvEast.setVisibility(View.VISIBLE);
            tvEast.setText(east.nickName);
            ImageLoaderUtils.loadWithDefault(activity, east.headPic, ivEast, R.drawable.default_east);
        }
    }

    public void renderWest() {
        if (west != null) {
            tvWest.setVisibility(View.VISIBLE);
            tvWest.setText(west.nickName);
            ImageLoaderUtils.loadWithDefault(activity, west.headPic, ivWest, R.drawable.default_west);
        }
    }

    /**
     * Stopping first resets progress and removes any pending tick, so only one tick chain exists;
     * the first tick lands after one interval.
     */
    private void startTurnplateCountdown() {
        stopTurnplateCountdown();
        mHandler.postDelayed(turnPlateRunnable, INTERVAL*1000);
    }

    public void reTurnplateCountdown(){
        startTurnplateCountdown();
    }

    /**
     * Resets the ring maximum from maxRecordTime, so a changed cycle takes effect on the next
     * start.
     */
    public void stopTurnplateCountdown(){
        curRecordTime = 0;
        cpTurnplate.setMaxProgress(maxRecordTime);
        cpTurnplate.setProgress(curRecordTime);
        tvTurnplate.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));

        mHandler.removeCallbacks(turnPlateRunnable);

    }

    /**
     * Each tick adds one second, updates the ring and the remaining time, and reschedules itself.
     * With a 300 s cycle it stops rescheduling on the 301st tick. At that point it shows the draw
     * label and, when Bluetooth is connected and the live is not disabled, a toast.
     */
    private final Runnable turnPlateRunnable = new Runnable(){
        @Override
        public void run() {
            if (curRecordTime < maxRecordTime) {
                curRecordTime += INTERVAL;
                cpTurnplate.setProgress(curRecordTime);
                tvTurnplate.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));
                mHandler.postDelayed(this, INTERVAL * 1000);
            } else {
                tvTurnplate.setText("点击抽奖");


                if (BlueToothControl.getInstance().isConnected() &&
                        !curLiveInfo.disabled) {
                    ToastUtils.showLongToast(activity, R.drawable.peripheral_btn_ok);
                }
            }
        }
    };
    /**
     * The bag currently offered; the bag dialog and the click listener both read this field rather
     * than a captured copy.
     */
    private RedPocketBagInfo bagInfo;


    /**
     * curBagTime counts up toward maxBagTime; bagPreTime counts down the seconds the bag area
     * stays visible.
     */
    private long curBagTime = 0, maxBagTime = 0;
    private long bagPreTime = 0;
    /**
     * Checks before incrementing, so with maxBagTime 10 it reaches the else branch eleven times.
     * On the twelfth tick, about 12 s in, it shows the claim label and the bag dialog, and stops
     * rescheduling.
     */
    public final Runnable  bagRunnable = new Runnable() {
        @Override
        public void run() {
            if (curBagTime > maxBagTime) {
                tvBag.setText("领福袋");

                if(liveDialogManager!= null)
                liveDialogManager.showDialog(bagInfo,false);
                if (BlueToothControl.getInstance().isConnected() &&
                        !curLiveInfo.disabled) {
                    ToastUtils.showLongToast(activity, R.drawable.peripheral_btn_ok);
                }
            } else {
                curBagTime += INTERVAL;
                cpLuckyBag.setProgress(curBagTime);
                tvBag.setText(StringUtils.getTimeByMinutes((int) (maxBagTime - curBagTime)));
                mHandler.postDelayed(this, INTERVAL * 1000);
            }
        }
    };
    LinearLayout flBag;

    /**
     * Runs immediately, then once a second while bagPreTime is at least 0, so a display time of 30
     * hides the bag about 31 s later.
     */
    private final Runnable bagPreRunnable = new Runnable() {
        @Override
        public void run() {
            if (bagPreTime >= 0) {
                bagPreTime -= INTERVAL;
                mHandler.postDelayed(this, INTERVAL * 1000);
            } else {
                flBag.setVisibility(View.GONE);
            }
        }
    };



    /**
     * Safe to call from any thread because all work is posted to the main thread. Times are epoch
     * seconds, so bag timestamps must be in seconds. A null bag hides the area. An already expired
     * display window returns early and leaves the visibility unchanged.
     */
    public void reBagCountdown(RedPocketBagInfo bagInfo, int type) {
        AppExecutors.getInstance().mainThread().post(()->{
            if(bagInfo == null){
                flBag.setVisibility(View.GONE);
                return;
            }
            long curTime = System.currentTimeMillis()/1000;
            long delayTime = bagInfo.delayTimeTo - curTime;
            long displayTime = bagInfo.displayTimeTo - curTime;

            Log.d(">>>>","displayTime:" + displayTime + ", delayTime: " + delayTime);
            if(displayTime <=0) {
                return;
            }
            flBag.setVisibility(View.VISIBLE);

            this.bagInfo = bagInfo;
            // curLiveInfo must be set before a bag arrives, since its live id is attached to the
            // bag here.
            this.bagInfo.setData(curLiveInfo.getLiveID(), type);

            // A claim time already reached shows the claim label at once instead of starting a
            // countdown.
            if(delayTime <=0){
                tvBag.setText("领福袋");

            } else{
                startBagCountdown((int)delayTime);
            }

            bagPreTime = displayTime;
            // Removing first keeps a single display countdown when bags arrive back to back.
            mHandler.removeCallbacks(bagPreRunnable);
            mHandler.post(bagPreRunnable);

            flBag.setOnClickListener(v -> {
                LiveLotteryBagInfoDialog liveLotteryBagInfoDialog = new LiveLotteryBagInfoDialog(curLiveInfo.getLiveID(), this.bagInfo, type, liveDialogManager);
                liveLotteryBagInfoDialog.show(activity.getSupportFragmentManager(),"");
            });
        });

    }

    /**
     * Removing the pending bagRunnable before posting restarts the claim countdown from zero
     * instead of running two chains.
     */
    private void startBagCountdown(int countdownInSecondsReward) {
        curBagTime = 0;
        maxBagTime = countdownInSecondsReward;
        cpLuckyBag.setMaxProgress(maxBagTime);
        cpLuckyBag.setProgress(curBagTime);
        mHandler.removeCallbacks(bagRunnable);
        mHandler.postDelayed(bagRunnable, INTERVAL*1000);


    }
}
