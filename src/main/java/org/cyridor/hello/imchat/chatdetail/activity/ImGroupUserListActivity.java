/*
 * Shows the members of one chat group as a paged list read from the local database, with a back
 * button and a search box. start packs the group id and optional name into the launch intent.
 * onCreate closes the screen when the id is missing, then builds the list, and onResume queues the
 * first page while the list is empty. prepareDataRunnable loads each page on a network executor
 * and hands it back through mHandler, which appends it to mMsgList and notifies VAdapter. The
 * loader, the scroll listener and the adapter's footer share the refreshing and hasMore flags, so
 * only one page loads at a time and loading stops after a short page.
 */
package org.cyridor.hello.imchat.chatdetail.activity;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.adapter.LoadMoreAdapter;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.view.customview.CustomItemDecoration;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public class ImGroupUserListActivity extends LightBarActivity {


    /**
     * The constant names double as the intent extra keys, so start and invalidation must use the
     * same constants.
     */
    public enum InputKey {
        group_id, group_name
    }

    /**
     * A null context is ignored. The name is stored only when non-empty, so an empty name arrives
     * as absent and the title is later filled from the group's contact record.
     */
    public static void start(AppCompatActivity context, String guid, String groupName) {

        if (context == null) return;

        Intent intent = new Intent(context, ImGroupUserListActivity.class);

        intent.putExtra(InputKey.group_id.name(), guid);
        if (!TextUtils.isEmpty(groupName))
            intent.putExtra(InputKey.group_name.name(), groupName);

        context.startActivity(intent);
    }

    /**
     * Returns true when the screen cannot run: there is no intent, no group id extra, or the id is
     * empty. As a side effect it sets target and, when present, groupName, so it must run before
     * anything reads them.
     */
    private boolean invalidation() {

        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(InputKey.group_id.name()))
            return true;

        target = intent.getStringExtra(InputKey.group_id.name());

        if (intent.hasExtra(InputKey.group_name.name()))
            groupName = intent.getStringExtra(InputKey.group_name.name());

        return TextUtils.isEmpty(target);
    }

    /**
     * Group id used for every database query and passed on to the member detail screen.
     */
    private String target;
    /**
     * Title text; null until it is read from the intent or from the contact's uname.
     */
    private String groupName;

    private Handler mHandler = new Handler();
    private TextView groupTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_group_user_list);
        // setContentView has already run, so finishing here still has a layout; the return skips
        // the rest of the view setup.
        if (invalidation()) {
            finish();
            return;
        }

        groupTitle = findViewById(R.id.activity_im_group_user_list_center);
        // groupName may still be null here; the loader sets the title later from the contact
        // record.
        groupTitle.setText(groupName);

        findViewById(R.id.activity_im_group_user_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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

        // The handler is recreated here if it was cleared. Background loads post results only
        // while it is non-null, so a page that finishes after destroy is not shown.
        if (mHandler == null)
            mHandler = new Handler();

        // A non-empty list means the first page is already shown. compareAndSet claims the single
        // load slot, so resuming while a page is loading does not queue a second run.
        if (mMsgList.isEmpty() && refreshing.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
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

        // Drops queued title and list updates so they do not touch views after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private EditText etSearch;

    /**
     * Sets up the search box so the keyboard offers a search action, and the editor listener
     * consumes search, done and Enter.
     */
    private void initSearch() {

        etSearch = findViewById(R.id.activity_im_group_user_list_et_search);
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

                // A hardware Enter is accepted only on key down, so one press is not handled twice
                // by its down and up events.
                if (actionId == EditorInfo.IME_ACTION_SEARCH // 按下回车搜索按钮
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    JMLog.i("ccc click search");

                    etSearch.getText().toString();
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.activity_im_group_user_list_tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("暂未开放");
            }
        });
        etSearch.clearFocus();
    }

    /**
     * Long toast placed at the screen center, with a y offset of 30 pixels.
     */
    private void toast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 30);
        toast.show();
    }

    private final Set<String> selectedSet = new HashSet<>();
    /**
     * Number of user ids fetched so far; it is passed as the query offset and advanced by each
     * page's id count.
     */
    private int offset = 0;
    /**
     * Page size. A page with fewer ids than this marks the end: with 100 and then 40 ids, offset
     * goes 0, 100, 140, and hasMore turns false after the second page.
     */
    private static final int LIMIT = 100;

    /**
     * The group's contact record, cached after the first successful load; while it stays null,
     * each page retries the lookup.
     */
    private ContactEntity contactEntity;
    /**
     * Loads one page on a background thread and posts the result to the main thread. Start it only
     * after refreshing was claimed by compareAndSet. It clears that flag at the end of every run,
     * including when the id query returns null.
     */
    private final Runnable prepareDataRunnable = new Runnable() {
        @Override
        public void run() {


            if (contactEntity == null) {

                contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(target);

                // The handler is read into a local once, so the null check and the post use the
                // same reference even if onDestroy clears the field in between.
                final Handler titleHandler = mHandler;
                // The title is filled only when the intent carried no name.
                if (groupName == null && contactEntity != null && titleHandler != null) {
                    groupName = contactEntity.uname;
                    titleHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            groupTitle.setText(groupName);
                        }
                    });
                }
            }

            // Captured before the page is appended. It becomes the insert position for
            // notifyItemRangeInserted and tells whether this is the first page.
            int prePosition = mMsgList.size();

            List<String> userIDs = ImManager.getInstance().getDb().groupDao().loadOrderedUsers(target, LIMIT, offset);
            if (userIDs != null) {

                final List<PartialField.User> userFields = ImManager.getInstance().getDb().contactDao().loadFieldUsers(userIDs);

                PartialField.User groupManager = null;
                if (contactEntity != null) {
                    String managerId = contactEntity.groupManager;
                    // The manager is pinned only while hasItem still finds them as a member of
                    // this group.
                    if (managerId != null && ImManager.getInstance().getDb().groupDao().hasItem(target, managerId) > 0)
                        groupManager = ImManager.getInstance().getDb().contactDao().loadFieldUser(managerId);
                }

                String accountId = MtNetUtil.getInstance().getAccountID(); // 当前登录用户

                PartialField.User optUser = accountId != null ? ImManager.getInstance().getDb().contactDao().loadFieldUser(accountId) : null;

                if (userFields != null && !userFields.isEmpty()) {

                    if (groupManager != null) {

                        // Removing and then inserting at 0 on the first page moves the manager to
                        // the top without a duplicate, matching by User.equals; later pages only
                        // drop it.
                        userFields.remove(groupManager);
                        if (offset == 0)
                            userFields.add(0, groupManager);

                        // The signed-in user goes second, on the first page, only when a manager
                        // exists and is a different user.
                        if (!groupManager.equals(optUser) && optUser != null) { // 群管理与当前登录用户同一个 则不需要重复添加
                            userFields.remove(optUser);
                            if (offset == 0)
                                userFields.add(1, optUser);
                        }

                    }
                }

                if (userFields != null && !userFields.isEmpty()) {

                    // offset advances by the number of ids, not by the number of loaded rows, so
                    // ids without a contact row are skipped rather than fetched again.
                    offset += userIDs.size();

                    if (userIDs.size() < LIMIT)
                        hasMore.set(false);

                    final Handler listHandler = mHandler;
                    if (listHandler != null) {
                        listHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Runs on the main thread. The changed call at index size rebinds
                                // the footer slot, which now sits after the new rows.
                                mMsgList.addAll(userFields);
                                if (null != vAdapter) {
                                    vAdapter.notifyItemRangeInserted(prePosition, userFields.size());
                                    vAdapter.notifyItemChanged(mMsgList.size());
                                }

                                // After the first page, the list is moved to its first row.
                                if (prePosition <= 0) {
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        });
                    }


                } else {
                    // An empty result ends paging, and the footer slot is rebound while hasMore is
                    // false.
                    hasMore.set(false);
                    final Handler endHandler = mHandler;
                    if (endHandler != null) {
                        endHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (null != vAdapter)
                                    vAdapter.notifyItemChanged(mMsgList.size());
                            }
                        });
                    }
                }
            }

            refreshing.set(false);


        }
    };

    private RecyclerView recyclerView;
    private CustomLinearManager manager;
    private VAdapter vAdapter;
    /**
     * Visible range recorded when scrolling stops; -1 until the first idle scroll.
     */
    private int firstPosition = -1;
    private int lastPosition = -1;
    private final List<PartialField.User> mMsgList = new ArrayList<>();
    /**
     * Set while a page load is queued or running; the adapter's footer also reads it.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Cleared by the loader on a short or empty page and not set back to true anywhere here.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);

    private void initList() {

        recyclerView = findViewById(R.id.activity_im_group_user_list_recycle_view);
        recyclerView.requestFocus();

        manager = new CustomLinearManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        CustomItemDecoration decoration = new CustomItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setLeftOffset((int) getResources().getDimension(R.dimen.activity_add_group_rv_decorator_line_left_padding));

        recyclerView.addItemDecoration(decoration);

        vAdapter = new VAdapter(mMsgList);
        recyclerView.setAdapter(vAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstPosition = manager.findFirstVisibleItemPosition();
                    lastPosition = manager.findLastVisibleItemPosition();

                    // 滚动到底部了。
                    if (lastPosition == mMsgList.size() && hasMore.get() && refreshing.compareAndSet(false, true)) {

                        // The footer position equals the list size. With 100 rows, the load starts
                        // when index 100 is visible at rest, hasMore is true and no load is
                        // running. The footer is rebound first so it reflects refreshing.
                        vAdapter.notifyItemChanged(mMsgList.size());
                        AppExecutors.getInstance().networkIO().execute(prepareDataRunnable);
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    /**
     * Adapter over mMsgList with a load-more slot after the last member. Its hasMore and
     * refreshing hooks read the activity's flags, so the footer tracks the loader's state.
     */
    private class VAdapter extends LoadMoreAdapter<List<PartialField.User>> {

        public VAdapter(List<PartialField.User> contactEntities) {
            super(contactEntities);
        }

        @Override
        protected boolean hasMore() {
            return ImGroupUserListActivity.this.hasMore.get();
        }

        @Override
        protected boolean refreshing() {

            return ImGroupUserListActivity.this.refreshing.get();
        }


        int TYPE_MSG = genType();


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footer holders come from the base adapter; every other view type inflates a member
            // row.
            if (viewType == getLoadMoreType()) {
                return createLoadMore(parent, viewType);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_im_group_user_list_item, parent, false);
            return new MsgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Binding follows the holder's type: a footer gets setFooter, and any other position
            // is read from mMsgList.
            if (holder.getItemViewType() == getLoadMoreType()) {
                LoadMoreAdapter.LoadHolder loadHolder = (LoadMoreAdapter.LoadHolder) holder;
                loadHolder.setFooter();
            } else {
                MsgHolder msgHolder = (MsgHolder) holder;


                PartialField.User curUser = mMsgList.get(position);

                msgHolder.tvNickname.setText(curUser.uname);

                // The avatar request passes the local thumbnail, the remote headIcon and the
                // contact id as the database key.
                ImageUtils.getInstance().load(new ImageUtils.Builder()
                                .local(curUser.thumbnail)
                                .remote(curUser.headIcon)
                                .dbPrimaryKey(curUser.contactID)
                                .dbType(1)
                        , ImGroupUserListActivity.this, msgHolder.ivIcon);

            }
        }


        @Override
        public int getItemViewType(int position) {

            // The position equal to the list size is the footer slot: with 3 members, positions 0
            // to 2 are rows and 3 is the footer.
            if (position == mMsgList.size())
                return getLoadMoreType();

            return TYPE_MSG;
        }


        class MsgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            View mView;
            JMRoundedImageView ivIcon;
            TextView tvNickname;

            MsgHolder(@NonNull View itemView) {
                super(itemView);

                mView = itemView;
                ivIcon = itemView.findViewById(R.id.im_group_user_list_item_icon);
                tvNickname = itemView.findViewById(R.id.im_group_user_list_item_nickname);

                mView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition returns -1 when the holder has no position, and the footer
                // sits at the list size, so the check lets only member rows through.
                int position = getLayoutPosition();

                if (position < 0 || position >= mMsgList.size())
                    return;

                PartialField.User user = mMsgList.get(position);

                // Opens the tapped member's detail screen and passes this group's id along.
                FriendDetailActivity.start(ImGroupUserListActivity.this, user.contactID, 4, target, false);
            }
        }

    }
}
