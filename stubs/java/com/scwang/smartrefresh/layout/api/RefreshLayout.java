// Working replacement of SmartRefreshLayout 1.0.x api.RefreshLayout: the calls the app makes on
// the layout handed to its refresh listener (see SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void setLoadmoreFinished(boolean finished);
}
