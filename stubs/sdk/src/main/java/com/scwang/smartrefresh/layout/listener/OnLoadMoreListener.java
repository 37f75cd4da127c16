// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the 1.x load-more listener, handed on to the v2 kernel's listener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    /** v2 calls this with the layout, which is the 1.x SmartRefreshLayout. */
    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
