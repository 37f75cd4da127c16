// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the 1.x refresh listener, handed on to the v2 kernel's listener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    /** v2 calls this with the layout, which is the 1.x SmartRefreshLayout. */
    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
