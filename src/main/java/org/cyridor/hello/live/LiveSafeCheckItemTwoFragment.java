/*
 * Shows the safe-check history for one live session. getSafeChecks loads the list of rounds on the
 * network executor and shows each one as a tag in mTagFlowLayout, with checked and unchecked
 * counts and send time. Selecting a tag calls getSafeCheckDetail, which fills mAdapter with
 * per-user results. Unselecting a tag clears mAdapter. Both lazy load and pull-to-refresh go
 * through onRefresh, and an adapter observer swaps the list for an empty tip whenever the item
 * count is zero.
 */
package org.cyridor.hello.live;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.myfragment.BaseLazyFragment;
import org.cyridor.hello.live.model.SafeCheckDetailModel;
import org.cyridor.hello.live.model.SafeCheckHisModel;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundConstraintLayout;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.cyridor.hello.view.taglayout.FlowLayout;
import org.cyridor.hello.view.taglayout.TagAdapter;
import org.cyridor.hello.view.taglayout.TagFlowLayout;

/**
 * 安全点到 历史页面
 * Use the {@link LiveSafeCheckItemTwoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveSafeCheckItemTwoFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String ARG_PARAM1 = "liveID";
    private static final String ARG_PARAM2 = "param2";

    private String liveID;
    private String mParam2;
    private TextDrawable mTvNotMoreTip;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseRecyclerAdapter<SafeCheckDetailModel> mAdapter;
    private RecyclerView recyclerView;

    TagFlowLayout mTagFlowLayout;
    /**
     * Kept from onCreateView so the tag adapter's getView can inflate tag views later.
     */
    LayoutInflater inflater;
    List<String> tags;

    public LiveSafeCheckItemTwoFragment() {
        // Required empty public constructor
    }

    public static LiveSafeCheckItemTwoFragment newInstance(String param1, String param2) {
        LiveSafeCheckItemTwoFragment fragment = new LiveSafeCheckItemTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveID = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_safe_check_item_two, container, false);
        this.inflater = inflater;
        mTvNotMoreTip = view.findViewById(R.id.tv_not_more_tip);
        swipeRefreshLayout = view.findViewById(R.id.srl_main);
        swipeRefreshLayout.setOnRefreshListener(this);
        //recyclerview
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows name, address, status and avatar. A checkStatus of 1 gives the green safe
        // label; null or any other value gives the red timeout label.
        mAdapter = new BaseRecyclerAdapter<SafeCheckDetailModel>(R.layout.item_live_safe_check) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SafeCheckDetailModel model, int position) {
                holder.text(R.id.tv_name,model.getNickName());
                holder.text(R.id.tv_location,model.getAddress());

                // The null check comes first because comparing a null boxed value with == 1 would
                // throw on unboxing.
                if (model.getCheckStatus() != null && model.getCheckStatus() == 1)  {
                    holder.text(R.id.tv_status,"安全点到");
                    holder.textColor(R.id.tv_status, 0xff02c160);
                } else {
                    holder.text(R.id.tv_status,"超时点到");
                    holder.textColor(R.id.tv_status, 0xffff0000);
                }
                CircleImageView circleImageView = holder.findViewById(R.id.iv_head);
                ImageLoaderUtils.loadWithError(LiveSafeCheckItemTwoFragment.this.getContext(), model.getHeadUrl(), circleImageView);
            }
        };

        // Whenever the observer is notified, an item count of 0 hides the list and shows the tip;
        // any other count does the reverse.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    mTvNotMoreTip.setVisibility(View.VISIBLE);
                } else {
                    mTvNotMoreTip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // 开启列表项的展开动画
        mAdapter.setOpenAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);

        //flow layout
        mTagFlowLayout = view.findViewById(R.id.tag_flow);

        return view;
    }

    /**
     * Clears the detail list at once, then fetches the rounds. On the main thread the refresh
     * spinner always stops. Only code "0" replaces the tag adapter; on other codes the old tags
     * stay as they were.
     */
    public void getSafeChecks(final String liveID) {
        mAdapter.clear();
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result safeChecks = NetWrapper.getSafeChecks(liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                swipeRefreshLayout.setRefreshing(false);
                if ("0".equals(safeChecks.code)) {
                    final List<SafeCheckHisModel> safeCheckHisModels = GsonUtils.jsonToList(safeChecks.msg, SafeCheckHisModel.class);

                    // Each tag's selection state drives the detail list: selecting loads that
                    // round's details, and unselecting clears them.
                    mTagFlowLayout.setAdapter(new TagAdapter<SafeCheckHisModel>(safeCheckHisModels) {

                        @Override
                        public View getView(FlowLayout parent, int position, SafeCheckHisModel s) {
                            RoundConstraintLayout tl = (RoundConstraintLayout) inflater.inflate(R.layout.item_live_safe_check_situation,
                                    mTagFlowLayout, false);
                            TextView tvSafety = tl.findViewById(R.id.tv_safety_count);
                            TextView tvOffline = tl.findViewById(R.id.tv_offline_count);
                            TextView tvTime = tl.findViewById(R.id.tv_send_time);
                            tvSafety.setText(String.format("%s", s.getCheckUser()));
                            tvOffline.setText(String.format("%s", s.getNoCheckUser()));
                            // sendTime is multiplied by 1000 before formatting, so a value of 60
                            // becomes 60000.
                            tvTime.setText(StringUtils.stampToDateNoYear(s.getSendTime().longValue() * 1000L));
                            return tl;
                        }

                        @Override
                        public void onSelected(int position, View view) {
                            // Positions match safeCheckHisModels because that same list was given
                            // to the tag adapter.
                            getSafeCheckDetail(liveID,safeCheckHisModels.get(position).getCheckSafeID());
                            RoundConstraintLayout tv = (RoundConstraintLayout) view;
                            tv.setStrokeColor(0xffff0000);
                        }

                        @Override
                        public void unSelected(int position, View view) {
                            mAdapter.clear();
                            RoundConstraintLayout tv = (RoundConstraintLayout) view;
                            tv.setStrokeColor(getResources().getColor(R.color.graywhite));
                        }
                    });
                }
            });
        });
    }

    /**
     * Shows a loading dialog while the details load, and closes it on the main thread whatever the
     * result. Code "0" replaces the list contents with the parsed rows; any other code leaves the
     * list unchanged.
     */
    public void getSafeCheckDetail(final String liveID,String safeCheckID) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(getContext(), "加载中……");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result safeCheckDetail = NetWrapper.getSafeCheckDetail(liveID,safeCheckID);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if ("0".equals(safeCheckDetail.code)) {
                    List<SafeCheckDetailModel> data = GsonUtils.jsonToList(safeCheckDetail.msg,SafeCheckDetailModel.class);
                    mAdapter.refresh(data);
                }
            });
        });
    }

    /**
     * The spinner is turned on by hand because a programmatic setRefreshing(true) does not call
     * the refresh listener.
     */
    @Override
    protected void onLazyLoad() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reloads the rounds for the liveID taken from the arguments, which also clears any shown
        // details.
        getSafeChecks(liveID);
    }
}
