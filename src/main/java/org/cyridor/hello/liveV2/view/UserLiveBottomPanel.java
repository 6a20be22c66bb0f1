/*
 * Runs the bottom control bar of a live-room screen for a listening user: voice recording, praise
 * taps, the shop, gift and "more" dialogs, and a text-chat editor that rises above the soft
 * keyboard. The constructor binds the bar's views and wires their listeners, while setEditView
 * separately binds the floating editor, registers the GPS-status and keyboard-height listeners and
 * must run before the text-box click or any GPS or keyboard callback. setInfo supplies the current
 * live and anchor, which every praise, gift, shop and more action checks first. Network praise
 * calls run on a background executor and report back on the main thread.
 */
package org.cyridor.hello.liveV2.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.ChatChooiceReportView;
import org.cyridor.hello.chat.face.FaceHelper;
import org.cyridor.hello.chat.utils.TextMsgGen;
import org.cyridor.hello.chatV2.view.MediaContract;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.GiveGiftDialog;
import org.cyridor.hello.liveV2.LiveBottomMoreDialog2;
import org.cyridor.hello.liveV2.LiveShopDialog;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.KeyboardUtils;
import org.cyridor.hello.util.SoftInputUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;

public class UserLiveBottomPanel implements FaceHelper.IFace, LiveBottomMoreDialog2.OnLiveBottomMoreListener {

    /**
     * The speaker layout is looked up beside the bar, not inside it, and is where the report popup
     * from apply is shown.
     */
    AppCompatActivity activity;
    ViewGroup root;
    public View flSpeaker, flFavorite, flShop, ivGift, flMore, viewShop, flText, editView, tvSaySomething, llVoice, ivVoice2, ivSwitchKeyboard;
    public View flEditText, tvSend, ivVoice;
    private final MediaContract mediaContract;
    private LiveListModel.LiveInfo curLiveInfo;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private Handler handler;
    private EditText etText;
    /**
     * Assigned by the caller from outside; the gift button refuses to open the dialog while it is
     * null or empty.
     */
    public List<AwardGiftModel> gifts;
    FaceHelper faceHelper;
    RelativeLayout speakLayout;
    /**
     * Counts favorite taps not yet sent; praiseRunnable sends the total and resets it to zero.
     */
    private int praiseNum = 0;

    /**
     * Sends the batched tap count as a single praise with empty text, reading the live and anchor
     * as they are when it runs, not when the first tap happened.
     */
    private Runnable praiseRunnable = () -> {
        anchorPraise(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID(), "", praiseNum);
        praiseNum = 0;
    };


    /**
     * When parent is null the views are looked up on the activity's own layout, otherwise inside
     * parent, so the panel can live in a fragment or a dialog view.
     */
    public UserLiveBottomPanel(AppCompatActivity activity, View parent, MediaContract mediaContract) {
        this.activity = activity;
        this.mediaContract = mediaContract;
        if (parent == null) {
            root = activity.findViewById(R.id.bottomPanel);
            speakLayout = activity.findViewById(R.id.rlSpeaker);
        } else {
            root = parent.findViewById(R.id.bottomPanel);
            speakLayout = parent.findViewById(R.id.rlSpeaker);
        }
        flSpeaker = root.findViewById(R.id.flSpeaker);
        flFavorite = root.findViewById(R.id.flFavorite);
        flShop = root.findViewById(R.id.flShop);
        ivGift = root.findViewById(R.id.ivGift);
        flMore = root.findViewById(R.id.flMore);
        viewShop = root.findViewById(R.id.viewShop);
        flText = root.findViewById(R.id.flText);
        tvSaySomething = root.findViewById(R.id.tvSaySomething);
        llVoice = root.findViewById(R.id.llVoice);
        ivVoice2 = root.findViewById(R.id.ivVoice2);
        ivSwitchKeyboard = root.findViewById(R.id.ivSwitchKeyboard);
        // A main-looper handler so the delayed praise and keyboard runnables touch views on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        initView();
    }


