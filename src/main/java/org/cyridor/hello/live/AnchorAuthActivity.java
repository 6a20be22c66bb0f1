/*
 * Collects an anchor's identity data: real name, ID-card number, and photos of the card's front
 * and back. selectCardPhoto opens the gallery with a request code for one side. onActivityResult
 * resolves the picked file on the networkIO thread, rejects gifs, uploads the photo under a key
 * built from the account ID, stores the returned address in frontUrl or backUrl, and posts a
 * preview to the main thread. networkCommit checks the name and ID number, then sends them with
 * the two stored addresses and finishes the activity on code "0".
 */
package org.cyridor.hello.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.io.File;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.util.IdentityUtils;
import org.cyridor.hello.util.MyFileUtil;
import org.cyridor.hello.util.ToastUtils;

/**
 * 主播身份认证
 */
public class AnchorAuthActivity extends BaseCompatActivity {
    //身份证正反照选择和裁剪请求码
    private final int REQUEST_SELECT_CARD_FRONT_CODE = 6666;
    private final int REQUEST_SELECT_CARD_BACK_CODE = 7777;
    private final int CROPIMG_BACK_CODE = 5555;
    /**
     * Upload key, rebuilt before each upload and shared by both sides.
     */
    private String imgUpUrl;
    /**
     * Null until a front photo has been uploaded; networkCommit sends it whether set or not.
     */
    private String frontUrl; //身份证正面上传结果地址
    private String backUrl; //身份证反面上传结果地址
    private String frontFilePath; //身份证正面
    private String backFilePath; //身份证反面
    //裁剪身份证
    private final boolean isCropping = false;
    /**
     * 用来释放
     */
    Bitmap bm;

