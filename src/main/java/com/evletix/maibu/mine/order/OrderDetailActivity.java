/*
 * Shows one class booking fetched by its id and lets the user cancel it while it is still booked.
 * initView reads the booking id and type from the intent, and initData attaches pull-to-refresh
 * and makes the first request. getOrderDetailData sends the response to showData, which lays out a
 * single class (type "2") or a package (type "1") and then the venue fields shared by both. The
 * cancel button opens a confirm dialog, then calls cancelOrder, which on code 1 calls
 * cancelSuccess. cancelSuccess posts "UPDATE" on EventBus, fetches the detail again and sets
 * result 2, which AllOrderActivity uses to reload its list. venueId is filled by showData and read
 * when the venue row is tapped.
 */
package com.evletix.maibu.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.VenueDetailActivity;
import com.evletix.maibu.privatelessons.adapter.CourseDetailTaoAdapter;
import com.evletix.maibu.privatelessons.bean.CourseDetailBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.evletix.maibu.view.MyListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_courseFive)
    ImageView ivCourseFive;
    @BindView(R.id.iv_courseFour)
    ImageView ivCourseFour;
    @BindView(R.id.iv_courseThree)
    ImageView ivCourseThree;
    @BindView(R.id.iv_courseTwo)
    ImageView ivCourseTwo;
    @BindView(R.id.iv_courseOne)
    ImageView ivCourseOne;
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;
    @BindView(R.id.iv_courseState)
    ImageView ivCourseState;
    @BindView(R.id.tv_cancleOrder)
    TextView tvCancelOrder;
    @BindView(R.id.tv_className)
    TextView tvClassName;
    @BindView(R.id.tv_classCount)
    TextView tvClassCount;
    @BindView(R.id.tv_courseDesc)
    TextView tvCourseDesc;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_mealName)
    TextView tvMealName;
    @BindView(R.id.tv_orderState)
    TextView tvOrderState;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_venueName)
    TextView tvVenueName;
    @BindView(R.id.tv_venueAddress)
    TextView tvVenueAddress;
    @BindView(R.id.lv_course)
    MyListview lvCourse;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout srLayout;


    /**
     * Sent in both the detail query and the cancel query.
     */
    private String aboutId;// 约课id
    /**
     * Compared with "1" and "2" in showData to choose the layout; any other value gets only the
     * common and venue fields.
     */
    private String type;// 订单类型
    /**
     * Empty until the first successful response fills it.
     */
    private String venueId;
    /**
     * Rows of the package's class list, filled only for type "1".
     */
    List<CourseDetailBean> courseDetailList;
    CourseDetailTaoAdapter courseDetailAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        setToolbarTitle("订单详情");
        // Both extras come from AllOrderActivity.onItemClick.
        aboutId = UIUtils.getStr4Intent(this, "ABOUTID");
        type = UIUtils.getStr4Intent(this, "TYPE");
        scrollView.scrollTo(0, 0);
        courseDetailList = new ArrayList<>();
        courseDetailAdapter = new CourseDetailTaoAdapter(this, courseDetailList);
        lvCourse.setAdapter(courseDetailAdapter);
        // Keeps the embedded list from taking focus, so the ScrollView is not pulled down to it
        // when the content loads.
        lvCourse.setFocusable(false);

    }


    private void initData() {
        // Only pull-to-refresh is used; the load-more callback does nothing.
        srLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                if (NetUtil.isNetworkConnected()) {
                    getOrderDetailData();
                } else {
                    // When offline, the spinner is stopped at once so it does not hang.
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
            }
        });
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getOrderDetailData();
        }
    }

    private void getOrderDetailData() {
        String orderDetailUrl = "http://api.example/v1/about-class/view?id=" + aboutId;
        OkHttpManager.get(orderDetailUrl, titleText, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String body) {
                return body;
            }

            @Override
            public void onSuccess(String result) {
                // The dialog and spinner are dismissed before parsing, so they stop even if the
                // body is not valid JSON.
                cancelDia();
                endRefresh();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.optInt("code") == 1) {
                        JSONObject data = resultJson.optJSONObject("data");
                        // A missing or non-object data field leaves the screen unchanged.
                        if (data != null) {
                            showData(data);
                        }
                    } else {
                        UIUtils.showT(resultJson.optString("message"));
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, and the views keep whatever they showed
                    // before.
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

    /**
     * Fills the order time and coach, then the type-specific branch, then the venue fields.
     * Timestamps are read with optLong, so a missing field passes "0" to DateUtil.
     */
    private void showData(JSONObject data) {
        JSONObject classInfo = data.optJSONObject("class_info");
        tvOrderTime.setText("下单时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("create_at")), "yyyy-MM-dd HH:mm"));
        tvCoachName.setText("教练：" + data.optString("coach"));
        // Single class: shows the classroom and seat and hides the package description and package
        // name views.
        if (type.equals("2")) {
            tvClassName.setText("教室:" + data.optString("class_room") + "  座位:" + data.optString("seat_number") + "号");
            tvCourseName.setText(classInfo.optString("course_name"));
            tvCourseDesc.setVisibility(View.GONE);
            tvMealName.setVisibility(View.GONE);
            GlideUtils.loadImageViewLoding(this, classInfo.optString("course_pic"), ivCoursePic, 0, R.mipmap.iv_error_normal);
            // Cancelled: shows the cancel icon and the cancel time and hides the cancel button.
            if (data.optInt("status") == 2) {  // 2 取消
                tvOrderState.setText("已取消");
                tvCancelOrder.setVisibility(View.GONE);
                ivCourseState.setImageResource(R.mipmap.icon_aboutcancel);
                tvTime.setText("取消时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("cancel_time")), "yyyy-MM-dd HH:mm"));
            } else {
                // Every status other than 2 gets the success icon here. Only status 1 shows the
                // cancel button, and statuses outside 1 to 7 leave the text and button unchanged.
                ivCourseState.setImageResource(R.mipmap.icon_aboutsuccess);
                if (data.optInt("status") == 3) { //3 上课中
                    tvOrderState.setText("上课中");
                    tvCancelOrder.setVisibility(View.GONE);
                    tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
                } else if (data.optInt("status") == 1) { //1 已预约
                    tvOrderState.setText("已预约");
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    tvTime.setText("开课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("start")), "yyyy-MM-dd HH:mm"));
                } else if (data.optInt("status") == 4 || data.optInt("status") == 5 ) { // 4、5 已下课
                    tvOrderState.setText("已下课");
                    tvCancelOrder.setVisibility(View.GONE);
                    tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
                } else if (data.optInt("status") == 6 ){ // 6 已爽约
                    tvOrderState.setText("已爽约");
                    tvCancelOrder.setVisibility(View.GONE);
                    tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
                }else if(data.optInt("status") == 7){ // 7 已爽约
                    tvOrderState.setText("已爽约");
                    tvCancelOrder.setVisibility(View.GONE);
                    tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
                }
            }
        } else if (type.equals("1")) {  //套课
            // The package rows are cleared first so that a refresh replaces them instead of adding
            // duplicates.
            courseDetailList.clear();
            tvCourseDesc.setVisibility(View.VISIBLE);
            tvMealName.setVisibility(View.VISIBLE);
            tvCourseName.setText(classInfo.optString("productName"));
            // Statuses 6 and 2 leave out the lesson number. For example, chargeNum "3", courseName
            // "Yoga" and classLength "60" give "第3节/Yoga/60分钟" for other statuses and "Yoga/60分钟"
            // for these two.
            if (data.optInt("status") == 6 || data.optInt("status") == 2) { // 取消、爽约状态不显示节数
                tvCourseDesc.setText(classInfo.optString("courseName") + "/" + classInfo.optString("classLength") + "分钟");
            } else {
                tvCourseDesc.setText("第" + classInfo.optString("chargeNum") + "节/" + classInfo.optString("courseName") + "/" + classInfo.optString("classLength") + "分钟");
            }
            tvMealName.setText("套餐产品：" + classInfo.optString("productName"));
            // The price text ends with a slash and the count text follows, for example "￥600/" and
            // "10节".
            tvTotalPrice.setText("￥" + classInfo.optString("totalPrice") + "/");
            tvClassCount.setText(classInfo.optString("courseAmount") + "节");
            GlideUtils.loadImageViewLoding(this, classInfo.optString("pic"), ivCoursePic, 0, R.mipmap.iv_error_normal);
            //套餐课程列表
            JSONArray packageClassArr = classInfo.optJSONArray("packageClass");
            // Each packageClass entry becomes one CourseDetailBean, with course_length stored
            // through setClass_length.
            for (int i = 0; i < packageClassArr.length(); i++) {
                JSONObject packageJson = packageClassArr.optJSONObject(i);
                CourseDetailBean courseDetailBean = new CourseDetailBean();
                courseDetailBean.setTimes(packageJson.optString("times"));
                courseDetailBean.setName(packageJson.optString("name"));
                courseDetailBean.setStatus(packageJson.optString("status"));
                courseDetailBean.setClass_length(packageJson.optString("course_length"));
                courseDetailBean.setSale_price(packageJson.optString("sale_price"));
                courseDetailList.add(courseDetailBean);
            }
            courseDetailAdapter.notifyDataSetChanged();

            // In this branch the state icon is changed only for statuses 2 and 6; statuses not
            // listed leave the text, time and button unchanged.
            if (data.optInt("status") == 2) {  // 2 取消
                tvOrderState.setText("已取消");
                tvCancelOrder.setVisibility(View.GONE);
                ivCourseState.setImageResource(R.mipmap.icon_aboutcancel);
                tvTime.setText("取消时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("cancel_time")), "yyyy-MM-dd HH:mm"));
            } else if (data.optInt("status") == 3) { //3 上课中
                tvOrderState.setText("上课中");
                tvCancelOrder.setVisibility(View.GONE);
                tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
            } else if (data.optInt("status") == 1) { //1 已预约
                tvOrderState.setText("已预约");
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvTime.setText("上课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("start")), "yyyy-MM-dd HH:mm"));
            } else if (data.optInt("status") == 4) { // 4 已下课
                tvOrderState.setText("已下课");
                tvCancelOrder.setVisibility(View.GONE);
                tvTime.setText("下课时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
            } else if (data.optInt("status") == 6) { // 6 已爽约
                tvOrderState.setText("已爽约");
                tvCancelOrder.setVisibility(View.GONE);
                ivCourseState.setImageResource(R.mipmap.icon_aboutcancel);
                tvTime.setText("爽约时间：" + DateUtil.timeStamp2Date(String.valueOf(data.optLong("end")), "yyyy-MM-dd HH:mm"));
            }
        }
        // The venue fields are read from class_info for every order type.
        venueId = classInfo.optString("venue_id");
        tvVenueName.setText(classInfo.optString("venue_name"));
        if (!StringUtil.isNullOrEmpty(classInfo.optString("venue_address"))) {
            tvVenueAddress.setText(classInfo.optString("venue_address"));
        } else {
            tvVenueAddress.setText("场馆地址:暂无数据");
        }
    }

    @OnClick({R.id.tv_cancleOrder, R.id.rl_venueAddress, R.id.btn_showCode})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancleOrder:
                // Confirming cancels only when online; the dialog's cancel button does nothing.
                MAlertDialog.show(this, "小运动军的啰嗦提示!!!", false, "您确认要取消吗？", "确定", "取消", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String inputText) {
                        if (NetUtil.isNetworkConnected()) {
                            showDia();
                            cancelOrder();
                        }
                    }
                    @Override
                    public void onCancelClick() {

                    }
                }, true);
                break;
            case R.id.rl_venueAddress:
                // The tap is ignored until a response has filled the venue name, so an empty
                // venueId is not passed on.
                if (!StringUtil.isNullOrEmpty(tvVenueName.getText().toString())) {
                    Intent toVenueDetailintent = new Intent(OrderDetailActivity.this, VenueDetailActivity.class);
                    toVenueDetailintent.putExtra("venueId", venueId);
                    startActivity(toVenueDetailintent);
                }
                break;
        }
    }

    private void cancelOrder() {
        String cancelOrderUrl = "http://api.example/v1/api-about-record/cancel-about?aboutId=" + aboutId;
        // Cancelling is a GET keyed by aboutId; only response code 1 counts as success.
        OkHttpManager.get(cancelOrderUrl, backIcon, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String body) {
                return body;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.optInt("code") == 1) {
                        cancelSuccess();
                    } else {
                        // Any other code shows the server's message, and the order is left as it
                        // was.
                        UIUtils.showT(resultJson.optString("message"));
                    }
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

    private void cancelSuccess() {
        // Posts "UPDATE" on EventBus and fetches the detail again so the cancelled state shows. It
        // then sets result 2 so that the opening list reloads when this screen closes.
        EventBus.getDefault().post("UPDATE");//刷新
        getOrderDetailData();
        setResult(2);
    }



    /**
     * Only the refresh indicator is stopped, since load-more is never triggered on this screen.
     */
    private void endRefresh() {
        if (srLayout != null && srLayout.isRefreshing()) {
            srLayout.finishRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 for request code 1 fetches the detail again and passes result 2 on to the
        // screen that opened this one.
        if(requestCode== 1 && resultCode==2){
            getOrderDetailData();
            setResult(2);
        }
    }
}
