/*
 * Shows a paged list of the user's friends from the local contact database and lets the user tick
 * some of them, then either invites them to an existing group or creates a group chat (or opens a
 * direct chat when exactly one is ticked). The group id from the intent extra selects invite mode;
 * without it the screen is in create mode. Pages are read on the network executor and handed to
 * the main thread through mHandler, while the refreshing and hasMore flags gate loads and drive
 * the footer row. Requests go out over the socket, and replies come back through newMsg and error
 * after registration with ImMsgContainer.
 */
package org.cyridor.hello.imchat.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;
import com.cyridor.library.yun.net.socket.status.CmdInstructionHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

/**
 * 创建群聊
 * 邀请群聊
 */
public class AddGroupActivity extends LightBarActivity implements ImContract.View {
    /**
     * Non-null only in invite mode, where invalidation has set it from the extra. It picks the
     * right-button label, which contacts the page query leaves out, and which send path a tap
     * takes.
     */
    private String inviteGroup;
    private ConstraintLayout loadLayout;
    private ProgressImageView loadIv;
    private EditText etSearch;
    /**
     * Page size for contact queries. A page shorter than this is taken as the last one.
     */
    private static final int LIMIT = 100;
    /**
     * Count of contacts loaded so far, advanced only by non-empty pages on the executor thread.
     * After pages of 100 and 37 it is 137.
     */
    private long offset = 0;
    /**
     * Contact IDs whose checkbox is ticked. Because it is a set, ticking the same row twice keeps
     * one entry.
     */
    private final Set<String> selectedSet = new HashSet<>();
    /**
     * Loaded contacts in display order. Adapter position i shows index i, and position size() is
     * the footer.
     */
    private final List<ContactEntity> mMsgList = new ArrayList<>();
    private CustomLinearManager manager;
    /**
     * Visible positions recorded each time scrolling stops. lastPosition is what detects that the
     * footer has come into view.
     */
    private int firstPosition = -1;
    private int lastPosition = -1;
    /**
     * True while a page load is claimed or running. Callers claim it with compareAndSet, so at
     * most one load runs at a time, and the load runnable clears it at its end.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Starts true and is only ever set to false, by an empty or short page. After that the footer
     * shows the no-more text and scrolling requests nothing.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    private VAdapter vAdapter;
    /**
     * Set to null in onDestroy. Every post checks it first, so replies arriving after destroy are
     * dropped.
     */
    private Handler mHandler = new Handler();

    /**
     * The constant's name() is the intent extra key, so the starter and invalidation use the same
     * string.
     */
    public enum InputKey {
        // 邀请群成员
        invite_group_id
    }

    /**
     * 邀请群成员
     * @param gid 待邀请群成员的群；
     */
    public static void startForInvite(Context context, String gid) {
        // A null context or an empty gid starts nothing, since invalidation would close the screen
        // for an empty id anyway.
        if (context == null || TextUtils.isEmpty(gid)) {
            return;
        }
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtra(InputKey.invite_group_id.name(), gid);
        context.startActivity(intent);
    }