    /**
     * Set by a long press so that the following finger-up can tell a long recording from a plain
     * tap.
     */
    private boolean isLong = false;

    private void initView() {
        flSpeaker.setOnClickListener(v -> {
            // Stops the parent from taking over the touch while recording starts, so the gesture
            // stays with the button.
            root.requestDisallowInterceptTouchEvent(true);
            mediaContract.startRecord(false);
        });
        flSpeaker.setOnLongClickListener(v -> {
            root.requestDisallowInterceptTouchEvent(true);
            isLong = true;
            mediaContract.startLongRecord(false, 0);
            return true;
        });
        // Returning false leaves the event to the click and long-click listeners; this one only
        // reacts to the finger-up that ends a long press.
        flSpeaker.setOnTouchListener((v, event) -> {
            if ((event.getAction() & event.getActionMasked()) == MotionEvent.ACTION_UP) {
                if (isLong) {
                    isLong = false;
                    mediaContract.startRecord(false);
                }
            }
            return false;
        });
        flFavorite.setOnClickListener(v -> {
            if (curLiveInfo == null || curAnchorInfo == null) {
                ToastUtils.showShortToast(activity, "当前没有收听直播哦");
                return;
            }
            // Debounce: each tap cancels the pending send and reschedules it 500 ms later. Three
            // taps 200 ms apart send one praise with num 3, 500 ms after the last tap.
            praiseNum++;
            handler.removeCallbacks(praiseRunnable);
            handler.postDelayed(praiseRunnable, 500);
        });
        flFavorite.setOnLongClickListener(v -> {
            GlobalSettingResp globalSettingResp = PersistenceProfile.getInstance().getGlobalSettingResp();
            // A long press opens the emoji praise popup only when the global settings hold at
            // least one emoji entry; otherwise it shows a toast.
            if (globalSettingResp == null || globalSettingResp.RESULT.zanEmojiConfig == null || globalSettingResp.RESULT.zanEmojiConfig.size() <= 0) {
                ToastUtils.showShortToast(activity, "无更多表情");
                return true;
            }
            // Kept in a field so anchorPraise can refresh the coin balance through it after a
            // successful praise.
            faceHelper = new FaceHelper(this, globalSettingResp.RESULT.zanEmojiConfig);
            faceHelper.showLiveVipPraisePop(activity, root, Color.parseColor("#ff212438"));
            return true;
        });
        flShop.setOnClickListener(l -> {
            showShop();
        });
        ivGift.setOnClickListener(v -> {
            if (curLiveInfo == null) {
                ToastUtils.showShortToast(activity, "当前没有收听直播哦");
                return;
            }
            if (gifts == null || gifts.size() == 0) {
                ToastUtils.showShortToast(activity, "获取打赏列表失败，请重新进入直播");
                return;
            }
            // Selection flags are cleared each time so the dialog opens with no gift preselected.
            gifts.forEach(it -> {
                it.setCheckFlag(false);
            });
            new GiveGiftDialog(gifts, curLiveInfo.getLiveID()).show(activity.getSupportFragmentManager(), "give-gift");
        });
        flMore.setOnClickListener(l -> {
            if (curLiveInfo == null) {
                ToastUtils.showShortToast(activity, "当前没有收听直播哦");
                return;
            }
            new LiveBottomMoreDialog2(curLiveInfo.getLiveID(), curLiveInfo.getLiveChannel(), this).show(activity.getSupportFragmentManager(), "more");
        });
        flText.setBackground(Utils.createDrawable(
                new int[]{0xFFE7166B, 0xFF821CED},
                ScreenUtil.INSTANCE.dp2px(activity, 7),
                ScreenUtil.INSTANCE.dp2px(activity, 1)
        ));
        ivSwitchKeyboard.setVisibility(View.VISIBLE);
        // Switches from voice to text mode by hiding the speaker and showing the text box; ivVoice
        // and ivVoice2 switch back.
        ivSwitchKeyboard.setOnClickListener(v -> {
            ivSwitchKeyboard.setVisibility(View.GONE);
            flSpeaker.setVisibility(View.GONE);
            flText.setVisibility(View.VISIBLE);
        });
        flText.setOnClickListener(v -> {
            // etText is only assigned in setEditView, so that call must have happened before this
            // box is tapped.
            etText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    /**
     * Last keyboard height reported by KeyboardUtils, read later by keyboardRunnable.
     */
    private int keyboardHeight;

    /**
     * Shows the editor and moves it up by the keyboard height, subtracting from its current
     * offset; the hide path in setEditView resets the offset to 0.
     */
    private Runnable keyboardRunnable = () ->{
        if(editView != null) {
            editView.setVisibility(View.VISIBLE);
            editView.setTranslationY(editView.getTranslationY() - keyboardHeight);
        }
    };

    public void setEditView(View view) {
        this.editView = view;
        // Starts invisible; the keyboard-height callback shows it when the keyboard opens and
        // hides it when it closes.
        editView.setVisibility(View.INVISIBLE);
        tvSend = editView.findViewById(R.id.tvSend);
        ivVoice = editView.findViewById(R.id.ivVoice);
        etText = editView.findViewById(R.id.etText);
        flEditText = editView.findViewById(R.id.flEditText);
        flEditText.setBackground(Utils.createDrawable(
                new int[]{0xFFE7166B, 0xFF821CED},
                ScreenUtil.INSTANCE.dp2px(activity, 7),
                ScreenUtil.INSTANCE.dp2px(activity, 1)
        ));
        ivVoice.setOnClickListener(v -> {
            flSpeaker.setVisibility(View.VISIBLE);
            ivSwitchKeyboard.setVisibility(View.VISIBLE);
            flText.setVisibility(View.GONE);
            etText.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
            }
        });
        ivVoice2.setOnClickListener(v -> {
            ivSwitchKeyboard.setVisibility(View.VISIBLE);
            flSpeaker.setVisibility(View.VISIBLE);
            flText.setVisibility(View.GONE);
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the box has text, and its background
                // switches to match.
                if (s.length() > 0) {
                    tvSend.setBackgroundResource(R.drawable.shape_bg_speaker);
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setBackgroundResource(R.drawable.shape_5_radius_ccc_solid);
                    tvSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard's send action goes through the same click handler, so both paths
                // share the empty check and the clearing.
                tvSend.performClick();
                return true;
            }
            return false;
        });
        etText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvSend.setOnClickListener(v -> {
            String text = etText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Packs the text with the user's account ID, name, avatar and fan level, then clears
            // the box only after send has been called.
            AppProfile.getInstance().send(TextMsgGen.packageTextMsg(text,
                    MtNetUtil.getInstance().getAccountID(),
                    MtUserInfo.getInstance().getName(),
                    MtUserInfo.getInstance().getImageUrl(),
                    MtUserInfo.getInstance().getFansLvModel().getFansLv()));
            etText.setText("");
        });
        int currStatus = Gps.getInstance().getCurrStatus();
        Log.d(">>>>", "curStatus:" + currStatus);
        // The keyboard switch starts visible only when the GPS status is 1; gpsLocChanged keeps it
        // in step afterwards.
        if (currStatus == 1) {
            ivSwitchKeyboard.setVisibility(View.VISIBLE);
        } else {
            ivSwitchKeyboard.setVisibility(View.GONE);
        }
        Gps.getInstance().setStatusListener(this::gpsLocChanged);
        // Each report cancels a pending show. A positive height is stored and the editor is shown
        // 500 ms later; zero or less hides it at once and resets the offset.
        KeyboardUtils.registerKeyboardHeightListener(activity, height -> {
            handler.removeCallbacks(keyboardRunnable);
            if (height > 0) {
                Log.d(">>>>", editView.getTranslationY() + " " + height);
                keyboardHeight = height;
                handler.postDelayed(keyboardRunnable ,500);
            } else {
                editView.setVisibility(View.INVISIBLE);
                editView.setTranslationY(0);
            }
        });
    }

    /**
     * In status 1 the keyboard switch is shown again, but only while voice mode is active. In any
     * other status, voice mode just hides the switch, and text mode is forced back to voice with a
     * toast unless the floating editor is on screen.
     */
    private void gpsLocChanged(int gpsLocStatus) {
        if (gpsLocStatus == 1) {
            if (flSpeaker.getVisibility() == View.VISIBLE) {
                ivSwitchKeyboard.setVisibility(View.VISIBLE);
            }
        } else {
            if (flSpeaker.getVisibility() == View.VISIBLE) {
                ivSwitchKeyboard.setVisibility(View.GONE);
            } else {
                if (editView.getVisibility() != View.VISIBLE) {
                    ToastUtils.showShortToast(activity, "为了您的行车安全，暂时关闭文字聊天功能");
                    ivVoice2.performClick();
                    ivSwitchKeyboard.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Either argument may be null; the action handlers check for that and show a toast instead of
     * acting.
     */
    public void setInfo(LiveListModel.LiveInfo liveInfo, LiveAnchorInfoModel.AnchorInfoListModel anchorInfo) {
        this.curAnchorInfo = anchorInfo;
        this.curLiveInfo = liveInfo;
    }

    /**
     * The network call runs on the network executor and its result is posted back to the main
     * thread. Code "0" refreshes the coin balance through faceHelper if the emoji popup has been
     * created; any other code shows the server message.
     */
    public void anchorPraise(String liveID, String anchorID, String zanText, int num) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            Log.d(">>>>", "num :" + num);
            JsonUtils.Result result = NetWrapper.liveAnchorPraise(liveID, anchorID, zanText, num);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    if (faceHelper != null) {
                        faceHelper.getMyCoin();
                    }
                } else {
                    ToastUtils.showShortToast(activity, result.message);
                }
            });
        });
    }

