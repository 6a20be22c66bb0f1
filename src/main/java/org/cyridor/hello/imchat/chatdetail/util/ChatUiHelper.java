/*
 * Coordinates a chat screen's bottom bar together with the soft keyboard: the text box, the
 * text/voice switch, the voice record button, the send button, the attachment trigger and the
 * attachment panel. It is built with with(activity) and then the bind methods. Listeners set in
 * one binder reach views bound by other binders, so every view must be bound before the user
 * touches the bar. The attachment panel is sized to the keyboard height, which is measured from
 * the window's visible frame and kept in SharedPreferences for times when no keyboard is open.
 * While the keyboard and the panel replace each other, the list-plus-bar layout is pinned to its
 * current height and its weight is restored shortly after, so the chat list does not jump.
 */
package org.cyridor.hello.imchat.chatdetail.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.widget.RecordButton;

public class ChatUiHelper {

    private static final String SHARE_PREFERENCE_NAME = "jm_soft_input";
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;//软件盘管理类
    private SharedPreferences mSp;

    private LinearLayout recyclerviewAndBottomLayout;
    private EditText textMsgInput;
    private ImageView textAudioSwitcher;
    private Button audioMsgTrigger;
    private Button mSendBtn;
    private RelativeLayout attachmentLayout;//附件布局
    private ConstraintLayout multimediaAttachmentList;
    private View attachmentTrigger;

