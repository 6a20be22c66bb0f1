/*
 * Shows an anchor's products in a bottom sheet: a header with the avatar and "<name>的好物", then a
 * product list. The list is fetched by id on the network pool and bound on the main thread. Each
 * row's buy button opens a product detail page through UniappIniter, using the anchor id and the
 * product id. onStart makes the sheet non-hideable, so it closes through the close icon rather
 * than by dragging. Refresh and load-more are turned off, so the list is loaded once each time the
 * view is created.
 */
package org.cyridor.hello.liveV2;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.liveV2.model.LiveProductListResp;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.CircleImageView;

public class LiveShopDialog extends BottomSheetDialogFragment {
    private String id;
    private String name;
    private String url;
    private CircleImageView civ;
    private TextView tvNickname;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private TextView tvNoData;
    private ImageView ivClose;
    private BaseRecyclerAdapter<LiveProductListResp.Product> mAdapter;

    public LiveShopDialog() {
    }

    /**
     * The id is used twice: to fetch the product list and as the shop id when a detail page is
     * opened.
     */
    public LiveShopDialog(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Re-created by the system, the sheet has lost its anchor's id, name and picture, so it
        // closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(">>>>", "on start");
        // 延迟配置 behavior
        View view = getView();
        // Posting waits until the view is attached inside the Material sheet container. That
        // container's parent layout params carry the BottomSheetBehavior that is cast out here.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            // 禁止拖拽隐藏
            behavior.setHideable(false);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_shop, container, false);
        civ = view.findViewById(R.id.civ);
        ImageLoaderUtils.loadWithError(getContext(), url, civ);
        tvNickname = view.findViewById(R.id.tvNickname);
        tvNickname.setText(name + "的好物");
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        tvNoData = view.findViewById(R.id.tvNoData);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view1 -> dismiss());

        // Each bound row loads its image, shows the name and price, and attaches its own buy
        // listener for that row's product.
        mAdapter = new BaseRecyclerAdapter<LiveProductListResp.Product>(R.layout.item_live_product, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveProductListResp.Product model, int position) {
                ImageView ivProduct = holder.findViewById(R.id.ivProduct);
                ImageLoaderUtils.loadWithError(LiveShopDialog.this.getContext(), model.image, ivProduct);
                holder.text(R.id.tvProductName, model.productName);
                holder.text(R.id.tvPrice, model.price.toString());
                holder.findViewById(R.id.tvBuy).setOnClickListener(view1 -> {
                    // The product id is turned into a string by concatenating it with an empty
                    // string.
                    UniappIniter.startShopDetailPage(LiveShopDialog.this.getContext(), LiveShopDialog.this.id, model.id + "");
                });
            }
        };
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With 5 dp on the left, right and bottom of every row and on the top of only the
                // first row, the list has 5 dp at both ends and 5 dp between rows, not 10 dp.
                int space = ViewHelper.dp2px(getContext(), 5);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = space;
                }
            }
        });
        getData(id);
        return view;
    }

    private void getData(String accountID) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            LiveProductListResp resp = NetWrapper.getLiveProductList(accountID);
            AppExecutors.getInstance().mainThread().post(() -> {
                // A code of "0" means success, and the list or the empty notice is shown. Any
                // other code shows the server's MESSAGE and leaves the views as they were
                // inflated.
                if ("0".equals(resp.ERRORCODE)) {
                    if (resp.RESULT == null || resp.RESULT.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // insert adds the rows to the adapter. Only one fetch runs per created
                        // view, so each product appears once.
                        mAdapter.insert(resp.RESULT);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), resp.MESSAGE);
                }
            });
        });

    }
}
