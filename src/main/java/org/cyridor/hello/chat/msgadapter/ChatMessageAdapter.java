/*
 * Binds a list of channel chat messages to a RecyclerView, choosing for each item a text, voice or
 * shared-location row, and plays a voice message when its bubble is tapped. getItemViewType picks
 * the row type from the item, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Text and voice rows share a stroke color chosen from the sender's fan
 * level. Playback state lives in adapter fields: the icon being animated, its image level, and a
 * main-thread runnable that reposts itself to cycle that level every 500 ms. Starting playback
 * mutes the live streamer, and the completion, error and toggle-off paths turn its volume back to
 * 100.
 */
package org.cyridor.hello.chat.msgadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.customview.CircleImageView;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 语音条每秒增加的宽度与最大增加宽度(px)
    private int mVoiceWidthMolecular = 0;
    private int mMaxVoiceWidthMolecular = 0;
    private final static int TYPE_TEXT = 0;//正文
    private final static int TYPE_FOOTER = 1;//footer
    private final static int TYPE_VOICE = 2; //语音
    private final static int TYPE_POSITION = 3; //position
    private final List<ChannelMsgItem> mMsgList;
    /**
     * Matches the first run of digits in a duration label, which onBindViewHolder reads as the
     * number of seconds that sets the bubble width.
     */
    private final Pattern numberPattern = Pattern.compile("\\d+");
    private final Context context;

    /**
     * A non-null list is kept by reference rather than copied, so the owner can change it and then
     * call the notify methods.
     */
    public ChatMessageAdapter(Context context, List<ChannelMsgItem> dataList) {
        this.context = context;
        if (dataList == null) {
            mMsgList = new ArrayList<>();
        } else {
            mMsgList = dataList;
        }
        // Example: if dp2px(context, 40) gives 120 px, each second adds 120 / 30 = 4 px, and the
        // extra width stops growing at 120 px, which is reached at 30 seconds; integer division
        // drops any remainder.
        mVoiceWidthMolecular = ScreenInfoUtils.dp2px(context, 40) / 30;
        mMaxVoiceWidthMolecular = ScreenInfoUtils.dp2px(context, 40);

    }

    /**
     * A non-null navigationInfo wins over a voice placeholder, so an item with both is shown as a
     * location row. A null item, or one whose voicePlaceholder is -1, falls back to text. The
     * footer type is returned only for the position one past the last message.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mMsgList.size()) {
            return TYPE_FOOTER;
        }
        final ChannelMsgItem item = mMsgList.get(position);
        if (item != null) {
            if (item.navigationInfo != null) {
                return TYPE_POSITION;
            }
            if (item.voicePlaceholder != -1) {
                return TYPE_VOICE;
            }
        }
        return TYPE_TEXT;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_recycle_view_item_footer, parent, false));
        }
        if (viewType == TYPE_VOICE) {
            return new VoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_recycle_view_item_pic_voice, parent, false));
        }
        if (viewType == TYPE_POSITION) {
            return new PositionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_recycle_view_item_position, parent, false));
        }
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_recycle_view_item_text, parent, false);
            return new SimpleViewHolder(view);
        }

        // Any view type other than the four known ones also gets the text layout and holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_chat_recycle_view_item_text, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Dispatches on the holder's view type, so the cast in each branch matches the holder that
     * onCreateViewHolder built for that type. For a null entry the text and voice branches set
     * nothing, so the recycled views keep whatever they showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChannelMsgItem channelMsgItem = mMsgList.get(position);
        Log.d(">>>>", ">>>>" + (channelMsgItem == null || channelMsgItem.navigationInfo == null));
        if (position == mMsgList.size()) {
            FooterViewHolder h = (FooterViewHolder) holder;
        } else if (holder.getItemViewType() == TYPE_VOICE) {
            VoiceViewHolder holderVoiceView = (VoiceViewHolder) holder;
            final ChannelMsgItem entity = mMsgList.get(position);
            if (entity != null) {

                // Fan levels 301 to 399 get the fans-group stroke; for example 350 does, while 300
                // and 400 get the default color.
                if (entity.fansLv > 300 && entity.fansLv < 400) {
                    holderVoiceView.mainView.setStrokeColor(context.getResources().getColor(R.color.msg_bac_live_fans_group));
                } else {
                    holderVoiceView.mainView.setStrokeColor(context.getResources().getColor(R.color.msg_bac_live_default));
                }

                holderVoiceView.nickname.setText(entity.msg);
                holderVoiceView.duration.setText(entity.duration);
                holderVoiceView.iv.setImageResource(R.drawable.voice_level);
                holderVoiceView.iv.setImageLevel(2);
                // voiceClicked compares the URL stored as this tag to tell a second tap on the
                // playing message from a tap on a different one.
                holderVoiceView.iv.setTag(entity.voiceUrl);
                if (TextUtils.isEmpty(entity.dt)) {
                    holderVoiceView.sourceIndicator.setVisibility(View.GONE);
                } else if ("xRadio".equalsIgnoreCase(entity.dt)) {
                    holderVoiceView.sourceIndicator.setVisibility(View.VISIBLE);
                    // The five-character placeholder at the start, indices 0 to 5, is drawn as a
                    // centered icon by the image span.
                    SpannableString spanText = new SpannableString("[img]来自于海豚卡台");
                    spanText.setSpan(new CenterImageSpan(context, R.drawable.very_small_fangkong),
                            0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holderVoiceView.sourceIndicator.setText(spanText);
                } else if ("xRadio_rt".equalsIgnoreCase(entity.dt)) {
                    holderVoiceView.roundLinerLayout.setStrokeColor(Color.parseColor("#2EE879"));
                    holderVoiceView.sourceIndicator.setVisibility(View.VISIBLE);
                    SpannableStringBuilder b = new SpannableStringBuilder();
                    SpannableString spanText2 = new SpannableString("[img]实时语音 ");
                    spanText2.setSpan(new CenterImageSpan(context, R.drawable.very_small_fangkong),
                            0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    SpannableString spanText3 = new SpannableString("来自于海豚卡台");

                    // In the real-time case the rest of this first part, including its trailing
                    // space, is colored the same green as the bubble stroke, while the appended
                    // source label keeps the default color.
                    spanText2.setSpan(new ForegroundColorSpan(Color.parseColor("#2EE879")),
                            5, spanText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    b.append(spanText2).append(spanText3);
                    holderVoiceView.sourceIndicator.setText(b);
                }

                // Without a duration the bubble keeps its minimum width of 35 dp and the read mark
                // is transparent. Otherwise the width grows with the seconds, and a red mark flags
                // a message not yet played.
                if (StringUtils.isEmpty(entity.duration)) {
                    holderVoiceView.readMark.setBackgroundColor(0);
                    final LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holderVoiceView.roundLinerLayout.getLayoutParams();
                    ll.width = ScreenInfoUtils.dp2px(context, 35);
                } else {
                    final LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holderVoiceView.roundLinerLayout.getLayoutParams();
                    final Matcher matcher = numberPattern.matcher(entity.duration);
                    // Example with 4 px per second and a 120 px cap: a duration of 12 gives 48 px
                    // extra, while 45 gives 180 px, which is cut to 120. A label with no digits
                    // adds nothing.
                    int availableWidth = matcher.find() ? StringUtils.strToInt(matcher.group(0), 0) * mVoiceWidthMolecular : 0;
                    availableWidth = Math.min(availableWidth, mMaxVoiceWidthMolecular);
                    ll.width = ScreenInfoUtils.dp2px(context, 35) + availableWidth;
                    holderVoiceView.readMark.setBackgroundColor(entity.voicePlayed ? 0 : Color.RED);

                }
            }

        } else if (holder.getItemViewType() == TYPE_TEXT) {
            SimpleViewHolder holderSimpleView = (SimpleViewHolder) holder;
            final ChannelMsgItem entity = mMsgList.get(position);
            if (entity != null) {

                if (entity.fansLv > 300 && entity.fansLv < 400) {
                    holderSimpleView.mainView.setStrokeColor(context.getResources().getColor(R.color.msg_bac_live_fans_group));
                } else {
                    holderSimpleView.mainView.setStrokeColor(context.getResources().getColor(R.color.msg_bac_live_default));
                }

                holderSimpleView.tv.setText(entity.msg);

                // The greeting tip shows only for a sign-in message when greetRes returns a
                // positive id, a live channel is joined and the Bluetooth device is connected.
                // Otherwise it is hidden, so a recycled row does not keep an old tip.
                int peripheralRes = JMDeviceFunc.greetRes();
                if (entity.userState == ChannelMsgItem.UserState.SIGN_IN
                        && peripheralRes > 0
                        && ChannelManager.getInstance().inLiveChannel()
                        && BlueToothControl.getInstance().isConnected()) {
                    SpannableString spanText = new SpannableString("按[img]欢迎");
                    // Indices 1 to 6 cover the five-character placeholder that follows the first
                    // character, so the device icon appears inline inside the tip text.
                    spanText.setSpan(new CenterImageSpan(context, peripheralRes),
                            1, 1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holderSimpleView.peripheralTip.setVisibility(View.VISIBLE);
                    holderSimpleView.peripheralTip.setText(spanText);
                } else {
                    holderSimpleView.peripheralTip.setVisibility(View.GONE);
                }

            }
        } else if (holder.getItemViewType() == TYPE_POSITION) {
            PositionViewHolder h = (PositionViewHolder) holder;
            final ChannelMsgItem entity = mMsgList.get(position);
            // A location row is left unbound when the item or its navigation info is missing.
            if (entity == null || entity.navigationInfo == null) {
                return;
            }
            h.tvNickname.setText(entity.navigationInfo.nickname + "发送一个位置");
            h.tvAddress1.setText(entity.navigationInfo.area);
            h.tvAddress2.setText(entity.navigationInfo.address);
        } else {
            JMLog.e("a err type: " + holder.getItemViewType());
        }
    }


    @Override
    public int getItemCount() {
        return mMsgList.size();

    }

    /**
     * Holds the text row: the message text, the optional device greeting tip, and the outer
     * rounded layout whose stroke marks the fan level.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView tv;
        TextView peripheralTip;
        RoundLinerLayout mainView;

        SimpleViewHolder(final View view) {
            super(view);
            mView = view;
            tv = mView.findViewById(R.id.recycle_content);
            peripheralTip = mView.findViewById(R.id.peripheral_tip);
            mainView = mView.findViewById(R.id.rl_main);
        }
    }

    /**
     * Holds the location row: a sender line plus two address lines filled from the item's
     * navigation info.
     */
    class PositionViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView tvNickname;
        TextView tvAddress1;
        TextView tvAddress2;

        public PositionViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            tvNickname = itemView.findViewById(R.id.tvNickname);
            tvAddress1 = mView.findViewById(R.id.tvAddress1);
            tvAddress2 = mView.findViewById(R.id.tvAddress2);
        }
    }


    /**
     * Holds the footer row's views; onBindViewHolder sets nothing on them.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        View mView;
        ImageView tv;
        RoundLinerLayout mainView;

        FooterViewHolder(final View view) {
            super(view);
            mView = view;
            tv = mView.findViewById(R.id.recycle_footer_content);
            mainView = mView.findViewById(R.id.rl_main);
        }
    }

    /**
     * Only the rounded wrapper around the voice icon listens for clicks. On a tap, the holder
     * looks up the item at its current layout position rather than keeping a bound item.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mView;
        TextView nickname;
        ImageView iv;
        RoundLinerLayout roundLinerLayout;
        RoundLinerLayout mainView;
        TextView duration;
        TextView sourceIndicator;
        CircleImageView readMark;

        VoiceViewHolder(final View view) {
            super(view);
            mView = view;
            nickname = mView.findViewById(R.id.recycle_voice_nickname);
            roundLinerLayout = mView.findViewById(R.id.recycle_voice_wrapper_layout);
            mainView = mView.findViewById(R.id.rl_main);
            iv = mView.findViewById(R.id.recycle_voice_voice);
            duration = mView.findViewById(R.id.recycle_voice_duration);
            sourceIndicator = mView.findViewById(R.id.voice_source_indicator);
            readMark = mView.findViewById(R.id.iv_read_mark);
            roundLinerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.recycle_voice_wrapper_layout) {
                // The position is range-checked because a layout position can be -1 or out of date
                // while the list changes.
                final int position = getLayoutPosition();
                if (position >= 0 && position < mMsgList.size()) {
                    final ChannelMsgItem entity = mMsgList.get(position);
                    readMark.setBackgroundColor(0);
                    // Marking the item as played keeps the red mark cleared when this row is bound
                    // again later.
                    entity.voicePlayed = true;
                    String url = entity.voiceUrl;
                    if (!TextUtils.isEmpty(url)) {
                        voiceClicked(url, iv);
                    }
                }

            }
        }
    }

    /**
     * Icon of the voice message now playing, or null when nothing plays; while it is set,
     * loopRunnable keeps reposting itself.
     */
    private ImageView ivRecordShower;

    private int playingLevel = 2;//播放动画的图片等级, 2 为默认

    /**
     * Cycles the image level 2, 0, 1, 2 every 500 ms on the main thread, reposting itself while an
     * icon is set. A level other than these three is left unchanged, but the runnable is still
     * reposted.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivRecordShower != null) {

                switch (playingLevel) {
                    case 2: {
                        playingLevel = 0;
                        ivRecordShower.setImageLevel(playingLevel);
                        break;
                    }
                    case 0: {
                        playingLevel = 1;
                        ivRecordShower.setImageLevel(playingLevel);
                        break;
                    }
                    case 1: {
                        playingLevel = 2;
                        ivRecordShower.setImageLevel(playingLevel);
                        break;
                    }
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, 500);
            }
        }
    };

    /**
     * Stops any current playback first, restoring its icon and removing the pending animation step
     * so two loops never run at once. Tapping the message that is already playing (its URL equals
     * the current icon's tag) only stops it and restores the streamer volume. Any other tap starts
     * the new URL, and the animation and muting begin only once the player calls onStart.
     */
    private void voiceClicked(final String url, final ImageView iconVoice) {
        if (ivRecordShower != null) {
            ivRecordShower.setImageLevel(2);
            VoiceManager.getInstance().stopPlay();
            //移掉上一个主线程回调
            AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
            if (url.equals(ivRecordShower.getTag())) {
                ivRecordShower = null;
                playingLevel = 2;
                //恢复麦克风音量
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
                return;
            }
            playingLevel = 2;
        }
        // onComplete and onError below undo what onStart set up: they clear the icon, reset the
        // level, remove the loop and restore the volume, just as the toggle-off branch above does.
        VoiceManager.getInstance().playVoice(url, new Player.OnPlayingListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
                ivRecordShower = iconVoice;
                // The first animation step runs 500 ms after playback starts.
                AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
                //静音麦克风
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(0);
            }

            @Override
            public void onComplete() {
                if (ivRecordShower != null) {
                    ivRecordShower.setImageLevel(2);
                }
                AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
                VoiceManager.getInstance().setPlaying(false);
                ivRecordShower = null;
                playingLevel = 2;
                //恢复麦克风音量
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
            }

            @Override
            public void onError() {
                if (ivRecordShower != null) {
                    ivRecordShower.setImageLevel(2);
                }
                AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
                VoiceManager.getInstance().setPlaying(false);
                ivRecordShower = null;
                playingLevel = 2;
                //恢复麦克风音量
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
            }

            @Override
            public void onSystemError(final String url) {
                VoiceManager.getInstance().setPlaying(false);

                final Player.OnPlayingListener self = this;
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        VoiceManager.getInstance().localPlay(url, self);

                    }
                });
                //恢复麦克风音量
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
            }
        });

        // Runs after every playback request that gets this far, whether or not playback succeeds;
        // the toggle-off branch returns before reaching it.
        MemberUtil.showMemberAdvDialog(context, true, 4);
    }


}
