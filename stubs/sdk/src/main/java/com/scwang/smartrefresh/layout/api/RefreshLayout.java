// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the 1.x layout interface, handed on to the v2 kernel's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The v2 interface (enable switches, finishRefresh/finishLoadMore...) plus setters for the 1.x listeners. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
