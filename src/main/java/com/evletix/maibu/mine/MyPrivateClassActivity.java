/*
 * Shows the signed-in member's private classes in a pull-to-refresh list and opens a class's
 * detail screen when a row is tapped. initView builds the list and adapter before initData
 * registers the refresh listener and starts the first load, so the adapter exists before any
 * response arrives. getMyCourse fetches the classes over HTTP. Both its success and failure paths
 * close the loading dialog and any running refresh, and on success showData replaces the list
 * contents.
 */
package com.evletix.maibu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.adapter.MyPrivateClassAdapter;
import com.evletix.maibu.mine.bean.MyPrivateClassBean;
import com.evletix.maibu.privatelessons.PrivateClassDetailActivity;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的私课
 */


public class MyPrivateClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyPrivateClassAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is refilled in place, not replaced.
     */
    private List<MyPrivateClassBean.MyPrivateClass> myPrivateClasses;

    @Override
    public int getContentViewId() {
        return R.layout.activity_myprivateclass;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        setToolbarTitle("我的私课");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myPrivateClasses = new ArrayList<>();
        adapter = new MyPrivateClassAdapter(myPrivateClasses);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a connection no request is sent, so the spinner is stopped here, since
                // no response will arrive to stop it.
                if (NetUtil.isNetworkConnected()) {
                    getMyCourse();
                } else {
                    endRefresh();
                }
            }
        });
        // The first load runs only when online and shows a dialog; offline, the list stays empty
        // until the user pulls to refresh.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getMyCourse();
        }
    }
    private void endRefresh() {
        // Does nothing when the layout reference is null or no refresh is running, as on the first
        // load, which uses the dialog instead of the spinner.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void getMyCourse() {
        //我的私课
        String url = "http://api.example/v1/api-private/get?requestType=ios&accountId="+spUtils.getString("member_account_id","");
        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                // Passes the body through unchanged; parsing happens in onSuccess.
                return json;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                endRefresh();
                MyPrivateClassBean myPrivateClassBean = ParseUtils.parseJson(json, MyPrivateClassBean.class);
                // A code of 1 means success. A successful reply with null data leaves the current
                // list as it is, while any other code shows the server's message.
                if(myPrivateClassBean.getCode()==1){
                    if(myPrivateClassBean.getData()!=null){
                        showData(myPrivateClassBean.getData());
                    }
                }else{
                    UIUtils.showT(myPrivateClassBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg,detail);
                cancelDia();
                endRefresh();
            }
        });
    }

    private void showData(List<MyPrivateClassBean.MyPrivateClass> myPrivateClass) {
        // Clearing and refilling keeps the same list object the adapter was built with, so
        // notifyDataSetChanged redraws from the new rows.
        myPrivateClasses.clear();
        myPrivateClasses.addAll(myPrivateClass);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PrivateClassDetailActivity.class);
        // The detail screen receives TAG 1 plus the picture and id of the row at the tapped
        // position, read from the same list the adapter shows.
        intent.putExtra("TAG",1);
        intent.putExtra("PIC",myPrivateClasses.get(position).getPic());
        intent.putExtra("id",myPrivateClasses.get(position).getId());
        startActivity(intent);
    }
}
