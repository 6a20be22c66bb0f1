/*
 * Shows a bottom sheet for buying one membership plan and drives the purchase from price display
 * to the result. Opening the view loads the user's point balance. getPayText then combines the
 * plan price, the chosen coupon and the optional point deduction into the displayed total, and
 * reruns whenever the checkbox, coupon or balance changes. Pressing pay (only with the agreement
 * ticked) creates an order on the network pool with the coupon code and the last computed
 * deduction. A free order goes straight to getService. Otherwise the WeChat payment is launched,
 * and onResume polls the order status until it succeeds, fails or runs out of attempts.
 */
package org.cyridor.hello.member;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.WechatBridge;
import org.cyridor.hello.chat.policy.AgreementActivity;
import org.cyridor.hello.live.model.UserBalanceModel;
import org.cyridor.hello.live.model.WxPayReqModel;
import org.cyridor.hello.member.model.CouponResp;
import org.cyridor.hello.member.model.GetOrderStatusResp;
import org.cyridor.hello.member.model.MemberTypesResp;
import org.cyridor.hello.member.model.WechatInfoResp;
import org.cyridor.hello.util.ToastUtils;

public class MemberPayDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private View ivClose;
    private TextView tvTitle, tvOriginalPrice, tvInputCoupon, tvMemberName, tvAgreement;
    private TextView tvLedianRemain, tvLedianDeduction, tvAmount1, tvAmount2;
    private TextView rtvPay, tvCouponPrice;
    private CheckBox cbLedian;
    private TextView tvLedianRemain2;

    /**
     * Always renders two decimals, so getPayText can split its output into a whole part and a
     * two-digit fraction.
     */
    private DecimalFormat priceDF = new DecimalFormat("0.00");
    /**
     * Plan being bought: its id goes into the order request and its typePrice is the base amount
     * in getPayText.
     */
    private MemberTypesResp.MemberType selectedType;

    /**
     * Both are forwarded to AgreementActivity when the agreement link is tapped; title is also
     * shown inside the agreement sentence.
     */
    private String key, title;

    public MemberPayDialog() {
    }

    public MemberPayDialog(MemberTypesResp.MemberType memberType, String key, String title) {
        selectedType = memberType;
        this.key = key;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its member type, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(">>>>", "MemberPayDialog resume");

        // payReqModel is only set once an order that needs payment exists, so coming back from the
        // WeChat payment screen starts polling from attempt 1, while a fresh sheet does not poll.
        if (payReqModel != null) {
            queryOrder(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending delayed status query while the sheet is paused; the next onResume
        // restarts the count at attempt 1.
        if (payReqModel != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_member_pay_v2, container, false);
        initView(view);

        ivClose.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        // Ticking or unticking the points box recomputes both the deduction and the total.
        cbLedian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPayText();
        });

        // The heading reads as renewal for a stored VIP and as first-time purchase otherwise.
        tvTitle.setText(MemberUtil.isVip(getContext()) ? "续费会员" : "开通会员");
        tvMemberName.setText(selectedType.memberTypeName);
        String text = "我已阅读并同意《" + title + "》";
        SpannableString spannableString = new SpannableString(text);
        // Index 7 is the opening 《 in the fixed eight-character prefix, so the clickable,
        // underlined and coloured range is the bracketed title including both brackets.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        }, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFFD6965A), 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvInputCoupon.setOnClickListener(this);

        rtvPay.setOnClickListener(this);
        // The coupon entry stays visible and the coupon amount hidden until a coupon is picked in
        // MemberCouponDialog.
        tvInputCoupon.setVisibility(View.VISIBLE);
        tvCouponPrice.setVisibility(View.GONE);

        // Prices are first filled in when this balance request succeeds and calls getPayText.
        getUserBalance();

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.tvAgreement) {
            if (getContext() == null) {
                return;
            }
            // Acceptance of the agreement is stored only as the left compound drawable; it flips
            // by comparing the current drawable's constant state with the uncheck resource.
            Drawable drawable = tvAgreement.getCompoundDrawables()[0];
            Drawable uncheck = AppCompatResources.getDrawable(getContext(), R.drawable.uncheck);
            if (drawable.getConstantState().equals(uncheck.getConstantState())) {
                tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
            } else {
                tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uncheck, 0, 0, 0);
            }
        } else if (v.getId() == R.id.rtvPay) {
            // Paying is refused unless that drawable currently matches the check resource.
            Drawable drawable = tvAgreement.getCompoundDrawables()[0];
            Drawable check = AppCompatResources.getDrawable(getContext(), R.drawable.check);
            if (!drawable.getConstantState().equals(check.getConstantState())) {
                ToastUtils.showShortToast(getContext(), "请先勾选底部协议");
                return;
            }
            if (selectedType == null) {
                ToastUtils.showShortToast(getContext(), "请选择一个会员类型");
                return;
            }

            reqVipCreateOrder(selectedType.id);
        } else if (v.getId() == R.id.tvInputCoupon) {
            // The picked coupon replaces any earlier one, the entry row is swapped for the amount
            // row, and the total is recomputed.
            MemberCouponDialog couponDialog = new MemberCouponDialog(selectedType, item -> {
                couponResp = item;
                tvInputCoupon.setVisibility(View.GONE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                getPayText();
            });
            couponDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Non-null once an order was created; onResume and onPause use it to start and stop status
     * polling.
     */
    private WxPayReqModel payReqModel;

    private void reqVipCreateOrder(int id) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // the deduction is only computed once the balance has loaded
            int ledian = ledianDeduction == null ? 0 : ledianDeduction.intValue();
            // Coupon codes are null when there is no coupon or its code is empty, else a
            // one-element array; the points sent are the deduction last computed on the main
            // thread.
            JsonUtils.Result result = NetWrapper.vipRecharge(id, couponResp == null ? null : (TextUtils.isEmpty(couponResp.couponCode) ? null : new String[]{couponResp.couponCode}), "wx", ledian);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    payReqModel = GsonUtils.gsonToBean(result.msg, WxPayReqModel.class);

                    // needPay false means the coupon and points already settled the order, so
                    // success is shown without opening WeChat.
                    if (!payReqModel.needPay) {
                        ToastUtils.showShortToast(getContext(), (MemberUtil.isVip(getContext()) ? "续费" : "开通") + "会员成功");
                        getService();
                    } else
                        wxPay(payReqModel);

                } else {
                    ToastUtils.showShortToast(getContext(), result.message);
                }
            });
        });
    }

    /**
     * index counts attempts. Each attempt waits 1500 ms on the handler, then queries on the
     * network pool and handles the answer on the main thread. Status "1" is success. Status "2"
     * schedules another attempt while index is at most 6, so at most seven queries run. If attempt
     * 7 still sees "2", or any other status comes back, the status-error toast is shown.
     */
    private void queryOrder(int index) {
        handler.postDelayed(() -> AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getOrderStatus(payReqModel.orderId);
            Log.d(">>>>", result.msg);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    GetOrderStatusResp getOrderStatusResp = GsonUtils.gsonToBean(result.msg, GetOrderStatusResp.class);
                    if ("1".equals(getOrderStatusResp.rechargeStatus)) {
                        ToastUtils.showShortToast(getContext(), (MemberUtil.isVip(getContext()) ? "续费" : "开通") + "会员成功");
                        getService();
                    } else if ("2".equals(getOrderStatusResp.rechargeStatus) && index <= 6) {
                        queryOrder(index + 1);
                    } else
                        ToastUtils.showShortToast(getContext(), "支付状态错误");
                } else {
                    ToastUtils.showShortToast(getContext(), "未查询到支付结果");
                }
            });
        }), 1500);
    }

    /**
     * Fetches the customer-service settings shown after a purchase. Only with ERRORCODE "0" and an
     * attached activity does it open MemberResultDialog and close this sheet; otherwise the sheet
     * stays open.
     */
    private void getService() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            WechatInfoResp wechatResponse = NetWrapper.getVipCustomerServiceConfig();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(wechatResponse.ERRORCODE)) {
                    if (activity == null)
                        return;
                    // Shown on the activity's fragment manager rather than a child manager, so it
                    // survives the dismiss that follows.
                    new MemberResultDialog(wechatResponse).show(activity.getSupportFragmentManager(), "");
                    dismiss();
                }
            });
        });
    }

    /**
     * Only launches the payment; its outcome is learned by queryOrder once the sheet resumes.
     */
    private void wxPay(WxPayReqModel wxPayReqModel) {
        WechatBridge.wxPay(getContext(), wxPayReqModel.getAppid(), wxPayReqModel.getMch_id(), wxPayReqModel.getPrepay_id(), wxPayReqModel.getNonce_str(), wxPayReqModel.getPartnerKey());
    }

    /**
     * Null until a coupon is picked; no coupon means no deduction.
     */
    private CouponResp couponResp;
    /**
     * Spendable points, which are balance minus frozen; stays 0 until getUserBalance succeeds.
     */
    private int ledianRemain;
    /**
     * Null until the first getPayText run, then the points that the order will spend.
     */
    private BigDecimal ledianDeduction;

    private BigDecimal bgFinalPrice;

    /**
     * All amounts are in hundredths of a yuan, and one point offsets one unit. The coupon is
     * applied first, then points are capped at what remains. Example: price 3000, coupon 500, 1000
     * points ticked gives 3000-1000-500 = 1500, shown as 15.00. With 4000 points instead, the
     * remainder 2500 caps the deduction to 2500 and the total is 0.
     */
    private void getPayText() {
        Log.d(">>>>", "getPayText");
        if (selectedType == null)
            return;
        BigDecimal bgPrice = new BigDecimal(selectedType.typePrice);

        ledianDeduction = BigDecimal.ZERO;

        // Points are only used when some are available and the box is ticked.
        if (ledianRemain > 0 && cbLedian.isChecked()) {
            ledianDeduction = new BigDecimal(ledianRemain);
        }

        BigDecimal bgDeduction = BigDecimal.ZERO;
        if (couponResp != null)
            bgDeduction = new BigDecimal(couponResp.realDeductionAmount);

        BigDecimal bgFinalPrice;

        // A coupon worth the full price or more makes the order free and spends no points.
        if (bgDeduction.compareTo(bgPrice) >= 0) {
            ledianDeduction = BigDecimal.ZERO;
            bgFinalPrice = BigDecimal.ZERO;
        } else {
            BigDecimal remain = bgPrice.subtract(bgDeduction);
            if (ledianDeduction.compareTo(remain) > 0) {
                ledianDeduction = remain;
                bgFinalPrice = BigDecimal.ZERO;
            } else {
                bgFinalPrice = bgPrice.subtract(ledianDeduction).subtract(bgDeduction);
            }
        }

        // Each amount is divided by 100 with half-up rounding to two places before formatting as
        // yuan.
        tvOriginalPrice.setText("￥" + priceDF.format(bgPrice.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)));
        tvLedianDeduction.setText("-￥" + priceDF.format(ledianDeduction.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)));
        // Shows the raw point count, not yuan: 2500 points reads as 2500 here and as -￥25.00
        // above.
        tvLedianRemain2.setText("使用" + ledianDeduction.toString() + "乐点");
        tvCouponPrice.setText("￥" + priceDF.format(bgDeduction.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)));

        String finalPriceStr = priceDF.format(bgFinalPrice.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
        Log.d(">>>>", "finalPriceStr:" + finalPriceStr);
        // "15.00" is split into "15." for tvAmount1 and "00" for tvAmount2.
        tvAmount1.setText(finalPriceStr.split("\\.")[0] + ".");
        tvAmount2.setText(finalPriceStr.split("\\.")[1]);
    }

    public void getUserBalance() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getUserBalance();
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    UserBalanceModel userBalanceModel = GsonUtils.gsonToBean(result.msg, UserBalanceModel.class);
                    // intValue drops any fractional part of both figures before frozen points are
                    // subtracted.
                    ledianRemain = userBalanceModel.getBalance().intValue() - userBalanceModel.getFrozen().intValue();
                    tvLedianRemain.setText(String.format("乐点余额：%s", ledianRemain));
                    getPayText();
                }
            });
        });
    }

    private void initView(View view) {
        ivClose = view.findViewById(R.id.ivClose);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
        tvInputCoupon = view.findViewById(R.id.tvInputCoupon);
        tvMemberName = view.findViewById(R.id.tvMemberName);
        tvAgreement = view.findViewById(R.id.tvAgreement);
        tvLedianRemain = view.findViewById(R.id.tvLedianRemain);
        tvLedianDeduction = view.findViewById(R.id.tvLedianDeduction);
        tvAmount1 = view.findViewById(R.id.tvAmount1);
        tvAmount2 = view.findViewById(R.id.tvAmount2);
        rtvPay = view.findViewById(R.id.rtvPay);
        tvCouponPrice = view.findViewById(R.id.tvCouponPrice);

        cbLedian = view.findViewById(R.id.cbLedian);
        tvLedianRemain2 = view.findViewById(R.id.tvLedianRemain2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean draggable() {
        return false;
    }

}
