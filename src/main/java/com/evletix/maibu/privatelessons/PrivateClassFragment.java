/*
 * Shows the coaches of the venue id stored in preferences as a two-column grid. The list loads on
 * start when online, on pull-to-refresh, and when an EventBus message of one type carries true.
 * Every load clears and refills mData in place; that list is the one the adapter was built with,
 * so it must not be replaced. Tapping a coach opens PriCoachDetailActivity_New with that coach's
 * id. The fragment registers on the event bus in initViews and unregisters in onDestroyView.
 */
package com.evletix.maibu.privatelessons;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.privatelessons.adapter.CoachLessonsAdapter;
import com.evletix.maibu.privatelessons.bean.CoachBeanlessons;
import com.evletix.maibu.privatelessons.bean.CoachListBean;
import com.evletix.maibu.utils.GridSpacingItemDecoration;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 私教
 */

public class PrivateClassFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Assigned by the fragment's view binding and set to null when it is unbound.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with coachAdapter, so onItemClick positions index straight into it.
     */
    private List<CoachBeanlessons> mData;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;
    CoachLessonsAdapter coachAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privateclass;
    }

    @Override
    protected void initViews() {
        // 注册事件总线
        EventBus.getDefault().register(this);

        // The decoration and the layout manager both use two columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 50, true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list is created before the adapter so the adapter wraps this same instance.
        mData = new ArrayList<>();
        coachAdapter = new CoachLessonsAdapter(mData);
        mRecyclerView.setAdapter(coachAdapter);
        coachAdapter.setOnItemClickListener(this);
    }


    public static PrivateClassFragment newInstance() {
        return new PrivateClassFragment();
    }

    @Override
    protected void initData() {
        // Load more is left empty, so each refresh gets the whole list in one request.
        srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCoachList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // 没有上拉加载
            }
        });
        // 判断是否有网  有网就加载
        if (NetUtil.isNetworkConnected()) {
            // The dialog appears only on this first load. When offline nothing is requested and
            // the grid stays empty until the user pulls to refresh.
            showDia();
            getCoachList();
        }
    }

    // 所有教练列表
    private void getCoachList() {
        // The venue id is read at every call, so a changed preference is used by the next refresh.
        OkHttpManager.get("http://api.fitness.example/v1/api-coach/get-coach?venueId=" + SpUtils.getInstance().getString("venue_id", "") +
                "&requestType=ios",mRecyclerView,new OkHttpManager.OnResponse<String>(){

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // The dialog and refresh indicator are closed before parsing, so they stop
                // whatever code the server returns.
                cancelDia();
                endRefresh();
                final CoachListBean bean = ParseUtils.parseJson(result,CoachListBean.class);
                // Only code 1 touches the list. Any other code shows the server message and keeps
                // the coaches already shown.
                if (bean.getCode()==1) {
                    // Cleared even when the reply is empty, so the empty-state image replaces
                    // stale entries.
                    mData.clear();
                    if (bean.getData().size()>0){
                        mData.addAll(bean.getData());
                        ivNoData.setVisibility(View.GONE);
                    }else {
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                    coachAdapter.notifyDataSetChanged();
                }else {
                    UIUtils.showT(bean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // The dialog and indicator are closed after a failure too, so the screen does not
                // stay busy.
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });
    }

    // 结束下拉刷新
    private void endRefresh(){
        // srLayout is null once the view is unbound, which this check covers if a response arrives
        // late.
        if (srLayout!=null&&srLayout.isRefreshing()){
            srLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, PriCoachDetailActivity_New.class);
        // The coach id is taken from mData at the tapped position.
        intent.putExtra("COACHID",mData.get(position).getId());
        activity.startActivity(intent);
    }

    /**
     * 收到更新消息时刷新教练列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventComming(EventMessage messageEvent) {
        // Only this message type is handled. Its data must be a non-null Boolean for the unboxing
        // cast to succeed.
        if (messageEvent.getType()== 6710886){
            boolean update = (boolean) messageEvent.getData();
            if (update){
                getCoachList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initViews, so a recreated view can register again without a
        // duplicate.
        super.onDestroyView();
        // 注销事件总线
        EventBus.getDefault().unregister(this);
    }
}
