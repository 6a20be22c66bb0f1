// Stand-in for SmartRefreshLayout's listener (io.github.scwang90:refresh-layout-kernel, whose served
// bytecode is pre-AndroidX): called when the user pulls up at the list's end, or it scrolls there.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
