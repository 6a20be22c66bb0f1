/*
 * Shows live "zan" reactions in two ways: startAnimator puts a single entry in zanPanel that
 * slides in and fades out, counting repeats of the same text, while addEmoji queues reactions for
 * emojiPanel, where each sender-and-text pair gets its own row. The emoji path is driven by
 * zanLoopRunnable on the main-thread handler: every 300 ms it removes rows untouched for 2 seconds
 * and calls refreshZanView to take one queued item, either bumping an existing row's counter or
 * adding a new row. The loop starts when an item is queued while the queue and views are both
 * empty, and stops once both are empty again.
 */
package org.cyridor.hello.liveV2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.view.EmojiTextView;
import org.cyridor.hello.view.customview.VipFrameLayout;

public class UserLiveAnimatorPanel {
    private Context activity;

    private final ViewGroup zanPanel;
    private final LinearLayout emojiPanel;
    AnimatorSet animatorSet;
    ObjectAnimator translationAnimator;
    ObjectAnimator alphaAnimator;
    /**
     * Repeat counter shown as "x n" in zanPanel; reset to 1 unless the previous animation is still
     * running with the same zan text.
     */
    int count;

    /**
     * Bound to the main looper, so the loop and every view change it makes run on the UI thread.
     */
    Handler mHandler;

    private long curTimeMillis;

    /**
     * The model last shown by startAnimator, compared with the next one to decide whether count
     * grows.
     */
    LiveZanModel lastZan;

