/*
 * Lets a member file a complaint: pick a venue and a department from two server-fed lists, pick
 * one of three complaint types, type a message of at least 15 characters and post it. initView
 * builds both lists and their adapters and reads the company and venue ids from preferences.
 * initData then calls getComplainMsg, which fills both lists and preselects the first venue.
 * Tapping a venue reloads its departments through getDepData, tapping a department marks it, and
 * the toolbar menu runs the checks and then commitMsg. The two bean lists, the comit ids and the
 * two PrePosition indices are shared state, reset in step by each load.
 */
package com.evletix.maibu.mine.setting;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.regist.Adapter.ComListAdapter;
import com.evletix.maibu.regist.bean.ComBeans;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComAdviceActivity extends BaseActivity implements ComListAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView_venue)
    RecyclerView recyclerViewVenue;
    @BindView(R.id.recyclerView_dep)
    RecyclerView recyclerViewDep;

    @BindView(R.id.ll_serve)
    LinearLayout llServe;
    @BindView(R.id.ll_memberShip)
    LinearLayout llMemberShip;

    @BindView(R.id.iv_memberShip)
    ImageView ivMemberShip;
    @BindView(R.id.iv_hardware)
    ImageView ivHardware;
    @BindView(R.id.iv_serve)
    ImageView ivServe;
    @BindView(R.id.et_msg)
    EditText etMsg;

    /**
     * 0 means no type chosen yet, and submit is refused while it stays 0; viewClick sets 1, 2 or 3
     * for the serve, hardware and membership rows.
     */
    private int complaintType = 0;


    private String companyId;
    private String venueId;

    /**
     * The same list instances are handed to the adapters in initView, so loads clear and refill
     * them in place and then notify the adapter; assigning a new list here would leave the
     * adapters showing the old one.
     */
    List<ComBeans.ComBean> venueBeans;
    List<ComBeans.ComBean> depBeans;
    private ComListAdapter venueAdapter;
    private ComListAdapter depAdapter;
    /**
     * Ids sent by commitMsg; an empty value means nothing is selected and makes submit stop with a
     * prompt.
     */
    private String comitDepId;
    private String comitVenueId;
    /**
     * Index of the checked row in each list. The venue index starts at 0 because getComplainMsg
     * always checks the first venue it loads, while -1 means no department is checked.
     */
    private int venuePrePosition = 0;
    private int depPrePosition = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_comadvice;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first: the request started by initData fills the lists and adapters
        // created there, and its URL uses the ids read there.
        initView();
        initData();
    }

    private void initData() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no network the spinner is stopped at once instead of waiting for a response
                // that will never come.
                if (NetUtil.isNetworkConnected()) {
                    getComplainMsg();
                } else {
                    endRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // The first load runs only when online; offline, both lists stay empty until a
        // pull-to-refresh succeeds.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getComplainMsg();
        }

    }

    private void getComplainMsg() {
        // companyId and venueId come from preferences and are empty strings when nothing was
        // saved.
        String url = "http://api.gym.example/v1/api-venue/get-complain-message?companyId=" + companyId + "&venueId=" + venueId + "&type=maibu";

        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                endRefresh();
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    // A code of 1 means success; any other code only shows the server's message
                    // and leaves the lists as they were, as does a missing data array.
                    if (code == 1) {
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null) {
                            // A fresh load drops any earlier choice: the department selection is
                            // cleared and the venue index returns to 0, to match the first venue
                            // checked below.
                            venueBeans.clear();
                            depBeans.clear();
                            venuePrePosition = 0;
                            depPrePosition = -1;
                            comitDepId = "";

                            // Only the first element of data is read; it holds both the venue and
                            // the department arrays.
                            JSONObject dataObject = dataArray.optJSONObject(0);

                            JSONArray venueArray = dataObject.optJSONArray("venueS");
                            for (int i = 0; i < venueArray.length(); i++) {
                                ComBeans.ComBean venueBean = new ComBeans.ComBean();
                                JSONObject venueObject = venueArray.optJSONObject(i);
                                venueBean.setId(venueObject.optString("id"));
                                venueBean.setName(venueObject.optString("name"));
                                // The first venue starts checked and becomes the submit venue.
                                // With three venues A, B, C, A is checked, B and C are not, and
                                // comitVenueId is A's id.
                                if (i == 0) {
                                    venueBean.setCheck(true);
                                    comitVenueId = venueObject.optString("id");
                                } else {
                                    venueBean.setCheck(false);
                                }
                                venueBeans.add(venueBean);
                            }

                            // Departments are loaded unchecked, so the member must tap one before
                            // submitting.
                            JSONArray depArray = dataObject.optJSONArray("depS");
                            for (int j = 0; j < depArray.length(); j++) {
                                ComBeans.ComBean depBean = new ComBeans.ComBean();
                                JSONObject depObject = depArray.optJSONObject(j);

                                depBean.setId(depObject.optString("id"));
                                depBean.setName(depObject.optString("name"));
                                depBeans.add(depBean);
                            }

                            venueAdapter.notifyDataSetChanged();
                            depAdapter.notifyDataSetChanged();

                        }
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // The dialog and the refresh spinner are closed on failure as well as on success.
                cancelDia();
                endRefresh();
            }
        });

    }

    private void initView() {
        // The toolbar menu text becomes the submit button, and its clicks reach viewClick through
        // the tv_toolbarMenu case.
        setToolbarTitle("投诉、建议");
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("提交");

        recyclerViewVenue.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewVenue.setItemAnimator(new DefaultItemAnimator());
        venueBeans = new ArrayList<>();
        venueAdapter = new ComListAdapter(this, recyclerViewVenue, venueBeans);
        recyclerViewVenue.setAdapter(venueAdapter);
        // Both lists report taps to this activity; onItemClick tells them apart by the parent's
        // view id.
        venueAdapter.setOnItemClickListener(this);
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // its parent container.
        recyclerViewVenue.setNestedScrollingEnabled(false);

        recyclerViewDep.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDep.setItemAnimator(new DefaultItemAnimator());
        depBeans = new ArrayList<>();
        depAdapter = new ComListAdapter(this, recyclerViewDep, depBeans);
        recyclerViewDep.setAdapter(depAdapter);
        depAdapter.setOnItemClickListener(this);
        recyclerViewDep.setNestedScrollingEnabled(false);

        companyId = spUtils.getString("com_id", "");
        venueId = spUtils.getString("venue_id", "");


    }

    @OnClick({R.id.tv_toolbarMenu, R.id.ll_serve, R.id.ll_hardware, R.id.ll_memberShip})
    public void viewClick(View v) {
        // Each type row sets complaintType and shows only its own indicator image, so exactly one
        // type appears chosen.
        switch (v.getId()) {
            case R.id.ll_serve:
                complaintType = 1;
                ivServe.setVisibility(View.VISIBLE);
                ivHardware.setVisibility(View.GONE);
                ivMemberShip.setVisibility(View.GONE);
                break;
            case R.id.ll_hardware:
                complaintType = 2;
                ivHardware.setVisibility(View.VISIBLE);
                ivMemberShip.setVisibility(View.GONE);
                ivServe.setVisibility(View.GONE);
                break;
            case R.id.ll_memberShip:
                complaintType = 3;
                ivMemberShip.setVisibility(View.VISIBLE);
                ivHardware.setVisibility(View.GONE);
                ivServe.setVisibility(View.GONE);
                break;
            case R.id.tv_toolbarMenu:
                hideSoftInput(etMsg);

                // Checks run in a fixed order (venue, department, type, text, length), and only
                // the first that fails is reported.
                if (StringUtil.isNullOrEmpty(comitVenueId)) {
                    UIUtils.showT("请选择场馆");
                    return;
                }
                if (StringUtil.isNullOrEmpty(comitDepId)) {
                    UIUtils.showT("请选择部门");
                    return;
                }
                if (complaintType == 0) {
                    UIUtils.showT("请选择类型");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etMsg.getText().toString())) {
                    UIUtils.showT("请输入举报的内容");
                } else {
                    // The length counts characters of the text: 14 is rejected and 15 is accepted.
                    // When the device is offline, submit does nothing and shows no message.
                    if (etMsg.getText().length() < 15) {
                        UIUtils.showT("字数不能小于15个");
                        return;
                    }

                    if (NetUtil.isNetworkConnected()) {
                        showDia();
                        commitMsg();
                    }

                }

                break;
        }
    }

    private void commitMsg() {
        // Every value is sent as a string; complaintType is turned into text, so 2 becomes "2".
        // The member id comes from preferences.
        HashMap params = new HashMap<>();
        params.put("venueId", comitVenueId);
        params.put("departmentId", comitDepId);
        params.put("memberId", spUtils.getString("id", ""));
        params.put("complaintType", complaintType + "");
        params.put("complaintContent", etMsg.getText().toString());

        OkHttpManager.postForm("http://api.gym.example/v1/api-about-record/member-complaint", params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String json) {
                try {
                    cancelDia();
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    // On success the screen closes, and the server's message is shown in either
                    // case.
                    if (code == 1) {
                        finish();
                    }
                    UIUtils.showT(object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        switch (parent.getId()) {
            case R.id.recyclerView_venue:
                // Tapping a venue does not move the check mark yet; it only loads that venue's
                // departments. The check moves in getDepData once the load succeeds, so a failed
                // load leaves the earlier venue selected. This local venueId hides the field of
                // the same name.
                String venueId = venueBeans.get(position).getId();
                showDia();
                getDepData(venueId, position);
                break;
            case R.id.recyclerView_dep:
                // A tap on the already checked department does nothing, so a selection can be
                // changed but never cleared. If department 2 is checked and 0 is tapped, 0 is
                // checked, 2 is unchecked and depPrePosition becomes 0.
                if (depPrePosition != position && !depBeans.get(position).isCheck()) {
                    depBeans.get(position).setCheck(true);
                    comitDepId = depBeans.get(position).getId();
                    depAdapter.notifyItemChanged(position);

                    if (depPrePosition >= 0) {
                        depBeans.get(depPrePosition).setCheck(false);
                        depAdapter.notifyItemChanged(depPrePosition);
                    }
                    depPrePosition = position;
                }

                break;
        }
    }

    /**
     * position is final so the response callback can tell which venue row to mark once its
     * departments arrive.
     */
    private void getDepData(String venueId, final int position) {
        String url = "http://api.gym.example/v1/api-venue/get-dep-message?venueId=" + venueId;

        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                endRefresh();
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    if (code == 1) {
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null) {
                            // The department list is replaced as a whole, so any department chosen
                            // for the old venue no longer applies.
                            depBeans.clear();

                            for (int i = 0; i < dataArray.length(); i++) {
                                ComBeans.ComBean depBean = new ComBeans.ComBean();
                                JSONObject depObject = dataArray.optJSONObject(i);
                                depBean.setId(depObject.optString("id"));
                                depBean.setName(depObject.optString("name"));
                                depBeans.add(depBean);
                            }

                            venueBeans.get(position).setCheck(true);
                            comitVenueId = venueBeans.get(position).getId();
                            comitDepId = "";
                            // the department list was replaced, so no department is selected any more
                            depPrePosition = -1;
                            venueAdapter.notifyItemChanged(position);
                            // Moving the venue check: with venuePrePosition 0 and a tap on row 2,
                            // row 2 is checked, row 0 is unchecked and the index becomes 2.
                            // Tapping the checked venue again reloads its departments but keeps it
                            // checked, because of the inequality test.
                            if (venuePrePosition >= 0 && venuePrePosition != position) {
                                venueBeans.get(venuePrePosition).setCheck(false);
                                venueAdapter.notifyItemChanged(venuePrePosition);
                            }
                            venuePrePosition = position;
                            depAdapter.notifyDataSetChanged();
                        }
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });

    }

    private void endRefresh() {
        // refreshLayout is null once the bindings are cleared, so a response arriving after that
        // skips the call; finishRefresh is only called while a refresh is in progress, because
        // getDepData also calls this method.
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();

            }
    }
}
