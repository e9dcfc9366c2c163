/*
 * Lists the group classes of the stored venue in a RecyclerView with sticky day headers, and opens
 * LeagueClassDetailActivity for a tapped class whose flag allows it. getCourseData is the only
 * fetch path: it posts a usage report, builds the class-list URL from venue_id plus the optional
 * date and course type filters, and on success packageData flattens the per-day groups into
 * courseList, which the adapter and the header decoration share. The filters change through the
 * date picker and MainActivity's course type list, and pull-to-refresh or showing the fragment
 * again clears both of them. An EventBus Boolean sets login, so the next visible onResume reloads
 * once.
 */
package com.evletix.maibu.leagueclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.App;
import com.evletix.maibu.MainActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.adaper.LeagueClassAdapter;
import com.evletix.maibu.leagueclass.bean.CourseContent;
import com.evletix.maibu.leagueclass.bean.LeagueClassBackBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LeagueClassFragment extends BaseFragment implements AdapterView.OnItemClickListener, LeagueClassAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tracks onHiddenChanged so onResume does not reload while the fragment is hidden.
     */
    private boolean isHidden = false;
    private LeagueClassAdapter adapter;
    /**
     * selectdate and courseTypeId are the current filters; null or empty means no filter, and the
     * parameter is then left out of the URL.
     */
    private String selectdate;
    TimePickerView timePicker;
    private TextView tvCourseType;
    /**
     * This is the same list instance given to the adapter, so packageData edits it in place
     * instead of replacing it.
     */
    List<CourseContent> courseList;
    private String courseTypeId;
    /**
     * Set by the EventBus event and reset to false by the next onResume while the fragment is
     * visible.
     */
    private boolean login;
    StickyRecyclerHeadersDecoration headerDecoration;


    public static LeagueClassFragment newInstance() {
        return new LeagueClassFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole lifetime
        // of the fragment, including while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leagueclass;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isHidden = true;
        } else {
            isHidden = false;
            ((MainActivity) activity).lvCourseType.setOnItemClickListener(this);
            if (NetUtil.isNetworkConnected()) {
                // Showing the fragment again clears both filters, so the unfiltered list for the
                // venue is loaded.
                courseTypeId = "";
                selectdate = "";
                showDia();
                getCourseData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden && login) {
            // The flag is cleared before the network check, so an offline resume uses up the login
            // event without reloading.
            login = false;
            if (NetUtil.isNetworkConnected()) {
                showDia();
                getCourseData();
            }
        }
    }

    @Override
    protected void initViews() {

        // tvCourseType is found in the host activity's toolbar, not in the fragment layout.
        tvCourseType = (TextView) activity.findViewById(R.id.tv_toolbarMenu);
        courseList = new ArrayList<>();

        adapter = new LeagueClassAdapter(activity, courseList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The decoration caches header views built from the adapter, which is why packageData
        // calls invalidateHeaders before notifying.
        headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Left empty: each response brings the full list, and no further page is requested.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetUtil.isNetworkConnected()) {
                    courseTypeId = "";
                    selectdate = "";
                    // Pull-to-refresh clears both filters and puts back the default label, so the
                    // reload is unfiltered.
                    tvCourseType.setText("课种");
                    getCourseData();
                } else {
                    // Offline, no response will arrive to end the spinner, so it is stopped here
                    // at once.
                    endRefresh();
                }
            }
        });

        if (NetUtil.isNetworkConnected()) {
            showDia();
            getCourseData();
        }
    }


    private void getCourseData() {
        //上报
        insertPhone();
        // Example: venue_id "12", empty selectdate and courseTypeId "3" give
        // ...get?venueId=12&requestType=ios&course=3, with each appended value escaped by
        // Uri.encode.
        String url = "http://api.example/v1/api-class/get?venueId=" + Uri.encode(SpUtils.getInstance().getString("venue_id", "")) + "&requestType=ios";
        Log.d("qq",url);
        if (!StringUtil.isNullOrEmpty(selectdate)) {
            url += ("&date=" + Uri.encode(selectdate));
        }
        if (!StringUtil.isNullOrEmpty(courseTypeId)) {
            url += ("&course=" + Uri.encode(courseTypeId));
        }
        OkHttpManager.get(url, recyclerView, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String data) {
                return data;
            }

            @Override
            public void onSuccess(String response) {
                // Both the dialog and the refresh spinner are ended on success and on failure,
                // because a fetch may come from a showDia path or from pull-to-refresh.
                cancelDia();
                endRefresh();
                LeagueClassBackBean backBean = ParseUtils.parseJson(response, LeagueClassBackBean.class);
                // Only code 1 with non-null data rebuilds the list, and code 0 shows the message;
                // any other code, or null data, leaves the previous list on screen.
                if (backBean.getCode() == 1) {
                    if (backBean.getData() != null) {
                        packageData(backBean);
                    }
                } else if (backBean.getCode() == 0) {
                    UIUtils.showT(backBean.getMessage());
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

    /**
     * Posts member id, device id and venue id each time the class list is fetched, and ignores the
     * reply.
     */
    private void insertPhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("theRequestPage", "1");
        params.put("deviceType", "1");
        params.put("memberId", SpUtils.getInstance().getString("id", ""));
        params.put("deviceNumber", App.deviceID);
        params.put("venueId", SpUtils.getInstance().getString("venue_id", ""));
        params.put("companySign", "mb");
        OkHttpManager.postForm("http://api.example/v1/api-member/user-statics", params, tvCourseType, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String data) {
                return data;
            }

            @Override
            public void onSuccess(String response) {
            }
        });

    }

    private void packageData(LeagueClassBackBean backBean) {
        // Example: day 0 has two classes and day 1 has one, so courseList gets three items with
        // topId 0, 0 and 1, each top set to that day's info, a space and its class_date.
        courseList.clear();
        List<LeagueClassBackBean.Course> data = backBean.getData();
        for (int i = 0; i < data.size(); i++) {
            String topStr = data.get(i).getInfo() + " " + data.get(i).getClass_date();

            for (int j = 0; j < data.get(i).getList().size(); j++) {
                CourseContent courseContent = data.get(i).getList().get(j);
                courseContent.setTop(topStr);
                courseContent.setTopId(i);
                courseList.add(courseContent);
            }
        }
        // Without this, the decoration could keep drawing cached header views with text from the
        // previous list.
        headerDecoration.invalidateHeaders();
        adapter.notifyDataSetChanged();
    }


    public void onLeftMenuClicked() {
        // Public entry for opening the date picker; the course type filter is kept when a date is
        // picked.
        showCustomTime();
    }


    private void showCustomTime() {
        // A new picker is built on each call and shows only the year, month and day wheels;
        // choosing a date sets selectdate and reloads when online.
        timePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectdate = DateUtil.getDate(date);
                if (NetUtil.isNetworkConnected()) {
                    showDia();
                    getCourseData();
                }
            }
        })

                .setLayoutRes(R.layout.pickerview_mytime, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' date; without it,
                                // the finish button would only close the picker, just as the
                                // cancel icon does.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(" 年", " 月", " 日", "", "", "")
                .isCenterLabel(false)
                .build();
        Calendar calendar = Calendar.getInstance();
        // Starts the wheels on the year, month and day returned by DateUtil.
        calendar.set(DateUtil.getCurYear(), DateUtil.getCurMonth(), DateUtil.getCurDay());
        timePicker.setDate(calendar);

        timePicker.show();
    }

    @Override
    public void onItemClick(View v, int position) {
        // A true flag opens the detail screen; a false flag shows a toast instead.
        boolean isTimeEndClass = courseList.get(position).isIsTimeEndClass();
        if (isTimeEndClass) {
            Intent intent = new Intent(activity, LeagueClassDetailActivity.class);
            // The class id is passed under the extra key "courseId".
            intent.putExtra("courseId", courseList.get(position).getId());
            startActivity(intent);
        } else {
            UIUtils.showT("课程已经开始，不能预约");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes MainActivity's leagueClassTypes, so that list must be in the same order
        // as the rows of the list view.
        courseTypeId = ((MainActivity) activity).leagueClassTypes.get(position).getId();
        // 先关闭弹窗
        ((MainActivity) activity).popupWindow.dismiss();
        if (NetUtil.isNetworkConnected()) {
            tvCourseType.setText(((MainActivity) activity).leagueClassTypes.get(position).getName());
            showDia();
            getCourseData();
        }

    }

    private void endRefresh() {
        // Checking isRefreshing makes this do nothing after dialog-driven loads, where no pull is
        // active; the null check covers a call made when refreshLayout is unset.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * MainThread mode writes the flag on the UI thread, the same thread that reads it in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateList(Boolean login) {
        this.login = login;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
