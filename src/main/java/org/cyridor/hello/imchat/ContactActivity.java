/*
 * Shows the contact list as a RecyclerView with two fixed rows on top (position 0 opens
 * VerifyMsgActivity and shows a count badge, position 1 opens MyGroupActivity), then friends read
 * from the local database, then a footer row. Friends load in pages of LIMIT through
 * updateDataRunnable on the networkIO executor, and results are posted to mHandler so mMsgList and
 * adapter notifications change only on the main thread. The mLoading flag is claimed before each
 * load and released at its end, so only one page query runs at a time; hasMore stops further
 * paging once a short or empty page arrives. onResume starts the first load, and a scroll that
 * stops on the footer starts the next one.
 */
package org.cyridor.hello.imchat;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.LightBarActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.PartialField;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.imchat.relationship.MyGroupActivity;
import org.cyridor.hello.imchat.relationship.VerifyMsgActivity;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.ProgressImageView;

public class ContactActivity extends LightBarActivity {
    /**
     * A null context is ignored, so nothing is started.
     */
    public static void start(Context context){
        if(context == null){
            return;
        }
        context.startActivity(new Intent(context,ContactActivity.class));
    }
    /**
     * Set to null in onDestroy, so results posted by a background load after the screen is gone
     * are dropped; a load that ends while the screen is paused still adds its rows.
     */
    private Handler mHandler = new Handler();
    private CustomLinearManager manager;
    private VAdapter vAdapter;
    /**
     * Page size for loadMyFriendFields; a page shorter than this marks the end of the data.
     */
    private static final int LIMIT = 100;
    /**
     * Backs adapter positions 2..size+1 (position p maps to index p-2); rows are appended only
     * inside Runnables posted to mHandler.
     */
    private final List<PartialField.User> mMsgList = new ArrayList<>();
    /**
     * Count of rows already requested from the database, passed as the query offset; advanced only
     * by updateDataRunnable on the background thread.
     */
    private long offset = 0;
    /**
     * Stays true until a page comes back empty or shorter than LIMIT; the footer then switches
     * from the spinner to the total count.
     */
    private final AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Claimed with compareAndSet(false, true) before each load is submitted and cleared at the end
     * of updateDataRunnable; a second trigger while a load runs therefore does nothing.
     */
    private final AtomicBoolean mLoading = new AtomicBoolean(false);
    /**
     * Badge value for row 0, written on the background thread and read when row 0 is bound.
     */
    private int verifyMsgCount;
    /**
     * Total friend count, queried only once hasMore turns false and shown in the footer text.
     */
    private int contactCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        initStatusBar();
        initList();
    }
    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Recreates the Handler if it has been cleared, so that later background results still
        // have a target to post to.
        if(mHandler == null){
            mHandler = new Handler();
        }
        // The first page is loaded only when nothing is shown yet, more rows may exist and no load
        // is running; in every other case just the row 0 badge count is re-read and rebound, for
        // example when returning from another screen.
        if(mMsgList.isEmpty() && hasMore.get() && mLoading.compareAndSet(false,true)){
            AppExecutors.getInstance().networkIO().execute(updateDataRunnable);
        }else{
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Same count query as in updateDataRunnable; only row 0 depends on it, so only
                    // that row is refreshed.
                    verifyMsgCount = ImManager.getInstance().getDb().verifyFriendDao().readOrUnread(0);
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                vAdapter.notifyItemChanged(0);
                            }
                        });
                    }
                }
            });
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(mHandler != null) {
            // Drops any pending posted Runnables so none of them touches the adapter after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initStatusBar(){
        findViewById(R.id.activity_contact_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initList(){
        RecyclerView list = findViewById(R.id.activity_contact_list);
        manager = new CustomLinearManager(this);
        manager.setOrientation(CustomLinearManager.VERTICAL);
        list.setLayoutManager(manager);
        vAdapter = new VAdapter();
        list.setAdapter(vAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Paging starts only when scrolling stops with the footer (position size+2) as the
                // last visible row; with 100 rows loaded, the footer is at 102. The footer is
                // rebound before the load is submitted so setFooter sees mLoading already true and
                // shows the spinner.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findLastVisibleItemPosition() == mMsgList.size()+2
                        && hasMore.get()
                        && mLoading.compareAndSet(false,true)){
                    vAdapter.notifyItemChanged(mMsgList.size()+2);
                    AppExecutors.getInstance().networkIO().execute(updateDataRunnable);
                }
            }
        });
    }

    /**
     * Maps positions to four view types: 0 is the new-friend row, 1 the group row, size+2 the
     * footer, and everything between is a contact row read from mMsgList.
     */
    private class VAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
        private static final int TYPE_NEW_FRIEND = 0;
        private static final int TYPE_GROUP = 1;
        private static final int TYPE_MSG = 2;
        private static final int TYPE_LOADING = 3;
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            int type = holder.getItemViewType();
            if(type == TYPE_LOADING){
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.loadProgress.stopLoad();
                loadingHolder.noMoreTv.setVisibility(View.GONE);
                loadingHolder.mView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int type = holder.getItemViewType();
            if(type == TYPE_LOADING){
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.setFooter();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both fixed rows share the same layout and holder; only the bound icon, text and
            // badge differ.
            if(viewType == TYPE_GROUP || viewType == TYPE_NEW_FRIEND){
                return new VerifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_contacts_item_verify,parent,false));
            }else if(viewType == TYPE_LOADING){
                return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_item,parent,false));
            }
            else{
                return new MsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_contacts_item,parent,false));
            }
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder.getItemViewType() == TYPE_NEW_FRIEND){
                final VerifyHolder verifyHolder = (VerifyHolder) holder;
                verifyHolder.ivIcon.setImageResource(R.drawable.vector_verify_friend);
                verifyHolder.tvContent.setText("新的朋友");
                // Badge example: a count of 150 shows "99+", 7 shows "7", and 0 or less hides the
                // badge.
                if(verifyMsgCount > 0){
                    verifyHolder.tvTime.setVisibility(View.VISIBLE);
                    verifyHolder.tvTime.setText(verifyMsgCount>99 ? "99+" : String.valueOf(verifyMsgCount));
                }else{
                    verifyHolder.tvTime.setText("");
                    verifyHolder.tvTime.setVisibility(View.GONE);
                }
                verifyHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VerifyMsgActivity.start(ContactActivity.this);
                    }
                });
            }else if(holder.getItemViewType() == TYPE_GROUP){
                final VerifyHolder verifyHolder = (VerifyHolder) holder;
                verifyHolder.ivIcon.setImageResource(R.drawable.vector_saved_group);
                verifyHolder.tvContent.setText("群组");
                // The group row never shows a badge.
                verifyHolder.tvTime.setVisibility(View.GONE);
                verifyHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyGroupActivity.start(ContactActivity.this);
                    }
                });
            }else if(holder.getItemViewType() == TYPE_LOADING){
                LoadingHolder loadingHolder = (LoadingHolder) holder;
                loadingHolder.setFooter();
            }
            else if(holder.getItemViewType() == TYPE_MSG){
                final MsgHolder msgHolder = (MsgHolder) holder;
                // The two fixed rows shift contact indices by two: position 2 shows mMsgList[0].
                PartialField.User msg = mMsgList.get(position-2);
                // The contact id stored in the tag is what onClick reads back to open the friend
                // detail screen.
                msgHolder.mView.setTag(msg.contactID);
                msgHolder.mView.setOnClickListener(this);
                msgHolder.tvNickname.setText(msg.uname);
                // Image loading is given both the local thumbnail and the remote head icon, keyed
                // by contactID with dbType 1.
                ImageUtils.getInstance().load(new ImageUtils.Builder().local(msg.thumbnail).remote(msg.headIcon).dbPrimaryKey(msg.contactID)
                        .dbType(1), ContactActivity.this, msgHolder.ivIcon);
            }

        }

        @Override
        public int getItemCount() {
            // Two fixed rows plus one footer; with an empty list there are 3 rows and the footer
            // sits at position 2.
            return mMsgList.size()+3;
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0){
                return TYPE_NEW_FRIEND;
            }else if(position == 1){
                return TYPE_GROUP;
            }else if(position == mMsgList.size()+2){
                return TYPE_LOADING;
            }
            return TYPE_MSG;
        }

        @Override
        public void onClick(View v) {
            // Only contact rows set this listener, and only clicks on the view with this id and a
            // non-empty tag open the detail screen.
            if(v.getId() == R.id.activity_contacts_item_layout){
                String mFriendID = (String) v.getTag();
                if(!TextUtils.isEmpty(mFriendID)){
                    FriendDetailActivity.start(ContactActivity.this,mFriendID,3,null);
                }
            }
        }

        class VerifyHolder extends RecyclerView.ViewHolder {
            View mView;
            TextView tvContent;
            ImageView ivIcon;
            TextView tvTime;
            VerifyHolder(View itemView) {
                super(itemView);
                mView = itemView;
                tvContent = itemView.findViewById(R.id.activity_contacts_item_verify_content);
                ivIcon = itemView.findViewById(R.id.activity_contacts_item_verify_icon);
                tvTime = itemView.findViewById(R.id.activity_contacts_item_verify_notify);
            }
        }

        class MsgHolder extends RecyclerView.ViewHolder {

            View mView;

            ImageView ivIcon;
            TextView tvNickname;

            MsgHolder(View itemView) {
                super(itemView);
                mView = itemView;
                ivIcon = itemView.findViewById(R.id.activity_contacts_item_icon);
                tvNickname = itemView.findViewById(R.id.activity_contacts_item_nickname);
            }
        }

        private class LoadingHolder extends RecyclerView.ViewHolder {
            View mView;
            ProgressImageView loadProgress;
            TextView tvContent;
            TextView noMoreTv;

            LoadingHolder(View itemView) {
                super(itemView);
                mView = itemView;
                loadProgress = itemView.findViewById(R.id.common_load_item_iv);
                tvContent = itemView.findViewById(R.id.common_load_item_tv);
                noMoreTv = itemView.findViewById(R.id.common_load_item_no_more);
            }

            private void setFooter() {
                // compareAndSet(false, false) succeeds only when hasMore is already false and
                // leaves it unchanged, so it works as a read here: the footer shows the final
                // contact count.
                if(hasMore.compareAndSet(false,false)){
                    mView.setVisibility(View.VISIBLE);
                    loadProgress.stopLoad();
                    tvContent.setVisibility(View.GONE);
                    noMoreTv.setVisibility(View.VISIBLE);
                    noMoreTv.setText(getResources().getString(R.string.contact_count, contactCount));

                }else{
                    noMoreTv.setVisibility(View.GONE);
                    // While more data may exist, the spinner shows only during a load; otherwise
                    // the footer is made invisible but keeps its space.
                    if (mLoading.get()) {
                        mView.setVisibility(View.VISIBLE);
                        loadProgress.startLoad();
                        tvContent.setText(getResources().getString(R.string.common_data_is_loading));
                    }else{
                        loadProgress.stopLoad();
                        mView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs on the networkIO executor: it refreshes the badge count, reads up to LIMIT friends
     * starting at offset, and posts UI changes to mHandler, which may already be null if the
     * screen was destroyed.
     */
    private final Runnable updateDataRunnable = new Runnable() {

        @Override
        public void run() {
            verifyMsgCount = ImManager.getInstance().getDb().verifyFriendDao().readOrUnread(0);
            final List<PartialField.User> entities = ImManager.getInstance().getDb().contactDao().loadMyFriendFields(LIMIT,offset);
            // A null or empty page ends paging, fetches the total count for the footer, and only
            // rebinds row 0 and the footer.
            if(entities == null || entities.isEmpty()){
                hasMore.set(false);
                contactCount = ImManager.getInstance().getDb().contactDao().myFriendCount();
                if(mHandler != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            vAdapter.notifyItemChanged(0);
                            vAdapter.notifyItemChanged(mMsgList.size()+2);
                        }
                    });
                }
            }else{
                // offset moves forward before the posted Runnable runs, so the next query reads
                // the following page even if the list has not been updated yet.
                offset+=entities.size();
                // Example: a page of 37 rows is below 100, so it is the last page; a page of
                // exactly 100 keeps hasMore true, and the next load then returns empty and takes
                // the branch above.
                if(entities.size() < LIMIT){
                    hasMore.set(false);
                    contactCount = ImManager.getInstance().getDb().contactDao().myFriendCount();
                }
                if(mHandler != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            vAdapter.notifyItemChanged(0);
                            // start is taken before addAll, so it is the old footer position: with
                            // 100 rows, start is 102, the 37 new rows are inserted at 102..138,
                            // and the footer moves to 139 and is rebound.
                            int start = mMsgList.size()+2;
                            mMsgList.addAll(entities);
                            vAdapter.notifyItemRangeInserted(start,entities.size());
                            vAdapter.notifyItemChanged(mMsgList.size()+2);
                        }
                    });
                }
            }
            // Releases the load gate so the next scroll to the footer, or a resume with an empty
            // list, can start another load.
            mLoading.set(false);
        }
    };
}
