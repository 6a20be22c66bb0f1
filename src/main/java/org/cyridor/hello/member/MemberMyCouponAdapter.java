/*
 * Shows a member's own coupon code and the invitations that used it as one RecyclerView list:
 * position 0 is the code header, then the invitation rows, then a detail text row, with a
 * placeholder row instead of the invitations while none are loaded. The header button does one of
 * three things. If there is no code and the user is a VIP, it creates one for free. If there is no
 * code and the user is not a VIP, it starts a paid order through WeChat Pay. If a code exists, it
 * copies an invite message holding the code. Network calls run on the `AppExecutors` network pool.
 * Their results are applied on the main thread, where `coupon` and `data` are changed and the list
 * is refreshed.
 */
package org.cyridor.hello.member;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.cargo.WechatShare;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.live.model.WxPayReqModel;
import org.cyridor.hello.live.model.WxPayResp;
import org.cyridor.hello.member.model.CouponInviteResp;
import org.cyridor.hello.member.model.CouponResp;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.DateUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;

public class MemberMyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View types for the fixed layout worked out in `getItemViewType`: one header, then either
     * `TYPE_NO_DATA` or one `TYPE_DATA` row per invitation, then one `TYPE_DETAIL` row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_DATA = 2;
    private static final int TYPE_NO_DATA = 3;
    /**
     * Decides what the header button does when there is no code yet: a VIP gets `createCoupon`,
     * anyone else gets `createOrder`.
     */
    private final boolean isVip;
    /**
     * Invitation rows in load order. `inviteList` only appends to this list, and its size is sent
     * as the offset of the next page.
     */
    private final List<CouponInviteResp> data = new ArrayList<>();
    private final Context context;
    /**
     * Stays null until `setCoupon` is called or `createCoupon` succeeds. Read it through
     * `getCoupon` so callers need no null check.
     */
    private CouponResp coupon;
    private String detail;

    public MemberMyCouponAdapter(Context context, boolean isVip) {
        this.context = context;
        this.isVip = isVip;
    }

    public void setCoupon(CouponResp coupon) {
        this.coupon = coupon;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns a new empty `CouponResp` on each call while `coupon` is null, so nothing written to
     * that object is kept.
     */
    public CouponResp getCoupon() {
        return coupon == null ? new CouponResp() : coupon;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_my_coupon_top, viewGroup, false), isVip);
        } else if (viewType == TYPE_NO_DATA) {
            return new NoDataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_my_coupon_no_data, viewGroup, false));
        } else if (viewType == TYPE_DETAIL) {
            return new DetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_my_coupon_detail, viewGroup, false));
        }
        return new DataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon_invite, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // `update` checks only for null. The click handler below uses `isEmpty`, so an empty
            // code shows the code layout, yet a tap still runs the create path.
            holder.update(getCoupon().couponCode);
            holder.button.setOnClickListener(v -> {
                // No code yet, so the tap creates one from the text typed into `etCoupon`. The
                // choice between a free creation and a paid order follows `isVip`.
                if (TextUtils.isEmpty(getCoupon().couponCode)) {
                    if (isVip) {
                        createCoupon(holder);
                    } else {
                        createOrder(holder);
                    }
                } else {
                    // A code exists, so the tap copies a share message to the clipboard and
                    // confirms with a toast.
                    ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The deduction is stored in hundredths and divided here as a double. For
                    // example, 500 becomes 5.0 in the message.
                    ClipData mClipData = ClipData.newPlainText("加码-口令",
                            "驼掌安驾APP集运费调解、安驾陪伴、运输备证、货运险、组队语聊对讲五大功能，卡友跑车必备神器。驼掌安驾可在各大安卓市场下载，也可通过点击以下链接下载安装：https://download.example/    使用我的优惠口令加入会员立省"+ getCoupon().deductionAmount * 1.0 / 100 +"元。优惠口令："+getCoupon().couponCode);
                    // 将ClipData内容放到系统剪贴板里。
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(context, "复制到剪切板成功");
                }
            });
        } else if (viewHolder.getItemViewType() == TYPE_NO_DATA) {
            NoDataViewHolder holder = (NoDataViewHolder) viewHolder;
        } else if (viewHolder.getItemViewType() == TYPE_DETAIL) {
            DetailViewHolder holder = (DetailViewHolder) viewHolder;
            // The detail text is filled only once a coupon is known. Until then the row keeps
            // whatever the layout or a recycled holder shows.
            if (coupon != null) {
                holder.tvDetail.setText(detail);
            }
        } else {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            // Data rows start at position 1 because the header takes position 0, so position p
            // shows `data[p-1]`.
            CouponInviteResp bean = data.get(position - 1);
            holder.tvMobile.setText(bean.userInfo.mobile);
            // The column header shows only on the first data row, and the create-coupon block only
            // on the last. With 3 rows these are positions 1 and 3.
            holder.clHeader.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            holder.flCreateCoupon.setVisibility(position == data.size() ? View.VISIBLE : View.GONE);
            // The settled and withdrawn icons show only when `settledCommission` is 1 and
            // `couponStatus` is 5.
            holder.ivSettled.setVisibility(bean.settledCommission == 1 ? View.VISIBLE : View.GONE);
            holder.ivWithdrawn.setVisibility(bean.couponStatus == 5 ? View.VISIBLE : View.GONE);
            holder.tvDate.setText(DateUtil.secondToDateString(bean.usedTime));
            String commissionSource = "";
            if ("vip".equals(bean.commissionFrom)) {
                commissionSource = "开通会员";
            } else if ("insurance".equals(bean.commissionFrom)) {
                commissionSource = "免责安运服务";
            }
            holder.tvType.setText(commissionSource);
            // The commission is in hundredths and is rounded half-up to two places, so 1234 gives
            // 12.34 before `####.##` formatting.
            BigDecimal amount = new BigDecimal(bean.commissionAmount)
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            String price = StringUtils.formatCurrency("####.##", amount);
            holder.tvPrice.setText(price);
            // Opens the history screen and passes it the balance and count figures from the
            // current coupon.
            holder.button.setOnClickListener(v -> {
                Intent intent = new Intent(context, MemberMyCouponHistoryActivity.class);
                intent.putExtra("commissionBalance", getCoupon().commissionBalance);
                intent.putExtra("commissionTotalBalance", getCoupon().commissionTotalBalance);
                intent.putExtra("totalUsedCount", getCoupon().totalUsedCount);
                context.startActivity(intent);
            });

        }
    }

    @Override
    public int getItemCount() {
        // With no invitations the list is header, placeholder and detail, so 3 items. With n
        // invitations it is n + 2, so 3 rows give 5 items.
        return data.size() == 0 ? 3 : data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 rows: position 0 is the header, positions 1–3 are data and position 4 is
        // the detail row. With no rows, position 1 is the placeholder and position 2 is the detail
        // row.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (data.size() == 0) {
            if (position == 1) {
                return TYPE_NO_DATA;
            } else {
                return TYPE_DETAIL;
            }
        } else if (position == data.size() + 1) {
            return TYPE_DETAIL;
        }
        return TYPE_DATA;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fetches the next page of up to 10 invitations after the rows already held and appends it. A
     * non-"0" result code is dropped without any message.
     */
    public void inviteList() {
        AppExecutors.getInstance()
                .networkIO().execute(() -> {
                    JsonUtils.Result result = NetWrapper.inviteList(data.size(), 10, 0, 0);
                    AppExecutors.getInstance()
                            .mainThread().post(() -> {
                                if ("0".equals(result.code)) {
                                    // The result message body holds the JSON array of invitations.
                                    List<CouponInviteResp> respList = GsonUtils.stringToArray(result.msg, CouponInviteResp[].class);
                                    Log.d(">>>>" ,"size:" + respList.size());
                                    data.addAll(respList);
                                    // A full refresh is needed because the new rows also move the
                                    // detail row and change which row is last.
                                    notifyDataSetChanged();
                                }
                            });
                });
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvDetail;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }

    /**
     * Not static, because `showMyCoupon` reads the adapter's current coupon through `getCoupon`.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCouponTitle;
        public TextView tvCouponContent;
        public LinearLayout llCreateCoupon;
        public EditText etCoupon;
        public Button button;
        public TextView tvCommission;
        public ImageView ivCouponTop;
        private boolean isVip;

        public HeaderViewHolder(@NonNull View itemView, boolean isVip) {
            super(itemView);
            this.isVip = isVip;
            tvCouponTitle = itemView.findViewById(R.id.tvCouponTitle);
            tvCouponContent = itemView.findViewById(R.id.tvCouponContent);
            llCreateCoupon = itemView.findViewById(R.id.llCreateCoupon);
            etCoupon = itemView.findViewById(R.id.etCoupon);
            button = itemView.findViewById(R.id.button);
            tvCommission = itemView.findViewById(R.id.tvCommission);
            ivCouponTop = itemView.findViewById(R.id.ivCouponTop);
            // The top image comes from the stored global settings. `titleImage` equal to 1 picks
            // the first image, and a missing setting or any other value picks the default.
            GlobalSettingResp globalSetting = PersistenceProfile.getInstance().getGlobalSettingResp();
            Log.d(">>>>" , "data:" + (globalSetting == null ? "null" : globalSetting.toString()));
            if (globalSetting != null && 1 == globalSetting.RESULT.store.coupon.titleImage) {
                ivCouponTop.setImageResource(R.drawable.my_coupon_top1);
            } else {
                ivCouponTop.setImageResource(R.drawable.my_coupon_top0);
            }
        }

        /**
         * A null code shows the input form for creating a code. Any other value, even an empty
         * one, shows that value as the user's code.
         */
        public void update(String myCouponCode) {
            if (myCouponCode == null) {
                showCreateCoupon();
            } else {
                showMyCoupon(myCouponCode);
            }
        }

        private void showMyCoupon(String myCoupon) {
            llCreateCoupon.setVisibility(View.GONE);
            tvCouponContent.setVisibility(View.VISIBLE);
            // The commission line is hidden when the amount is 0. Otherwise it shows the amount
            // divided by 100, so 300 reads as 3.0.
            tvCommission.setVisibility(getCoupon().commissionAmount == 0 ? View.GONE : View.VISIBLE);
            tvCouponContent.setText(myCoupon);
            tvCommission.setText("成功邀请一名用户开通会员,可获得" + getCoupon().commissionAmount * 1.0 / 100 + "元");
            tvCouponTitle.setText("我的口令");
            button.setText("复制口令去邀请");
        }

        private void showCreateCoupon() {
            llCreateCoupon.setVisibility(View.VISIBLE);
            tvCouponContent.setVisibility(View.GONE);
            tvCommission.setVisibility(View.GONE);
            tvCouponTitle.setText("还没有口令");
            // The wording matches the action the click handler takes for the same `isVip` value.
            if (isVip) {
                button.setText("免费生成永久口令");
            } else {
                button.setText("￥ 1元 生成永久口令");
            }
        }
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ;
        TextView tvMobile;
        View clHeader;
        ImageView ivSettled;
        ImageView ivWithdrawn;
        TextView tvDate;
        TextView tvType;
        TextView tvPrice;
        FrameLayout flCreateCoupon;
        Button button;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            civ = itemView.findViewById(R.id.civ);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            clHeader = itemView.findViewById(R.id.clHeader);
            flCreateCoupon = itemView.findViewById(R.id.flCreateCoupon);
            button = itemView.findViewById(R.id.button);
            ivSettled = itemView.findViewById(R.id.ivSettled);
            ivWithdrawn = itemView.findViewById(R.id.ivWithdrawn);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }

    /**
     * Sends the typed code to the server. An empty input stops with a toast and makes no request.
     */
    private void createCoupon(HeaderViewHolder holder) {
        String couponCode = holder.etCoupon.getText().toString();
        if (couponCode.isEmpty()) {
            ToastUtils.showShortToast(context, "请输入口令");
            return;
        }
        AppExecutors.getInstance()
                .networkIO().execute(() -> {
                    JsonUtils.Result result = NetWrapper.createCoupon(couponCode);
                    AppExecutors.getInstance()
                            .mainThread().post(() -> {
                                if ("0".equals(result.code)) {
                                     // On success the server's coupon replaces the local one. The
                                     // header is switched to the code layout, the list is
                                     // refreshed, and the first page of invitations is requested.
                                     coupon = GsonUtils.gsonToBean(result.msg, CouponResp.class);
                                    holder.showMyCoupon(getCoupon().couponCode);
                                    notifyDataSetChanged();
                                    inviteList();
                                }else {
                                    // On failure the server's message is shown and the local state
                                    // is left as it was.
                                    ToastUtils.showShortToast(context, result.message);
                                }
                            });
                });
    }


    /**
     * Filled on the network thread from the order response, before the main thread checks the
     * error code.
     */
    public String orderId;

    /**
     * Starts the paid path. It needs a non-empty code and an installed WeChat app, and shows a
     * toast and returns if either is missing.
     */
    private void createOrder(HeaderViewHolder holder) {
        String couponCode = holder.etCoupon.getText().toString();
        if (couponCode.isEmpty()) {
            ToastUtils.showShortToast(context, "请输入口令");
            return;
        }
        if (!WechatShare.isWXAppInstalled(context)) {
            ToastUtils.showShortToast(context, "请先安装微信，才能使用微信支付");
            return;
        }
        AppExecutors.getInstance()
                .networkIO().execute(() -> {
                    // `result.RESULT` is read here for `orderId` before `ERRORCODE` is checked on
                    // the main thread.
                    WxPayResp result = NetWrapper.create1yuanCoupon(couponCode);
                    orderId = result.RESULT.orderId;
                    AppExecutors.getInstance()
                            .mainThread().post(() -> {
                                if ("0".equals(result.ERRORCODE)) {
                                    Log.d(">>>>", "wxPay：" + result.RESULT.getAppid());
                                    // Payment starts only when the error code is "0". Otherwise
                                    // the server's message is shown.
                                    wxPay(result.RESULT);
                                }else {
                                    ToastUtils.showShortToast(context, result.MESSAGE);
                                }
                            });
                });
    }

    /**
     * Hands the prepay fields from the order response to the WeChat payment bridge.
     */
    private void wxPay(WxPayReqModel model) {
        WechatBridge.wxPay(context, model.getAppid(), model.getMch_id(), model.getPrepay_id(), model.getNonce_str(), model.getPartnerKey());
    }
}