    public UserLiveAnimatorPanel(Context activity, ViewGroup zanPanel, LinearLayout emojiPanel) {
        this.activity = activity;
        this.zanPanel = zanPanel;
        this.emojiPanel = emojiPanel;
        this.count = 1;
        this.animatorSet = new AnimatorSet();
        // The slide-in starts 200 dp to the left and takes 300 ms; the fade from opaque to
        // invisible takes 1000 ms, so one zan is visible for about 1.3 s.
        translationAnimator = ObjectAnimator.ofFloat(zanPanel, "translationX", new float[]{-ScreenInfoUtils.dp2px(zanPanel.getContext(), 200), 0});
        translationAnimator.setDuration(300);
        alphaAnimator = ObjectAnimator.ofFloat(zanPanel, "alpha", new float[]{1f, 0f});
        alphaAnimator.setDuration(1000);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Pulses the view's scale through 1.3, 0.6 and back to 1 over 300 ms to mark an updated
     * counter.
     */
    private void getTextSizeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(null, "scaleX", 1.3f, 0.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(null, "scaleY", 1.3f, 0.6f, 1f);
        animatorSet.playTogether(new Animator[]{scaleX, scaleY});
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.setTarget(view);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private Animator getAppearingAnimation(View v) {
        AnimatorSet set = new AnimatorSet();
        // The target is left null because LayoutTransition applies the animator to each appearing
        // child; the offset is the view's measured width, so it slides in from just past its own
        // left edge.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(null, "translationX", new float[]{-v.getMeasuredWidth(), 0});
        set.playTogether(new Animator[]{objectAnimator});

        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
            }
        });
        return set;
    }

    private Animator getDisappearingAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Used for removed rows, fading them from opaque to transparent.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(null, "Alpha", new float[]{1.0F, 0});
        set.playTogether(new Animator[]{objectAnimator});
        set.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
            }
        });
        return set;
    }


    public void startAnimator(LiveZanModel liveZanModel) {
        // Example: zan "A" arrives, then another "A" 0.8 s later while the 1.3 s set still runs,
        // so the set is cancelled and count becomes 2, shown as "x 2"; a different text, or an
        // arrival after the set ended, resets count to 1.
        if (animatorSet.isRunning()) {
            // Cancelling first matters because the new set below reuses the same two
            // ObjectAnimators.
            animatorSet.cancel();
            if (lastZan != null && lastZan.getZanText().equals(liveZanModel.getZanText())) {
                count++;
            } else {
                count = 1;
            }
        } else {
            count = 1;
        }
        View view = LayoutInflater.from(zanPanel.getContext()).inflate(R.layout.view_vip_zan, null, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(liveZanModel.getSn());
        MemberUtil.addVipTokenToTextView(zanPanel.getContext(), tvName);
        EmojiTextView tvEmoji = view.findViewById(R.id.tvEmoji);
        tvEmoji.setText(liveZanModel.getZanText(), 35);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        ImageLoaderUtils.loadWithError(zanPanel.getContext(), liveZanModel.getSh(), iv_head);
        VipFrameLayout flHead = view.findViewById(R.id.flHead);
        flHead.setVip(MemberUtil.isVip(zanPanel.getContext()));
        TextView tv_count = view.findViewById(R.id.tv_count);
        tv_count.setText("x " + count);
        // zanPanel holds only the newest zan; any earlier view is dropped.
        zanPanel.removeAllViews();
        zanPanel.addView(view);
        animatorSet = new AnimatorSet();
        // Runs the slide-in, then the fade.
        animatorSet.playSequentially(translationAnimator, alphaAnimator);
        animatorSet.start();

        lastZan = liveZanModel;

    }

    private MessageViewRunnableModel messageViewRunnableModel;
    /**
     * Pending LiveZanModel or LiveGiftModel items, consumed one per loop tick.
     */
    private final Queue<Object> queue = new ConcurrentLinkedQueue<>();
    /**
     * Maps account ID followed by zan text (or gift ID) to its row; created lazily by addEmoji.
     */
    private Map<String, MessageViewRunnableModel> views;

    /**
     * Used only as the initial capacity of views; it does not limit how many rows exist.
     */
    private final int LIVE_ZAN_MAX_VIEW_COUNT = 2;


    // Drops emoji views idle for 2 seconds and keeps draining the queue every 300 ms until both are empty
    Runnable zanLoopRunnable = new Runnable() {
        @Override
        public void run() {
            curTimeMillis = System.currentTimeMillis();
            synchronized (this) {
                Iterator<Map.Entry<String, MessageViewRunnableModel>>
                        iterator = views.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, MessageViewRunnableModel> entry = iterator.next();
                    // refreshZanView refreshes a row's timestamp on each matching repeat, so a row
                    // goes only after 2000 ms pass with no repeat.
                    if (curTimeMillis - entry.getValue().getOldTimeMillis() >= 2000) {
                        if (views.containsKey(entry.getKey())) {
                            View removeView = views.get(entry.getKey()).getView();
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while walking the map.
                            iterator.remove();
                           emojiPanel.removeView(removeView);
                        }
                    }
                }

                // The loop ends here; addVipZanQ posts it again when the next item arrives.
                if (queue.size() == 0 && views.size() == 0) {
                    mHandler.removeCallbacks(this);
                } else {
                    refreshZanView();
                    mHandler.postDelayed(this, 300);
                }
            }
        }
    };

    public void refreshZanView() {
        Log.d(">>>>", "queue size:" + queue.size());
        // Nothing queued; existing rows are left for the loop to expire.
        if (queue.size() == 0) return;
        Object currentObj = queue.peek();
        // The key is built the same way as in the put below, so a repeat from the same account
        // with the same text (or gift ID) finds its row.
        if ((currentObj instanceof LiveZanModel && (messageViewRunnableModel = views.get(String.format("%s%s", ((LiveZanModel) currentObj).getAccountID(), ((LiveZanModel) currentObj).getZanText()))) != null) ||
                (currentObj instanceof LiveGiftModel && (messageViewRunnableModel = views.get(String.format("%s%s", ((LiveGiftModel) currentObj).getAccountID(), ((LiveGiftModel) currentObj).getGiftID()))) != null)) {
            Log.d(">>>>", "11111");
            // The matched item is consumed and its row counts up, for example "x 2" becomes "x 3"
            // with a pulse.
            queue.poll();
            messageViewRunnableModel.setZanCount(messageViewRunnableModel.getZanCount() + 1);
            messageViewRunnableModel.setOldTimeMillis(System.currentTimeMillis());
            TextView tv_count = messageViewRunnableModel.getView().findViewById(R.id.tv_count);
            tv_count.setText(String.format("x %s", messageViewRunnableModel.getZanCount()));
            getTextSizeAnimation(tv_count);
        } else {
            Object item = queue.poll();
            // Only a LiveZanModel builds a new row; a LiveGiftModel with no existing row is polled
            // and not shown.
            if (item instanceof LiveZanModel) {
                View view = LayoutInflater.from(activity).inflate(R.layout.view_vip_zan, emojiPanel, false);
                LiveZanModel liveZanModel = (LiveZanModel) item;
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(liveZanModel.getSn());
                MemberUtil.addVipTokenToTextView(zanPanel.getContext(), tvName);
                EmojiTextView tvEmoji = view.findViewById(R.id.tvEmoji);
                tvEmoji.setText(liveZanModel.getZanText(), 35);
                ImageView iv_head = view.findViewById(R.id.iv_head);
                ImageLoaderUtils.loadWithError(activity, liveZanModel.getSh(), iv_head);
                VipFrameLayout flHead = view.findViewById(R.id.flHead);
                flHead.setVip(MemberUtil.isVip(activity));
                views.put(liveZanModel.getAccountID() + liveZanModel.getZanText(), new MessageViewRunnableModel(view, System.currentTimeMillis()));
                // A 0 spec is MeasureSpec.UNSPECIFIED, so the view gets a measured width before
                // layout, which getAppearingAnimation needs.
                view.measure(0, 0);
                // A new transition is set for every row because the appearing offset depends on
                // this view's width.
                LayoutTransition layoutTransition = new LayoutTransition();
                layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
                layoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation(view));
                layoutTransition.setDuration(LayoutTransition.APPEARING, 200);
                layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, getDisappearingAnimation());
                layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 200);
                emojiPanel.setLayoutTransition(layoutTransition);
                emojiPanel.addView(view);
            }
        }
    }

    private void addVipZanQ(Object data) {
        // Checked before adding, so only an item arriving while nothing is queued or shown posts
        // the loop.
        if (queue.size() == 0 && views.size() == 0) {
            mHandler.post(zanLoopRunnable);
        }
        queue.add(data);
    }

    public void addEmoji(LiveZanModel liveZanModel) {
        if (views == null) views = new HashMap<>(LIVE_ZAN_MAX_VIEW_COUNT);
        addVipZanQ(liveZanModel);
    }

    public void clearEmoji() {
        // Only pending items are dropped; rows already shown stay until the loop expires them.
        queue.clear();
    }

}
