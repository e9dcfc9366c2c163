/*
 * Lets the user pick one venue from a list fetched from the server and returns that choice.
 * getVenueData loads the list at start and on pull-to-refresh, packageData flattens it into mData
 * and restores the saved venue as checked, and onItemClick moves the check mark while recording
 * venueName, venueId and comId. The toolbar save button then either writes the choice to spUtils
 * or hands it back through an Intent, depending on the type extra read in initView.
 */
package com.evletix.maibu.regist;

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
import com.evletix.maibu.regist.Adapter.NewVenueAdapter;
import com.evletix.maibu.regist.bean.NewVenueBean;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVenueActivity extends BaseActivity implements NewVenueAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<NewVenueBean> mData;
    private NewVenueAdapter adapter;
    /**
     * Index in mData of the checked venue, or -1 when none is checked; onItemClick uses it to
     * uncheck the old row when another is tapped.
     */
    private int prePosition = -1;
    private String venueName;
    private String venueId;
    //1 时保存到本地并返回 3，否则通过 Intent 返回 2
    private int type;
    /**
     * Set from the chosen venue's pid; only the type 1 save path stores it.
     */
    private String comId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_newvenue;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first: it creates mData and the adapter that packageData fills when
        // the request returns.
        initView();
        initData();
    }

    private void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more does nothing, so only pull-to-refresh reloads the list.
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetUtil.isNetworkConnected()) {
                    getVenueData();
                } else {
                    // Offline, the refresh is ended at once instead of leaving the refresh header
                    // showing.
                    endRefresh();
                }
            }
        });
        // The first load shows a dialog only when online; offline the list stays empty until a
        // refresh.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getVenueData();
        }

    }

    private void initView() {
        setToolbarTitle("请选择场馆");
        // Defaults to 0 when the caller passes no type, which takes the Intent-result path on
        // save.
        type = getIntent().getIntExtra("type", 0);
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("保存");
        mData = new ArrayList<>();
        adapter = new NewVenueAdapter(this, mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void getVenueData() {
        OkHttpManager.get("http://svideo.example/v1/api-venue/gain-com-about-data?isNOtMB=maibu", backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // Dialog and refresh state are cleared before parsing, so they end even if the
                // body is not valid JSON.
                cancelDia();
                endRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 1 counts as success; any other code shows the server's message and
                    // leaves the current list as it is.
                    if (code == 1) {
                        String data = jsonObject.optString("data");
                        // An empty data field also leaves the list unchanged.
                        if (!StringUtil.isNullOrEmpty(data)) {
                            packageData(data);
                        }
                    } else {
                        UIUtils.showT(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // Failures only end the loading UI; the list keeps its previous contents.
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });
    }


    /**
     * Flattens data, an array of organizations each holding a theOrganization array of venues,
     * into mData in response order. The venue whose id matches the saved venue_id starts checked
     * and preloads venueName, venueId and comId, so saving without a tap keeps the stored choice. With
     * three venues in the first organization and the match second in the next, prePosition is 4.
     */
    private void packageData(String data) throws JSONException {
        // Clearing here and resetting prePosition makes a refresh replace the list instead of
        // appending, and the check mark returns to the stored venue rather than a row tapped
        // before the refresh.
        mData.clear();
        prePosition = -1;
        JSONArray jsonArray = new JSONArray(data);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray venues = jsonArray.optJSONObject(i).optJSONArray("theOrganization");
            for (int j = 0; j < venues.length(); j++) {
                NewVenueBean bean = new NewVenueBean();
                // Each venue is compared with the stored venue_id; on a match the stored name and
                // com_id are loaded rather than this row's name and pid.
                if (spUtils.getString("venue_id", "").equals(venues.optJSONObject(j).optString("id"))) {
                    bean.setCheck(true);
                    venueName = spUtils.getString("venue_name", "");
                    venueId = spUtils.getString("venue_id", "");
                    comId = spUtils.getString("com_id", "");
                    // 位置是在整个 mData 中的位置
                    prePosition = mData.size();
                } else {
                    bean.setCheck(false);
                }
                bean.setId(venues.optJSONObject(j).optString("id"));
                bean.setName(venues.optJSONObject(j).optString("name"));
                bean.setPid(venues.optJSONObject(j).optString("pid"));
                mData.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Tapping the already checked row does nothing, so a choice cannot be cleared by tapping
        // it again.
        if (prePosition != position) {
            if (!mData.get(position).isCheck()) {
                mData.get(position).setCheck(true);
                venueName = mData.get(position).getName();
                venueId = mData.get(position).getId();
                comId = mData.get(position).getPid();
                adapter.notifyItemChanged(position);
                // prePosition is -1 when nothing was checked, leaving no old row to clear; with
                // row 4 checked, tapping row 1 checks 1, unchecks 4 and rebinds both.
                if (prePosition >= 0) {
                    mData.get(prePosition).setCheck(false);
                    adapter.notifyItemChanged(prePosition);
                }
                prePosition = position;
            }
        }
    }

    private void endRefresh() {
        // Guards against a null or idle layout, since this also runs after the first load, when no
        // pull-to-refresh is in progress.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.tv_toolbarMenu)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarMenu:
                // A venue must be selected, either tapped or restored from storage, before saving.
                if (StringUtil.isNullOrEmpty(venueId) || StringUtil.isNullOrEmpty(venueName)) {
                    UIUtils.showT("请选择场馆");
                    return;
                }
                // Type 1 stores com_id, venue_id and venue_name and returns result code 3 with no
                // data; any other type returns code 2 with venueName and venueId extras, and comId
                // is not passed back.
                if (type == 1) {
                    spUtils.put("com_id", comId);
                    spUtils.put("venue_id", venueId);
                    spUtils.put("venue_name", venueName);
                    setResult(3);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("venueName", venueName);
                    intent.putExtra("venueId", venueId);
                    setResult(2, intent);
                }
                finish();
                break;
            default:
                break;

        }
    }

}
