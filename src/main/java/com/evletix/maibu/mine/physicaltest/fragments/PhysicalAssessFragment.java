/*
 * Shows a member's assessment list. initViews sets up the header table and a RecyclerView backed
 * by an empty list. initData fetches the member's test data over HTTP and parses it with Gson into
 * AssessBean. When the code is 1, the bean's list goes to the adapter; otherwise the server
 * message is shown as a toast.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.physicaltest.adapter.AssessInfoAdapter;
import com.evletix.maibu.mine.physicaltest.bean.AssessBean;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.views.TableView2;
import com.evletix.maibu.utils.SpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :体测评估页面fragment
 */
public class PhysicalAssessFragment extends BaseFragment {


    @BindView(R.id.tableView2)
    TableView2 mTableView2;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;

    private AssessInfoAdapter adapter;

    private List<PhysicalInfoBean> datas;



    public static PhysicalAssessFragment newInstance() {
        return new PhysicalAssessFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physicalassess_layout;
    }

    @Override
    protected void initViews() {
        mTableView2.setTextArray(getResources().getStringArray(R.array.assessItems));
        mTableView2.changeMiddleTagViewVisibility(View.GONE);
        // Returning false from canScrollVertically, together with disabling nested scrolling
        // below, keeps the list from scrolling by itself.
        mRecylerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecylerView.setNestedScrollingEnabled(false);
        mRecylerView.setItemAnimator(new DefaultItemAnimator());
        datas=new ArrayList<>();

        // The adapter starts with an empty list, so the list can render before the response
        // arrives.
        adapter = new AssessInfoAdapter(datas);
        mRecylerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The member id comes from SpUtils with an empty-string default, so when no id is stored
        // the request is sent with member_id left empty.
        OkHttpManager.get("http://api.example/v1/member-physical-test/test?member_id="+ SpUtils.getInstance().getString("id",""), this, new OkHttpManager.OnResponse<String>(){
            @Override
            public String analyseResult(String response) {

                return response;
            }

            @Override
            public void onSuccess(String response) {
                // The parsed response is kept in the bean field because syncData reads it from
                // there rather than taking a parameter.
                bean = new Gson().fromJson(response, AssessBean.class);
                if(bean.getCode()==1){
                    syncData();
                }else {
                    Toast.makeText(activity,bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelDia();
            }
        });
    }

    private AssessBean bean;
    /**
     * Must run only after bean is set, since it calls bean.getData(). The returned list replaces
     * datas and is passed to the adapter.
     */
    public void syncData() {
        datas = bean.getData();
        adapter.setNewData(datas);
    }
}
