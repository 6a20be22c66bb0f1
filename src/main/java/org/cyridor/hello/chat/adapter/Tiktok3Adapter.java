/*
 * Binds a list of video detail items into feed rows that show the author, post time, location and
 * a tag line, plus like and comment counts that load in the background. Each bind registers the
 * video URL with PreloadManager and starts a count request on the networkIO pool.
 * checkZanCountResult posts the result to the UI thread and drops it if the holder has since been
 * bound to another video. A like tap disables the button and sends a toggle request; on success
 * checkLikeResult fetches the counts again, and that refresh turns clicking back on. Detaching a
 * row removes its preload task, using the URL saved on the holder.
 */
package org.cyridor.hello.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.cache.PreloadManager;
import org.cyridor.hello.chat.dialog.ShareBottomDialog;
import org.cyridor.hello.chat.model.MainVideoInfo;
import org.cyridor.hello.chat.model.MainVideoUserExtraInfo;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.city.Code2Str;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list reference. getItemCount treats a null list as empty.
     */
    private final List<MainVideoInfo.MainVideoDetail> mVideoBeans;
    /**
     * Kept as an Activity because checkLikeResult needs runOnUiThread. It is also the context for
     * the share dialog and the like icon loads.
     */
    private final Activity mContext;
    /**
     * Each share tap assigns a new dialog here.
     */
    private ShareBottomDialog shareBottomDialog;

    public Tiktok3Adapter(List<MainVideoInfo.MainVideoDetail> videoBeans, Activity context) {
        mVideoBeans = videoBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tuijian, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Context context = holder.itemView.getContext();
        final MainVideoInfo.MainVideoDetail item = mVideoBeans.get(position);
        // Started before mMid is set below. This is safe because the result is checked against
        // mMid in a post to the UI thread, and that post runs only after this bind has returned.
        getLikeCount(item.getMid(), holder);

        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoaderUtils.loadWithError(context, item.getAvatar(), holder.circle_view);
        }

        // Items with muse code 1 or 7 show the anonymous label and disable the avatar. Other codes
        // show the nickname, or an empty name if there is none.
        if (item.getMuse() == 1 || item.getMuse() == 7) {
            holder.tv_name.setText(context.getResources().getString(R.string.anonymous));
            holder.circle_view.setEnabled(false);
        } else {

            holder.tv_name.setText(TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
            holder.circle_view.setEnabled(true);
        }
        holder.tv_time.setText(StringUtils.formatSomeAgoWithMills(context, item.getMtime()));

        final StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(item.getRoadName())) {
            holder.tv_location.setVisibility(View.GONE);
        }else {
            holder.tv_location.setVisibility(View.VISIBLE);
            // The location text is the name Code2Str returns for the combined city and county
            // code, followed by the road name.
            holder.tv_location.setText(String.format("%s%s", Code2Str.code2Name(MtApplication.getInstance(), item.getCityCode() + item.getCountyCode(), "-"), item.getRoadName()));
            builder.append("#").append(item.getRoadName()).append("　");
        }
        builder.append("#").append(muse2Desc(item.getMuse())).append("　");
        // A negative speed leaves the speed tag out. Zero is still shown.
        if(item.getSpeed() >= 0){
            builder.append("#车速").append(item.getSpeed()).append("km/h");
        }
        holder.tv_tip.setText(builder.toString());

        holder.circle_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBottomDialog = new ShareBottomDialog(mContext);
                shareBottomDialog.show();
            }
        });

        /**
         * 点赞
         */
        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks repeat taps while a toggle request is in flight. The count refresh turns
                // clicking back on after it updates the icon on the UI thread, and a failed toggle
                // or refresh turns it back on without updating.
                holder.rl_like.setClickable(false);
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {

                        // Sends the opposite of the current flag: a likeFlag of 1 sends 0, and 0
                        // sends 1. The flag was set by the last count refresh.
                        checkLikeResult(item.getMid(), NetWrapper.likeVedio(item.getMid(), MtNetUtil.getInstance().getAccountID(), Math.abs(1 - holder.likeFlag)), holder);
                    }
                });
            }
        });

        // A null or empty URL is stored as "" before it becomes the preload key and the saved
        // detach key.
        if (TextUtils.isEmpty(item.getMurl())) {
            item.setMurl("");
        }
        // Registers this URL with its adapter position.
        PreloadManager.getInstance(context).addPreloadTask(item.getMurl(), position);
        holder.mCachaUrl = item.getMurl();
        holder.mPosition = position;
        // The video whose count results this holder still takes.
        holder.mMid = item.getMid();
    }

    /**
     * 点赞数量
     *
     * @param holder
     */

    private void getLikeCount(final Long mid, final ViewHolder holder) {

        // Runs off the UI thread, so checkZanCountResult must post any view change back to the UI
        // thread.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                checkZanCountResult(mid, NetWrapper.getVideoZanCount(mid), holder);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the URL saved at bind time, so the task removed is the one this row added.
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.mCachaUrl);
    }

    @Override
    public int getItemCount() {
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    private void checkZanCountResult(final Long mid, JsonUtils.Result result, final ViewHolder holder) {

        // Only code "0" counts as success. Any other result leaves the counts and the icon
        // unchanged and only turns clicking back on.
        if ("0".equals(result.code)) {

            JsonObject jsonElements = new JsonObject();
            // The success payload in msg is parsed into the zan count, the comment count and the
            // caller's own like flag.
            final MainVideoUserExtraInfo extraInfo = GsonUtils.gsonToBean(result.msg, MainVideoUserExtraInfo.class);

            holder.iv_like.post(new Runnable() {
                @Override
                public void run() {

                    // A holder rebound to another video meanwhile keeps that video's counts.
                    if (!mid.equals(holder.mMid)) {
                        return;
                    }
                    holder.mTvLikeCount.setText(String.format("%s", extraInfo.getZanCount()));
                    holder.tv_reply.setText(String.format("%s", extraInfo.getCommentCount()));

                    // This stored flag decides the direction of the next toggle, and the icon
                    // follows it: 1 shows the liked drawable, anything else shows the unliked one.
                    holder.likeFlag = extraInfo.getMyZan();
                    if (extraInfo.getMyZan() == 1) {
                        ImageLoaderUtils.loadImageView(mContext, R.drawable.like, holder.iv_like);
                    } else {
                        ImageLoaderUtils.loadImageView(mContext, R.drawable.unlike, holder.iv_like);
                    }

                    holder.rl_like.setClickable(true);
                }
            });
        } else {
            // This runs on the network thread, so it posts to re-enable the button.
            holder.rl_like.post(() -> holder.rl_like.setClickable(true));
        }
    }

    private void checkLikeResult(final Long mid, JsonUtils.Result result, final ViewHolder holder) {

        // On success the icon and counts are not changed here. They update only after getLikeCount
        // fetches them again.
        if ("0".equals(result.code)) {

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // getLikeCount hands the work back to networkIO, and its result re-enables the
                    // button.
                    getLikeCount(mid, holder);
                }
            });
        } else {
            holder.rl_like.post(() -> holder.rl_like.setClickable(true));
        }
    }

    /**
     * Besides its views, the holder carries per-row state that the adapter reads from background
     * callbacks: the preload URL, the position, the bound video id and the current like flag.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public String mCachaUrl;
        public int mPosition;
        public Long mMid;
        public int likeFlag = 0;
        public TextView mTvLikeCount;
        private final CircleImageView circle_view;
        private final TextView tv_share;
        public FrameLayout frameVedioView;
        private final RelativeLayout rl_like;
        public FrameLayout fl_seekbar;
        public ImageView iv_like;
        public FrameLayout danmakuview;
        public TextView tv_reply;
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_tip;
        private final TextView tv_location;


        ViewHolder(View itemView) {
            super(itemView);

            circle_view = itemView.findViewById(R.id.circle_view);
            danmakuview = itemView.findViewById(R.id.danmakuview);
            frameVedioView = itemView.findViewById(R.id.frame_vedioview);
            rl_like = itemView.findViewById(R.id.rl_like);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            fl_seekbar = itemView.findViewById(R.id.fl_seekbar);
            tv_share = itemView.findViewById(R.id.tv_share);
            iv_like = itemView.findViewById(R.id.iv_like);
            mTvLikeCount = itemView.findViewById(R.id.tv_like_count);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_name = itemView.findViewById(R.id.tv_remind_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            // Tagging the row with its holder lets code that has only the item view get back to
            // the holder.
            itemView.setTag(this);
        }

        /**
         * The reply tap is left to outside callers, which set it through this method.
         */
        public void setReplyOnClick(View.OnClickListener onClick){

            tv_reply.setOnClickListener(onClick);
        }

        /**
         * callOnClick runs the attached like listener directly, so a programmatic like takes the
         * same toggle path as a tap.
         */
        public void like(){
            rl_like.callOnClick();
        }
    }


     /**
      * Maps muse codes 1 to 7 to fixed labels for the tag line. Any other code returns an empty
      * string.
      */
     private String muse2Desc(int muse){

        switch (muse){
            case 1:
                return "主动拍摄";
            case 2:
                return "自动拍摄";
            case 3:
                return "指令拍摄";
            case 4:
                return "振动拍摄";
            case 5:
                return "停车监控";
            case 6:
                return "车辆震动";
            case 7:
                return "违章举报";
            default:
                return "";            }

    }
}
