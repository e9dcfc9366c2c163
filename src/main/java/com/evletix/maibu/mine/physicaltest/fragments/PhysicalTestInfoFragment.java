/*
 * Shows one physical-test report in a fragment: a header table, a list of ordinary items and two
 * circular gauges. syncData() may be called before or after initViews(), and both keep the same
 * datas list, so the adapter and the sync step always share one list. syncData() splits the
 * incoming items, and initViews() or a later sync pushes them to the list and gauges once the
 * views exist.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.mine.physicaltest.adapter.PhysicalInfoAdapter;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalBean;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.views.TableView;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 体检信息中的其他信息板块
 */


public class PhysicalTestInfoFragment extends BaseFragment {
    /**
     * These view fields are filled by the generated PhysicalTestInfoFragment_ViewBinding and are
     * null while the view is not bound.
     */
    @BindView(R.id.tableView)
    TableView mTableView;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.visceralFatGradeTv)
    TextView mVisceralFatGradeTv;
    @BindView(R.id.visceralFatGradeProgressView)
    CircleProgressView mVisceralFatGradeProgressView;
    @BindView(R.id.healthyAssessTv)
    TextView mHealthyAssessTv;
    @BindView(R.id.healthyAssessProgressView)
    CircleProgressView mHealthyAssessProgressView;

    /**
     * The adapter is built on this same list instance, so syncData() refills it in place rather
     * than replacing it.
     */
    private List<PhysicalInfoBean> datas;
    private PhysicalInfoAdapter adapter;

    private PhysicalBean bean;
    //用于展示内脂等级信息的view的Bean对象
    private PhysicalInfoBean visceralFatGradeBean = null;
    //健康评分的
    private PhysicalInfoBean healthyAssessBean = null;

    /**
     * Takes no arguments, so the report arrives later through syncData().
     */
    public static PhysicalTestInfoFragment newInstance() {
        return new PhysicalTestInfoFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physicalinfo_layout;
    }

    /**
     * Left empty on purpose, because data comes from syncData() and not from this hook.
     */
    @Override
    protected void initData() {


    }

    /**
     * Builds the table labels from a string array resource, sets up the list, then draws any gauge
     * data that syncData() has already stored.
     */
    @Override
    protected void initViews() {
        //1.添加表格view
        mTableView.setTextArray(getResources().getStringArray(R.array.physicalInfoItems));
        //2.给RecyclerView设置adapter

        mRecylerView.setLayoutManager(new LinearLayoutManager(activity) {
            // Returning false stops the list from scrolling on its own, and turning off nested
            // scrolling on the next line keeps scroll gestures away from it.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecylerView.setNestedScrollingEnabled(false);
        mRecylerView.setItemAnimator(new DefaultItemAnimator());

        // syncData() may already have run and filled datas, so an existing list is kept instead of
        // replaced.
        if (datas == null) {
            datas = new ArrayList<>();
        }

        adapter = new PhysicalInfoAdapter(datas);
        mRecylerView.setAdapter(adapter);

        bindCircleProgressData();
    }

    /**
     * Each gauge value is parsed as a float and cut down to an int: a visceral fat grade of "7.5"
     * gives 7 and then a progress of 70, while a health score of "86.4" gives 86. A value that is
     * not numeric makes Float.valueOf throw.
     */
    private void bindCircleProgressData() {

        //设置内脂等级view的数据
        if (visceralFatGradeBean != null) {
            mVisceralFatGradeTv.setText(visceralFatGradeBean.getPhysical_value());
            mVisceralFatGradeProgressView.setProgress(Float.valueOf(visceralFatGradeBean.getPhysical_value()).intValue() * 10);
            mVisceralFatGradeProgressView.runProgressAnim(1000);
        }

        //设置健康评分view的数据
        if (healthyAssessBean != null) {
            mHealthyAssessTv.setText(healthyAssessBean.getPhysical_value());
            mHealthyAssessProgressView.setProgress(Float.valueOf(healthyAssessBean.getPhysical_value()).intValue());
            mHealthyAssessProgressView.runProgressAnim(1000);
        }

    }

    //传入数据源
    public void syncData(PhysicalBean bean) {
        this.bean = bean;
        //1.给数据源赋值
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList<>();

        }

        for (int i = 0; i < bean.getpData().getInfos().size(); i++) {
            if (bean.getpData().getInfos().get(i).getType().equals("0")) {
                datas.add(bean.getpData().getInfos().get(i));
            } else {
                if (bean.getpData().getInfos().get(i).getName().equals("内脂等级")) {
                    visceralFatGradeBean = bean.getpData().getInfos().get(i);
                } else if (bean.getpData().getInfos().get(i).getName().equals("健康评分")) {
                    healthyAssessBean = bean.getpData().getInfos().get(i);
                }
            }
        }
        //2.通知adapter更新数据（视图已解绑时留给 initViews）
        if (adapter != null && getView() != null) {
            adapter.setNewData(datas);
            bindCircleProgressData();
        }
    }

}
