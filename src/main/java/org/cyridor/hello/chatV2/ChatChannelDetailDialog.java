/*
 * Shows a bottom sheet that either opens an existing channel or collects the fields to create a
 * new one. When a channel is passed in, initView shows its name and notice read-only, hides the
 * search and password rows, and the save button just hands that channel to the listener. Without
 * one, tapping the cover asks for storage permissions and opens the image picker, then the crop
 * screen; onResult receives both results in turn and showImage records coverPath. Saving checks
 * the cover and name, uploads the cover and creates the channel on the network executor, then
 * posts the outcome back to the main thread for the listener.
 */
package org.cyridor.hello.chatV2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.cropper.cutter.CutterEditActivity;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.MyFileUtil;
import org.cyridor.hello.util.ToastUtils;

/**
 * activity, resultLauncher and the onResult hook are not declared here, so they come from the base
 * sheet class.
 */
public class ChatChannelDetailDialog extends BaseBottomSheetDialogFragment {

    /**
     * Receives the channel to enter, or the channel the server returned after creation; stays null
     * when the empty constructor is used.
     */
    private Consumer<ChannelResp.Channel> listener;
    /**
     * Null means create mode and non-null means view mode; initView, the save button and the cover
     * click each branch on it.
     */
    private ChannelResp.Channel channel;
    private TextView tvName, tvNotice;
    private EditText etName, etNotice,etPassword;
    private ImageView ivClose, ivCover;
    private Button btnSave;
    private SwitchCompat swSearch, swPassword;
    /**
     * Read once in onCreate, so a membership change while the sheet is open does not unlock the
     * password switch.
     */
    private boolean isVip;
    /**
     * Holds the storage permission subscription so onDestroyView can dispose it.
     */
    private Disposable disposable;
    /**
     * File path of the chosen, cropped cover; set by showImage and required before a channel can
     * be created.
     */
    private String coverPath;
    private View llSearch, llPassword;

    /**
     * The empty constructor lets the fragment manager re-create the sheet, which onCreate then
     * closes.
     */
    public ChatChannelDetailDialog() {
    }

