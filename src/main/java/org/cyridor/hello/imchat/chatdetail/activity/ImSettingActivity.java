/*
 * Shows the chat settings screen for one contact or one group, chosen by intent extras, as a
 * RecyclerView with a header grid of avatars, a list of option rows and, for groups, a footer row.
 * On creation it checks the extras, builds the list, loads contact and group data from the local
 * database on the network executor, and asks the server for fresh info over the socket. Server
 * replies and failures arrive through newMsg and error, which rebuild or patch the shared options
 * and users lists and post UI work through mHandler. The preparing flag lets only one rebuild of
 * those lists run at a time. Leaving by either back path returns result extras about name display,
 * alias changes and cleared history.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.relationship.AddGroupActivity;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public class ImSettingActivity extends LightBarActivity implements ImContract.View {
    /**
     * View type codes, stored in OptionItem.type and returned by getItemViewType; the literals 0
     * and 1 used for single-user rows equal TYPE_OPTION_NORMAL and TYPE_OPTION_TOGGLE.
     */
    private static final int TYPE_OPTION_NORMAL = 0;
    private static final int TYPE_OPTION_TOGGLE = 1;
    private static final int TYPE_OPTION_DESC = 2;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_ERROR = 5;

    /**
     * Caps the member avatars loaded for the header; at five per row, 20 members fill rows 1 to 4
     * and the add slot then lands at row 5, column 1.
     */
    private static final int LIMIT = 20;

    /**
     * Names used as input extra keys; without the is_group extra the screen finishes at once.
     */
    public enum InputKey {
        user_or_group_id,
        is_group
    }

    /**
     * Names used as result extra keys, all written in setResultAndFinish.
     */
    public enum OutputKey {
        is_show_name,
        new_user_changed,
        clear_msg
    }

    private ConstraintLayout root;
    private ConstraintLayout loadingLayout;
    private ProgressImageView loading;
    private TextView loadingTip;

    private VAdapter vAdapter;

    /**
     * Set to null in onPause and recreated in onResume, so every background path checks it for
     * null and drops its UI update while the screen is paused.
     */
    private Handler mHandler = new Handler();

    /**
     * Set in the 113 branch of newMsg when an alias change is accepted, and after chat history is
     * deleted; both go back to the caller in the result.
     */
    private boolean newUserChanged = false;
    private boolean clearMsg = false;

    /**
     * Header grid cells, rebuilt by prepareUserList and read by onBindViewHolder; prepareUserList
     * always appends a last entry with no user, which serves as the add button.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * Option rows; adapter position p maps to options.get(p - 1) because position 0 is the header.
     */
    private final List<OptionItem> options = new ArrayList<>();

    /**
     * Local row for the target; the toggle switches read their state from it and change it in
     * place before the matching database or socket call.
     */
    private ContactEntity contactEntity;
    /**
     * This account's nickname in the group; when it is empty, myName is shown instead.
     */
    private String groupNick;
    private String myName;

    /**
     * Id of the user or group the screen is about, read from the intent by invalidation.
     */
    private String target;
    private boolean isGroup;

    /**
     * Dialog currently shown by handleClick; its confirm and cancel listeners dismiss it through
     * this field.
     */
    private AlertDialog dialog;

    /**
     * Always sets RESULT_OK, even when onCreate rejects the input, so the caller always gets the
     * flags; is_show_name is only added once contactEntity has been loaded.
     */
    private void setResultAndFinish() {
        Intent intent = genResultIntent(getIntent());
        if (contactEntity != null) {
            intent.putExtra(OutputKey.is_show_name.name(), contactEntity.isShowName);
        }
        intent.putExtra(OutputKey.new_user_changed.name(), newUserChanged);
        intent.putExtra(OutputKey.clear_msg.name(), clearMsg);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns true when the input cannot be used: no intent, no is_group extra, or an empty id. As
     * a side effect it fills target and isGroup; for example, is_group present but
     * user_or_group_id missing gives a null id, so the method returns true.
     */
    private boolean invalidation() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(InputKey.is_group.name())) {
            return true;
        }
        this.target = intent.getStringExtra(InputKey.user_or_group_id.name());
        this.isGroup = intent.getBooleanExtra(InputKey.is_group.name(), false);
        return TextUtils.isEmpty(target);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_setting);
        // Must run before any setup, because every later step reads target and isGroup; the early
        // return keeps the load from starting with no target.
        if (invalidation()) {
            setResultAndFinish();
            return;
        }
        // Used as the parent when dialog layouts are inflated in handleClick.
        root = findViewById(R.id.activity_im_setting_layout_root);
        // initLoading must run before initContent, because the background task started by prepare
        // posts stopLoadingRunnable, which uses the loading views.
        initStatusBar();
        initLoading();
        initContent();
        refreshData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause drops the handler, so a resumed screen needs a fresh one before any background
        // reply posts to it.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Subscribes to these command types by number; replies to single requests are subscribed
        // separately by their UUID. The subscription is removed again in onPause.
        ImMsgContainer.getInstance().addRegister(this, new int[]{109, 113, 1001});
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops callbacks first, then clears queued UI work and drops the handler, so background
        // results that arrive while paused touch no views.
        ImMsgContainer.getInstance().removeRegister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Hides the overlay so no spinner is left running behind a paused screen.
        stopLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so the result extras are set on back.
        setResultAndFinish();
    }

    private void initStatusBar() {
        // The toolbar back arrow takes the same result path as the system back key.
        findViewById(R.id.activity_im_setting_back).setOnClickListener(v -> setResultAndFinish());
        ((TextView) findViewById(R.id.activity_im_setting_text)).setText("聊天信息");
    }

    /**
     * Asks the server for fresh group or user info on the network executor; the reply comes back
     * through newMsg under the request UUID.
     */
    private void refreshData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final String uuid = StringUtils.getUUID();
            // Registers for the UUID before sending, so even a fast reply finds this activity
            // listening.
            ImMsgContainer.getInstance().addRegister(this, new String[]{uuid});
            if (isGroup) {
                AppProfile.getInstance().send(Instruction.groupInfo(target, uuid));
            } else {
                AppProfile.getInstance().send(Instruction.userInfo(target, uuid, null));
            }
        });
    }

    /**
     * Sets up a vertical list with a divider decoration, creates the adapter and starts the local
     * load.
     */
    private void initContent() {
        RecyclerView recyclerView = findViewById(R.id.activity_im_setting_rv);
        CustomLinearManager layoutManager = new CustomLinearManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        CustomItemDecoration itemDecoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setLeftOffset((int) getResources().getDimension(R.dimen.thirty_dp));
        // The divider drawable gets a fixed height of ten_dp and no width.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.item_decorator_line);
        drawable.setSize(0, (int) getResources().getDimension(R.dimen.ten_dp));
        itemDecoration.setOptionalDrawable(drawable);

        // The two position lists differ because the group and single-user screens build rows of
        // different number and order in prepareTargetInfo; they need to change whenever that order
        // changes.
        if (isGroup) {
            itemDecoration.setOptionalDrawablePosition(Arrays.asList(0, 3, 4, 7, 9, 10, 11));
        } else {
            itemDecoration.setOptionalDrawablePosition(Arrays.asList(0, 1, 3, 4));
        }
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter must exist before prepare runs, because showErr posts adapter updates from
        // the background task.
        recyclerView.setAdapter(vAdapter = new VAdapter());
        prepare();
    }

    /**
     * The loading overlay starts hidden; startLoading shows it for each request sent to the
     * server.
     */
    private void initLoading() {
        loadingLayout = findViewById(R.id.activity_im_setting_load);
        loading = findViewById(R.id.activity_im_setting_load_iv);
        loadingTip = findViewById(R.id.activity_im_setting_load_text);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The empty click listener makes the overlay take taps, so rows underneath can't be pressed
     * while a request is running.
     */
    private void startLoading(String msg) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setOnClickListener(v -> {
        });
        loadingTip.setText(msg);
        loading.startLoad();
    }

    /**
     * Undoes startLoading: clears the text, releases the click capture, stops the animation and
     * hides the overlay.
     */
    private void stopLoading() {
        loadingTip.setText(null);
        loadingLayout.setOnClickListener(null);
        loading.stopLoad();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Handles clicks from normal and desc rows and from the footer; actionType values come from
     * prepareTargetInfo, and 10 comes from FooterHolder. Each case fills the builder's view and
     * wires its buttons, then one dialog is created and shown at the end; case 8 returns before
     * that.
     */
    private void handleClick(int actionType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
        View view = null;
        // Only 0 and 6 use the input dialog and only 9 and 10 the confirm dialog; 1 to 3 show a
        // toast.
        switch (actionType) {
            case 0:
                view = LayoutInflater.from(this).inflate(R.layout.activity_im_setting_dia_change, root, false);
                TextView renameConfirm = view.findViewById(R.id.im_setting_change_dia_confirm);
                TextView renameCancel = view.findViewById(R.id.im_setting_change_dia_cancel);
                TextView renameTitle = view.findViewById(R.id.im_setting_change_dia_content);
                TextView renameInput = view.findViewById(R.id.im_setting_change_dia_new_content);
                renameTitle.setText("修改群名称");
                renameConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String newContent = renameInput.getText().toString();
                        // Checks run in order: empty, longer than 20 chars (counted in UTF-16
                        // units), then same as the current name; the first one that fails shows
                        // its toast and keeps the dialog open.
                        if (TextUtils.isEmpty(newContent)) {
                            toast("名称不可为空");
                            return;
                        }
                        if (newContent.length() > 20) {
                            toast("不可超过20个字");
                            return;
                        }
                        // contactEntity is set here, because this row only exists after
                        // prepareTargetInfo has read contactEntity.uname.
                        if (newContent.equals(contactEntity.uname)) {
                            toast("新群名与旧群名相同");
                            return;
                        }

                        // The dialog is closed before the overlay appears, so the overlay is not
                        // hidden behind it.
                        dialog.dismiss();
                        startLoading("正在更改群名称...");
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                //这个用于接收；
                                final String uuid = StringUtils.getUUID();
                                ImMsgContainer.getInstance().addRegister(ImSettingActivity.this, new String[]{uuid});
                                //这个用于关联； 指令的id_就是本群的id
                                CmdInstructionHandler.getInstance().pendingMsg(uuid, target);
                                // Pairs the request UUID with the group, then the group id with
                                // the new name; the 109 branch of newMsg later reads the new name
                                // from extra under the group id. Success is handled in branch 10
                                // of newMsg, failure in branch 10 of error.
                                CmdInstructionHandler.getInstance().pendingMsg(target, newContent);
                                AppProfile.getInstance().send(Instruction.modifyGroupInfo(target, newContent, uuid));
                            }
                        });

                    }
                });
                renameCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 1:
            case 2:
            case 3:
                toast("暂未开放");
                break;
            // Works like the rename case but compares with groupNick; when no nickname is stored,
            // groupNick is null, so any non-empty input passes that check.
            case 6:
                view = LayoutInflater.from(this).inflate(R.layout.activity_im_setting_dia_change, root, false);
                TextView nicknameConfirm = view.findViewById(R.id.im_setting_change_dia_confirm);
                TextView nicknameCancel = view.findViewById(R.id.im_setting_change_dia_cancel);
                TextView nicknameTitle = view.findViewById(R.id.im_setting_change_dia_content);
                TextView nicknameInput = view.findViewById(R.id.im_setting_change_dia_new_content);
                nicknameTitle.setText("此昵称只在这个群展示");
                nicknameConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String newNickname = nicknameInput.getText().toString();
                        if (TextUtils.isEmpty(newNickname)) {
                            toast("昵称不可为空");
                            return;
                        }
                        if (newNickname.length() > 20) {
                            toast("不可超过20个字");
                            return;
                        }
                        if (newNickname.equals(groupNick)) {
                            toast("新昵称与旧昵称相同");
                            return;
                        }

                        dialog.dismiss();
                        startLoading("正在更改昵称...");
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                //这个用于接收；
                                final String uuid = StringUtils.getUUID();
                                ImMsgContainer.getInstance().addRegister(ImSettingActivity.this, new String[]{uuid});
                                //这个用于关联； 指令的id_就是本群的id
                                CmdInstructionHandler.getInstance().pendingMsg(uuid, target);
                                CmdInstructionHandler.getInstance().pendingMsg(target, newNickname);
                                // Success is handled in branch 19 of newMsg and failure in branch
                                // 19 of error; the 113 branch reads the alias from extra under the
                                // group id paired here.
                                AppProfile.getInstance().send(Instruction.modifyGroupAlias(target, newNickname, uuid));
                            }
                        });

                    }
                });
                nicknameCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            // Opens the report screen directly, with no dialog.
            case 8:
                ImReportActivity.start(this);
                return;
            case 9:
                // Clear history: after confirmation, the background task blanks the chat's
                // last-message preview, deletes the stored messages and sets clearMsg for the
                // result.
                view = LayoutInflater.from(this).inflate(R.layout.activity_im_setting_dia_confirm, root, false);
                TextView clearConfirm = view.findViewById(R.id.im_setting_dia_confirm);
                TextView clearCancel = view.findViewById(R.id.im_setting_dia_cancel);
                TextView clearTitle = view.findViewById(R.id.im_setting_dia_content);
                clearTitle.setText("确定删除群的聊天记录吗?");
                clearConfirm.setOnClickListener((View v) -> {
                    dialog.dismiss();
                    startLoading("正在删除群记录...");
                    AppExecutors.getInstance().networkIO().execute(() -> {
                        // The chat row is rewritten with an empty last message, so the chat list
                        // shows no preview after the messages are deleted.
                        ChatsEntity chatsEntity = ImManager.getInstance().getDb().chatsDao().loadChats(target);
                        chatsEntity.lastMsg = "";
                        ImManager.getInstance().getDb().chatsDao().insertChats(chatsEntity);
                        // Group messages are deleted by group id alone; one-to-one messages by the
                        // target together with this account's id.
                        if (isGroup) {
                            ImManager.getInstance().getDb().messageDao().deleteGroupMsg(target);
                        } else {
                            ImManager.getInstance().getDb().messageDao().deleteUserMsg(target, MtNetUtil.getInstance().getAccountID());
                        }
                        // Nothing is sent to the server here; the overlay is hidden directly once
                        // the local deletes finish, and only if the screen is still resumed.
                        clearMsg = true;
                        if (mHandler != null) {
                            mHandler.post(() -> stopLoading());
                        }
                    });
                });
                clearCancel.setOnClickListener((View v) -> dialog.dismiss());
                break;
            // Quit group: sends the quit request with its UUID paired to the group. Success is
            // handled in branch 2 of newMsg, which opens the main IM screen; failures come through
            // error codes 2 and 210.
            case 10:
                view = LayoutInflater.from(this).inflate(R.layout.activity_im_setting_dia_confirm, root, false);
                TextView quitConfirm = view.findViewById(R.id.im_setting_dia_confirm);
                TextView quitCancel = view.findViewById(R.id.im_setting_dia_cancel);
                TextView quitTitle = view.findViewById(R.id.im_setting_dia_content);
                quitTitle.setText("删除并退出后，将不再接受此群聊消息");
                quitConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startLoading("正在删除群...");
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                final String uuid = StringUtils.getUUID();
                                ImMsgContainer.getInstance().addRegister(ImSettingActivity.this, new String[]{uuid});

                                CmdInstructionHandler.getInstance().pendingMsg(uuid, target);

                                AppProfile.getInstance().send(Instruction.quitGroup(target, uuid));
                            }
                        });

                    }
                });
                quitCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;

        }
        // Built for every case but 8; cases with no custom layout pass a null view.
        dialog = builder.setView(view).create();
        dialog.show();
    }

    /**
     * Dispatches server replies by command type. Database reads run in the calling thread, while
     * view and adapter changes are posted through mHandler and skipped once it is null.
     */
    @Override
    public void newMsg(String id_, int cmdType, @Nullable Map<String, String> extra) {
        switch (cmdType) {
            // Quit succeeded: both runnables go to the same handler, so the overlay is hidden
            // before the main IM screen opens.
            case 2: {
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ImMainActivity.startToIm(ImSettingActivity.this);
                        }
                    });
                }
                break;
            }

            // Rename reply: reloads the group's contact row and updates option index 0, which is
            // adapter position 1. If another rebuild holds the preparing flag, this update is
            // skipped.
            case 10:
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                }
                // compareAndSet lets exactly one caller into the rebuild; the others skip rather
                // than wait.
                if (preparing.compareAndSet(false, true)) {
                    if (isGroup) {
                        ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(target);
                        if (contactEntity != null) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        contactEntity = entity;
                                        // The item is replaced through its builder with the new
                                        // name as its extra, then only that row is rebound.
                                        options.set(0, options.get(0).rebuild().extra(contactEntity.uname).build());
                                        vAdapter.notifyItemChanged(1);
                                    }
                                });
                            }
                        }
                    }
                    // Released on every path through the branch, so a later rebuild is not
                    // blocked.
                    preparing.set(false);
                }
                break;

            // Nickname reply: reloads groupNick and updates option index 7, the group's
            // own-nickname row, which sits at adapter position 8.
            case 19:
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                }
                if (isGroup) {
                    String accountID = MtNetUtil.getInstance().getAccountID();
                    if (!TextUtils.isEmpty(accountID)) {
                        groupNick = ImManager.getInstance().getDb().groupDao().loadGroupNick(target, accountID);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    options.set(7, options.get(7).rebuild().extra(TextUtils.isEmpty(groupNick) ? myName : groupNick).build());
                                    vAdapter.notifyItemChanged(8);
                                }
                            });
                        }
                    }
                }
                break;

            // Name change for this group: the new name is read from extra under the group id, and
            // an absent or empty name is ignored.
            case 109: {
                if (isGroup) {
                    if (id_ != null && id_.equals(target)) {
                        if (extra != null) {
                            final String newName = extra.get(id_);
                            if (!TextUtils.isEmpty(newName)) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            contactEntity.uname = newName;
                                            options.set(0, options.get(0).rebuild().extra(contactEntity.uname).build());
                                            vAdapter.notifyItemChanged(1);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                break;
            }

            // Alias change for this group: the alias goes to ImChatShowingUserContainer, and only
            // a true return marks newUserChanged for the result; no row is refreshed here.
            case 113: {
                if (isGroup) {
                    if (id_ != null && id_.equals(target)) {
                        if (extra != null && extra.containsKey(id_)) {
                            String alias = extra.get(id_);
                            if (alias != null) {
                                if (ImChatShowingUserContainer.getInstance().changeAliasItem(target, alias)) {
                                    newUserChanged = true;
                                }
                            }
                        }
                    }
                }
                break;
            }

            // A user's stored data changed: it is reloaded and swapped into the matching header
            // entry, found by contactID through User.equals. The existing view and layout params
            // are kept, so the grid cell stays, and the new data shows the next time the header is
            // bound.
            case 1001: {
                if (TextUtils.isEmpty(id_)) return;
                PartialField.User user = ImManager.getInstance().getDb().contactDao().loadPartialByKey(id_);
                if (user == null) return;
                User u = new User();
                u.user = user;
                // indexOf calls equals on the new entry, which never matches the add slot, so the
                // add slot is never replaced.
                int index = users.indexOf(u);
                if (index < 0) return;
                User last = users.get(index);
                u.imageView = last.imageView;
                u.params = last.params;
                users.set(index, u);
                break;
            }

            // Full info arrived for the target: it reloads the contact, rebuilds options and
            // users, then posts a full adapter refresh, all under the preparing flag.
            case 5:
            case 6:
            case 7:
                if (preparing.compareAndSet(false, true)) {
                    if (isGroup) {
                        ContactEntity entity = ImManager.getInstance().getDb().contactDao().loadContact(target);
                        if (entity != null) {
                            contactEntity = entity;
                            prepareTargetInfo();
                            prepareUserList();
                            if (mHandler != null) {
                                mHandler.post(refreshDataRunnable);
                            }
                        }
                    } else {
                        // For a single user the field is assigned even when the row is missing;
                        // the rebuild then runs only when a row was found.
                        contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(target);
                        if (contactEntity != null) {
                            prepareTargetInfo();
                            prepareUserList();
                            if (mHandler != null) {
                                mHandler.post(refreshDataRunnable);
                            }
                        }
                    }
                    preparing.set(false);
                }
                break;

            // 12 and 13 keep status at 1 or 2; the save-to-contacts switch reads status == 1 as
            // on.
            case 12:
                if (contactEntity != null) {
                    contactEntity.status = 1;
                }
                break;
            case 13:
                if (contactEntity != null) {
                    contactEntity.status = 2;
                }
                break;
        }
    }

    /**
     * Shows text for a long duration; it is called from the main thread, either directly or
     * through mHandler.
     */
    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles failures by the same command types as newMsg: 2 quit, 10 rename, 19 nickname, 210
     * quit refused, and 12 and 13 save or remove contact. Each one that follows a request with the
     * overlay shown hides the overlay before its toast.
     */
    @Override
    public void error(String id_, int errorCode) {
        switch (errorCode) {
            case 2: {
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("退出群聊失败");
                        }
                    });
                }
                break;
            }

            case 10:
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("修改群名称失败");
                        }
                    });
                }
                break;

            case 19:
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("修改昵称失败");
                        }
                    });
                }
                break;

            // Quit refused with code 210: the overlay is closed and a separate toast is shown.
            case 210:
                if (mHandler != null) {
                    mHandler.post(stopLoadingRunnable);
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            toast("请先转移群组管理权限");
                        }
                    });
                }
                break;

            // Save and remove don't show the overlay, so only the toast and a rebind of adapter
            // position 6 are posted, and only for groups; the rebind reads the row's switch state
            // from contactEntity again.
            case 12:
                if (!isGroup) return;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("保存到通讯录失败");
                            vAdapter.notifyItemChanged(6);
                        }
                    });
                }
                break;

            case 13:
                if (!isGroup) return;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast("从通讯录移除失败");
                            vAdapter.notifyItemChanged(6);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Initial local load on the network executor: it loads base data, builds the rows and avatars,
     * then hides the overlay. If a rebuild is already running, the call is dropped; tapping the
     * error row during a rebuild therefore does nothing.
     */
    private void prepare() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            if (preparing.compareAndSet(false, true)) {
                if (prepareBase()) {
                    prepareTargetInfo();
                    prepareUserList();
                    if (mHandler != null) {
                        mHandler.post(stopLoadingRunnable);
                    }
                }
                preparing.set(false);
            }
        });
    }

    /**
     * One shared instance, so it can be posted many times without new objects.
     */
    private final Runnable stopLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            stopLoading();
        }
    };

    /**
     * Posted after options and users are rebuilt, because row count and types may both have
     * changed.
     */
    private final Runnable refreshDataRunnable = new Runnable() {
        @Override
        public void run() {
            vAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Replaces the rows with a single TYPE_ERROR item, which getItemCount counts as one row.
     */
    private void showErr() {
        options.clear();
        options.add(new OptionItem.Builder().item("", ImSettingActivity.TYPE_ERROR).build());
        if (mHandler != null) {
            mHandler.post(() -> vAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Guards the rebuild of options and users done by prepare and by newMsg branches 10 and 5 to 7
     * on background threads.
     */
    private final AtomicBoolean preparing = new AtomicBoolean(false);

    /**
     * Clears the rows, loads the account's group nickname and own name when an account id exists,
     * then loads the target's contact row. Returns false and calls showErr when no row is found.
     */
    private boolean prepareBase() {
        options.clear();
        if (isGroup) {
            String accountID = MtNetUtil.getInstance().getAccountID();
            if (!TextUtils.isEmpty(accountID)) {
                groupNick = ImManager.getInstance().getDb().groupDao().loadGroupNick(target, accountID);
                myName = ImManager.getInstance().getDb().contactDao().getUserName(accountID);
            }
        }
        // Loaded for both users and groups; a group also has a contact row keyed by its id.
        contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(target);
        if (contactEntity == null) {
            showErr();
        }
        return contactEntity != null;
    }

    /**
     * Rebuilds the rows in a fixed order that other code depends on: index 0 is the group name
     * (branches 10 and 109) and index 7 is the own nickname (branch 19). A group gets 11 rows and
     * a single user 5.
     */
    private void prepareTargetInfo() {
        options.clear();
        if (isGroup) {
            // actionType decides the handler: click rows go to handleClick, and toggle rows go to
            // the matching branch in onCheckedChanged and onBindViewHolder.
            options.add(new OptionItem.Builder().item("群聊名称", contactEntity.uname, TYPE_OPTION_DESC).actionType(0).build());
            options.add(new OptionItem.Builder().item("群二维码", "", TYPE_OPTION_DESC).actionType(1).build());
            options.add(new OptionItem.Builder().item("群公告", "", TYPE_OPTION_DESC).actionType(2).build());
            options.add(new OptionItem.Builder().item("查找聊天记录", TYPE_OPTION_NORMAL).actionType(3).build());
            options.add(new OptionItem.Builder().item("消息免打扰", TYPE_OPTION_TOGGLE).actionType(4).build());
            options.add(new OptionItem.Builder().item("置顶聊天", TYPE_OPTION_TOGGLE).actionType(11).build());

            options.add(new OptionItem.Builder().item("保存到通讯录", TYPE_OPTION_TOGGLE).actionType(5).build());
            options.add(new OptionItem.Builder().item("我在本群的昵称", TextUtils.isEmpty(groupNick) ? myName : groupNick, TYPE_OPTION_DESC).actionType(6).build());
            options.add(new OptionItem.Builder().item("显示群成员昵称", TYPE_OPTION_TOGGLE).actionType(7).build());

            options.add(new OptionItem.Builder().item("投诉", 0).actionType(8).build());
            options.add(new OptionItem.Builder().item("清空聊天记录", 0).actionType(9).build());
        } else {
            // The single-user screen has no footer, so getItemCount adds only the header row.
            options.add(new OptionItem.Builder().item("查找聊天记录", 0).actionType(3).build());
            options.add(new OptionItem.Builder().item("消息免打扰", 1).actionType(4).build());
            options.add(new OptionItem.Builder().item("置顶聊天", 1).actionType(11).build());
            options.add(new OptionItem.Builder().item("清空聊天记录", 0).actionType(9).build());
            options.add(new OptionItem.Builder().item("投诉", 0).actionType(8).build());
        }
    }

    /**
     * Lays out the header avatars on a five-column GridLayout, with rows and columns counted from
     * 1. Each cell is one fifth of the screen width; for example, a 1080 px screen gives 216 px
     * cells with 15 dp padding. A trailing add slot is placed in the next free cell.
     */
    private void prepareUserList() {
        users.clear();

        int cellSize = ParameterUtil.screenWidth(this) / 5;
        int padding = ViewHelper.dp2px(this, 15);
        int row = 1;
        int col = 1;
        if (isGroup) {
            // Loads up to LIMIT member ids of the group in stored order.
            List<String> ids = ImManager.getInstance().getDb().groupDao().loadOrderedUsers(target, LIMIT);
            if (ids != null) {
                List<PartialField.User> members = ImManager.getInstance().getDb().contactDao().loadFieldUsers(ids);
                PartialField.User groupManager = null;
                // The manager is moved to the front only when set and still a member of this group
                // (hasItem greater than 0).
                if (contactEntity.groupManager != null && ImManager.getInstance().getDb().groupDao().hasItem(target, contactEntity.groupManager) > 0) {
                    groupManager = ImManager.getInstance().getDb().contactDao().loadFieldUser(contactEntity.groupManager);
                }
                if (members != null && !members.isEmpty()) {
                    // Removed and reinserted at index 0 so the manager is drawn in the first cell.
                    if (groupManager != null) {
                        members.remove(groupManager);
                        members.add(0, groupManager);
                    }
                    // The reinserted manager can push the list past the limit; for example, 20 ids
                    // without the manager plus the manager makes 21, and this cap draws 20.
                    int loop = Math.min(members.size(), LIMIT);
                    for (int i = 0; i < loop; i++) {
                        // Cell for index i: for example, i = 7 gives row 2, column 3.
                        row = i / 5 + 1;
                        col = (i % 5) + 1;
                        User u = new User();
                        u.imageView = new JMRoundedImageView(this);
                        u.imageView.setCornerRadius(getResources().getDimension(R.dimen.five_dp));

                        u.params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(col));
                        u.params.width = cellSize;
                        u.params.height = cellSize;

                        u.imageView.setPadding(padding, padding, padding, padding);
                        u.params.setGravity(Gravity.START);

                        u.user = members.get(i);
                        users.add(u);
                    }
                    // Next free cell after the loop: 13 members give row 3, column 4. With no
                    // members, row and column stay at 1.
                    row = users.size() / 5 + 1;
                    col = (users.size() % 5) + 1;
                }
            }
        } else {
            // A single user gets one cell at (1,1), built from the contact row, and the add slot
            // goes to (1,2).
            User u = new User();
            PartialField.User pu = new PartialField.User();
            pu.contactID = contactEntity.contactID;
            pu.uname = contactEntity.uname;
            pu.thumbnail = contactEntity.thumbnail;
            pu.headIcon = contactEntity.headIcon;
            u.user = pu;
            u.imageView = new JMRoundedImageView(this);
            u.imageView.setCornerRadius(getResources().getDimension(R.dimen.five_dp));
            u.imageView.setPadding(padding, padding, padding, padding);
            u.params = new GridLayout.LayoutParams(GridLayout.spec(1), GridLayout.spec(1));
            u.params.width = cellSize;
            u.params.height = cellSize;
            u.params.setGravity(Gravity.START);
            users.add(u);
            col = 2;
        }


        // The add slot leaves user null; onBindViewHolder treats a null user as the add button.
        User user = new User();
        user.imageView = new JMRoundedImageView(this);
        user.imageView.setCornerRadius(getResources().getDimension(R.dimen.five_dp));
        user.imageView.setPadding(padding, padding, padding, padding);

        //占位
        user.params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(col));
        user.params.width = cellSize;
        user.params.height = cellSize;
        user.params.setGravity(Gravity.START);
        users.add(user);

    }

    /**
     * Header row holding the avatar grid; the show-all link is wired only for groups and opens the
     * member list with the group id and name.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        GridLayout gridLayout;
        TextView showAllTv;

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            gridLayout = view.findViewById(R.id.activity_im_setting_item_header_users);
            showAllTv = view.findViewById(R.id.activity_im_setting_item_header_tv_more);
            if (isGroup) {
                showAllTv.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (isGroup) {
                ImGroupUserListActivity.start(ImSettingActivity.this, target, contactEntity != null ? contactEntity.uname : null);
            }
        }
    }

    /**
     * Footer row for groups; the click is handled only when the item's root has the footer layout
     * id, and it opens the quit dialog.
     */
    private class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView footer;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            footer = view.findViewById(R.id.activity_im_setting_item_footer);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_im_setting_item_footer_layout) {
                handleClick(10);
            }
        }
    }

    /**
     * Error row; tapping its layout runs prepare again.
     */
    private class OptionErrorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView content;

        OptionErrorHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            content = view.findViewById(R.id.common_text_item_tv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.common_text_layout) {
                prepare();
            }
        }
    }

    /**
     * Plain row without a value; position minus one maps the row to its option.
     */
    private class OptionNormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView keyTv;
        ImageView arrowIv;

        OptionNormalHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            keyTv = itemView.findViewById(R.id.activity_im_setting_item_normal_title);
            arrowIv = itemView.findViewById(R.id.activity_im_setting_item_normal_arrow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_im_setting_item_normal_layout) {
                // getAdapterPosition is negative while the holder is not bound to a position,
                // hence the check before indexing.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition >= 0) {
                    handleClick(options.get(adapterPosition - 1).actionType);
                }
            }
        }
    }

    /**
     * Row showing a value next to its title, used for the group name and the own nickname; clicks
     * map to an option as in the normal row.
     */
    private class OptionDescHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView keyTv;
        TextView valueTv;
        ImageView arrowIv;

        OptionDescHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            keyTv = itemView.findViewById(R.id.activity_im_setting_item_desc_title);
            valueTv = itemView.findViewById(R.id.activity_im_setting_item_desc_sub);
            arrowIv = itemView.findViewById(R.id.activity_im_setting_item_desc_arrow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_im_setting_item_desc_layout) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition >= 0) {
                    handleClick(options.get(adapterPosition - 1).actionType);
                }
            }
        }
    }

    /**
     * Row with a switch for mute (4), save to contacts (5), show names (7) and pin (11). Each
     * change first updates contactEntity, then writes the database or sends a socket request on
     * the network executor.
     */
    private class OptionToggleHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        View view;
        TextView keyTv;
        Switch toggle;

        OptionToggleHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            keyTv = itemView.findViewById(R.id.activity_im_setting_item_toggle_title);
            toggle = itemView.findViewById(R.id.activity_im_setting_item_toggle_toggle);
            toggle.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
            if (compoundButton.getId() == R.id.activity_im_setting_item_toggle_toggle) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition >= 0) {
                    int actionType = options.get(adapterPosition - 1).actionType;
                    // Saving to contacts goes to the server; its result arrives as command 12 or
                    // 13, or through error with the same codes.
                    if (actionType == 5) {
                        // The listener also fires when onBindViewHolder calls setChecked;
                        // returning when the state already matches contactEntity keeps a rebind
                        // from resending the request.
                        if (isChecked == (contactEntity != null && contactEntity.status == 1)) {
                            return;
                        }
                        if (contactEntity != null) {
                            // Set before the request so a rebind shows the new state at once.
                            contactEntity.status = isChecked ? 1 : 2;
                        }
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                final String uuid = StringUtils.getUUID();
                                CmdInstructionHandler.getInstance().pendingMsg(uuid, target);
                                ImMsgContainer.getInstance().addRegister(ImSettingActivity.this, new String[]{uuid});
                                if (isChecked) {
                                    AppProfile.getInstance().send(Instruction.saveToContact(target, uuid));
                                } else {
                                    AppProfile.getInstance().send(Instruction.removeGroup(target, uuid));
                                }
                            }
                        });

                    } else if (actionType == 11) {
                        // Pin, mute and show names are local-only: each is written to both the
                        // contact and chats tables, so the chat list shows the same state.
                        if (isChecked == (contactEntity != null && contactEntity.isTop)) {
                            return;
                        }
                        if (contactEntity != null) {
                            contactEntity.isTop = isChecked;
                        }
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                ImManager.getInstance().getDb().contactDao().isTop(target, isChecked);
                                ImManager.getInstance().getDb().chatsDao().isTop(target, isChecked);
                            }
                        });
                    } else if (actionType == 4) {
                        if (isChecked == (contactEntity != null && contactEntity.ignore)) {
                            return;
                        }
                        if (contactEntity != null) {
                            contactEntity.ignore = isChecked;
                        }
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                ImManager.getInstance().getDb().contactDao().ignore(target, isChecked);
                                ImManager.getInstance().getDb().chatsDao().ignore(target, isChecked);
                            }
                        });
                    } else if (actionType == 7) {
                        if (isChecked == (contactEntity != null && contactEntity.isShowName)) {
                            return;
                        }
                        if (contactEntity != null) {
                            contactEntity.isShowName = isChecked;
                        }
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                ImManager.getInstance().getDb().contactDao().showName(target, isChecked);
                                ImManager.getInstance().getDb().chatsDao().showName(target, isChecked);

                                // Turning names on also fills aliases for this group; turning them
                                // off doesn't clear them.
                                if (isChecked) {
                                    ImChatShowingUserContainer.getInstance().fillAlias(target);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Binds one header, the option rows, and for groups a footer, all read from the shared users
     * and options lists.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (TYPE_HEADER == i) {
                return new HeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_im_setting_item_header, viewGroup, false));
            } else if (TYPE_FOOTER == i) {
                return new FooterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_im_setting_item_footer, viewGroup, false));
            } else if (TYPE_OPTION_DESC == i) {
                return new OptionDescHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_im_setting_item_option_desc, viewGroup, false));
            } else if (TYPE_OPTION_TOGGLE == i) {
                return new OptionToggleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_im_setting_item_option_toggle, viewGroup, false));
            } else if (TYPE_ERROR == i) {
                return new OptionErrorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_text_item, viewGroup, false));
            } else {
                // Covers TYPE_OPTION_NORMAL and any other unknown type.
                return new OptionNormalHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_im_setting_item_option_normal, viewGroup, false));
            }
        }

        /**
         * The header re-adds every avatar view; each toggle row takes its checked state from
         * contactEntity according to its actionType.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (TYPE_HEADER == viewHolder.getItemViewType()) {
                HeaderHolder holder = (HeaderHolder) viewHolder;
                if (isGroup) {
                    holder.showAllTv.setVisibility(View.VISIBLE);
                    holder.showAllTv.setText("查看全部");
                } else {
                    holder.showAllTv.setVisibility(View.GONE);
                }
                // The avatar views are created once in prepareUserList and reused, so the grid is
                // emptied first; a view that already has a parent can't be added again.
                holder.gridLayout.removeAllViews();
                for (int a = 0, loop = users.size(); a < loop; a++) {
                    User u = users.get(a);
                    // Member cells load the local thumbnail or the remote icon and open the friend
                    // detail screen; the add slot opens invite for groups or group creation for a
                    // single user.
                    if (u.user != null) {
                        ImageUtils.getInstance().load(new ImageUtils.Builder()
                                        .local(u.user.thumbnail)
                                        .remote(u.user.headIcon)
                                        .dbPrimaryKey(u.user.contactID)
                                        .dbType(1),
                                ImSettingActivity.this, u.imageView);
                        String contactID = u.user.contactID;
                        u.imageView.setOnClickListener((View v) -> FriendDetailActivity.start(ImSettingActivity.this,
                                contactID,
                                3,
                                (isGroup ? target : null),
                                !isGroup));
                    } else {
                        ImageLoaderUtils.loadImageView(ImSettingActivity.this, R.drawable.pic_add, u.imageView);
                        u.imageView.setOnClickListener((View v) -> {
                            if (isGroup) {
                                AddGroupActivity.startForInvite(ImSettingActivity.this, target);
                            } else {
                                AddGroupActivity.startForCreate(ImSettingActivity.this);
                            }
                        });
                    }
                    // Each view is added with its own params, so its row and column come from
                    // prepareUserList.
                    holder.gridLayout.addView(u.imageView, u.params);
                }
            } else if (TYPE_OPTION_DESC == viewHolder.getItemViewType()) {
                OptionDescHolder holder = (OptionDescHolder) viewHolder;
                OptionItem item = options.get(i - 1);
                holder.keyTv.setText(item.title);
                holder.valueTv.setText(item.extra);
            } else if (TYPE_OPTION_TOGGLE == viewHolder.getItemViewType()) {
                OptionToggleHolder holder = (OptionToggleHolder) viewHolder;
                OptionItem item = options.get(i - 1);
                holder.keyTv.setText(item.title);
                // These actionType checks must stay in line with the branches in onCheckedChanged
                // and prepareTargetInfo.
                if (item.actionType == 4) {
                    holder.toggle.setChecked(contactEntity.ignore);
                } else if (item.actionType == 5) {
                    holder.toggle.setChecked(contactEntity.status == 1);
                } else if (item.actionType == 7) {
                    holder.toggle.setChecked(contactEntity.isShowName);
                } else if (item.actionType == 11) {
                    holder.toggle.setChecked(contactEntity.isTop);
                }
            } else if (TYPE_OPTION_NORMAL == viewHolder.getItemViewType()) {
                OptionNormalHolder holder = (OptionNormalHolder) viewHolder;
                OptionItem item = options.get(i - 1);
                holder.keyTv.setText(item.title);
            } else if (TYPE_FOOTER == viewHolder.getItemViewType()) {
                FooterHolder holder = (FooterHolder) viewHolder;
                holder.footer.setText("删除并退出");
            } else if (TYPE_ERROR == viewHolder.getItemViewType()) {
                OptionErrorHolder holder = (OptionErrorHolder) viewHolder;
                holder.content.setText("加载失败，点击重新加载");
            }
        }

        /**
         * Position 0 is the header and position options.size() + 1 the footer; for example, 11
         * group rows put the footer at 12.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == options.size() + 1) {
                return TYPE_FOOTER;
            } else {
                return options.get(position - 1).type;
            }
        }

        /**
         * Zero rows until the first rebuild; a group adds header and footer (11 rows give 13),
         * while a single user adds only the header (5 rows give 6).
         */
        @Override
        public int getItemCount() {
            if (options.isEmpty()) {
                return 0;
            } else if (options.size() == 1 && options.get(0).type == TYPE_ERROR) {
                return 1;
            } else {
                return isGroup ? options.size() + 2 : options.size() + 1;
            }
        }
    }

    /**
     * One header grid cell: its view and layout params are made once, and user is null for the add
     * slot.
     */
    private class User {
        @Override
        public boolean equals(@Nullable Object obj) {
            if (user == null) return false;
            // the trailing "add" slot has no user
            if (obj instanceof User && ((User) obj).user != null) {
                // Two cells are equal when both have a user with the same contactID.
                return ((User) obj).user.contactID.equals(user.contactID);
            }
            return false;
        }

        /**
         * Row and column spec plus the one-fifth-width size set in prepareUserList.
         */
        GridLayout.LayoutParams params;
        /**
         * Created once per cell; the 1001 branch of newMsg carries it into the replacement entry.
         */
        JMRoundedImageView imageView;
        /**
         * Id, name, thumbnail and icon used to load and open the avatar.
         */
        PartialField.User user;
    }
}
