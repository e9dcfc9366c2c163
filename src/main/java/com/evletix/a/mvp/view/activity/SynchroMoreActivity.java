/*
 * Shows the complete sport history as a paged list. Page 1 loads on start, pulling up requests the
 * next page, and pulling down resets to page 1 and clears the rows. The presenter's updateListUI
 * appends each page and decides whether load-more stays available, and endRefresh stops whichever
 * spinner is running. Tapping a row opens EquipmentDataDetailActivity with that row's id and date;
 * the scan and detail callbacks do nothing here.
 */
package com.evletix.a.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evletix.a.di.components.DaggerSportHistoryComponent;
import com.evletix.a.di.modules.SportHistoryModule;
import com.evletix.a.mvp.contract.SportHistoryContact;
import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.a.mvp.model.entity.SportHistoryEntity;
import com.evletix.a.mvp.presenter.SportHistoryPresenter;
import com.evletix.a.mvp.view.adapter.SportHistoryAdapter;
import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description :同步更多
 */

public class SynchroMoreActivity extends BaseActivity implements SportHistoryContact.View, BaseQuickAdapter.OnItemClickListener {

	@Inject
	SportHistoryPresenter presenter;

	@BindView(R.id.rv_sports)
	RecyclerView mRvSportHistoryMore;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout srLayout;
	private SportHistoryAdapter mAdapter;
	private List<SportHistoryEntity.DataBean.ItemBean> mSportHistories;
	/**
	 * Page cursor starting at 1. It is incremented before a load-more request, reset to 1 on
	 * refresh, and compared with totalPages in updateListUI.
	 */
	private int page = 1;

	@Override
	public int getContentViewId() {
		return R.layout.activity_equipment_data_list;
	}

	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		setToolbarTitle("运动历史");

		//初始化dagger注入
		DaggerSportHistoryComponent.builder()
				.netComponent(App.get(this).getNetComponents())
				.sportHistoryModule(new SportHistoryModule(this))
				.build()
				.inject(this);

		//初始化数据
		mSportHistories = new ArrayList<>();
		mAdapter = new SportHistoryAdapter(mSportHistories);
		mRvSportHistoryMore.setLayoutManager(new LinearLayoutManager(this));
		mRvSportHistoryMore.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(this);
		// Runs after the injection and adapter setup because it calls the presenter and fills
		// mSportHistories.
		getSportHistoryData();

		srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				if (NetUtil.isNetworkConnected()) {
					// Incremented before the request so that the presenter is asked for the next
					// page.
					page++;
					getSportHistoryData();
				} else {
					endRefresh();
				}
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if (NetUtil.isNetworkConnected()) {
					page = 1;
					// Clearing before the refetch keeps the appended page from repeating rows
					// already shown.
					mSportHistories.clear();
					mAdapter.notifyDataSetChanged();
					getSportHistoryData();
				} else {
					endRefresh();
				}
			}
		});
	}

	@Override
	public void updateListUI(List<SportHistoryEntity.DataBean.ItemBean> SportHistoryLists, int totalPages) {
		mSportHistories.addAll(SportHistoryLists);
		mAdapter.notifyDataSetChanged();
		// For example, page 3 with totalPages 3 turns load-more off, while page 1 of 3 keeps it
		// on; a totalPages of 0 with page 1 also turns it off.
		if (page >= totalPages) {
			srLayout.setLoadmoreFinished(true);
		} else {
			srLayout.setLoadmoreFinished(false);
		}
	}

	@Override
	public void updateStatus(ScanEntity scanEntity) {
	}

	@Override
	public void updateSportDetail(SportDetailEntity sportDetailEntity) {
	}

	@Override
	public void updateSportDetailItem(SportDetailEntity sportDetailItemEntity) {

	}

	/**
	 * 获取运动历史列表
	 */
	private void getSportHistoryData() {
		showDia();
		// Uses the same arguments as the sync screen: the stored "id" and "login_venueId" (empty
		// if unset), the page cursor, and "1".
		presenter.getSportHistoryList(
				spUtils.getString("id", ""),
				spUtils.getString("login_venueId", ""),
				page,
				"1"
		);
		cancelDia();
		endRefresh();
	}

	/**
	 * Finishes refresh and load-more separately, because each gesture keeps its own state; the
	 * null checks cover calls made after unbind.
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
		// Position indexes mSportHistories directly because the adapter displays that same list.
		if (mSportHistories != null && mSportHistories.size() > 0) {
			Intent intent = new Intent(SynchroMoreActivity.this, EquipmentDataDetailActivity.class);
			//跳转到id,date
			SportHistoryEntity.DataBean.ItemBean itemBean = mSportHistories.get(position);
			int id = itemBean.getId();
			String time = itemBean.getDate();
			intent.putExtra("id", String.valueOf(id));
			intent.putExtra("date", time);
			startActivity(intent);
		}
	}
}
