/*
 * Shows the seat map for one group class and lets a member pick one seat and book it. On start the
 * activity reads the course id and the member card from the intent, and sets the subscribe button
 * and hint banner from the card's freeze and no-show state. It then fetches the seat detail, and
 * showData refills the seat list that the grid adapter renders. Grid taps go through onItemClick,
 * which records the single chosen seat in seatId and prePosition. The button either posts a
 * booking through setAboutRecord or opens the fine payment screen, depending on its current text.
 * EventBus messages can close the screen, reload the data or lift the freeze.
 */
package com.evletix.maibu.leagueclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.adaper.SelectSeatRecyclerViewAdapter;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.leagueclass.bean.SeatBean;
import com.evletix.maibu.mine.BreakAppointmentActivity;
import com.evletix.maibu.mine.order.OrderSuccessActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择座位
 */

public class SelectSeatActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_venueName)
    TextView tvVenueName;
    @BindView(R.id.tv_courseDetail)
    TextView tvCourseDetail;
    @BindView(R.id.iv_coachPic)
    ImageView ivCoach;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_subscribeNow)
    Button btnSubscribeNow;

    /**
     * Course id from the "COURSEID" extra, sent as the id query parameter on every seat-detail
     * request.
     */
    private String courseId;
    /**
     * The same list object is handed to the grid adapter in initView; showData clears and refills
     * it in place rather than assigning a new list, then notifies the adapter.
     */
    private List<SeatBean> seatBeanList;
    private SelectSeatRecyclerViewAdapter seatRecyclerViewAdapter;
    /**
     * Index in seatBeanList of the seat that is currently checked, or -1 when none is; getData
     * resets it to -1 together with seatId.
     */
    private int prePosition = -1;//当前选择的是哪一个座位

    @Override
    public int getContentViewId() {
        return R.layout.activity_leagueclass_selectseat;
    }

    /**
     * initView must run first, because it creates seatBeanList and the adapter that the load
     * started by initData fills; registration comes before loading so update events can be
     * received.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * The "CARDBEAN" extra is required, since cardBean is dereferenced without a check; its member
     * card id becomes membercardId, which is sent on every request.
     */
    private void initData() {

        CardBean cardBean = this.getIntent().getParcelableExtra("CARDBEAN");
        membercardId = cardBean.getMemberCardId();
        // Pull-to-refresh reloads only when online and otherwise just stops the spinner; load-more
        // does nothing.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getData();
                } else {
                    endRefresh();
                }

            }
        });
        // The first load shows a progress dialog that both getData callbacks dismiss; offline,
        // nothing is fetched and the grid stays empty.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getData();
        }

        // With no card id the button keeps its layout state; otherwise FREEZEWAY "3" skips all
        // hints, and the remaining cases are frozen, has no-shows this month, or clean.
        if (StringUtil.isNullOrEmpty(membercardId)) {
            membercardId = "";
        } else {
            if (!this.getIntent().getStringExtra("FREEZEWAY").equals("3")) {
                // Frozen case: without a fine the button is disabled and reads "已冻结"; with a fine
                // it reads "缴纳罚金 ￥" plus the amount, which viewClick later splits on "￥" to
                // recover the amount.
                if (cardBean.getCardStatus() == 3 && cardBean.getRecent_freeze_reason() == 1) {
                    llHint.setVisibility(View.VISIBLE);
                    if (StringUtil.isNullOrEmpty(cardBean.getPunish_money())) {
                        if (cardBean.getFreeze_way().equals("1"))
                            tvHint.setText("由于多次爽约，本月约课已被冻结！");
                        else if (cardBean.getFreeze_way().equals("2"))
                            tvHint.setText("由于爽约次数已达上限，约课已被冻结" + cardBean.getSurplusDay() + "天！");
                        btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                        btnSubscribeNow.setEnabled(false);
                        btnSubscribeNow.setText("已冻结");
                    } else {
                        if (cardBean.getFreeze_way().equals("1")) {
                            tvHint.setText("由于爽约被冻结，缴纳罚金可继续约课！");
                        } else if (cardBean.getFreeze_way().equals("2")) {
                            tvHint.setText("由于爽约被冻结" + cardBean.getSurplusDay() + "天，缴纳罚金可继续约课！");
                        }
                        btnSubscribeNow.setEnabled(true);
                        btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_yellow));
                        btnSubscribeNow.setText("缴纳罚金 ￥" + cardBean.getPunish_money());
                    }
                } else if (!TextUtils.isEmpty(cardBean.getAbsentTimes()) && Integer.parseInt(cardBean.getAbsentTimes()) > 0) {
                    llHint.setVisibility(View.VISIBLE);
                    if (cardBean.getSurplusTimes().equals("1")) {
                        tvHint.setText("您本月" + cardBean.getAbsentTimes() + "次爽约记录，再次爽约将被冻结！");
                    } else {
                        tvHint.setText("您本月已有" + cardBean.getAbsentTimes() + "次爽约记录，爽约" + cardBean.getMiss_about_times() + "次将被冻结！");
                    }
                    btnSubscribeNow.setEnabled(true);
                    btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_yellow));
                    // The text "选择并立即预约" is compared literally in viewClick, onItemClick and
                    // updateActivity to mean bookable, so every place that sets it must use
                    // exactly the same string.
                    btnSubscribeNow.setText("选择并立即预约");
                } else {
                    llHint.setVisibility(View.GONE);
                    btnSubscribeNow.setEnabled(true);
                    btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_yellow));
                    btnSubscribeNow.setText("选择并立即预约");
                }
            } else {
                llHint.setVisibility(View.GONE);
                btnSubscribeNow.setEnabled(true);
                btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_yellow));
                btnSubscribeNow.setText("选择并立即预约");
            }
        }
    }

    /**
     * Binds the grid to the adapter over seatBeanList, routes cell taps to onItemClick and starts
     * the scroll view at the top.
     */
    private void initView() {
        setToolbarTitle("选择座位");
        courseId = getIntent().getStringExtra("COURSEID");
        seatBeanList = new ArrayList<>();
        seatRecyclerViewAdapter = new SelectSeatRecyclerViewAdapter(SelectSeatActivity.this, seatBeanList, gridView);
        gridView.setAdapter(seatRecyclerViewAdapter);
        gridView.setOnItemClickListener(this);
        scrollView.scrollTo(0, 0);
    }


    /**
     * Clears the selection bookkeeping before reloading; showData builds fresh SeatBean objects,
     * so no cell stays checked after a reload. An empty membercardId is sent as an empty
     * parameter.
     */
    private void getData() {
        prePosition = -1;//当前选择的是哪一个座位
        seatId = "";
        String memberId = spUtils.getString("id", "");
        if (StringUtil.isNullOrEmpty(membercardId)) {
            membercardId = "";
        }
        OkHttpManager.get("http://api.example/v1/api-class/get-seat-detail?id=" + courseId + "&memberId=" + memberId + "&requestType=ios&memberCardId=" + membercardId, this,
                new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String respose) {
                        return respose;
                    }

                    @Override
                    public void onSuccess(String result) {
                        cancelDia();
                        endRefresh();

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code 1 with a non-empty data string reaches showData; any other
                            // code shows the server message. A JSONException from parsing or from
                            // showData shows the busy toast.
                            if (jsonObject.optInt("code") == 1) {
                                String data = jsonObject.optString("data");
                                Log.d("TAG", data);
                                if (!StringUtil.isNullOrEmpty(data)) {
                                    refreshLayout.finishRefresh();
                                    showData(data);
                                }
                            } else {
                                UIUtils.showT(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UIUtils.showT("服务器繁忙，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        // On failure only the dialog and the refresh spinner are cleared; the grid
                        // keeps its previous contents.
                        super.onFailed(code, msg, detail);
                        cancelDia();
                        endRefresh();
                    }
                });
    }

    /**
     * isCanOrder and isCanAboutCourse gate seat selection for card holders in onItemClick;
     * coachId, classId and classDate are copied into the booking form by setAboutRecord.
     */
    private boolean isCanOrder;
    private boolean isOldMember;
    private boolean isCanAboutCourse;
    private String coachId;
    private String classId;
    private String classDate;
    private String membercardId;

    /**
     * Replaces the class header and the seat list from one seat-detail payload; seatDetail is
     * dereferenced directly, so the payload must contain it. The coach picture comes from the
     * "COACHPIC" extra, not from the payload.
     */
    private void showData(String result) throws JSONException {
        seatBeanList.clear();
        JSONObject jsonObject = new JSONObject(result);
        coachId = jsonObject.optString("coach_id");
        classId = jsonObject.optString("id");
        classDate = jsonObject.optString("class_date");
        tvVenueName.setText(jsonObject.optString("venue"));
        isCanOrder = jsonObject.optBoolean("isCanOrder");
        isOldMember = jsonObject.optBoolean("isOldMember");
        isCanAboutCourse = jsonObject.optBoolean("isCanAboutCourse");
        JSONObject seatDetail = jsonObject.optJSONObject("seatDetail");
        GlideUtils.loadImageViewLoding(SelectSeatActivity.this, getIntent().getStringExtra("COACHPIC"),
                ivCoach, 0, R.mipmap.iv_head);
        // Seats are parsed, and the grid is resized and notified, only when seatDetail has a
        // non-empty "seat" entry; each array element becomes one grid cell in array order.
        if (!StringUtil.isNullOrEmpty(seatDetail.optString("seat"))) {
            JSONArray jsonArray = seatDetail.optJSONArray("seat");
            for (int i = 0; i < jsonArray.length(); i++) {
                SeatBean seatBean = new SeatBean();
                JSONObject seatJson = jsonArray.getJSONObject(i);
                seatBean.setClassroom_id(seatJson.optString("classroom_id"));
                seatBean.setColumns(seatJson.optString("columns"));
                seatBean.setId(seatJson.optString("id"));
                seatBean.setAuthority(seatJson.optBoolean("authority"));
                seatBean.setIs_anyone(seatJson.optString("is_anyone"));
                seatBean.setRows(seatJson.optString("rows"));
                seatBean.setSeat_number(seatJson.optString("seat_number"));
                seatBean.setSeat_type(seatJson.optString("seat_type"));
                seatBean.setSeat_type_id(seatJson.optString("seat_type_id"));
                seatBeanList.add(seatBean);
            }

            // Column count: 7 for the old layout; with isNewSeatStyle true and total_columns "10"
            // the grid gets 10 columns. total_columns must then parse as an integer.
            int number = 7;
            if (seatDetail.optBoolean("isNewSeatStyle")) {//判断是新样式还是旧样式
                number = Integer.parseInt(seatDetail.optString("total_columns"));
            }
            gridView.setNumColumns(number);
            seatRecyclerViewAdapter.notifyDataSetChanged();
        }

        tvCoachName.setText("教练:" + jsonObject.optString("coach"));
        tvCourseDetail.setText(jsonObject.optString("class_date") + " / " + jsonObject.optString("classroomName"));
    }

    private String seatId;


    /**
     * The subscribe button's behaviour is chosen by its text: the bookable text needs a selected
     * seat and a connection before booking, and any other enabled text is the fine label. A
     * disabled "已冻结" button receives no clicks.
     */
    @OnClick({R.id.btn_subscribeNow, R.id.ll_hint})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subscribeNow://立即预约
                if (btnSubscribeNow.getText().equals("选择并立即预约")) {
                    if (StringUtil.isNullOrEmpty(seatId)) {
                        UIUtils.showT("请选择座位");
                        return;
                    }
                    if (NetUtil.isNetworkConnected()) {
                        setAboutRecord();
                    }
                } else {
                    Intent intent = new Intent(this, PayForActivity.class);
                    // Example: "缴纳罚金 ￥50" splits to "50", which is passed as MONEY along with the
                    // card id and TAG 2.
                    intent.putExtra("MONEY", btnSubscribeNow.getText().toString().split("￥")[1]);
                    intent.putExtra("CARDID", membercardId);
                    intent.putExtra("TAG", 2);
                    startActivity(intent);
                }
                break;
            // The hint banner opens the no-show records for this card; courseType 2 marks a group
            // class.
            case R.id.ll_hint://提醒
                Intent intent = new Intent(this, BreakAppointmentActivity.class);
                intent.putExtra("identify", "card");
                intent.putExtra("accountId", membercardId);
                //2团课
                intent.putExtra("courseType", 2);
                startActivity(intent);
                break;
        }
    }


    /**
     * 预约团课
     */
    private void setAboutRecord() {
        // The progress dialog is dismissed in both callbacks. memberCardId is omitted from the
        // form when empty, and seatId is always the seat last accepted by onItemClick.
        showDia();
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("memberId", spUtils.getString("id", ""));
        stringHashMap.put("coachId", coachId);
        stringHashMap.put("classId", classId);
        stringHashMap.put("classDate", classDate);
        if (!StringUtil.isNullOrEmpty(membercardId)) {
            stringHashMap.put("memberCardId", membercardId);
        }
        stringHashMap.put("seatId", seatId);
        stringHashMap.put("classType", "group");
        stringHashMap.put("aboutType", "app");
        stringHashMap.put("venueId", spUtils.getString("venue_id", ""));
        stringHashMap.put("companySign", "MB");
        OkHttpManager.postForm("http://api.example/v1/api-about-record/set-about-record", stringHashMap, this,
                new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String respose) {
                        return respose;
                    }

                    @Override
                    public void onSuccess(String result) {
                        cancelDia();
                        //跳转预约成功页面
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Code 1 with a non-empty data string counts as booked: data is passed
                            // on as ABOUTID, and getData reloads the seats so their occupancy is
                            // refreshed behind the success screen.
                            if (jsonObject.optInt("code") == 1) {
                                String data = jsonObject.optString("data");
                                if (!StringUtil.isNullOrEmpty(data)) {
                                    getData();
                                    Intent intent = new Intent(SelectSeatActivity.this, OrderSuccessActivity.class);
                                    intent.putExtra("ABOUTID", data);
                                    intent.putExtra("TYPE", "2");
                                    intent.putExtra("hide", false);
                                    startActivity(intent);
                                }
                            } else {
                                UIUtils.showT(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged, with no toast, unlike getData.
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

    /**
     * Closes this screen only for a type 1 message that carries true.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MainThread)
    public void finishActivity(EventMessage<Boolean> eventMessage) {

        if (eventMessage.getType() == 1 && eventMessage.getData()) {
            finish();
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MainThread)
    public void updateActivity(String result) {
        // "UPDATE" reloads from the server; "UPDATEBREAKTUANKE" restores the bookable state
        // locally without a request, hiding the banner and re-enabling the button.
        if (TextUtils.equals("UPDATE", result)) {
            //刷新数据
            getData();
        } else if (TextUtils.equals("UPDATEBREAKTUANKE", result)) {
            //解除预约限制
            llHint.setVisibility(View.GONE);
            btnSubscribeNow.setEnabled(true);
            btnSubscribeNow.setBackgroundColor(getResources().getColor(R.color.maibu_yellow));
            btnSubscribeNow.setText("选择并立即预约");
        }
    }

    /**
     * Pairs with the registration in initAllMembersView, so events no longer reach this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择座位
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is accepted only if the cell's seat_type is not "0", the button shows the bookable
        // text, is_anyone is not "1" (taken) and it is not the seat already selected. Card holders
        // must then pass isCanOrder, isCanAboutCourse and the seat's authority; members without a
        // card may not take seat_type "2".
        if (!seatBeanList.get(position).getSeat_type().equals("0")) {
            if (btnSubscribeNow.getText().equals("选择并立即预约")) {//可预约状态
                if (!seatBeanList.get(position).getIs_anyone().equals("1")) {//座位未被预约
                    if (prePosition != position) {
                        if (!seatBeanList.get(position).isChecked()) {
                            if (!StringUtil.isNullOrEmpty(membercardId)) {
                                if (!isCanOrder) {
                                    UIUtils.showT("您的会员卡暂不支持跨店预约！");
                                } else if (!isCanAboutCourse) {
                                    UIUtils.showT("该卡未绑定此课程！");
                                } else {
                                    if (seatBeanList.get(position).isAuthority()) {//判断权限
                                        seatId = seatBeanList.get(position).getId();
                                        // The new seat is checked before the previous one is
                                        // unchecked, so at most one cell is checked. Example: tap
                                        // 3, then 5: seat 5 is checked, seat 3 is unchecked and
                                        // prePosition becomes 5.
                                        seatBeanList.get(position).setChecked(true);
                                        seatRecyclerViewAdapter.updateItem(position);
                                        if (prePosition >= 0) {
                                            seatBeanList.get(prePosition).setChecked(false);
                                            seatRecyclerViewAdapter.updateItem(prePosition);
                                        }
                                        prePosition = position;
                                    } else {
                                        UIUtils.showT("请升级您的会员卡");
                                    }
                                }
                            } else {
                                if (seatBeanList.get(position).getSeat_type().equals("2")) {
                                    UIUtils.showT("未购卡不能预约此座位");
                                    return;
                                } else {
                                    seatId = seatBeanList.get(position).getId();
                                    seatBeanList.get(position).setChecked(true);
                                    seatRecyclerViewAdapter.updateItem(position);
                                    if (prePosition >= 0) {
                                        seatBeanList.get(prePosition).setChecked(false);
                                        seatRecyclerViewAdapter.updateItem(prePosition);
                                    }
                                    prePosition = position;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the spinner only if it is running; the null check covers callbacks that arrive after
     * unbind has cleared refreshLayout.
     */
    private void endRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();//结束刷新
            }
        }
    }
}
