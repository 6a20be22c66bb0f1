/*
 * Bottom sheet that lets the user type a coupon code for a given member type, looks it up over the
 * network, and hands an accepted coupon back through a callback. It has two states that share one
 * confirm button. In the input state, confirm sends the text of etCommand to
 * NetWrapper.getCouponInfo on the network executor. In the shown state, confirm passes the stored
 * CouponResp to the callback and closes. The lookup result is applied on the main thread: success
 * switches to the shown state, an invalid code keeps the input state, and a non-"0" server code
 * resets to the input state.
 */
package org.cyridor.hello.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.DialogMemberCouponBinding;
import org.cyridor.hello.member.model.CouponResp;
import org.cyridor.hello.member.model.MemberTypesResp;
import org.cyridor.hello.util.ToastUtils;

public class MemberCouponDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Null when the sheet is built with the no-argument constructor; reqCouponInfo then returns
     * without a request.
     */
    private MemberTypesResp.MemberType selectedType;
    /**
     * Set only after a successful lookup and cleared by showInputCoupon; confirm in the shown
     * state forwards it only when it is non-null.
     */
    private CouponResp couponResp;

    private Consumer<CouponResp> couponPriceCallback;

    public MemberCouponDialog() {
    }

    public MemberCouponDialog(MemberTypesResp.MemberType memberType, Consumer<CouponResp> couponPriceCallback) {
        this.selectedType = memberType;
        this.couponPriceCallback = couponPriceCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its member type and callback, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }

        // Called in onCreate so the theme is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private DialogMemberCouponBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the returned root is attached by the fragment machinery.
        binding = DialogMemberCouponBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.ivClose.setOnClickListener(this);
        // The watcher enables the confirm button only while the code field is non-empty.
        binding.etCommand.addTextChangedListener(this);

        binding.rtvConfirm.setOnClickListener(this);
        binding.tvChangeCoupon.setOnClickListener(this);
    }

    @Override
    protected boolean draggable() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.rtvConfirm) {
            // Whether the input row is visible decides which of the two states the confirm button
            // acts for.
            if (binding.llIhaveCoupon.getVisibility() == View.VISIBLE) {
                /**
                 * 确认按钮传核实口令，并获取到优惠券，再在界面上显示对应的信息
                 */
                Log.d(">>>>", "confirm coupon");
                reqCouponInfo(binding.etCommand.getText().toString());
            } else {
                Log.d(">>>>", "confirm using");
                // The sheet closes whether or not a coupon was forwarded.
                if (couponResp != null) {
                    couponPriceCallback.accept(couponResp);
                }
                dismiss();
            }

        } else if (v.getId() == R.id.tvChangeCoupon) {
            showInputCoupon();
        }
    }

    /**
     * Returns to the input state, clearing both the typed code and the stored coupon so a later
     * confirm cannot forward an old coupon.
     */
    private void showInputCoupon() {
        binding.llIhaveCoupon.setVisibility(View.VISIBLE);
        binding.llCouponShown.setVisibility(View.GONE);

        binding.tvChangeCoupon.setVisibility(View.GONE);
        // Clearing the text also fires onTextChanged, which disables confirm until a new code is
        // typed.
        binding.etCommand.setText("");
        couponResp = null;
        binding.rtvConfirm.setText("确认口令");
        binding.tvTitle.setText("优惠口令");


        binding.tvMyCoupon.setText("");
    }

    private void reqCouponInfo(String coupon) {
        if (selectedType == null) {
            return;
        }
        // The request runs on the network executor, and views are touched only after posting back
        // to the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getCouponInfo(coupon, selectedType.id);

            AppExecutors.getInstance().mainThread().post(() -> {
                // Only code "0" counts as a found coupon; any other code shows a toast and resets
                // to the input state.
                if ("0".equals(result.code)) {
                    // 找到了优惠券信息
                    CouponResp resp = GsonUtils.gsonToBean(result.msg, CouponResp.class);
                    if (resp != null) {
                        // Status "2" is reported as an invalid code; the return keeps the input
                        // state and skips the height reset at the end.
                        if ("2".equals(resp.status)) {
                            ToastUtils.showShortToast(getContext(), "口令无效");
                            return;
                        } else {
                            couponResp = resp;
                            binding.llIhaveCoupon.setVisibility(View.GONE);
                            binding.llCouponShown.setVisibility(View.VISIBLE);

                            binding.tvChangeCoupon.setVisibility(View.VISIBLE);
                            // The amount is divided by 100 as a double, e.g. 1500 shows as 15.0
                            // and 1999 as 19.99.
                            binding.tvCouponPrice.setText(String.valueOf(couponResp.realDeductionAmount * 1.0 / 100));
                            binding.tvCouponName.setText(couponResp.couponDesc);
                            binding.rtvConfirm.setText("确认使用");
                            binding.tvTitle.setText("恭喜您，获得口令优惠");


                            binding.tvMyCoupon.setText("口令：" + couponResp.couponCode);
                        }
                    } else {
                        // A body that Gson could not turn into a CouponResp is reported as not
                        // found, and like the invalid-status branch it returns before the height
                        // reset.
                        ToastUtils.showShortToast(getContext(), "没找到该口令");
                        return;
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), "没有找到优惠信息");
                    showInputCoupon();
                }
                // Posted so the sheet height is recalculated after the current main-thread task,
                // once the visibility changes above have been applied.
                binding.etCommand.post(() -> resetHeight());
            });
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even whitespace, enables confirm; an empty field disables it.
        binding.rtvConfirm.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
