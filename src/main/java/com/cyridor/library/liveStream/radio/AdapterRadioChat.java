/*
 * Binds a list of VoiceInfo messages to RecyclerView rows of four kinds (text, voice, tip, error),
 * choosing the kind from which fields of each item are filled. Rows flagged currUsing are
 * highlighted and, if a listener is set, get a like button and an optional detail button. A single
 * onClick handler serves every row: it reads the row position from the view's tag and dispatches
 * on the view id to like, detail, or play/stop, with one-second debouncing on playback taps. The
 * voice bubble animation cycles image levels on the main thread through loopRunnable, started by
 * loopImageLevel and cancelled by stopLoopImageLevel. stopLoopImageLevel also clears, under lock,
 * the currUsing flag of the item last played.
 */
package com.cyridor.library.liveStream.radio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.channel.bean.VoiceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.ImageTextButton;

public class AdapterRadioChat extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final int TYPE_MYSELF = 0;
    private static final int TYPE_OTHER_VOICE = 1;
    private static final int TYPE_OTHER_TEXT = 2;
    private static final int TYPE_TIP = 3;
    /**
     * Corner radius handed to GradientDrawable.setCornerRadius, which takes pixels.
     */
    private static final float RADIUS = 20.0F;
    private static final int TYPE_ERROR = -1;
    private final Context context;
    private final List<VoiceInfo> audioChatBeanList;
    /**
     * Position of the row most recently treated as current: set when a currUsing row is bound or a
     * play tap moves the highlight. It starts at 0.
     */
    private int currPosition;

    /**
     * ARGB hex colors: the first is a translucent white background for the current row, the second
     * the fill of other users' voice bubbles.
     */
    private static final int PLAYING_COLOR = Color.parseColor("#33FFFFFF");
    private static final int OTHER_COLOR = Color.parseColor("#FFFFE88E");
    /**
     * Voice bubble being animated; null when none is, or when a text row was tapped, which also
     * keeps loopRunnable from rescheduling.
     */
    private ImageView playingView = null;
    /**
     * Row whose playback was last started, or -1; tapping that row again stops playback instead of
     * restarting it.
     */
    private int playingPosition = -1;
    /**
     * Current animation frame level, 0 to 2; 2 is the resting frame that bound and stopped bubbles
     * show.
     */
    private int playingLevel = 2;


    /**
     * Tap guards: the last liked position, the last tapped content row, and the time of the last
     * accepted content tap in milliseconds (-1 lets the first tap through).
     */
    private int previousLikePosition = -1;
    private int previousVoicePosition = -1;
    private long previousVoiceTime = -1L;

    /**
     * Advances the level 0→1→2→0, resetting any unexpected value to 0, and reposts itself every
     * 500 ms. A full cycle therefore takes 1.5 s. It stops once playingView is null at tick time.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (playingView != null) {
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
                        break;
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, 500L);
            }
        }
    };
    private OnItemClickListener listener;

    /**
     * Keeps the caller's list by reference, not a copy; onClick writes currUsing on its items, and
     * the caller must notify the adapter after changing the list.
     */
    public AdapterRadioChat(List<VoiceInfo> audioChatBeanList, Context context) {
        this.audioChatBeanList = audioChatBeanList;
        this.context = context;
    }

    /**
     * The order of checks sets the priority: a null item or empty ID gives an error row, and text
     * wins over voice, which wins over tip. For example, an item with both text and voice set
     * becomes a text row; an item with only an ID becomes an error row.
     */
    @Override
    public int getItemViewType(int position) {
        VoiceInfo audioChatBean = audioChatBeanList.get(position);
        if (audioChatBean == null || StringUtils.isEmpty(audioChatBean.ID)) {
            return TYPE_ERROR;
        }
        if (!StringUtils.isEmpty(audioChatBean.text)) {
            return TYPE_OTHER_TEXT;
        }
        if (!StringUtils.isEmpty(audioChatBean.voice)) {
            return TYPE_OTHER_VOICE;
        }
        if (!StringUtils.isEmpty(audioChatBean.specialTipTextForRecycle)) {
            return TYPE_TIP;
        }
        return TYPE_ERROR;
    }

    /**
     * TYPE_ERROR and any unknown type fall through to the blank error layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OTHER_VOICE:
                return new VoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_other_voice_item, parent, false));
            case TYPE_OTHER_TEXT:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_other_text_item, parent, false));
            case TYPE_TIP:
                return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_tip_item, parent, false));
            case TYPE_ERROR:
                break;
        }
        return new ErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error, parent, false));
    }

    /**
     * Holders are recycled, so each branch must set or clear every listener, icon and background
     * it touches. A null item returns early and leaves whatever the holder showed before. Error
     * rows get no binding. The position goes into view tags for onClick to read back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceInfo audioChatBean = audioChatBeanList.get(position);
        if (audioChatBean == null) {
            return;
        }
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_TIP:
                TipViewHolder tipHolder = (TipViewHolder) holder;
                tipHolder.radioTipTv.setText(Html.fromHtml(audioChatBean.specialTipTextForRecycle, Html.FROM_HTML_MODE_COMPACT));
                break;
            case TYPE_OTHER_TEXT:
                TextViewHolder textHolder = (TextViewHolder) holder;
                ImageLoaderUtils.loadImageView(context, audioChatBean.sh, textHolder.iconIvText);
                textHolder.contentTvText.setText(Html.fromHtml(audioChatBean.text, Html.FROM_HTML_MODE_COMPACT));
                textHolder.contentTvText.setTag(position);
                textHolder.contentTvText.setOnClickListener(this);
                // receiveTimeStamp is taken as seconds and scaled to milliseconds. For example,
                // 3600 becomes 3,600,000 ms, shown as HH:mm:ss in the device's default time zone.
                long time1 = audioChatBean.receiveTimeStamp * 1000L;
                SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
                String timeStr1 = sdf1.format(new Date(time1));
                textHolder.nameTvText.setText(audioChatBean.sn + "  " + timeStr1);
                // Controls appear only for the current row while a listener exists. The bound
                // position also becomes currPosition, which is where a later play tap moves the
                // highlight from.
                if (audioChatBean.currUsing && listener != null) {
                    textHolder.likeIvText.setTag(position);
                    textHolder.likeIvText.setOnClickListener(this);
                    textHolder.likeIvText.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_zan_white));
                    textHolder.mView.setBackgroundColor(PLAYING_COLOR);
                    if (!StringUtils.isEmpty(audioChatBean.radioUrl)) {
                        textHolder.shareIvText.setTag(position);
                        textHolder.shareIvText.setIcon(R.drawable.detail);
                        textHolder.shareIvText.setButtonText("查看详情");
                        textHolder.shareIvText.setOnClickListener(this);
                    } else {
                        textHolder.shareIvText.setIcon(null);
                        textHolder.shareIvText.setButtonText("");
                        textHolder.shareIvText.setOnClickListener(null);
                    }
                    currPosition = position;
                } else {
                    // Clears the like, detail and background state a recycled holder may carry
                    // from a previously highlighted row; without this, a stale row would stay
                    // clickable.
                    textHolder.likeIvText.setImageDrawable(null);
                    textHolder.likeIvText.setOnClickListener(null);
                    textHolder.shareIvText.setIcon(null);
                    textHolder.shareIvText.setButtonText("");
                    textHolder.shareIvText.setOnClickListener(null);
                    textHolder.mView.setBackgroundColor(0);
                }
                break;
            case TYPE_OTHER_VOICE:
                VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
                ImageLoaderUtils.loadImageView(context, audioChatBean.sh, voiceHolder.iconIvVoice);
                voiceHolder.contentIvVoice.setTag(position);
                voiceHolder.contentIvVoice.setImageResource(R.drawable.voice_level);
                // Level 2 is the resting frame; the animation only runs on the view stored in
                // playingView.
                voiceHolder.contentIvVoice.setImageLevel(2);
                voiceHolder.contentIvVoice.setOnClickListener(this);
                // The cast needs the layout's bubble background to be a shape (GradientDrawable);
                // any other drawable type throws ClassCastException here.
                GradientDrawable contentIvDrawable = (GradientDrawable) voiceHolder.contentIvVoice.getBackground();
                contentIvDrawable.setColor(OTHER_COLOR);
                contentIvDrawable.setCornerRadius(RADIUS);
                long time = audioChatBean.receiveTimeStamp * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
                String timeStr = sdf.format(new Date(time));
                voiceHolder.nameTvVoice.setText(audioChatBean.sn + "  " + timeStr);
                if (audioChatBean.currUsing && listener != null) {
                    voiceHolder.likeIvVoice.setTag(position);
                    voiceHolder.likeIvVoice.setOnClickListener(this);
                    voiceHolder.likeIvVoice.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_zan_white));
                    voiceHolder.mView.setBackgroundColor(PLAYING_COLOR);
                    if (!StringUtils.isEmpty(audioChatBean.radioUrl)) {
                        voiceHolder.shareIvVoice.setTag(position);
                        voiceHolder.shareIvVoice.setIcon(R.drawable.detail);
                        voiceHolder.shareIvVoice.setButtonText("查看详情");
                        voiceHolder.shareIvVoice.setOnClickListener(this);
                    } else {
                        voiceHolder.shareIvVoice.setIcon(null);
                        voiceHolder.shareIvVoice.setButtonText("");
                        voiceHolder.shareIvVoice.setOnClickListener(null);
                    }
                    currPosition = position;
                } else {
                    voiceHolder.likeIvVoice.setImageDrawable(null);
                    voiceHolder.likeIvVoice.setOnClickListener(null);
                    voiceHolder.mView.setBackgroundColor(0);
                    voiceHolder.shareIvVoice.setIcon(null);
                    voiceHolder.shareIvVoice.setButtonText("");
                    voiceHolder.shareIvVoice.setOnClickListener(null);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return audioChatBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The unboxing cast needs every view using this listener to carry an Integer tag, which
        // onBindViewHolder sets before attaching the listener. The range check drops taps whose
        // tag is stale after the list shrank.
        int position = (int) v.getTag();
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        VoiceInfo audioChatBean = audioChatBeanList.get(position);
        int id = v.getId();
        switch (id) {
            case R.id.radio_item_voice_like_iv:
            case R.id.radio_item_text_like_iv:
                // One like per position: a repeat on the same row is ignored until
                // stopLoopImageLevel resets previousLikePosition to -1. The like listener is only
                // attached when a listener was present at bind time.
                if (position == previousLikePosition) {
                    break;
                }
                previousLikePosition = position;
                ImageView likeIv = (ImageView) v;
                likeIv.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_zan_red));
                this.listener.onLike(audioChatBean.ID, audioChatBean.msgID);
                break;
            case R.id.radio_item_voice_share_iv:
            case R.id.radio_item_text_share_iv:
                // Forwards only the item's radioUrl; nothing is shown in the adapter itself.
                if (!StringUtils.isEmpty(audioChatBean.radioUrl) && this.listener != null) {
                    this.listener.onLoad(audioChatBean.radioUrl);
                }
                break;
            case R.id.radio_item_voice_content_iv:
            case R.id.radio_item_text_content_tv:
                // Repeated clicks on the same row within one second are dropped.
                // previousVoicePosition is set before the one-second check, so a click rejected by
                // the timer still counts as the previous row.
                if (position == previousVoicePosition
                        && System.currentTimeMillis() - previousVoiceTime < 1000L) {
                    break;
                }
                // Example: tapping row 3 at t=0 passes, with time set. A tap on row 5 at t=400 ms
                // passes the first check because the row differs, but the second check drops it
                // (400 < 1000).
                previousVoicePosition = position;

                // ignore clicks within one second of the previous one
                if (System.currentTimeMillis() - previousVoiceTime < 1000L) {
                    break;
                }
                previousVoiceTime = System.currentTimeMillis();
                // Stops the current animation and clears the previous currUsing flag before
                // deciding whether to toggle off or start a new play.
                stopLoopImageLevel();
                if (playingPosition == position) {
                    playingPosition = -1;
                    VoiceManager.getInstance().stopPlay();
                    break;
                }
                // Set before the voice and listener checks, so a row with no voice still counts as
                // playing, and a second tap on it takes the stop branch above.
                playingPosition = position;
                VoiceInfo bean = audioChatBeanList.get(position);
                if (bean == null || StringUtils.isEmpty(bean.voice)) {
                    break;
                }
                if (listener == null) {
                    break;
                }
                String voice = bean.voice;
                // Only the voice bubble animates; a text row with a voice clip plays without
                // animation because playingView stays null.
                if (id == R.id.radio_item_voice_content_iv) {
                    playingView = (ImageView) v;
                } else {
                    playingView = null;
                }
                listener.onPlay(voice);
                // If currPosition is outside the list, playback has already been requested, but
                // the highlight does not move and no rebind happens.
                if (currPosition < 0 || currPosition >= audioChatBeanList.size()) {
                    break;
                }
                VoiceInfo preAudioItem = audioChatBeanList.get(currPosition);
                // Moves the highlight from the previous current row to the tapped one.
                // needResetVoice remembers the tapped item so stopLoopImageLevel can clear its
                // flag later. notifyDataSetChanged then rebinds every row with the new flags.
                preAudioItem.currUsing = false;
                audioChatBean.currUsing = true;
                currPosition = position;
                // The lock guards needResetVoice, which stopLoopImageLevel also reads and clears.
                synchronized (lock) {
                    if (needResetVoice != null) {
                        needResetVoice.currUsing = false;
                        needResetVoice = null;
                    }
                    needResetVoice = audioChatBean;
                }
                notifyDataSetChanged();
                break;
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The first frame change comes 500 ms after the call. It does nothing unless the last play tap
     * was on a voice bubble.
     */
    public void loopImageLevel() {
        if (playingView != null) {
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500L);
        }
    }

    /**
     * Cancels pending ticks, restores the resting frame, allows liking again and clears the played
     * item's currUsing flag. It does not notify the adapter, so the highlight stays on screen
     * until the next rebind.
     */
    public void stopLoopImageLevel() {
        previousLikePosition = -1;
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        playingLevel = 2;
        if (playingView != null) {
            playingView.setImageLevel(playingLevel);
        }
        playingView = null;
        synchronized (lock) {
            if (needResetVoice != null) {
                needResetVoice.currUsing = false;
                needResetVoice = null;
            }
        }

    }

    /**
     * indexOf matches by VoiceInfo.equals and gives -1 when the item is absent; the empty check
     * returns the same -1.
     */
    public int getPosition(VoiceInfo bean) {
        if (!audioChatBeanList.isEmpty()) {
            return audioChatBeanList.indexOf(bean);
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onPlay(String url);

        void onLoad(String url);

        void onLike(String ID, String msgId);

        void onShare();
    }

    /**
     * Item whose currUsing was set by the last play tap; both writers change it only while holding
     * lock.
     */
    private VoiceInfo needResetVoice;
    private final Object lock = new Object();

    /**
     * Each holder looks up its child views once by id; the same ids are the dispatch keys in
     * onClick.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iconIvVoice;
        TextView nameTvVoice;
        ImageView contentIvVoice;
        ImageTextButton shareIvVoice;
        ImageView likeIvVoice;
        View mView;

        VoiceViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            iconIvVoice = itemView.findViewById(R.id.radio_item_voice_icon_iv);
            nameTvVoice = itemView.findViewById(R.id.radio_item_voice_nick_tv);
            contentIvVoice = itemView.findViewById(R.id.radio_item_voice_content_iv);
            shareIvVoice = itemView.findViewById(R.id.radio_item_voice_share_iv);
            likeIvVoice = itemView.findViewById(R.id.radio_item_voice_like_iv);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iconIvText;
        TextView nameTvText;
        TextView contentTvText;
        ImageTextButton shareIvText;
        ImageView likeIvText;
        View mView;

        public TextViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            iconIvText = itemView.findViewById(R.id.radio_item_text_icon_iv);
            nameTvText = itemView.findViewById(R.id.radio_item_text_nick_tv);
            contentTvText = itemView.findViewById(R.id.radio_item_text_content_tv);
            shareIvText = itemView.findViewById(R.id.radio_item_text_share_iv);
            likeIvText = itemView.findViewById(R.id.radio_item_text_like_iv);
        }
    }

    class TipViewHolder extends RecyclerView.ViewHolder {

        TextView radioTipTv;
        View mView;

        public TipViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            radioTipTv = itemView.findViewById(R.id.radio_tip_tv);
        }
    }

    /**
     * Blank row for items that fail the type checks in getItemViewType; it is never bound.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {

        View mView;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }
    }
}
