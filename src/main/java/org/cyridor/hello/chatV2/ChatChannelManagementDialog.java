/*
 * Shows a bottom sheet for editing an existing channel identified by gid. onViewCreated wires the
 * views, then getChannelInfo loads the current values on the network executor and fills the fields
 * on the main thread; any error code closes the sheet. Save checks the name, sends every field
 * through modifyChannel on the network executor and posts the outcome back to the main thread.
 */
package org.cyridor.hello.chatV2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.util.ToastUtils;

public class ChatChannelManagementDialog extends BaseBottomSheetDialogFragment {

    /**
     * Receives the updated channel after a successful save.
     */
    private Consumer<ChannelResp.Channel> listener;
    /**
     * The channel id used by both the info request and the modify request.
     */
    private String gid;
    private EditText etName, etNotice, etPassword;
    private ImageView ivClose;
    private Button btnSave;
    private SwitchCompat swSearch;

    public ChatChannelManagementDialog() {
    }

    public ChatChannelManagementDialog(String gid, Consumer<ChannelResp.Channel> listener) {
        this.gid = gid;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its channel and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_chat_channel_management, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSave = view.findViewById(R.id.btnSave);
        // Every input is read on the main thread before the work moves to the network executor.
        btnSave.setOnClickListener(v -> {
            String name = etName.getText()
                    .toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast(activity, "请输入频道名");
                return;
            }
            String notice = etNotice.getText()
                    .toString();
            // The password is sent exactly as typed, including empty text, since this sheet has no
            // password switch.
            String password = etPassword.getText()
                    .toString();
            boolean search = swSearch.isChecked();
            AppExecutors.getInstance().networkIO().execute(() -> {
                // The last argument is the inverse of the search switch, so a searchable channel
                // is sent as false.
                ChannelResp resp = NetWrapper.modifyChannel(gid, name,password, notice, !search);
                AppExecutors.getInstance().mainThread().post(() -> {
                    // Success hands the changed channel to the listener and closes the sheet.
                    // Failure shows the server message and keeps the edits for another try.
                    if ("0".equals(resp.ERRORCODE)) {
                        listener.accept(resp.RESULT);
                        dismiss();
                    } else {
                        ToastUtils.showShortToast(activity, resp.MESSAGE);
                    }
                });
            });
        });
        // These views are looked up after the save listener is attached, which works because the
        // listener reads them only when tapped.
        etName = view.findViewById(R.id.etName);
        etNotice = view.findViewById(R.id.etNotice);
        etPassword = view.findViewById(R.id.etPassword);
        swSearch = view.findViewById(R.id.swSearch);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismiss());
        // Called only after every field is assigned, because its posted callback writes into them.
        getChannelInfo();
    }

    private void getChannelInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // This request blocks, so it runs on the network executor.
            ChannelResp resp = NetWrapper.channelInfo(gid);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    etName.setText(resp.RESULT.channelName);
                    etNotice.setText(resp.RESULT.introduce);
                    // The switch shows whether the channel is searchable, the inverse of private1,
                    // as saving sends the inverse of the switch.
                    swSearch.setChecked(!resp.RESULT.private1);
                    etPassword.setText(resp.RESULT.password);
                } else {
                    // A failed load closes the sheet without a message, so the user never edits
                    // stale or empty fields.
                    dismiss();
                }

            });

        });

    }
}
