/*
 * Base fragment for a paged vertical list. Subclasses supply the item layout, the row binding and
 * req(from), which fetches one page starting at offset from. load runs req on a network thread,
 * appends the result on the main thread, and switches between the list and a no-data view. Each
 * load-more gesture asks for the next page at the adapter's current count.
 */
package org.cyridor.hello;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;

/**
 * T is the row model that req returns and renderItem binds.
 */
public abstract class CommonListFragment<T> extends BaseSupportFragment {

    /**
     * Public so subclasses can read the loaded rows; it is created in onViewCreated and is null
     * before that.
     */
    public BaseRecyclerAdapter<T> mAdapter;
    private RecyclerView rv;
    private View tvNoData;
    private SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNoData = view.findViewById(R.id.tvNoData);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv = view.findViewById(R.id.rv);
        mAdapter = new BaseRecyclerAdapter<T>(itemLayout(), true) {
            @Override
            protected void onBindViewHolder(@NonNull SmartViewHolder holder, T model, int position) {
                renderItem(model, holder, position);
            }
        };

        // Pull-to-refresh defaults to off and no refresh listener is set here; load-more defaults
        // to on.
        refreshLayout.setEnableRefresh(refresh());
        refreshLayout.setEnableLoadMore(loadMore());
        // The offset is the number of rows already loaded, e.g. after two pages of 20 the next
        // call is req(40).
        refreshLayout.setOnLoadMoreListener(refreshLayout -> load(mAdapter.getCount()));

        LinearLayoutManager manager = new LinearLayoutManager(activity);

        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);

        // itemDecoration() is called twice; the instance from the second call is the one added.
        if (itemDecoration() != null)
            rv.addItemDecoration(itemDecoration());

        // First page at offset 0, started as soon as the view exists.
        load(0);
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    protected boolean refresh() {
        return false;
    }

    protected boolean loadMore() {
        return true;
    }

    protected void load(int from) {
        // Clears any earlier no-more-data state so this load can offer more pages again.
        refreshLayout.resetNoMoreData();
        AppExecutors.getInstance().networkIO().execute(() -> {
            
            // Runs off the main thread, so req may block on network I/O but must not touch views.
            List<T> items = req(from);
            AppExecutors.getInstance().mainThread().post(() -> {

                // An empty page marks the end of data; the adapter still receives it and the
                // empty-state check below still runs.
                if (items.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.loadMore(items);
                if (mAdapter.getCount() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }

                // A non-empty load just ends the load-more animation. An empty load stays in the
                // no-more-data state until resetNoMoreData at the start of the next load().
                if (items.size() > 0) {
                    refreshLayout.finishLoadMore();
                }
            });

        });
    }


    public abstract List<T> req(int from);

    /**
     * Layout resource inflated for each row.
     */
    protected abstract int itemLayout();

    /**
     * Binds one row on the main thread; pos is the adapter position.
     */
    public abstract void renderItem(T result, SmartViewHolder holder, int pos);

}
