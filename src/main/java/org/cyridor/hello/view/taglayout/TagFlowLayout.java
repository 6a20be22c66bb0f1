/*
 * Builds one clickable child per TagAdapter item and tracks which positions are selected.
 * setAdapter replaces all children and clears the selection. Each click goes to toggle, which
 * updates the view's selected state, the set and the adapter's onSelected or unSelected callback.
 * Stored positions equal child indices, so getChildAt(position) finds a selection's view.
 */
package org.cyridor.hello.view.taglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import org.cyridor.hello.R;

/**
 * A flow of tags that a tap selects or deselects. With app:max_select="1" a tap on another tag
 * moves the selection; a larger max refuses more; the default (-1) has no limit.
 */
public class TagFlowLayout extends FlowLayout {
    private final int maxSelect;
    /**
     * Insertion order is kept; with maxSelect 1 it holds at most one position.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Any value of zero or below, including the default −1, fails maxSelect > 0 in toggle and
        // so sets no limit.
        maxSelect = array.getInt(R.styleable.TagFlowLayout_max_select, -1);
        array.recycle();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            // Per-iteration copy for the lambda, since the loop variable changes.
            int position = i;
            view.setOnClickListener(v -> toggle(position, v));
            addView(view);
        }
    }

    private void toggle(int position, View view) {
        // A second tap on a selected tag deselects it.
        if (selected.remove(position)) {
            view.setSelected(false);
            adapter.unSelected(position, view);
            return;
        }
        if (maxSelect == 1 && !selected.isEmpty()) {
            int previous = selected.iterator().next();
            selected.clear();
            getChildAt(previous).setSelected(false);
            adapter.unSelected(previous, getChildAt(previous));
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        }
        selected.add(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it.
        return new LinkedHashSet<>(selected);
    }
}
