/*
 * Shows the member's upgradeable cards in a RecyclerView and opens the detail screen for the card
 * that is tapped. The list only loads when the user pulls to refresh, because the refresh callback
 * is the only caller of getUpgradeCard. The adapter and this activity share one ArrayList, which
 * is emptied and refilled in place on each successful response; position lookups on tap index into
 * that same list.
 */
package com.evletix.maibu.mine.card;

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
import com.evletix.maibu.mine.adapter.UpgradeCardAdapter;
import com.evletix.maibu.mine.bean.UpgradeCardListBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级会员卡
 */

public class UpgradeCardActivity extends BaseActivity implements UpgradeCardAdapter.OnItemClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public int getContentViewId() {
        return R.layout.activity_upgradecard;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // Load-more is left empty; only the pull-to-refresh gesture fetches data.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the spinner is stopped straight away so it does not keep spinning
                // with no request running.
                if (NetUtil.isNetworkConnected()) {
                    getUpgradeCard();
                } else {
                    endRefresh();
                }
            }
        });
    }

    private void getUpgradeCard() {
        // The member id comes from spUtils under "id", with an empty string as the default, so a
        // missing id still sends the request with an empty memberId.
        OkHttpManager.get("http://svideo.gym.example/v1/api-member/get-upgrade-card?memberId=" + spUtils.getString("id", ""), backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // The spinner is stopped before parsing, so it ends on every successful reply,
                // including ones whose code is not 1.
                endRefresh();
                UpgradeCardListBean upgradeCardListBean = ParseUtils.parseJson(result, UpgradeCardListBean.class);
                if (upgradeCardListBean.getCode() == 1) {
                    List<UpgradeCardListBean.UpgradeCardBean> data = upgradeCardListBean.getData();
                    // A null data list leaves the cards already shown unchanged.
                    if (data != null) {
                        showCardList(data);
                    }
                } else {
                    UIUtils.showT(upgradeCardListBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // The base handler runs first, then any loading dialog and the spinner are closed.
                cancelDia();
                endRefresh();
            }
        });
    }

    private void showCardList(List<UpgradeCardListBean.UpgradeCardBean> data) {
        // The list is refilled in place because the adapter holds this same instance; assigning a
        // new list would leave the adapter showing the old one.
        upgradeCards.clear();
        upgradeCards.addAll(data);
        upgradeCardAdapter.notifyDataSetChanged();
        // A second call is harmless because endRefresh only acts while the layout is still
        // refreshing.
        endRefresh();
    }

    /**
     * Both fields are created in initView, which runs before a refresh can start any request.
     */
    private List<UpgradeCardListBean.UpgradeCardBean> upgradeCards;
    private UpgradeCardAdapter upgradeCardAdapter;
    private void initView() {
        setToolbarTitle("升级");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        upgradeCards = new ArrayList<>();
        upgradeCardAdapter = new UpgradeCardAdapter(this,upgradeCards);
        recyclerView.setAdapter(upgradeCardAdapter);
        upgradeCardAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tap position indexes upgradeCards, the same list the adapter renders, so the two
        // stay aligned.
        UpgradeCardListBean.UpgradeCardBean upgradeCardBean = upgradeCards.get(position);
        Intent intent = new Intent(UpgradeCardActivity.this,UpgradeCardDetailActivity.class);
        intent.putExtra("CARDID",upgradeCardBean.getCardId());
        startActivity(intent);
    }

    private void endRefresh(){
        // The null check and the isRefreshing test mean finishRefresh is only called on a live
        // layout that is actually spinning.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
