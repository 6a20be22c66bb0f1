/*
 * Guides the user through photographing each required identity document, one card at a time, and
 * reports the outcome back to whichever screen launched it. The static CARD_LIST holds the cards
 * to collect, and nextCard counts the finished ones and points currCardInfo at the first
 * unfinished one. onCreate fetches the server's saved statuses on a background thread, marks cards
 * already accepted as complete, and then shows the first remaining card. Picked images go through
 * onActivityResult and handleImage into the current CardInfo. sendToServer uploads them and shows
 * the recognition detail fragment, and on confirmation continueReply records the verdict and moves
 * to the next card. onBackPressed finally replies through setResult or a mini program event.
 */
package org.cyridor.hello;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.cropper.compress.ImageCompress;
import org.cyridor.hello.cropper.compress.OnCompressListener;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.util.MyFileUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class IdentificationActivity extends LightBarActivity {

    /**
     * Card type keys. The same strings serve as CardInfo.type, as keys in the server status map
     * and currReturn, and as the request map key in sendToServer.
     */
    private static final String ID_CARD = "idCard";
    private static final String DRIVER_LICENSE = "driverLicense";
    private static final String VEHICLE_LICENSE = "vehicleLicense";

    /**
     * Event names that replyUniapp sends to the mini program when the screen closes.
     */
    private static final String REPLY_SUCC = "registerSuccess";
    private static final String REPLY_FAIL = "registerFail";

    /**
     * Request codes put the source flag in the high byte and the side in the low byte. For an
     * album pick of the back side, 0x1000 | 0x10 = 0x1010. onActivityResult then gets 0x1000 from
     * the 0xff00 mask and 0x10 from the 0x00ff mask.
     */
    private final int FLAG_CAMERA = 0x0100;
    private final int FLAG_ALBUM = 0x1000;

    private final int TYPE_FRONT = 0x01;
    private final int TYPE_BACK = 0x10;


    /**
     * Path of the latest picked image, shared between onActivityResult and handleImage.
     * Compression may replace it with the compressed file's path.
     */
    private String filePath = null;
    /**
     * Set to TYPE_FRONT or TYPE_BACK by the image tap just before the picker opens, and -1 until a
     * side is tapped.
     */
    private int frontOrBack = -1;

    private TextView tvPageTitle;
    private TextView tvPageTip;
    private TextView tvFrontTip;
    private TextView tvBackTip;
    private JMRoundedImageView ivFront;
    private JMRoundedImageView ivBack;

    private CompositeDisposable disposables;

    /**
     * Per-type status strings, first parsed from the server and then updated by
     * Result.genUniappResult. Both replies serialize this map.
     */
    private Map<String, String> currReturn = new HashMap<>();

    private CardInfo currCardInfo;


    /**
     * Non-null only while the detail fragment is attached. onBackPressed and the fragment callback
     * both null it after removing it.
     */
    private IdentificationDetailFragment fragment;

    private View rootLayout;

    /**
     * Static, so the list set up by prepareData before launch is the list this activity reads in
     * onCreate.
     */
    private static final List<CardInfo> CARD_LIST = new ArrayList<>(3);
    /**
     * Chooses the reply channel in onBackPressed. A true value replies through setResult, and a
     * false value replies through a mini program event.
     */
    private static boolean fromWebview = false;

    private String uniappAppId;

    private boolean addNew;

    /**
     * A null or empty argument selects all three types. Unknown strings are skipped, and a
     * repeated type adds a second card. Every call rebuilds the list and marks the caller as the
     * webview.
     */
    public static void prepareData(String ...arr) {
        CARD_LIST.clear();

        Arrays.asList(arr == null || arr.length <= 0 ? new String[]{ID_CARD, DRIVER_LICENSE, VEHICLE_LICENSE} : arr)
                .forEach(s -> {
                    if (ID_CARD.equals(s)) {
                        CARD_LIST.add(new CardInfo(ID_CARD, "实名认证", "身份证资料认证", "请拍摄身份证正面", "请拍摄身份证反面", R.drawable.identity_card_front, R.drawable.identity_card_back));
                    } else if (DRIVER_LICENSE.equals(s)) {
                        CARD_LIST.add(new CardInfo(DRIVER_LICENSE, "驾驶证认证", "驾驶证认证", "请拍摄驾驶证正页", "请拍摄驾驶证副页", R.drawable.driving_front, R.drawable.driving_back));
                    } else if (VEHICLE_LICENSE.equals(s)) {
                        CARD_LIST.add(new CardInfo(VEHICLE_LICENSE, "行驶证认证", "行驶证认证", "请拍摄行驶证正页", "请拍摄行驶证证副页", R.drawable.vehicle_front, R.drawable.vehicle_back));
                    }
                });
        fromWebview = true;
    }

    /**
     * Applies the launch intent's extras. onNewIntent applies a later intent the same way.
     */
    private void invalidationCloseUniapp() {
        closeUniapp(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeUniapp(intent);
    }

    /**
     * When an app id is present, rebuilds CARD_LIST from the types extra and then clears
     * fromWebview. prepareData sets that flag, so the reset must come after it for replies to go
     * to the mini program. The mini program is closed only when close_mini is set and an app id is
     * present.
     */
    private void closeUniapp(Intent intent) {
        if (intent == null)
            return;
        uniappAppId = intent.getStringExtra(InputKey.app_id.name());

        boolean closeUniapp = intent.getBooleanExtra(InputKey.close_mini.name(), false);
        addNew = intent.getBooleanExtra(InputKey.add_new.name(), false);
        if (closeUniapp && !TextUtils.isEmpty(uniappAppId))
            UniappIniter.closeUniapp(uniappAppId);
        if (!TextUtils.isEmpty(uniappAppId)) {
            prepareData(intent.getStringArrayExtra(InputKey.types.name()));
            fromWebview = false;
        }
    }

    /**
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this
     * Bundle contains the data it most recently supplied in. Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        findViewById(R.id.activity_identification_back).setOnClickListener(view -> onBackPressed());
        rootLayout = findViewById(R.id.identity_root);
        tvPageTitle = findViewById(R.id.activity_identification_center);
        tvPageTip = findViewById(R.id.activity_identification_curr_page_tip);
        tvFrontTip = findViewById(R.id.activity_identification_curr_card_tip_front);
        tvBackTip = findViewById(R.id.activity_identification_curr_card_tip_back);
        ivFront = findViewById(R.id.activity_identification_curr_card_front);
        ivBack = findViewById(R.id.activity_identification_curr_card_back);

        ivFront.setOnClickListener(view -> {
            frontOrBack = TYPE_FRONT;
            pickFromAlbum();
        });
        ivBack.setOnClickListener(view -> {
            frontOrBack = TYPE_BACK;
            pickFromAlbum();
        });
        findViewById(R.id.activity_identification_submit).setOnClickListener(view -> sendToServer());

        // Must run before the empty check because it may rebuild CARD_LIST. With no cards to
        // collect, the screen closes at once.
        invalidationCloseUniapp();
        if (CARD_LIST.isEmpty()) {
            finish();
            return;
        }

        // An empty CARD_LIST has closed the screen above, so get(0) finds a card. nextCard may
        // move this pointer afterwards.
        currCardInfo = CARD_LIST.get(0);
        // The loading dialog stays up until the main thread post below closes it.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "正在检查认证状态...");
        AppExecutors.getInstance().networkIO().execute(() -> {
            // With add_new set, the saved statuses are not fetched, so this step marks no card
            // complete and currReturn stays as it was.
            if (!addNew) {
                JsonUtils.Result result = NetWrapper.getRegisteredIdentityDocument(MtNetUtil.getInstance().getAccountID());
                if ("0".equals(result.code)) {
                    // Every card listed in the response gets its serverStatus recorded. Only
                    // status "1" or "2" marks a card complete, so such cards are skipped.
                    currReturn = GsonUtils.gsonToMaps(result.msg);
                    Map<String, String> listInfo = GsonUtils.gsonToMaps(result.msg);
                    CARD_LIST.forEach(cardInfo -> {
                        String serverStatus = listInfo.get(cardInfo.type);
                        Optional.ofNullable(serverStatus)
                                .ifPresent(status -> {
                                    cardInfo.serverStatus = StringUtils.strToInt(status);
                                    if (isChecked(status))
                                        cardInfo.status = CardInfo.STATUS_COMPLETE;
                                });
                    });
                }
            }
            // If the completed count equals the list size, nothing is left to collect and the
            // screen replies right away. Otherwise the card chosen by nextCard is shown.
            int restCount = nextCard();
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if (restCount >= CARD_LIST.size()) {
                    onBackPressed();
                } else {
                    fillTipInfo();
                }
            });
        });
    }

    /**
     * "1" and "2" are the string forms of CardInfo.SERVER_STATUS_SUCC and SERVER_STATUS_CHECKING,
     * which both count as accepted.
     */
    private boolean isChecked(String status) {
        return "1".equals(status) || "2".equals(status);
    }

    /**
     * Shows the current card's texts and sample images, and resets its progress to STATUS_INIT.
     */
    private void fillTipInfo() {
        CardInfo cardInfo = IdentificationActivity.this.currCardInfo;
        tvPageTitle.setText(cardInfo.pageTitle);
        tvPageTip.setText(cardInfo.pageTip);
        tvFrontTip.setText(cardInfo.frontTip);
        tvBackTip.setText(cardInfo.backTip);
        ImageLoaderUtils.loadImageView(IdentificationActivity.this, cardInfo.frontResId, ivFront);
        ImageLoaderUtils.loadImageView(IdentificationActivity.this, cardInfo.backResId, ivBack);
        cardInfo.status = CardInfo.STATUS_INIT;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press only dismisses the detail fragment and leaves the activity open.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fragment = null;
            return;
        }
        // For the mini program, success means every card is complete. The nextCard call here may
        // also move currCardInfo.
        if (fromWebview)
            replyWebview();
        else if (nextCard() >= CARD_LIST.size())
            replyUniapp(REPLY_SUCC);
        else
            replyUniapp(REPLY_FAIL);
        finish();
    }

    /**
     * Counts the completed cards and points currCardInfo at the first incomplete one.
     */
    private int nextCard() {
        // Example: statuses [COMPLETE, INIT, PREPARE] return 1 and select the second card. If
        // every card is complete, currCardInfo keeps its old value and the return value equals the
        // list size.
        int num = 0;
        boolean found = false;
        for (CardInfo cardInfo : CARD_LIST) {
            if (cardInfo.status == CardInfo.STATUS_COMPLETE) {
                num++;
            } else if (!found) {
                currCardInfo = cardInfo;
                found = true;
            }
        }
        return num ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Each selected image has its path stored and is handled in turn. A gif stops the loop
            // with a toast before handleImage runs.
            if ((requestCode & 0xff00) == FLAG_ALBUM) {
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : list) {
                    JMLog.d("获取图片路径成功:" + media.getRealPath());
                    filePath = media.getRealPath();
                    if (MyFileUtil.getFileType(filePath).equals("gif")) {
                        ToastUtils.showLongToast(IdentificationActivity.this, "不能选择gif图片");
                        return;
                    }
                    handleImage(requestCode & 0x00ff);
                }
            } else if ((requestCode & 0xff00) == FLAG_CAMERA) {
                handleImage(requestCode & 0x00ff);
            } else {
                JMLog.e("unknown flag " + (requestCode & 0xff00) + " " + (requestCode & 0x00ff));
            }
        }
    }

    /**
     * Camera permission is needed even for the gallery, because the picker opens with its camera
     * entry shown.
     */
    private void pickFromAlbum() {
        if (PermissionUtils.hasPermission(IdentificationActivity.this, Manifest.permission.CAMERA))
            albumOrCamera();
        else
            permCameraRequire();
    }

    private void albumOrCamera() {
        ImageSelectorParam param = new ImageSelectorParam();
        param.type = "image";
        param.videoMaxNum = 0;
        param.imageMaxNum = 1;
        param.isDisplayCamera = true;
        param.enableEdit = false;

        // The request code carries the tapped side back to onActivityResult.
        ImageSelectorUtil.openGallery(this, param, new ArrayList<LocalMedia>(), frontOrBack | FLAG_ALBUM);
    }

    private void permCameraRequire() {
        // An explanation dialog comes first, and only its confirm action requests camera and
        // storage access. Denial does nothing, so the picker simply does not open.
        PermissionDialogFragment permissionDialog = new PermissionDialogFragment(() -> {
            PermissionUtils.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    albumOrCamera();
                }

                @Override
                public void permissionDenied(String[] permission) {

                }
            }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                    new PermissionUtils.TipInfo("提示:", "拍摄时需要先允许 摄像头权限 才可开始", "暂时不用", "打开权限"));

        }, "camera", "storage");

        permissionDialog.show(getSupportFragmentManager(), "camera");
    }

    /**
     * Files over 500 * 1024 bytes are compressed asynchronously with a max size of 500, and the
     * card is updated only in onSuccess. If onSuccess gets a null file, the original path is kept
     * but still flagged as compressed. The parameter shadows the field of the same name.
     */
    private void handleImage(int frontOrBack) {

        File file = new File(filePath);
        if (file.length() > 500 * 1024) {
            ImageCompress.with(IdentificationActivity.this).load(filePath)
                    .setCompressMaxSize(500)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null)
                                filePath = file.getAbsolutePath();

                            ImageLoaderUtils.loadImageView(IdentificationActivity.this, filePath,
                                    frontOrBack == TYPE_FRONT ? ivFront : ivBack);
                            if (frontOrBack == TYPE_FRONT)
                                currCardInfo.setFrontPath(filePath, true);
                            else
                                currCardInfo.setBackPath(filePath, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    }).launch();
        } else {
            ImageLoaderUtils.loadImageView(IdentificationActivity.this, filePath,
                    frontOrBack == TYPE_FRONT ? ivFront : ivBack);
            if (frontOrBack == TYPE_FRONT)
                currCardInfo.setFrontPath(filePath, false);
            else
                currCardInfo.setBackPath(filePath, false);
        }
    }

    /**
     * Captures the current card so that a later change to currCardInfo does not affect this
     * submission.
     */
    private void sendToServer() {
        CardInfo cardInfo = currCardInfo;

        if (TextUtils.isEmpty(cardInfo.frontPath)) {
            ToastUtils.showShortToast(IdentificationActivity.this, "证件正面缺失");
            return;
        }
        if (TextUtils.isEmpty(cardInfo.backPath)) {
            ToastUtils.showShortToast(IdentificationActivity.this, "证件背面缺失");
            return;
        }

        LoadingDialog.getInstance().initLoadingDialogAndShow(IdentificationActivity.this, "正在提交认证信息...");

        AppExecutors.getInstance().networkIO().execute(() -> {
            // Paths starting with "http" are treated as already uploaded. Each uploaded side is
            // replaced by the returned URL, so a retry after a failed back upload skips the front.
            if (!cardInfo.frontPath.startsWith("http")) {
                String id = MtNetUtil.getInstance().getAccountID();
                // The object key is userAuthenticationPic/<accountID>/<random UUID>, and the
                // compressed flag is passed along with the file.
                String result = OssSaver.getInstance().syncImageWithKey(cardInfo.frontPath,
                        "userAuthenticationPic/" + id + "/" + UUID.randomUUID().toString(), cardInfo.frontCompressed);

                if (TextUtils.isEmpty(result)) {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                        ToastUtils.showShortToast(IdentificationActivity.this, "上传失败，请重试");
                    });
                    return;
                }

                cardInfo.setFrontPath(result);
            }
            if (!cardInfo.backPath.startsWith("http")) {
                String id = MtNetUtil.getInstance().getAccountID();
                String result = OssSaver.getInstance().syncImageWithKey(cardInfo.backPath,
                        "userAuthenticationPic/" + id + "/" + UUID.randomUUID().toString(), cardInfo.backCompressed);

                if (TextUtils.isEmpty(result)) {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                        ToastUtils.showShortToast(IdentificationActivity.this, "上传失败，请重试");
                    });
                    return;
                }

                cardInfo.setBackPath(result);
            }
            // Request body shape: {"accountID": id, "<card type>": {"positiveUrl": front,
            // "negativeUrl": back}}.
            Map<String, String> urlInfo = new HashMap<>(2);
            urlInfo.put("positiveUrl", cardInfo.frontPath);
            urlInfo.put("negativeUrl", cardInfo.backPath);


            Map<String, Object> urlMap = new HashMap<>(1);
            String accountID = MtNetUtil.getInstance().getAccountID();
            urlMap.put("accountID", accountID);
            urlMap.put(cardInfo.type, urlInfo);

            JsonUtils.Result result = NetWrapper.identifyIdentityDocument(urlMap);
            // Any code other than "0" shows the server's message in a dialog and leaves the card
            // as it is, so the user can submit again.
            if (!"0".equals(result.code)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    new IdentificationDialog(result.message).show(getSupportFragmentManager(), "identification");
                });

                return;
            }


            IdentityDocument identityDocument = GsonUtils.gsonToBean(result.msg, IdentityDocument.class);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();

                // The callback always removes the fragment. Only a true first argument goes on to
                // the verdict step, and the null return satisfies the callback's return type.
                fragment = new IdentificationDetailFragment(identityDocument, (aBoolean, mResult) -> {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    fragment = null;
                    if (aBoolean) {
                        continueReply(cardInfo, mResult);
                    }
                    return null;
                });
                getSupportFragmentManager().beginTransaction().add(R.id.identity_root, fragment, "iden_fragment").commit();
            });
        });
    }

    /**
     * Merges the returned statuses into currReturn and then judges only the card just submitted. A
     * missing item gives a retry toast. A status other than "1" or "2" resets the card to
     * STATUS_PREPARE and shows the item's message. Otherwise the card is marked complete and the
     * screen moves on.
     */
    private void continueReply(CardInfo curr, Result mResult) {

        LoadingDialog.getInstance().initLoadingDialogAndShow(IdentificationActivity.this, "正在提交认证信息...");
        AppExecutors.getInstance().networkIO().execute(() -> {
            mResult.genUniappResult(currReturn);
            // Holds the display label in a reference the posted lambdas can read, since they
            // capture only effectively final locals.
            AtomicReference<String> typeSb = new AtomicReference<>("");
            if (ID_CARD.equals(curr.type))
                typeSb.set("身份证");
            else if (DRIVER_LICENSE.equals(curr.type))
                typeSb.set("驾驶证");
            else if (VEHICLE_LICENSE.equals(curr.type))
                typeSb.set("行驶证");

            ItemInfo itemInfo = mResult.getStatus(curr);
            if (itemInfo == null) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    ToastUtils.showShortToast(IdentificationActivity.this, typeSb.get() + "上传失败，请重试");
                    LoadingDialog.getInstance().close();
                });
                return;
            } else {
                curr.serverStatus = StringUtils.strToInt(itemInfo.status);
            }
            if (!isChecked(itemInfo.status)) {
                curr.status = CardInfo.STATUS_PREPARE;
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    new IdentificationDialog(typeSb.get() + itemInfo.msg).show(getSupportFragmentManager(), "identification");
                });
                return;
            }
            JMLog.e("curr return : " + GsonUtils.gsonString(currReturn));

            // nextCard runs after this card is marked complete, so it returns the size only when
            // no card is left.
            curr.status = CardInfo.STATUS_COMPLETE;
            if (nextCard() >= CARD_LIST.size()) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    onBackPressed();
                });
            } else {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    fillTipInfo();
                });
            }
        });
    }

    /**
     * Does nothing when no mini program is registered for uniappAppId. The map is converted to
     * Gson text and then parsed into a fastjson object for the event.
     */
    private void replyUniapp(String methodName) {
        IUniMP iUniMP = UniappIniter.getIUniMP(uniappAppId);
        if (iUniMP != null)
            iUniMP.sendUniMPEvent(methodName, JSONObject.parseObject(GsonUtils.gsonString(currReturn)));
    }

    /**
     * Returns the serialized status map under OutputKey.result. finish() in onBackPressed then
     * delivers it.
     */
    private void replyWebview() {
        Intent intent = new Intent();
        intent.putExtra(OutputKey.result.name(), GsonUtils.gsonString(currReturn));
        setResult(RESULT_OK, intent);
    }

    /**
     * One per-type verdict, holding the status string and a message shown after the card label.
     */
    private static class ItemInfo {
        String status;
        String msg;
    }

    /**
     * Holds the confirmed verdicts for the three card types, and is passed to continueReply by the
     * detail fragment callback.
     */
    public static class Result {
        ItemInfo idCard;
        ItemInfo driverLicense;
        ItemInfo vehicleLicense;


        /**
         * Picks the item matching the card's type, or null for an unknown type or an absent item.
         */
        ItemInfo getStatus(CardInfo cardInfo) {
            if (ID_CARD.equals(cardInfo.type))
                return idCard;
            else if (DRIVER_LICENSE.equals(cardInfo.type))
                return driverLicense;
            else if (VEHICLE_LICENSE.equals(cardInfo.type))
                return vehicleLicense;

            return null;
        }


        /**
         * Writes only the items that are present, so types without an item keep their earlier
         * value.
         */
        void genUniappResult(Map<String, String> currReturn) {
            if (idCard != null)
                currReturn.put(ID_CARD, idCard.status);
            if (driverLicense != null)
                currReturn.put(DRIVER_LICENSE, driverLicense.status);
            if (vehicleLicense != null)
                currReturn.put(VEHICLE_LICENSE, vehicleLicense.status);
        }
    }

    /**
     * One card to collect. It holds fixed display texts and sample images, plus mutable upload
     * state and progress.
     */
    private static class CardInfo {
        final String type;
        final String pageTitle;
        final String pageTip;
        final String frontTip;
        final String backTip;
        final int frontResId;
        final int backResId;
        /**
         * Parsed from the server's status string by onCreate and continueReply.
         */
        int serverStatus = SERVER_STATUS_NOT_SUBMIT;
        String frontPath;
        boolean frontCompressed;
        String backPath;
        boolean backCompressed;

        /**
         * Server status codes. isChecked accepts the string forms of 1 and 2.
         */
        private static final int SERVER_STATUS_NOT_SUBMIT = 0;

        private static final int SERVER_STATUS_SUCC = 1;
        private static final int SERVER_STATUS_CHECKING = 2;
        private static final int SERVER_STATUS_EXPIRE = 3;
        private static final int SERVER_STATUS_CHECK_FAIL = 4;

        /**
         * Local progress, which moves PREPARE, INIT, then HAS_FRONT_DATA or HAS_BACK_DATA, then
         * COMPLETE. nextCard checks only for COMPLETE.
         */
        private static final int STATUS_PREPARE = 100;
        private static final int STATUS_INIT = 101;
        private static final int STATUS_HAS_FRONT_DATA = 102;
        private static final int STATUS_HAS_BACK_DATA = 103;
        private static final int STATUS_COMPLETE = 104;

        int status = STATUS_PREPARE;

        CardInfo(String type, String pageTitle, String pageTip, String frontTip, String backTip, int frontResId, int backResId) {
            this.type = type;
            this.pageTitle = pageTitle;
            this.pageTip = pageTip;
            this.frontTip = frontTip;
            this.backTip = backTip;
            this.frontResId = frontResId;
            this.backResId = backResId;
        }

        /**
         * Keeps the existing compressed flag, and is used when an uploaded URL replaces a local
         * path.
         */
        public void setFrontPath(String filePath) {
            setFrontPath(filePath, frontCompressed);
        }

        public void setFrontPath(String filePath, boolean frontCompressed) {
            this.frontPath = filePath;
            this.frontCompressed = frontCompressed;
            this.status = STATUS_HAS_FRONT_DATA;
        }

        /**
         * Like setFrontPath, this keeps backCompressed. Setting either side overwrites status, so
         * HAS_BACK_DATA does not mean the front is present.
         */
        public void setBackPath(String filePath) {
            setBackPath(filePath, backCompressed);
        }

        public void setBackPath(String filePath, boolean backCompressed) {
            this.backPath = filePath;
            this.backCompressed = backCompressed;
            this.status = STATUS_HAS_BACK_DATA;
        }
    }

    /**
     * Intent extra names, looked up by each constant's name().
     */
    public enum InputKey {
        app_id,
        close_mini,
        types,
        add_new
    }

    /**
     * Result extra names, looked up by each constant's name().
     */
    public enum OutputKey {
        result
    }
}
