// Working replacement of SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the members the
// app calls, written from its callers. A pull-to-refresh container over the support
// SwipeRefreshLayout (one child, e.g. a RecyclerView) that also asks for more when the child is
// scrolled, or dragged up, past its bottom, unless app:srlEnableLoadmore="false" or
// setEnableLoadmore(false) turns that off.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // app:srlEnableLoadmore of the layout (declared in the app's attrs, as the library does)
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("srlEnableLoadmore".equals(attrs.getAttributeName(i))) {
                enableLoadmore = attrs.getAttributeBooleanValue(i, true);
            }
        }
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
                        loadmore();
                    }
                }
            });
        }
    }

    /**
     * A drag upwards while the content (the last child; the first is the refresh spinner) cannot
     * scroll further down asks for more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            loadmore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadmore() {
        if (listener != null && enableLoadmore && !loadmoreFinished && !loading && !isRefreshing()) {
            loading = true;
            listener.onLoadmore(this);
        }
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        loading = false;
    }

    public void setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }
}
