/*
 * Lists the member's lockers. initView wires the RecyclerView to wardrobeBeanList. initData
 * registers pull-to-refresh and, when a network is present, loads the list once behind a progress
 * dialog. On code 1, getWardrobe hands the data array to showData, which rebuilds the list in
 * place and notifies the adapter; any other code shows the server message. Tapping a row opens
 * WardrobeDetailActivity with that row's memberCabinetId.
 */
package com.evletix.maibu.mine.wardrobe;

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
import com.evletix.maibu.leagueclass.adaper.LeagueClassAdapter;
import com.evletix.maibu.mine.adapter.WardrobeAdapter;
import com.evletix.maibu.mine.bean.WardrobeBean;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WardrobeAdapter.setOnItemClickListener accepts this listener type, and row taps land in
 * onItemClick.
 */
public class MyWardrobeActivity extends BaseActivity implements LeagueClassAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WardrobeAdapter wardrobeAdapter;
    /**
     * This is the same list object the adapter holds, so showData must change it in place and
     * never reassign it.
     */
    private List<WardrobeBean> wardrobeBeanList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wardrobe;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first, because getWardrobe ends in showData, which uses the adapter
        // and the list created there.
        initView();
        initData();
    }

    private void initView() {
        setToolbarTitle("柜子");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        wardrobeBeanList = new ArrayList<>();
        wardrobeAdapter = new WardrobeAdapter(this, wardrobeBeanList);
        recyclerView.setAdapter(wardrobeAdapter);
        wardrobeAdapter.setOnItemClickListener(this);

    }

    private void initData() {
        // Load-more does nothing, since one request returns the whole list.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getWardrobe();
                } else {
                    //结束刷新
                    endRefresh();
                }
            }
        });
        // With no network the first load is skipped and the list stays empty, with no message
        // shown.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getWardrobe();
        }

    }

    private void getWardrobe() {
        // accountId comes from the member_account_id preference, or an empty string if it is
        // unset.
        OkHttpManager.get("http://api.gym.example/v1/api-member/get-member-cabinet?accountId=" + spUtils.getString("member_account_id", ""), backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String data) {
                // The dialog and the refresh indicator are cleared before parsing, so both end
                // even if the body is not valid JSON.
                cancelDia();
                //结束刷新
                endRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    // optInt gives 0 when code is missing, so such a reply takes the failure
                    // branch, and optString gives an empty message.
                    if (code == 1) {
                        //请求操作成功
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // A missing or non-array data field leaves the list as it was.
                        if (dataArray != null) {
                            showData(dataArray);
                        }
                    } else {
                        String message = jsonObject.optString("message");
                        //请求操作失败
                        UIUtils.showT(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                //结束刷新
                endRefresh();
            }
        });
    }

    private void showData(JSONArray dataArray) {
        // Clearing first makes a refresh replace the rows: three old rows and a reply of two leave
        // two.
        wardrobeBeanList.clear();
        for (int i = 0; i < dataArray.length(); i++) {
            WardrobeBean wardrobeBean = new WardrobeBean();
            JSONObject jsonObjectData = dataArray.optJSONObject(i);
            // Each optString returns an empty string for a missing key, so a row with absent
            // fields still appears.
            wardrobeBean.setCabinet_id(jsonObjectData.optString("cabinet_id"));
            wardrobeBean.setCabinetModel(jsonObjectData.optString("cabinetModel"));
            wardrobeBean.setCabinetNum(jsonObjectData.optString("cabinetNum"));
            wardrobeBean.setMemberCabinetId(jsonObjectData.optString("memberCabinetId"));
            wardrobeBean.setStatus(jsonObjectData.optString("status"));
            wardrobeBeanList.add(wardrobeBean);
        }

        // The adapter is notified once, after the whole list is rebuilt.
        wardrobeAdapter.notifyDataSetChanged();
    }



    /**
     * Item点击
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, WardrobeDetailActivity.class);
        // position indexes wardrobeBeanList, which holds the rows in the adapter's order.
        intent.putExtra("MEMBERCABINETID", wardrobeBeanList.get(position).getMemberCabinetId());
        startActivity(intent);

    }

    /**
     * 结束刷新
     */
    private void endRefresh() {
        // A call when no refresh is running, as on the first load, does nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
