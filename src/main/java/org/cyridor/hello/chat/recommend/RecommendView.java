/*
 * Shows an overlay panel that recommends one channel and lets the user confirm it, open a
 * channel-chooser web page, or close it. addRecordView inflates the panel, adds it to the given
 * RelativeLayout, wires its buttons and then starts requestChannel. requestChannel fetches the
 * recommendation on the network executor, stores it in recommendChannel, and posts the picture and
 * title updates to the main thread. The confirm button removes the panel and has confirmChannel
 * send a change request for the stored channel ID. The recommendAdded flag and the recommendLayout
 * reference together keep adds and removals from running twice.
 */
package org.cyridor.hello.chat.recommend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.bean.OneRecommendChannel;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.CircleImageView;

public class RecommendView {

    /**
     * True only between a successful addRecordView and the matching removeRecordView; every public
     * method checks it together with recommendLayout.
     */
    private boolean recommendAdded = false;
    private RelativeLayout recommendLayout = null;
    private TextView tvRecomTitle = null;
    private CircleImageView ivRecomPic = null;
    /**
     * Written on a network thread by requestChannel, then read by the main-thread UI update and by
     * confirmChannel; it stays null until the request succeeds.
     */
    private OneRecommendChannel recommendChannel = null;

    /**
     * Does nothing unless the panel is currently shown; raises the panel above sibling views added
     * after it.
     */
    public void bringToFront(){
        if(recommendAdded && recommendLayout != null){
            recommendLayout.bringToFront();
        }
    }

    /**
     * isChange must not be null because equals is called on it. Only the value "CHANGECHANNEL"
     * makes the close button visible; otherwise the button keeps the visibility set in the layout.
     */
    public void addRecordView(final Activity activity, final RelativeLayout viewGroup,String isChange) {
        if (recommendAdded || recommendLayout != null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent, so the layout parameters built below decide its
        // size and position.
        recommendLayout = (RelativeLayout) inflater.inflate(R.layout.recommand_view, null, false);

        ivRecomPic = recommendLayout.findViewById(R.id.tv_recommend_channel_pic);
        tvRecomTitle = recommendLayout.findViewById(R.id.tv_recommend_channel_name);
        TextView tvClose = recommendLayout.findViewById(R.id.tv_recommend_channe_close);
        if(isChange.equals("CHANGECHANNEL")){
            tvClose.setVisibility(View.VISIBLE);
        }
        TextView tvConfirm = recommendLayout.findViewById(R.id.tv_recommend_confirm);
        TextView tvRecommand = recommendLayout.findViewById(R.id.bt_show_bbs_recommendation);
        // Giving the panel its own click listener makes it consume taps, so they do not reach the
        // views underneath.
        recommendLayout.setOnClickListener((v) -> {
            //super empty click
        });


        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 54 dp top margin leaves a strip at the top of viewGroup uncovered while the panel
        // fills the rest.
        int topMargin = ViewHelper.dp2px(activity, 54);
        layoutParams.topMargin = topMargin;

        // Clearing the layout transition makes the add happen at once, with no animation.
        viewGroup.setLayoutTransition(null);
        viewGroup.addView(recommendLayout, layoutParams);
        recommendAdded = true;
        // The panel is removed before confirmChannel runs; removal does not clear
        // recommendChannel, so the confirm request still has the channel ID.
        tvConfirm.setOnClickListener((v) -> {
            removeRecordView(activity, viewGroup);
            confirmChannel();
        });

        tvRecommand.setOnClickListener((v) -> {
            removeRecordView(activity, viewGroup);
            ImMainActivity.startToWeb(activity, "/chooseChannel");
        });

        tvClose.setOnClickListener((v) -> {
            removeRecordView(activity, viewGroup);
        });

        // The request starts after the views are found and attached, so the main-thread update has
        // targets to fill.
        requestChannel();
    }

    private void confirmChannel(){
        // Does nothing if the recommendation has not arrived yet or has no channel ID.
        if(recommendChannel != null && !StringUtils.isEmpty(recommendChannel.channelID)){
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    String channelID = recommendChannel.channelID;
                    ChannelResp channelResp = NetWrapper.changeChannel(channelID, "");
                    // Error codes are handled as follows: "0" only logs, "-1" shows a
                    // network-error tip, "ME01400" shows the server's MESSAGE, and any other code
                    // shows a generic failure tip.
                    if("0".equals(channelResp.ERRORCODE)){
                        JMLog.i("change ch succ");

                    }else if("-1".equals(channelResp.ERRORCODE)){
                        ActivityCollector.getInstance().showCurrTip("网络异常，请稍后再试");
                    }else if("ME01400".equals(channelResp.ERRORCODE)){
                        ActivityCollector.getInstance().showCurrTip(channelResp.MESSAGE);
                    }else {
                        ActivityCollector.getInstance().showCurrTip("切换频道失败");
                    }
                }
            });
        }
    }

    private void requestChannel() {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; on code "0" the msg field holds the JSON that is
                // parsed into OneRecommendChannel.
                JsonUtils.Result result = NetWrapper.getOneRecommendChannel();
                if("0".equals(result.code)){
                    recommendChannel= GsonUtils.gsonToBean(result.msg, OneRecommendChannel.class);
                    if(recommendChannel != null && !StringUtils.isEmpty(recommendChannel.channelID)){

                        // View changes are posted to the main thread, and only when a channel ID
                        // is present.
                        AppExecutors.getInstance().mainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                if(ivRecomPic != null && !StringUtils.isEmpty(recommendChannel.channelPic)){
                                    ImageLoaderUtils.loadImageView(MtApplication.getInstance(),recommendChannel.channelPic,ivRecomPic);
                                }
                                if(tvRecomTitle != null){
                                    // The title joins league and channel names with one space; for
                                    // example, league "A" and channel "B" give "A B".
                                    String channelName = recommendChannel.leagueName + " " + recommendChannel.channelName;
                                    tvRecomTitle.setText(channelName);
                                }
                            }
                        });
                    }
                }else if("-1".equals(result.code)){
                    ActivityCollector.getInstance().showCurrTip("网络异常，请稍后再试");
                }else {
                    ActivityCollector.getInstance().showCurrTip("获取推荐频道失败");
                }
            }
        });
    }

    /**
     * Does nothing if the panel is not shown. Clearing the layout reference and the flag lets a
     * later addRecordView inflate a fresh panel.
     */
    public void removeRecordView(Activity activity, RelativeLayout viewGroup) {
        if (recommendAdded && recommendLayout != null) {
            viewGroup.setLayoutTransition(null);
            viewGroup.removeView(recommendLayout);

            tvRecomTitle = null;
            recommendLayout = null;
            recommendAdded = false;
        }
    }

    /**
     * Ignored while the panel is not shown.
     */
    public void setText(String text) {
        if (recommendAdded && recommendLayout != null && tvRecomTitle != null) {
            tvRecomTitle.setText(text);
        }
    }
}
