/*
 * Shows a paged list of the member's agreements from the server and opens a detail screen when a
 * row is tapped. pageIndex drives paging: refresh clears the list and restarts at page 1, and
 * load-more requests the next page. getProList appends each page's items, switches between the
 * list and the no-data image, and marks load-more finished once the last page has loaded. A tapped
 * row passes its download URL, view URL and a file name to ProDetailActivity.
 */
package com.evletix.maibu.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.adapter.MyProListAdapter;
import com.evletix.maibu.mine.bean.MyProListBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的协议
 */
public class MyProListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;

    /**
     * Shared with the adapter. Pages are appended to it, and only a refresh clears it.
     */
    private List<MyProListBean.DataBean.ItemsBean> mDatas;
    private MyProListAdapter myProAdapter;
    /**
     * Page number sent to the server, starting at 1. Load-more raises it, a failed load-more
     * lowers it again, and refresh sets it back to 1.
     */
    int pageIndex = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more increments the page without checking the network. A failed request
                // undoes the increment.
                pageIndex++;
                getProList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    // The list is cleared and redrawn before the request, so old rows disappear
                    // while page 1 loads.
                    pageIndex = 1;
                    mDatas.clear();
                    myProAdapter.notifyDataSetChanged();
                    getProList();
                } else {
                    // Offline refresh only stops the spinners. The rows and the page number stay
                    // as they were.
                    endRefresh();
                }
            }
        });
        // Offline at start, no dialog opens and no page loads.
        if (!NetUtil.isNetworkConnected()) return;
        showDia();
        getProList();
    }

    private void getProList() {
        // accountId comes from the stored member_account_id, and page is the current pageIndex.
        String url = "http://api.example/v1/order-deal?" +
                "accountId=" + SpUtils.getInstance().getString("member_account_id", "")
                + "&page=" + pageIndex;
        OkHttpManager.get(url, recyclerView, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String str) {
                return str;
            }

            @Override
            public void onSuccess(String str) {
                // The dialog and both spinners stop before the response is checked, whatever its
                // code.
                cancelDia();
                endRefresh();

                MyProListBean backBean = ParseUtils.parseJson(str, MyProListBean.class);
                if (backBean.getCode() == 1) {
                    if (backBean.getData() != null) {
                        // An empty page with no rows loaded before hides the list and shows the
                        // no-data image. When data is null, the views keep their current visibility.
                        if (backBean.getData().getItems().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ivNoData.setVisibility(View.GONE);
                            mDatas.addAll(backBean.getData().getItems());
                        } else if (mDatas.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            ivNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    myProAdapter.notifyDataSetChanged();
                    // No more pages once pageIndex reaches pageCount. For example, with pageCount
                    // 3, loading page 2 keeps load-more on, and loading page 3 turns it off.
                    refreshLayout.setLoadmoreFinished(backBean.getData() == null
                            || pageIndex >= backBean.getData().get_meta().getPageCount());
                } else {
                    // the page was not loaded: the next load-more asks for it again
                    if (pageIndex > 1) pageIndex--;
                    UIUtils.showT(backBean.getMessage());
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Undoes the load-more increment but never goes below 1. For example, if page 3
                // fails, pageIndex returns to 2, so the next load-more asks for page 3 again.
                if (pageIndex > 1) pageIndex--;
                cancelDia();
                endRefresh();
            }
        });
    }


    private void initView() {
        setToolbarTitle("我的协议");
        refreshLayout.setEnableLoadmore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mDatas = new ArrayList<>();
        myProAdapter = new MyProListAdapter(mDatas);
        recyclerView.setAdapter(myProAdapter);
        // The 16 dp top padding with clipToPadding on leaves a gap above the first row, and rows
        // are cut off at that gap as they scroll.
        recyclerView.setClipToPadding(true);
        recyclerView.setPadding(0, UIUtils.dip2px(this, 16), 0, 0);

        myProAdapter.setOnItemClickListener(this);
    }


    /**
     * Ends the refresh spinner and the load-more spinner, each only if it is running.
     */
    private void endRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ProDetailActivity.class);
        intent.putExtra("DOWN_URL", mDatas.get(position).getDown_url());
        intent.putExtra("VIEW_URL", mDatas.get(position).getView_url());
        // Joins the deal name and order number with an underscore. For example, "Lease" and "1002"
        // give "Lease_1002". ProDetailActivity then replaces slashes and adds ".pdf".
        intent.putExtra("FILENAME", mDatas.get(position).getDeal_name() + "_" + mDatas.get(position).getOrder_number());
        startActivity(intent);
    }
}
