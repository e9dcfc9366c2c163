/*
 * Shows the sync screen: the first page of the user's sport history, a button that scans a code
 * with the camera, and a link to the full list in SynchroMoreActivity. Setup injects the
 * presenter, then builds the adapter around mSportHistories and requests page 1. The presenter
 * answers through the SportHistoryContact.View callbacks: updateListUI appends rows, and
 * updateStatus switches between the success text and the scan button. A scan runs through a
 * permission check, CaptureActivity with request code 1, onActivityResult and then
 * presenter.getScanData. Tapping a row opens EquipmentDataDetailActivity with the row's id and
 * date.
 */
package com.evletix.a.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Description :同步详情
 */

public class SynchroActivity extends BaseActivity implements SportHistoryContact.View, BaseQuickAdapter.OnItemClickListener {

	/**
	 * Request code for the camera permission prompt.
	 */
	private static final int REQUEST_CAMERA = 1;
	/**
	 * Holds only the camera permission and is passed to requestPermissions; the answer comes back
	 * in onRequestPermissionsResult under REQUEST_CAMERA.
	 */
	private static String[] PERMISSIONS_CAMERA = {
			Manifest.permission.CAMERA
	};

	/**
	 * Filled by the Dagger component in initAllMembersView and null before that, so every
	 * presenter call must come after the injection.
	 */
	@Inject
	SportHistoryPresenter presenter;

	@BindView(R.id.rv_sports)
	RecyclerView mRvSports;
	@BindView(R.id.tv_succ)
	TextView mTvSucc;
	@BindView(R.id.tv_code)
	TextView mTvCode;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout srLayout;
	private SportHistoryAdapter mAdapter;
	/**
	 * The same list instance is handed to the adapter, so rows are changed in place and followed
	 * by notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
	 * one.
	 */
	private List<SportHistoryEntity.DataBean.ItemBean> mSportHistories;
	/**
	 * Only ever 1 on this screen, because load-more is disabled and a refresh resets it to 1.
	 */
	private int page = 1;

	@Override
	public int getContentViewId() {
		return R.layout.activity_equipment_data;
	}

	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		setToolbarTitle(getResources().getString(R.string.syno));
		// This screen shows only the first page; further pages are loaded in SynchroMoreActivity.
		srLayout.setEnableLoadmore(false);

		//初始化dagger注入
		DaggerSportHistoryComponent.builder()
				.netComponent(App.get(this).getNetComponents())
				.sportHistoryModule(new SportHistoryModule(this))
				.build()
				.inject(this);

		//初始化数据
		mSportHistories = new ArrayList<>();
		mAdapter = new SportHistoryAdapter(mSportHistories);
		mRvSports.setLayoutManager(new LinearLayoutManager(this));
		mRvSports.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);
		// Must run after the injection and the adapter setup, since it calls the presenter and the
		// result is appended to mSportHistories.
		initData();

		srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			// Not triggered while load-more is disabled at setup.
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {

			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if (NetUtil.isNetworkConnected()) {
					page = 1;
					// Cleared before the refetch so that the addAll in updateListUI does not put
					// the new page after the old rows.
					mSportHistories.clear();
					mAdapter.notifyDataSetChanged();
					initData();
				} else {
					// Without a network connection, only the spinner is stopped and the current
					// rows are kept.
					endRefresh();
				}
			}
		});
	}

	/**
	 * If the camera is already granted, the scanner opens at once; otherwise it opens from
	 * onRequestPermissionsResult after the user grants it. Both paths use request code 1, which
	 * onActivityResult matches.
	 */
	private void verifyCameraPermissions() {
		// 检查是否获得了权限（Android6.0运行时权限）
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// 没有获得授权，申请授权
			ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, REQUEST_CAMERA);
		} else {
			startActivityForResult(new Intent(this, CaptureActivity.class), 1);
		}
	}

	/**
	 * Opens the scanner only when the first permission returned is the camera and it was granted;
	 * a denial does nothing, and the user has to tap the scan view again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//权限请求的回调
		if (requestCode == REQUEST_CAMERA && permissions.length > 0 && grantResults.length > 0
				&& permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startActivityForResult(new Intent(this, CaptureActivity.class), 1);
		}
	}

	/**
	 * 获取运动历史列表
	 */
	private void initData() {
		// Sends the stored "id" and "login_venueId" values, or an empty string if either is unset,
		// together with the current page.
		presenter.getSportHistoryList(
				spUtils.getString("id", ""),
				spUtils.getString("login_venueId", ""),
				page,
				"1"
		);
		endRefresh();
	}

	@Override
	public void updateListUI(List<SportHistoryEntity.DataBean.ItemBean> SportHistoryLists, int totalPages) {
		// Appends rather than replaces; totalPages is unused here because only one page is shown.
		mSportHistories.addAll(SportHistoryLists);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateSportDetail(SportDetailEntity sportDetailEntity) {
	}

	@Override
	public void updateSportDetailItem(SportDetailEntity sportDetailItemEntity) {

	}

	@Override
	public void updateStatus(ScanEntity scanEntity) {
		int code = scanEntity.getCode();
		String message = scanEntity.getMessage();
		// Code 1 shows the success text and hides the scan button; any other code brings the scan
		// button back and shows the returned message as a toast.
		if (code == 1){
			mTvSucc.setVisibility(View.VISIBLE);
			mTvCode.setVisibility(View.GONE);
		}else{
			mTvCode.setVisibility(View.VISIBLE);
			mTvSucc.setVisibility(View.GONE);
			UIUtils.showT(message);
		}
	}


	@OnClick({R.id.tv_all, R.id.tv_code})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_all://跳转到更多
				startActivity(new Intent(this, SynchroMoreActivity.class));
				break;
			case R.id.tv_code://扫码
				verifyCameraPermissions();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the scanner launch; when the scanner returns without data it is
		// ignored.
		if (requestCode == 1 && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			// result_type 1 carries the decoded text in "result_string", which is sent with the
			// user id to the presenter, and the answer arrives in updateStatus. Type 2 shows a
			// retry toast, and any other value is ignored.
			if (bundle.getInt("result_type") == 1) { //解析成功
				String result = bundle.getString("result_string");
				presenter.getScanData(spUtils.getString("id", ""), result);
			} else if (bundle.getInt("result_type") == 2) {
				Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_LONG).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void endRefresh() {
		// Finishes only an active refresh; the null check covers calls made after the views were
		// unbound.
		if (this.srLayout != null && this.srLayout.isRefreshing()) {
			this.srLayout.finishRefresh();
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Position indexes mSportHistories directly because the adapter displays that same list;
		// the id is passed as a string extra.
		if (mSportHistories != null && mSportHistories.size() > 0) {
			Intent intent = new Intent(SynchroActivity.this, EquipmentDataDetailActivity.class);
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
