/*
 * Shows a paged list of friend verification requests, each joined with its contact row, and lets
 * the user agree to or refuse pending ones. Pages of LIMIT rows are read on the network IO
 * executor by prepareDataRunnable. It marks requests read, loads contacts for the page's uids, and
 * posts the joined entries to the main thread through mHandler to be appended. The refreshing flag
 * keeps loads to one at a time, hasMore stops further loads after an empty or short page, and both
 * drive the footer row the adapter keeps after the last entry. While resumed, the activity is
 * registered with ImMsgContainer for type 1001, so newMsg can swap a fresh contact into a row
 * already listed. A tap on agree or refuse redraws the row at once, then on a background thread
 * stores the request and contact, creates a chat and greeting on agree, and sends the reply to the
 * server.
 */
package org.cyridor.hello.imchat.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.socket.Instruction;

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
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.MessageEntity;
import org.cyridor.hello.imchat.database.entity.VerifyFriendEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

/**
 * Implements ImContract.View so ImMsgContainer can deliver newMsg and error callbacks; of the two,
 * only newMsg changes anything.
 */
public class VerifyMsgActivity extends LightBarActivity implements ImContract.View {
    /**
     * Page size: each load asks the verify DAO for at most 30 rows, and a page shorter than this
     * is taken as the last one.
     */
    private static final int LIMIT = 30;
    private VAdapter vAdapter;
    private CustomLinearManager manager;
    /**
     * Carries background results to the main thread. An activity is constructed on the main
     * thread, so this handler posts there; it is nulled in onDestroy and rebuilt in onResume.
     */
    private Handler mHandler = new Handler();
    /**
     * Count of verify rows already read, passed as the query offset for the next page. It is
     * advanced only when a page's contacts were found, and only prepareDataRunnable writes it;
     * refreshing keeps that runnable to one run at a time.
     */
    private long offset = 0L;
    /**
     * Rows shown by the adapter. Adapter positions 0 to size()-1 map straight to this list, and
     * position size() is the footer.
     */
    private final List<Entity> mMsgList = new ArrayList<>();
    /**
     * True while a page load is queued or running. It is set by compareAndSet before submitting
     * and cleared at the end of prepareDataRunnable, so a second scroll or resume cannot start a
     * parallel load.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Starts true and is set false once a page comes back empty or shorter than LIMIT. After that,
     * scrolling no longer loads and the footer shows the no-more text.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);

    /**
     * Returns without starting anything when context is null.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, VerifyMsgActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_msg);
        initStatusBar();
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onDestroy nulls the handler; this rebuilds it so posts from loads started here are not
        // dropped.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Registration lasts from resume to pause, so newMsg only arrives while the screen is in
        // the foreground.
        ImMsgContainer.getInstance().addRegister(this, new int[]{1001});
        // The first page is loaded only when nothing is shown yet, so later resumes keep the
        // existing list. compareAndSet stops a resume during a running load from queuing a second
        // one.
        if (mMsgList.isEmpty() && refreshing.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImMsgContainer.getInstance().removeRegister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are dropped and the handler is nulled. Results that finish after destroy
        // are then not applied to the list or the adapter.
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

    /**
     * Sets up the shared title bar: a padded back icon that goes through onBackPressed, a visible
     * centred title, and the right icon hidden.
     */
    private void initStatusBar() {
        final ImageView back = findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        int padding = (int) getResources().getDimension(R.dimen.status_bar_back_icon_padding);
        back.setPadding(padding, padding, padding, padding);
        back.setBackgroundResource(R.drawable.vector_left_angle);
        back.setOnClickListener(v -> onBackPressed());

        final TextView title = findViewById(R.id.tv_center);
        title.setVisibility(View.VISIBLE);
        title.setText("验证消息");

        findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    /**
     * Builds the vertical list with an inset divider and the adapter, and loads the next page when
     * scrolling stops with the footer in view.
     */
    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.activity_verify_msg_recycle_view);
        manager = new CustomLinearManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        CustomItemDecoration itemDecoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setLeftOffset((int) getResources().getDimension(R.dimen.activity_verify_msg_rv_decorator_line_left_padding));
        recyclerView.addItemDecoration(itemDecoration);
        vAdapter = new VAdapter();
        recyclerView.setAdapter(vAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The footer sits at position mMsgList.size(), so the last visible position
                    // equals the size only when the footer is on screen. With 30 rows, a last
                    // visible position of 30 triggers the next page.
                    int last = manager.findLastVisibleItemPosition();
                    if (last == mMsgList.size() && hasMore.get()) {
                        if (refreshing.compareAndSet(false, true)) {
                            // The footer is redrawn before the load is submitted. refreshing is
                            // already true at that point, so setFooter shows the spinner.
                            vAdapter.notifyItemChanged(mMsgList.size());
                            AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void newMsg(String uid, int msgType, Map<String, String> extend) {
        // Only type 1001 events, the type registered in onResume, change a row.
        if (msgType != 1001) {
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The contact is read from the database on the calling thread. Contacts with no row
        // already in the list are ignored, so newMsg never adds entries.
        ContactEntity newOne = ImManager.getInstance().getDb().contactDao().loadByKey(uid);
        if (newOne == null) {
            return;
        }
        // This probe has only uid set. Entity.equals compares uid alone, so indexOf finds the
        // listed row for this contact.
        Entity entity = new Entity();
        entity.uid = newOne.contactID;
        final int index = mMsgList.indexOf(entity);
        if (index < 0) {
            return;
        }
        Entity origin = mMsgList.get(index);
        // The row is replaced by a new Entity that holds the fresh contact and keeps the old
        // verify request.
        entity.contactEntity = newOne;
        entity.verifyFriendEntity = origin.verifyFriendEntity;
        mMsgList.set(index, entity);
        // mHandler is null after destroy, and the row is then not redrawn.
        final Handler handler = mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the one row is rebound; the list size is unchanged.
                    vAdapter.notifyItemChanged(index);
                }
            });
        }
    }

