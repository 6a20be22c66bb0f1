/*
 * Screen where the user prepares a live broadcast: picks topic tags, a title, a cropped cover and
 * an optional background image, a fee and a viewer limit, and can record a voice introduction that
 * is downloaded back and played in place. Image picking is a chain of two activity results, picker
 * then cropper, with uploadType and filePath carrying the choice across both. A finished recording
 * hands a path to downloadAudio, which builds a MediaPlayer whose progress a main-thread Handler
 * mirrors on the seek bar. Submitting validates the form, uploads the images on a network thread,
 * then either opens MyProductActivity or calls LiveUtil.startLive, with isOpening blocking
 * overlapping submissions.
 */
package org.cyridor.hello.live;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.cyridor.library.dcloud.gps.GpsUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.luck.picture.lib.utils.BitmapUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.RepeatUtils;
import org.cyridor.hello.chatV2.view.MediaContract;
import org.cyridor.hello.cropper.cutter.CutterEditActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.liveV2.MyProductActivity;
import org.cyridor.hello.liveV2.OpenLiveTipsDialog;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.MyFileUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.cyridor.hello.view.taglayout.FlowLayout;
import org.cyridor.hello.view.taglayout.TagAdapter;
import org.cyridor.hello.view.taglayout.TagFlowLayout;

/**
 * The launch intent may carry isCharge, default false, which shows the fee row and makes
 * networkOpenLive send a ServiceFee, and maxNum, default 20, which is read and logged.
 */
public class LiveOpenReadyActivity extends BaseCompatActivity {

    /**
     * Request code for the gallery picker; its result leads to the cropper, whose result comes
     * back under CROPIMG_BACK_CODE.
     */
    private final int CHECKPHOTO_CODE = 6666;
    private final int CROPIMG_BACK_CODE = 5555;
    /**
     * Fixed to true, so handleImage always routes a picked image through CutterEditActivity.
     */
    private final boolean isCropping = true;
    private TagFlowLayout mTagFlowLayout;
    private List<String> tags;
    private View mViewSelectCover;
    private ImageView mImgCover;
    private EditText mEdLiveTitle;
    private SwitchCompat switcher;
    private Disposable disposable;
    /**
     * Path of the image in flight: set from the picker result, replaced by the cropper's output
     * path, then read by showCover.
     */
    private String filePath;

    private View viewSelectBG;
    private ImageView ivBG;
    private View llCharge;
    private String coverPath;
    private String bgPath;
    /**
     * Most recent decoded preview bitmap, kept so onDestroy can recycle it.
     */
    private Bitmap bm;
    private RoundAppTextView rtvCharge0, rtvCharge1, rtvCharge2;
    private RoundAppTextView rtvNum0, rtvNum1, rtvNum2, rtvNum3, rtvNum4;
    private List<LiveListModel.ServiceFee> feeOptions;
    private List<Integer> numOptions;
    private boolean isCharge;
    public MediaContract mediaContract = new MediaContract();
    /**
     * Slot the pending pick fills, 1 for the cover and 2 for the background; set in selectPhoto
     * and read only after the cropper returns, two results later.
     */
    private int uploadType = 0;
    private EditText etIntroduce;
    private TextView tvTips;
    private RelativeLayout speakLayout;
    private Button btnRecord;
    private int maxNum;
    /**
     * Both start at the first option because initServiceFee and initNum end with a performClick,
     * so they hold a real option value unless the user picks another.
     */
    private int feeAmount = 0;
    private int num = 0;
    private View clAudio;
    private TextView tvRecord;
    private TextView tvAudioDelete;
    private ImageView ivAudioStart;
    private SeekBar seekbar;

    private Handler handler;
    /**
     * True while the user drags the seek bar, so the handler's refresh loop does not overwrite the
     * drag position.
     */
    private boolean seekbarTouched;
    MediaPlayer mediaPlayer;

    File mediaFile;
    /**
     * Path from the recorder callback; sent with the live request as the voice description.
     */
    private String uploadAudioUrl;

    /**
     * Guards networkOpenLive against overlapping submissions; every early return clears it, and on
     * the live path it is handed to LiveUtil.startLive.
     */
    private final AtomicBoolean isOpening = new AtomicBoolean(false);

