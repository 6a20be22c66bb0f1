/*
 * Shows a bottom sheet where the viewer picks a gift for a live room and sends it. The full gift
 * list and room id come in through the constructor. A tab click filters that list by gift type
 * into the paged grid adapter, and a cell click moves the single selection, which drives the
 * summary text and the send and shortcut buttons. Sending and the balance lookup each run on the
 * network executor and post their result back to the main thread. There a success reloads the
 * balance and a shortfall opens the shared recharge view, while the shortcut gift id is read from
 * and written to PersistenceProfile so the grid can mark it.
 */
package org.cyridor.hello.liveV2;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.stream.Collectors;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.UserBalanceModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.pagerlayout.PagerGridLayoutManager;
import org.cyridor.hello.view.pagerlayout.PagerGridSnapHelper;

public class GiveGiftDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private RecyclerView rv;
    CircleIndicator2 indicator;
    private TextView tvGift;
    private TextView tvFans;
    private TextView tvMember;
    private View viewGift;
    private View viewFans;
    private View viewMember;
    private TextView tvGiveGiftName;
    private TextView tvReceiveCoin;
    private TextView tvChargeUp;
    private TextView tvCoin;
    private TextView tvFastGive;
    private TextView tvGive;
    private View ivClose;
    String liveID;
    /**
     * Unfiltered gifts from the constructor; every tab click filters this list afresh, so it is
     * never replaced by a filtered copy.
     */
    List<AwardGiftModel> dataList;
    private BaseRecyclerAdapter<AwardGiftModel> mAdapter;
    public AwardGiftModel selected; //已选择礼物
    int shortcutGift; //快捷键绑定的礼物id
    /**
     * tvLabels and lines are parallel by index: tab i's label pairs with underline i, and onClick
     * relies on that order.
     */
    private TextView[] tvLabels;
    private View[] lines;

    String giftData;

    /**
     * Created on the first recharge request and reused afterwards; onResume asks it to reload the
     * balance whenever it exists.
     */
    RechargeCoinView rechargeCoinView;

    public GiveGiftDialog() {
    }

    public GiveGiftDialog(List<AwardGiftModel> dataList, String liveID) {
        this.liveID = liveID;
        this.dataList = dataList;
        this.selected = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the panel has lost its gifts and room, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_give_gift, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Each new view starts with no selection, so Give and the shortcut button refuse with a
        // toast until a cell is tapped.
        selected = null;

        rv = view.findViewById(R.id.rv);
        indicator = view.findViewById(R.id.indicator);
        tvGift = view.findViewById(R.id.tvGift);
        tvFans = view.findViewById(R.id.tvFans);
        tvMember = view.findViewById(R.id.tvMember);
        viewGift = view.findViewById(R.id.viewGift);
        viewFans = view.findViewById(R.id.viewFans);
        viewMember = view.findViewById(R.id.viewMember);
        tvGiveGiftName = view.findViewById(R.id.tvGiveGiftName);
        tvReceiveCoin = view.findViewById(R.id.tvReceiveCoin);
        tvChargeUp = view.findViewById(R.id.tvChargeUp);
        tvCoin = view.findViewById(R.id.tvCoin);
        tvFastGive = view.findViewById(R.id.tvFastGive);
        tvGive = view.findViewById(R.id.tvGive);
        ivClose = view.findViewById(R.id.ivClose);

        tvLabels = new TextView[]{tvGift, tvFans, tvMember};
        lines = new View[]{viewGift, viewFans, viewMember};

        for (TextView label : tvLabels) {
            label.setOnClickListener(this);
        }

        // The page listener set further down drives the dot indicator from this manager's page
        // count and current page.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(
                2,
                4,
                1);
        rv.setLayoutManager(gridLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(rv);

        // Read once per view; the item binder compares each gift id against it to show the extra
        // tip, and the shortcut button updates it in place.
        shortcutGift = PersistenceProfile.getInstance().getGift(activity);
        mAdapter = new BaseRecyclerAdapter<AwardGiftModel>(R.layout.item_live_give_gift) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, AwardGiftModel model, int position) {
                ImageView ivGift = holder.findViewById(R.id.ivGift);
                ImageLoaderUtils.loadWithError(activity, model.getGiftIcon(), ivGift);

                View extraView = holder.findViewById(R.id.tvGiftExtraTips);
                // Only the cell whose id equals shortcutGift shows the tip, so after rebinding the
                // shortcut the adapter must be fully redrawn.
                extraView.setVisibility(model.getGiftID() == shortcutGift ? View.VISIBLE : View.GONE);

                LinearLayout layout = holder.findViewById(R.id.llRoot);
                // The highlight comes from the flag stored on the model itself, so it follows the
                // gift across tab filters and rebinds.
                if (model.isCheckFlag()) {
                    layout.setBackgroundResource(R.drawable.shape_gift_selected);
                } else {
                    layout.setBackground(null);
                }
                TextView tvName = holder.findViewById(R.id.tvGiftName);
                TextView tvPrice = holder.findViewById(R.id.tvGiftPrice);

                tvName.setText(model.getGiftName());
                tvPrice.setText(String.format("%s", model.getGiftAmount()));

                // Keeps a single selection: the old model's flag is cleared before the new one is
                // set, then a full redraw repaints both cells. Example: with gift A selected,
                // tapping B leaves only B flagged and selected pointing at B.
                holder.setItemClick(v -> {
                    if (selected != null) {
                        selected.setCheckFlag(false);
                    }
                    model.setCheckFlag(true);
                    selected = model;
                    mAdapter.notifyDataSetChanged();
                    updateSelectGive();
                });
            }
        };

        gridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // Rebuilds the dots for the new page count with page 0 marked, posted 100 ms later
                // rather than drawn inside the layout callback.
                indicator.postDelayed(() -> indicator.createIndicators
                                (
                                        pageSize, 0
                                )
                        , 100
                );
            }

            @Override
            public void onPageSelect(int pageIndex) {
                indicator.animatePageSelected(pageIndex);
            }
        });

        mAdapter.setOpenAnimationEnable(false);
        // The full list shown here is replaced moments later by the first tab's filtered list.
        mAdapter.refresh(dataList);
        rv.setAdapter(mAdapter);

        tvChargeUp.setOnClickListener(v -> {
            showRecharge();
        });

        // Sends whichever gift is selected, even one whose tab is not currently shown, since
        // switching tabs does not clear the selection.
        tvGive.setOnClickListener(v -> {
            if (selected == null) {
                ToastUtils.showShortToast(activity, "请先选择一个礼物");
                return;
            }
            give(selected);
        });

        //绑定快捷键
        tvFastGive.setOnClickListener(v -> {
            if (selected == null) {
                ToastUtils.showShortToast(activity, "请先选择一个礼物");
                return;
            }
            // Both the in-memory id and the stored profile are updated, so the mark is right now
            // and on the next opening; the full redraw below moves the tip to the new cell.
            shortcutGift = selected.getGiftID();
            PersistenceProfile.getInstance().setGift(shortcutGift).setGiftIcon(selected.getGiftIcon());
            ToastUtils.showShortToast(activity, "快捷键" + "已绑定" + " \"" + selected.getGiftName() + "\"");

            mAdapter.notifyDataSetChanged();
        });

        ivClose.setOnClickListener(v -> dismiss());

        // Runs onClick for the first tab, which styles the tabs and loads the type-1 gifts; it
        // must come after the adapter is set up because onClick refreshes mAdapter.
        tvLabels[0].performClick();

        // The balance is loaded after the UI is wired, so the coin label keeps its layout text
        // until the reply arrives.
        getData();

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(">>>>", "give gift resume");
        // Reloads the recharge view's balance on returning to this sheet, only if a recharge view
        // has been opened before.
        if (rechargeCoinView != null) {
            rechargeCoinView.getUserBalance();
        }
    }

    /**
     * Summary for the current selection; example, a gift named Rose with amount 10 shows 赠送 [Rose]
     * + and 10 贡献, while no selection clears both lines.
     */
    private void updateSelectGive() {
        if (selected == null) {
            tvGiveGiftName.setText("");
            tvReceiveCoin.setText("");
        } else {
            tvGiveGiftName.setText("赠送" + " [" + selected.getGiftName() + "] " + "+ ");
            tvReceiveCoin.setText(selected.getGiftAmount() + " 贡献");
        }
    }

    private void getData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getUserBalance();
            AppExecutors.getInstance().mainThread().post(() -> {
                // Only a "0" code updates the label; any other reply leaves the previous value.
                // The shown coins are balance minus frozen, each truncated to int first: balance
                // 120, frozen 20 gives 100.
                if ("0".equals(result.code)) {
                    UserBalanceModel model = GsonUtils.gsonToBean(result.msg, UserBalanceModel.class);
                    tvCoin.setText(String.format("%s", model.getBalance().intValue() - model.getFrozen().intValue()));
                }
            });
        });
    }

    private void give(AwardGiftModel model) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // The request runs off the main thread; every outcome is handled after posting back,
            // since it touches views and toasts.
            JsonUtils.Result result = NetWrapper.giveLiveAwardGift(liveID, model.getGiftID());
            AppExecutors.getInstance().mainThread().post(() -> {
                // A "0" code reloads the balance to show the deducted coins; the two listed codes
                // both mean insufficient balance and open recharge, and any other code shows the
                // server's message with the sheet left open.
                switch (result.code) {
                    case "0":
                        getData();
                        break;
                    case "JM50006":
                    case "JM160012":
                        ToastUtils.showShortToast(activity, "余额不足");
                        showRecharge();
                        break;
                    default:
                        ToastUtils.showShortToast(activity, result.message);
                        break;
                }
            });
        });
    }


    /**
     * Creates one RechargeCoinView per dialog on first use and shows that same instance again on
     * each later call.
     */
    private void showRecharge() {
        if (rechargeCoinView == null) {
            rechargeCoinView = new RechargeCoinView();
        }
        rechargeCoinView.show(activity);

    }

    @Override
    public void onClick(View v) {

        // Restyles every tab on each click: the clicked one becomes 16dp white with its underline,
        // the rest 14dp grey with underlines hidden.
        for (int i = 0; i < tvLabels.length; i++) {

            TextView label = tvLabels[i];
            if (v == label) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                label.setTextColor(ContextCompat.getColor(activity, R.color.white));

                lines[i].setVisibility(View.VISIBLE);

                // Tab index to gift type: index 0 gives 1, index 1 gives 3, any other index gives
                // index + 2 (the member tab, index 2, gives 4).
                int type = i == 0 ? 1 : (i == 1 ? 3 : i + 2);
                // Filters the full list anew and replaces the adapter data; a type with no gifts
                // leaves the grid empty. Example: the fans tab, index 1, keeps only gifts of type
                // 3.
                List<AwardGiftModel> list = dataList.stream().filter(m -> m.getGiftType() == type).collect(Collectors.toList());
                mAdapter.refresh(list);

            } else {
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                label.setTextColor(Color.parseColor("#FF999999"));
                lines[i].setVisibility(View.GONE);
            }

        }
    }
}
