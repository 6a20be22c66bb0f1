package org.cyridor.hello.imchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.NetworkReceiver;
import com.cyridor.library.yun.net.socket.status.SocketStatusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.immanager.ImMsgContainer;
import org.cyridor.hello.imchat.notification.LatestContacts;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.imchat.relationship.AddFriendActivity;
import org.cyridor.hello.imchat.relationship.AddGroupActivity;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;

/**
 * Conversation list screen. Adapter position 0 is a header row that shows the connection tip, so
 * list index i is adapter position i + 1 in every notify call below.
 */
public class ImMainFragmentMsg extends BaseSupportFragment implements ImContract.View {

    public static ImMainFragmentMsg newInstance() {
        return new ImMainFragmentMsg();
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }


    private RecyclerView rvMsg;
    private final List<ChatsEntity> mMsgList = new ArrayList<>();
    private MessageListAdapter mMessageListAdapter;
    /**
     * Every list change from a worker thread goes through this handler. onPause nulls it, so
     * results that arrive while paused are dropped.
     */
    private Handler mHandler = new Handler();
    private TextView msgDotView;
    private ProgressImageView loadView;
    private CustomLinearManager layoutManager;
    /**
     * Page size for history loads and the smallest batch asked for when reloading the newest
     * chats.
     */
    private static final int LIMIT = 100;
    /**
     * Only ever cleared, when a history page comes back empty; after that, scrolling to the bottom
     * stops loading.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Starts at Double.MAX_VALUE so the first history query has no upper bound and returns the
     * newest page.
     */
    private double oldestTime = Double.MAX_VALUE;
    /**
     * Upper edge of what the list holds; loadNewestRunnable fetches only chats past it.
     */
    private double newestTime = 0;

    /**
     * Lets only one background load run at a time; claimed with compareAndSet and released at the
     * end of each runnable.
     */
    private final AtomicBoolean querying = new AtomicBoolean(false);

