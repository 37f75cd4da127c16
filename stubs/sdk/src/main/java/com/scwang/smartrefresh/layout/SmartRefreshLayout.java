// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the 1.x names, handed on to the served v2 kernel (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The v2 layout under the 1.x name. The 1.x listeners are v2 listeners too, so v2 calls them with
 * this layout, which is also the 1.x RefreshLayout they expect.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // 1.x came with a default footer; the v2 kernel loads more only with one, so a plain empty one stands in.
        setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        return this;
    }
}
