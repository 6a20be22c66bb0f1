/*
 * Shows a bottom sheet for buying coins: show() inflates the layout once, wires the buttons, the
 * pay-type group and a three-column grid of recharge options, then loads the option list and the
 * user's balance. Network calls run on the AppExecutors networkIO pool and post their results back
 * to the main thread before any view is touched. Tapping a grid item stores its index in
 * lastSelectPosition, which the submit button reads to send a recharge request; a successful
 * response is handed to wxPay. Dismissing the sheet clears the views, adapter and context so the
 * next show() builds everything again, then calls the onDismiss() hook.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.model.RechargeInfoModel;
import org.cyridor.hello.live.model.UserBalanceModel;
import org.cyridor.hello.live.model.WxPayReqModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;
import org.cyridor.oauth.ui.WebActivity;

public class RechargeCoinView {

    /**
     * Set in show() and set back to null by the dismiss listener.
     */
    Context context ;
    /**
     * Index of the checked item in mAdapter, or -1 when nothing is selected; the submit button
     * only sends a request when it is 0 or more.
     */
    int lastSelectPosition = -1;
    private BottomSheetDialog bottomSheetDialog;
    private ConstraintLayout mainLayout = null;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<RechargeInfoModel> mAdapter;
    private TextView tvBalance;
    private RoundTextView tvSubmit;

    public void show(Context context) {
        // In teenager mode nothing is built or shown.
        if (TeenagerModeUtils.inTeenagerMode(context)) {
            return;
        }

        // Building only while mainLayout is null means a second show() while the sheet is open
        // does nothing; the dismiss listener resets it to null so the next call rebuilds with the
        // new context.
        if (mainLayout == null) {
            this.context = context;
            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_recharge_coin, null);
            RadioGroup rgPayType = mainLayout.findViewById(R.id.rg_pay_type);
            View btnCancel = mainLayout.findViewById(R.id.btn_cancel);
            tvBalance = mainLayout.findViewById(R.id.tv_balance);
            tvSubmit = mainLayout.findViewById(R.id.btn_submit);

            btnCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());

            // Opens WebActivity with the page address in the "tag" extra and the page title in
            // "title".
            mainLayout.findViewById(R.id.tv_to_desc).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this.context, WebActivity.class);
                intent.putExtra("tag", "https://soc.example/p/sys/rechargeAgreement/TUOZHANG");
                intent.putExtra("title", "充值协议");
                this.context.startActivity(intent);
            });


            mainLayout.findViewById(R.id.ll_refresh_balance).setOnClickListener(v -> getUserBalance());

            // Sends the selected option's id, a goods label built from its coin count, and its
            // showNum amount with platform "wx"; without a selection it only shows a toast.
            tvSubmit.setOnClickListener(v -> {
                if (lastSelectPosition >= 0) {
                    RechargeInfoModel model = mAdapter.get(lastSelectPosition);
                    userRecharge(model.getId(), this.context.getString(R.string.pay_submit_goods, String.valueOf(model.getAccountNum())), model.getShowNum(), "wx",
                            result -> {

                                // Code "0" means msg holds the payment request JSON, which is
                                // parsed and handed to wxPay; any other code treats msg as a JSON
                                // object and shows its "msg" entry only if that key is present.
                                if ("0".equals(result.code)) {
                                    WxPayReqModel WxPayReqModel = GsonUtils.gsonToBean(result.msg, WxPayReqModel.class);
                                    wxPay(WxPayReqModel);
                                } else {
                                    Map<String, Object> data = GsonUtils.gsonToMaps(result.msg);
                                    if (data.containsKey("msg")) {
                                        ToastUtils.showShortToast(this.context, data.get("msg").toString());
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShortToast(this.context, "请选择充值金额");
                }
            });

            // 支付宝暂不可用，切回微信
            rgPayType.setOnCheckedChangeListener((group, checkedId) -> {
                // Calling check() fires this listener again with btn_wx, which falls through
                // without action, so there is no loop.
                if (checkedId == R.id.btn_zfb) {
                    group.check(R.id.btn_wx);
                    ToastUtils.showShortToast(this.context, "暂未开通");
                }

            });


            recyclerView = mainLayout.findViewById(R.id.recyclerview);
            // Three options per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 5 dp on every side of each item, so neighbouring items end up 10 dp apart
                    // while the grid edge keeps 5 dp.
                    int offset = ViewHelper.dp2px(context, 5);
                    outRect.left = offset;
                    outRect.right = offset;
                    outRect.bottom = offset;
                    outRect.top = offset;
                }
            });


            mAdapter = new BaseRecyclerAdapter<RechargeInfoModel>(R.layout.item_recharge_coin) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, RechargeInfoModel model, int position) {
                    holder.text(R.id.tv_coin, String.format("%s乐点", model.getAccountNum()));
                    // showNum is divided by 100 for display, e.g. 600 becomes 6.0 before
                    // StringUtils.doubleTrans formats it.
                    holder.text(R.id.tv_price, String.format("%s元", StringUtils.doubleTrans(model.getShowNum() / 100f)));
                    TextView tvCoin = holder.findViewById(R.id.tv_coin);
                    TextView tvPrice = holder.findViewById(R.id.tv_price);
                    // Unchecks the previous model, checks this one and rebinds every row through
                    // notifyDataSetChanged, so the old and new items redraw and the submit label
                    // is rewritten by the newly checked row's bind.
                    holder.setItemClick(v -> {
                        if (lastSelectPosition >= 0) {
                            mAdapter.get(lastSelectPosition).setChecked(false);
                        }
                        model.setChecked(true);
                        lastSelectPosition = position;
                        mAdapter.notifyDataSetChanged();
                    });
                    RoundLinerLayout itemLayout = holder.findViewById(R.id.item_main);
                    // The checked item gets a red stroke and background with white text, and its
                    // bind also sets the submit button label to that item's price; unchecked items
                    // get a light grey stroke on white with black text.
                    if (model.isChecked()) {
                        itemLayout.setStrokeColor(RechargeCoinView.this.context.getResources().getColor(R.color.red));
                        itemLayout.setBackgroundResource(R.color.red);
                        tvCoin.setTextColor(context.getResources().getColor(R.color.white));
                        tvPrice.setTextColor(context.getResources().getColor(R.color.white));
                        tvSubmit.setText(RechargeCoinView.this.context.getString(R.string.pay_submit_text, String.valueOf(StringUtils.doubleTrans(model.getShowNum() / 100f))));
                    } else {
                        itemLayout.setStrokeColor(Color.parseColor("#ebebeb"));
                        itemLayout.setBackgroundResource(R.color.white);
                        tvCoin.setTextColor(context.getResources().getColor(R.color.black));
                        tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            };

            recyclerView.setAdapter(mAdapter);


            bottomSheetDialog = new BottomSheetDialog(this.context, R.style.CustomBottomSheetDialog_Background);
            // setContentView gives mainLayout a parent inside the sheet, which the next statement
            // depends on; that parent is made transparent so only the layout's own background
            // shows.
            bottomSheetDialog.setContentView(mainLayout);

            ((ViewGroup) mainLayout.getParent()).setBackgroundResource(R.color.transparent);

            // Clears the references so the views and context can be released and the mainLayout
            // null check in show() passes again; subclasses react through onDismiss().
            bottomSheetDialog.setOnDismissListener(dialog -> {
                mainLayout = null;
                recyclerView = null;
                mAdapter = null;
                bottomSheetDialog = null;
                this.context = null;
                onDismiss();
            });
            bottomSheetDialog.show();

            // Both loads start after the sheet is shown, so the grid and balance fill in
            // asynchronously once their responses arrive.
            getRechargeInfoList();

            getUserBalance();

        }
    }


    /**
     * Empty hook run last by the dismiss listener; subclasses override it.
     */
    protected void onDismiss() {

    }

    /**
     * Runs NetWrapper.userRecharge on the network pool and delivers the raw result to
     * networkCallBack on the main thread; the response is not interpreted here.
     */
    public void userRecharge(int goodsID, String goods, Integer recharge, String payPlatform, NetWorkInterface networkCallBack) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.userRecharge(goodsID, goods,recharge, payPlatform);
            AppExecutors.getInstance().mainThread().post(() -> networkCallBack.onResult(result));
        });
    }

    /**
     * On code "0" shows balance minus frozen, e.g. a balance of 50 with 10 frozen shows 余额：40; any
     * other code is ignored.
     */
    public void getUserBalance() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.getUserBalance();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    UserBalanceModel model = GsonUtils.gsonToBean(result.msg, UserBalanceModel.class);
                    tvBalance.setText(String.format("余额：%s", model.getBalance() - model.getFrozen()));
                }
            });
        });
    }

    /**
     * Requests the option list off the main thread, then on the main thread preselects the first
     * entry and refreshes the adapter, or shows a toast when the code is not "0".
     */
    public void getRechargeInfoList() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.getRechargeInfoList(1);
            AppExecutors.getInstance().mainThread().post(() -> {
                // 弹窗已关闭时不再刷新
                if (mAdapter == null) {
                    return;
                }
                if ("0".equals(result.code)) {
                    List<RechargeInfoModel> rechargeInfoModels = GsonUtils.jsonToList(result.msg, RechargeInfoModel.class);
                    // An empty list leaves lastSelectPosition unchanged and the grid empty.
                    if (rechargeInfoModels.size() > 0) {
                        rechargeInfoModels.get(0).setChecked(true);
                        lastSelectPosition = 0;
                    }
                    mAdapter.refresh(rechargeInfoModels);
                } else {
                    ToastUtils.showShortToast(context, "获取充值列表失败，请重试");
                }
            });
        });
    }

    /**
     * Passes the fields from the server's payment response straight to WechatBridge.wxPay together
     * with the current context.
     */
    private void wxPay(WxPayReqModel model) {
        WechatBridge.wxPay(context,
                model.getAppid(), model.getMch_id(), model.getPrepay_id(), model.getNonce_str(), model.getPartnerKey());
    }
}
