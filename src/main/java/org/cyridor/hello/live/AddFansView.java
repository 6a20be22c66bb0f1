/*
 * Builds and shows a bottom sheet for joining an anchor's fan group: it shows the anchor's avatar
 * and nickname, a three-column grid of six perks, and a price text that fills in once the monthly
 * fee is fetched. Tapping the price text sends the join request with the current auto-renew choice
 * and handles success, low balance and other errors. show builds the sheet only while mainLayout
 * is null, and the dismiss listener clears the shared fields so a later show builds it again.
 * getFansFee and addFans run the network call on the networkIO executor and post the result to the
 * main thread.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.model.AddFansPriceModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.LoadingDialog;

/**
 * 加入粉丝
 */
public class AddFansView {

    /**
     * Must be non-empty for show to build anything; it is sent with both the fee query and the
     * join request.
     */
    private String liveID;

    BottomSheetDialog bottomSheetDialog;

    private LiveAnchorInfoModel.AnchorInfoListModel anchorInfo;

    private BaseRecyclerAdapter<Map<String, Integer>> mAdapter;

    private RecyclerView recyclerView;

    /**
     * Starts true and flips on every click of mRbAutoRenew, so the button can be cleared again
     * after it is checked.
     */
    private boolean autoRenewFlag = true;

    private RadioButton mRbAutoRenew;

    /**
     * Non-null only while a sheet is open; show uses it as the guard against building a second
     * sheet.
     */
    private ConstraintLayout mainLayout = null;

    public AddFansView(String liveID, LiveAnchorInfoModel.AnchorInfoListModel anchorInfo) {
        this.liveID = liveID;
        this.anchorInfo = anchorInfo;
    }

    public void show(final Context context) {

        // If a sheet is already open, or the live ID or anchor ID is empty, or anchorInfo is null,
        // show does nothing and gives no feedback.
        if (mainLayout == null && !StringUtils.isEmpty(liveID) && anchorInfo != null && !StringUtils.isEmpty(anchorInfo.getAnchorID())) {

            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_add_fans, null);

            RoundTextView tvPriceDesc = mainLayout.findViewById(R.id.tv_price_desc);

            mRbAutoRenew = mainLayout.findViewById(R.id.rb_auto_renew);

            CircleImageView ivHead = mainLayout.findViewById(R.id.iv_head);

            TextView tvName = mainLayout.findViewById(R.id.tv_name);

            ImageLoaderUtils.loadWithError(context, anchorInfo.getHeadUrl(), ivHead);

            tvName.setText(anchorInfo.getNickName());

            recyclerView = mainLayout.findViewById(R.id.recyclerview);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            // Each grid item is a map with a single entry, from perk label to drawable resource
            // ID.
            mAdapter = new BaseRecyclerAdapter<Map<String, Integer>>(R.layout.item_add_fans_welfare) {

                @Override
                protected void onBindViewHolder(SmartViewHolder holder, Map<String, Integer> model, int position) {

                    Iterator<Map.Entry<String, Integer>> iterator = model.entrySet().iterator();

                    // Only the first entry is bound; every map built below holds exactly one.
                    if (iterator.hasNext()) {

                        Map.Entry<String, Integer> entry = iterator.next();

                        holder.text(R.id.tv_name, entry.getKey());

                        ImageView ivLogo = holder.findViewById(R.id.iv_logo);

                        ImageLoaderUtils.loadImageView(context, entry.getValue(), ivLogo);
                    }
                }
            };

            recyclerView.setAdapter(mAdapter);

            // Six perks at three per row fill two rows of the grid.
            List<Map<String, Integer>> list = new ArrayList<>();

            Map<String, Integer> fansNameplate = new HashMap<>(1);
            fansNameplate.put("粉丝名牌", R.drawable.ico_fans_nameplate);
            list.add(fansNameplate);

            Map<String, Integer> popularityBuff = new HashMap<>(1);
            popularityBuff.put("人气加成", R.drawable.ico_popularity_buff);
            list.add(popularityBuff);

            Map<String, Integer> roomRemind = new HashMap<>(1);
            roomRemind.put("进房提醒", R.drawable.ico_room_remind);
            list.add(roomRemind);

            Map<String, Integer> priorityService = new HashMap<>(1);
            priorityService.put("服务优先", R.drawable.ico_priority_service);
            list.add(priorityService);

            Map<String, Integer> fansDiscount = new HashMap<>(1);
            fansDiscount.put("粉团特价", R.drawable.ico_fans_discount);
            list.add(fansDiscount);

            Map<String, Integer> freeProblem = new HashMap<>(1);
            freeProblem.put("免费提问", R.drawable.ico_free_problem);
            list.add(freeProblem);

            mAdapter.refresh(list);

            bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialog_Background);
            bottomSheetDialog.setContentView(mainLayout);
            ((ViewGroup) mainLayout.getParent()).setBackgroundResource(R.color.transparent);
            // Nulls the views, adapter and dialog so the next show call passes the guard, then
            // calls the onDismiss hook.
            bottomSheetDialog.setOnDismissListener(di -> {

                mainLayout = null;
                recyclerView = null;
                mAdapter = null;
                bottomSheetDialog = null;

                AddFansView.this.onDismiss();
            });