    /**
     * Runs on a networkIO thread. It loads the next page of older chats and appends it below the
     * current list.
     */
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            ImMainFragmentMsg.this.newMsg(null, 108, null);
            ImMainFragmentMsg.this.checkPreWorkingItem();
            // Batches are ordered newest first; the last row's lastTime becomes the next cursor.
            final List<ChatsEntity> lines = ImManager.getInstance().getDb().chatsDao().loadOldChats(oldestTime, LIMIT);
            if (lines == null || lines.isEmpty()) {
                ImMainFragmentMsg.this.hasMore.set(false);
            } else {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        // First new row goes after the header and the current rows; e.g. 100 rows
                        // gives position 101.
                        int pos = mMsgList.size() + 1;//header
                        // The cursor moves inside the posted block, so a batch dropped while
                        // paused is requested again from the same oldestTime.
                        oldestTime = lines.get(lines.size() - 1).lastTime;
                        mMsgList.addAll(lines);
                        newestTime = Math.max(newestTime, lines.get(0).lastTime);
                        mMessageListAdapter.notifyItemRangeInserted(pos, lines.size());
                    });
                }
            }
            // The loading indicator is stopped here only when chat status is 5; for other statuses
            // the socket listener controls it.
            if (mHandler != null && SocketStatusManager.getInstance().getChatStatus() == 5) {
                mHandler.post(stopLoadViewRunnable);
            }
            // Cleared on the worker thread, possibly before the posted insert has run on the main
            // thread.
            querying.set(false);
        }
    };

    /**
     * Runs on a networkIO thread when the list already has rows. It fetches chats newer than
     * newestTime and puts them at the top.
     */
    private final Runnable loadNewestRunnable = new Runnable() {
        @Override
        public void run() {
            ImMainFragmentMsg.this.newMsg(null, 108, null);
            ImMainFragmentMsg.this.checkPreWorkingItem();
            //拉取新数据
            final List<ChatsEntity> lines = ImManager.getInstance().getDb().chatsDao().loadLeastChats(newestTime, mMsgList.size() - 1 > LIMIT ? mMsgList.size() : LIMIT);
            // The query size grows with the list: 150 rows asks for 150, while 50 rows still asks
            // for LIMIT (100).
            if (lines != null && !lines.isEmpty()) {
                final List<ChatsEntity> removeLines = new ArrayList<>();
                for (int i = 0, size = lines.size(); i < size; i++) {
                    ChatsEntity e = lines.get(i);
                    // Matching relies on ChatsEntity equality; these rows are removed before the
                    // fresh copies are inserted.
                    if (mMsgList.contains(e)) {
                        removeLines.add(e);
                    }
                }
                if (mHandler != null) {
                    mHandler.post(() -> {
                        layoutManager.setAllow(false);
                        //删除重复item
                        if (!removeLines.isEmpty()) {
                            for (int i = removeLines.size() - 1; i >= 0; i--) {
                                ChatsEntity e = removeLines.get(i);
                                // The index is looked up again at removal time, and the check
                                // skips rows that have already left the list.
                                int index = mMsgList.indexOf(e);
                                if (index >= 0) {
                                    mMsgList.remove(index);
                                    mMessageListAdapter.notifyItemRemoved(index + 1);//header
                                }
                            }
                        }
                        // The fresh batch goes above everything, newest first, so its first row
                        // sets newestTime.
                        mMsgList.addAll(0, lines);
                        newestTime = lines.get(0).lastTime;
                        mMessageListAdapter.notifyItemRangeInserted(1, lines.size());//header
                        layoutManager.setAllow(true);
                    });
                }
            }
            if (mHandler != null && SocketStatusManager.getInstance().getChatStatus() == 5) {
                mHandler.post(stopLoadViewRunnable);
            }
            querying.set(false);
        }
    };

    private final Runnable startLoadViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadView != null) {
                loadView.startLoad();
            }
        }
    };

    private final Runnable stopLoadViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadView != null) {
                loadView.stopLoad();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_im_main_fragment_msg, container, false);
        final View layout = view.findViewById(R.id.activity_im_main_f_msg_right_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupItem();
            }
        });
        msgDotView = view.findViewById(R.id.activity_im_main_f_msg_dot);
        loadView = view.findViewById(R.id.activity_im_main_f_msg_load);
        formatTitle(view.findViewById(R.id.activity_im_main_f_msg_center));

        rvMsg = view.findViewById(R.id.recycle_msg_list);
        // Uses the context captured in onAttach, so the view must be created while attached.
        layoutManager = new CustomLinearManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMsg.setLayoutManager(layoutManager);
        mMessageListAdapter = new MessageListAdapter(context, mMsgList);
        // The divider is drawn as a 1dp-high line, inset from the left by the configured padding.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.item_decorator_line);
        drawable.setSize(0, (int) getResources().getDimension(R.dimen.one_dp));
        CustomItemDecoration decoration = new CustomItemDecoration(LinearLayoutManager.VERTICAL);
        decoration.setDrawable(drawable);
        decoration.setLeftOffset((int) getResources().getDimension(R.dimen.im_main_msg_fragment_decorator_line_padding_left));
        rvMsg.addItemDecoration(decoration);
        rvMsg.setAdapter(mMessageListAdapter);
        rvMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last data row sits at adapter position mMsgList.size() because of the
                    // header. Landing there while idle triggers the next history page.
                    if (hasMore.get() && layoutManager.findLastVisibleItemPosition() == mMsgList.size()) {
                        // A scroll stop during a running load is ignored rather than queued.
                        if (querying.compareAndSet(false, true)) {
                            //查询历史数据
                            AppExecutors.getInstance().networkIO().execute(queryRunnable);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the handler that onPause nulled.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Codes whose events are delivered to newMsg; 108 refreshes the unread count, 1001
        // refreshes one row in place, the rest move a chat to the top.
        ImMsgContainer.getInstance().addRegister(this, new int[]{108, 101, 103, 100, 102, 104, 112, 109, 115, 1001});
        SocketStatusManager.getInstance().setOnChatStatusListener(socketStatusListener);
        NetworkReceiver.setOnStatusListener(networkStatusListener);
        NetworkReceiver.register(MtApplication.getInstance());
        // Status 0 shows the offline tip in the header row at once.
        if (SocketStatusManager.getInstance().getChatStatus() == 0) {
            mMessageListAdapter.setTipText("当前处于离线模式");
            mMessageListAdapter.notifyItemChanged(0);
        }
        // If a load is already running, this resume starts no second one and does not show the
        // indicator.
        if (querying.compareAndSet(false, true)) {
            loadView.startLoad();
            // An empty list means nothing has loaded yet, so paging starts from the top. Otherwise
            // only newer chats are fetched.
            if (mMsgList.isEmpty()) {
                //初始化查询数据
                AppExecutors.getInstance().networkIO().execute(queryRunnable);
            } else {
                //拉取新数据
                AppExecutors.getInstance().networkIO().execute(loadNewestRunnable);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Everything registered in onResume is undone here, and pending handler posts are
        // discarded.
        loadView.stopLoad();
        NetworkReceiver.setOnStatusListener(null);
        NetworkReceiver.unregister(MtApplication.getInstance());
        SocketStatusManager.getInstance().setOnChatStatusListener(null);
        ImMsgContainer.getInstance().removeRegister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void formatTitle(TextView tv) {
        SpannableStringBuilder boyTitle = new SpannableStringBuilder("消息");
        SpannableString superscript = new SpannableString("beta");
        // Span range 0..4 covers all of "beta": half size, gray, raised as a superscript after the
        // title.
        superscript.setSpan(new RelativeSizeSpan(.5f), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        superscript.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        superscript.setSpan(new SuperscriptSpan(), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        boyTitle.append(superscript);
        tv.setText(boyTitle);
    }

    public void showPopupItem() {
        final Activity activity = getActivity();
        if (activity == null) return;
        // Inflated with no parent, so the popup's content view gets no layout params from a
        // container.
        @SuppressLint("InflateParams") final View itemView = LayoutInflater.from(activity).inflate(R.layout.activity_im_main_msg_fragment_pop_item, null);
        // The last argument makes the popup focusable, so it can be dismissed by an outside touch
        // or back.
        final PopupWindow pop = new PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(itemView);
        View optionView;
        optionView = itemView.findViewById(R.id.im_pop_layout_new_group);
        optionView.setOnClickListener(v -> {
            pop.dismiss();
            AddGroupActivity.startForCreate(activity);
        });
        optionView = itemView.findViewById(R.id.im_pop_layout_new_user);
        optionView.setOnClickListener(v -> {
            pop.dismiss();
            AddFriendActivity.start(activity);
        });
        optionView = itemView.findViewById(R.id.im_pop_layout_scan);
        optionView.setOnClickListener(v -> Toast.makeText(activity, "暂未开放", Toast.LENGTH_LONG).show());
        optionView = itemView.findViewById(R.id.im_pop_iv_contact_dot);
        TextView vv = (TextView) optionView;
        if (unreadCount > 0) {
            vv.setVisibility(View.VISIBLE);
            vv.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            vv.setText("");
            vv.setVisibility(View.GONE);
        }
        optionView = itemView.findViewById(R.id.im_pop_layout_contact);
        optionView.setOnClickListener(v -> {
            pop.dismiss();
            ContactActivity.start(activity);
        });
        // On dismiss, the unread count shown in the popup is copied to the outer badge.
        pop.setOnDismissListener(this::setOuterDotView);
        // Offsets scale with density; at density 3.0 this gives 30px and 240px from the top-end
        // corner.
        int xOff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int yOff = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        pop.showAtLocation(rvMsg, Gravity.TOP | Gravity.END, xOff, yOff);
        pop.setFocusable(true);
    }


    /**
     * Written by newMsg on whatever thread delivers type 108, and read on the main thread.
     */
    private int unreadCount;

    /**
     * Badge text is capped at "99+", and the count passed to UnreadMsgs is capped at 99.
     */
    private void setOuterDotView() {
        if (unreadCount > 0) {
            if (msgDotView.getVisibility() == View.GONE) {
                msgDotView.setVisibility(View.VISIBLE);
            }
            msgDotView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            UnreadMsgs.getInstance().setVerifyCount(Math.min(99, unreadCount));
        } else {
            // The stored count is reset to 0 only when the dot was visible; an already hidden dot
            // leaves it unchanged.
            if (msgDotView.getVisibility() == View.VISIBLE) {
                msgDotView.setText("");
                msgDotView.setVisibility(View.GONE);
                UnreadMsgs.getInstance().setVerifyCount(0);
            }
        }
    }

    @Override
    public void newMsg(final String msgId, final int type, Map<String, String> data) {
        switch (type) {
            case 108:
                // The two runnables also call this with type 108, so each load refreshes the
                // badge.
                unreadCount = ImManager.getInstance().getDb().verifyFriendDao().readOrUnread(0);
                if (mHandler != null) {
                    mHandler.post(this::setOuterDotView);
                }
                break;
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 109:
            case 112:
            case 115: {
                // These types need a "guid" entry naming the chat; without it the event is
                // ignored.
                if (data == null || data.isEmpty()) {
                    return;
                }
                final String guid = data.get("guid");
                if (TextUtils.isEmpty(guid)) {
                    return;
                }
                final ChatsEntity chatEntity = ImManager.getInstance().getDb().chatsDao().loadChats(guid);
                if (chatEntity != null) {
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            // Moves an existing row to the top instead of adding a duplicate, then
                            // inserts at adapter position 1.
                            if (mMsgList.contains(chatEntity)) {
                                int index = mMsgList.indexOf(chatEntity);
                                mMsgList.remove(index);
                                mMessageListAdapter.notifyItemRemoved(index + 1);//header
                            }
                            mMsgList.add(0, chatEntity);
                            newestTime = chatEntity.lastTime;
                            mMessageListAdapter.notifyItemInserted(1);//header
                        });
                    }
                }
            }
            break;
            // Replaces the row only if the chat is already listed; unknown ids and chats missing
            // from the database are ignored.
            case 1001:
                if (TextUtils.isEmpty(msgId)) {
                    return;
                }
                ChatsEntity chatsEntity = ImManager.getInstance().getDb().chatsDao().loadChats(msgId);
                if (chatsEntity == null) {
                    return;
                }
                int index = mMsgList.indexOf(chatsEntity);
                if (index < 0) {
                    return;
                }
                mMsgList.set(index, chatsEntity);
                break;
        }
    }

    /**
     * Re-syncs the row for LatestContacts' latest contact. It is refreshed if the chat still
     * exists in the database, otherwise removed by talkID.
     */
    private void checkPreWorkingItem() {
        final String preWorkingItem = LatestContacts.getInstance().getLatestContact();
        if (TextUtils.isEmpty(preWorkingItem)) {
            return;
        }
        int count = ImManager.getInstance().getDb().chatsDao().hasItem(preWorkingItem);
        if (count > 0) {
            ChatsEntity chatsEntity = ImManager.getInstance().getDb().chatsDao().loadChats(preWorkingItem);
            if (mHandler != null) {
                mHandler.post(() -> {
                    int index = mMsgList.indexOf(chatsEntity);
                    if (index < 0) {
                        return;
                    }
                    mMsgList.set(index, chatsEntity);
                    mMessageListAdapter.notifyItemChanged(index + 1);//header
                });
            }
        } else {
            if (mHandler != null) {
                mHandler.post(() -> {
                    // Matched by talkID because no entity is left in the database to compare with.
                    int index = mMsgList.stream().filter(e -> preWorkingItem.equals(e.talkID)).findFirst().map(mMsgList::indexOf).orElse(-1);
                    if (index < 0) {
                        return;
                    }
                    mMsgList.remove(index);
                    mMessageListAdapter.notifyItemRemoved(index + 1);//header
                });
            }
        }
    }

    @Override
    public void error(final String msg, final int type) {
    }

    /**
     * Tip text is set on the calling thread, but the header refresh and indicator changes are
     * posted to the main thread.
     */
    private final SocketStatusManager.OnStatusListener socketStatusListener = new SocketStatusManager.OnStatusListener() {
        @Override
        public void onSocketStatus(int status) {
            switch (status) {
                case 5: {
                    mMessageListAdapter.setTipText(null);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMessageListAdapter != null) {
                                    mMessageListAdapter.notifyItemChanged(0);
                                }
                            }
                        });
                        mHandler.post(stopLoadViewRunnable);
                    }
                }
                break;
                case 1:
                case 2:
                case 3:
                case 4: {
                    mMessageListAdapter.setTipText(null);
                    if (mHandler != null) {
                        mHandler.post(startLoadViewRunnable);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMessageListAdapter != null) {
                                    mMessageListAdapter.notifyItemChanged(0);
                                }
                            }
                        });
                    }
                }
                break;
                case 0: {
                    if (mHandler != null) {
                        mHandler.post(stopLoadViewRunnable);
                    }
                    if (mMessageListAdapter != null) {
                        mMessageListAdapter.setTipText("当前处于离线模式");
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMessageListAdapter != null) {
                                        mMessageListAdapter.notifyItemChanged(0);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Status 0 shows the "network unavailable" tip; any other status clears it.
     */
    private final NetworkReceiver.OnStatusListener networkStatusListener = new NetworkReceiver.OnStatusListener() {
        @Override
        public void onSocketStatus(int status) {
            if (status == 0) {
                if (mHandler != null) {
                    mHandler.post(stopLoadViewRunnable);
                }
                if (mMessageListAdapter != null) {
                    mMessageListAdapter.setTipText("网络不可用，当前处于离线模式");
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (mMessageListAdapter != null) {
                                mMessageListAdapter.notifyItemChanged(0);
                            }
                        });
                    }
                }
            } else {
                if (mMessageListAdapter != null) {
                    mMessageListAdapter.setTipText(null);
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (mMessageListAdapter != null) {
                                mMessageListAdapter.notifyItemChanged(0);
                            }
                        });
                    }
                }
            }
        }
    };
}
