/*
 * Lets a member pick a coach at the stored venue and book a class with that coach. On creation it
 * reads the class date and order id from the intent, then fetches the venue's coaches into a list
 * that the adapter shares. The first coach starts checked. Taps on a row's select control move the
 * check and update coachId and prePosition together. The subscribe button posts a booking using
 * that coachId. On success it opens the order-success screen, posts "UPDATE" on the default
 * EventBus and closes this screen.
 */
package com.evletix.maibu.privatelessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.CoachDetailActivity;
import com.evletix.maibu.mine.BreakAppointmentActivity;
import com.evletix.maibu.mine.order.OrderSuccessActivity;
import com.evletix.maibu.privatelessons.adapter.CaoachAdapter;
import com.evletix.maibu.privatelessons.bean.CoachBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoachListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_coach)
    ListView lvCoach;


    /**
     * The same list object is given to CaoachAdapter, so it is filled in place and must be
     * followed by notifyDataSetChanged or updateItem.
     */
    private List<CoachBean> coachBeanList;
    private CaoachAdapter caoachAdapter;
    /**
     * Id of the checked coach; stays null until the load sets it to the first coach, and
     * subscribing is refused while it is empty.
     */
    private String coachId;
    /**
     * Index of the checked row; it starts at 0 to match the load, which checks item 0.
     */
    private int prePosition = 0;
    private String classDate;
    private String orderId;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    @Override
    public int getContentViewId() {
        return R.layout.activity_coachlist;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        initView();
        initData();

    }

    private void initData() {
        coachBeanList = new ArrayList<>();
        caoachAdapter = new CaoachAdapter(this, lvCoach, coachBeanList);
        lvCoach.setAdapter(caoachAdapter);
        lvCoach.setOnItemClickListener(this);
        caoachAdapter.setSelectClickListener(new MySelectClickListener());

        // When offline no request is made and the list stays empty without a message.
        if (NetUtil.isNetworkConnected()) {
            getAllCoach();
        }

    }

    private void getAllCoach() {
        showDia();
        // The venue id comes from the stored "venue_id" preference, defaulting to an empty string.
        String url = "http://api.example/v1/api-coach/get-coach?venueId=" + spUtils.getString("venue_id", "") + "&requestType=ios";

        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is closed before parsing so it also goes away when the response
                // cannot be parsed.
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.optInt("code");
                    // A code of 1 means success; any other code shows the server's message text
                    // instead.
                    if (code == 1) {
                        String data = jsonObject.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CoachBean coachBean = new CoachBean();
                                JSONObject coachJson = jsonArray.optJSONObject(i);
                                coachBean.setName(coachJson.optString("name"));
                                coachBean.setAge(coachJson.optString("age"));
                                coachBean.setPic(coachJson.optString("pic"));

                                CoachBean.ScoreImgBean scoreImgBean = new CoachBean.ScoreImgBean();
                                // A missing scoreImg still leaves an empty ScoreImgBean on the
                                // coach, so the adapter always receives a bean.
                                JSONObject scoreImg = coachJson.optJSONObject("scoreImg");
                                if (scoreImg != null) {
                                    scoreImgBean.setOne(scoreImg.optString("one"));
                                    scoreImgBean.setTwo(scoreImg.optString("two"));
                                    scoreImgBean.setThree(scoreImg.optString("three"));
                                    scoreImgBean.setFour(scoreImg.optString("four"));
                                    scoreImgBean.setFive(scoreImg.optString("five"));
                                }
                                coachBean.setScoreImg(scoreImgBean);

                                coachBean.setId(coachJson.optString("id"));
                                String workTime = coachJson.optString("workTime");

                                coachBean.setWorkTime(workTime);
                                // Only the first coach is pre-checked and its id becomes coachId,
                                // which keeps the check in line with prePosition 0.
                                if (i == 0) {
                                    coachBean.setCheck(true);
                                    coachId = coachBean.getId();
                                }
                                coachBeanList.add(coachBean);

                            }

                            caoachAdapter.notifyDataSetChanged();

                        }

                    } else {
                        UIUtils.showT(jsonObject.optString("message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                UIUtils.showT(msg);
            }
        });
    }


    private void initView() {
        setToolbarTitle("选择教练");
        // The CLASSDATE extra is prefixed with the current year and a hyphen before it is sent as
        // classDate.
        classDate = DateUtil.getCurYear() + "-" + getIntent().getStringExtra("CLASSDATE");
        orderId = getIntent().getStringExtra("ORDERID");
    }


    @OnClick({R.id.btn_subscribe, R.id.ll_hint})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_subscribe:
                // coachId is empty when the load failed or returned no coaches, so nothing can be
                // booked.
                if (StringUtil.isNullOrEmpty(coachId)) {
                    UIUtils.showT("请选择教练");
                } else {
                    // When offline, tapping subscribe silently does nothing.
                    if (NetUtil.isNetworkConnected()) {
                        setAboutRecord();
                    }
                }
                break;
            case R.id.ll_hint:
                // Opens the missed-appointment list for this member's stored account id, with
                // courseType 1.
                Intent intent = new Intent(this, BreakAppointmentActivity.class);
                intent.putExtra("identify", "member");
                intent.putExtra("accountId", spUtils.getString("id", ""));
                intent.putExtra("courseType", 1);
                startActivity(intent);

                break;

        }
    }

    private void setAboutRecord() {
        showDia();
        // Form fields for the booking: the ORDERID extra is sent as classId, and classType,
        // aboutType and companySign are fixed values.
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", spUtils.getString("id", ""));
        map.put("coachId", coachId);
        map.put("classId", orderId);
        map.put("classDate", classDate);
        map.put("classType", "charge");
        map.put("aboutType", "mobile");
        map.put("venueId", spUtils.getString("venue_id", ""));
        map.put("companySign", "MB");
        String url = "http://api.example/v1/api-about-record/set-about-record";
        OkHttpManager.postForm(url, map, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) {

                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        String data = jsonObject.optString("data");
                        // data holds the new booking id, which is passed as ABOUTID; if data is
                        // empty, nothing further happens.
                        if (!StringUtil.isNullOrEmpty(data)) {
                            Intent intent = new Intent(CoachListActivity.this, OrderSuccessActivity.class);
                            intent.putExtra("ABOUTID", data);
                            intent.putExtra("TYPE", "1");
                            intent.putExtra("hide", false);
                            startActivity(intent);
                            // The "UPDATE" string is posted so other EventBus subscribers can
                            // refresh, and finish keeps the back button from returning to this
                            // list.
                            EventBus.getDefault().post("UPDATE");
                            finish();
                        }


                    } else {
                        UIUtils.showT(jsonObject.optString("message"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Unlike the coach load, a failed booking only closes the dialog and shows no message.
            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row opens that coach's detail screen; it does not change the selection, which
        // only the adapter's select callback moves.
        Intent intent = new Intent(this, CoachDetailActivity.class);
        intent.putExtra("COACHID", coachBeanList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Moves the single check mark by redrawing only the two affected rows. For example, with
     * prePosition 0 and a tap on row 2, row 0 is unchecked, row 2 is checked, and coachId and
     * prePosition take row 2's values. Tapping the row that is already checked is ignored, so a
     * check can never be cleared.
     */
    class MySelectClickListener implements CaoachAdapter.SelectClickListener {

        @Override
        public void selectClick(int position) {
            if (position != prePosition) {
                coachBeanList.get(prePosition).setCheck(false);
                caoachAdapter.updateItem(prePosition);

                coachBeanList.get(position).setCheck(true);
                caoachAdapter.updateItem(position);
                coachId = coachBeanList.get(position).getId();
                prePosition = position;
            }
        }
    }
}
