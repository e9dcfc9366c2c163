/*
 * Shows a list of absence records for one member account. initView builds the RecyclerView around
 * a list that the adapter shares. initData installs pull-to-refresh and makes the first request.
 * getRecord fetches records using the accountId, identify and courseType extras, and replaces the
 * shared list when the reply has a success code. Both the first load and a refresh skip the
 * request when offline. The success and failure callbacks both close the progress dialog and any
 * running refresh.
 */
package com.evletix.maibu.mine;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.adapter.RecordAdapter;
import com.evletix.maibu.mine.bean.RecordListBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

//缺课
public class BreakAppointmentActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecordAdapter recordAdapter;
    private List<RecordListBean.RecordBean> recordBeans;

    @Override
    public int getContentViewId() {
        return R.layout.activity_breakappointment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first because it creates recordBeans and recordAdapter, which
        // getRecord's success callback clears and notifies.
        initView();
        initData();
    }

    private void initData() {


        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {


            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getRecord();
                } else {
                    // When offline, the refresh indicator is stopped at once, because no request
                    // is made that would stop it later.
                    endRefresh();
                }
            }
        });

        if (NetUtil.isNetworkConnected()) {
            showDia();
            getRecord();
        }


    }

    private void getRecord() {

        String accountId = getIntent().getStringExtra("accountId");
        String identify = getIntent().getStringExtra("identify");
        // courseType defaults to 0 when the extra is missing. A missing string extra is
        // concatenated into the URL as the text null.
        int courseType = getIntent().getIntExtra("courseType", 0);
        String url = "http://svideo.example/v1/api-member-card/absent-record?identify=" + identify + "&identifyId=" + accountId + "&courseType=" + courseType;
        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String str) {
                cancelDia();
                endRefresh();

                RecordListBean recordListBean = ParseUtils.parseJson(str, RecordListBean.class);
                // Only code 1 counts as success. A success with null data leaves the previous list
                // on screen, and any other code shows the server message as a toast.
                if (recordListBean.getCode() == 1) {
                    if (recordListBean.getData() != null) {
                        List<RecordListBean.RecordBean> beanList = recordListBean.getData();
                        // The list is cleared and refilled in place rather than replaced, because
                        // the adapter holds this same list instance.
                        recordBeans.clear();
                        recordBeans.addAll(beanList);
                        recordAdapter.notifyDataSetChanged();

                    }

                } else {
                    UIUtils.showT(recordListBean.getMessage());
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

    private void initView() {
        setToolbarTitle("我的记录");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recordBeans = new ArrayList<>();
        recordAdapter = new RecordAdapter(this, recordBeans);
        recyclerView.setAdapter(recordAdapter);
    }


    private void endRefresh() {
        // Finishing only while a refresh is running matters because the first load shows a dialog
        // and never starts the refresh animation.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
    }
}