    public void showShop() {
        if (curAnchorInfo == null) {
            ToastUtils.showShortToast(activity, "当前没有收听直播哦");
            return;
        }
        new LiveShopDialog(curAnchorInfo.getAnchorID(), curAnchorInfo.getNickName(),
                curAnchorInfo.getHeadUrl()).show(activity.getSupportFragmentManager(), "shop");
    }

    /**
     * Called with the emoji picked in the popup. It is saved to PersistenceProfile before the live
     * check, so it is kept even when no live is playing, and then sent as one praise carrying that
     * text.
     */
    @Override
    public void praiseToAnchor(String str) {
        PersistenceProfile.getInstance().setEmoji(str);
        if (curLiveInfo == null || curAnchorInfo == null) {
            ToastUtils.showShortToast(activity, "当前没有收听直播哦");
            return;
        }
        anchorPraise(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID(), str, 1);
    }


    @Override
    public void apply(int event) {
        switch (event) {
            case 4: {
                // Event 4 opens the report view for the current anchor. curAnchorInfo is used
                // without a null check here.
                ChatChooiceReportView chatChooiceReportView = new ChatChooiceReportView(curAnchorInfo.getAnchorID());
                chatChooiceReportView.show(activity, speakLayout);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The shop button and the view beside it are shown or hidden together.
     */
    public void showCart(boolean visible) {
        flShop.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewShop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the editor up by the height reported by SoftInputUtils when the keyboard shows, and
     * hides it and resets the offset when it hides.
     */
    private void attachView() {
        new SoftInputUtils().attachSoftInput(editView, (show, keyboardHeight, viewHeight) -> {
            if (show) {
                Log.d(">>>>", editView.getTranslationY() + " " + viewHeight);
                editView.setVisibility(View.VISIBLE);
                editView.setTranslationY(editView.getTranslationY() - viewHeight);
            } else {
                editView.setVisibility(View.INVISIBLE);
                editView.setTranslationY(0);
            }
        });
    }
}
