/*
 * Shows one contact's profile as a two-row list: profile details in row 0 and an action button in
 * row 1. On first resume it reads the contact from the local database on a worker thread, then
 * sends a user-info request whose reply comes back through `newMsg`/`error`. A 20-second timeout
 * stops the spinners if no reply comes first. Background callbacks hand UI work to the main thread
 * through `mHandler`; `onPause` sets it to null, so every callback copies it into a local and
 * drops the update when it is null. The top-right menu can delete a friend, and the delete result
 * arrives as type 14.
 */
package org.cyridor.hello.imchat.relationship;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

/**
 * Implements `ImContract.View` so that `ImMsgContainer` can deliver results here: type 1001 for a
 * database change, 5 for user info and 14 for a deletion, through `newMsg` and `error`.
 */
public class FriendDetailActivity extends LightBarActivity implements ImContract.View {
    /**
     * Id whose profile is shown. It comes from the required intent extra, and `invalidation`
     * rejects a missing or empty value.
     */
    private String who;
    /**
     * Read with a default of 0 and used only when forwarding to `AddDetailActivity`.
     */
    private int joinType;
    /**
     * Stays null unless the launcher passed a non-empty value; it is sent with the user-info
     * request and forwarded to `AddDetailActivity`.
     */
    private String optionalGid;
    /**
     * When true, a successful deletion opens `ImMainActivity` and closes this screen.
     */
    private boolean fromSingleChat;
    /**
     * Created on the UI thread with the activity, so posts run on the main thread. `onPause` nulls
     * it, and `onRestart`/`onResume` recreate it.
     */
    private Handler mHandler = new Handler();
    /**
     * Null until the first successful database load. While it is null the adapter hides both rows,
     * and once it is set `onResume` skips the remote query.
     */
    private ContactEntity contactEntity;
    private VAdapter vAdapter;
    private ProgressImageView loadIv;
    private ConstraintLayout rootLayout;
    /**
     * 20 000 ms, which is 20 seconds.
     */
    private static final int TIME_OUT = 20 * 1000;
    /**
     * Posted by `onResume` after the user-info request is sent. It is cancelled by a type 5 or 14
     * result, by `error`, and by `onPause` clearing the handler.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopLoad();
            stopFullLoad();
            Toast.makeText(FriendDetailActivity.this, "加载超时", Toast.LENGTH_SHORT).show();
        }
    };
    private ImageView ivAdd;
    private FriendDetailPop.ClickItemListener listener;

    /**
     * Launches without the single-chat flag, so `fromSingleChat` stays false. It does nothing when
     * there is no context or the id is empty.
     */
    public static void start(Context context, String who, int joinType, String optional) {
        // input check
        if (context == null || TextUtils.isEmpty(who)) {
            return;
        }
        // start
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(InputKey.user_or_group_id.name(), who);
        intent.putExtra(InputKey.join_type.name(), joinType);
        if (!TextUtils.isEmpty(optional)) {
            intent.putExtra(InputKey.optional_gid.name(), optional);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also stores `fromSingle`, which decides whether a
     * successful deletion returns to the IM main screen.
     */
    public static void start(Context context, String who, int joinType, String optional, boolean fromSingle) {
        // input check
        if (context == null || TextUtils.isEmpty(who)) {
            return;
        }
        // start
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(InputKey.user_or_group_id.name(), who);
        intent.putExtra(InputKey.join_type.name(), joinType);
        if (!TextUtils.isEmpty(optional)) {
            intent.putExtra(InputKey.optional_gid.name(), optional);
        }
        intent.putExtra(InputKey.from_single_chat.name(), fromSingle);
        context.startActivity(intent);
    }

    /**
     * Each constant's `name()` is the intent extra key, so renaming a constant changes the key
     * that `start` writes and `invalidation` reads.
     */
    public enum InputKey {
        user_or_group_id, optional_gid, join_type, from_single_chat
    }

    /**
     * Returns true when the screen cannot work: there is no intent, no id extra, or an empty id.
     * As a side effect it fills `who`, `joinType`, and, when present, `optionalGid` and
     * `fromSingleChat`.
     */
    private boolean invalidation() {
        // params
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(InputKey.user_or_group_id.name())) {
            return true;
        }
        who = intent.getStringExtra(InputKey.user_or_group_id.name());
        joinType = intent.getIntExtra(InputKey.join_type.name(), 0);
        if (intent.hasExtra(InputKey.optional_gid.name())) {
            optionalGid = intent.getStringExtra(InputKey.optional_gid.name());
        }
        if (intent.hasExtra(InputKey.from_single_chat.name())) {
            fromSingleChat = intent.getBooleanExtra(InputKey.from_single_chat.name(), false);
        }
        return TextUtils.isEmpty(who);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        // Invalid input closes the screen before any view is bound, so no later lifecycle code may
        // rely on views being initialised in that case.
        if (invalidation()) {
            finish();
            return;
        }
        // view binding and initialization.
        // root layout: used to show bottom pop window.
        rootLayout = findViewById(R.id.activity_friend_detail_layout);
        RecyclerView recyclerView = findViewById(R.id.activity_friend_detail_recycler);
        CustomLinearManager manager = new CustomLinearManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(vAdapter = new VAdapter());
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);

        // The cast needs `item_decorator_line` to be a shape drawable. The fixed size gives each
        // vertical divider a height of 40 px; a width of 0 is fine because the decoration spans
        // the item width.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.item_decorator_line);
        drawable.setColor(Color.parseColor("#EDEDED"));
        drawable.setSize(0, 40);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        // status bar
        initStatusBar();
        // full load show
        initFullLoad();
        // load show
        initLoad();
    }