    /**
     * 创建群聊
     */
    public static void startForCreate(Context context) {
        // No extra is put here, so inviteGroup stays null and the screen runs in create mode.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AddGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取参数并推断参数
     */
    private boolean invalidation() {
        // Returns true when the screen should close. Having no extra is valid create mode; an
        // extra that is present but empty is rejected.
        Intent intent = getIntent();
        if (intent == null) {
            return true;
        }
        if (intent.hasExtra(InputKey.invite_group_id.name())) {
            inviteGroup = intent.getStringExtra(InputKey.invite_group_id.name());
            if (TextUtils.isEmpty(inviteGroup)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        // Runs before the init steps because initStatusBar reads inviteGroup to label the right
        // button.
        if (invalidation()) {
            finish();
            return;
        }
        initStatusBar();
        initLoad();
        initSearch();
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Listens for type 1001 contact updates only while the screen is visible; onPause removes
        // the registration.
        ImMsgContainer.getInstance().addRegister(this, new int[]{1001});
        //数据为空时加载首页
        if (mMsgList.isEmpty() && refreshing.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this screen's registration with ImMsgContainer and hides the loading overlay
        // when leaving the foreground.
        ImMsgContainer.getInstance().removeRegister(this);
        stopLoad();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending posts and drops the handler, so no toast or navigation runs after
        // destroy. A page that arrives while paused is still added to the list.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void toast(String msg) {
        // Long toast centred on screen, shifted 30 pixels down. It touches views, so it is called
        // from a click or from a runnable posted to mHandler.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 30);
        toast.show();
    }

    @Override
    public void newMsg(String msgID, int type, Map<String, String> msg) {
        // Type 1001 updates a contact, 18 is the invite reply and 7 is the create-group reply.
        // View work is posted through mHandler rather than done in this method.
        switch (type) {
            case 1001:
                if (TextUtils.isEmpty(msgID)) {
                    break;
                }
                // Reads the changed contact from the database on the caller's thread.
                ContactEntity entry = ImManager.getInstance().getDb().contactDao().loadByKey(msgID);
                if (entry == null) {
                    break;
                }
                // The match goes through ContactEntity equality. A contact that is not loaded yet
                // is skipped, and a later page reads it fresh from the database.
                int indexOf = mMsgList.indexOf(entry);
                if (indexOf < 0) {
                    break;
                }
                mMsgList.set(indexOf, entry);
                break;
            case 18:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("邀请已发送"));
                }
                break;
            case 7:
                if (msg != null) {
                    // An empty gid counts as a failed creation; a missing group name is passed on
                    // as an empty string.
                    String gid = msg.get("gid");
                    String gName = msg.get("gName");
                    if (!TextUtils.isEmpty(gid) && mHandler != null) {
                        String groupName = TextUtils.isEmpty(gName) ? "" : gName;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopLoad();
                                // Opens the new group's chat and then finishes, so back does not
                                // return to the picker.
                                ImChatActivity.start(AddGroupActivity.this, gid, groupName
                                        , true, false);
                                finish();
                            }
                        });
                    } else if (mHandler != null) {
                        mHandler.post(new ToastRunnable("创建群聊失败"));
                    }
                }
                break;
        }
    }

    @Override
    public void error(String code, int type) {
        // Maps each error type to its toast, and each toast also hides the overlay. Types not
        // listed post nothing.
        switch (type) {
            case 18:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("邀请失败"));
                }
                break;
            case 7:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("创建群聊失败"));
                }
                break;
            case 201:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("该群不存在"));
                }
                break;
            case 205:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("邀请链接已过期"));
                }
                break;
            case 202:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("群成员已满"));
                }
                break;
            case 206:
                if (mHandler != null) {
                    mHandler.post(new ToastRunnable("此用户已经是群成员"));
                }
                break;
        }
    }

    private void initStatusBar() {
        findViewById(R.id.activity_add_group_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightView = findViewById(R.id.activity_add_group_right);
        // In create mode the button keeps the text from the layout.
        if (inviteGroup != null) {
            rightView.setText("邀请");
        }
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedSet.isEmpty()) {
                    if (inviteGroup != null) {
                        // The invite path shows no overlay; it builds and sends the request on the
                        // network executor.
                        stopLoad();
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Builds "gid|uid1,uid2", for example "g1|a,b" for group g1 with a
                                // and b ticked. The trailing comma is removed, and because
                                // selectedSet is not empty here, at least one comma is always
                                // present.
                                String[] users = new String[selectedSet.size()];
                                users = selectedSet.toArray(users);
                                String msgId = StringUtils.getUUID();
                                StringBuilder builder = new StringBuilder(inviteGroup + "|");
                                for (String uid: users) {
                                    builder.append(uid).append(",");
                                }
                                builder.deleteCharAt(builder.length() - 1);
                                // Stores the member string under msgId before the request goes
                                // out.
                                CmdInstructionHandler.getInstance().pendingMsg(msgId, builder.toString());
                                // Registers for msgId before sending, so a quick reply already
                                // finds the listener.
                                ImMsgContainer.getInstance().addRegister(AddGroupActivity.this, new String[]{msgId});
                                AppProfile.getInstance().send(Instruction.inviteGroup(inviteGroup, msgId, users));
                            }
                        });
                    } else {
                        // With exactly one contact ticked, a direct chat opens instead of a group
                        // being created. The name comes from the loaded list; if it is empty, the
                        // overlay just hides and nothing opens.
                        if (selectedSet.size() == 1) {
                            startLoad();
                            String contactId = selectedSet.iterator().next();
                            String contactName = null;
                            for (ContactEntity entity: mMsgList) {
                                if (entity.contactID.equals(contactId)) {
                                    contactName = entity.uname;
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(contactName)) {

                                ImChatActivity.start(AddGroupActivity.this, contactId
                                        , contactName, false, false);
                                stopLoad();
                                finish();
                            } else {
                                stopLoad();
                            }
                            return;
                        }
                        startLoad();
                        // Joins the two or more ticked IDs as "a|b|c" and removes the final '|'.
                        // The order follows the HashSet's iteration.
                        StringBuilder builder = new StringBuilder();
                        for (String uid: selectedSet) {
                            builder.append(uid).append("|");
                        }
                        builder.deleteCharAt(builder.length() - 1);
                        String msgId = StringUtils.getUUID();
                        ImMsgContainer.getInstance().addRegister(AddGroupActivity.this, new String[]{msgId});
                        // The overlay stays up until a type 7 reply reaches newMsg or error.
                        AppProfile.getInstance().send(Instruction.createChat(msgId, builder.toString()));
                    }
                } else {
                    toast("最少选择一个");
                }
            }
        });
    }

    private void initLoad() {
        loadLayout = findViewById(R.id.activity_add_group_load);
        loadIv = findViewById(R.id.activity_add_group_load_iv);
        // The overlay starts hidden; startLoad and stopLoad toggle it.
        loadLayout.setVisibility(View.GONE);
    }

    private void startLoad() {
        loadLayout.setVisibility(View.VISIBLE);
        //设置loadLayout可点击，避免在显示时可以点击后面的功能
        loadLayout.setClickable(true);
        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        loadIv.startLoad();
    }

    /**
     * Undoes startLoad. Called on pause, on every toast, and when no request is pending, so it
     * also runs while the overlay is already hidden.
     */
    private void stopLoad() {
        loadIv.stopLoad();
        loadLayout.setClickable(false);
        loadLayout.setVisibility(View.GONE);
        loadLayout.setOnClickListener(null);
    }

    private void initSearch() {
        etSearch = findViewById(R.id.activity_add_et_search);
        // Makes the keyboard show a search action, which the editor listener below accepts.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.clearFocus();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats the search or done action, or an Enter key-down, as a search and consumes
                // it by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    JMLog.i("ccc click search");
                    etSearch.getText().toString();

                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.activity_add_tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button only shows a "not open yet" toast.
                toast("暂未开放");
            }
        });
    }

    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.activity_add_group_recycle_view);
        // Kept in a field so the scroll listener can ask it for visible positions.
        manager = new CustomLinearManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        CustomItemDecoration decoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setLeftOffset((int) getResources().getDimension(R.dimen.activity_add_group_rv_decorator_line_left_padding));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(vAdapter = new VAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Positions are read only when scrolling settles, not on every scrolled
                        // pixel.
                        firstPosition = manager.findFirstVisibleItemPosition();
                        lastPosition = manager.findLastVisibleItemPosition();
                        //当达到底部时加载下一页；
                        if (lastPosition == mMsgList.size() && hasMore.get()) {
                            if (refreshing.compareAndSet(false, true)) {
                                // refreshing is already true here, so the rebound footer shows the
                                // spinner before the load starts.
                                vAdapter.notifyItemChanged(mMsgList.size());
                                AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    /**
     * Rows are every loaded contact plus one footer row at the end.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_MSG = 0;
        private static final int TYPE_FOOTER = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_item, parent, false);
                return new LoadHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_add_group_user_item, parent, false);
            return new MsgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer takes its look from the current flags rather than from list data.
            if (holder.getItemViewType() == TYPE_FOOTER) {
                ((LoadHolder)holder).setFooter();
                return;
            }
            MsgHolder msgHolder = (MsgHolder) holder;
            ContactEntity msg = mMsgList.get(position);
            msgHolder.tvNickname.setText(msg.uname);
            // The checkbox state comes from selectedSet, so selections survive view recycling. The
            // tag is set first, so the listener that setChecked may fire sees this row's contact.
            msgHolder.cbSelector.setTag(msg.contactID);
            msgHolder.cbSelector.setChecked(selectedSet.contains(msg.contactID));
            ImageUtils.getInstance().load(new ImageUtils.Builder()
                    .local(msg.thumbnail)
                    .remote(msg.headIcon)
                    .dbPrimaryKey(msg.contactID)
                    .dbType(1), AddGroupActivity.this, msgHolder.ivIcon);
        }

        @Override
        public int getItemCount() {
            // One extra for the footer, so even an empty list shows a row.
            return 1 + mMsgList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mMsgList.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_MSG;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // A detached footer stops its spinner and hides, so no animation runs offscreen;
            // reattaching rebuilds it through setFooter.
            if (holder.getItemViewType() == TYPE_FOOTER) {
                LoadHolder loadHolder = (LoadHolder) holder;
                loadHolder.loadIv.stopLoad();
                loadHolder.noMoreTv.setVisibility(View.GONE);
                loadHolder.mView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getItemViewType() == TYPE_FOOTER) {
                ((LoadHolder)holder).setFooter();
            }
        }

        /**
         * Each holder registers itself as the checkbox listener once, and reads the checkbox tag
         * to know which contact the row shows now.
         */
        class MsgHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
            View mView;
            JMRoundedImageView ivIcon;
            TextView tvNickname;
            CheckBox cbSelector;

            MsgHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ivIcon = itemView.findViewById(R.id.add_group_item_icon);
                tvNickname = itemView.findViewById(R.id.add_group_item_nickname);
                cbSelector = itemView.findViewById(R.id.add_group_item_checkbox);
                cbSelector.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.add_group_item_checkbox) {
                    // The tag is the contact ID set during binding.
                    String tag = (String) buttonView.getTag();
                    if (isChecked) {
                        selectedSet.add(tag);
                    } else {
                        selectedSet.remove(tag);
                    }
                }
            }
        }

        class LoadHolder extends RecyclerView.ViewHolder {
            private final View mView;
            private final ProgressImageView loadIv;
            private final TextView loadTv;
            private final TextView noMoreTv;

            public LoadHolder(View itemView) {
                super(itemView);
                mView = itemView;
                loadIv = itemView.findViewById(R.id.common_load_item_iv);
                loadTv = itemView.findViewById(R.id.common_load_item_tv);
                noMoreTv = itemView.findViewById(R.id.common_load_item_no_more);
            }

            /**
             * Chooses one of three footer states: no more data shows the no-more text; a load in
             * progress shows the spinner and loading text; otherwise the footer is INVISIBLE, so
             * it keeps its space.
             */
            private void setFooter() {
                // compareAndSet(false, false) leaves the flag unchanged and succeeds only when
                // hasMore is already false.
                if (hasMore.compareAndSet(false, false)) {
                    mView.setVisibility(View.VISIBLE);
                    loadIv.stopLoad();
                    loadTv.setVisibility(View.GONE);
                    noMoreTv.setVisibility(View.VISIBLE);
                    noMoreTv.setText(getResources().getString(R.string.common_no_more_data));
                } else {
                    noMoreTv.setVisibility(View.GONE);
                    if (refreshing.get()) {
                        mView.setVisibility(View.VISIBLE);
                        loadIv.startLoad();
                        loadTv.setText(getResources().getString(R.string.common_data_is_loading));
                    } else {
                        loadIv.stopLoad();
                        mView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * stopLoad runs with the toast, on the handler's thread, as the socket thread that creates the
     * runnable may not touch the views.
     */
    private class ToastRunnable implements Runnable {
        private final String toastStr;
        private ToastRunnable(String toastStr) {
            this.toastStr = toastStr;
        }

        @Override
        public void run() {
            stopLoad();
            toast(toastStr);
        }
    }

    /**
     * Loads one page on the network executor. The caller must already have claimed refreshing, and
     * the page is added to the list only on the main thread through mHandler.
     */
    private final Runnable prepareDataRunnable = new Runnable() {
        @Override
        public void run() {
            // The insertion index is taken before the post. The list grows only in this runnable's
            // post, and refreshing blocks a second load, so this index stays valid.
            int prePosition = mMsgList.size();
            List<String> inGroupUsers = null;
            // Invite mode leaves out current group members. If the group has no stored members,
            // the query falls back to all friends.
            if (inviteGroup != null) {
                inGroupUsers = ImManager.getInstance().getDb().groupDao().loadAllUserIds(inviteGroup);
            }
            final List<ContactEntity> list;
            if (inGroupUsers == null || inGroupUsers.isEmpty()) {
                list = ImManager.getInstance().getDb().contactDao().loadMyFriends(LIMIT, offset);
            } else {
                list = ImManager.getInstance().getDb().contactDao().loadMyFriendsExcept(inGroupUsers, LIMIT, offset);
            }
            // An empty page ends paging, and the footer is rebound to show the no-more text.
            if (list == null || list.isEmpty()) {
                hasMore.set(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (vAdapter != null) {
                                vAdapter.notifyItemChanged(mMsgList.size());
                            }
                        }
                    });
                }
            } else {
                // Starting from offset 100, a page of 37 moves offset to 137 and clears hasMore,
                // because 37 is below LIMIT.
                offset += list.size();
                if (list.size() < LIMIT) {
                    hasMore.set(false);
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Appends on the main thread, then announces the inserted range and
                            // rebinds the footer at its new position.
                            mMsgList.addAll(list);
                            if (vAdapter != null) {
                                vAdapter.notifyItemRangeInserted(prePosition, list.size());
                                // 刷新底部加载项
                                vAdapter.notifyItemChanged(mMsgList.size());
                            }
                        }
                    });
                }
            }
            // Cleared once the page is queued, so the next scroll to the bottom or the next resume
            // may start another load.
            refreshing.set(false);
        }
    };
}