    EditText mEdName;
    EditText mEdCardID;
    ImageView mIvCoverFront;
    ImageView mIvCoverFrontTip;
    TextView mTvCoverFrontTip;
    ImageView mIvCoverBack;
    ImageView mIvCoverBackTip;
    TextView mTvCoverBackTip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_auth);
        // These view fields are used later by the background result handlers through posts to the
        // main thread.
        mIvCoverFront = findViewById(R.id.iv_card_front);
        mIvCoverFrontTip = findViewById(R.id.iv_card_front_tip);
        mTvCoverFrontTip = findViewById(R.id.tv_card_front_tip);
        mIvCoverBack = findViewById(R.id.iv_card_back);
        mIvCoverBackTip = findViewById(R.id.iv_card_back_tip);
        mTvCoverBackTip = findViewById(R.id.tv_card_back_tip);
        mEdName = findViewById(R.id.ed_name);
        mEdCardID = findViewById(R.id.ed_id_code);
    }

    /**
     * The view's tag picks the side: "1" for front, "2" for back. A null tag returns early, and
     * other numbers start nothing. The tag must parse as an int, or parseInt throws.
     */
    public void selectCardPhoto(View v) {
        if (v.getTag() == null) {
            return;
        }
        int side = Integer.parseInt(v.getTag().toString());
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (side == 1) {
            startActivityForResult(intent, REQUEST_SELECT_CARD_FRONT_CODE);
        } else if (side == 2) {
            startActivityForResult(intent, REQUEST_SELECT_CARD_BACK_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the picker, is ignored.
        if (resultCode == RESULT_OK) {
            Uri sourceUri;
            switch (requestCode) {
                case CROPIMG_BACK_CODE:
                    if (data == null) {
                        return;
                    }
                    frontFilePath = data.getStringExtra("path");
                    break;
                case REQUEST_SELECT_CARD_FRONT_CODE:
                    if (data == null) {
                        return;
                    }
                    sourceUri = data.getData();
                    if (sourceUri == null) {
                        return;
                    }

                    // Resolving the real path and uploading are blocking calls, so they run off
                    // the main thread.
                    AppExecutors.getInstance().networkIO().execute(() -> {

                        frontFilePath = MyFileUtil.getFileRealPath(AnchorAuthActivity.this, sourceUri);
                        if (TextUtils.isEmpty(frontFilePath)) {
                            return;
                        }

                        String type = MyFileUtil.getFileType(frontFilePath);
                        if (type.equals("gif")) {
                            ToastUtils.showLongToast(AnchorAuthActivity.this, "不能选择gif图片");
                            return;
                        }

                        File file = new File(frontFilePath);
                        if (!file.exists()) {
                            return;
                        }
                        // The account ID fills both slots: account "A1" gives
                        // "userAuthenticationPic/A1/live/A1_idcard_front.jpg". Each front upload
                        // from the same account uses the same key.
                        imgUpUrl = String.format("userAuthenticationPic/%s/live/%s_idcard_front.jpg", MtNetUtil.getInstance().getAccountID(), MtNetUtil.getInstance().getAccountID());
                        // The value returned by syncImageWithKey is kept as the front address for
                        // networkCommit.
                        frontUrl = OssSaver.getInstance().syncImageWithKey(frontFilePath, imgUpUrl, false);
                        if (TextUtils.isEmpty(frontFilePath)) {
                            return;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 decodes at half the width and height, so a 4000x3000
                        // photo becomes a 2000x1500 preview.
                        options.inSampleSize = 2;
                        // bm holds whichever side was decoded last, and onDestroy recycles it.
                        bm = BitmapFactory.decodeFile(frontFilePath, options);

                        // Views are changed only on the main thread, so the preview and hiding the
                        // tips are posted there.
                        AppExecutors.getInstance().mainThread().post(() -> {

                            mIvCoverFront.setImageBitmap(bm);
                            mIvCoverFrontTip.setVisibility(View.GONE);
                            mTvCoverFrontTip.setVisibility(View.GONE);
                            mIvCoverFront.setVisibility(View.VISIBLE);
                        });
                    });
                    break;
                case REQUEST_SELECT_CARD_BACK_CODE:
                    if (data == null) {
                        return;
                    }
                    sourceUri = data.getData();
                    if (sourceUri == null) {
                        return;
                    }

                    // Same flow as the front side, with the back path, key and fields.
                    AppExecutors.getInstance().networkIO().execute(() -> {

                        backFilePath = MyFileUtil.getFileRealPath(AnchorAuthActivity.this, sourceUri);
                        if (TextUtils.isEmpty(backFilePath)) {
                            return;
                        }

                        String type = MyFileUtil.getFileType(backFilePath);
                        if (type.equals("gif")) {
                            ToastUtils.showLongToast(this, "不能选择gif图片");
                            return;
                        }

                        File file = new File(backFilePath);
                        if (!file.exists()) {
                            return;
                        }
                        // Account "A1" gives "userAuthenticationPic/A1/live/A1_idcard_back.jpg".
                        imgUpUrl = String.format("userAuthenticationPic/%s/live/%s_idcard_back.jpg", MtNetUtil.getInstance().getAccountID(), MtNetUtil.getInstance().getAccountID());
                        backUrl = OssSaver.getInstance().syncImageWithKey(backFilePath, imgUpUrl, false);
                        if (TextUtils.isEmpty(backFilePath)) {
                            return;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        bm = BitmapFactory.decodeFile(backFilePath, options);
                        AppExecutors.getInstance().mainThread().post(() -> {

                            mIvCoverBack.setImageBitmap(bm);
                            mIvCoverBackTip.setVisibility(View.GONE);
                            mTvCoverBackTip.setVisibility(View.GONE);
                            mIvCoverBack.setVisibility(View.VISIBLE);
                        });
                    });
                    break;
            }
        }
    }

    public void networkCommit(View v) {
        // A true result from RepeatUtils.check for this key within 3000 ms is treated as a repeat
        // tap and stops the submit.
        if (RepeatUtils.check("anchor_auth_check", 3000)) {
            ToastUtils.showShortToast(AnchorAuthActivity.this, getString(R.string.try_again_later));
            return;
        }
        String etName = mEdName.getText().toString();
        if (TextUtils.isEmpty(etName)) {
            ToastUtils.showShortToast(AnchorAuthActivity.this, "请输入姓名");
            return;
        }
        String etCardID = mEdCardID.getText().toString();

        // IdentityUtils.validateCard alone decides whether the ID number is accepted.
        if (!IdentityUtils.validateCard(etCardID)) {
            ToastUtils.showShortToast(AnchorAuthActivity.this, "身份证号不合法");
            return;
        }

        AppExecutors.getInstance().networkIO().execute(() -> {

            // Runs on the networkIO thread; frontUrl and backUrl are sent as they are, null if a
            // side was never uploaded.
            JsonUtils.Result result = NetWrapper.certification(etName, etCardID, frontUrl, backUrl);

            // Only code "0" counts as success; every other code gets the same failure toast.
            if ("0".equals(result.code)) {

                AppExecutors.getInstance().mainThread().post(() -> {

                    ToastUtils.showShortToast(AnchorAuthActivity.this, "认证成功");
                    finish();
                });
            } else {

                AppExecutors.getInstance().mainThread().post(() -> {

                    ToastUtils.showShortToast(AnchorAuthActivity.this, "认证失败,请检查身份证照片");
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last decoded preview's pixel memory when the activity is destroyed.
        if (bm != null) {
            bm.recycle();
            bm = null;
        }
    }

    /**
     * Takes a View so it can serve as a click handler that closes the screen.
     */
    public void finish(View v) {
        finish();
    }

}