    /**
     * Only the activity, the input method manager and the preferences are set here; every view
     * field stays null until its bind method runs.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        helper.mSp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return helper;
    }

    public ChatUiHelper bindRecyclerviewAndBottomLayout(LinearLayout recyclerviewAndBottomLayout) {
        this.recyclerviewAndBottomLayout = recyclerviewAndBottomLayout;
        return this;
    }


    /**
     * Pins the layout to its current pixel height and drops its weight, so a keyboard or panel
     * change does not resize it until the weight is put back.
     */
    private void lockRecyclerviewAndBottomLayoutHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerviewAndBottomLayout.getLayoutParams();
        layoutParams.height = recyclerviewAndBottomLayout.getHeight();
        layoutParams.weight = 0.0f;
    }

    /**
     * Restores weight 1 to the layout 200 ms later, posted through the text box.
     */
    public void unlockRecyclerviewAndBottomLayoutHeightDelayed() {
        textMsgInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) recyclerviewAndBottomLayout.getLayoutParams()).weight = 1.0f;
            }
        }, 200L);
    }

    public ChatUiHelper bindTextAudioSwitcher(ImageView textAudioSwitcher) {
        this.textAudioSwitcher = textAudioSwitcher;
        this.textAudioSwitcher.setOnClickListener(v -> {
            // isShown tells which mode is active. With the record button visible, the click
            // returns to typing and opens the keyboard. Otherwise it switches to voice and hides
            // the media list.
            if (audioMsgTrigger.isShown()) {
                hideAudioButton();
                textMsgInput.requestFocus();
                showSoftInput();
            } else {
                textMsgInput.clearFocus();
                showAudioButton();
                hideMultimediaAttachmentList();
            }
        });
        return this;
    }

    public ChatUiHelper bindTextMsgInput(EditText textMsgInput) {
        this.textMsgInput = textMsgInput;
        // The text box takes focus as soon as it is bound.
        this.textMsgInput.requestFocus();
        this.textMsgInput.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a finger lift while the attachment panel is open, the panel is swapped for
                // the keyboard with the layout pinned. The unlock call waits 200 ms itself, so the
                // weight comes back about 400 ms after the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (attachmentLayout.isShown()) {
                        lockRecyclerviewAndBottomLayoutHeight();
                        hideAttachmentLayout(true);
                        textMsgInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockRecyclerviewAndBottomLayoutHeightDelayed();
                            }
                        }, 200L);
                    }
                }
                // Returning false leaves the touch to the EditText, so cursor placement and focus
                // still happen.
                return false;
            }
        });
        this.textMsgInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. The send button shows only when trimmed
                // text remains; otherwise the attachment trigger takes its place.
                if (textMsgInput.getText().toString().trim().length() > 0) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    attachmentTrigger.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.GONE);
                    attachmentTrigger.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    public ChatUiHelper bindAudioMsgTrigger(RecordButton audioMsgTrigger) {
        this.audioMsgTrigger = audioMsgTrigger;
        return this;
    }

    private void hideAudioButton() {
        this.audioMsgTrigger.setVisibility(View.GONE);
        this.textMsgInput.setVisibility(View.VISIBLE);
        this.textAudioSwitcher.setImageResource(R.drawable.ic_audio);
    }

    private void showAudioButton() {
        this.audioMsgTrigger.setVisibility(View.VISIBLE);
        this.textMsgInput.setVisibility(View.GONE);
        this.textAudioSwitcher.setImageResource(R.drawable.ic_keyboard);
        //语音按钮显示之后做两件事
        //1. 隐藏附件面板
        //2. 隐藏输入法
        if (attachmentLayout.isShown()) {
            hideAttachmentLayout(false);
        } else {
            hideSoftInput();
        }

    }

    public ChatUiHelper bindAttachmentLayout(RelativeLayout attachmentLayout) {
        this.attachmentLayout = attachmentLayout;
        return this;
    }

    public ChatUiHelper bindMultimediaAttachmentList(ConstraintLayout multimediaAttachmentList) {
        this.multimediaAttachmentList = multimediaAttachmentList;
        return this;
    }

    public ChatUiHelper bindSendBtn(Button button) {
        this.mSendBtn = button;
        return this;
    }

    public ChatUiHelper bindAttachmentTrigger(View attachmentTrigger) {
        this.attachmentTrigger = attachmentTrigger;
        // Each click leaves voice mode first. If the panel and the media list are both open, the
        // panel closes and the keyboard comes up with the layout pinned. If the panel is open
        // without the list, only the list is shown.
        this.attachmentTrigger.setOnClickListener(v -> {
            textMsgInput.clearFocus();
            hideAudioButton();
            if (attachmentLayout.isShown()) {
                if (multimediaAttachmentList.isShown()) {
                    lockRecyclerviewAndBottomLayoutHeight();
                    hideAttachmentLayout(true);
                    unlockRecyclerviewAndBottomLayoutHeightDelayed();
                } else {
                    showMultimediaAttachmentList();
                }
            } else {
                //附件布局没有显示
                // 但是输入法显示了， 输入法要占一定的空间，那么锁定聊天内容和下边栏布局，防止跳闪
                if (isSoftInputShown()) {
                    // The lock comes before showAttachmentLayout, so the pinned height is taken
                    // while the keyboard still occupies its space.
                    showMultimediaAttachmentList();
                    lockRecyclerviewAndBottomLayoutHeight();
                    showAttachmentLayout();
                    unlockRecyclerviewAndBottomLayoutHeightDelayed();
                } else {
                    // No keyboard is open, so nothing needs pinning.
                    showMultimediaAttachmentList();
                    showAttachmentLayout();
                }
            }
        });
        return this;
    }

    private void hideMultimediaAttachmentList() {
        multimediaAttachmentList.setVisibility(View.GONE);
    }

    private void showMultimediaAttachmentList() {
        multimediaAttachmentList.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the panel is already hidden; in that case the keyboard is not opened
     * either, even when requested.
     */
    public void hideAttachmentLayout(boolean showSoftInput) {
        if (attachmentLayout.isShown()) {
            attachmentLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }

        }
    }

    private void showAttachmentLayout() {
        // The height comes from the open keyboard, else the last stored keyboard height, else 270
        // dp. It is read while the keyboard is still open, before hideSoftInput is called.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight <= 0) {
            softInputHeight = mSp.getInt(SHARE_PREFERENCE_TAG, dip2Px(270));
        }
        hideSoftInput();

        ViewGroup.LayoutParams params = attachmentLayout.getLayoutParams();
        params.height = softInputHeight;

        attachmentLayout.setVisibility(View.VISIBLE);
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(textMsgInput.getWindowToken(), 0);
    }

    public void showSoftInput() {
        textMsgInput.requestFocus();
        // The show request is posted, so it runs on a later pass of the UI thread after the focus
        // request above.
        textMsgInput.post(() -> mInputManager.showSoftInput(textMsgInput, 0));
    }

    public boolean isSoftInputShown() {
        // Any positive measured height counts as shown; measuring also stores that height.
        return getSupportSoftInputHeight() > 0;
    }

    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         */
        View decorView = mActivity.getWindow().getDecorView();
        /**
         * 获取屏幕的高度
         */
        int screenHeight = decorView.getRootView().getHeight();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        /**
         * 获取软键盘高度
         */
        int softInputHeight = screenHeight - r.bottom;

        /**
         * 存在底部虚拟按键栏时，减去其高度
         */
        if (isNavigationBarExist()) {
            softInputHeight = softInputHeight - getNavigationHeight();
        }

        // Only positive heights are stored, so a closed keyboard never overwrites the saved
        // height.
        if (softInputHeight > 0) {
            mSp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }

    private int getSysDecorationHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int devicePixelHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int physicalPixelHeight = metrics.heightPixels;
        if (devicePixelHeight > physicalPixelHeight) {
            return devicePixelHeight - physicalPixelHeight;
        }
        return 0;
    }

    public boolean isNavigationBarExist() {
        // Looks for a direct child of the decor view whose resource entry name is
        // navigationBarBackground. Children without an id are skipped before the name lookup.
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                if (decorView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".
                        equals(mActivity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getNavigationHeight() {
        int result = 0;
        Resources resources = mActivity.getResources();
        // Reads the platform's navigation_bar_height dimension. 0 is returned when getIdentifier
        // finds no such resource and returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int dip2Px(int dip) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 270 dp at density 2.75
        // gives 742.5 + 0.5, so 743 px.
        float scale = mActivity.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