    /**
     * Returning from another screen, such as chat or add-friend, reloads the contact from the
     * database only, with no remote request. The handler is rebuilt first because `onPause` nulled
     * it and `getFromDb` needs it to post the result.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // judge
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // show load icon
        startLoad();
        // db
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                getFromDb();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // judge
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // listen db data change.
        ImMsgContainer.getInstance().addRegister(this, new int[]{1001});
        // check
        if (contactEntity != null) {
            return;
        }
        // query friend detail info
        startLoad();
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // db
                getFromDb();
                // remote
                String uuid = StringUtils.getUUID();
                // The request id is registered before sending so that the reply, keyed by this id,
                // is routed to `newMsg`/`error` here.
                ImMsgContainer.getInstance().addRegister(FriendDetailActivity.this, new String[]{uuid});
                AppProfile.getInstance().send(Instruction.userInfo(who, uuid, optionalGid));
            }
        });
        // 超时任务
        mHandler.postDelayed(timeoutRunnable, TIME_OUT);
    }

    /**
     * Removing the registration drops both the 1001 listener and any pending request ids. Clearing
     * the handler cancels the timeout and queued UI posts, so results that arrive after pausing
     * never touch the views.
     */
    @Override
    protected void onPause() {
        // listen db data change
        ImMsgContainer.getInstance().removeRegister(this);
        super.onPause();
        // handler
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // show load icon
        stopLoad();
        stopFullLoad();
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
        super.onBackPressed();
        finish();
    }

    /**
     * Precondition: `contactEntity` must be non-null; all callers run after it is set. The check
     * compares the contact id with the logged-in account id.
     */
    private boolean isMyself() {
        return !TextUtils.isEmpty(contactEntity.contactID) && contactEntity.contactID.equals(MtNetUtil.getInstance().getAccountID());
    }

