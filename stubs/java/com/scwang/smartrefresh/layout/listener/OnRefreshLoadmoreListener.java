// Working replacement of SmartRefreshLayout 1.0.x listener.OnRefreshLoadmoreListener: pull-down
// refresh and bottom load-more callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
