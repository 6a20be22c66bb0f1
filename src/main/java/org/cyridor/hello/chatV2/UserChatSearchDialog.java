/*
 * Full-screen dialog fragment in which the user finds and picks a chat channel. onViewCreated
 * binds the views, builds six list adapters and starts four loads: joined channels read locally,
 * then the user's own channels, favorites and recommendations fetched on the network executor and
 * posted back to the main thread. Results switch between the default panel llCurrent, the shared
 * list rv and the empty view noData. rv is reused for either past keywords (shown when the empty
 * search box gains focus) or search results. Channel taps and channels made in the creator dialog
 * go through onChannelSelected to the listener given in the constructor.
 */
package org.cyridor.hello.chatV2;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.Collections;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseDialogFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chatV2.model.ChannelListResp;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.util.LocalCache;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public class UserChatSearchDialog extends BaseDialogFragment {
    /**
     * Receives the picked channel; stays null when the no-arg constructor is used, which is how
     * Android recreates fragments, and then selections are ignored.
     */
    ChannelSearchListener channelSearchListener;
    private BaseRecyclerAdapter<ChannelResp.Channel> defaultAdapter;
    private BaseRecyclerAdapter<ChannelResp.Channel> recommendAdapter;
    private BaseRecyclerAdapter<ChannelResp.Channel> resultAdapter;
    private BaseRecyclerAdapter<ChannelResp.SimpleChannel> historyAdapter;
    private BaseRecyclerAdapter<ChannelResp.Channel> favoriteAdapter;
    /**
     * Shows past keywords inside rv; tapping one searches for it.
     */
    private BaseRecyclerAdapter<String> searchHistoryAdapter;
    private LocalCache<String> localCache;
    /**
     * Callers of onChangeChannel in this class pass either a full channel or only an ID (the other
     * argument null), and always pass a null keyword.
     */
    public interface ChannelSearchListener {
        void onChangeChannel(ChannelResp.Channel channel, String channelID, String keyword);
    }


    View ivBack;
    View tvSearch;
    View ivClear;
    View ivExpand;
    EditText etSearch;
    RecyclerView rv;
    RecyclerView rvHistory;
    RecyclerView rvFavorite;
    RecyclerView rvRecommend;
    RecyclerView rvDefault;
    View llCurrent;
    View noData;
    TextView tvNoOne;
    View btnCreate;
    View llHistory;
    View llSelf;
    View llRecommend;
    View llFavorite;

    /**
     * Leaves channelSearchListener null.
     */
    public UserChatSearchDialog() {
    }

    public UserChatSearchDialog(ChannelSearchListener channelSearchListener) {
        this.channelSearchListener = channelSearchListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The account ID goes into the cache key so each account keeps its own keyword history;
        // items are matched with String.equals.
        String accountID = PersistenceProfile.getInstance().getAccountID(activity);
        localCache = new LocalCache<>(10, "channel_search_list_" + accountID, String.class, (left, right) -> left.equals(right));
        ivBack = view.findViewById(R.id.ivBack);
        tvSearch = view.findViewById(R.id.tvSearch);
        ivClear = view.findViewById(R.id.ivClear);
        ivExpand = view.findViewById(R.id.ivExpand);
        // Hiding ivExpand lifts the six-item cap in recommendAdapter.getItemCount, and
        // notifyDataSetChanged rebinds the full list; with 9 recommendations, 6 show before the
        // tap and 9 after.
        ivExpand.setOnClickListener(v -> {
            ivExpand.setVisibility(View.GONE);
            recommendAdapter.notifyDataSetChanged();
        });
        etSearch = view.findViewById(R.id.etSearch);
        // Only when the box gains focus while empty and at least one keyword is stored: the list
        // from getCache is reversed and shown in rv in place of the default panel.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (etSearch.getText().length() == 0) {
                    Log.d(">>>>", "111");
                    List<String> cache = localCache.getCache();
                    if (cache.size() > 0) {
                        Collections.reverse(cache);
                        rv.setVisibility(View.VISIBLE);
                        llCurrent.setVisibility(View.GONE);
                        rv.setAdapter(searchHistoryAdapter);
                        searchHistoryAdapter.refresh(cache);
                    }
                } else {
                    Log.d(">>>>", "222");
                }
            }
        });
        ivBack.setOnClickListener(v -> dismiss());
        // The keyword is stored before searching, even when empty; an empty keyword then only
        // clears resultAdapter without a request.
        tvSearch.setOnClickListener(v -> {
            String keyword = etSearch.getText().toString();
            localCache.addItem(keyword);
            search(keyword, false);
        });
        // Only empties the text; the panels shown stay as they are.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        btnCreate = view.findViewById(R.id.btnCreate);
        btnCreate.setOnClickListener(v ->  {
            // A channel made in the creator dialog is forwarded to the listener like any picked
            // channel.
            new ChatChannelDetailDialog(channel -> onChannelSelected(channel, null), null)
                    .show(getChildFragmentManager(), "channel-creator");
        });
        llHistory = view.findViewById(R.id.llHistory);
        llFavorite = view.findViewById(R.id.llFavorite);
        llSelf = view.findViewById(R.id.llSelf);
        llRecommend = view.findViewById(R.id.llRecommend);
        rv = view.findViewById(R.id.rv);
        rvDefault = view.findViewById(R.id.rvDefault);
        rvDefault.setNestedScrollingEnabled(false);
        rvFavorite = view.findViewById(R.id.rvFavorite);
        rvFavorite.setNestedScrollingEnabled(false);
        rvRecommend = view.findViewById(R.id.rvRecommend);
        rvRecommend.setNestedScrollingEnabled(false);
        rvHistory = view.findViewById(R.id.rvHistory);
        rvHistory.setNestedScrollingEnabled(false);
        llCurrent = view.findViewById(R.id.llCurrent);
        noData = view.findViewById(R.id.noData);
        tvNoOne = view.findViewById(R.id.tvNoOne);
        // Empty-state text shown by noData when a keyword search returns no channels.
        tvNoOne.setText("暂未搜索到频道");
        // Search results in rv; the online count is shown after a fixed prefix.
        resultAdapter = new BaseRecyclerAdapter<ChannelResp.Channel>(R.layout.item_channel_search_result, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChannelResp.Channel model, int position) {
                holder.text(R.id.tvName, model.channelName);
                holder.text(R.id.tvOnline, "在线" + model.ol);
                JMRoundedImageView cover = holder.findViewById(R.id.ivCover);
                ImageLoaderUtils.loadWithError(getContext(), model.channelPic, cover);
                holder.setItemClick(v -> onChannelSelected(model, null));
            }
        };
        // Tapping a keyword runs a search for it but neither writes it into etSearch nor stores it
        // again in localCache.
        searchHistoryAdapter = new BaseRecyclerAdapter<String>(R.layout.item_live_search_prompt, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.text(R.id.tvName, model);
                holder.setItemClick(v -> search(model, false));
            }
        };
        // Joined-channel entries carry only a name and an ID, so selection passes a null channel
        // and the ID.
        historyAdapter = new BaseRecyclerAdapter<ChannelResp.SimpleChannel>(R.layout.item_channel_search_history, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChannelResp.SimpleChannel model, int position) {
                holder.text(R.id.tvName, model.channelName);
                holder.setItemClick(v -> onChannelSelected(null, model.channelID));
            }
        };
        //我的收藏
        favoriteAdapter = new BaseRecyclerAdapter<ChannelResp.Channel>(R.layout.item_channel_search_custom, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChannelResp.Channel model, int position) {
                holder.text(R.id.tvName, model.channelName);
                holder.text(R.id.tvOnline, model.ol + "");
                holder.text(R.id.tvDetail, model.introduce);
                ImageView cover = holder.findViewById(R.id.ivCover);
                ImageLoaderUtils.loadWithError(getContext(), model.channelPic, cover);
                holder.setItemClick(v -> onChannelSelected(model, null));
            }
        };
        //自己创建的群组
        defaultAdapter = new BaseRecyclerAdapter<ChannelResp.Channel>(R.layout.item_channel_search_custom, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChannelResp.Channel model, int position) {
                holder.text(R.id.tvName, model.channelName);
                holder.text(R.id.tvOnline, model.ol + "");
                holder.text(R.id.tvDetail, model.introduce);
                ImageView cover = holder.findViewById(R.id.ivCover);
                ImageLoaderUtils.loadWithError(getContext(), model.channelPic, cover);
                holder.setItemClick(v -> onChannelSelected(model, null));
            }

            // Logs and then returns the base count unchanged.
            @Override
            public int getItemCount() {
                Log.d(">>>>", "getItemCount:" + super.getItemCount());
                return super.getItemCount();
            }
        };
        //推荐频道
        recommendAdapter = new BaseRecyclerAdapter<ChannelResp.Channel>(R.layout.item_channel_search_custom, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChannelResp.Channel model, int position) {
                holder.text(R.id.tvName, model.channelName);
                holder.text(R.id.tvOnline, model.ol + "");
                holder.text(R.id.tvDetail, model.introduce);
                ImageView cover = holder.findViewById(R.id.ivCover);
                ImageLoaderUtils.loadWithError(getContext(), model.channelPic, cover);
                holder.setItemClick(v -> onChannelSelected(model, null));
            }

            // Capped at 6 while ivExpand is visible; loadRecommend shows ivExpand only when more
            // than six items arrived, so the cap never exceeds the data there.
            @Override
            public int getItemCount() {
                if (ivExpand.getVisibility() == View.VISIBLE) {
                    return 6;
                }
                return super.getItemCount();
            }
        };
        // rv is a single column; the history, favorite, recommend and default lists use two-column
        // grids.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rvHistory.setLayoutManager(new GridLayoutManager(activity, 2));
        rvFavorite.setLayoutManager(new GridLayoutManager(activity, 2));
        // 5dp on each horizontal side and 2dp on each vertical side give 10dp between neighbouring
        // columns and 4dp between rows.
        rvFavorite.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = outRect.right = ViewHelper.dp2px(activity, 5);
                outRect.bottom = outRect.top = ViewHelper.dp2px(activity, 2);
            }
        });
        rvRecommend.setLayoutManager(new GridLayoutManager(activity, 2));
        rvRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = outRect.right = ViewHelper.dp2px(activity, 5);
                outRect.bottom = outRect.top = ViewHelper.dp2px(activity, 2);
            }
        });
        rvDefault.setLayoutManager(new GridLayoutManager(activity, 2));
        rvDefault.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = outRect.right = ViewHelper.dp2px(activity, 5);
                outRect.bottom = outRect.top = ViewHelper.dp2px(activity, 2);
            }
        });



        rvHistory.setAdapter(historyAdapter);
        rvFavorite.setAdapter(favoriteAdapter);
        rvDefault.setAdapter(defaultAdapter);
        rvRecommend.setAdapter(recommendAdapter);


        // loadJoinHistory runs synchronously; the other three finish in any order, and each
        // successful one switches the view back to llCurrent.
        loadJoinHistory();
        search("", true);
        loadFavorite();
        loadRecommend();


    }

    /**
     * 搜索频道
     * @param text 搜索关键字
     * @param isSelf 是否只搜索自己的频道
     */
    private void search(String text, boolean isSelf) {
        // An empty keyword only matters for a plain search: the result list is cleared and no
        // request is made. The self search with "" is what fills the own-channels grid.
        if (!isSelf && TextUtils.isEmpty(text)) {
            resultAdapter.clear();
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            // For the self search the account ID is passed as a filter, otherwise null; both ask
            // for up to 100 channels starting at 0.
            ChannelListResp resp = NetWrapper.listChannel(text, 0, 100, isSelf ? PersistenceProfile.getInstance().getAccountID(activity) : null);
            // Any error code other than "0" drops the response silently, leaving the UI as it was.
            if (!"0".equals(resp.ERRORCODE)) {
                return;
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                // The own-channels section is hidden when the list is empty, and rv and noData are
                // hidden so llCurrent is visible.
                if (isSelf) {//isSelf为true，搜索的是自己的频道
                    noData.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    llCurrent.setVisibility(View.VISIBLE);
                    defaultAdapter.refresh(resp.RESULT.list);
                    llSelf.setVisibility(resp.RESULT.list.size() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    // No matches hide both panels and show noData; otherwise rv switches to
                    // resultAdapter, replacing a keyword list it may have shown.
                    if (resp.RESULT.list.size() == 0) {
                        llCurrent.setVisibility(View.GONE);
                        rv.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        llCurrent.setVisibility(View.GONE);
                        rv.setAdapter(resultAdapter);
                        resultAdapter.refresh(resp.RESULT.list);
                    }
                }

            });
        });
    }

    /**
     * 加载已加入的频道列表
     */
    private void loadJoinHistory() {
        // Read locally, not over the network, and reversed before display; the section is hidden
        // when empty.
        List<ChannelResp.SimpleChannel> list = ChatUtil.getChannelList(activity);
        Log.d(">>>>", "list:" + list);
        if (list.size() > 0) {
            Collections.reverse(list);
            llHistory.setVisibility(View.VISIBLE);
            historyAdapter.refresh(list);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 加载我收藏的群组
     */
    private void loadFavorite(){
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Empty keyword, first 100 favorites.
            ChannelListResp resp = NetWrapper.myFavoriteChannels("", 0, 100);
            if (!"0".equals(resp.ERRORCODE)) {
                return;
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                // Arriving late, this switches back to llCurrent even if search results were on
                // screen.
                noData.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                llCurrent.setVisibility(View.VISIBLE);
                favoriteAdapter.refresh(resp.RESULT.list);
                if (resp.RESULT.list.size() > 0) {
                    llFavorite.setVisibility(View.VISIBLE);
                } else {
                    llFavorite.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * 加载推荐频道
     */
    private void loadRecommend() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            ChannelListResp resp = NetWrapper.recommendChannels(0, 100);
            if (!"0".equals(resp.ERRORCODE)) {
                return;
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                noData.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                llCurrent.setVisibility(View.VISIBLE);
                // With 7 or more items the expand control appears and the grid shows 6; with 6 or
                // fewer it stays hidden and every item shows.
                ivExpand.setVisibility(resp.RESULT.list.size() > 6 ? View.VISIBLE : View.GONE);
                recommendAdapter.refresh(resp.RESULT.list);
                // The recommended section is hidden entirely when nothing is returned.
                llRecommend.setVisibility(resp.RESULT.list.size() > 0 ? View.VISIBLE : View.GONE);
            });
        });
    }

    /**
     * Passes a null keyword and does not dismiss this dialog; closing is left to the listener or
     * the back button.
     */
    private void onChannelSelected(ChannelResp.Channel channel, String channelID) {
        if (channelSearchListener != null) {
            channelSearchListener.onChangeChannel(channel, channelID, null);
        }
    }

}
