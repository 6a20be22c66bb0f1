/*
 * Lists the products of one category, fetched by cateId from the fragment arguments, and lets the
 * user tick products into a SelectedProductsViewModel. When the host is an AppCompatActivity, that
 * view model is scoped to the activity, so ticks made here are shared with the activity and any
 * other fragment that uses it. Data is fetched once on the network executor and added on the main
 * thread. Tapping a row opens the shop detail page, and tapping the checkbox updates the selection
 * and rebinds the rows.
 */
package org.cyridor.hello.liveV2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.liveV2.model.LiveProductListResp;
import org.cyridor.hello.liveV2.model.SelectProductListResp;
import org.cyridor.hello.liveV2.model.SelectedProductsViewModel;

public class ProductFragment extends BaseSupportFragment {

    private View noData;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private BaseRecyclerAdapter<LiveProductListResp.Product> mAdapter;

    /**
     * This stays 0 when the fragment has no arguments.
     */
    private long cateId;

    private SelectedProductsViewModel selectedProductsViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recyclerview, container, false);
        Bundle args = getArguments();
        if (args != null) {
            cateId = args.getLong("cateId");
        }
        noData = view.findViewById(R.id.noData);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        // Casting the context lets the view model be scoped to the activity. If the context is
        // null, the view model falls back to fragment scope, and the selection is then not shared.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        if (activity != null) {
            selectedProductsViewModel = ViewModelProviders.of(activity).get(SelectedProductsViewModel.class);
        } else {
            selectedProductsViewModel = ViewModelProviders.of(this).get(SelectedProductsViewModel.class);
        }

        mAdapter = new BaseRecyclerAdapter<LiveProductListResp.Product>(R.layout.item_live_select_product, true) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveProductListResp.Product model, int position) {
                View clItem = holder.findViewById(R.id.clItem);
                ImageView checkBox = holder.findViewById(R.id.ivChecked);
                    // Recomputed on every bind, so each row's image always reflects the view
                    // model's current contents.
                    checkBox.setImageResource(
                            selectedProductsViewModel.contains(model.id)
                                ? R.drawable.product_checkbox_checked
                                : R.drawable.product_checkbox_unchecked
                    );
                ImageView productImage = holder.findViewById(R.id.ivProduct);
                ImageLoaderUtils.loadWithError(ProductFragment.this.getContext(), model.image, productImage);
                holder.text(R.id.tvProductName, model.productName);
                holder.gone(R.id.tvRemain);
                holder.text(R.id.tvProductPrice, model.price);
                // This screen only selects products, so the shared layout's delete action is
                // hidden.
                holder.findViewById(R.id.tvDelete).setVisibility(View.GONE);

                clItem.setOnClickListener(v -> {
                    UniappIniter.startShopDetailPage(ProductFragment.this.getContext(), "", "" + model.id);
                });
                checkBox.setOnClickListener(v -> {
                    Log.d(">>>>", "ivChecked on click");
                    // Every tap calls select. notifyDataSetChanged then rebinds all rows so each
                    // checkbox image follows the view model's new state.
                    selectedProductsViewModel.select(model.id);
                    notifyDataSetChanged();
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);

        // Auto load-more is turned off, and getData is called once here with no paging.
        refreshLayout.setEnableAutoLoadMore(false);
        getData();
        return view;
    }

    /**
     * ERRORCODE "0" means success. A null RESULT hides the refresh layout and shows the empty
     * view. Otherwise RESULT.list is appended without clearing the adapter first. Any other code
     * leaves the screen unchanged.
     */
    private void getData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            SelectProductListResp listResp = NetWrapper.getAllNotMyProductList(cateId);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(listResp.ERRORCODE)) {
                    if (listResp.RESULT == null) {
                        noData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        mAdapter.loadMore(listResp.RESULT.list);
                    }
                }
            });
        });
    }
}
