/*
 * Shows a dialog where the user enters a code for the server to bind to the account; the close
 * icon only dismisses it. The request runs on the network pool, and its result is handled on the
 * main thread.
 */
package org.cyridor.hello.member;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.ToastUtils;

public class MemberInputCouponDialog extends DialogFragment {

    private Button btnBind;
    private EditText etCoupon;
    private View ivClose;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_member_input_coupon, container);

        // Drops the title bar and makes the window background transparent, so only the inflated
        // layout's own shapes show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);

        etCoupon = v.findViewById(R.id.etCoupon);
        btnBind = v.findViewById(R.id.btnBind);
        ivClose = v.findViewById(R.id.ivClose);
        ivClose.setOnClickListener( view -> {
            dismiss();
        });

        btnBind.setOnClickListener( view -> {
            bind();
        });
        return v;
    }

    private void bind() {

        // An empty field is rejected locally with a prompt and no request is sent. Input made only
        // of spaces is not empty, so it goes to the server.
        String couponCode = etCoupon.getText().toString();
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.showShortToast(getContext(), "请输入口令");
            return;
        }
        // The code is captured before the hop, so edits made while the request runs have no
        // effect.
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp res = NetWrapper.bindUserSpreadByCouponCode(couponCode);
            AppExecutors.getInstance().mainThread().post(() -> {
                // On failure the dialog stays open and shows the server MESSAGE, so the user can
                // retry. A dialog already closed, or its screen left, is not closed again.
                if ("0".equals(res.ERRORCODE)) {
                    ToastUtils.showShortToast(getContext(), "绑定成功");
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), res.MESSAGE);
                }
            });
        });
    }
}
