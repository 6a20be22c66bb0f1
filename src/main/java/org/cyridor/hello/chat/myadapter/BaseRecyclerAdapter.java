/*
 * Keeps one list of items that both a RecyclerView and a list view can read. Each mutator changes
 * mList and then notifies both the RecyclerView's observers and the DataSetObservable that list
 * views register with. Rows are inflated from mLayoutId into a SmartViewHolder, which carries the
 * item click listener, and subclasses fill each row in the three-argument onBindViewHolder. The
 * fade-in mark mLastPosition is shared by the attach callback and by refresh and clear, which
 * reset it.
 */
package org.cyridor.hello.chat.myadapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over one row layout, for RecyclerView (and as a ListAdapter): refresh replaces the
 * items, loadMore and addItems append, insert puts items first. Rows fade in the first time they
 * show unless the open animation is off.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> implements ListAdapter {

    private final int mLayoutId;
    protected final List<T> mList = new ArrayList<>();
    protected AdapterView.OnItemClickListener mListener;
    private final DataSetObservable mObservable = new DataSetObservable();
    private boolean mOpenAnimationEnable;
    /**
     * Highest layout position that has already faded in; -1 means none, so row 0 is the next to
     * fade.
     */
    private int mLastPosition = -1;

    public BaseRecyclerAdapter(int layoutId) {
        this(layoutId, false);
    }

    /**
     * @param noOpenAnimation true shows the rows without the open animation
     */
    public BaseRecyclerAdapter(int layoutId, boolean noOpenAnimation) {
        this.mLayoutId = layoutId;
        this.mOpenAnimationEnable = !noOpenAnimation;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        // A position past the end of mList binds with a null model, so subclasses must accept
        // null.
        onBindViewHolder(holder, position < mList.size() ? mList.get(position) : null, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SmartViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Only a position above every earlier one fades. With rows 0 to 4 shown, mLastPosition is
        // 4, so scrolling to row 5 fades it and scrolling back to row 2 does not.
        if (mOpenAnimationEnable && position > mLastPosition) {
            mLastPosition = position;
            Animator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(300).start();
        }
    }

    public void setOpenAnimationEnable(boolean enable) {
        this.mOpenAnimationEnable = enable;
    }

    /**
     * The listener is read only when a holder is created, so rows created earlier keep the
     * listener they were given.
     */
    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> items) {
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        // Reset so the new content fades in again from the first row; loadMore keeps the mark, so
        // only rows past the old end fade.
        mLastPosition = -1;
        notifyAllChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> items) {
        if (items != null) {
            mList.addAll(items);
        }
        notifyAllChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(T item) {
        return loadMore(Collections.singletonList(item));
    }

    public BaseRecyclerAdapter<T> addItems(List<T> items) {
        return loadMore(items);
    }

    public BaseRecyclerAdapter<T> insert(Collection<T> items) {
        if (items != null) {
            // Adds the items at the front in their own order, which moves each existing item down
            // by items.size().
            mList.addAll(0, items);
        }
        notifyAllChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> delete(T item) {
        // Removes only the first element that equals item; if none matches, the list is unchanged
        // but observers are still notified.
        mList.remove(item);
        notifyAllChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> clear() {
        mList.clear();
        mLastPosition = -1;
        notifyAllChanged();
        return this;
    }

    private void notifyAllChanged() {
        notifyDataSetChanged();
        mObservable.notifyChanged();
    }

    public List<T> getAll() {
        // Returns the live list: changes made through it reach neither the RecyclerView nor the
        // list observers.
        return mList;
    }

    public T get(int index) {
        return mList.get(index);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // ListAdapter

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        if (convertView == null) {
            // A new holder is stored as the view's tag so that later calls can recover it from
            // convertView.
            holder = onCreateViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (SmartViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