    /**
     * Reads the launch extras, binds views and installs every listener; the listeners share state
     * only through fields, so each later method relies on the views bound here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_open_ready);
        isCharge = getIntent().getBooleanExtra("isCharge", false);
        maxNum = getIntent().getIntExtra("maxNum", 20);
        Log.d(">>>>", "isCharge: " + isCharge + ", maxNum:" + maxNum);

        LayoutInflater inflater = LayoutInflater.from(this);
        mTagFlowLayout = findViewById(R.id.tag_flow);
        mViewSelectCover = findViewById(R.id.rl_select_cover);
        viewSelectBG = findViewById(R.id.rl_select_bg);
        ivBG = findViewById(R.id.img_bg);
        llCharge = findViewById(R.id.llCharge);
        mImgCover = findViewById(R.id.img_cover);
        mEdLiveTitle = findViewById(R.id.ed_live_title);
        switcher = findViewById(R.id.switcher);
        tvTips = findViewById(R.id.tvTips);
        etIntroduce = findViewById(R.id.etIntroduce);
        btnRecord = findViewById(R.id.btnRecord);
        speakLayout = findViewById(R.id.speakLayout);

        clAudio = findViewById(R.id.clAudio);
        tvRecord = findViewById(R.id.tvRecord);
        tvAudioDelete = findViewById(R.id.tvAudioDelete);
        ivAudioStart = findViewById(R.id.ivAudioStart);
        seekbar = findViewById(R.id.seekbar);

        // Message 1 refreshes the seek bar every 100 ms while the audio plays
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 1){
                    // Rescheduling only while the bar is not being dragged means a drag ends the
                    // loop; onStopTrackingTouch starts it again.
                    if (!seekbarTouched){
                        seekbar.setProgress(mediaPlayer.getCurrentPosition());
                        handler.sendEmptyMessageDelayed(1, 100);
                    }
                }
            }
        };


        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            // All four permissions must already be held to submit directly; otherwise an
            // explanation dialog runs first and its callback requests them, opening the live room
            // only on grant, while a denial leaves the screen as it is.
            if(PermissionUtils.hasPermission(LiveOpenReadyActivity.this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
                networkOpenLive();
            } else {
                PermissionDialogFragment fragment = new PermissionDialogFragment(()->{
                    PermissionUtils.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            networkOpenLive();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                        }
                    }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, true,
                            new PermissionUtils.TipInfo("提示:", "需要允许 录音,存储和位置权限 才可开开启直播", "暂时不用", "打开权限"));
                }, "mic", "storage", "gps");
                fragment.show(getSupportFragmentManager(), "");
            }

        });

        mViewSelectCover.setOnClickListener(view -> {
            // Both the placeholder and the shown image reopen the picker for the same slot, so a
            // chosen image can be replaced.
            selectPhoto(1);
        });
        viewSelectBG.setOnClickListener(view -> {
            selectPhoto(2);
        });
        mImgCover.setOnClickListener(view -> selectPhoto(1));
        ivBG.setOnClickListener(view -> selectPhoto(2));
        findViewById(R.id.chat_activity_left_iv_layout).setOnClickListener(view -> finish());

        tags = new ArrayList<>();
        tags.add("路况");
        tags.add("货源");
        tags.add("解乏");
        tags.add("闲聊");
        tags.add("路线");
        tags.add("互助");

        // Each tag becomes an inflated item_tag TextView; the layout's selected indices later map
        // back into tags in networkOpenLive, so the list order must stay fixed.
        mTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) inflater.inflate(R.layout.item_tag, mTagFlowLayout, false);
                view.setText(s);
                return view;
            }
        });

        SpannableString tips = new SpannableString("*非必须上传，未上传背景图则展示默认背景图。 \n推荐：1080*1920");
        // Characters 16 up to but not including 21 of the tip text get this color and, below, a
        // click handler; editing the text means moving both ranges together.
        tips.setSpan(new ForegroundColorSpan(0xff43bcff), 16, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.d(">>>>", "onclick");
                new OpenLiveTipsDialog().show(getSupportFragmentManager(), "open-live");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the link color and underline; setting the color afterwards
                // overrides only the color.
                ds.setColor(0xff43bcff);
            }
        }, 16, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTips.setText(tips);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());

        llCharge.setVisibility(isCharge ? View.VISIBLE : View.GONE);

        // Fee and viewer-limit choices come from cached global settings when present; each list
        // that is missing or empty falls back to the defaults below.
        GlobalSettingResp model = PersistenceProfile.getInstance().getGlobalSettingResp();
        if (model != null && model.RESULT != null && model.RESULT.live != null){
            feeOptions = model.RESULT.live.serviceFeeOptions;
            numOptions = model.RESULT.live.maxViewerLimitOptions;
        }

        if (feeOptions == null || feeOptions.size() <= 0){
            feeOptions = new ArrayList<>();
            feeOptions.add(new LiveListModel.ServiceFee(5));
            feeOptions.add(new LiveListModel.ServiceFee(30));
            feeOptions.add(new LiveListModel.ServiceFee(50));
        }

        if (numOptions == null || numOptions.size() <= 0){
            numOptions = new ArrayList<>();
            numOptions.add(10);
            numOptions.add(15);
            numOptions.add(20);
        }

        // Both lists must be filled before these run, since the buttons are labelled and
        // preselected from them.
        initServiceFee();
        initNum();

        mediaContract.contract(this, speakLayout, null);

        btnRecord.setOnLongClickListener(v -> {
            Log.d(">>>>", "on long");
            // Stops ancestors from intercepting the rest of the gesture, so the release still
            // reaches the touch listener below.
            btnRecord.getParent().requestDisallowInterceptTouchEvent(true);
            // Records through MediaContract with a limit argument of 60; the callback's path is
            // kept for the upload and then fetched for local playback.
            mediaContract.startLongRecord(false, 60, filePath -> {
                uploadAudioUrl = filePath;

                downloadAudio(filePath);
            });
            isLong = true;
            return true;
        });
        btnRecord.setOnTouchListener((v, event) -> {
            Log.d(">>>>", "on touch");
            // Only a release that follows a long press calls startRecord with the same callback;
            // isLong is cleared first so later plain taps do nothing here.
            if ((event.getAction() & event.getActionMasked()) == MotionEvent.ACTION_UP){
                if (isLong){
                    isLong = false;
                    mediaContract.startRecord(false ,filePath -> {
                        uploadAudioUrl = filePath;

                        downloadAudio(filePath);
                    });
                }
            }
            // Returning false lets the button's own touch handling continue, which is what detects
            // the long click.
            return false;
        });

        ivAudioStart.setOnClickListener(v -> {
            // mediaPlayer is null until a download and prepare succeed, and again after delete or
            // a failed prepare.
            if (mediaPlayer == null)
                return;

            if (!mediaPlayer.isPlaying()){
                ivAudioStart.setImageResource(R.drawable.anchor_audio_pause);

                mediaPlayer.start();
                int duration = mediaPlayer.getDuration();
                Log.d(">>>>", "duration: " + duration);
                // Max and progress are both in milliseconds, so the handler can copy
                // getCurrentPosition straight into the bar.
                seekbar.setMax(duration);
                seekbar.setProgress(mediaPlayer.getCurrentPosition());
                handler.sendEmptyMessageDelayed(1, 100);
            } else {
                ivAudioStart.setImageResource(R.drawable.anchor_audio_start);
                mediaPlayer.pause();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekbarTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Pending refreshes are dropped before seeking so a stale position is not drawn,
                // then the loop restarts.
                handler.removeMessages(1);
                mediaPlayer.seekTo(seekBar.getProgress());
                seekbarTouched = false;

                handler.sendEmptyMessageDelayed(1, 100);
            }
        });

        tvAudioDelete.setOnClickListener(v -> {
            if (mediaPlayer == null)
                return;

            // Tears playback down and brings the record controls back, resetting the icon and bar
            // for the next recording.
            mediaPlayer.stop();
            handler.removeMessages(1);
            mediaPlayer = null;
            mediaFile = null;

            tvRecord.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.VISIBLE);
            clAudio.setVisibility(View.GONE);
            ivAudioStart.setImageResource(R.drawable.anchor_audio_start);
            seekbar.setProgress(0);
        });
    }

    /**
     * Binds the three fixed fee buttons to the first three options; options past index 2 are not
     * shown, and absent ones leave their button INVISIBLE so the row keeps its spacing. A tap
     * stores that amount in feeAmount, marks the button with the selected color and greys the
     * other two; the closing performClick preselects the first option, so with the defaults
     * feeAmount starts at 5.
     */
    private void initServiceFee() {
        rtvCharge0 = findViewById(R.id.rtvCharge0);
        rtvCharge1 = findViewById(R.id.rtvCharge1);
        rtvCharge2 = findViewById(R.id.rtvCharge2);

        if (feeOptions.size() > 0){
            rtvCharge0.setVisibility(View.VISIBLE);
            rtvCharge0.setText(feeOptions.get(0).amount + "乐点/分钟");
            rtvCharge0.setOnClickListener(v -> {
                feeAmount = feeOptions.get(0).amount;
                rtvCharge0.changeBackgroundColor(0xfffb024d);
                rtvCharge1.changeBackgroundColor(0xffd8d8d8);
                rtvCharge2.changeBackgroundColor(0xffd8d8d8);
            });
        } else {
            rtvCharge0.setVisibility(View.INVISIBLE);
        }

        if (feeOptions.size() > 1){
            rtvCharge1.setVisibility(View.VISIBLE);
            rtvCharge1.setText(feeOptions.get(1).amount + "乐点/分钟");
            rtvCharge1.setOnClickListener(v -> {
                feeAmount = feeOptions.get(1).amount;
                rtvCharge0.changeBackgroundColor(0xffd8d8d8);
                rtvCharge1.changeBackgroundColor(0xfffb024d);
                rtvCharge2.changeBackgroundColor(0xffd8d8d8);
            });
        } else {
            rtvCharge1.setVisibility(View.INVISIBLE);
        }

        if (feeOptions.size() > 2){
            rtvCharge2.setVisibility(View.VISIBLE);
            rtvCharge2.setText(feeOptions.get(2).amount + "乐点/分钟");
            rtvCharge2.setOnClickListener(v -> {
                feeAmount = feeOptions.get(2).amount;
                rtvCharge0.changeBackgroundColor(0xffd8d8d8);
                rtvCharge1.changeBackgroundColor(0xffd8d8d8);
                rtvCharge2.changeBackgroundColor(0xfffb024d);
            });
        } else {
            rtvCharge2.setVisibility(View.INVISIBLE);
        }

        rtvCharge0.performClick();
    }

