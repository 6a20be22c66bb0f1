/*
 * Runs the chat screen for one conversation with a user or a group, keeping the messages shown in
 * mMsgList and mirroring it into ChatAdapter. Row 0 of mMsgList is always a placeholder (msgType
 * -1) that shows the loading state. Older pages come from the local database through
 * updateRvDataRunnable and are inserted just below that row. Newer messages are appended by
 * checkNewMsgRunnable and by the newMsg callbacks from ImMsgContainer. Outgoing messages go
 * through getBaseSendMessage and updateMsg, which show them at once, then SendRunnable compresses
 * and uploads media, stores the message, updates the chat-list row and sends it over AppProfile.
 * Worker threads reach the views only through mHandler, which onPause sets to null and onResume
 * recreates.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.video.IjkPlayerActivity;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.MsgArray;
import com.cyridor.library.yun.util.MtExifUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.bean.RedPacket;
import org.cyridor.hello.imchat.chatdetail.adapter.ChatAdapter;
import org.cyridor.hello.imchat.chatdetail.redpacket.CustomDialog;
import org.cyridor.hello.imchat.chatdetail.redpacket.RedPacketFragment;
import org.cyridor.hello.imchat.chatdetail.redpacket.RedPacketItem;
import org.cyridor.hello.imchat.chatdetail.redpacket.RedPacketViewHolder;
import org.cyridor.hello.imchat.chatdetail.util.ChatUiHelper;
import org.cyridor.hello.imchat.chatdetail.util.FileUtils;
import org.cyridor.hello.imchat.chatdetail.widget.RecordButton;
import org.cyridor.hello.imchat.chatdetail.widget.StateButton;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.notification.LatestContacts;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.postmessage.ChooseMapActivity;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.dialog.LoadingDialog;

/**
 * Implements ImContract.View so ImMsgContainer can deliver the newMsg and error callbacks once
 * onResume has registered this activity.
 */
public class ImChatActivity extends LightBarActivity implements ImContract.View {
    /**
     * The constant names are the intent extra keys; invalidation finishes the activity unless all
     * four keys are present.
     */
    public enum InputKey {
        user_or_group_id,
        chat_name,
        is_group,
        is_show_name,
    }

    /**
     * Does nothing for a null context or an empty id. It always puts all four extras, so the
     * started screen passes invalidation as long as the id is non-empty.
     */
    public static void start(Context context, String user_or_group_id, String chat_name, boolean is_group, boolean is_show_name) {
        if(context == null || TextUtils.isEmpty(user_or_group_id))
            return;
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra(InputKey.user_or_group_id.name(), user_or_group_id);
        intent.putExtra(InputKey.chat_name.name(), chat_name);
        intent.putExtra(InputKey.is_group.name(), is_group);
        intent.putExtra(InputKey.is_show_name.name(), is_show_name);
        context.startActivity(intent);
    }

    /**
     * Request codes handed to ImageSelectorUtil.openGallery and matched again in onActivityResult,
     * which routes image results to sendImageMessage and video results to sendVideoMessage.
     */
    private static final int REQUEST_CODE_IMAGE = 100;
    private static final int REQUEST_CODE_VIDEO = 101;
    private static final int REQUEST_CODE_FILE = 102;

    private RecyclerView recyclerView;
    private LinearLayout recyclerviewAndBottomLayout;
    private ImageView textAudioSwitcher;
    private EditText textMsgInput;
    private ImageView attachmentTrigger;
    private RelativeLayout attachmentLayout;
    private PhotoView photoGalleryView;
    private ConstraintLayout multimediaAttachmentList;
    private StateButton sendBtn;
    private RecordButton audioMsgTrigger;
    private TextView tvCenter;
    private ImageView ivChatDetail;
    private ChatAdapter mAdapter;
    private ChatUiHelper mUiHelper;
    /**
     * oldestMsgTime starts at Double.MAX_VALUE and leastMsgTime at 0. The first page query is therefore bounded only by that
     * maximum, and each loaded page then moves oldestMsgTime back to its oldest message.
     */
    private double oldestMsgTime = Double.MAX_VALUE, leastMsgTime = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. onPause sets it to null and every background post checks it first, so results
     * that arrive while the screen is paused are dropped rather than touching the views.
     */
    private Handler mHandler = new Handler();
    private String target, targetName;
    private boolean isGroup = false, isShowName = false;
    /**
     * Stays 0 until updateTargetName reads it from the contact table. Any value of 0 or less is
     * read again on the next resume, and the value 3 hides the detail button.
     */
    private int targetStatus = 0;

