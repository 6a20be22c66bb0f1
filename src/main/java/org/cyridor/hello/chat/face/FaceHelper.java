/*
 * Shows a popup of praise emojis above an anchor view, each marked with its coin cost or a
 * member-only label, and passes the emoji of a tapped item to the IFace callback.
 * showLiveVipPraisePop inflates the content and attaches a paged grid to a page-dot indicator. It
 * measures the content to place it centered just above the anchor, then fills the list and starts
 * a balance fetch. getMyCoin writes into the tvCoin view set by that method, so it needs
 * showLiveVipPraisePop to have run first. closeLiveVipPraisePop acts only once a popup has been
 * created.
 */
package org.cyridor.hello.chat.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.liveV2.model.UserCoinResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.view.EmojiTextView;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.pagerlayout.PagerGridLayoutManager;
import org.cyridor.hello.view.pagerlayout.PagerGridSnapHelper;

public class FaceHelper {
    private TextView tvCoin;
    private IFace iFace;
    private PopupWindow liveVipPraisePop;//直播会员点赞视图
    private int liveVipZanViewHeight, liveVipZanViewWidth;//直播会员点赞视图的宽高
    /**
     * Reused buffer for the anchor's on-screen x and y, refilled on every show.
     */
    private int[] anchorLocation = new int[2];
    /**
     * Emoji list given at construction; the whole list is loaded into the adapter each time the
     * popup opens.
     */
    List<GlobalSettingResp.ZanEmoji> emojis;

    private RecyclerView liveVipZanRecyclerView;
    private BaseRecyclerAdapter<GlobalSettingResp.ZanEmoji> mLiveVipZanAdapter;
    CircleIndicator2 indicator;

    public FaceHelper(IFace iFace,List<GlobalSettingResp.ZanEmoji> emojis) {
        this.iFace = iFace;
        this.emojis = emojis;
    }


    /**
     * A null anchor makes this a no-op. Each call builds a new content view, adapter and
     * PopupWindow and overwrites the fields from any earlier call. A bgColor of 0 keeps the
     * layout's own background.
     */
    public void showLiveVipPraisePop(Activity activity, View view, int bgColor) {
        if (view == null) {
            return;
        }
        // Fills anchorLocation with the anchor's screen coordinates, which the popup position at
        // showAtLocation depends on.
        view.getLocationOnScreen(anchorLocation);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_live_emoji_list, null, false);
        if (bgColor != 0) {
            contentView.setBackgroundColor(bgColor);
        }
        // The listener reads the field, which is assigned below before the popup can be shown.
        contentView.findViewById(R.id.ivClose).setOnClickListener(v -> liveVipPraisePop.dismiss());
        tvCoin = contentView.findViewById(R.id.tvCoin);
        liveVipZanRecyclerView = contentView.findViewById(R.id.recycler_zan);
        indicator = contentView.findViewById(R.id.indicator);
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(1, 5, 1);
        liveVipZanRecyclerView.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(liveVipZanRecyclerView);
        mLiveVipZanAdapter = new BaseRecyclerAdapter<GlobalSettingResp.ZanEmoji>(R.layout.item_live_emoji) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, GlobalSettingResp.ZanEmoji model, int position) {
                EmojiTextView emojiTextView = holder.findViewById(R.id.emojiTextView);
                emojiTextView.setText(model.emoji, 50);
                // Badge rule: a member item with a cost shows the coin icon, and one without a
                // cost shows the VIP tag instead. A non-member item never shows the VIP tag and
                // shows the coin icon only when costCoin > 0.
                if (model.needVip) {
                    if (model.costCoin > 0) {
                        holder.visible(R.id.ivCoin);
                        holder.gone(R.id.tvVip);
                    } else {
                        holder.visible(R.id.tvVip);
                        holder.gone(R.id.ivCoin);
                    }
                } else {
                    holder.gone(R.id.tvVip);
                    if (model.costCoin > 0) {
                        holder.visible(R.id.ivCoin);
                    } else {
                        holder.gone(R.id.ivCoin);
                    }
                }
                View frameLayout0 = holder.findViewById(R.id.frameLayout0);
                TextView tvCoinValue = holder.findViewById(R.id.tvCoinValue);
                // With a cost the frame is shown and the label reads, for example, costCoin 10 →
                // "10 金币" with the coin drawable. Otherwise the frame is INVISIBLE, so it keeps
                // its space, and the label is "会员专属" for member items or empty.
                if (model.costCoin > 0) {
                    frameLayout0.setVisibility(View.VISIBLE);
                    tvCoinValue.setTextColor(Color.WHITE);
                    Drawable left = AppCompatResources.getDrawable(activity, R.drawable.ic_live_coin);
                    tvCoinValue.setCompoundDrawables(left, null, null, null);
                    tvCoinValue.setText(model.costCoin + " 金币");
                } else {
                    frameLayout0.setVisibility(View.INVISIBLE);
                    tvCoinValue.setTextColor(0xFFFFE196);
                    tvCoinValue.setCompoundDrawables(null, null, null, null);
                    tvCoinValue.setText(model.needVip ? "会员专属" : "");
                }
                // Only the emoji string is passed on; no VIP or coin check is made here.
                holder.setItemClick(v -> {
                    iFace.praiseToAnchor(model.emoji);
                });
            }
        };
