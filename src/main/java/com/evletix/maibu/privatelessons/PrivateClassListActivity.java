/*
 * Lists the private classes of the stored venue page by page in a vertical list. Pull-to-refresh
 * reloads page 0 and load-more fetches the next page. mPageNum is the shared cursor: refresh
 * resets it, load-more increments it, and getCourseData reads it to build the query and then to
 * decide whether the reply replaces or extends the list. A refresh and the first load also post
 * device and member details. Tapping a class opens PrivateClassDetailActivity_New with the coach
 * id this activity received, plus the class id and picture.
 */
package com.evletix.maibu.privatelessons;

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
import com.evletix.maibu.privatelessons.adapter.PrivateClassAdapter;
import com.evletix.maibu.privatelessons.bean.PrivateClassBackBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateClassListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PrivateClassAdapter adapter;
    /**
     * Backing list shared with the adapter; page 0 replaces its contents and later pages append.
     */
    private List<PrivateClassBackBean.PrivateClassBean> privateClassData;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;
    /**
     * Zero-based page index sent with each request.
     */
    private int mPageNum = 0;


    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("私教课程");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        privateClassData = new ArrayList<>();
        adapter = new PrivateClassAdapter(privateClassData);
        recyclerView.setAdapter(adapter);
        // Load-more starts enabled; a last-page reply turns it off and the next refresh turns it
        // back on.
        refreshLayout.setEnableLoadmore(true);
        adapter.setOnItemClickListener(this);

        // Runs after the adapter and list are set up, so responses always find them ready.
        initData();

    }


    private void initData() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the indicator is closed at once instead of waiting for a request.
                if (NetUtil.isNetworkConnected()) {
                    mPageNum = 0;
                    // Re-enables load-more that an earlier last page had switched off.
                    PrivateClassListActivity.this.refreshLayout.setLoadmoreFinished(false);
                    insertPhone();
                    getCourseData();
                } else {
                    endRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (NetUtil.isNetworkConnected()) {
                    // Incremented before the request. For example, after pages 0 and 1 are shown,
                    // a load-more asks for page 2.
                    mPageNum++;
                    getCourseData();
                } else {
                    endRefresh();
                }
            }
        });

        if (NetUtil.isNetworkConnected()) {
            insertPhone();
            // Only the first load shows the dialog; later loads use the layout's own indicators.
            showDia();
            getCourseData();
        }
    }

    // 上传手机相关信息
    private void insertPhone() {
        // Values come from preferences and are posted as form fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("theRequestPage", "2");
        map.put("deviceType", "1");
        map.put("memberId", spUtils.getString("id", ""));
        map.put("deviceNumber", spUtils.getString("identity", ""));
        map.put("venueId", spUtils.getString("venue_id", ""));
        map.put("companySign", "example");
        OkHttpManager.postForm("http://api.fitness.example/v1/api-member/user-statics", map, this, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    private void getCourseData() {
        // The current mPageNum is built into the query, so the page requested is the one the
        // callers just set.
        OkHttpManager.get("http://api.fitness.example/v1/api-private/get-all-private-class?venueId=" + SpUtils.getInstance().getString("venue_id", "") +
                "&type=maibu&versionNum=111&requestType=ios&page=" + mPageNum, recyclerView, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // Both indicators and the dialog stop before parsing, whatever the reply contains.
                cancelDia();
                endRefresh();
                PrivateClassBackBean bean = ParseUtils.parseJson(result, PrivateClassBackBean.class);
                if (bean.getCode() == 1) {
                    if (bean.getData().size() > 0) {
                        // The list is cleared only on page 0 and only after a non-empty reply, so
                        // a refresh that returns nothing keeps the old entries.
                        if (mPageNum == 0) {
                            privateClassData.clear();
                        }
                        ivNoData.setVisibility(View.GONE);
                        privateClassData.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // When the reply's end-page value is 2, load-more is turned off until the
                        // next refresh.
                        if (bean.getEndPage() == 2) {
                            refreshLayout.setLoadmoreFinished(true);
                        }
                    } else {
                        ivNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any code other than 1 shows the server message and leaves the list
                    // unchanged.
                    UIUtils.showT(bean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PrivateClassDetailActivity_New.class);
        intent.putExtra("TAG", 0);
        // Passed through from this activity's own intent; it is null if the starter supplied none.
        intent.putExtra("COACHID", getIntent().getStringExtra("COACHID"));
        // Appending an empty string turns the id into text whatever its numeric type.
        intent.putExtra("COURSEID", privateClassData.get(position).getId() + "");
        intent.putExtra("PIC",privateClassData.get(position).getPic());
        startActivity(intent);
    }

    // 结束下拉刷新和上拉加载
    private void endRefresh() {
        // The same callback ends both refresh and load-more, so both states are checked, and a
        // null layout is skipped.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }
}
