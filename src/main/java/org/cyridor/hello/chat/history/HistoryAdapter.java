/*
 * Binds voice history entries to chat rows, using one layout for the user's own messages and
 * another for everyone else's, and animates the speaker icon of the message playing. Each voice
 * icon stores its row position as a tag. onClick uses that tag to toggle playback: tapping the
 * playing row stops it, and tapping another row records its position and view and passes the first
 * voice URL to ItemClickListener. loopImageLevel and stopLoopImageLevel start and stop a 500 ms
 * level cycle on the recorded view via the main thread.
 */
package org.cyridor.hello.chat.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final static int TYPE_MYSELF = 0;
    private final static int TYPE_OTHER = 1;
    private final static float RADIUS = 20;

    private final static int MYSELF_COLOR = Color.parseColor("#FFFFE88E");
    private final static int OTHER_COLOR = Color.parseColor("#FFF4F4F4");
    private final Context context;
    private final List<BaseInfo<GroupVoiceInfo>> mMsgList;
    private final ItemClickListener listener;
    /**
     * -1 means no row is playing; otherwise the position last tapped to play.
     */
    private int playingPosition = -1;
    private ImageView playingView = null;
    /**
     * Current drawable level of the animated icon; 2 is the resting level set on every bind.
     */
    private int playingLevel = 2;


    public HistoryAdapter(Context context, List<BaseInfo<GroupVoiceInfo>> list, ItemClickListener listener) {
        this.context = context;
        this.mMsgList = list;
        this.listener = listener;
    }

    /**
     * A null entry or an empty sender is treated as another user. A row counts as the user's own
     * only when fromUser equals the current account ID.
     */
    @Override
    public int getItemViewType(int position) {
        BaseInfo<GroupVoiceInfo> baseInfo = mMsgList.get(position);
        if (baseInfo == null || StringUtils.isEmpty(baseInfo.fromUser)) {
            return TYPE_OTHER;
        }
        String myAccountId = MtNetUtil.getInstance().getAccountID();
        if (!baseInfo.fromUser.equals(myAccountId)) {//不是自己发的消息，其他人的
            return TYPE_OTHER;
        } else {
            return TYPE_MYSELF;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_history_other_item, parent, false);
            return new OtherViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_history_myself_item, parent, false);
            return new MyselfViewHolder(view);
        }
    }

    /**
     * An entry without msgObj binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseInfo<GroupVoiceInfo> baseInfo = mMsgList.get(position);

        if (baseInfo.msgObj == null) {
            return;
        }
        if (holder.getItemViewType() == TYPE_MYSELF) {
            MyselfViewHolder myselfViewHolder = (MyselfViewHolder) holder;
            ImageLoaderUtils.loadImageView(context, MtUserInfo.getInstance().getImageUrl(), myselfViewHolder.myselfIcon);
            // The position is read back in onClick to find the entry.
            myselfViewHolder.ivVoice.setTag(position);
            myselfViewHolder.ivVoice.setImageResource(R.drawable.myself_voice_level);
            myselfViewHolder.ivVoice.setImageLevel(2);
            myselfViewHolder.ivVoice.setOnClickListener(this);
            //voice
            GradientDrawable drawable = (GradientDrawable) myselfViewHolder.ivVoice.getBackground();
            drawable.setColor(MYSELF_COLOR);
            drawable.setCornerRadius(RADIUS);
        } else {//other
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            ImageLoaderUtils.loadImageView(context, baseInfo.msgObj.sh, otherViewHolder.icon);
            otherViewHolder.ivVoice.setTag(position);
            otherViewHolder.ivVoice.setImageResource(R.drawable.voice_level);
            otherViewHolder.ivVoice.setImageLevel(2);
            otherViewHolder.ivVoice.setOnClickListener(this);
            //voice
            GradientDrawable drawable = (GradientDrawable) otherViewHolder.ivVoice.getBackground();
            drawable.setColor(OTHER_COLOR);
            drawable.setCornerRadius(RADIUS);
            //other circle
            otherViewHolder.icon.setBorderColor(Color.BLACK);
            otherViewHolder.icon.setBorderWidth(2);
            // msgTime is in seconds and is multiplied by 1000 for Date. It shows as HH:mm:ss in
            // the device time zone after the sender name, for example "<sn>  14:05:09".
            Date date = new Date(baseInfo.msgTime * 1000L);
            String sDate = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE).format(date);
            otherViewHolder.tv.setText(baseInfo.msgObj.sn + "  " + sDate);
        }
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    @Override
    public void onClick(View v) {
        // Tags outside the list are ignored; for example, with 3 items a tag of 3 returns here.
        int position = (int) v.getTag();
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        // Any running animation is stopped and playingView is cleared before either branch.
        stopLoopImageLevel();
        if (playingPosition == position) {
            playingPosition = -1;
            VoiceManager.getInstance().stopPlay();
        } else {
            playingPosition = position;
            BaseInfo<GroupVoiceInfo> baseInfo = mMsgList.get(position);

            if (baseInfo.msgObj.vu == null || baseInfo.msgObj.vu.isEmpty() || baseInfo.msgObj.vu.get(0) == null) {
                return;
            }
            String path = baseInfo.msgObj.vu.get(0).url;
            if (listener != null && !StringUtils.isEmpty(path)) {
                // The view is recorded before the listener starts playback, so that the later
                // onPrepare → loopImageLevel finds it.
                playingView = (ImageView) v;
                listener.onClick(path);
            }
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        View mView;
        CircleImageView icon;
        TextView tv;
        ImageView ivVoice;

        OtherViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            icon = itemView.findViewById(R.id.history_item_other_iv_icon);
            tv =  itemView.findViewById(R.id.history_item_other_tv_nick);
            ivVoice = itemView.findViewById(R.id.history_item_other_iv_msg);
        }
    }

    class MyselfViewHolder extends RecyclerView.ViewHolder {
        View mView;
        CircleImageView myselfIcon;
        ImageView ivVoice;

        MyselfViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            myselfIcon = itemView.findViewById(R.id.history_item_myself_iv_icon);
            ivVoice = itemView.findViewById(R.id.history_item_myself_iv_msg);
        }
    }


    /**
     * Advances the level one step and reposts itself every 500 ms until removed: from rest, 2 → 0
     * → 1 → 2 → 0 and so on. Out-of-range values restart at 0. With no recorded view it stops
     * without reposting.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (playingView == null) {
                return;
            }
            switch (playingLevel) {
                case 0:
                    playingLevel = 1;
                    playingView.setImageLevel(playingLevel);
                    break;
                case 1:
                    playingLevel = 2;
                    playingView.setImageLevel(playingLevel);
                    break;
                case 2:
                    playingLevel = 0;
                    playingView.setImageLevel(playingLevel);
                    break;
                default:
                    playingLevel = 0;
                    playingView.setImageLevel(playingLevel);
            }
            AppExecutors.getInstance().mainThread().postDelayed(this, 500);
        }
    };


    /**
     * Does nothing unless a view was recorded; the first level change comes after 500 ms.
     */
    public void loopImageLevel() {
        if (playingView != null) {
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
        }
    }


    /**
     * Removes every pending loop step, resets the level and icon to the resting level 2, and
     * forgets the view.
     */
    public void stopLoopImageLevel() {
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        playingLevel = 2;
        if (playingView != null) {
            playingView.setImageLevel(2);
        }
        playingView = null;
    }

    interface ItemClickListener {
        void onClick(String path);
    }
}
