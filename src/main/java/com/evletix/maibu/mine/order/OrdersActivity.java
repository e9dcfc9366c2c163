/*
 * Lists the signed-in member's booked classes. Setup builds the RecyclerView and its adapter over
 * orderList, then, only when the login flag is set, enables pull-to-refresh and loads the list.
 * getRecycleOrder fetches one page, refills orderList in place and tells the adapter, so the list
 * object must stay the one the adapter holds. Tab clicks open AllOrderActivity with a status (or
 * the login screen) and row clicks open OrderDetailActivity; both use request code 1, and a result
 * code of 2 triggers a reload.
 */
package com.evletix.maibu.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.adapter.OrderAdapter;
import com.evletix.maibu.mine.bean.OrderBean;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OrderAdapter adapter;
    private List<OrderBean> orderList;
    /**
     * Page number appended to the request URL; starts at 1.
     */
    private int mPageNum = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_subsribeclass;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first: initData's fetch and refresh handler use orderList and adapter,
        // which are created there.
        initView();
        initData();
    }

    private void initData() {
        // Signed out, refresh is disabled and nothing is fetched, so the list stays empty.
        if (SpUtils.getInstance().getBoolean("login_state", false)) {
            srLayout.setEnableRefresh(true);
            srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    if (NetUtil.isNetworkConnected()) {
                        // On refresh the old rows are cleared at once; offline, only the spinner
                        // is stopped so it doesn't spin forever.
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                        getRecycleOrder();
                    } else {
                        endRefresh();
                    }
                }
            });
            // The first load shows a progress dialog; offline nothing is loaded and no dialog
            // appears.
            if (NetUtil.isNetworkConnected()) {
                showDia();
                getRecycleOrder();
            }
        } else {
            srLayout.setEnableRefresh(false);
        }
    }

    private void initView() {
        setToolbarTitle("我约的课");
        //设置RecyclerView布局管理器为垂直排布
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        orderList = new ArrayList<>();
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The account id comes from preferences and is an empty string when absent.
     */
    private void getRecycleOrder(){
        String url = "http://api.example/v1/about-class?accountId=" +
                SpUtils.getInstance().getString("member_account_id", "") + "&page=" + mPageNum;
        OkHttpManager.get(url, titleText, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String json) {
                // The dialog and spinner are closed before parsing so they close even when parsing
                // fails.
                OrdersActivity.this.cancelDia();
                endRefresh();
                try {
                    JSONObject object = new JSONObject(json);
                    // Code 1 means success; any other code shows the server's "message" text.
                    if (object.optInt("code") == 1) {
                        if (!StringUtil.isNullOrEmpty(object.optString("data"))) {
                            JSONObject data = new JSONObject(object.optString("data"));
                            JSONArray array = data.optJSONArray("items");
                            // Cleared again because a reload from onActivityResult does not clear
                            // first; without this the rows would be duplicated.
                            orderList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                OrderBean order = new OrderBean();
                                JSONObject itemObject = array.getJSONObject(i);
                                // class_info is a nested JSON object. If it is absent or
                                // malformed, the JSONException ends the whole parse in the catch
                                // below, which shows the rows parsed so far and a toast.
                                JSONObject itemClass = new JSONObject(itemObject.optString("class_info"));
                                order.setId(itemObject.optString("id"));
                                order.setType(itemObject.optString("type"));
                                order.setStatus(itemObject.optInt("status"));
                                order.setCoach(itemObject.optString("coach"));
                                order.setStartTime(itemObject.optLong("start"));
                                // Type picks the name and picture keys in class_info: "1" uses
                                // productName and pic, "2" uses course_name and course_pic, "3"
                                // uses charge_class_name and charge_class_pic; any other type
                                // leaves name and picture unset.
                                if (itemObject.optString("type").equals("1")) {
                                    order.setName(itemClass.optString("productName"));
                                    order.setPic(itemClass.optString("pic"));
                                } else if (itemObject.optString("type").equals("2")) {
                                    order.setName(itemClass.optString("course_name"));
                                    order.setPic(itemClass.optString("course_pic"));
                                } else if (itemObject.optString("type").equals("3")) {
                                    order.setName(itemClass.optString("charge_class_name"));
                                    order.setPic(itemClass.optString("charge_class_pic"));
                                }
                                orderList.add(order);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showT("暂无数据");
                        }
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // The base handler runs first, then the dialog and refresh spinner are closed,
                // just as on success.
                super.onFailed(code, msg, detail);
                OrdersActivity.this.cancelDia();
                endRefresh();
            }
        });
    }

    @OnClick({R.id.ll_allOrder, R.id.tv_noUse, R.id.tv_cancel})
    public void viewClick(View view) {
        // When signed out, any tab opens the login screen with the open animation and the tab is
        // ignored.
        if (!SpUtils.getInstance().getBoolean("login_state", false)) {
            Intent intent = new Intent(OrdersActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            Intent intent = new Intent(OrdersActivity.this, AllOrderActivity.class);
            // Tabs map to STATUS 0 for all orders, 1 for ll_allOrder's tv_noUse sibling, and 2 for
            // tv_cancel.
            switch (view.getId()) {
                case R.id.ll_allOrder:
                    intent.putExtra("STATUS", 0);
                    break;
                case R.id.tv_noUse:
                    intent.putExtra("STATUS", 1);
                    break;
                case R.id.tv_cancel:
                    intent.putExtra("STATUS", 2);
                    break;
            }
            // Request code 1 is shared with row clicks, so onActivityResult treats both returns
            // alike.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(OrdersActivity.this, OrderDetailActivity.class);
        // position indexes orderList directly, which works because the adapter was built on this
        // same list.
        intent.putExtra("ABOUTID", orderList.get(position).getId());
        intent.putExtra("TYPE", orderList.get(position).getType());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a child started with request 1 returns result code 2, and only when
        // online.
        if (requestCode == 1 && resultCode == 2) {
            if (NetUtil.isNetworkConnected()) {
                getRecycleOrder();
            }
        }
    }

    /**
     * srLayout is null once the binding is unbound, and a late network callback can still land
     * here; finishRefresh is called only while a refresh is running.
     */
    private void endRefresh() {
        if (srLayout != null)
            if (srLayout.isRefreshing())
                srLayout.finishRefresh();
    }
}
