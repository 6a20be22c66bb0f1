/*
 * Adds a bottom speak bar from layout_chat_speak_bottom to a root RelativeLayout, sends its action
 * clicks and voice-button touches to an IRecordingActionListener, and runs a one-second countdown
 * overlay (RecordView) on a Handler from the caller. show() has to run before showRecordingView()
 * or dismissRecordingView() do anything, and dismiss() removes the bar and clears the listener
 * until the next show(). This mode schedules no periodic work, so its lifecycle, Bluetooth and
 * headset callbacks are empty. The "more" button passes its views to showpopwindow(), which is an
 * empty protected method a subclass may override.
 */
package org.cyridor.hello.chat.record;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.ImageTextButton;

public class NormalRecordMode implements IRecordMode, View.OnTouchListener {

    /**
     * Set to null by removeRecordingView() and restored from initialListener in show(), so
     * listener calls that check for null do nothing between dismiss() and the next show().
     */
    private IRecordingActionListener listener;
    private final IRecordingActionListener initialListener;
    private RelativeLayout normalSpeckLayout = null;
    private LinearLayout ll_bottom = null;
    /**
     * Checked together with normalSpeckLayout by show, dismiss and the recording-view methods.
     */
    private boolean normalSpeckAdded = false;
    private ImageTextButton ivSpeak = null;
    private ImageTextButton ivHelp = null;
    private ImageTextButton ivWeb = null;
    private final ImageTextButton ivBbs = null;
    private final ImageTextButton ivPalyback = null;
    private RelativeLayout rlMore = null;
    private ImageView iv_triangle = null;
    private TextView tv_more = null;
    private ImageView iv_twoline = null;
    private RecordView recordView = null;
    private Handler handler = null;
    private Activity mActivity = null;

    /**
     * Milliseconds left in the current recording; showRecordingView() sets it and each tick of
     * updateRunnable subtracts INTERVAL.
     */
    private int maxRecordTime = 7000;
    private RelativeLayout mRootLayout = null;

    private TextDrawable mTvAnchorPraise;

    private TextDrawable mTvGift;

    private TextDrawable mTvProblem;
    private ImageView ivLongPressFace;

