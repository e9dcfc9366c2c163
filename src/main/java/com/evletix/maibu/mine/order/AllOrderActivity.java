/*
 * Shows the member's class bookings as a paged list that pulls to refresh and loads more,
 * optionally filtered by a status taken from the launching intent. initView reads that status,
 * sets the title and binds an adapter to orderList. initData then attaches the refresh listeners
 * and fetches page 1. getAllOrder builds its query from the stored account id, the status and
 * mPageNum, and turns each returned item into an OrderBean. It also turns load-more on or off by
 * comparing the page with the server's pageCount. Tapping a row opens OrderDetailActivity for a
 * result, and result code 2 reloads page 1.
 */
package com.evletix.maibu.mine.order;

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

/**
 * 全部订单
 */
public class AllOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srLayout;

    /**
     * One-based page of the next request: load-more raises it before fetching, and onFailed lowers
     * it again.
     */
    private int mPageNum = 1;
    private OrderAdapter adapter;
    private List<OrderBean> orderList;

    /**
     * 0 means no status filter; any other value is sent as the status query parameter.
     */
    private int status = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_allorder;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // initView must run first because the listeners and getAllOrder use orderList and adapter.
        initView();
        initData();
    }

    private void initData() {
        srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                if (NetUtil.isNetworkConnected()) {
                    // Refresh restarts at page 1 and empties the list at once, so old rows vanish
                    // before the response arrives.
                    mPageNum = 1;
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                    getAllOrder();
                } else {
                    endRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多
                if (NetUtil.isNetworkConnected()) {
                    // Advanced before the request; if it fails, onFailed steps back so the next
                    // load-more asks for the same page again.
                    mPageNum++;
                    getAllOrder();
                } else {
                    endRefresh();
                }
            }
        });
        // When offline, no request is made and the list stays empty with no progress dialog.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getAllOrder();
        }
    }

    private void getAllOrder() {
        String accountId = SpUtils.getInstance().getString("member_account_id", "");
        String allOrder = "http://api.example/v1/about-class?accountId=" + accountId + "&page=" + mPageNum;
        String statusOrder = "http://api.example/v1/about-class?accountId=" + accountId + "&status=" + status + "&page=" + mPageNum;
        // Status 0 drops the status parameter; for example status 1 on page 3 sends accountId,
        // status=1 and page=3.
        String url = (status == 0) ? allOrder : statusOrder;
        OkHttpManager.get(url, titleText, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String body) {
                return body;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                endRefresh();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.optInt("code") == 1) {
                        if (!StringUtil.isNullOrEmpty(resultJson.optString("data"))) {
                            JSONObject data = new JSONObject(resultJson.optString("data"));
                            JSONArray items = data.optJSONArray("items");
                            JSONObject meta = data.optJSONObject("_meta");
                            // With pageCount 3, page 3 disables load-more while page 2 keeps it
                            // enabled.
                            if (mPageNum >= meta.optInt("pageCount")) {
                                srLayout.setLoadmoreFinished(true);
                            } else {
                                srLayout.setLoadmoreFinished(false);
                            }
                            // Clearing here covers the reload from onActivityResult, which resets
                            // to page 1 without clearing the list first.
                            if (mPageNum == 1) orderList.clear();
                            for (int i = 0; i < items.length(); i++) {
                                OrderBean orderBean = new OrderBean();
                                JSONObject itemsJSONObject = items.getJSONObject(i);
                                // class_info is read with optString and parsed again, so it may
                                // arrive as an object or as encoded JSON text. If it is empty, a
                                // JSONException sends the whole page to the catch branch.
                                JSONObject classInfo = new JSONObject(itemsJSONObject.optString("class_info"));
                                orderBean.setId(itemsJSONObject.optString("id"));
                                orderBean.setType(itemsJSONObject.optString("type"));
                                orderBean.setStatus(itemsJSONObject.optInt("status"));
                                orderBean.setCoach(itemsJSONObject.optString("coach"));
                                orderBean.setStartTime(itemsJSONObject.optLong("start"));
                                // The type decides which class_info keys hold the name and
                                // picture; any other type leaves both unset.
                                if (itemsJSONObject.optString("type").equals("1")) {
                                    orderBean.setName(classInfo.optString("productName"));
                                    orderBean.setPic(classInfo.optString("pic"));
                                } else if (itemsJSONObject.optString("type").equals("2")) {
                                    orderBean.setName(classInfo.optString("course_name"));
                                    orderBean.setPic(classInfo.optString("course_pic"));
                                } else if (itemsJSONObject.optString("type").equals("3")) {
                                    orderBean.setName(classInfo.optString("charge_class_name"));
                                    orderBean.setPic(classInfo.optString("charge_class_pic"));
                                }
                                orderList.add(orderBean);
                            }
                            adapter.notifyDataSetChanged();
                            // An empty list after the update means the account has no matching
                            // orders, so a notice is shown.
                            if (orderList.size() == 0) {
                                UIUtils.showT("暂无数据");
                            }
                        }
                    } else {
                        UIUtils.showT(resultJson.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the exception stay in the list, so the adapter is
                    // refreshed to show them.
                    adapter.notifyDataSetChanged();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Undoes the load-more increment; page 1 is never lowered.
                if (mPageNum > 1) mPageNum--;
                cancelDia();
                endRefresh();

            }
        });
    }

    private void initView() {
        status = getIntent().getIntExtra("STATUS", 0);
        if (status == 0) {
            setToolbarTitle("全部订单");
        } else if (status == 2) {
            setToolbarTitle("取消的课程");
        } else if (status == 1) {
            setToolbarTitle("待使用的课程");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        orderList = new ArrayList<>();
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        srLayout.setEnableLoadmore(true);
    }

    /**
     * Stops whichever indicator is running, the refresh or the load-more; both response callbacks
     * call it.
     */
    private void endRefresh() {
        if (srLayout != null && srLayout.isRefreshing()) {
            srLayout.finishRefresh();
        }
        if (srLayout != null && srLayout.isLoading()) {
            srLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(AllOrderActivity.this, OrderDetailActivity.class);
        // The position indexes orderList, the same list the adapter displays.
        intent.putExtra("ABOUTID", orderList.get(position).getId());
        intent.putExtra("TYPE", orderList.get(position).getType());
        // Request code 1 is matched in onActivityResult below.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderDetailActivity sets result 2 after a successful cancel. The list reloads from page
        // 1, and the same code is passed on to whoever opened this screen.
        if(requestCode ==1 && resultCode==2){ //此时在订单详情页面取消了订单
            if (NetUtil.isNetworkConnected()) {
                mPageNum = 1;
                getAllOrder();
                setResult(2);
            }
        }
    }
}