    @Override
    public void error(String msgId, int code) {
    }

    private final Runnable prepareDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Marks verify requests as read before each page is loaded, including the empty page
            // that ends paging.
            ImManager.getInstance().getDb().verifyFriendDao().updateReadStatus();
            // Reads at most LIMIT rows, starting after the rows already consumed.
            List<VerifyFriendEntity> list = ImManager.getInstance().getDb().verifyFriendDao().loadVerify(LIMIT, offset);
            if (list == null || list.isEmpty()) {
                // A null or empty page ends paging. The footer is then redrawn on the main thread
                // so it switches to the no-more text.
                hasMore.set(false);
                final Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (vAdapter != null) {
                                vAdapter.notifyItemChanged(mMsgList.size());
                            }
                        }
                    });
                }
            } else {
                // Contacts for the whole page are fetched in one query on the set of uids;
                // repeated uids in the page collapse in the set.
                Set<String> uids = new HashSet<>();
                for (VerifyFriendEntity v : list) {
                    uids.add(v.uid);
                }
                List<ContactEntity> contactList = ImManager.getInstance().getDb().contactDao().loadContacts(uids);
                if (contactList == null ||contactList.isEmpty()) {
                    // no contacts found for these requests, nothing to show
                } else {
                    // Joins contacts to requests. Each contact takes the first request in page
                    // order with the same uid, so the output follows the contact list's order and
                    // holds at most one entry per contact. A request with no contact gets no
                    // entry: a page with requests for A, B and C but contacts only for A and C
                    // gives two entries.
                    final List<Entity> finalContact = new ArrayList<>();
                    for (ContactEntity c : contactList) {
                        for (VerifyFriendEntity v : list) {
                            if (c.contactID.equals(v.uid)) {
                                Entity entity = new Entity();
                                entity.uid = c.contactID;
                                entity.verifyFriendEntity = v;
                                entity.contactEntity = c;
                                finalContact.add(entity);
                                break;
                            }
                        }
                    }
                    // The offset moves by the full page size, not by the entries kept, so the next
                    // query starts after every row just read. With 30 rows read and 25 kept, the
                    // offset goes from 0 to 30.
                    offset += list.size();
                    // A page shorter than LIMIT is the last one; a page of 12 rows, for example,
                    // ends paging.
                    if (list.size() < LIMIT) {
                        hasMore.set(false);
                    }
                    final Handler handler = mHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is only changed here on the main thread, so adapter
                                // reads and the appends stay on one thread. The size read just
                                // before the append is the first inserted position, and the
                                // footer moves to the new size.
                                final int prePosition = mMsgList.size();
                                mMsgList.addAll(finalContact);
                                if (vAdapter != null) {
                                    vAdapter.notifyItemRangeInserted(prePosition, finalContact.size());
                                    vAdapter.notifyItemChanged(mMsgList.size());
                                }
                            }
                        });
                    }
                }
            }
            // Cleared on the worker thread right after posting, so a new load can start. The
            // posted append may run after this point.
            refreshing.set(false);
        }
    };

    /**
     * Adapter over mMsgList plus one trailing footer; a row's view type comes from its request's
     * addType and isAgree.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_INTERACTION = 0;
        private static final int TYPE_DES = 1;
        private static final int TYPE_ERROR = 2;
        /**
         * Time of the last accepted agree or refuse tap. It starts at the adapter's creation, so a
         * tap within 500 ms of that is ignored too.
         */
        private long clickTime = System.currentTimeMillis();

        /**
         * When the footer leaves the screen, its spinner is stopped and the footer hidden.
         * setFooter restores the right state when it is attached again.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder.getItemViewType() == TYPE_ERROR) {
                ErrHolder errHolder = (ErrHolder) holder;
                errHolder.loadIv.stopLoad();
                errHolder.noMoreTv.setVisibility(View.GONE);
                errHolder.mView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getItemViewType() == TYPE_ERROR) {
                ErrHolder errHolder = (ErrHolder) holder;
                errHolder.setFooter();
            }
        }

        /**
         * Position size() is the footer. Rows with addType 1 and requests already answered
         * (isAgree 1 or 2) use the read-only layout, so only an unanswered incoming request gets
         * the buttons. For example, addType 0 with isAgree 0 gives TYPE_INTERACTION.
         */
        @Override
        public int getItemViewType(int position) {
            if (mMsgList.size() == position) {
                return TYPE_ERROR;
            } else {
                Entity entity = mMsgList.get(position);
                if (entity.verifyFriendEntity.addType == 1) {
                    return TYPE_DES;
                } else {
                    //  isAgree: 1 agree, 2 disagree
                    if (entity.verifyFriendEntity.isAgree == 1 || entity.verifyFriendEntity.isAgree == 2) {
                        return TYPE_DES;
                    } else {
                        return TYPE_INTERACTION;
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_INTERACTION) {
                return new MsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_verify_msg_item_interaction, parent, false));
            } else if (viewType == TYPE_DES) {
                return new DescHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_verify_msg_item_des, parent, false));
            } else {
                return new ErrHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_item, parent, false));
            }
        }

        /**
         * Both row types fill name, message, source label and avatar from the joined entity. For
         * joinType values other than 1 to 4 the source stays null, which shows as an empty label.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_INTERACTION) {
                //交互
                MsgHolder mHolder = (MsgHolder) holder;
                Entity entity = mMsgList.get(position);
                if (entity != null) {
                    // contactEntity is used without a check; the page load only builds entries
                    // that have a contact.
                    mHolder.tvNickname.setText(entity.contactEntity.uname);
                    mHolder.tvContent.setText(entity.verifyFriendEntity.verifyMsg);
                    String source = null;
                    if (entity.verifyFriendEntity.joinType == 1) {
                        source = "来源：扫码";
                    } else if (entity.verifyFriendEntity.joinType == 2) {
                        source = "来源：手机号";
                    } else if (entity.verifyFriendEntity.joinType == 3) {
                        source = "来源：搜索";
                    } else if (entity.verifyFriendEntity.joinType == 4) {
                        source = "来源：群聊";
                    }
                    mHolder.tvSource.setText(source);
                    // The avatar loads from the local thumbnail or the remote head icon, keyed by
                    // the contact ID.
                    ImageUtils.getInstance().load(new ImageUtils.Builder()
                                    .local(entity.contactEntity.thumbnail)
                                    .remote(entity.contactEntity.headIcon)
                                    .dbPrimaryKey(entity.contactEntity.contactID)
                                    .dbType(1),
                            VerifyMsgActivity.this, mHolder.ivIcon);
                }
            } else if (holder.getItemViewType() == TYPE_DES) {
                DescHolder mHolder = (DescHolder) holder;
                Entity entity = mMsgList.get(position);
                mHolder.tvNickname.setText(entity.contactEntity.uname);
                mHolder.tvContent.setText(entity.verifyFriendEntity.verifyMsg);
                String source = null;
                if (entity.verifyFriendEntity.joinType == 1) {
                    source = "来源：扫码";
                } else if (entity.verifyFriendEntity.joinType == 2) {
                    source = "来源：手机号";
                } else if (entity.verifyFriendEntity.joinType == 3) {
                    source = "来源：搜索";
                } else if (entity.verifyFriendEntity.joinType == 4) {
                    source = "来源：群聊";
                }
                mHolder.tvSource.setText(source);
                // Rows with addType 1 show the sent label; otherwise the label matches isAgree.
                // getItemViewType sends every other isAgree value to the interaction layout, so
                // those values never reach this branch.
                if (entity.verifyFriendEntity.addType == 1) {
                    //已发送 =主动加别人
                    mHolder.tvResult.setText("已发送");
                } else {
                    if (entity.verifyFriendEntity.isAgree == 1) {
                        mHolder.tvResult.setText("已同意");
                    } else if (entity.verifyFriendEntity.isAgree == 2) {
                        mHolder.tvResult.setText("已拒绝");
                    }
                }
                ImageUtils.getInstance().load(new ImageUtils.Builder()
                                .local(entity.contactEntity.thumbnail)
                                .remote(entity.contactEntity.headIcon)
                                .dbPrimaryKey(entity.contactEntity.contactID)
                                .dbType(1),
                        VerifyMsgActivity.this, mHolder.ivIcon);
            } else if (holder.getItemViewType() == TYPE_ERROR) {
                ErrHolder errHolder = (ErrHolder) holder;
                errHolder.setFooter();
            }
        }

        /**
         * The extra slot is the footer, so the count is at least 1 and an empty list still shows
         * it.
         */
        @Override
        public int getItemCount() {
            //尾部loading
            return mMsgList.size() + 1;
        }

        /**
         * Row with agree and refuse buttons. Both clicks go to onClick, which tells them apart by
         * view ID.
         */
        class MsgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            JMRoundedImageView ivIcon;
            TextView tvAgree;
            TextView tvDisagree;
            TextView tvNickname;
            TextView tvContent;
            TextView tvSource;
            View mView;

            MsgHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ivIcon = itemView.findViewById(R.id.verify_msg_item_icon);
                tvAgree = itemView.findViewById(R.id.verify_msg_item_agree);
                tvDisagree = itemView.findViewById(R.id.verify_msg_item_disagree);
                tvNickname = itemView.findViewById(R.id.verify_msg_item_nickname);
                tvContent = itemView.findViewById(R.id.verify_msg_item_content);
                tvSource = itemView.findViewById(R.id.verify_msg_item_source);
                tvAgree.setOnClickListener(this);
                tvDisagree.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                final int viewId = view.getId();
                // The layout position picks the entity, so the tap applies to the row as it is
                // currently drawn.
                final int index = getLayoutPosition();
                final Entity e = mMsgList.get(index);
                String response;
                if (viewId == R.id.verify_msg_item_agree) {
                    // A tap within 500 ms of the last accepted one is dropped. clickTime lives on
                    // the adapter, so this window is shared by all rows and both buttons.
                    if (System.currentTimeMillis() - clickTime <= 500) {
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    // isAgree and status are set in memory before the redraw. notifyItemChanged
                    // then rebinds this position as a read-only row with the agreed label.
                    e.verifyFriendEntity.isAgree = 1;
                    e.contactEntity.status = 1;
                    response = "agree";
                } else if (viewId == R.id.verify_msg_item_disagree) {
                    if (System.currentTimeMillis() - clickTime <= 500) {
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                    e.verifyFriendEntity.isAgree = 2;
                    e.contactEntity.status = 2;
                    response = "disagree";
                } else {
                    return;
                }
                // The redraw switches the view type because isAgree was already changed above.
                notifyItemChanged(index);
                final String rs = response;
                // Storage and the server reply run off the main thread. e is the same object the
                // list holds, so the stored values match what is on screen.
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        //数据落盘
                        ImManager.getInstance().getDb().verifyFriendDao().insertAll(e.verifyFriendEntity);
                        ImManager.getInstance().getDb().contactDao().insertUser(e.contactEntity);

                        if (e.verifyFriendEntity.isAgree == 1) {
                            //同意的时候生成和对方的chat session
                            MessageEntity msg = new MessageEntity();
                            // The greeting reuses the request's msgId as its ID, is addressed to
                            // the current account, and is stamped in seconds.
                            msg.mid = e.verifyFriendEntity.msgId;
                            msg.receiverType = 1;
                            msg.receiver = MtNetUtil.getInstance().getAccountID();
                            msg.msgType = 1;
                            msg.status = 1;
                            msg.mTime = System.currentTimeMillis() / 1000;
                            msg.content = "你们已经是好友了，开始聊天吧";
                            ImManager.getInstance().getDb().messageDao().insertAll(msg);

                            // An existing chat for this uid is reused. Otherwise a new one is
                            // built and named from the stored contact when one exists.
                            ChatsEntity chat = ImManager.getInstance().getDb().chatsDao().loadChats(e.uid);
                            if (chat == null) {
                                chat = new ChatsEntity();
                                chat.talkID = e.uid;
                                chat.chatType = 11;
                                ContactEntity contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(e.uid);
                                if (contactEntity != null) {
                                    chat.talkName = contactEntity.uname;
                                    chat.talkThumb = contactEntity.thumbnail;
                                    chat.talkIcon = contactEntity.headIcon;
                                }
                            }
                            // Each agree adds one to the chat's unread count, and the stored count
                            // is then passed to UnreadMsgs.
                            chat.unreadCount++;
                            chat.lastTime = System.currentTimeMillis() / 1000;
                            chat.lastMsg = "你们已经是好友了，开始聊天吧";
                            ImManager.getInstance().getDb().chatsDao().insertChats(chat);
                            //刷新未读数
                            UnreadMsgs.getInstance().setVerifyCount(chat.unreadCount);
                        }
                        //通知服务端
                        AppProfile.getInstance().send(Instruction.addUser(e.uid, rs, "", e.verifyFriendEntity.msgId));
                    }
                });
            }
        }

        /**
         * Footer holder that shows loading, no-more, or nothing, from hasMore and refreshing.
         */
        class ErrHolder extends RecyclerView.ViewHolder {
            View mView;

            private final ProgressImageView loadIv;
            private final TextView loadTv;
            private final TextView noMoreTv;

            ErrHolder(View itemView) {
                super(itemView);
                mView = itemView;
                loadIv = itemView.findViewById(R.id.common_load_item_iv);
                loadTv = itemView.findViewById(R.id.common_load_item_tv);
                noMoreTv = itemView.findViewById(R.id.common_load_item_no_more);
            }

            private void setFooter() {
                // compareAndSet(false, false) is true only when hasMore is already false and
                // leaves it false, so it acts as a read: with no more data, the footer shows the
                // no-more text.
                if (hasMore.compareAndSet(false, false)) {
                    mView.setVisibility(View.VISIBLE);
                    loadIv.stopLoad();
                    loadTv.setVisibility(View.GONE);
                    noMoreTv.setVisibility(View.VISIBLE);
                    noMoreTv.setText(getResources().getString(R.string.common_no_more_data));
                } else {
                    noMoreTv.setVisibility(View.GONE);
                    // While more data may exist, the spinner shows only during a load. Otherwise
                    // the footer is invisible but keeps its space.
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

        /**
         * Read-only row for sent or already answered requests, with a result label in place of
         * buttons.
         */
        class DescHolder extends RecyclerView.ViewHolder {
            JMRoundedImageView ivIcon;
            TextView tvResult;
            TextView tvNickname;
            TextView tvContent;
            TextView tvSource;
            View mView;

            DescHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ivIcon = itemView.findViewById(R.id.verify_msg_item_result_icon);
                tvResult = itemView.findViewById(R.id.verify_msg_item_result);
                tvNickname = itemView.findViewById(R.id.verify_msg_item_result_nickname);
                tvContent = itemView.findViewById(R.id.verify_msg_item_result_content);
                tvSource = itemView.findViewById(R.id.verify_msg_item_result_source);
            }
        }
    }

    /**
     * Joined row: a verify request with its contact, matched by uid.
     */
    private class Entity {
        String uid;
        VerifyFriendEntity verifyFriendEntity;
        ContactEntity contactEntity;

        @Override
        public boolean equals(Object obj) {
            // Rows with the same uid are equal whatever request or contact they hold; newMsg
            // relies on this to find a row with a probe entity.
            if (obj instanceof Entity) {
                return ((Entity) obj).uid.equals(uid);
            }
            return false;
        }
    }
}