    private void initStatusBar() {
        ImageView ivBack = findViewById(R.id.activity_friend_detail_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (listener == null) {
            // Only the delete tag does anything: it shows the blocking overlay and sends the
            // delete request. The blacklist and report tags fall through with no action.
            listener = new FriendDetailPop.ClickItemListener() {
                @Override
                public void onClickItemListener(String itemTag) {
                    if (itemTag == null) {
                        return;
                    }
                    switch (itemTag) {
                        case FriendDetailPop.TAG_BLACK_LIST:
                            break;
                        case FriendDetailPop.TAG_REPORT:
                            break;
                        case FriendDetailPop.TAG_DELETE:
                            startFullLoad();
                            deleteUser();
                            break;
                    }
                }
            };
        }
        ivAdd = findViewById(R.id.activity_friend_detail_right);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show pop window
                boolean isFriend = contactEntity != null && (contactEntity.status == 1);
                if (isFriend) {
                    FriendDetailPop friendDetailPop = new FriendDetailPop();
                    // `isFriend` is always true in this branch, so the popup includes the delete
                    // entry.
                    friendDetailPop.showPop(FriendDetailActivity.this, rootLayout, listener, isFriend);
                } else {
                    Toast.makeText(FriendDetailActivity.this, "请先添加好友", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Runs on the network executor. The new id is registered with `ImMsgContainer` before sending
     * so that the type 14 result or an error comes back here. No timeout is posted for deletion;
     * the overlay ends in `newMsg`, `error` or `onPause`.
     */
    private void deleteUser() {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // remove friend
                String uuId = StringUtils.getUUID();
                // 必须放在发送指令之前
                CmdInstructionHandler.getInstance().pendingMsg(uuId, who);
                ImMsgContainer.getInstance().addRegister(FriendDetailActivity.this, new String[]{uuId});
                AppProfile.getInstance().send(Instruction.deleteUser(who, uuId));
            }
        });
    }

    /**
     * Called when the shown profile is the user's own, which removes the menu button and its click
     * handling.
     */
    private void hideMoreBt() {
        ivAdd.setOnClickListener(null);
        ivAdd.setVisibility(View.GONE);
    }

    private void initLoad() {
        loadIv = findViewById(R.id.activity_friend_detail_load);
    }

    private void startLoad() {
        loadIv.startLoad();
    }

    /**
     * Any running view animation is cleared before the loader's own stop.
     */
    private void stopLoad() {
        loadIv.clearAnimation();
        loadIv.stopLoad();
    }

    private ProgressImageView fullLoadIv;
    private TextView fullLoadTv;

    private ConstraintLayout fullLoadLayout;

    private void initFullLoad() {
        fullLoadLayout = findViewById(R.id.activity_friend_detail_full_load);
        fullLoadIv = findViewById(R.id.activity_friend_detail_full_load_iv);
        fullLoadTv = findViewById(R.id.activity_friend_detail_full_load_text);
        fullLoadLayout.setVisibility(View.GONE);
    }

    /**
     * The clickable overlay with an empty listener absorbs taps so the list underneath cannot be
     * used while a deletion is pending. The fixed text means this overlay serves only deletion.
     */
    private void startFullLoad() {
        fullLoadLayout.setVisibility(View.VISIBLE);
        fullLoadLayout.setClickable(true);
        fullLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        fullLoadTv.setText("删除中...");
        fullLoadIv.startLoad();
    }

    /**
     * Resets everything `startFullLoad` set, and hides the overlay again so taps reach the list.
     */
    private void stopFullLoad() {
        fullLoadTv.setText("");
        fullLoadIv.stopLoad();
        fullLoadLayout.setClickable(false);
        fullLoadLayout.setVisibility(View.GONE);
        fullLoadLayout.setOnClickListener(null);
    }

    /**
     * Guards `getFromDb` against overlapping calls from the executor tasks in
     * `onRestart`/`onResume` and from type 5 results. A call that loses the race returns at once
     * without loading anything.
     */
    private final AtomicBoolean working = new AtomicBoolean(false);

    /**
     * Must run off the main thread because it queries the database; only the UI update is posted
     * back. If no row exists or the handler is gone, nothing changes and the spinner keeps running
     * until the timeout or `onPause`.
     */
    private void getFromDb() {
        if (!working.compareAndSet(false, true)) { // working
            return;
        }
        // db
        final ContactEntity newContactEntity = ImManager.getInstance().getDb().contactDao().loadContact(who);
        // Copied into a local because `onPause` can null the field on the main thread between the
        // check and the post.
        Handler handler = mHandler;
        if (newContactEntity != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    contactEntity = newContactEntity;
                    // Rebinds positions 0 and 1, which are the whole list since `getItemCount` is
                    // 2.
                    vAdapter.notifyItemRangeChanged(0, 2);
                    // `isMyself` is safe to call here because `contactEntity` was assigned on the
                    // line above.
                    if (isMyself()) {
                        hideMoreBt();
                    }
                    stopLoad();
                }
            });
        }
        working.set(false);
    }

    /**
     * Runs on whichever thread `ImMsgContainer` delivers on. The database reads below therefore
     * run there, while view changes are posted through the handler.
     */
    @Override
    public void newMsg(String msgId, int type, Map<String, String> extra) {
        switch (type) {
            case 1001: // db data change
                if (TextUtils.isEmpty(msgId)) {
                    return;
                }
                // check data owner
                ContactEntity loadedContact = ImManager.getInstance().getDb().contactDao().loadByKey(msgId);
                if (loadedContact == null) {
                    return;
                }
                // check
                if (!loadedContact.equals(contactEntity)) {
                    return;
                }
                // update
                Handler dbHandler = mHandler;
                if (dbHandler != null) {
                    dbHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            contactEntity = loadedContact;
                            vAdapter.notifyItemRangeChanged(0, 2);
                        }
                    });
                }
                break;
            case 14: { // delete user result
                // cancel timeout
                Handler handler = mHandler;
                if (handler != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                // load ContactEntity from db
                if (contactEntity == null) {
                    // With no contact loaded yet, the row is reread; when the contact is null the
                    // post below skips the rebind but still stops the loaders.
                    contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(who);
                } else {
                    // Any status other than 1 makes the action row show "add friend" and makes the
                    // menu refuse to open.
                    contactEntity.status = 2;
                }
                // show friend detail
                Handler handler1 = mHandler;
                if (handler1 != null) {
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            if (contactEntity != null) {
                                vAdapter.notifyDataSetChanged();
                            }
                            stopLoad();
                            stopFullLoad();
                            // Coming from a single chat, the user is sent to the IM main screen
                            // instead of staying on a profile they are no longer friends with.
                            if (fromSingleChat) {// 转跳到Im聊天
                                ImMainActivity.startToIm(FriendDetailActivity.this);
                                finish();
                            }
                        }
                    });
                }
                break;
            }
            // The user-info reply is not read directly; the profile is re-read from the database.
            case 5: { // user info result
                // cancel timeout
                Handler handler = mHandler;
                if (handler != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                // refresh data
                getFromDb();
                break;
            }
        }
    }

    /**
     * Type 5 and 14 failures map to their own toast text; other types keep `errMsg` at its initial
     * value. Both loaders are stopped, so the screen becomes usable again.
     */
    @Override
    public void error(String msgId, int type) {
        // cancel timeout
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        String errMsg = "";
        switch (type) {
            case 5:
                errMsg = "加载失败";
                break;
            case 14:
                errMsg = "删除失败";
                break;
        }
        Handler handler1 = mHandler;
        if (handler1 != null) {
            String finalErrMsg = errMsg;
            handler1.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FriendDetailActivity.this, finalErrMsg, Toast.LENGTH_SHORT).show();
                    stopLoad();
                    stopFullLoad();
                }
            });
        }
    }

    /**
     * Holder for row 1, the single action button; its text and click action are set in
     * `onBindViewHolder`.
     */
    private class ActionHolder extends RecyclerView.ViewHolder {

        private final TextView loadTv;
        private CircularProgressDrawable load;
        private final View mView;

        public ActionHolder(View itemView) {
            super(itemView);
            mView = itemView;
            loadTv = itemView.findViewById(R.id.activity_friend_detail_action_tv);
        }
    }

    /**
     * Holder for row 0, with the views for remark name, nickname, location, description, gender
     * and avatar.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView tvRemarkName;
        private final TextView tvNickname;
        private final TextView tvLocation;
        private final JMRoundedImageView ivIcon;
        private final TextView tvDescContent;
        private final ImageView ivGender;

        public ContentHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // views
            ivIcon = itemView.findViewById(R.id.activity_friend_detail_iv_icon);
            tvRemarkName = itemView.findViewById(R.id.activity_friend_detail_tv_remark_name);
            tvNickname = itemView.findViewById(R.id.activity_friend_detail_tv_nickname);
            ivGender = itemView.findViewById(R.id.activity_friend_detail_iv_gender);
            tvLocation = itemView.findViewById(R.id.activity_friend_detail_tv_location);
            tvDescContent = itemView.findViewById(R.id.activity_friend_detail_tv_desc_content);
        }
    }

    /**
     * Fixed two-row list, with content at position 0 and the action at position 1. Both rows are
     * hidden until `contactEntity` is loaded.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CONTENT = 0;
        private static final int TYPE_ACTION = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_CONTENT) {
                return new ContentHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_friend_detail_item_content, parent, false));
            } else {
                return new ActionHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_friend_detail_item_action, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (contactEntity != null) {
                if (holder.getItemViewType() == TYPE_CONTENT) { // 个人信息
                    ContentHolder contentHolder = (ContentHolder) holder;
                    contentHolder.mView.setVisibility(View.VISIBLE);
                    // remark name : const 0th.
                    if (!TextUtils.isEmpty(contactEntity.remarkName)) {
                        contentHolder.tvRemarkName.setText(contactEntity.remarkName);
                        contentHolder.tvNickname.setVisibility(View.VISIBLE);
                        contentHolder.tvNickname.setText(getResources()
                                .getString(R.string.im_friend_detail_item_nickname, contactEntity.uname));
                    } else {
                        contentHolder.tvRemarkName.setText(contactEntity.uname);
                        contentHolder.tvNickname.setVisibility(View.GONE);
                    }
                        /*
                         * location const 1th, Using <format-args>.
                         * Inserting non-translatable data without using formatting arguments is a
                         * common localization error. Translators do not have the full context of
                         * non-translatable strings they may be working on, but are often asked to
                         * translate the string as it would appear "in app".
                         *
                         * Replace non-translatable data in string resources with formatting
                         * arguments (such as %1$s for strings and %1$d for integers) and specify
                         * the value when calling the formatting methods (such as by supplying an
                         * argument to Resources.getString()).
                         */
                    contentHolder.tvLocation.setText(getResources().getString(R.string.im_friend_detail_item_location, contactEntity.cityName));
                        /*
                         * describe const 2th.
                         */
                    contentHolder.tvDescContent.setText(contactEntity.description);
                        /*
                         * gender const 3th.
                         */
                    if (contactEntity.gender == 0) {
                        contentHolder.ivGender.setImageResource(R.drawable.vector_gender_female);
                    } else if (contactEntity.gender == 1) {
                        contentHolder.ivGender.setImageResource(R.drawable.vector_gender_man);
                    }
                        /*
                         * icon  const 4th.
                         */
                    ImageUtils.getInstance().load(new ImageUtils.Builder()
                                    .local(contactEntity.thumbnail)
                                    .remote(contactEntity.headIcon)
                                    .dbPrimaryKey(contactEntity.contactID)
                                    .dbType(1),
                            FriendDetailActivity.this, contentHolder.ivIcon);
                } else if (holder.getItemViewType() == TYPE_ACTION) {
                    ActionHolder actionHolder = (ActionHolder) holder;
                    // The user's own profile has no send-message or add-friend action.
                    if (isMyself()) {
                        actionHolder.mView.setVisibility(View.GONE);
                        return;
                    }
                    actionHolder.mView.setVisibility(View.VISIBLE);
                        /*
                         * Behavior
                         */
                    if (contactEntity.status == 1) { // friend
                        actionHolder.loadTv.setText("发消息");
                        actionHolder.mView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening the chat also closes this screen, so back from the chat
                                // does not return here.
                                ImChatActivity.start(FriendDetailActivity.this, who,
                                        contactEntity.uname, false, false);
                                finish();
                            }
                        });
                    } else {
                        actionHolder.loadTv.setText("添加好友");
                        actionHolder.mView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This screen stays open, so when the user comes back, `onRestart`
                                // reloads the contact and the row picks up a new friend status.
                                AddDetailActivity.start(FriendDetailActivity.this,
                                        who, contactEntity.headIcon, contactEntity.uname,
                                        joinType, optionalGid
                                );
                            }
                        });
                    }
                }
            } else {
                if (holder.getItemViewType() == TYPE_CONTENT) {
                    ContentHolder contentHolder = (ContentHolder) holder;
                    contentHolder.mView.setVisibility(View.GONE);
                } else if (holder.getItemViewType() == TYPE_ACTION) {
                    ActionHolder actionHolder = (ActionHolder) holder;
                    actionHolder.mView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Always two rows, whether or not a contact is loaded; hidden rows are handled in
            // `onBindViewHolder`.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_CONTENT;
            } else {
                return TYPE_ACTION;
            }
        }
    }
}
