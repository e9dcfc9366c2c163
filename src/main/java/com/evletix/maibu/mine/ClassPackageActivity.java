/*
 * Lists course or service packages for one card category. initView reads the TAG extra to set the
 * title and the adapter mode, and it stores the CARDCATEGORYID extra. initData wires
 * pull-to-refresh and starts the first request when online. getClassPackage builds the request
 * type from TAG and the laiyuan extra. showData rebuilds the shared list from the name and number
 * of each returned item. The success and failure callbacks both close the dialog and any running
 * refresh.
 */
package com.evletix.maibu.mine;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.adapter.ClassPackageAdapter;
import com.evletix.maibu.mine.bean.ClassPackage;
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
 * 课程和服务套餐
 */
public class ClassPackageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<ClassPackage> classPackages;
    private ClassPackageAdapter classPackageAdapter;

    private int tag;//课程套餐0  服务套餐1
    private String cardCategoryId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_classpackage;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }


    private void initView() {
        // A missing TAG extra gives -1. Every later check tests only for 0, so -1 is treated the
        // same as 1.
        tag = getIntent().getIntExtra("TAG",-1);
        if (tag == 0) {
            setToolbarTitle("课程套餐");
        } else {
            setToolbarTitle("服务套餐");
        }

        cardCategoryId = getIntent().getStringExtra("CARDCATEGORYID");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        classPackages = new ArrayList<>();
        classPackageAdapter = new ClassPackageAdapter(this,classPackages);
        if(tag == 0){
            classPackageAdapter.setTag(0);

        }else{
            classPackageAdapter.setTag(1);
        }


        recyclerView.setAdapter(classPackageAdapter);
    }



    private void initData() {

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getClassPackage();
                } else {
                    endRefresh();
                }
            }
        });

        if (NetUtil.isNetworkConnected()) {
            showDia();
            getClassPackage();
        }
    }

    private void getClassPackage() {
        // laiyuan is read only in the course branch. For example, cardCategoryId 7, TAG 0 and
        // laiyuan "my" give ...?cardCategoryId=7&type=class, while any other laiyuan gives
        // type=newClass.
        String laiyuan = getIntent().getStringExtra("laiyuan");
        String url = "http://svideo.example/v1/api-member-card/get-class-package?cardCategoryId=" + cardCategoryId;
        if (tag == 0) {
            if (laiyuan.equals("my")) {
                url = url + "&type=class";
            } else {
                url = url + "&type=newClass";
            }
        } else {
            url = url + "&type=server";
        }

        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                endRefresh();
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt yields 0 for a missing or non-numeric code, so such a reply takes the
                    // error branch.
                    if (object.optInt("code") == 1) {
                        // A null data array leaves the current list untouched, so a refresh that
                        // returns no array keeps the old rows.
                        if (object.optJSONArray("data") != null) {
                            showData(object.optJSONArray("data"));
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

    private void showData(JSONArray jsonArray) {
        // Clearing first makes each load replace the list rather than append to it. The adapter
        // sees the change because it holds this same list.
        classPackages.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            ClassPackage classPackage = new ClassPackage();
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // name and number are read with optString, so a missing key gives its default value
            // instead of throwing.
            classPackage.setName(jsonObject.optString("name"));
            classPackage.setNumber(jsonObject.optString("number"));
            classPackages.add(classPackage);
        }
        classPackageAdapter.notifyDataSetChanged();


    }


    private void endRefresh() {
        // Only a running pull-to-refresh is finished; the first load uses a dialog and does not
        // start one.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
    }

}
