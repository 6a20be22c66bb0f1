/*
 * Base RecyclerView adapter for a collection of items followed by one footer row that shows
 * load-more state. Subclasses supply the collection, take extra view types from genType, and
 * answer hasMore and refreshing. The footer reads those two answers each time it is attached to
 * the window. When detached, it is reset to hidden with its spinner stopped.
 */
package org.cyridor.hello.imchat.chatdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public abstract class LoadMoreAdapter<T extends Collection<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int INIT_TYPE = -1;
    private int maxType = INIT_TYPE;
    protected T t;

    public LoadMoreAdapter(T t) {
        this.t = t;
    }

    /**
     * Returns the next view type. Field initializers run in textual order starting from maxType =
     * -1, so the footer takes 0 and any types a subclass takes later are 1, 2 and so on.
     */
    protected int genType() {
        return ++maxType;
    }

    private int TYPE_FOOTER = genType();

    public int getLoadMoreType() {
        return TYPE_FOOTER;
    }

    protected LoadHolder createLoadMore(ViewGroup parent, int viewType) {
        LoadHolder holder = new LoadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_load_item, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty collection still counts 1.
        return t.size() + 1;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The cast relies on footer-type rows being LoadHolder instances.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            LoadHolder loadHolder = (LoadHolder) holder;
            loadHolder.loadIv.stopLoad();
            loadHolder.noMoreTv.setVisibility(View.GONE);
            loadHolder.mView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The footer is rechecked on every attach, so it shows the flags as they are when it
        // scrolls into view.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            LoadHolder loadHolder = (LoadHolder) holder;
            loadHolder.setFooter();
        }
    }

    protected abstract boolean hasMore();

    protected abstract boolean refreshing();


    public class LoadHolder extends RecyclerView.ViewHolder {
        private View mView;
        private ProgressImageView loadIv;
        private TextView loadTv;
        private TextView noMoreTv;

        public LoadHolder(View itemView) {
            super(itemView);
            mView = itemView;
            loadIv = itemView.findViewById(R.id.common_load_item_iv);
            loadTv = itemView.findViewById(R.id.common_load_item_tv);
            noMoreTv = itemView.findViewById(R.id.common_load_item_no_more);
        }

        /**
         * With no more data, the no-more text shows. With more data while refreshing, the spinner
         * runs with the loading text. Otherwise the row stays invisible but keeps its space.
         */
        public void setFooter() {
            if (!hasMore()) {
                mView.setVisibility(View.VISIBLE);
                loadIv.stopLoad();
                loadTv.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
                noMoreTv.setText("没有更多了");
            } else {
                noMoreTv.setVisibility(View.GONE);
                if (refreshing()) {
                    mView.setVisibility(View.VISIBLE);
                    loadIv.startLoad();
                    loadTv.setText("正在加载更多…");
                } else {
                    loadIv.stopLoad();
                    mView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