    /**
     * Page size for history queries. A page shorter than this, or an empty one, clears hasMore, so
     * scrolling to the top stops loading.
     */
    private static final int LIMIT = 40;
    /**
     * Shared with ChatAdapter, so every structural change must be followed by the matching notify
     * call. A copy-on-write list lets worker threads call indexOf and read the last element while
     * the main thread inserts. Index 0 is the loading placeholder kept there by
     * makeSureLoadingItem.
     */
    private final CopyOnWriteArrayList<MessageEntity> mMsgList = new CopyOnWriteArrayList<MessageEntity>();
    /**
     * True when the last visible row is the last item. ifScroll follows new messages only in that
     * state, so a user reading older history is not pulled down.
     */
    private final AtomicBoolean atLast = new AtomicBoolean(true);
    /**
     * Set while a permission check or dialog is in progress. Further recordPermission calls then
     * return false without opening a second dialog, until the grant or deny callback clears the
     * flag.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);
    /**
     * Runs on the network executor. It re-reads the contact name and, for a group, builds a title
     * with the member count; for example the name "Team" with 5 members becomes "Team (5)". The
     * view is updated only through mHandler.
     */
    private final Runnable updateTargetName = new Runnable() {
        @Override
        public void run() {
            String newName = ImManager.getInstance().getDb().contactDao().getUserName(target);
            // The title is changed only when a non-empty name differs from the current one, which
            // avoids a redundant post on every resume.
            if (!TextUtils.isEmpty(newName) && !newName.equals(targetName) && mHandler != null) {
                targetName = newName;
                String name = isGroup ? targetName + " (" + ImManager.getInstance().getDb().groupDao().countGroupUser(target) + ")" : targetName;
                mHandler.post(() -> tvCenter.setText(name));
            }
            // The status is read only while it is still unknown (0 or less). Hiding the detail
            // button must happen on the main thread, so it is posted.
            if (targetStatus <= 0) {
                targetStatus = ImManager.getInstance().getDb().contactDao().getStatus(target);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (targetStatus == 3) {
                                ivChatDetail.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    };
    /**
     * Created in initChat. updateRvDataRunnable turns setAllow off for the duration of a page
     * query and turns it back on afterwards.
     */
    private CustomLinearManager linearManager;
    /**
     * Cleared once a history query returns nothing or fewer than LIMIT rows. It gates both the
     * load in onResume and the top-of-list load in the scroll listener.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Allows only one page load at a time. Callers set it with compareAndSet before submitting
     * updateRvDataRunnable, and the runnable clears it when it finishes.
     */
    private final AtomicBoolean mLoading = new AtomicBoolean(false);
    /**
     * Captured when scrolling goes idle. A value of -1 means no scroll has happened yet, which
     * makes the first page jump to the bottom.
     */
    private int firstPosition = -1, lastPosition = -1;
    /**
     * Loads one history page on the network executor. It asks the DAO for at most LIMIT messages
     * bounded by oldestMsgTime, using the group query or the single query with the current account
     * id. It then inserts them below the placeholder and updates the paging flags.
     */
    private final Runnable updateRvDataRunnable = new Runnable() {
        @Override
        public void run() {
            linearManager.setAllow(false);
            List<MessageEntity> result;
            if (isGroup) {
                result = ImManager.getInstance().getDb().messageDao().loadGroupMessage(target, oldestMsgTime, LIMIT);
            } else {
                result = ImManager.getInstance().getDb().messageDao().loadSingleMessage(target, MtNetUtil.getInstance().getAccountID(), oldestMsgTime, LIMIT);
            }
            // No rows means the history is exhausted. Row 0 is refreshed so the adapter stops
            // drawing the loading state there.
            if (result == null || result.isEmpty()) {
                ImChatShowingUserContainer.getInstance().loadSingle(target);
                hasMore.set(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setHasMore(hasMore.get());
                            mAdapter.isLoading(false);
                            mAdapter.notifyItemChanged(0);
                        }
                    });
                }
            } else {

                // Sorts ascending by mTime, so element 0 is the oldest message. For example, times
                // 30, 10, 20 become 10, 20, 30. Equal times compare as 0, and since
                // Collections.sort is stable they keep the DAO's order.
                Collections.sort(result, (a, b) -> {
                    if (a.mTime == b.mTime)
                        return 0;
                    return a.mTime < b.mTime ? -1 : 1;
                });
                oldestMsgTime = result.get(0).mTime;
                if(isGroup){
                    ImChatShowingUserContainer.getInstance().addNewUsers(target, result, isShowName);
                }else {
                    ImChatShowingUserContainer.getInstance().loadSingle(target);
                }
                // For example, 25 rows against a LIMIT of 40 means this was the last page.
                if (result.size() < LIMIT)
                    hasMore.set(false);
                if (mHandler != null) {
                    final List<MessageEntity> newMsgs = result;
                    mHandler.post(() -> {
                        // The insert starts at 1 so the placeholder stays on top. It uses 0 only
                        // if the list is empty. Example: [loading, m5, m6] plus a page p1..p3
                        // gives [loading, p1, p2, p3, m5, m6], and rows 1 to 3 are reported as
                        // inserted.
                        int newMsgSize = newMsgs.size(), firstInsertIndex = mMsgList.isEmpty() ? 0 : 1;
                        mMsgList.addAll(firstInsertIndex, newMsgs);

                        mAdapter.setHasMore(hasMore.get());
                        mAdapter.isLoading(false);
                        // leastMsgTime only moves forward. It tracks the newest time in the list
                        // so checkNewMsgRunnable asks only for later messages.
                        leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                        mAdapter.notifyItemChanged(0);
                        mAdapter.notifyItemRangeInserted(firstInsertIndex, newMsgSize);
                        // On the first load (lastPosition -1) it jumps to the last row. Otherwise
                        // it shifts by the inserted count to keep the same rows in view; for
                        // example, lastPosition 10 with 40 inserted scrolls to 49.
                        recyclerView.scrollToPosition(lastPosition == -1 ? (mMsgList.size() - 1) : (lastPosition + newMsgs.size() - 1));
                    });
                }
            }
            // Runs on the worker thread on both paths. mLoading can therefore clear before the
            // posted UI update has run, but any new load is still prevented until that moment.
            linearManager.setAllow(true);
            mLoading.set(false);
        }
    };
    /**
     * Set by onResume before scheduling checkNewMsgRunnable and cleared when it ends, so repeated
     * resumes cannot queue overlapping checks.
     */
    private final AtomicBoolean mCheckLoading = new AtomicBoolean(false);
    /**
     * Runs 500 ms after onResume on the scheduler and picks up messages stored while the screen
     * was not listening. It reads the last element directly, which relies on the placeholder
     * keeping the list non-empty.
     */
    private final Runnable checkNewMsgRunnable = new Runnable() {
        @Override
        public void run() {
            leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
            List<MessageEntity> result;
            if (isGroup) {
                result = ImManager.getInstance().getDb().messageDao().loadGroupLeastMessage(target, leastMsgTime);
            } else {
                result = ImManager.getInstance().getDb().messageDao().loadSingleLeastMessage(target, MtNetUtil.getInstance().getAccountID(), leastMsgTime);
            }
            if (result != null && !result.isEmpty()) {
                Collections.sort(result, (a, b) -> {
                    if (a.mTime == b.mTime)
                        return 0;
                    return a.mTime < b.mTime ? -1 : 1;
                });
                if(isGroup){
                    ImChatShowingUserContainer.getInstance().addNewUsers(target, result, isShowName);
                }else {
                    ImChatShowingUserContainer.getInstance().loadSingle(target);
                }
                if (mHandler != null) {
                    final List<MessageEntity> newMsgs = result;
                    mHandler.post(() -> {
                        final int sNewMsg = newMsgs.size(), preMsgSize = mMsgList.size();
                        // New rows are always appended. For example, with 12 rows and 3 new
                        // messages, positions 12 to 14 are reported as inserted.
                        mMsgList.addAll(newMsgs);
                        leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                        mAdapter.notifyItemRangeInserted(preMsgSize, sNewMsg);
                        ifScroll(mMsgList.size() - 1);
                    });
                }
            }
            mCheckLoading.set(false);
        }
    };
    private final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Stores the current time in fractional seconds as the chat's last access and clears its
     * unread count; 1500 ms becomes 1.5. The compareAndSet skips the run if another thread is
     * already inside. The runnable is started from onResume, from onPause and directly from
     * newMsg.
     */
    private final Runnable updateAccessTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (updating.compareAndSet(false, true)) {
                if (!TextUtils.isEmpty(target)) {
                    ImManager.getInstance().getDb().chatsDao().updateLastAccess(target, System.currentTimeMillis() / 1000.0);
                    UnreadMsgs.getInstance().removeChatCount(target);
                }
                updating.set(false);
            }
        }
    };
    /**
     * While true, the back button closes the full-screen image instead of leaving or popping a
     * fragment.
     */
    private boolean galleryShowing = false;
    /**
     * Handles taps on message rows by msgType. Type 2 shows thumbPath full screen in
     * photoGalleryView, type 4 opens IjkPlayerActivity with the message url, and type 8 loads the
     * sender and the "rid" value in the background before opening the red-packet details or
     * dialog.
     */
    private final ChatAdapter.ChatAdapterListener chatAdapterListener = new ChatAdapter.ChatAdapterListener() {
        @Override
        public void show(MessageEntity message) {
            if (message.msgType == 2) {
                // Without a thumbnail path there is nothing to display, so the tap is ignored and
                // galleryShowing stays false.
                if (TextUtils.isEmpty(message.thumbPath))
                    return;
                photoGalleryView.setVisibility(View.VISIBLE);
                photoGalleryView.setOnClickListener((v) -> dismissGallery());
                ImageLoaderUtils.loadImageView(ImChatActivity.this, message.thumbPath, photoGalleryView);
                galleryShowing = true;
            } else if (message.msgType == 4) {
                Intent intent = new Intent(ImChatActivity.this, IjkPlayerActivity.class);
                intent.putExtra("url", message.url);
                startActivity(intent);
            } else if(message.msgType == 8){
                // The loading dialog is closed on every path: on the early return when the id is
                // invalid, and otherwise by the post at the end of the background task. That post
                // is queued after the post that shows the details.
                LoadingDialog.getInstance().initLoadingDialogAndShow(ImChatActivity.this, "");
                AppExecutors.getInstance().networkIO().execute(()->{
                    ContactEntity sender = ImManager.getInstance().getDb().contactDao().loadContact(message.sender);
                    Map<String, String> map = MsgArray.parseResponse(message.content);
                    int id = StringUtils.strToInt(map.get("rid"));
                    // A missing or unparsable "rid" yields an id of 0 or less, and the tap then
                    // ends with only the loading dialog closed.
                    if(id <= 0){
                        AppExecutors.getInstance().mainThread().post(()-> LoadingDialog.getInstance().close());
                        return;
                    }
                    AppExecutors.getInstance().mainThread().post(()->{
                        // Status 9 is the value set after a successful grab, so those messages go
                        // straight to the details fragment instead of the open dialog.
                        if(message.status == 9){
                            //显示详情
                            addFragment(new RedPacketFragment(message));
                        }else {
                            final RedPacketItem item = new RedPacketItem(id, sender != null ? sender.uname : null, sender != null ? sender.headIcon : null, sender != null ? sender.remarkName : null);
                            // A dialog that is already open is shown again instead of being
                            // rebuilt. The dismiss listener resets the field to null, so the next
                            // tap builds a fresh dialog with that message's sender data.
                            if(mRedPacketDialog == null){
                                final View view = View.inflate(ImChatActivity.this, R.layout.dialog_red_packet, null);
                                final RedPacketViewHolder holder = new RedPacketViewHolder(ImChatActivity.this, view);
                                final CustomDialog dialog = new CustomDialog(ImChatActivity.this, view, R.style.custom_dialog);
                                mRedPacketDialog = dialog;

                                mRedPacketDialog.setCanceledOnTouchOutside(false);
                                holder.setData(item);
                                holder.setCloseClick((v)->{
                                    mRedPacketDialog.dismiss();
                                });
                                holder.setOpenClick((v)->{
                                    // The grab request runs off the main thread. A result code of
                                    // "0" counts as success, and any other code shows result.msg
                                    // as a toast.
                                    AppExecutors.getInstance().networkIO().execute(()->{
                                        //拆开红包
                                        JsonUtils.Result result = NetWrapper.imBonusGrab(id);
                                        if("0".equals(result.code)){
                                            final RedPacket redPacket = GsonUtils.gsonToBean(result.msg, RedPacket.class);
                                            message.status = 9;
                                            // Only a lucky result extends the stored content. For
                                            // example, bonusItemType 1 and amount 5 append
                                            // "&type=1&amount=5", so these values are part of the
                                            // message the details fragment receives.
                                            if(redPacket.isLucky){
                                                message.content = message.content + "&type=" + redPacket.bonusItemType + "&amount=" + redPacket.amount;
                                            }
                                            // The database row is updated before the UI changes,
                                            // so a later reload of this message also reads status
                                            // 9.
                                            ImManager.getInstance().getDb().messageDao().update(message);
                                            // After one second the row is refreshed, the dialog is
                                            // dismissed and the details fragment is pushed. The
                                            // index is looked up inside the delayed task, after
                                            // any list changes made during the delay.
                                            AppExecutors.getInstance().mainThread().postDelayed(()->{
                                                int i = mMsgList.indexOf(message);
                                                if(i >= 0 && i < mMsgList.size()){
                                                    if(mHandler != null){
                                                        mHandler.post(()-> mAdapter.notifyItemChanged(i));
                                                    }
                                                }
                                                dialog.dismiss();
                                                addFragment(new RedPacketFragment(message));
                                            }, 1000);
                                        }else {
                                            AppExecutors.getInstance().mainThread().postDelayed(()->{
                                                ToastUtils.showShortToast(ImChatActivity.this, result.msg);
                                                dialog.dismiss();
                                            }, 1000);
                                        }
                                    });
                                });
                                mRedPacketDialog.setOnDismissListener((d) -> mRedPacketDialog = null);
                            }
                            mRedPacketDialog.show();
                        }
                    });
                    AppExecutors.getInstance().mainThread().post(()-> LoadingDialog.getInstance().close());
                });
            }
        }
        @Override
        public void notifyChange(int position) {
            if (mHandler != null) {
                mHandler.post(() -> mAdapter.notifyItemChanged(position));
            }
        }
    };

    /**
     * Returns true when the screen cannot run: there is no intent, any of the four extras is
     * missing, or the id is empty. On the way it fills target, targetName, isGroup and isShowName,
     * which every later init step reads.
     */
    private boolean invalidation(){
        Intent intent = getIntent();
        if(intent == null || !intent.hasExtra(InputKey.user_or_group_id.name()) || !intent.hasExtra(InputKey.chat_name.name())
                || !intent.hasExtra(InputKey.is_group.name()) || !intent.hasExtra(InputKey.is_show_name.name())){
            return true;
        }
        target = intent.getStringExtra(InputKey.user_or_group_id.name());
        targetName = intent.getStringExtra(InputKey.chat_name.name());
        isGroup = intent.getBooleanExtra(InputKey.is_group.name(), false);
        isShowName = intent.getBooleanExtra(InputKey.is_show_name.name(), false);
        return TextUtils.isEmpty(target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat_old);

        if(invalidation()){
            Log.d(">>>>", "wrong params");
            finish();
            return;
        }

        mUiHelper = ChatUiHelper.with(this);

        initStatusBar();
        initChat();
        initBottom();

        LatestContacts.getInstance().setWorkingContact(target);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            JMLog.w("im chat null intent");
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia:result) {
                        JMLog.d("获取图片路径成功:" + localMedia.getRealPath());
                        sendImageMessage(localMedia);
                    }
                    break;
                case REQUEST_CODE_VIDEO:
                    List<LocalMedia> videos = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia:videos) {
                        JMLog.d("获取视频路径成功:" + localMedia.getRealPath());
                        sendVideoMessage(localMedia);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LatestContacts.getInstance().setWorkingContact(target);
        if(mHandler == null){
            mHandler = new Handler();
        }
        ImMsgContainer.getInstance().addRegister(this, new int[]{100, 101, 102, 103, 16, 17, 112, 104, 1001, 109,
                110, 111, 113, 115, 1002});
        AppExecutors.getInstance().networkIO().execute(updateAccessTimeRunnable);
        // A size of 1 or less means only the placeholder is present, either on first start or
        // after the history was cleared from the settings screen.
        if(mMsgList.size() <= 1 && hasMore.get() && mLoading.compareAndSet(false, true)){
            AppExecutors.getInstance().networkIO().execute(updateRvDataRunnable);
        }
        AppExecutors.getInstance().networkIO().execute(updateTargetName);
        if(mCheckLoading.compareAndSet(false, true)){
            AppExecutors.getInstance().scheduler().schedule(checkNewMsgRunnable, 500, TimeUnit.MILLISECONDS);
        }
        // Applies a status cached on an earlier resume right away, before updateTargetName has run
        // again.
        if(targetStatus == 3)
            ivChatDetail.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImMsgContainer.getInstance().removeRegister(this);
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        AppExecutors.getInstance().networkIO().execute(updateAccessTimeRunnable);
        LatestContacts.getInstance().setLatestContact(target);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImChatShowingUserContainer.clear();
    }

    @Override
    public void onBackPressed() {
        if(galleryShowing) {
            dismissGallery();
        } else if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            removeFragment();
        }else {
            LatestContacts.getInstance().removeWorkingContact();
            finish();
        }
    }

    /**
     * Sets the title from the intent first. For groups it fetches the member count in the
     * background and appends it. The detail button opens ImSettingActivity, and at most one result
     * branch runs: a show-name change, a history clear or a user change.
     */
    private void initStatusBar() {
        tvCenter = findViewById(R.id.activity_im_chat_center);
        tvCenter.setText(targetName);
        if(isGroup){
            AppExecutors.getInstance().networkIO().execute(()->{
                int count = ImManager.getInstance().getDb().groupDao().countGroupUser(target);
                if(mHandler != null){
                    mHandler.post(()-> tvCenter.setText(targetName + " (" + count + ")"));
                }
            });
        }
        findViewById(R.id.activity_im_chat_back).setOnClickListener((v)->onBackPressed());
        ivChatDetail = findViewById(R.id.activity_im_chat_right);
        ivChatDetail.setOnClickListener((v)->{
            startActivityForResult(()->{
                Intent intent = new Intent(this, ImSettingActivity.class);
                intent.putExtra(ImSettingActivity.InputKey.user_or_group_id.name(), target);
                intent.putExtra(ImSettingActivity.InputKey.is_group.name(), isGroup);
                return intent;
            },(intent)->{
                boolean showName = intent.getBooleanExtra(ImSettingActivity.OutputKey.is_show_name.name(), isShowName);
                boolean clearMsg = intent.getBooleanExtra(ImSettingActivity.OutputKey.clear_msg.name(), false);
                boolean newUserChange = intent.getBooleanExtra(ImSettingActivity.OutputKey.new_user_changed.name(), isShowName);
                if(showName != isShowName){
                    isShowName = showName;
                    // Sender names are shown only in groups, whatever the settings screen
                    // returned.
                    mAdapter.setShowName(isGroup && isShowName);
                    mAdapter.notifyDataSetChanged();
                }else if(clearMsg){
                    //Clear Msg
                    mMsgList.clear();
                    // After the list is emptied, the placeholder is put back so row 0 stays the
                    // loading row and onResume's size check can load history again.
                    makeSureLoadingItem();
                    mAdapter.notifyDataSetChanged();
                }else if(newUserChange){
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * The placeholder is inserted before the adapter is created, so the adapter's first pass
     * already sees row 0.
     */
    private void initChat() {
        recyclerView = findViewById(R.id.im_chat_recyclerview);
        makeSureLoadingItem();
        mAdapter = new ChatAdapter(this, mMsgList, isGroup, isShowName);
        linearManager = new CustomLinearManager(this);
        recyclerView.setLayoutManager(linearManager);
        recyclerView.setAdapter(mAdapter);
        // When the list's bottom edge moves up, for example as the soft keyboard opens, it marks
        // the view as at the end and jumps to the last row so the newest message stays visible.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                recyclerView.post(() -> {
                    if (mAdapter.getItemCount() > 0) {
                        atLast.set(true);
                        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are read only when scrolling stops. Reaching row 0 (the placeholder)
                // with more history left and no load running shows the loading state on that row
                // and starts the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    firstPosition = linearManager.findFirstVisibleItemPosition();
                    lastPosition = linearManager.findLastVisibleItemPosition();
                    atLast.set(lastPosition == (mMsgList.size() - 1));
                    //到顶了加载消息
                    if (firstPosition == 0 && hasMore.get() && mLoading.compareAndSet(false, true)) {
                        mAdapter.setHasMore(true);
                        mAdapter.isLoading(true);
                        mAdapter.notifyItemChanged(0);
                        AppExecutors.getInstance().networkIO().execute(updateRvDataRunnable);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A touch on the list closes the attachment panel and the keyboard. Returning false lets
        // the list still handle the scroll.
        recyclerView.setOnTouchListener((v, event) -> {
            mUiHelper.hideAttachmentLayout(false);
            mUiHelper.hideSoftInput();
            textMsgInput.clearFocus();
            return false;
        });
        photoGalleryView = findViewById(R.id.photo_gallery_view);
        mAdapter.setChatAdapterListener(chatAdapterListener);
    }

    /**
     * Builds the input bar. Text is sent from the keyboard action or the send button, audio from
     * the record button, and images, video and location from the attachment panel. The views are
     * then handed to mUiHelper to switch between panels.
     */
    protected void initBottom() {
        recyclerviewAndBottomLayout = findViewById(R.id.recyclerview_and_bottom_layout);
        textAudioSwitcher = findViewById(R.id.text_audio_switcher);
        textMsgInput = findViewById(R.id.text_msg_input);
        textMsgInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        textMsgInput.setSingleLine(false);
        textMsgInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        textMsgInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, done, or an Enter key-down all send the text. Returning true consumes the
                // event even when the text is empty, so Enter does not add a new line.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null &&  KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    final String msg = textMsgInput.getText().toString();
                    if(!TextUtils.isEmpty(msg)){
                        sendTextMsg(msg);
                        textMsgInput.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        audioMsgTrigger = findViewById(R.id.audio_msg_trigger);
        // The recorder receives recordPermission's answer, which is true only when both
        // permissions were already granted.
        audioMsgTrigger.setPermissionHook((voice)->recordPermission());
        audioMsgTrigger.setOnFinishedRecordListener((audioPath, time) -> {
            JMLog.d("录音结束回调");
            File file = new File(audioPath);
            // A result whose file no longer exists is dropped. The file length becomes the message
            // size.
            if(file.exists()){
                sendAudioMessage(audioPath, time, file.length());
            }
        });
        attachmentTrigger = findViewById(R.id.attachment_trigger);
        attachmentLayout = findViewById(R.id.attachment_layout);
        multimediaAttachmentList = findViewById(R.id.multimedia_attachment_list);
        findViewById(R.id.rlPhoto).setOnClickListener(v -> {
            ImageSelectorParam param = new ImageSelectorParam();
            param.type = "image";
            param.videoMaxNum = 0;
            param.imageMaxNum = 1;
            param.isDisplayCamera = true;//是否显示摄像图标
            param.enableEdit = false;//是否编辑

            ImageSelectorUtil.openGallery(this, param, new ArrayList<LocalMedia>(), REQUEST_CODE_IMAGE);
        });
        findViewById(R.id.rlVideo).setOnClickListener(v -> {
            ImageSelectorParam param = new ImageSelectorParam();
            param.type = "video";
            param.videoMaxNum = 1;
            param.imageMaxNum = 1;
            param.isDisplayCamera = true;//是否显示摄像图标
            param.enableEdit = false;//是否编辑
            ImageSelectorUtil.openGallery(this, param, new ArrayList<LocalMedia>(), REQUEST_CODE_VIDEO);
        });
        // A missing address, or a latitude or longitude equal to 0 (the default when the extra is
        // absent), shows a failure toast instead of sending.
        findViewById(R.id.rlLocation).setOnClickListener(v -> {
            startActivityForResult(() -> {
                Intent intent = new Intent(this, ChooseMapActivity.class);
                intent.putExtra(ChooseMapActivity.InputKey.map_type.name(), "choose");
                return intent;
            }, (intent) -> {
                String poiName = intent.getStringExtra(ChooseMapActivity.OutputKey.poiName.name());
                String address = intent.getStringExtra(ChooseMapActivity.OutputKey.location.name());
                double lat = intent.getDoubleExtra(ChooseMapActivity.OutputKey.lat.name(), 0);
                double lon = intent.getDoubleExtra(ChooseMapActivity.OutputKey.lon.name(), 0);
                if (TextUtils.isEmpty(address) || lat == 0 || lon == 0) {
                    ToastUtils.showShortToast(this, "分享失败");
                    return;
                }
                sendLocationMessage(address, lat, lon, poiName);
            });
        });
        sendBtn = findViewById(R.id.send_btn);
        sendBtn.setOnClickListener((v -> {
            sendTextMsg(textMsgInput.getText().toString());
            textMsgInput.setText("");
        }));
        mUiHelper.bindRecyclerviewAndBottomLayout(recyclerviewAndBottomLayout)
                .bindTextAudioSwitcher(textAudioSwitcher)
                .bindTextMsgInput(textMsgInput)
                .bindAudioMsgTrigger(audioMsgTrigger)
                .bindAttachmentTrigger(attachmentTrigger)
                .bindAttachmentLayout(attachmentLayout)
                .bindMultimediaAttachmentList(multimediaAttachmentList)
                .bindSendBtn(sendBtn);
    }

    /**
     * Returns true only when audio recording and storage permissions are both already granted.
     * Otherwise it opens an explanation dialog whose button triggers the system request, and it
     * returns false so the current attempt does not go on. While a request is open, repeat calls
     * return false at once.
     */
    private boolean recordPermission(){
        if(isRequesting.compareAndSet(false, true)){
            if(PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                isRequesting.set(false);
                return true;
            }
            //弹框提示去允许权限
            PermissionDialogFragment dialog = new PermissionDialogFragment(()->
                    PermissionUtils.requestPermission(ImChatActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    isRequesting.set(false);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    isRequesting.set(false);
                }
            },new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    true, new PermissionUtils.TipInfo("提示:", "需要允许 录音和存储权限 才可开始录制", "暂时不用", "打开权限")),
                    "mic", "storage");
            dialog.show(getSupportFragmentManager(), "micstorage");
        }
        return false;
    }

    /**
     * A null or empty poiName is stored as "", while SendRunnable falls back to the address for
     * the chat-list summary.
     */
    private void sendLocationMessage(String address, double lat, double lon, String poiName) {
        final MessageEntity message = getBaseSendMessage(6);
        message.poiName = TextUtils.isEmpty(poiName) ? "" : poiName;
        message.address = address;
        message.lon = lon;
        message.lat = lat;

        updateMsg(message);
    }

    private void sendTextMsg(String content){
        final MessageEntity message = getBaseSendMessage(1);
        message.content = content;
        updateMsg(message);
    }

    /**
     * The size comes from the compressed file when the picker produced one, and from the original
     * otherwise. SendRunnable later replaces url, size and dimensions with those of its own
     * compressed copy.
     */
    private void sendImageMessage(final LocalMedia image) {
        final MessageEntity message = getBaseSendMessage(2);
        JMLog.i("ccc return : " + image.getRealPath() + "   " + image.getCompressPath());
        message.path = image.getRealPath();
        message.thumbPath = image.getCompressPath();
        message.size = FileUtils.getFileLength(TextUtils.isEmpty(image.getCompressPath()) ? new File(image.getRealPath()) : new File(image.getCompressPath()));
        message.width = image.getWidth();
        message.height = image.getHeight();

        updateMsg(message);
    }

    private void sendVideoMessage(final LocalMedia video) {
        final MessageEntity message = getBaseSendMessage(4);
        message.path = video.getRealPath();
        message.thumbPath = video.getVideoThumbnailPath();
        message.duration = video.getDuration();
        message.size = FileUtils.getFileLength(new File(video.getRealPath()));
        message.width = video.getWidth();
        message.height = video.getHeight();

        updateMsg(message);
    }
    private void sendAudioMessage(String path, int duration, long length) {
        final MessageEntity message = getBaseSendMessage(3);
        message.path = path;
        message.duration = duration;
        message.size = length;
        updateMsg(message);
    }
    private void sendFileMessage(String sender, String receiver, final String path) {
    }
    /**
     * Gives every outgoing message a new UUID, the current account as sender, receiverType 2 for
     * groups and 1 otherwise, and status 4. mTime is in fractional seconds, the same unit used by
     * the history queries and leastMsgTime.
     */
    private MessageEntity getBaseSendMessage(int msgType){
        MessageEntity message = new MessageEntity();
        message.mid = StringUtils.getUUID();
        message.sender = MtNetUtil.getInstance().getAccountID();
        message.receiverType = isGroup ? 2 : 1;
        message.receiver = target;
        message.msgType = msgType;
        message.status = 4;
        message.mTime = System.currentTimeMillis() / 1000.0;
        return message;
    }
    /**
     * Runs on the main thread. The message is shown and scrolled to before it is stored.
     * leastMsgTime is set to its time so the new-message check does not fetch it again. Storing
     * and sending happen in SendRunnable on the disk executor.
     */
    private void updateMsg(final MessageEntity message) {
        mMsgList.add(message);
        leastMsgTime = mMsgList.get(mMsgList.size() - 1).mTime;
        mAdapter.notifyItemInserted(mMsgList.size() - 1);
        ifScroll(mMsgList.size() - 1);
        AppExecutors.getInstance().diskIO().execute(new SendRunnable(message));
    }

    /**
     * Called from SendRunnable off the main thread. It creates the chat-list row the first time,
     * with chatType 21 for groups and 11 otherwise and the contact's name and icons when found.
     * Otherwise it only updates the time and the summary text.
     */
    private void updateChatEntity(String content) {
        //第一次发跟人聊天
        double now = System.currentTimeMillis() / 1000.0;
        int hasChat = ImManager.getInstance().getDb().chatsDao().hasItem(target);
        if (hasChat <= 0) {
            ChatsEntity chatsEntity = new ChatsEntity();
            chatsEntity.talkID = target;
            chatsEntity.chatType = isGroup ? 21 : 11;
            ContactEntity user = ImManager.getInstance().getDb().contactDao().loadContact(target);
            if (user != null) {
                chatsEntity.talkName = user.uname;
                chatsEntity.talkThumb = user.thumbnail;
                chatsEntity.talkIcon = user.headIcon;
            }
            chatsEntity.lastMsg = content;
            chatsEntity.lastTime = now;
            ImManager.getInstance().getDb().chatsDao().insertChats(chatsEntity);
        } else {
            ImManager.getInstance().getDb().chatsDao().updateMsgTime(target, now, content);
        }
    }
    private String getThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // 根据视频路径获取缩略图
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();

        // 创建保存图片的文件
        String filePath = System.currentTimeMillis() + ".jpg";
        String thumbPath = Environment.getExternalStorageDirectory() + "/" + filePath;
        File imagePath = new File(thumbPath);
        try {
            // 如果文件存在删除，生成新的缩略图
            if (imagePath.exists()) {
                imagePath.delete();
            }
            // 将缩略图保存到文件
            FileOutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

            fos.flush();
            fos.close();
            return thumbPath;
        } catch (Exception e) {
            JMLog.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Inserts the msgType -1 placeholder at index 0 when the list is empty or starts with a real
     * message. Calling it again when the placeholder is already there changes nothing.
     */
    private void makeSureLoadingItem(){
        if(mMsgList.isEmpty() || mMsgList.get(0).msgType != -1){
            MessageEntity loading = new MessageEntity();
            loading.mid = StringUtils.getUUID();
            loading.msgType = -1;
            mMsgList.add(0, loading);
        }
    }
    /**
     * Scrolls only when atLast is set, so incoming messages do not move a user who is reading
     * older history.
     */
    private void ifScroll(int position) {
        if (atLast.get())
            recyclerView.scrollToPosition(position);
    }

    @Override
    public void newMsg(String msgId, final int instruction, final Map<String, String> param) {
        switch (instruction) {
            // Refreshes access time and re-reads the message so its row shows the stored status.
            case 16:
                updateAccessTimeRunnable.run();
                modifyStatus(msgId);
                leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                break;
            // Updates the sent message's status, then appends the system message whose id comes in
            // the "msgID" parameter.
            case 17: {
                modifyStatus(msgId);
                String sysMsgId = param.get("msgID");
                if(TextUtils.isEmpty(sysMsgId))
                    break;
                final MessageEntity sysE = ImManager.getInstance().getDb().messageDao().loadMessage(sysMsgId);
                if(mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMsgList.add(sysE);
                            leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                            mAdapter.notifyItemInserted(mMsgList.size() - 1);
                            ifScroll(mMsgList.size() - 1);
                        }
                    });
                break;
            }
            case 1001:
                ImChatShowingUserContainer.getInstance().changeUserItem(msgId);
                break;
            // Swaps in the stored copy when it is already listed. No adapter notification is sent
            // here, so the row shows the change on its next bind.
            case 1002: {
                if(TextUtils.isEmpty(msgId))
                    break;
                final MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(msgId);
                if(entity == null)
                    break;
                int pos = mMsgList.indexOf(entity);
                if(pos >= 0)
                    mMsgList.set(pos, entity);
                break;
            }
            // Events for another conversation only move leastMsgTime. For this conversation, a
            // message already listed is replaced in place; otherwise its sender is added to the
            // user container and the message is appended.
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 112:
            case 115: {
                updateAccessTimeRunnable.run();
                if(param == null || param.isEmpty())
                    break;
                String guid = param.get("guid");
                if(TextUtils.isEmpty(guid))
                    break;
                if(!guid.equals(target)){
                    leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                    break;
                }
                if(!TextUtils.isEmpty(msgId)){
                    final MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(msgId);
                    if(mMsgList.contains(entity)){
                        int pos = mMsgList.indexOf(entity);
                        if(pos >= 0){
                            if(mHandler != null)
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mMsgList.set(pos, entity);
                                        leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                                        mAdapter.notifyItemChanged(pos);
                                    }
                                });
                        }
                    }else {
                        if(entity.sender != null){
                            //加入用户容器
                            ImChatShowingUserContainer.getInstance().addNewUsers(target, entity, isGroup ? isShowName : false);
                        }
                        if(mHandler != null)
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mMsgList.add(entity);
                                    leastMsgTime = Math.max(leastMsgTime, mMsgList.get(mMsgList.size() - 1).mTime);
                                    mAdapter.notifyItemInserted(mMsgList.size() - 1);
                                    ifScroll(mMsgList.size() - 1);
                                }
                            });
                    }
                }
                break;
            }
            // A rename event applies only when msgId is this group's id. The new name is looked up
            // in param under that same id.
            case 109:
                if(isGroup && msgId != null && msgId.equals(target) && param != null){
                    final String gName = param.get(msgId);
                    if(!TextUtils.isEmpty(gName)){
                        if(mHandler != null)
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tvCenter.setText(gName);
                                }
                            });
                    }
                }
                break;
            // param maps msgId to a group id. When it is this group, the member count is read
            // again and shown after targetName.
            case 110:
            case 111:
                if(isGroup && msgId != null && param != null){
                    String newGuid = param.get(msgId);
                    if(newGuid != null && newGuid.equals(target)){
                        final int count = ImManager.getInstance().getDb().groupDao().countGroupUser(target);
                        if(mHandler != null)
                            mHandler.post(()-> tvCenter.setText(targetName + " (" + count + ")"));
                    }
                }
                break;
            // The alias is stored for this group in ImChatShowingUserContainer, and all rows are
            // redrawn only if the container reports a change.
            case 113:
                if(isGroup && msgId != null && msgId.equals(target) && param != null && param.containsKey(msgId)){
                    final String alias = param.get(msgId);
                    //更新修改备注
                    if(alias != null && mHandler != null){
                        if(ImChatShowingUserContainer.getInstance().changeAliasItem(target, alias)){
                            //notifyAll items
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void error(String fromID, int instruction) {
        switch (instruction) {
            case 16:
                modifyStatus(fromID);
                break;
            case 201:
                if(fromID == null)
                    break;
                final MessageEntity message = ImManager.getInstance().getDb().messageDao().loadMessage(fromID);
                if(message != null){
                    final int index = mMsgList.indexOf(message);
                    if(index > 0 && mHandler != null){
                        mMsgList.remove(index);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImChatActivity.this, "该群不存在", Toast.LENGTH_LONG).show();
                                mAdapter.notifyItemRemoved(index);
                            }
                        });
                    }
                }
                break;
            case 206:
                //个人已经是群成员
                if(mHandler != null)
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ImChatActivity.this, "此用户已经是群成员", Toast.LENGTH_LONG).show();
                        }
                    });
                break;
            case 202:
                if(fromID == null)
                    break;
                final MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(fromID);
                if(entity != null){
                    final int index = mMsgList.indexOf(entity);
                    if(index > 0 && mHandler != null){
                        mMsgList.remove(index);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ImChatActivity.this, "该群人数已达上限", Toast.LENGTH_LONG).show();
                                mAdapter.notifyItemRemoved(index);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Replaces the listed copy with the stored one so the adapter redraws the new status. Empty
     * ids and messages that are not listed are ignored.
     */
    private void modifyStatus(String msgId){
        if(!TextUtils.isEmpty(msgId)){
            final MessageEntity entity = ImManager.getInstance().getDb().messageDao().loadMessage(msgId);
            if(mMsgList.contains(entity)){
                int pos = mMsgList.indexOf(entity);
                if(pos >= 0){
                    mMsgList.set(pos, entity);
                    if(mHandler != null){
                        mHandler.post(()-> mAdapter.notifyItemChanged(pos));
                    }
                }
            }
        }
    }

    /**
     * Clears the drawable as well as hiding the view, so the next message shown does not flash the
     * previous image.
     */
    private void dismissGallery(){
        photoGalleryView.setImageDrawable(null);
        photoGalleryView.setVisibility(View.GONE);
        galleryShowing = false;
    }

    /**
     * The red-packet dialog currently open, or null. Its dismiss listener resets it.
     */
    private CustomDialog mRedPacketDialog;

//发消息

    private class SendRunnable implements Runnable {
        public MessageEntity messageEntity;

        SendRunnable(MessageEntity messageEntity) {
            this.messageEntity = messageEntity;
        }

        @Override
        public void run() {
            if (messageEntity != null) {
                String sendData = null, lastMsg = null;
                switch (messageEntity.msgType) {
                    case 1: {
                        sendData = Instruction.sendText(messageEntity.content, messageEntity.receiver, messageEntity.mid, messageEntity.receiverType == 2);
                        lastMsg = messageEntity.content;
                        break;
                    }
                    case 2: {// 图片
                        //压缩图片
                        String outputPath = com.cyridor.library.file.FileUtils.getAppCacheDir(ImChatActivity.this, "temp") + "image_" + System.currentTimeMillis() + ".jpg";
                        // The image is scaled with FFmpeg into the app's temporary cache folder,
                        // and an exit code of 0 counts as success. Only then is the output
                        // uploaded.
                        int code = FFmpegCmd.executeSync(FFmpegUtil.scaleImg2(messageEntity.path, "300:-2", outputPath));
                        String url = null;
                        if(code == 0){
                            url = OssSaver.getInstance().sync(new OssSaver.ObjectNameBuilder().image().onePartPath().filePath(outputPath));
                        }
                        // A null url means compression or upload failed, and notifyFail marks the
                        // row.
                        if(url != null){
                            messageEntity.url = url;
                            File file = new File(outputPath);
                            if(file.exists() && file.isFile()){
                                messageEntity.size = file.length();
                                try {
                                    // Width and height are taken from the compressed file's EXIF
                                    // data. If reading fails, the picker's values are kept.
                                    HashMap<String, String> map = MtExifUtil.readExif(outputPath);
                                    messageEntity.width = StringUtils.strToInt(map.get("imageWidth"));
                                    messageEntity.height = StringUtils.strToInt(map.get("imageHeigh"));
                                } catch (IOException e) {
                                    JMLog.e("read compressed image exif failed!");
                                }
                            }
                            sendData = Instruction.sendImage(url, messageEntity.size, messageEntity.width, messageEntity.height, messageEntity.receiver, messageEntity.mid, messageEntity.receiverType == 2);
                            lastMsg = "[图片]";
                            // The row is refreshed because url, size and dimensions have just
                            // changed on the listed object.
                            int index = mMsgList.indexOf(messageEntity);
                            if(index >= 0 && index < mMsgList.size()){
                                if(mHandler != null)
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.notifyItemChanged(index);
                                            ifScroll(mMsgList.size() - 1);
                                        }
                                    });
                            }
                        }else {
                            notifyFail();
                        }
                        // The temporary file is deleted on both branches, after the upload has
                        // finished with it.
                        com.cyridor.library.file.FileUtils.deleteFile(outputPath);
                        break;
                    }
                    case 4: {//视频
                        String temp = com.cyridor.library.file.FileUtils.getAppCacheDir(ImChatActivity.this, "temp"), tempImage = temp + "video_" + System.currentTimeMillis() + ".mp4";
                        int code = FFmpegCmd.executeSync(FFmpegUtil.compressVideo(messageEntity.path, 480, -2, tempImage));
                        String url = null;
                        if(code == 0){
                            url = OssSaver.getInstance().sync(new OssSaver.ObjectNameBuilder().video().onePartPath().filePath(tempImage));
                        }
                        if(url != null){
                            messageEntity.url = url;
                            File file = new File(tempImage);
                            if(file.exists() && file.isFile()){
                                messageEntity.size = file.length();
                            }
                            sendData = Instruction.sendVideo(url, messageEntity.size, messageEntity.duration, messageEntity.width, messageEntity.height, "", messageEntity.receiver, messageEntity.mid, messageEntity.receiverType == 2);
                            lastMsg = "[视频]";
                        }else {
                            notifyFail();
                        }
                        com.cyridor.library.file.FileUtils.deleteFile(tempImage);
                        break;
                    }
                    case 3: {//音频
                        // Audio is uploaded from its recorded path without compression, so the
                        // size and duration from the recorder are sent unchanged.
                        String url = OssSaver.getInstance().sync(new OssSaver.ObjectNameBuilder().vioce().onePartPath().filePath(messageEntity.path));
                        if(url != null){
                            messageEntity.url = url;
                            sendData = Instruction.sendSound(url, messageEntity.duration, messageEntity.size, messageEntity.receiver, messageEntity.mid, messageEntity.receiverType == 2);
                            lastMsg = "[语音]";
                        }else {
                            notifyFail();
                        }
                        break;
                    }
                    case 6: {// 地理位置
                        sendData = Instruction.sendLocation(messageEntity.lon, messageEntity.lat, messageEntity.address, messageEntity.poiName, messageEntity.receiver, messageEntity.mid, messageEntity.receiverType == 2);
                        // The summary prefers the place name and falls back to the address.
                        lastMsg = "[位置] ";
                        lastMsg += TextUtils.isEmpty(messageEntity.poiName) ? messageEntity.address : messageEntity.poiName;
                        break;
                    }
                    default:
                        break;
                }
                // The order matters. The mid is registered with ImMsgContainer before sending so
                // the server's reply reaches newMsg or error. The message is stored before sending
                // so those handlers can load it by id.
                if (sendData != null) {
                    ImMsgContainer.getInstance().addRegister(ImChatActivity.this, new String[]{messageEntity.mid});
                    ImManager.getInstance().getDb().messageDao().insertAll(messageEntity);
                    //本地更新聊天
                    updateChatEntity(lastMsg);
                    AppProfile.getInstance().send(sendData);
                }
            }
        }

        /**
         * Sets status 6 on the listed object and redraws its row. Because no payload is built, the
         * failed message is never written to the database.
         */
        private void notifyFail(){
            messageEntity.status = 6;
            final int index = mMsgList.indexOf(messageEntity);
            if(index >= 0){
                if(mHandler != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemChanged(index);
                        }
                    });
                }
            }
        }
    }
}
