/*
 * Lets a RecyclerView's scrolling be switched off on both axes while keeping the normal linear
 * layout.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off (setAllow(false)).
 */
public class CustomLinearManager extends LinearLayoutManager {

    private boolean allow = true;

    public CustomLinearManager(Context context) {
        super(context);
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    @Override
    public boolean canScrollVertically() {
        // With allow false, neither axis reports itself as scrollable. With allow true, the
        // orientation still decides.
        return allow && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return allow && super.canScrollHorizontally();
    }
}
