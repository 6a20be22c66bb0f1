/*
 * Shows and edits the signed-in user's profile (nickname, sex, city and avatar), plus a QR code
 * built from account and device identifiers. Start-up copies values from the MtUserInfo singleton
 * into the views, and a disk task turns the stored six-digit city code into a province, city and
 * district label taken from an assets JSON tree. Choosing a city in the embedded PickerFragment
 * replaces cityCode. Picking and cropping a photo stores a Base64 copy of the image file in
 * encodedBuf. The confirm button sends both, with the typed name, on a network executor, and on
 * success writes city and name back into MtUserInfo.
 */
package org.cyridor.hello;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyridor.library.StringUtils;
import com.cyridor.library.dcloud.param.DCBootConfig;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.ChoosePhotoHelper;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image.QRCodeUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.util.MtAppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyridor.commonlibrary.aty.MtBaseActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.service.ChatService2;
import org.cyridor.hello.view.MtRoundImageView;
import org.cyridor.hello.view.customview.city.PickerFragment;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the picker's ChooseListener, so city picks and cancels come back through choose and
 * cancel, and as the click listener for the confirm button, city text and avatar.
 */
public class MtPersonableActivity extends MtBaseActivity implements PickerFragment.ChooseListener, View.OnClickListener {
    private TextView tv_sex, tv_city;
    private MtRoundImageView img_icon;
    private FrameLayout framelayout;
    private EditText et_name;
    private Button btn_sure_change;
    private String name;
    /**
     * Base64 of the last chosen image file; while it is null or empty, modifyUserInfo leaves
     * headPic out of the request and dealResultData skips the avatar URL.
     */
    private String encodedBuf;
    private String car;
    private String endName, endSex, endCity, endCar;
    public LinearLayout llt_per;
    private PickerFragment chooseFragment;
    private RelativeLayout headerLayout;
    private Animation operatingAnim;
    private MtUserInfo info;
    /**
     * cityCode is the value sent to the server; it starts as the stored city and is replaced by
     * each non-null picker key.
     */
    private String sex, city, cityCode;
    private final int maxLength = 10;
    private final boolean flag = true;
    private final Handler handler = new Handler();
    private final Handler mHandler = new Handler();
    private View rlt_qr;
    private ImageView qrCode;
    /**
     * Static handle to the live instance, set in setContentView, so finishActivity can close the
     * screen without a reference to it.
     */
    private static MtPersonableActivity context;
    /**
     * Crop output location returned by requestCrop, read back when the CROP_PIC result arrives.
     */
    private Uri mFileUri;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mt_personal);
        // Fetched here, ahead of initViews, which reads it through setView.
        info = MtUserInfo.getInstance();
        context = this;
    }

    /**
     * Builds four title/info rows from MtUserInfo and sets each end* copy equal to its original,
     * so checkEditText sees no change until an end* field is reassigned.
     */
    private List<Map<String, Object>> getData() {
        name = info.getName();
        sex = info.getSex();
        city = info.getCity();
        car = info.getCar();
        endName = name;
        endSex = sex;
        endCity = city;
        endCar = car;
        List<Map<String, Object>> data_list = new ArrayList<>();
        Map<String, Object> nameRow = new HashMap<>();
        nameRow.put("title", "昵称");
        nameRow.put("info", name);
        data_list.add(nameRow);
        Map<String, Object> sexRow = new HashMap<>();
        sexRow.put("title", "性别");
        sexRow.put("info", sex);
        data_list.add(sexRow);
        Map<String, Object> cityRow = new HashMap<>();
        cityRow.put("title", "城市");
        cityRow.put("info", city);
        data_list.add(cityRow);
        Map<String, Object> carRow = new HashMap<>();
        carRow.put("title", "车型");
        carRow.put("info", car);
        data_list.add(carRow);
        return data_list;
    }

    @Override
    protected void initViews() {
        headerLayout = findViewById(R.id.rlt_per);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // Header height is a seventh of the screen; with screenHeight 1400 that is 200 px.
        headerParams.height = screenHeight / 7;
        ImageView imgBack = headerLayout.findViewById(R.id.img_back_per);
        ViewGroup.LayoutParams lpback = imgBack.getLayoutParams();
        // lpback and lpback2 are the same params object, so the height set here to 1/8 is
        // overwritten to 1/10 below while the width stays at 1/8 (175 and 140 px for a 1400 px
        // screen).
        lpback.width = lpback.height = screenHeight / 8;
        RelativeLayout.LayoutParams lpback2 = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        lpback2.height = screenHeight / 10;
        // Centres the back image vertically in the header: (200 - 140) / 2 = 30 px for a 1400 px
        // screen.
        lpback2.topMargin = (screenHeight / 7 - screenHeight / 10) / 2;
        img_icon = findViewById(R.id.img_user_per);
        LinearLayout.LayoutParams lpoption = (LinearLayout.LayoutParams) img_icon.getLayoutParams();
        // The avatar square is the header height less 4 dp, leaving a small margin inside the
        // header.
        lpoption.width = screenHeight / 7 - MtAppUtil.dip2px(this, 4);
        lpoption.height = screenHeight / 7 - MtAppUtil.dip2px(this, 4);
        // set portrait
        MtUserInfo info = MtUserInfo.getInstance();
        // A stored local file path takes precedence; the remote image URL is used only when the
        // path is empty.
        if (StringUtils.isEmpty(info.getPath())) {
            ImageLoaderUtils.loadImageView(this, info.getImageUrl(), img_icon);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(info.getPath());
            img_icon.setImageBitmap(bitmap);
        }

        chooseFragment = new PickerFragment();
        framelayout = findViewById(R.id.framelayout);
        chooseFragment.setChooseListener(this);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the add go through even if state was already saved; the
        // frame holding the picker is shown on a city click and hidden again by choose or cancel.
        transaction.add(R.id.framelayout, chooseFragment).commitAllowingStateLoss();
        qrCode = findViewById(R.id.iv_code);
        btn_sure_change = findViewById(R.id.btn_sure_change);
        btn_sure_change.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_city = findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        img_icon.setOnClickListener(this);
        setView();
    }

    private void setView() {
        // Seeding cityCode from the stored value means a save without a new pick resends the
        // current city.
        cityCode = info.getCity();
        et_name.setText(info.getName());
        tv_sex.setText(info.getSex());
        // The city label is filled in later by Code2Str, not here.
        AppExecutors.getInstance().diskIO().execute(new Code2Str(info.getCity()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The QR code is rebuilt on every resume.
        loadQRCode();
    }

    private void loadQRCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Before layout these sizes are 0, which sends the code to the 150 dp fallback
                // below.
                final int width = qrCode.getWidth();
                final int height = qrCode.getHeight();
                // The payload is four identifiers joined with '|'.
                String QRStr = MtNetUtil.getInstance().getAccountID() + "|"
                        + DCBootConfig.getMirrTalkID() + "|"
                        + MtNetUtil.getInstance().getImei() + "|"
                        + MtNetUtil.getInstance().getImsi();
                final Bitmap bitmap;
                if (width > 0 && height > 0) {
                    bitmap = QRCodeUtil.createQRCodeBitmap(QRStr, width, height);
                } else {
                    bitmap = QRCodeUtil.createQRCodeBitmap(QRStr,
                            MtRequestActivity.dip2px(context, 150), MtRequestActivity.dip2px(context, 150));
                }
                // handler was created with the activity on the main thread, so the bitmap is set
                // on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        qrCode.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initRegister() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back_per) {
            finish();
        } else if (id == R.id.btn_sure_change) {
            modifyUserInfo();
        } else if (id == R.id.tv_city) {
            framelayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.img_user_per) {
            choosePhoto();
        }
    }

    private void modifyUserInfo() {
        // Built on the click thread, so the nickname is the text at the moment of the click;
        // accountID, cityCode and nickName are always present.
        final Map<String, String> bodyData = new HashMap<>();
        bodyData.put("accountID", MtNetUtil.getInstance().getAccountID());
        bodyData.put("cityCode", cityCode);
        bodyData.put("nickName", et_name.getText().toString());
        if (!StringUtils.isEmpty(encodedBuf)) {
            bodyData.put("headPic", encodedBuf);
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.modifyUserInfo(bodyData);
                // Any code other than "0" counts as failure and leaves MtUserInfo unchanged.
                if (!"0".equals(result.code)) {
                    JMLog.i("err: get user info");
                    // This is a network worker thread, which has no Looper, so the toast is shown
                    // from the main thread.
                    AppExecutors.getInstance().mainThread().post(() ->
                            Toast.makeText(MtApplication.getInstance(), "用户信息更改失败", Toast.LENGTH_SHORT).show());
                    return;
                }
                // On success the stored city and name are updated before the response body is
                // examined.
                info.setCity(cityCode);
                info.setName(et_name.getText().toString());
                dealResultData(result.msg);
            }
        });
    }

    /**
     * Reads headPic from the response JSON only when a new image was sent and the body is
     * non-empty; a missing key raises JSONException, which is printed, and the success toast still
     * follows.
     */
    private void dealResultData(String result) {
        if (!StringUtils.isEmpty(encodedBuf) && !StringUtils.isEmpty(result)) {
            //此处为网络返回的头像
            try {
                JSONObject object = new JSONObject(result);
                String url = object.getString("headPic");
                if (!StringUtils.isEmpty(url)) {
                    info.setImageUrl(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Called from the network thread, so the toast is shown from the main thread in the same
        // way as the failure path.
        AppExecutors.getInstance().mainThread().post(() ->
                Toast.makeText(MtApplication.getInstance(), "信息修改完成", Toast.LENGTH_SHORT).show());
        Log.i("result", result);
    }

    /**
     * Shows a toast if any end* value is empty, or if a value changed and the sex is neither of
     * the two accepted strings; otherwise it does nothing and sends nothing.
     */
    private void checkEditText() {
        if (TextUtils.isEmpty(endName) ||
                TextUtils.isEmpty(endSex) ||
                TextUtils.isEmpty(endCity) ||
                TextUtils.isEmpty(endCar)) {
            Toast.makeText(this, "请输入正确信息", Toast.LENGTH_SHORT).show();
        } else if (!endName.equals(name) ||
                !endSex.equals(sex) ||
                !endCity.equals(city) ||
                !endCar.equals(car)) {
            if (!endSex.equals("男") && !endSex.equals("女")) {
                Toast.makeText(this, "请输入正确信息", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These request codes separate the pick and crop branches in onActivityResult.
     */
    private static final int CROP_PIC = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;

    /**
     * Without write-storage permission this only requests it; onRequestPermissionsResult starts
     * the pick once it is granted.
     */
    private void choosePhoto() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 动态申请
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, STORAGE_REQUEST_CODE);
        } else {
            ChoosePhotoHelper.choose(this, REQUEST_CODE_PICK_IMAGE);
        }
    }


    @Override
    protected void initData() {
        // Entering this screen stops ChatService2.
        stopService(new Intent(this, ChatService2.class));
    }

    @Override
    public void choose(String key, String value) {
        if (key != null) {
            cityCode = key;
            AppExecutors.getInstance().diskIO().execute(new Code2Str(key));
        }
        framelayout.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
        framelayout.setVisibility(View.GONE);
    }

    /**
     * Clears the static handle after finishing, so a second call does nothing.
     */
    public static void finishActivity() {
        if (context != null) {
            context.finish();
            context = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two-stage flow: the pick result starts a crop that writes to mFileUri, and the crop
        // result turns mFileUri into a path for chooseIcon.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null data intent throws here and is logged by the catch below.
                    Uri uri = data.getData();
                    if (uri != null) {
                        mFileUri = ChoosePhotoHelper.requestCrop(this, this, CROP_PIC, uri);
                    } else {
                        JMLog.e("choose icon null path");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JMLog.e("choose icon exception: " + e.getMessage());
                }
            } else {
                JMLog.w("choose icon fail: " + resultCode + "  data: null");
            }
        }
        if (requestCode == CROP_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                int width = img_icon.getWidth();
                int height = img_icon.getHeight();
                // The dimension fallback applies only when both sizes are non-positive; width 0
                // with height 120 keeps both values.
                if (width <= 0 && height <= 0) {
                    width = (int) getResources().getDimension(R.dimen.choose_icon_box);
                    height = width;
                }
                String path = ChoosePhotoHelper.uri2Path(context, mFileUri);
                chooseIcon(width, height, path);
            } else {
                JMLog.i("no icon choosed");
            }
        }
    }

    public void chooseIcon(int width, int height, String path) {
        // An empty path returns early, leaving encodedBuf and the avatar as they were.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        JMLog.i("ch ic path: " + path);
        AppExecutors.getInstance().diskIO().execute(new EncodedRunnable(path, width, height));
    }

    /**
     * Decodes a scaled bitmap for the preview, but encodes the whole original file for upload, so
     * the preview size does not change what is sent.
     */
    private class EncodedRunnable implements Runnable {
        private final String path;
        private final int width;
        private final int height;

        public EncodedRunnable(String path, int width, int height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            final Bitmap bitmap = BitmapUtils.encodeBitmap(path, width, height);
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        img_icon.setImageBitmap(bitmap);
                    } else {
                        JMLog.i("bitmap null: " + width + " " + height);
                    }
                }
            });
            File file = new File(path);
            // encodedBuf is assigned only after the preview is posted; a confirm click before this
            // line runs sends the previous value.
            encodedBuf = StringUtils.encodeBase64(file);
        }

    }

    private static final int STORAGE_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // Only the first result is checked, which matches the single permission requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ChoosePhotoHelper.choose(this, REQUEST_CODE_PICK_IMAGE);
                } else {
                    JMLog.i("storage permission deny");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each instance owns its builder, so one instance is meant for one run.
     */
    class Code2Str implements Runnable {

        private final StringBuilder builder = new StringBuilder();
        private final String cityCode;

        public Code2Str(String key) {
            cityCode = key;
        }

        @Override
        public void run() {
            String code = cityCode;
            // Codes must be exactly six characters; anything else returns without touching
            // tv_city.
            if (StringUtils.isEmpty(code) || code.length() != 6) {
                return;
            }
            // For code 123456 the province key is 120000 and the city key is 123400; labels are
            // appended province, city, district with no separator.
            String parentCode = code.substring(0, 2) + "0000";
            String childCode = code.substring(0, 4) + "00";
            String listStr = FileUtils.readAssets(MtPersonableActivity.this, "cascades.json");
            Info[] arr = GsonUtils.getGson().fromJson(listStr, Info[].class);
            for (Info info : arr) {
                // need 省列表
                if (!parentCode.equals(info.value) || info.children == null) {
                    continue;
                }
                builder.append(info.label);
                for (Info child : info.children) {
                    // need 市列表
                    if (!childCode.equals(child.value) || child.children == null) {
                        continue;
                    }
                    builder.append(child.label);
                    for (Info at : child.children) {
                        if (code.equals(at.value)) {
                            builder.append(at.label);
                        }
                    }
                }
            }
            // mHandler posts to the main thread; if nothing matched, the city text is set to an
            // empty string.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    tv_city.setText(builder.toString());
                }
            });
        }

        /**
         * Gson fills these fields from the JSON keys of the same names, with children nesting
         * province, city and district.
         */
        private class Info {
            public String label;
            public String value;
            public String parent_value;
            public Info[] children;
        }
    }

}