            bottomSheetDialog.show();

            // The loading dialog is closed in the fee callback whatever code comes back.
            LoadingDialog.getInstance().initLoadingDialogAndShow(context, "加载中……");

            getFansFee(liveID, anchorInfo.getAnchorID(), "fans", result -> {

                LoadingDialog.getInstance().close();

                // Only code "0" changes the price text; msg is parsed as an AddFansPriceModel, so
                // a fee of "30" gives "支付 30乐点/月 加入粉团". Any other code leaves the text from the
                // layout.
                if ("0".equals(result.code)) {

                    tvPriceDesc.setText(String.format("支付 %s乐点/月 加入粉团", GsonUtils.gsonToBean(result.msg, AddFansPriceModel.class).getFee()));
                }
            });

            tvPriceDesc.setOnClickListener(v -> {

                // The auto-renew state is read when the text is tapped, not when the sheet is
                // built.
                addFans(liveID, anchorInfo.getAnchorID(), mRbAutoRenew.isChecked(), result -> {

                    switch (result.code) {

                        case "0":

                            ToastUtils.showShortToast(context, "加入成功");
                            dismiss();
                            break;
                        // Both codes are treated as a low balance: the sheet closes and the
                        // recharge view opens.
                        case "JM160001":
                        case "JM160006":

                            ToastUtils.showShortToast(context, "余额不足");
                            dismiss();
                            new RechargeCoinView().show(context);
                            break;
                        default:

                            // Any other code: msg is parsed as a map, and a toast appears only if
                            // it has a "msg" key.
                            Map resultMap = GsonUtils.gsonToMaps(result.msg);

                            if (resultMap.containsKey("msg")) {

                                ToastUtils.showShortToast(context, resultMap.get("msg").toString());
                            }
                            break;
                    }
                });
            });

            // A click on a RadioButton can only check it. While the flag is true the listener
            // unchecks it again, so clicks alternate: the first leaves it unchecked and sets the
            // flag false, the second leaves it checked and sets the flag true.
            mRbAutoRenew.setOnClickListener(v -> {

                if (autoRenewFlag) {

                    mRbAutoRenew.setChecked(false);
                }

                autoRenewFlag = !autoRenewFlag;
            });
        }
    }

    /**
     * Does the blocking NetWrapper call on the networkIO thread, then hands the result to the
     * callback on the main thread so the callback can update views.
     */
    public void getFansFee(final String liveID, String anchorID, String ftype, final NetWorkInterface networkCallBack) {

        AppExecutors.getInstance().networkIO().execute(() -> {

            JsonUtils.Result result = NetWrapper.getFansFee(liveID, anchorID, ftype);

            AppExecutors.getInstance().mainThread().post(() -> {

                networkCallBack.onResult(result);
            });
        });
    }

    /**
     * Same thread handoff as getFansFee; autoRenewal is passed straight to NetWrapper.liveFans.
     */
    public void addFans(final String liveID, String anchorID, boolean autoRenewal, final NetWorkInterface networkCallBack) {

        AppExecutors.getInstance().networkIO().execute(() -> {

            JsonUtils.Result result = NetWrapper.liveFans(liveID, anchorID, autoRenewal);

            AppExecutors.getInstance().mainThread().post(() -> {

                networkCallBack.onResult(result);
            });
        });
    }

    /**
     * Does nothing when no sheet is open. Otherwise dismissing fires the listener set in show,
     * which clears the fields and calls onDismiss.
     */
    public void dismiss() {

        if (bottomSheetDialog != null) {

            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Empty hook, called after the fields are cleared; subclasses override it to react when the
     * sheet closes.
     */
    protected void onDismiss() {
    }
}
