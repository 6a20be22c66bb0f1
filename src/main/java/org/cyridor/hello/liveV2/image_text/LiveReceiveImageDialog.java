/*
 * Bottom-sheet dialog that shows an image and/or text received during a live session and closes
 * itself when a countdown of model.holdTime ends. When a Bluetooth device is connected, the
 * confirm button is hidden and llOK is shown instead. The device's OK key still clicks the hidden
 * confirm button through peripheralListener, which is registered in onViewCreated and removed in
 * onDestroyView. Confirm saves the shown image to the album when there is an image URL, then
 * dismisses. If the countdown ends while the dialog is paused, the dismissal is put off until
 * onResume.
 */
package org.cyridor.hello.liveV2.image_text;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.SaveAlbumUtil;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;

public class LiveReceiveImageDialog extends BaseBottomSheetDialogFragment {

    private SendImageInfo model;
    private View llOK;
    private Bitmap bitmap;
    private TextView tvText;
    private ImageView ivImage;
    private Button btnConfirm;
    private TextView tvDismiss;
    private TextView tvCountDown;
    private boolean needDismissOnResume;
    private String liveID;

    /**
     * The system uses this constructor when it recreates the fragment; model is then null and
     * onCreate dismisses.
     */
    public LiveReceiveImageDialog() {
    }

    public LiveReceiveImageDialog(String liveID,SendImageInfo model,Bitmap bitmap) {
        this.liveID = liveID;
        this.model = model;
        this.bitmap = bitmap;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.AppBottomSheetDialogTheme);
        // model is only set by the three-argument constructor, so a recreated instance closes
        // immediately instead of showing empty content.
        if (model == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_receive_image,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ivImage = view.findViewById(R.id.ivImage);
        if (bitmap != null) {
            ivImage.setImageBitmap(bitmap);
        }
        super.onViewCreated(view, savedInstanceState);
        tvDismiss = view.findViewById(R.id.tvDismiss);
        tvCountDown = view.findViewById(R.id.tvCountDown);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        llOK = view.findViewById(R.id.llOK);
        tvText = view.findViewById(R.id.tvText);

        if (model != null) {

            // Without an image URL the image is hidden and both buttons read "关闭"; with one they
            // offer to save.
            if (TextUtils.isEmpty(model.imageUrl)) {
                ivImage.setVisibility(View.GONE);
                btnConfirm.setText("关闭");
                tvDismiss.setText("关闭");
            }else {
                ivImage.setVisibility(View.VISIBLE);
                btnConfirm.setText("保存相册");
                tvDismiss.setText("保存并关闭");
            }

            // tvText keeps its layout visibility when text is present; only empty text hides it.
            if (TextUtils.isEmpty(model.text)) {
                tvText.setVisibility(View.GONE);
            }else {
                tvText.setText(model.text);
            }
        }

        // Only one of llOK and btnConfirm is visible, chosen by the Bluetooth connection state
        // when the view is created.
        if (BlueToothControl.getInstance().isConnected()) {
            llOK.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }else {
            llOK.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }

        try {

            btnConfirm.setOnClickListener((v)-> saveToAlbumIfNeeded());
            if (getDialog() != null) {
                getDialog().setCancelable(true);
                // Dismissal by any route stops the countdown so it cannot fire dismiss on a closed
                // dialog.
                getDialog().setOnDismissListener((dialog)-> removeCountDown());
            }

            if (model != null) {
                // holdTime is the total; each tick writes the remaining value into tvCountDown.
                startCountDown(model.holdTime, new ICountDown() {
                    @Override
                    public void onCountDown(long remain) {
                        tvCountDown.setText(String.format("%s",remain));
                    }

                    @Override
                    public void onStart(long totalTime) {

                    }

                    @Override
                    public void onFinish() {
                        // If paused, the flag makes onResume do the dismissal instead.
                        if (!isPaused) {
                            dismiss();
                            Log.d(">>>>","LiveReceiveImageDialog onFinish dismiss");
                        }else {
                            needDismissOnResume= true;
                        }
                    }
                });
            }
        }catch (Exception e) {
        }

        BlueToothControl.getInstance().addKeyListener(peripheralListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BlueToothControl.getInstance().removeKeyListener(peripheralListener);
        removeCountDown();
    }

    /**
     * The bitmap is rendered from ivImage as displayed, not taken from the constructor's bitmap;
     * dismiss is posted so it runs after requestPermission has returned.
     */
    private void saveToAlbumIfNeeded() {
        if (TextUtils.isEmpty(model.imageUrl)) {
            dismiss();
            return;
        }
        SaveAlbumUtil.requestPermission(activity, SaveAlbumUtil.createBitmapFromView(ivImage));
        AppExecutors.getInstance().mainThread().post(()->dismiss());
    }

    /**
     * btnConfirm is null until onViewCreated, hence the check. The click is posted to the main
     * thread whatever thread delivers the key, and performClick runs the listener even when the
     * button is hidden.
     */
    private final Consumer<String> peripheralListener = (KeyCode)-> {
        if (JMDeviceFunc.isOKKeyCode(KeyCode) && btnConfirm != null) {
            AppExecutors.getInstance().mainThread().post(btnConfirm::performClick);
        }

    };
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(">>>>", "LiveReceiveImageDialog oncancel");
        // Cancelling by back press or an outside tap also calls dismiss explicitly.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set only by the countdown's onFinish when it ends while paused.
        if (needDismissOnResume) {
            Log.d(">>>>","need dismiss");
            dismiss();
        }
    }
}
