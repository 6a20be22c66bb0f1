/*
 * A bottom-sheet dialog for searching live rooms and switching to one. Typing in the search box is
 * debounced and fills a prompt list of titles. The search button or a tap on a prompt fills a
 * result list, and searchSeq lets only the newest request update the view. Before any search it
 * shows the current rooms from LiveUtil in a two-column grid. Choosing a room goes through
 * changeLive. For paid rooms it first ends the current room for its bill or fetches the latest
 * bill, then gives the room and bill to the LiveSearchListener and dismisses.
 */
package org.cyridor.hello.liveV2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.model.LiveBillListResp;
import org.cyridor.hello.liveV2.model.LiveBillResp;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public class UserLiveSearchDialog extends BaseBottomSheetDialogFragment {

    View ivBack, tvSearch;
    View ivClear, ivAdv;
    EditText etSearch;
    RecyclerView rv;
    LinearLayout llCurrent;
    RecyclerView rvCurrent;
    /**
     * Set only by the two-argument constructor; when it is null, choosing a room just closes the
     * dialog.
     */
    LiveSearchListener liveSearchListener;
    Handler searchHandler;
    Runnable searchRunnable;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> promptAdapter;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> resultAdapter;
    /**
     * The room the user is in now, compared by live ID and fee in changeLive; the constructor
     * reads its serviceFee, so it must be non-null there.
     */
    LiveListModel.LiveInfo curLiveInfo;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> currentAdapter;
    /**
     * Incremented by every search call; a response is applied only if the number it captured still
     * equals this field.
     */
    private int searchSeq;

    /**
     * Used when the framework recreates the fragment; the listener and the current room then stay
     * null.
     */
    public UserLiveSearchDialog() {
    }

    public UserLiveSearchDialog(LiveSearchListener liveSearchListener, LiveListModel.LiveInfo curLiveInfo) {
        this.liveSearchListener = liveSearchListener;
        Log.d(">>>>", "cur live info:" + (curLiveInfo.serviceFee == null));
        this.curLiveInfo = curLiveInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the search has lost its room and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The sheet container is forced to full height before it is shown.
            View bottomSheet = dialog.findViewById(org.cyridor.hello.R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            View contentView = getView();
            if (contentView == null) {
                return;
            }
            // Posted so the content has been measured; the peek height is set to that measured
            // height, so the whole sheet is visible when it opens.
            contentView.post(() -> {
                View parent = (View) contentView.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                // Keep the sheet from being hidden by dragging it down
                behavior.setHideable(false);
                behavior.setPeekHeight(contentView.getMeasuredHeight());
                ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler and runnable form the debounce: each text change reschedules searchRunnable,
        // and a direct search cancels it.
        searchHandler = new Handler();
        searchRunnable = () -> {
            // true marks an edit-driven search, whose results go to the prompt list.
            search(etSearch.getText().toString(), true);
        };
        ivBack = view.findViewById(R.id.ivBack);
        tvSearch = view.findViewById(R.id.tvSearch);
        ivClear = view.findViewById(R.id.ivClear);
        ivAdv = view.findViewById(R.id.ivAdv);
        etSearch = view.findViewById(R.id.etSearch);
        rv = view.findViewById(R.id.rv);
        ivBack.setOnClickListener(v -> {
            dismiss();
        });
        tvSearch.setOnClickListener(v -> {
            search(etSearch.getText().toString(), false);
        });
        ivClear.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, so after the debounce delay an empty search
            // clears both lists.
            etSearch.setText("");
        });
        ivAdv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MemberHomeActivity.class);
            intent.putExtra("from", 3);
            startActivity(intent);
        });
        rvCurrent = view.findViewById(R.id.rvCurrent);
        llCurrent = view.findViewById(R.id.llCurrent);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 每次输入，都移除前一次的请求
                searchHandler.removeCallbacks(searchRunnable);
                // 然后重新再发送一次延时请求
                searchHandler.postDelayed(searchRunnable, 700);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prompt rows show only a title; tapping one runs a full search for that title, which
        // swaps the prompts for results.
        promptAdapter = new BaseRecyclerAdapter<LiveListModel.LiveInfo>(R.layout.item_live_search_prompt, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveListModel.LiveInfo model, int position) {
                holder.text(R.id.tvName, model.getTitle());
                holder.setItemClick(v -> {
                    search(model.getTitle(), false);
                });
            }
        };
        resultAdapter = new BaseRecyclerAdapter<LiveListModel.LiveInfo>(R.layout.item_live_search_result, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveListModel.LiveInfo model, int position) {
                holder.text(R.id.tvName, model.getTitle());
                holder.text(R.id.tvZan, "" + model.revZanTotal);
                holder.text(R.id.tvOnline, "在线" + model.onlineUser + "人");
                CircleImageView ivCover = holder.findViewById(R.id.civAvatar);
                ImageLoaderUtils.loadWithError(getContext(), model.getLiveCoverUrl(), ivCover);
                // Tapping a result switches to that room through changeLive.
                holder.setItemClick(v -> {
                    changeLive(model);
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(linearLayoutManager);
        currentAdapter = new BaseRecyclerAdapter<LiveListModel.LiveInfo>(R.layout.item_live_search_current, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveListModel.LiveInfo model, int position) {
                holder.text(R.id.tvName, model.getTitle());
                JMRoundedImageView ivCover = holder.findViewById(R.id.ivCover);
                ImageLoaderUtils.loadWithError(getContext(), model.getLiveCoverUrl(), ivCover);
                holder.text(R.id.tvOnline, "" + model.onlineUser);
                holder.text(R.id.tvFavorite, "" + model.revZanTotal);
                // Paid rooms, those with a non-null serviceFee, get the fee icon and a filled
                // background; free rooms hide the icon and get an outlined background. Both
                // branches set both values, which matters because rows are recycled.
                View clContainer = holder.findView(R.id.clContainer);
                if (model.serviceFee != null) { // 收费房间
                    holder.visible(R.id.ivFee);
                    clContainer.setBackgroundResource(R.drawable.shape_4_radius_fff7de_solid);
                } else {
                    holder.gone(R.id.ivFee);
                    clContainer.setBackgroundResource(R.drawable.shape_4_radius_08ffffff_stroke);
                }
                holder.setItemClick(v -> {
                    changeLive(model);
                });
            }
        };
        rvCurrent.setAdapter(currentAdapter);
        // Two columns, scrolling vertically.
        rvCurrent.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        rvCurrent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each grid cell gets 8 dp on both sides and half that below, by integer division;
                // e.g. at 3× density that is 24 px left and right and 12 px bottom.
                int dp2px = ViewHelper.dp2px(getContext(), 8);
                outRect.left = dp2px;
                outRect.right = dp2px;
                outRect.bottom = dp2px / 2;
            }
        });
        // With no current rooms the search list is shown instead of the grid; otherwise the grid
        // is filled and shown.
        LiveUtil.loadLiveList(null, list -> {
            if (list == null || list.size() == 0) {
                rv.setVisibility(View.VISIBLE);
                llCurrent.setVisibility(View.GONE);
            } else {
                rv.setVisibility(View.GONE);
                llCurrent.setVisibility(View.VISIBLE);
                currentAdapter.refresh(list);
            }
        });
    }

    private void search(String search, boolean fromEdit) {
        // Captured before any work so the posted result can tell whether a newer search has
        // started since.
        final int seq = ++searchSeq;
        // A button or prompt search cancels any pending debounced search; otherwise that search
        // could later replace the results with prompts.
        if (!fromEdit) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        // An empty query clears both lists at once with no network call; because searchSeq was
        // already incremented, any response still in flight is dropped.
        if (TextUtils.isEmpty(search)) {
            promptAdapter.clear();
            resultAdapter.clear();
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Requests up to 100 rooms in the "all" category that match the text; if the code is
            // not "0", the response is dropped and the lists stay as they were.
            JsonUtils.Result result = NetWrapper.getLiveList("all", search, null, 0L, 100);
            if (!"0".equals(result.code)) {
                return;
            }
            LiveListModel liveListModel = GsonUtils.gsonToBean(result.msg, LiveListModel.class);
            // Removes the signed-in user's own room from the results, only the first match.
            // Breaking right after the removal stops the for-each before it goes on over the
            // changed list.
            for (LiveListModel.LiveInfo liveInfo : liveListModel.getList()) {
                if (liveInfo.getAccountID().equals(MtNetUtil.getInstance().getAccountID())) {
                    liveListModel.getList().remove(liveInfo);
                    break;
                }
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                if (seq != searchSeq) {
                    return;
                }
                rv.setVisibility(View.VISIBLE);
                llCurrent.setVisibility(View.GONE);
                // The shared list switches adapters: edit-driven searches show prompts, all others
                // show full results.
                if (fromEdit) {
                    rv.setAdapter(promptAdapter);
                    promptAdapter.refresh(liveListModel.getList());
                } else {
                    rv.setAdapter(resultAdapter);
                    resultAdapter.refresh(liveListModel.getList());
                }
            });
        });
    }

    /**
     * Picking the room the user is already in reports it with no bill. A paid target from a paid
     * current room ends that room and uses the bill it returns. A paid target from a free room
     * fetches the latest bill. A free target reports no bill. In both paid cases dismissal waits
     * for the network response.
     */
    private void changeLive(LiveListModel.LiveInfo searchedLiveInfo) {
        if (liveSearchListener != null) {
            if (curLiveInfo.getLiveID().equals(searchedLiveInfo.getLiveID())) { // 点击同一个房间
                liveSearchListener.onChangeLive(searchedLiveInfo,null);
                dismiss();
                return;
            }
            if (searchedLiveInfo.serviceFee != null) { // 搜索的是计费房间
                Log.d(">>>>","search rechargable room");
                if (curLiveInfo.serviceFee != null) { // 当前也是计费房间
                    Log.d(">>>>","current rechargable room");
                    endLiveAndGetBill(searchedLiveInfo);
                }else{
                    Log.d(">>>>","current free room");
                    getBill(searchedLiveInfo);
                }
            }else{
                liveSearchListener.onChangeLive(searchedLiveInfo,null);
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void endLiveAndGetBill(LiveListModel.LiveInfo searchedLiveInfo) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Ends the current room's channel and takes the first bill from the response; on an
            // error code the listener is not called and the dialog just closes.
            LiveBillResp resp = NetWrapper.endLiveAndGetBill(curLiveInfo.getLiveChannel(), false);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    LiveBillListResp.RESULT.Bill bill = resp.RESULT.get(0);
                    Log.d(">>>>","endLiveAndGetBill:"+bill.id);
                    liveSearchListener.onChangeLive(searchedLiveInfo, bill);
                }
                dismiss();
            });
        });
    }

    private void getBill(LiveListModel.LiveInfo searchedLiveInfo) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // Fetches the bill list from offset 0. An empty list still reports the room, with a
            // null bill. On an error code the dialog closes without calling the listener.
            LiveBillListResp liveBillList = NetWrapper.getLiveBillList(0, false);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(liveBillList.ERRORCODE)) {
                    if (liveBillList.RESULT.list != null && liveBillList.RESULT.list.size() > 0) {
                        Log.d(">>>>","get bill111");
                        LiveBillListResp.RESULT.Bill bill = liveBillList.RESULT.list.get(0);
                        liveSearchListener.onChangeLive(searchedLiveInfo, bill);
                    }else{
                        Log.d(">>>>","get bill222");
                        liveSearchListener.onChangeLive(searchedLiveInfo,null);
                    }
                    dismiss();
                }else{
                    dismiss();
                }
            });
        });
    }


    /**
     * Receives the chosen room and, for paid rooms, a bill. The bill is null for free rooms, for
     * the current room or when no bill was found.
     */
    public interface LiveSearchListener {
        void onChangeLive(LiveListModel.LiveInfo liveInfo, LiveBillListResp.RESULT.Bill bill);
    }
}
