/*
 * Shows a small bottom menu for one account, with follow, report and cancel entries. The account
 * ID from the constructor goes only to the report dialog, which opens as a child of this menu, and
 * cancel closes the menu.
 */
package org.cyridor.hello.chatV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.hello.R;

public class ChatUserInfoMoreDialog extends BaseBottomSheetDialogFragment {
    String accountID;

    /**
     * No-argument constructor for system re-creation; accountID stays null, and onCreate then
     * dismisses the menu.
     */
    public ChatUserInfoMoreDialog() {
    }

    public ChatUserInfoMoreDialog(String accountID) {
        this.accountID = accountID;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the menu has lost its account ID, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_userinfo_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvFollow = view.findViewById(R.id.tvFollow);
        tvFollow.setVisibility(View.GONE);
        tvFollow.setOnClickListener(v -> {
            String title = "确认取消关注？";
            new ChatCommonAlertDialog.Builder(title).confirm(dialog -> dialog.dismiss()).build().show(getChildFragmentManager(), "alert");
        });
        tvReport = view.findViewById(R.id.tvReport);
        // Report opens ChannelReportDialog for the same account through this menu's child fragment
        // manager.
        tvReport.setOnClickListener(v -> new ChannelReportDialog(accountID).show(getChildFragmentManager(), "report"));

        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    private TextView tvFollow;
    private TextView tvReport;
    private TextView tvCancel;
}
