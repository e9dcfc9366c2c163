/*
 * Shows one group class's details and lets the member book it with a membership card, pay a
 * no-show penalty, or open the coach and no-show record screens. On start it loads the course
 * detail and, when the login flag is set, the member's cards, and pull-to-refresh or EventBus
 * string and Boolean events repeat those loads. getCourseDetailData fills the course views and the
 * venue and coach fields, while getAllCard fills cardBeanList and, for a single card, sets the
 * hint row and the button's text and enabled state. viewClick then chooses its action from that
 * button text, so the two loaders must run before booking behaves correctly. With two or more
 * cards a bottom popup lists them, and onItemClick picks the card and opens seat selection.
 */
package com.evletix.maibu.leagueclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.App;
import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.adaper.CardAdapter;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.BreakAppointmentActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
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
 * Registers itself as the card list's item listener and as the popup's dismiss listener, so
 * choosing a card and closing the popup both come back into this activity.
 */
public class LeagueClassDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {


    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_rightView)
    ImageView ivRightView;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_courseLength)
    TextView tvCourseLength;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.iv_coachPic)
    ImageView ivCoachPic;
    @BindView(R.id.tv_courseDesrc)
    TextView tvCourseDesrc;
    @BindView(R.id.tv_level)
    TextView mTvLevel;

    /**
     * Read from the launching intent on every detail load and passed to seat selection, so it
     * stays empty until the first detail request has started.
     */
    private String courseId;
    /**
     * Venue id of the course from the detail response, compared with the member's stored venue id
     * before any booking is allowed.
     */
    private String curVenueId;
    private CardAdapter cardAdapter;
    /**
     * Backing list of the popup adapter, so clearing or refilling it changes what the popup shows
     * and which branch booking takes.
     */
    private List<CardBean> cardBeanList;
    private PopupWindow popupWindow;
    private ListView lvCard;
    /**
     * Only overwritten when a detail response carries a non-empty coach id, so a refresh without
     * one keeps the earlier coach and picture.
     */
    private String coachId;
    /**
     * Read from the top level of the card response rather than per card; it selects the card-state
     * rules and is forwarded to seat selection.
     */
    private String freezeWay;
    private String coachPic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The card used for booking, penalty payment and the no-show record; getAllCard sets it only
     * when the member has exactly one card, otherwise onItemClick sets it. With no cards this
     * default empty bean is what gets passed on.
     */
    private CardBean cardBean = new CardBean();

    @Override
    public int getContentViewId() {
        return R.layout.activity_leagueclass_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // EventBus is registered before any request starts, so update events posted during the
        // first load are already received.
        setToolbarTitle("团课详情");
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Builds the card picker popup once; it is filled later by getAllCard and only shown from
     * viewClick when there are two or more cards.
     */
    private void initView() {
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_cardbottom, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Full width and content height, so the popup sits as a sheet along the bottom of the
        // screen when shown with bottom gravity.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        // A transparent background drawable, which PopupWindow needs on older platform versions
        // before outside touches can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The focusable popup gets key events first, so back is handled here and closes only the
        // popup instead of the activity.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Every close path calls dismiss, which calls onDismiss and so restores the
                    // window alpha dimmed before showing.
                    popupWindow.dismiss();
                    consumed = true;
                }
                return consumed;
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        lvCard = (ListView) contentView.findViewById(R.id.lv_cardlist);
        // The adapter keeps this list instance, so it must be cleared and refilled in place, never
        // replaced.
        cardBeanList = new ArrayList<>();
        cardAdapter = new CardAdapter(this, cardBeanList);
        lvCard.setAdapter(cardAdapter);
        lvCard.setOnItemClickListener(this);

        popupWindow.setAnimationStyle(R.style.anim_bottomCardPop);

    }

    /**
     * Pull-to-refresh repeats the same loads as the first open; load-more is empty because the
     * screen has only one page.
     */
    private void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetUtil.isNetworkConnected()) {
                    getCourseDetailData();
                    if (spUtils.getBoolean("login_state", false)) {
                        getAllCard();
                    }
                } else {
                    // With no network the refresh spinner is stopped at once, since no callback
                    // would stop it.
                    endRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });
        // The first load shows the progress dialog, which the success or failure callbacks close;
        // offline, nothing is loaded and no dialog appears.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getCourseDetailData();
            // Cards are fetched only when the stored login flag is set; otherwise cardBeanList
            // stays empty.
            if (spUtils.getBoolean("login_state", false)) {
                getAllCard();
            }
        }
    }

    /**
     * The button text set by getAllCard acts as the state: login check first, then venue match,
     * then the book-now label, then the penalty label.
     */
    @OnClick({R.id.btn_subscribe, R.id.ll_hint, R.id.ll_coach})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subscribe:
                if (!spUtils.getBoolean("login_state", false)) {
                    Intent it = new Intent(this, LoginActivity.class);
                    it.putExtra("CANCHANGE", 1);
                    startActivity(it);
                    overridePendingTransition(R.anim.activity_open, 0);
                } else if (!TextUtils.equals(curVenueId, spUtils.getString("venue_id", ""))) {
                    MAlertDialog.showOne(LeagueClassDetailActivity.this, "温馨提示", "您所属的场馆为" + spUtils.getString("venue_name", "") + "，不能预约此课程！", "确定", new MAlertDialog.OnConfirmListener() {

                        @Override
                        public void onConfirmClick(String phone) {
                            EventBus.getDefault().post(new EventMessage<String>(9, "finish"));
                            finish();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }, false);
                } else if (TextUtils.equals(btnSubscribe.getText().toString(), "立即预约")) {
                    if (!StringUtil.isNullOrEmpty(courseId)) {
                        // With zero or one card, seat selection opens directly with cardBean,
                        // which is the single card or the default empty bean.
                        if (cardBeanList.size() < 2) {//会员卡少于两张时直接跳转
                            Intent it = new Intent(this, SelectSeatActivity.class);
                            it.putExtra("FREEZEWAY", freezeWay);
                            it.putExtra("CARDBEAN", cardBean);
                            it.putExtra("COACHPIC", coachPic);
                            it.putExtra("COURSEID", courseId);
                            startActivity(it);
                        } else {
                            // Dims the activity window behind the popup; onDismiss sets it back to
                            // fully opaque.
                            setBackgroundAlpha(0.5f);
                            // With more than three cards the list is capped at three rows and
                            // scrolls. For example, a measured item of 120 px plus a 2 px divider
                            // gives (120 + 2) * 3 = 366 px.
                            if (cardBeanList.size() > 3) {//如果会员卡数量超过3张，固定lv的高度
                                // One row is built through the adapter and measured unconstrained
                                // to learn its natural height, which assumes all rows share that
                                // height.
                                View itemView = cardAdapter.getView(0, null, lvCard);
                                itemView.measure(0, 0);
                                int height = (itemView.getMeasuredHeight() + lvCard.getDividerHeight()) * 3;
                                lvCard.getLayoutParams().height = height;

                                ViewGroup.LayoutParams params = lvCard.getLayoutParams();
                                params.height = height;
                                lvCard.setLayoutParams(params);
                            }
                            cardAdapter.notifyDataSetChanged();
                            // Anchored to a view in the activity only to reach its window token;
                            // the popup is placed along the bottom edge.
                            popupWindow.showAtLocation(tvCoachName, Gravity.BOTTOM, 0, 0);
                        }
                    }
                } else if (btnSubscribe.getText().toString().contains("缴纳罚金")) {
                    Intent it = new Intent(this, PayForActivity.class);
                    // Takes the amount after the currency sign, so a label ending in "￥20" sends
                    // "20" to the payment screen.
                    it.putExtra("MONEY", btnSubscribe.getText().toString().split("￥")[1]);
                    it.putExtra("CARDID", cardBean.getMemberCardId());
                    // Tag value 2 and the card id are passed to the payment screen; their meaning
                    // is defined there.
                    it.putExtra("TAG", 2);
                    startActivity(it);
                }
                break;
            case R.id.ll_coach:
                // The coach screen opens only after a detail response supplied a coach id.
                if (!StringUtil.isNullOrEmpty(coachId)) {
                    Intent it = new Intent(this, CoachDetailActivity.class);
                    it.putExtra("COACHID", coachId);
                    startActivity(it);
                }
                break;
            // Opens the no-show record for the current card; getAllCard disables this row in
            // leave, frozen and abnormal states, so clicks only get through in the no-show states.
            case R.id.ll_hint:
                Intent it = new Intent(this, BreakAppointmentActivity.class);
                it.putExtra("identify", "card");
                it.putExtra("accountId", cardBean.getMemberCardId());
                it.putExtra("courseType", 2);
                startActivity(it);
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Called for every dismissal path (back, cancel, outside touch, item click), so the dimming
     * from viewClick is always undone here.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }


    /**
     * Each detail load also posts a usage statistic, reads courseId again from the intent and
     * sends the stored member id, which is empty when logged out.
     */
    private void getCourseDetailData() {

        insertPhone();

        //获取传递过来的课程ID
        courseId = getIntent().getStringExtra("courseId");
        String memberId = spUtils.getString("id", "");
        OkHttpManager.get("http://api.example/v1/api-class/get-detail?id=" + courseId + "&memberId=" + memberId + "&requestType=ios", LeagueClassDetailActivity.this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {
                cancelDia();
                endRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 1 means success; only then is the data object shown, and any other
                    // code shows the server message as a toast.
                    if (jsonObject.optInt("code") == 1) {
                        String data = jsonObject.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            refreshLayout.finishRefresh();
                            // showCourseDetailData can throw JSONException on a malformed data
                            // object, and the catch below only logs it, leaving the views partly
                            // filled.
                            showCourseDetailData(data);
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
                // On failure the base handler runs first, then the dialog and spinner are cleared
                // so the screen is not left blocked.
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });


    }

    /**
     * Sends page, device, member and venue identifiers as a form post; the reply is ignored, so
     * its failure never affects the page.
     */
    private void insertPhone() { //用户统计
        HashMap<String, String> map = new HashMap<>();
        map.put("theRequestPage", "3");//团课详情页面
        map.put("deviceType", "1");
        map.put("memberId", spUtils.getString("id", ""));
        map.put("deviceNumber", App.deviceID);
        map.put("venueId", spUtils.getString("venue_id", ""));
        map.put("companySign", "mb");
        OkHttpManager.postForm("http://api.example/v1/api-member/user-statics", map, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    /**
     * Public because the EventBus handlers call it; the list is emptied before the request, so
     * while it is in flight booking treats the member as having fewer than two cards.
     */
    public void getAllCard() {
        cardBeanList.clear();
        // The member account id comes from preferences; with no stored id the query value is
        // empty.
        OkHttpManager.get("http://api.example/v1/api-member/get-member-card-all?accountId=" + spUtils.getString("member_account_id", "")
                , ivCoachPic, new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String response) {
                        return response;
                    }

                    @Override
                    public void onSuccess(String response) {
                        cancelDia();
                        endRefresh();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 1) {
                                String data = jsonObject.optString("data");
                                // freezeWay is stored even when the card array is empty, so
                                // booking still forwards the latest value.
                                freezeWay = jsonObject.optString("freezeWay");
                                if (!StringUtil.isNullOrEmpty(data)) {
                                    // The data string was only checked for emptiness; this
                                    // re-reads it as an array, and a non-array value lands in the
                                    // catch below.
                                    JSONArray ja = jsonObject.getJSONArray("data");
                                    if (ja.length() > 0) {
                                        cardBeanList.clear();
                                        for (int i = 0; i < ja.length(); i++) {
                                            // This local bean shadows the field, so building the
                                            // list does not change the card used for booking.
                                            CardBean cardBean = new CardBean();
                                            JSONObject jo = ja.getJSONObject(i);
                                            cardBean.setMemberCardId(jo.optString("memberCardId"));
                                            cardBean.setCardNumber(jo.optString("cardNumber"));
                                            cardBean.setCardName(jo.optString("cardName"));
                                            cardBean.setCardStatus(jo.optInt("cardStatus"));
                                            cardBean.setLeaveRecordStatus(jo.optInt("leaveRecordStatus"));

                                            cardBean.setRecent_freeze_reason(jo.optInt("recent_freeze_reason"));
                                            cardBean.setPunish_money(jo.optString("punish_money"));

                                            cardBean.setAbsentTimes(jo.optString("absentTimes"));
                                            cardBean.setActive_time(jo.optString("active_time"));
                                            cardBean.setInvalid_time(jo.optString("invalid_time"));
                                            cardBean.setSurplusTimes(jo.optString("surplusTimes"));
                                            cardBean.setFreeze_way(jo.optString("freeze_way"));
                                            cardBean.setMiss_about_times(jo.optString("miss_about_times"));

                                            cardBean.setSurplusDay(jo.optString("surplusDay"));
                                            cardBeanList.add(cardBean);
                                        }

                                        // Only a single card sets the hint row and button here;
                                        // with several cards they are left as they are and each
                                        // card is checked in onItemClick instead.
                                        if (cardBeanList.size() == 1) {//会员只有一张会员卡时
                                            // Outside the loop the name refers to the field again,
                                            // so the one card becomes the booking card.
                                            cardBean = cardBeanList.get(0);
                                            // Leave status wins over every other state and
                                            // disables both the button and the hint row.
                                            if (cardBean.getLeaveRecordStatus() == 1) {//请假中
                                                llHint.setVisibility(View.VISIBLE);
                                                tvHint.setText("您的会员卡请假中，请联系场馆销假！");
                                                btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                btnSubscribe.setEnabled(false);
                                                btnSubscribe.setText("请假中");
                                                ivRightView.setVisibility(View.GONE);
                                                llHint.setEnabled(false);
                                            } else if (!freezeWay.equals("3")) {
                                                if (cardBean.getCardStatus() == 3 && cardBean.getRecent_freeze_reason() == 2) {//已冻结
                                                    llHint.setVisibility(View.VISIBLE);
                                                    tvHint.setText("您的会员卡已被冻结，请联系场馆！");
                                                    btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                    btnSubscribe.setEnabled(false);
                                                    btnSubscribe.setText("已冻结");

                                                    ivRightView.setVisibility(View.GONE);
                                                    llHint.setEnabled(false);
                                                } else if (cardBean.getCardStatus() == 2) {//会员卡状态异常，无法约课
                                                    llHint.setVisibility(View.VISIBLE);
                                                    tvHint.setText("您的会员卡异常，请联系场馆！");
                                                    btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                    btnSubscribe.setEnabled(false);
                                                    btnSubscribe.setText("会员卡异常");

                                                    ivRightView.setVisibility(View.GONE);
                                                    llHint.setEnabled(false);
                                                } else if (cardBean.getCardStatus() == 3 && cardBean.getRecent_freeze_reason() == 1) {//爽约冻结
                                                    llHint.setVisibility(View.VISIBLE);
                                                    ivRightView.setVisibility(View.VISIBLE);
                                                    llHint.setEnabled(true);
                                                    // Without a fine the freeze can only be waited out
                                                    // and the button is disabled; with a fine the button
                                                    // becomes the payment action that viewClick detects.
                                                    if (StringUtil.isNullOrEmpty(cardBean.getPunish_money())) {//没有罚金
                                                        if (cardBean.getFreeze_way().equals("1")) {
                                                            tvHint.setText("由于多次爽约，本月约课已被冻结！");
                                                        } else if (cardBean.getFreeze_way().equals("2")) {
                                                            tvHint.setText("由于爽约次数已达上限，约课已被冻结" + cardBean.getSurplusDay() + "天！");
                                                        }
                                                        btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                        btnSubscribe.setEnabled(false);
                                                        btnSubscribe.setText("已冻结");
                                                    } else {
                                                        if (cardBean.getFreeze_way().equals("1")) {

                                                            tvHint.setText("由于爽约被冻结，缴纳罚金可继续约课！");
                                                        } else if (cardBean.getFreeze_way().equals("2")) {
                                                            tvHint.setText("由于爽约被冻结" + cardBean.getSurplusDay() + "天，缴纳罚金可继续约课！");
                                                        }

                                                        btnSubscribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selector_rec));
                                                        btnSubscribe.setEnabled(true);
                                                        // viewClick reads the amount back by splitting this
                                                        // label on the currency sign, so the format must
                                                        // stay consistent with that split.
                                                        btnSubscribe.setText("缴纳罚金 ￥" + cardBean.getPunish_money());
                                                    }
                                                } else if (!TextUtils.isEmpty(cardBean.getAbsentTimes()) && Integer.parseInt(cardBean.getAbsentTimes()) > 0) {//有爽约记录
                                                    llHint.setVisibility(View.VISIBLE);
                                                    ivRightView.setVisibility(View.VISIBLE);
                                                    llHint.setEnabled(true);
                                                    if (cardBean.getSurplusTimes().equals("1")) {
                                                        tvHint.setText("您本月" + cardBean.getAbsentTimes() + "次爽约记录，再次爽约将被冻结！");
                                                    } else {
                                                        tvHint.setText("您本月已有" + cardBean.getAbsentTimes() + "次爽约记录，爽约" + cardBean.getMiss_about_times() + "次将被冻结！");
                                                    }
                                                    btnSubscribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selector_rec));
                                                    btnSubscribe.setEnabled(true);
                                                    btnSubscribe.setText("立即预约");
                                                } else {//可以约课
                                                    llHint.setVisibility(View.GONE);
                                                    btnSubscribe.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selector_rec));
                                                    btnSubscribe.setEnabled(true);
                                                    btnSubscribe.setText("立即预约");
                                                }
                                            } else {
                                                if (cardBean.getCardStatus() == 3 && cardBean.getRecent_freeze_reason() == 2) {//已冻结
                                                    llHint.setVisibility(View.VISIBLE);
                                                    tvHint.setText("您的会员卡已被冻结，请联系场馆！");
                                                    btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                    btnSubscribe.setEnabled(false);
                                                    btnSubscribe.setText("已冻结");

                                                    ivRightView.setVisibility(View.GONE);
                                                    llHint.setEnabled(false);
                                                } else if (cardBean.getCardStatus() == 2) {//会员卡状态异常，无法约课
                                                    llHint.setVisibility(View.VISIBLE);
                                                    tvHint.setText("您的会员卡异常，请联系场馆！");
                                                    btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_lightgrey));
                                                    btnSubscribe.setEnabled(false);
                                                    btnSubscribe.setText("会员卡异常");

                                                    ivRightView.setVisibility(View.GONE);
                                                    llHint.setEnabled(false);
                                                } else {
                                                    llHint.setVisibility(View.GONE);
                                                    btnSubscribe.setText("立即预约");
                                                    btnSubscribe.setBackgroundResource(R.drawable.btn_selector_rec);
                                                    btnSubscribe.setEnabled(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A non-success card response shows the server message and
                                // disables the button, blocking booking until a later load
                                // succeeds.
                                UIUtils.showT(jsonObject.optString("message"));
                                btnSubscribe.setBackgroundColor(getResources().getColor(R.color.maibu_gray));
                                btnSubscribe.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Stores the venue and coach fields used by viewClick and onItemClick, then fills the text
     * views, skipping empty values so earlier text stays.
     */
    private void showCourseDetailData(String data) throws JSONException {
        JSONObject jo = new JSONObject(data);
        curVenueId = jo.optString("venue_id");
        if (!StringUtil.isNullOrEmpty(jo.optString("coach_id"))) {
            coachId = jo.optString("coach_id");
            coachPic = jo.optString("coachPic");
        }
        if (!StringUtil.isNullOrEmpty(jo.optString("name"))) {
            tvCourseName.setText(jo.optString("name"));
        }
        // class_date is split on '-' with the second and third parts taken as month and day, after
        // the weekday DateUtil derives from the whole string.
        tvDate.setText(DateUtil.getWeekOfDate(jo.optString("class_date")) + "/" + jo.optString("class_date").split("-")[1] + "月" + jo.optString("class_date").split("-")[2] + "日");
        tvStartTime.setText(jo.optString("start"));
        // Course length is computed by DateUtil from the start and end strings rather than read
        // from the response.
        tvCourseLength.setText(DateUtil.getTimeBetweenTwo(jo.optString("start"), jo.optString("end")));
        if (!StringUtil.isNullOrEmpty(jo.optString("venueAddress"))) {
            tvLocal.setText(jo.optString("venueAddress"));
        }

        // Uses the coachPic field, which keeps the picture from the last response that had a coach
        // id.
        GlideUtils.GuideCircleImageView(this, coachPic, ivCoachPic);
        if (!StringUtil.isNullOrEmpty(jo.optString("coach"))) {
            tvCoachName.setText(jo.optString("coach"));
        }
        if (!StringUtil.isNullOrEmpty(jo.optString("courseDesrc"))) {
            tvCourseDesrc.setText(jo.optString("courseDesrc"));
        }

        String level = jo.optString("level");//课程难度等级(1：初学，2：进阶，3：强化)
        if (!StringUtil.isNullOrEmpty(level)) {
            mTvLevel.setVisibility(View.VISIBLE);
            // A non-empty level other than "1" to "3" leaves the label visible with whatever text
            // it had.
            if (level.equals("1")) {
                mTvLevel.setText("初学");
            } else if (level.equals("2")) {
                mTvLevel.setText("进阶");
            } else if (level.equals("3")) {
                mTvLevel.setText("强化");
            }
        } else {
            mTvLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Closes this screen when an EventMessage of type 1 carries true.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MainThread)
    public void finishActivity(EventMessage<Boolean> message) {
        if (message.getType() == 1 && message.getData()) {
            finish();
        }
    }

    /**
     * "UPDATE" reloads the course detail and "UPDATEBREAKTUANKE" reloads the cards; other strings
     * are ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MainThread)
    public void updateActivity(String msg) {
        if (TextUtils.equals("UPDATE", msg)) {
            getCourseDetailData();
        } else if (TextUtils.equals("UPDATEBREAKTUANKE", msg)) {
            getAllCard();
        }
    }

    /**
     * A Boolean true event reloads the cards; false does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateList(Boolean update) {
        if (update) {
            getAllCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initAllMembersView so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the popup first, then makes the tapped card the booking card for booking, penalty
     * payment and the no-show record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        cardBean = cardBeanList.get(position);
        // Checks run in order: leave, not activated, bookable, abnormal, hard-frozen; any other
        // status or reason combination does nothing.
        if (cardBean.getLeaveRecordStatus() == 1) {//请假
            UIUtils.showT("会员卡是请假状态，不能约课");
        } else if (cardBean.getCardStatus() == 4) {//未激活
            MAlertDialog.show(LeagueClassDetailActivity.this, "小运动君的啰嗦提示!!!", false, "当前会员卡未激活，约课成功后自动激活会员卡", "继续", "取消", new MAlertDialog.OnConfirmListener() {
                @Override
                public void onConfirmClick(String s) {
                    Intent it = new Intent(LeagueClassDetailActivity.this, SelectSeatActivity.class);
                    it.putExtra("FREEZEWAY", freezeWay);
                    it.putExtra("CARDBEAN", cardBean);
                    it.putExtra("COACHPIC", coachPic);
                    it.putExtra("COURSEID", courseId);
                    startActivity(it);
                }

                @Override
                public void onCancelClick() {

                }
            }, true);
        } else if (cardBean.getCardStatus() == 1 || (cardBean.getCardStatus() == 3
                && cardBean.getRecent_freeze_reason() == 1)) {//可以约课
            Intent it = new Intent(LeagueClassDetailActivity.this, SelectSeatActivity.class);
            it.putExtra("FREEZEWAY", freezeWay);
            it.putExtra("CARDBEAN", cardBean);
            it.putExtra("COACHPIC", coachPic);
            it.putExtra("COURSEID", courseId);
            startActivity(it);
        } else if (cardBean.getCardStatus() == 2) {//当前会员卡存在状态异常，无法约课
            UIUtils.showT("会员卡状态异常，不能约课");
        } else if (cardBean.getCardStatus() == 3 && cardBean.getRecent_freeze_reason() == 2) {//已冻结
            UIUtils.showT("会员卡状态冻结，不能约课");
        }
    }

    /**
     * Finishes only an active pull-to-refresh, so calling it after the first load, which is not a
     * refresh, has no effect.
     */
    private void endRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

}
