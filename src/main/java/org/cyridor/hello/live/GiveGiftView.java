/*
 * Shows a bottom sheet of gifts parsed from a JSON string cached in the application under
 * "live_award_gift_list", split into two lists by gift type 1 and 2 and switched with a radio
 * group. The gifts sit in a paged grid whose page count and current page drive a circle indicator.
 * Tapping a cell highlights it, and tapping its give button passes the gift to the onSelectedGift
 * hook. While the sheet is open, mainLayout is non-null and blocks a second show. On dismiss,
 * every field is reset and the lists are emptied, so the next show() rebuilds everything from the
 * cache.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.pagerlayout.PagerGridLayoutManager;
import org.cyridor.hello.view.pagerlayout.PagerGridSnapHelper;

public class GiveGiftView {
    CircleIndicator2 indicator;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<AwardGiftModel> mAdapter;
    BottomSheetDialog bottomSheetDialog;
    List<AwardGiftModel> awardGiftModelList=new ArrayList<>();
    List<AwardGiftModel> rabateAwardGiftModelList=new ArrayList<>();
    /**
     * Adapter position of the highlighted cell in whichever list is shown; -1 means nothing is
     * selected.
     */
    int oldSelectPosition=-1;
    private boolean autoRenewFlag=true;
    private ConstraintLayout mainLayout = null;

    private boolean isShowing = false;
    protected void onSelectedGift(AwardGiftModel giftModel){}
    protected void onDismiss(){}
    public void show(final Context context) {
        // Ignores repeat calls while a sheet is open; the dismiss listener sets this back to null.
        if (mainLayout != null) {
            return;
        }
        String json=MtApplication.get("live_award_gift_list","");
        // A missing or empty cache shows a toast and returns before any view is built, so
        // mainLayout stays null and a later call can try again.
        if (TextUtils.isEmpty(json)){
            ToastUtils.showShortToast(context,"获取打赏列表失败，请重新进入直播");
            return;
        }
        mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_live_give_gift, null);
        RadioGroup radioGroup=mainLayout.findViewById(R.id.rg_gift_type);
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            // The selection is cleared before the list is swapped, because position 3 in one tab
            // is a different gift in the other.
            oldSelectPosition=-1;
            if (i==R.id.rb_gift1){
                mAdapter.refresh(awardGiftModelList);
            }else if (i==R.id.rb_gift2){
                mAdapter.refresh(rabateAwardGiftModelList);
            }
        });
        ImageView iv_close=mainLayout.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> bottomSheetDialog.dismiss());

        TextView tvRecharge=mainLayout.findViewById(R.id.tvRecharge);
        tvRecharge.setOnClickListener(view -> new RechargeCoinView().show(context));

        indicator=mainLayout.findViewById(R.id.indicator);
        recyclerView = mainLayout.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // This paged layout manager replaces the grid set just above; its page listener below
        // feeds the indicator.
        PagerGridLayoutManager pagerGridLayoutManager=new PagerGridLayoutManager(2,4,1);
        recyclerView.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper=new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(recyclerView);
        mAdapter = new BaseRecyclerAdapter<AwardGiftModel>(R.layout.item_live_gift) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, AwardGiftModel model, int position) {
                 ImageView iv_gift= holder.findViewById(R.id.iv_gift);
                 ImageLoaderUtils.loadWithError(context,model.getGiftIcon(),iv_gift);
                RoundConstraintLayout rcl_root=holder.findViewById(R.id.rcl_root);
                TextView tv_give=holder.findViewById(R.id.tv_give);
                 TextView tv_gift_name=holder.findViewById(R.id.tv_gift_name);
                 TextView tv_price=holder.findViewById(R.id.tv_price);
                 TextView tv_gold=holder.findViewById(R.id.tv_gold);
                 tv_gift_name.setText(model.getGiftName());
                 tv_price.setText(String.format("%s乐点",model.getGiftAmount()));
                // Type 1 hides the gold line and type 2 shows it. Any other type keeps whatever
                // visibility the recycled holder last had.
                if (model.getGiftType()==1){
                    tv_gold.setVisibility(View.GONE);
                }else if (model.getGiftType()==2){
                    tv_gold.setVisibility(View.VISIBLE);
                    // For example, a cash value of 25000 gives 25000 / 10000.0 = 2.5 with the
                    // ten-thousand unit. Exactly 10000 is not greater, so it is printed whole.
                    if (model.getGiftCash()>10000){
                        tv_gold.setText(String.format("最高可获%s万金币",model.getGiftCash()/10000.0));
                    }else {
                        tv_gold.setText(String.format("最高可获%s金币",model.getGiftCash()));
                    }

                }
                // The selected cell gets a red stroke and a black price, and its give button
                // replaces the gift name.
                if (position==oldSelectPosition){
                    rcl_root.setStrokeColor(context.getResources().getColor(R.color.red));
                    tv_give.setVisibility(View.VISIBLE);
                    tv_gift_name.setVisibility(View.GONE);
                    tv_price.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    rcl_root.setStrokeColor(context.getResources().getColor(R.color.transparent));
                    tv_give.setVisibility(View.GONE);
                    tv_gift_name.setVisibility(View.VISIBLE);
                    tv_price.setTextColor(context.getResources().getColor(R.color.graywhite));
                }

                // The click toggles the selection: tapping the selected cell clears it, and
                // tapping another cell moves it there. notifyDataSetChanged rebinds every cell so
                // the old highlight is redrawn. The position is captured at bind time.
                holder.setItemClick(view -> {
                    if (position==oldSelectPosition){
                        oldSelectPosition=-1;
                        model.setCheckFlag(true);
                    }else {
                        oldSelectPosition=position;
                        model.setCheckFlag(false);
                    }
                    mAdapter.notifyDataSetChanged();
                });
                // The give button is only visible on the selected cell, so this hook fires for the
                // highlighted gift.
                tv_give.setOnClickListener(view -> onSelectedGift(model));
            }

        };
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
           // The indicator is rebuilt after a 100 ms delay with page 0 marked.
           indicator.postDelayed(() -> indicator.createIndicators(pageSize,0),100);
            }

            @Override
            public void onPageSelect(int position) {
                indicator.animatePageSelected(position);
            }
        });
        mAdapter.setOpenAnimationEnable(false);
        recyclerView.setAdapter(mAdapter);

        // Gifts of a type other than 1 or 2 match no case and are dropped. The lists were emptied
        // on the last dismiss, so parsing again adds no duplicates.
        List<AwardGiftModel> list=GsonUtils.jsonToList(json,AwardGiftModel.class);
        for (AwardGiftModel giftModel:list){
            switch (giftModel.getGiftType()){
                 case 1:
                     awardGiftModelList.add(giftModel);
                     break;
                 case 2:
                     rabateAwardGiftModelList.add(giftModel);
                     break;
            }
        }
        // The sheet opens showing the type 1 list.
        mAdapter.refresh(awardGiftModelList);

        bottomSheetDialog=new BottomSheetDialog(context,R.style.CustomBottomSheetDialog_Background);
        bottomSheetDialog.setContentView(mainLayout);
        // 去除默认背景
        ((ViewGroup)mainLayout.getParent()).setBackgroundResource(R.color.transparent);
        // The close button and dismiss() both end up here. The reset lets show() build a fresh
        // sheet, and the subclass hook runs last.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            isShowing = false;
            mainLayout = null;
            recyclerView = null;
            mAdapter = null;
            bottomSheetDialog = null;
            awardGiftModelList.clear();
            rabateAwardGiftModelList.clear();
            GiveGiftView.this.onDismiss();
        });
        isShowing = true;
        bottomSheetDialog.show();
    }
    /**
     * Does nothing when no sheet is open, because the listener has nulled the dialog.
     */
    public void dismiss() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }
    public boolean isShowing() {
        return isShowing;
    }
}
