/*
 * Asks the user to confirm unfollowing a live room. Confirm sends the unfollow for liveID on the
 * network pool. Back on the main thread it closes the shared loading dialog and shows a toast. The
 * sheet is dismissed only when ERRORCODE is "0". On any other code the server's message is shown
 * and the sheet stays open for another try.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveUnfansDialog extends BaseBottomSheetDialogFragment {
    /**
     * The room to unfollow. It stays null with the no-argument constructor.
     */
    private String liveID;

    public LiveUnfansDialog() {
    }

    public LiveUnfansDialog(String liveID) {
        this.liveID = liveID;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the sheet has lost its room, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_unfans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ivClose).setOnClickListener(view1 -> {
            dismiss();
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(view1 -> {
            unfans();
        });
    }


    /**
     * The toasts use activity, which is inherited from BaseBottomSheetDialogFragment, so they do
     * not depend on this sheet's own context.
     */
    private void unfans() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp baseResp = NetWrapper.unFans(liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if ("0".equals(baseResp.ERRORCODE)) {
                    ToastUtils.showShortToast(activity, "取关成功，期待您的下次关注");
                    dismiss();
                } else {
                    ToastUtils.showShortToast(activity, baseResp.MESSAGE);
                }
            });
        });
    }
}
