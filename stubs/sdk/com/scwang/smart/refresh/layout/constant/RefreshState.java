// Stand-in for SmartRefreshLayout's RefreshState (see SmartRefreshLayout): whether the layout
// is idle, refreshing or loading more.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None(false), Refreshing(true), Loading(true);

    /** True while a refresh or a load of more is open. */
    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