    public ChatChannelDetailDialog(Consumer<ChannelResp.Channel> listener, ChannelResp.Channel channel) {
        this.listener = listener;
        this.channel = channel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its channel and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Cached here and checked by the password switch listener.
        isVip = MemberUtil.isVip();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Once shown, the peek height is set to the sheet's full height so it opens fully
        // expanded, and the coordinator's parent is asked to lay out again so the new peek height
        // takes effect.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(org.cyridor.hello.R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();
            }
        });
        return inflater.inflate(R.layout.dialog_user_chat_channel_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSave = view.findViewById(R.id.btnSave);
        // In view mode the existing channel is passed on and the sheet closes. In create mode the
        // checks run in order, cover first and then name, each stopping with a toast.
        btnSave.setOnClickListener(v -> {
            if (channel != null) {
                listener.accept(channel);
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(coverPath)) {
                ToastUtils.showShortToast(activity, "请上传封面");
                return;
            }
            String name = etName.getText()
                    .toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortToast(activity, "请输入频道名");
                return;
            }
            String notice = etNotice.getText()
                    .toString();
            // The password is sent only while its switch is on; otherwise null goes to the server.
            String passwrod = swPassword.isChecked() ? etPassword.getText().toString() : null;
             boolean search=swSearch.isChecked();
            // Both the cover upload and the create request block, so they run on the network
            // executor, and every UI change is posted back to the main thread.
            AppExecutors.getInstance().networkIO()
                    .execute(() -> {
                        String cover = uploadCover(coverPath);
                        // A null result from the upload stops creation with a toast, and no create
                        // request is sent.
                        if (cover == null) {
                            AppExecutors.getInstance().mainThread()
                                    .post(() -> ToastUtils.showShortToast(activity, "图片上传失败，请稍后重试"));
                            return;
                        }
                        // The last argument is the inverse of the search switch, so a searchable
                        // channel is sent as false.
                        ChannelResp body = NetWrapper.createChannel(name,cover, passwrod,notice, !search);
                        AppExecutors.getInstance().mainThread()
                                .post(() -> {
                                    // ERRORCODE "0" means success: the created channel in RESULT
                                    // goes to the listener, if one is set, and the sheet closes.
                                    // Any other code shows the server MESSAGE and keeps the inputs
                                    // for another try.
                                    if ("0".equals(body.ERRORCODE)) {
                                        if (listener != null) {
                                            listener.accept(body.RESULT);
                                        }
                                        dismiss();
                                    } else {
                                        ToastUtils.showShortToast(activity, body.MESSAGE);
                                    }
                                });

                    });

        });
        // These views are looked up after the click listener is attached, which works because the
        // listener reads them only when tapped.
        etName = view.findViewById(R.id.etName);
        etNotice = view.findViewById(R.id.etNotice);
        tvName = view.findViewById(R.id.tvName);
        tvNotice = view.findViewById(R.id.tvNotice);
        etPassword=view.findViewById(R.id.etPassword);
        swSearch = view.findViewById(R.id.swSearch);
        swPassword=view.findViewById(R.id.swPassword);
        // For a user who is not VIP, the switch is forced back off and the password alert is shown
        // instead. For a VIP the password field is shown or hidden to match the switch.
        swPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (! isVip){
                swPassword.setChecked(false);
                new ChannelPasswordAlertDialog().show(getChildFragmentManager(),"password-alert");
                return;
            }
            etPassword.setVisibility(isChecked ? View.VISIBLE:View.GONE);
        });
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismiss());
        ivCover = view.findViewById(R.id.ivCover);
        // The cover can be changed only in create mode.
        ivCover.setOnClickListener(v -> {
            if (channel == null) {
                selectPhoto();
            }
        });
        llSearch=view.findViewById(R.id.llSearch);
        llPassword=view.findViewById(R.id.llPassword);
        initView();
    }

    /**
     * Fills in view mode from the passed channel, or shows the option rows for create mode.
     */
    private void initView() {
        if (channel != null) {
            tvName.setText(channel.channelName);
            etName.setVisibility(View.GONE);
            tvNotice.setText(channel.introduce);
            etNotice.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
            btnSave.setText("进入频道");
            etNotice.setEnabled(false);
            etName.setEnabled(false);
            etNotice.setHint(null);
            // Loads the existing channel's cover into the image, with the loader's error image on
            // failure.
            ImageLoaderUtils.loadWithError(activity, channel.channelPic, ivCover);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            btnSave.setText("创建频道");
        }
    }

    /**
     * The picker opens only once both storage permissions are granted; a refusal does nothing. The
     * chosen image comes back through onResult.
     */
    public void selectPhoto() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> granted.booleanValue());
        disposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        resultLauncher.launch(photoPickerIntent);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a late permission result from launching the picker after the view
        // is gone.
        if (disposable != null && ! disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Handles two rounds of results. The picker returns a content Uri, which is turned into a file
     * path and sent to the crop screen. The crop screen's result carries a "path" extra, which
     * goes to showImage.
     */
    @Override
    protected void onResult(ActivityResult result) {
        super.onResult(result);
        Intent intent = result.getData();
        if (intent == null) {
            return;
        }
        // Only the crop screen's result carries "path", so finding it ends the flow.
        String image = intent.getStringExtra("path");
        if (image != null) {
            showImage(image);
            return;
        }
        Uri file = intent.getData();
        if (file == null) {
            return;
        }
        // The crop screen takes a file path, so the picked content Uri is resolved to one first.
        String realPath = MyFileUtil.getFileRealPath(activity, file);
        Intent cropper = new Intent(activity, CutterEditActivity.class);
        // Asks for a 500 by 500 crop with compression off.
        cropper.putExtra("width", 500);
        cropper.putExtra("height", 500);
        cropper.putExtra("cropTitle", "裁剪图片");
        cropper.putExtra("iscompress", false);
        cropper.putExtra("filePath", realPath);
        resultLauncher.launch(cropper);
    }

    protected void showImage(String filePath) {
        if (filePath == null) {
            return;
        }
        // A gif is rejected before coverPath changes, so any earlier cover stays selected.
        if (MyFileUtil.getFileType(filePath).equals("gif")) {
            ToastUtils.showLongToast(activity, "不能选择gif图片");
            return;
        }
        // coverPath is set before the existence check, so a missing file still counts as chosen
        // for saving but shows no preview.
        coverPath = filePath;
        File file = new File(filePath);
        if (! file.exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes half the width and half the height, for example a 500 by 500
        // crop becomes a 250 by 250 preview bitmap.
        options.inSampleSize = 2;
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        ivCover.setImageBitmap(bm);
    }

    /**
     * Builds a unique object key from the current date and a random UUID. Calendar.MONTH is
     * zero-based, hence the + 1. Year and month are joined without a separator, so month index 2
     * gives the year digits followed by 3, then /day/uuid.
     */
    private String uploadCover(String cover) {
        Calendar calendar = Calendar.getInstance();
        String objectKeyPrefix =
                String.format("images/channels/cover/%s%s/%s/%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        UUID.randomUUID());
        // Runs synchronously, so it must stay on the network executor; the caller treats a null
        // return as a failed upload.
        return OssSaver.getInstance()
                .syncImageWithKey(cover, objectKeyPrefix, true);
    }

    /**
     * Turns a launch into an image picker intent and the reply into the picked Uri; the input Uri
     * is not used when building the intent.
     */
    static class TakePhotoResultContract extends ActivityResultContract<Uri, Uri> {

        /**
         * Creates intent that can be used for {@link androidx.activity.result.ActivityResultLauncher#launch(Object)}
         */
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Uri fileUri) {
            final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return photoPickerIntent;
        }

        /**
         * Convert result obtained from {@link Activity#setResult(int, Intent)} to
         * {@code Uri}
         *
         * @param resultCode Integer constant equals to either {@link Activity#RESULT_OK},
         *                   {@link Activity#RESULT_CANCELED} or {@link Activity#RESULT_FIRST_USER}
         * @param intent     Intent containing result data or null
         */
        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled result, or one with no data, yields null.
            if (resultCode != Activity.RESULT_OK) {
                return null;
            }
            if (intent == null) {
                return null;
            }
            return intent.getData();
        }
    }
}
