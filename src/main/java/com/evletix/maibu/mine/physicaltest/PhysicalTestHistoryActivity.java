/*
 * Shows the member's list of past physical-test records and opens the detail screen for the one
 * tapped. initAllMembersView sets up the list, adapter and pull-to-refresh, then loads once if the
 * network is connected. Pull-to-refresh calls the same getData again. getData sends the stored
 * account id as a form POST. On code 1 it replaces the adapter contents; on any other code it
 * toasts the server message. Its onCompleted closes both the waiting dialog and the refresh
 * spinner.
 */
package com.evletix.maibu.mine.physicaltest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.SpacesItemDecoration;
import com.evletix.maibu.mine.physicaltest.adapter.PhysicalHistoryAdapter;
import com.evletix.maibu.mine.physicaltest.bean.HistoryBean;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史记录
 */
public class PhysicalTestHistoryActivity extends BaseActivity {

    /**
     * Holds the most recently parsed response and is replaced on each successful load.
     */
    private HistoryBean historyBean;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srLayout;

    private PhysicalHistoryAdapter adapter;

    /**
     * The item click reads the test id from this list by position. It is pointed at the same list
     * object handed to setNewData, so positions stay in step with what the adapter shows.
     */
    private List<HistoryBean.HistoryInfo> datas;

    @Override
    public int getContentViewId() {
        return R.layout.activity_physical_test_history;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        menuIcon.setVisibility(View.GONE);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        mRecylerView.addItemDecoration(new SpacesItemDecoration(5));
        datas = new ArrayList<>();
        adapter = new PhysicalHistoryAdapter(datas);
        mRecylerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the already open info screen before opening the selected record
                EventBus.getDefault().post(new EventMessage<Boolean>(1118481,
                        true));
                Intent intent = new Intent(PhysicalTestHistoryActivity.this,PhysicalTestInfo_NewActivity.class);
                // The detail screen reads this extra and adds it to its info request as testId.
                intent.putExtra(PhysicalTestInfo_NewActivity.TESTID, datas.get(position).getTestId());
                startActivity(intent);
            }
        });
        srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // With no connection no request is made, and the list stays empty until the user pulls to
        // refresh.
        if (NetUtil.isNetworkConnected()) {
            //显示等待对话框
            showDia();
            getData();
        }
    }

    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        // If no account id is stored, an empty string is sent.
        param.put("accountId", SpUtils.getInstance().getString("member_account_id", ""));
        OkHttpManager.postForm("http://api.example/v1/member-physical-test/get-member-physical-test-date", param, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                historyBean = new Gson().fromJson(result, HistoryBean.class);
                if (historyBean.getCode() == 1) {
                    datas = historyBean.getData();
                    adapter.setNewData(historyBean.getData());
                } else Toast.makeText(PhysicalTestHistoryActivity.this, historyBean.getMessage(), Toast
                        .LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                // The initial showDia dialog and a pull-to-refresh spinner are both closed here,
                // so this one callback serves both ways of starting a load.
                super.onCompleted();

                cancelDia();
                endRefresh();
            }
        });
    }

    private void endRefresh() {
        // The null check covers the field after unbinding. isRefreshing is false for the initial
        // load, so only a pull-started refresh is finished.
        if (srLayout != null && srLayout.isRefreshing()) {
            srLayout.finishRefresh();
        }
    }
}
