/*
 * Shows the user's groups as a paged list: a background task reads groups from the local database
 * 100 at a time and posts each page to the main thread, where it is appended to the adapter's
 * list. The adapter always shows one extra row after the groups, which shows a spinner while a
 * page loads and, once the last page is read, the group count or an empty-list tip. The first page
 * is requested in onResume and later pages when scrolling stops on that last row. The two atomic
 * flags keep one load in flight and stop loading once the data runs out. Tapping a group opens its
 * chat and closes this screen.
 */
package org.cyridor.hello.imchat.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;

public class MyGroupActivity extends LightBarActivity {
    /**
     * Opens this screen from any caller; a null context is ignored and no intent extras are
     * passed.
     */
    public static void start(Context from) {
        if (from == null) {
            return;
        }
        Context context = from;
        Intent intent = new Intent(context, MyGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created when the activity is constructed on the main thread, so runnables posted from the
     * background loader run on the UI thread, where the list and adapter may be touched.
     */
    private Handler mHandler = new Handler();

    /**
     * Page size: each query asks for at most this many groups starting at offset.
     */
    private final static int LIMIT = 100;
    private final static int TYPE_LOADING = 0;
    private final static int TYPE_GROUP_ITEM = 1;
    /**
     * Total group count, read from the database only once the final page is reached; the footer
     * shows it.
     */
    private int contactCount;
    /**
     * Number of rows already read from the database; only the background loader reads and advances
     * it.
     */
    private int offset;

    private CustomLinearManager manager;
    private RecyclerView recyclerView;
    private VAdapter vAdapter;
    /**
     * Changed only on the main thread inside posted runnables; its size is also the adapter
     * position of the footer row.
     */
    private final List<PartialField.Groups> mMsgList = new ArrayList<>();
    /**
     * Set by compareAndSet before a load is scheduled and cleared when the loader finishes, so at
     * most one load runs at a time.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Cleared when a page comes back empty or short, after which no further loads start and the
     * footer switches to the count.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    private final Runnable prepareDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the network executor, off the main thread, so the database query does not
            // block the UI.
            final List<PartialField.Groups> entities = ImManager.getInstance().getDb().contactDao().loadMyGroupFields(LIMIT, MyGroupActivity.this.offset);
            // An empty page means the previous page held exactly the rest, e.g. with 200 groups
            // the third query at offset 200 returns nothing.
            if (entities == null || entities.isEmpty()) {
                // 完全加载后的调用
                hasMore.set(false);
                contactCount = ImManager.getInstance().getDb().contactDao().myGroupCount();
                // The handler is null once the activity is destroyed, so no UI update is posted
                // then.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            vAdapter.notifyItemChanged(mMsgList.size());
                        }
                    });
                }
            } else {
                // Advanced here, before the main thread appends, so the next query starts after
                // this page; with 250 groups the offsets go 0, 100, 200.
                offset += entities.size();
                // 完全加载后的调用
                if (entities.size() < LIMIT) {
                    hasMore.set(false);
                    contactCount = ImManager.getInstance().getDb().contactDao().myGroupCount();
                }
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Taken before adding so the insert notification covers exactly the
                            // new rows.
                            final int start = mMsgList.size();
                            mMsgList.addAll(entities);
                            vAdapter.notifyItemRangeInserted(start, entities.size());
                            // The footer has moved to the new end of the list; rebinding it lets
                            // it show the count or hide the spinner.
                            vAdapter.notifyItemChanged(mMsgList.size());
                            // Only on the first page, when the list was empty before this insert.
                            if (start <= 0) {
                                // 第一次
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    });
                }
            }
            // Cleared even when the handler is gone, so the flag never stays set.
            refreshing.set(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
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
        {
            // onDestroy nulls the handler; a missing one is made again here.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // Loads only when nothing has been shown yet, so returning to this screen does not
            // reload; with no groups at all hasMore is already false and nothing is queried again.
            if (mMsgList.isEmpty() && hasMore.get() && refreshing.compareAndSet(false, true)) {
                AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page that arrives while paused is still added; only after destroy are updates dropped.
        if (mHandler != null) {
            // 清空所有消息防止泄漏
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initStatusBar() {
        findViewById(R.id.activity_my_group_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList() {
        recyclerView = findViewById(R.id.activity_my_group_recycler_view);
        manager = new CustomLinearManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // 分割线
        RecyclerView.ItemDecoration itemDecoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        ((CustomItemDecoration) itemDecoration).setLeftOffset((int) getResources().getDimension(R.dimen.activity_verify_msg_rv_decorator_line_left_padding));
        recyclerView.addItemDecoration(itemDecoration);

        vAdapter = new VAdapter();
        recyclerView.setAdapter(vAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Triggers a load only when scrolling has stopped with the footer row visible as
                // the last item and no load is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == mMsgList.size() && hasMore.get() && refreshing.compareAndSet(false, true)) {
                    // refreshing is now true, so rebinding the footer makes it show the spinner
                    // while the page loads.
                    vAdapter.notifyItemChanged(mMsgList.size());
                    AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
                }
            }
        });
    }

    /**
     * Adapter over mMsgList plus one trailing footer row; the view type is chosen by position
     * alone.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder vh;
            if (i == TYPE_LOADING) {
                vh = new LoadingHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_load_item, viewGroup, false));
            } else {
                vh = new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_my_group_item, viewGroup, false));
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder.getItemViewType() == TYPE_LOADING) {
                // FooterHolder
                LoadingHolder footerHolder = (LoadingHolder) viewHolder;
                footerHolder.setFooter();
            } else if (viewHolder.getItemViewType() == TYPE_GROUP_ITEM) {
                // Safe to index because position mMsgList.size() is the footer and never reaches
                // this branch.
                final PartialField.Groups group = mMsgList.get(i);
                final Holder holder = (Holder) viewHolder;
                holder.groupName.setText(group.uname);
                // The image request carries the local thumbnail, the remote head icon and the
                // group's contactID as database key; loading is left to ImageUtils.
                ImageUtils.getInstance().load(new ImageUtils.Builder().local(group.thumbnail).remote(group.headIcon).onlyLocal(true).dbPrimaryKey(group.contactID).dbType(1), MyGroupActivity.this, holder.groupIcon);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mMsgList.size()) {
                return TYPE_LOADING;
            } else {
                return TYPE_GROUP_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // One row per group plus the footer, so an empty list still shows the footer.
            return mMsgList.size() + 1;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // A detached footer stops its animation and hides, so a spinner does not keep running
            // off screen.
            if (holder.getItemViewType() == TYPE_LOADING) {
                LoadingHolder footerHolder = (LoadingHolder) holder;
                footerHolder.loadProgress.stopLoad();
                footerHolder.noMoreTv.setVisibility(View.GONE);
                footerHolder.mView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Reattaching re-evaluates the footer from the current flags, which may have changed
            // while it was off screen.
            if (holder.getItemViewType() == TYPE_LOADING) {
                LoadingHolder footerHolder = (LoadingHolder) holder;
                footerHolder.setFooter();
            }
        }
    }

    private class LoadingHolder extends RecyclerView.ViewHolder {
        View mView;
        ProgressImageView loadProgress;
        TextView tvContent;
        TextView noMoreTv;

        LoadingHolder(View view) {
            super(view);
            mView = view;
            loadProgress = view.findViewById(R.id.common_load_item_iv);
            tvContent = view.findViewById(R.id.common_load_item_tv);
            noMoreTv = view.findViewById(R.id.common_load_item_no_more);
        }

        private void setFooter() {
            // compareAndSet(false, false) only reads here: it is true when hasMore is false and
            // never changes the value.
            if (hasMore.compareAndSet(false, false)) {
                mView.setVisibility(View.VISIBLE);
                loadProgress.stopLoad();
                tvContent.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
                // A count of zero or less shows the no-group tip instead of a count, e.g. 0 groups
                // gives the tip and 250 gives the count text.
                if (contactCount <= 0) {
                    noMoreTv.setText(MyGroupActivity.this.getResources().getString(R.string.no_group_tip));
                } else {
                    noMoreTv.setText(MyGroupActivity.this.getResources().getString(R.string.group_count, contactCount));
                }
            } else {
                noMoreTv.setVisibility(View.GONE);
                // While more data exists, the footer is visible only during a load; otherwise it
                // keeps its space but stays invisible.
                if (refreshing.get()) {
                    mView.setVisibility(View.VISIBLE);
                    loadProgress.startLoad();
                    tvContent.setText(MyGroupActivity.this.getResources().getString(R.string.common_data_is_loading));
                } else {
                    loadProgress.stopLoad();
                    mView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View mView;
        private final ImageView groupIcon;
        private final TextView groupName;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            groupIcon = itemView.findViewById(R.id.my_group_item_icon);
            groupName = itemView.findViewById(R.id.my_group_item_nickname);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The bound check below rejects the footer position and positions that are no longer
            // in the list.
            int index = getLayoutPosition();
            if (index < 0 || index >= mMsgList.size()) {
                return;
            }
            PartialField.Groups group = mMsgList.get(index);
            if (group == null) {
                return;
            }
            // Opens the group chat with the group's ID, name and display flag, then finishes so
            // this list is not left behind it.
            ImChatActivity.start(MyGroupActivity.this, group.contactID, group.uname, true, group.isShowName);
            finish();
        }
    }
}