    // Counts the remaining record time down once per second and ends the recording at zero.
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, 2000 becomes 1000 and shows "1s"; the next tick reaches 0, takes the
            // else branch and ends the recording.
            maxRecordTime -= INTERVAL;
            if (maxRecordTime > 0) {
                if (recordView != null) {
                    recordView.setText(maxRecordTime / 1000 + "s");
                }
                handler.postDelayed(this, INTERVAL);
            } else {
                handler.removeCallbacks(this);
                // Clamps the value to 0 so a duration that is not a multiple of INTERVAL never
                // shows a negative label.
                maxRecordTime = 0;
                if (recordView != null) {
                    recordView.setText(maxRecordTime / 1000 + "s");
                }
                // Uses the activity and root saved by showRecordingView(), because this Runnable
                // takes no arguments.
                dismissRecordingView(mActivity, mRootLayout);
                if (listener != null) {
                    listener.onRecordOver();
                }
            }
        }
    };
    /**
     * Runs only if the voice button stays pressed for 300 ms after ACTION_DOWN, and reports that
     * as onStartRecord(true).
     */
    private final Runnable increaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onStartRecord(true);
            }
        }
    };
    /**
     * One-second countdown step, also used to turn milliseconds into whole seconds for the label.
     */
    private static final int INTERVAL = 1000;


    public NormalRecordMode(IRecordingActionListener listener) {
        this.listener = listener;
        this.initialListener = listener;
    }


    @Override
    public void show(final Activity activity, RelativeLayout rootLayout,boolean showShop) {
        if (!normalSpeckAdded && normalSpeckLayout == null) {
            ViewHelper.setScale(activity);
            // Restores the listener that an earlier dismiss() may have cleared.
            listener = initialListener;
            LayoutInflater inflater = LayoutInflater.from(activity);
            normalSpeckLayout = (RelativeLayout) inflater.inflate(R.layout.layout_chat_speak_bottom, null, false);
            RelativeLayout.LayoutParams layoutPramas = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutPramas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(normalSpeckLayout, layoutPramas);
            ivSpeak = normalSpeckLayout.findViewById(R.id.normal_bottom_voice);

            ll_bottom= normalSpeckLayout.findViewById(R.id.ll_bottom);
            iv_twoline= normalSpeckLayout.findViewById(R.id.iv_twoline);
            rlMore = normalSpeckLayout.findViewById(R.id.rl_more);
            iv_triangle = normalSpeckLayout.findViewById(R.id.iv_triangle);
            tv_more= normalSpeckLayout.findViewById(R.id.tv_more);
            mTvAnchorPraise = normalSpeckLayout.findViewById(R.id.tv_anchor_praise);
            mTvGift = normalSpeckLayout.findViewById(R.id.tv_gift);
            mTvProblem = normalSpeckLayout.findViewById(R.id.tv_problem);
            ivLongPressFace=normalSpeckLayout.findViewById(R.id.ivLongPressFace);
            // These click handlers read the listener field when the click happens, so they call
            // whichever listener is current at that moment.
            mTvAnchorPraise.setOnClickListener(view -> listener.onAnchorPraise(false));
            mTvAnchorPraise.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onAnchorPraise(true);
                    return true;
                }
            });
            mTvGift.setOnClickListener(view -> listener.onGift());
            mTvProblem.setOnClickListener(view -> listener.onProblem());
            // Initial visibility of the problem entry; showShop() and changeLiveMenu() can change
            // it later.
            mTvProblem.setVisibility(showShop ? View.VISIBLE : View.GONE);
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives the hook the bottom bar, the triangle, the label and the two-line icon
                    // it may animate or anchor to; this class does nothing with them.
                    showpopwindow(ll_bottom,iv_triangle,tv_more,iv_twoline);
                }
            });
            ivSpeak.setOnTouchListener(this);
            normalSpeckAdded = true;
        }
    }

    @Override
    public void dismiss(Activity activity, RelativeLayout rootLayout) {
        Log.d(">>>>","normal record mode dismiss");
        if (normalSpeckAdded && normalSpeckLayout != null) {
            // Runs before removeRecordingView(), which may set listener to null.
            if (listener != null) {
                listener.onRecordOver();
            }
            removeRecordingView(activity, rootLayout);
            normalSpeckAdded = false;
            rootLayout.removeView(normalSpeckLayout);
            StateData.setSpeed(true);
            ivSpeak = null;
            ivHelp = null;
            ivWeb = null;
            // Clearing the layout makes the guard in show() pass again, so the next show()
            // inflates a new bar.
            normalSpeckLayout = null;
        }
    }

    @Override
    public void showRecordingView(final Activity activity, final RelativeLayout rootLayout,
                                  final Handler handler, int recordMilliTime) {
        Log.d(">>>>","showRecordingView111");
        if (normalSpeckAdded && normalSpeckLayout != null) {
            this.mActivity = activity;
            this.mRootLayout = rootLayout;
            this.handler = handler;
            // The caller's duration starts the countdown; 5000 shows "5s" and ends about five
            // seconds later.
            this.maxRecordTime = recordMilliTime;
            // Removes any pending tick from an earlier recording so only one countdown runs on the
            // handler.
            dismissRecordingView(activity, rootLayout);
            // Creates the overlay once and reuses it by making it visible again;
            // removeRecordingView() sets it to null.
            if (recordView == null) {
                recordView = new RecordView(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.ALIGN_PARENT_BOTTOM, 0) {
                    @Override
                    protected void onClickSpeak() {
                        Log.d(">>>>","normal record");
                        listener.onStartRecord(false);
                    }
                };
                recordView.addRecordView(activity, rootLayout, maxRecordTime, false);
            } else {
                recordView.visible(maxRecordTime);
            }

            recordView.setText(maxRecordTime / INTERVAL + "s");
            // The first decrement happens one second after the label first shows.
            handler.postDelayed(updateRunnable, 1000);
        }
    }

    @Override
    public void dismissRecordingView(Activity activity, RelativeLayout rootLayout) {
        Log.d(">>>>","dismissRecordingView123");
        if (normalSpeckAdded && normalSpeckLayout != null) {
            Log.d(">>>>","dismissRecordingView444");
            if (recordView != null) {
                Log.d(">>>>","dismissRecordingView555");
                // The handler is non-null here, because showRecordingView() stores it before it
                // creates recordView.
                handler.removeCallbacks(updateRunnable);
                recordView.gone(true);
            }
        }
    }

    @Override
    public void bluetoothTurn(boolean turnOn) {

    }

    @Override
    public void headsetConnect(boolean connect) {

    }

    /**
     * This mode has no background work to start when the host resumes.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Teardown used by dismiss(). It drops the stored references including listener, so later
     * null-checked listener calls do nothing until show() sets the listener back.
     */
    private void removeRecordingView(Activity activity, RelativeLayout rootLayout) {
        if (normalSpeckAdded && normalSpeckLayout != null) {
            if (recordView != null) {
                // Stops the countdown before the view is removed so no tick updates a detached
                // view.
                handler.removeCallbacks(updateRunnable);
                recordView.removeRecordView(activity, rootLayout);
                // Clearing these fields makes the next showRecordingView() build a new RecordView
                // on the handler it is given.
                recordView = null;
                handler = null;
                mActivity = null;
                mRootLayout = null;
                listener = null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d(">>>>","action:"+event.getAction());
        if ((v.getId() == R.id.normal_bottom_voice)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Long-press threshold: an ACTION_UP or ACTION_CANCEL within 300 ms removes
                // increaseRunnable before it runs.
                AppExecutors.getInstance().mainThread().postDelayed(increaseRunnable, 300);
                // Returning true for ACTION_DOWN keeps the gesture with this view, so its
                // ACTION_UP or ACTION_CANCEL arrives here.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.d(">>>>","MotionEvent.ACTION_UP");
                // Releasing before 300 ms removes the long-press call, so a tap sends only false;
                // a longer press sends true and then false.
                AppExecutors.getInstance().mainThread().removeCallbacks(increaseRunnable);
                if (listener != null) {
                    listener.onStartRecord(false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int getHeight(Activity activity) {
        // Same height formula as the landscape mode: the speak bar plus the chat list, both from
        // ParameterUtil.
        return ParameterUtil.normalSpeakViewHeight(activity) + ParameterUtil.chatRecycleViewHeight(activity);
    }

    @Override
    public void changeChatMenu() {
        mTvAnchorPraise.setVisibility(View.GONE);
        mTvGift.setVisibility(View.GONE);
        mTvProblem.setVisibility(View.GONE);
        // In chat mode the long-press face is hidden along with the three live-only entries.
        ivLongPressFace.setVisibility(View.GONE);
    }

    @Override
    public void changeLiveMenu(boolean showShop) {
        mTvAnchorPraise.setVisibility(View.VISIBLE);
        mTvGift.setVisibility(View.VISIBLE);
        mTvProblem.setVisibility(showShop ? View.VISIBLE : View.GONE);
        // MemberUtil decides whether to show the long-press face, and setMemberLongPressFace()
        // runs only on the branch that shows it.
        if (MemberUtil.showMemberLongPressFace(getView().getContext())){
            ivLongPressFace.setVisibility(View.VISIBLE);
            MemberUtil.setMemberLongPressFace();
        }else{
            ivLongPressFace.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return normalSpeckLayout;
    }

    @Override
    public int getMenuHeight() {
        // Reads the measured height of the bar, which is 0 before layout.
        return normalSpeckLayout.getHeight();
    }

    @Override
    public void showShop(boolean isShow) {
        mTvProblem.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty here: clicking "more" has no effect unless a subclass overrides this hook.
     */
    protected void showpopwindow(View ll_bottom, ImageView iv_triangle,TextView text,ImageView iv_twoline){}
}