    /**
     * Same pattern over five buttons held in an array: button i shows numOptions[i] when it exists
     * and is hidden otherwise, so with the three defaults rtvNum3 and rtvNum4 are INVISIBLE. A tap
     * greys every button, highlights its own and sets num; the closing performClick starts num at
     * the first option, 10 with the defaults.
     */
    private void initNum() {
        rtvNum0 = findViewById(R.id.rtvNum0);
        rtvNum1 = findViewById(R.id.rtvNum1);
        rtvNum2 = findViewById(R.id.rtvNum2);
        rtvNum3 = findViewById(R.id.rtvNum3);
        rtvNum4 = findViewById(R.id.rtvNum4);

        RoundAppTextView[] views = new RoundAppTextView[]{rtvNum0, rtvNum1, rtvNum2, rtvNum3, rtvNum4};

        for (int i=0 ; i<views.length ; i++){
            if (numOptions.size() > i){
                views[i].setVisibility(View.VISIBLE);
                views[i].setText(String.valueOf(numOptions.get(i)));

                final int index = i;
                views[i].setOnClickListener(v -> {
                    num = numOptions.get(index);
                    for (int j=0 ; j<views.length ; j++){
                        views[j].changeBackgroundColor(0xffd8d8d8);
                    }
                    views[index].changeBackgroundColor(0xfffb024d);
                });
            } else {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        rtvNum0.performClick();
    }

    /**
     * Records the target slot, then asks for storage permissions and opens the gallery picker only
     * when they are granted; the subscription is kept in disposable so onDestroy can dispose it.
     */
    public void selectPhoto(int uploadType) {
        this.uploadType = uploadType;
        disposable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent i = new Intent(Intent.ACTION_PICK, null);
                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(i, CHECKPHOTO_CODE);
                    }
                });
    }

    /**
     * Results other than RESULT_OK are ignored for both codes. A picker result is resolved to a
     * real path, refused if it is a gif or the file is missing, and otherwise sent to the cropper;
     * the cropper's result then replaces filePath and is previewed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROPIMG_BACK_CODE:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        // The cropped path overwrites the picked one, so the later upload uses the
                        // cropped image.
                        this.filePath = path;
                        showCover();
                    }
                    break;
                case CHECKPHOTO_CODE:
                    if (data != null) {
                        Uri real_file = data.getData();
                        if (real_file == null) {
                            return;
                        }
                        filePath = MyFileUtil.getFileRealPath(this, real_file);
                        String fileType = MyFileUtil.getFileType(filePath);

                        if (fileType.equals("gif")){
                            ToastUtils.showLongToast(this, "不能选择gif图片");
                            return;
                        }
                        if (!(new File(filePath).exists())) {
                            return;
                        }
                        handleImage();
                    }
            }
        }
    }

    /**
     * Logs the image's rotation, then launches CutterEditActivity with width and height extras of
     * 500 by 500 for the cover slot and 1080 by 1920 for the background, with compression off; its
     * result returns under CROPIMG_BACK_CODE.
     */
    private void handleImage() {
        JMLog.d("select photo rotateValue:" + BitmapUtils.readPictureDegree(this,filePath));
        if (isCropping) {
            Intent intent = new Intent(this, CutterEditActivity.class);
            if (uploadType == 1){
                intent.putExtra("width", 500);
                intent.putExtra("height", 500);
            } else {
                intent.putExtra("width", 1080);
                intent.putExtra("height", 1920);
            }
            intent.putExtra("cropTitle", "裁剪图片");
            intent.putExtra("iscompress", false);
            intent.putExtra("filePath", filePath);
            startActivityForResult(intent, CROPIMG_BACK_CODE);
        }
    }

    /**
     * Builds an object key under images/lives/cover/ from the year and month run together, the day
     * and a random UUID, then uploads synchronously through OssSaver and returns what it gives
     * back, so it must run off the main thread. Calendar.MONTH counts from 0, hence the +1: month
     * index 2 yields 3. With no zero padding, month and day have one or two digits. Background
     * images use the same prefix.
     */
    private String uploadCover(String filePath) {
        Calendar instance = Calendar.getInstance();
        String name = String.format("images/lives/cover/%s%s/%s/%s",
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH) + 1,
                instance.get(Calendar.DAY_OF_MONTH),
                UUID.randomUUID());

        return OssSaver.getInstance().syncImageWithKey(filePath, name, true);
    }

    private void showCover() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 1080 by 1920 crop decodes to 540 by 960, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        bm = BitmapFactory.decodeFile(filePath, options);

        // uploadType decides whether the path becomes coverPath or bgPath; the placeholder is
        // swapped for the image only the first time.
        if (uploadType == 1){
            this.coverPath = filePath;

            mImgCover.setImageBitmap(bm);
            if (mImgCover.getVisibility() == View.GONE) {
                mViewSelectCover.setVisibility(View.GONE);
                mImgCover.setVisibility(View.VISIBLE);
            }
        } else if (uploadType == 2){
            this.bgPath = filePath;

            ivBG.setImageBitmap(bm);
            if (ivBG.getVisibility() == View.GONE) {
                viewSelectBG.setVisibility(View.GONE);
                ivBG.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks run in order: in-progress flag, repeat guard, at least one topic, a non-empty title,
     * a chosen cover. Each failing check after the flag is set shows a toast, closes the loading
     * dialog and clears isOpening so the user can try again. The background image and voice
     * recording are optional.
     */
    public void networkOpenLive(){
        if (isOpening.get()){
            ToastUtils.showShortToast(this, "正在初始化直播间, 请等待...");
            return;
        }
        isOpening.set(true);
        LoadingDialog.getInstance().initLoadingDialogAndShow(this,"正在准备直播间...");

        // A true result from RepeatUtils.check for the open_live key with 3000 abandons this
        // attempt.
        if (RepeatUtils.check("open_live", 3000)) {
            ToastUtils.showShortToast(this, getString(R.string.try_again_later));
            LoadingDialog.getInstance().close();
            isOpening.set(false);
            return;
        }

        if (mTagFlowLayout.getSelectedList().size() == 0){
            ToastUtils.showShortToast(this, "请至少选择一个话题");
            LoadingDialog.getInstance().close();
            isOpening.set(false);
            return;
        }

        final String title = mEdLiveTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(this, "请输入直播标题");
            LoadingDialog.getInstance().close();
            isOpening.set(false);
            return;
        }

        if (TextUtils.isEmpty(coverPath)) {
            ToastUtils.showShortToast(this, "请上传直播封面");
            LoadingDialog.getInstance().close();
            isOpening.set(false);
            return;
        }

        // Selected indices become their tag texts joined by commas; selecting 0 and 3 gives the
        // first and fourth tag with one comma between. Removing the trailing comma cannot fail
        // because the selection was checked to be non-empty.
        final StringBuilder builder = new StringBuilder();
        for (Integer index : mTagFlowLayout.getSelectedList()){
            builder.append(tags.get(index));
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        String topicStr = builder.toString();

        // Longitude first, then latitude.
        String location = GpsUtils.getLon() + "," + GpsUtils.getLat();
        // Values are read here on the main thread so the background task works from a fixed
        // snapshot.
        final boolean withShoppingCart = switcher.isChecked();
        final int num = this.num;
        final String introduce = etIntroduce.getText().toString();
        final String uploadAudio = uploadAudioUrl;

        AppExecutors.getInstance().networkIO().execute(()->{
            // Uploads block this network thread; the cover is always uploaded, the background only
            // when one was chosen, leaving bgUrl null otherwise.
            String coverUrl = uploadCover(coverPath);
            String bgUrl = null;
            if (!TextUtils.isEmpty(bgPath)){
                bgUrl = uploadCover(bgPath);
            }

            Log.d(">>>>", "url111:" + coverUrl + "\n" + bgUrl);
            // A ServiceFee goes out only for charged rooms; otherwise null is sent.
            final LiveListModel.ServiceFee feeInfo = isCharge ? new LiveListModel.ServiceFee(feeAmount) : null;
            // With the switch on, the values go as extras to MyProductActivity on the main thread,
            // where the dialog closes and the flag clears; the voice length is sent as 0 on both
            // paths.
            if (switcher.isChecked()){
                final String finalBgUrl = bgUrl;
                AppExecutors.getInstance().mainThread().post(()->{
                    Intent intent = new Intent(this, MyProductActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", coverUrl);
                    intent.putExtra("bgUrl", finalBgUrl);
                    intent.putExtra("topicStr", topicStr);
                    intent.putExtra("location", location);
                    intent.putExtra("serviceFee", feeInfo);
                    intent.putExtra("maxViewerLimit", num);
                    intent.putExtra("description", introduce);
                    intent.putExtra("descriptionVoiceUrl", uploadAudio);
                    intent.putExtra("descriptionVoiceLength", 0);
                    LoadingDialog.getInstance().close();
                    startActivity(intent);
                    isOpening.set(false);
                });

                return;
            }

            // With the switch off, startLive is called from this background thread and receives
            // isOpening with the values, including 1 or 0 for the shopping-cart flag read before
            // the task started.
            LiveUtil.startLive(this, isOpening, title, coverUrl, bgUrl, topicStr, location, withShoppingCart ? 1 : 0, num, introduce, feeInfo, uploadAudio, 0);
        });
    }

    /**
     * Frees the preview bitmap, disposes the permission subscription, drops pending seek-bar
     * refreshes so the handler stops reading the player, then releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bm != null) {
            bm.recycle();
            bm = null;
        }
        if (disposable != null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Set by the long-press listener and consumed by the next release in the touch listener.
     */
    private boolean isLong;

    /**
     * Saves the recording in the cache voice directory under the last path segment of its url, so
     * a/b/c.x is stored as c.x. The download runs on the network executor; only on success does
     * the main thread swap the record controls for the player controls and build the MediaPlayer,
     * so a failed download leaves the screen unchanged.
     */
    private void downloadAudio(String url){
        if (TextUtils.isEmpty(url))
            return;

        String[] names = url.split("/");
        // split drops trailing empty strings, so a url made only of slashes yields an empty array
        // and returns here.
        if (names.length<1)
            return;

        String name = names[names.length-1];
        final String path = FileUtils.getAppCacheDir(this, "voice") + File.separator + name;

        AppExecutors.getInstance().networkIO().execute(()->{
            final boolean success = CommonClient.downloadFile(url, path);
            if (success){
                AppExecutors.getInstance().mainThread().post(()->{
                    tvRecord.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.GONE);
                    clAudio.setVisibility(View.VISIBLE);
                    mediaFile = new File(path);
                    initMediaPlayer();
                });
            }
        });
    }

    /**
     * Prepares a player synchronously from the downloaded file's descriptor. On any exception the
     * field goes back to null, which makes the play and delete handlers return early. On
     * completion the refresh loop stops, the play icon returns and the bar is filled to its max.
     */
    private void initMediaPlayer(){
        if (mediaFile == null)
            return;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            Log.d(">>>>", "complete");
            handler.removeMessages(1);
            ivAudioStart.setImageResource(R.drawable.anchor_audio_start);
            seekbar.setProgress(seekbar.getMax());
        });
        try {
            FileInputStream fis = new FileInputStream(mediaFile);
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();
        } catch (Exception e){
            e.printStackTrace();

            mediaPlayer = null;
        }
    }
}
