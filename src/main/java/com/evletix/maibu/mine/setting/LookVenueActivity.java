/*
 * Lets the user pick which venue to browse from a list loaded from the server, and saves the
 * choice to shared preferences. initView reads the stored venue_id and com_id and attaches an
 * adapter to `data`. initData hooks up pull-to-refresh and runs the first load when the device is
 * online. getVenueDataFromNet rebuilds `data` from two server lists, checks the row for the stored
 * venue and records its index in prePosition. onItemClick moves the single check mark and records
 * the pick, and the toolbar menu click saves the pick only when it differs from the stored venue.
 */
package com.evletix.maibu.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.bean.ChangeLoginVenueBackBean;
import com.evletix.maibu.regist.Adapter.ComListAdapter;
import com.evletix.maibu.regist.bean.ComBeans;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览场馆
 */
public class LookVenueActivity extends BaseActivity implements ComListAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter and refilled in place by clear and add, so the adapter keeps seeing
     * the same list object.
     */
    private List<ComBeans.ComBean> data;
    private ComListAdapter adapter;
    /**
     * Index of the checked row, which onItemClick unchecks when another row is picked. It starts
     * at 0. A load that finds no checked row leaves it at its previous value.
     */
    private int prePosition;
    /**
     * Venue picked in the list. It starts as the stored venue_id, and each load sets it back to
     * that, so confirming without picking another venue shows the "choose a different venue" message.
     */
    private String venueId;
    /**
     * Set only by onItemClick, and saved as venue_name together with venueId on confirm.
     */
    private String venueName;
    /**
     * Company id from the stored com_id, sent as companyId on every load.
     */
    private String comId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_venue;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // Load-more does nothing here, so only a refresh reloads the list.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getVenueDataFromNet();
                } else {
                    // Offline refresh stops the spinner at once and makes no request.
                    refreshlayout.finishRefresh();
                    refreshlayout.setLoadmoreFinished(false);
                }
            }
        });
        // Offline at start, no dialog opens and nothing loads, so the list stays empty until a
        // refresh succeeds online.
        if (!NetUtil.isNetworkConnected()) return;
        showDia();
        getVenueDataFromNet();

    }

    private void initView() {
        setToolbarTitle("切换浏览场馆");
        venueId = spUtils.getString("venue_id", "");
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("确认切换");
        comId = spUtils.getString("com_id", "");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<>();
        adapter = new ComListAdapter(this, recyclerView, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @OnClick({R.id.tv_toolbarMenu})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbarMenu://确定切换
                // Saves only a real change. For example, with stored venue "5", tapping the row
                // with id "8" sets venueId to "8" and the save happens. Tapping back to "5" makes
                // the ids equal, so only the message is shown.
                if (!TextUtils.equals(spUtils.getString("venue_id", ""), venueId)) {
                    spUtils.put("venue_id", venueId);
                    spUtils.put("venue_name", venueName);
                    UIUtils.showT("切换成功");
                } else {
                    UIUtils.showT("请选择与当前浏览浏览不同的场馆");
                }
                break;
        }
    }

    private void getVenueDataFromNet() {
        String url = "http://api.example/v1/api-venue/get-all-venue?" +
                "companyId=" + comId +
                "&maId=" + spUtils.getString("member_account_id", "");
        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String str) {
                return str;
            }

            @Override
            public void onSuccess(String str) {
                // The dialog and refresh spinner are ended before parsing, so they stop whatever
                // code the server returns.
                cancelDia();
                endRefresh();
                ChangeLoginVenueBackBean backBean = ParseUtils.parseJson(str, ChangeLoginVenueBackBean.class);
                // Code 1 means success. Any other code shows the server message and leaves the
                // list unchanged, and so does a success with null data.
                if (backBean.getCode() == 1) {
                    if (backBean.getData() != null) {
                        data.clear();
                        // Resets the pick to the stored venue, dropping any selection that was not
                        // confirmed.
                        venueId = spUtils.getString("venue_id", "");
                        List<ChangeLoginVenueBackBean.DataBean.MemberVenueArrBean> memberVenueArrBeanList = backBean.getData().getMemberVenueArr();
                        List<ChangeLoginVenueBackBean.DataBean.VenueBean> venueBeanList = backBean.getData().getVenue();

                        // Member venues are added first, then the other venues. For example, 2
                        // member venues and 3 venues give rows 0–1 and 2–4.
                        for (int i = 0; i < memberVenueArrBeanList.size(); i++) {
                            ChangeLoginVenueBackBean.DataBean.MemberVenueArrBean memberVenueArrBean = memberVenueArrBeanList.get(i);

                            ComBeans.ComBean comBean = new ComBeans.ComBean();
                            comBean.setName(memberVenueArrBean.getVenueName());
                            comBean.setId(memberVenueArrBean.getVenueId());
                            // A row is checked when its id equals the stored venue_id. If the same
                            // id appears in both lists, both rows are checked.
                            comBean.setCheck(TextUtils.equals(spUtils.getString("venue_id", ""), memberVenueArrBean.getVenueId()));
                            data.add(comBean);
                        }

                        for (int i = 0; i < venueBeanList.size(); i++) {
                            ChangeLoginVenueBackBean.DataBean.VenueBean venueBean = venueBeanList.get(i);

                            ComBeans.ComBean comBean = new ComBeans.ComBean();
                            comBean.setName(venueBean.getName());
                            comBean.setId(venueBean.getId());
                            comBean.setCheck(TextUtils.equals(spUtils.getString("venue_id", ""), venueBean.getId()));
                            data.add(comBean);
                        }


                        // Keeps the last checked index. For example, if rows 1 and 3 are both
                        // checked, prePosition becomes 3.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isCheck()) {
                                prePosition = i;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    UIUtils.showT(backBean.getMessage());
                }

            }
        });
    }

    /**
     * Does nothing when the view is not bound or no refresh is running.
     */
    private void endRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Tapping the row that is already checked does nothing. Otherwise, with prePosition 2,
        // tapping row 4 checks row 4, unchecks row 2, redraws both rows and sets prePosition to 4.
        if (!data.get(position).isCheck()) {
            data.get(position).setCheck(true);
            venueName = data.get(position).getName();
            venueId = data.get(position).getId();
            adapter.notifyItemChanged(position);
            if (prePosition >= 0) {
                data.get(prePosition).setCheck(false);
                adapter.notifyItemChanged(prePosition);
            }
            prePosition = position;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops a running refresh animation. The request itself is not
        // cancelled here.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

}