//指示器
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // Rebuilds the dots for the new page count 100 ms later, with page 0 selected.
                indicator.postDelayed(() -> indicator.createIndicators(pageSize, 0), 100);
            }

            @Override
            public void onPageSelect(int pageIndex) {
                indicator.animatePageSelected(pageIndex);
            }
        });

//打赏列表
        mLiveVipZanAdapter.setOpenAnimationEnable(false);//list刷新时 入场动画 关闭掉
        liveVipZanRecyclerView.setAdapter(mLiveVipZanAdapter);
        // Full width, content height, and focusable.
        liveVipPraisePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A measure spec of 0 is UNSPECIFIED, so this yields the content's natural size, which the
        // position below depends on.
        contentView.measure(0, 0);
        liveVipZanViewWidth = contentView.getMeasuredWidth();
        liveVipZanViewHeight = contentView.getMeasuredHeight();
        liveVipPraisePop.setTouchable(true);
        liveVipPraisePop.setOutsideTouchable(true);
        // A non-null background drawable lets the outside-touch setting dismiss the popup on older
        // platform versions.
        liveVipPraisePop.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        liveVipPraisePop.setOnDismissListener(() -> {
        });
        // x = anchor left + half the anchor width − half the content width, and y = anchor top −
        // content height, so the popup sits directly above the anchor. For example, an anchor at x
        // 100 with width 200 and content 600 wide gives x = 100 + 100 − 300 = −100.
        liveVipPraisePop.showAtLocation(view, Gravity.NO_GRAVITY, anchorLocation[0] + view.getWidth() / 2 - liveVipZanViewWidth / 2, anchorLocation[1] - liveVipZanViewHeight);
        mLiveVipZanAdapter.refresh(emojis);
        getMyCoin();
    }


    public void closeLiveVipPraisePop() {
        if (liveVipPraisePop != null) {
            liveVipPraisePop.dismiss();
        }
    }

    //获取余额
    public void getMyCoin() {
        // The request runs on the network pool, and the result is posted back to the main thread
        // because it touches a view. Any ERRORCODE other than "0" leaves the shown balance
        // unchanged.
        AppExecutors.getInstance().networkIO().execute(() -> {
            UserCoinResp userCoin = NetWrapper.getUserCoin();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(userCoin.ERRORCODE)) {
                    tvCoin.setText("" + userCoin.RESULT.coinRest);
                }
            });
        });
    }

    /**
     * Receives the emoji of a tapped item.
     */
    public interface IFace {
        void praiseToAnchor(String emoji);
    }
}
