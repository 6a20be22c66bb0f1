/*
 * Lets the user pick a report reason and sends it for the member whose account id was passed in.
 * The confirm button turns the checked radio button into a type code, runs NetWrapper.report on
 * the network executor and posts a toast with the outcome back to the main thread. The dialog
 * dismisses at once without waiting for the request. A re-created instance closes in onCreate
 * because the account id lives only in a field.
 */
package org.cyridor.hello.chatV2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.databinding.LayoutChannelReportBinding;
import org.cyridor.hello.util.ToastUtils;

/**
 * Reports a channel member: fraud ("0"), obscene content ("1") or other ("2"), as the v1 chat's
 * report chooser does.
 */
public class ChannelReportDialog extends BaseDialogFragment {

    /**
     * Null when built through the no-argument constructor, which system re-creation uses.
     */
    private final String accountID;

    public ChannelReportDialog() {
        this(null);
    }

    public ChannelReportDialog(String accountID) {
        this.accountID = accountID;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the report has lost the member it is about, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutChannelReportBinding binding = LayoutChannelReportBinding.inflate(inflater, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = binding.getRoot();
        RadioGroup rgType = root.findViewById(R.id.rgReportType);
        root.findViewById(R.id.btnReportCancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btnReportConfirm).setOnClickListener(v -> {
            int checked = rgType.getCheckedRadioButtonId();
            // With nothing checked, getCheckedRadioButtonId gives -1, which falls through to "2",
            // as does any id other than the two named.
            String type = checked == R.id.rbReportFraudulent ? "0" : checked == R.id.rbReportObscene ? "1" : "2";
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result result = NetWrapper.report(type, accountID);
                // The dismiss() below runs before this posted toast, so the toast uses the
                // application context; a code of "0" counts as done and anything else as failed.
                AppExecutors.getInstance().mainThread().post(() ->
                        ToastUtils.showShortToast(MtApplication.getInstance(), MtApplication.getInstance().getString(
                                "0".equals(result.code) ? R.string.channel_report_done : R.string.channel_report_failed)));
            });
            dismiss();
        });
        return root;
    }
}
