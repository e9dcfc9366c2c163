/*
 * Shows one private-lesson product in a mode chosen by the integer intent extra "TAG": 1 loads a
 * bought order by orderId so the member can pick a session time, and any other value loads a
 * purchasable course by courseId for the buy flow. Network callbacks fill shared fields (backId,
 * curVenueId, coursePrice, cardBeanList, deal_id and hasElePro), and the buy-button click reads
 * them to choose between login, buying a card, a quantity popup or a time picker. In the quantity
 * popup, MyTextWatcher keeps num and money current. Confirming either opens payment directly or
 * first loads an HTML agreement into a second popup, whose button opens the signature screen.
 * EventBus subscribers let other screens close this one, reload the order or reload the card list.
 */
package com.evletix.maibu.privatelessons;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.VenueDetailActivity;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.BreakAppointmentActivity;
import com.evletix.maibu.mine.card.BuyCardListActivity;
import com.evletix.maibu.mine.card.SignatureActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.privatelessons.adapter.CourseTaoAdapter;
import com.evletix.maibu.privatelessons.bean.PrivateClassDetailBackBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.DensityUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.evletix.maibu.view.MyListview;
import com.evletix.maibu.view.NoScrollWebView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons inside both popups and as their shared dismiss
 * listener, which undims the window.
 */
public class PrivateClassDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {


    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_courseDesrc)
    TextView tvCourseDesrc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_courseType)
    TextView tvCourseType;
    @BindView(R.id.tv_venue)
    TextView tvVenue;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_classCount)
    TextView tvClassCount;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_courseDetail)
    ImageView ivCourseDetail;
    @BindView(R.id.tv_courseLength)
    TextView tvCourseLength;
    @BindView(R.id.lv_course)
    MyListview lvCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Mode read from the "TAG" extra: 1 means a bought order, and 0 builds the two buy popups in
     * initView.
     */
    private int tag;
    /**
     * Image address from the "PIC" extra; both detail renderers load it into ivCourseDetail,
     * whatever the server returns.
     */
    private String pic;
    private PopupWindow buyClassPopupWindow;
    private TextView popTvPrivateCourseName;
    private TextView popTvClassCount2;
    private TextView popTvTotalPrice2;
    private EditText etCourseNumber;
    private TextView tvUnit;
    private Button btnBuyPrivateClass;
    /**
     * Set only by MyTextWatcher and the buy click; an empty value makes the popup's confirm button
     * show a toast instead of continuing.
     */
    private String num;//用户输入课程数量
    private String courseId;
    /**
     * Read from the "id" extra; it keys the bought-order request and is forwarded to
     * CoachListActivity with the picked time.
     */
    private String orderId;
    private TimePickerView pvCustomTime;
    /**
     * Filled by getAllCard; when it is empty, the buy click sends the member to
     * BuyCardListActivity instead of opening the quantity popup.
     */
    private List<CardBean> cardBeanList = new ArrayList<>();
    private String coachId;
    /**
     * Parsed from money_amount by both renderers; MyTextWatcher multiplies it by the typed
     * quantity.
     */
    private double coursePrice;//此商品的价格
    /**
     * Id of the loaded record; the buy and venue clicks do nothing while it is still null or
     * empty, so taps before the first response are ignored.
     */
    private String backId;
    /**
     * Total shown in the quantity popup, kept by MyTextWatcher and sent to SignatureActivity as
     * "MONEY".
     */
    private String money;//输入框价格

    private String curVenueId;//课程所在的场馆id


    // 电签协议
    private String deal_id;
    /**
     * True only when the course carries both a deal_id and a deal_name; it decides whether
     * confirming a quantity goes through the agreement popup.
     */
    private boolean hasElePro;
    private NoScrollWebView mWebView;
    private Button ppBtnSignature;
    private TextView ppTvClassName;
    private TextView ppTvClassNum;
    private PopupWindow signaturePopupWindow;

    @Override
    public int getContentViewId() {
        return R.layout.activity_privateclass_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first because it reads tag and builds the popups whose views the load
        // callbacks in initData write to.
        initView();
        initData();

    }

    private void initData() {
        // Pull-to-refresh repeats the same requests as the first load; load-more is left empty.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When offline, the spinner is stopped at once, because no callback would end it.
                if (NetUtil.isNetworkConnected()) {
                    // Bought orders check for a usable member card via getCanUserCard, while
                    // purchasable courses load the full card list that the buy click needs.
                    if (tag == 1) {
                        getMyCourseDetail();
                        if (spUtils.getBoolean("login_state", false)) {
                            showDia();
                            getCanUserCard();

                        }
                    } else {
                        getCourseDetail();
                        if (spUtils.getBoolean("login_state", false)) {
                            getAllCard();
                        }
                    }

                } else {
                    endRefresh();
                }
            }
        });
        // On the first load nothing is requested without a network, so the button keeps its layout
        // state.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            if (tag == 1) {
                getMyCourseDetail();
                if (spUtils.getBoolean("login_state", false)) {
                    showDia();
                    getCanUserCard();
                }
            } else {
                getCourseDetail();
                if (spUtils.getBoolean("login_state", false)) {
                    showDia();
                    getAllCard();
                }
            }
        }

    }

    /**
     * Asks whether the logged-in phone has a usable card at the stored venue. This callback and
     * showMyCourseDetailData both set btnBuy's enabled state, so whichever response arrives later
     * decides it.
     */
    private void getCanUserCard() {
        OkHttpManager.get("http://api.fitness.example/v1/" + "api-member/tencent-card?"
                + "mobile=" + spUtils.getString("login_phone", "")
                + "&venueId=" + spUtils.getString("venue_id", "")
                + "&vid=" + "code" + "&companyId=49", backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        // A success code alone is not enough: the data object must be present, or
                        // booking is disabled with a toast.
                        if (jsonObject.optJSONObject("data") != null) {

                            btnBuy.setEnabled(true);
                            btnBuy.setTextColor(getResources().getColor(R.color.color_black));
                            btnBuy.setBackgroundResource(R.drawable.btn_selector_rec);
                        } else {
                            btnBuy.setEnabled(false);
                            btnBuy.setTextColor(getResources().getColor(R.color.color_white));
                            btnBuy.setBackgroundResource(R.color.maibu_lightgrey);

                            UIUtils.showT("您没有会员卡或者您的会员卡异常!");
                        }
                    } else {
                        btnBuy.setEnabled(false);
                        btnBuy.setTextColor(getResources().getColor(R.color.color_white));
                        btnBuy.setBackgroundResource(R.color.maibu_lightgrey);
                        UIUtils.showT("您没有会员卡或者您的会员卡异常!");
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


    /**
     * Loads all cards of the stored member account into cardBeanList, copying only id, number,
     * name and status.
     */
    private void getAllCard() {
        OkHttpManager.get("http://api.fitness.example/v1/" + "api-member/get-member-card-all?accountId=" + spUtils.getString("member_account_id", ""), this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Clearing first keeps a reload, such as one triggered by updateCard, from
                    // duplicating entries; a missing or empty data value leaves the list empty.
                    cardBeanList.clear();
                    if (!StringUtil.isNullOrEmpty(jsonObject.optString("data"))) {
                        // getJSONArray throws when data is not an array; the catch below then
                        // leaves the list empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CardBean cardBean = new CardBean();
                                JSONObject json = jsonArray.getJSONObject(i);
                                cardBean.setMemberCardId(json.optString("memberCardId"));
                                cardBean.setCardNumber(json.optString("cardNumber"));
                                cardBean.setCardName(json.optString("cardName"));
                                cardBean.setCardStatus(json.optInt("cardStatus"));
                                cardBeanList.add(cardBean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                // The failure message is shown to the user, unlike the other requests in this
                // class, which fail silently.
                UIUtils.showT(msg);
            }
        });

    }

    private void initView() {
        setToolbarTitle("私课详情");
        // All identifiers come from intent extras, and every request below is built from these
        // values.
        tag = UIUtils.getInt4Intent(this, "TAG");
        pic = UIUtils.getStr4Intent(this, "PIC");
        courseId = UIUtils.getStr4Intent(this, "COURSEID");
        orderId = UIUtils.getStr4Intent(this, "id");
        coachId = UIUtils.getStr4Intent(this, "COACHID");

        // Buy popups exist only in mode 0; showCourseDetailData and the buy flow dereference their
        // views.
        if (tag == 0) {
            initPopupWindow();
            initSignaturPopupWindow();
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initSignaturPopupWindow() {
        View subView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_elepro_buyclass, null);
        subView.setFocusable(true);
        subView.setFocusableInTouchMode(true);
        signaturePopupWindow = new PopupWindow(subView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        signaturePopupWindow.setFocusable(true);
        signaturePopupWindow.setOutsideTouchable(true);
        // Height is 70% of the screen with integer math: a 1925-pixel screen gives 1925/10 = 192,
        // times 7 = 1344.
        signaturePopupWindow.setHeight(DensityUtil.getHeight(this) / 10 * 7);
        signaturePopupWindow.setOnDismissListener(this);
        // A background drawable lets outside touches dismiss the popup; 0x000000 has zero alpha,
        // so nothing is painted.
        signaturePopupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        // The content view is made focusable above so it receives the back key, which closes only
        // this popup instead of the activity.
        subView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKeyBack = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    signaturePopupWindow.dismiss();
                    isKeyBack = true;
                }
                return isKeyBack;
            }
        });
        ppTvClassName = (TextView) subView.findViewById(R.id.tv_className);
        ppTvClassNum = (TextView) subView.findViewById(R.id.tv_num);
        mWebView = (NoScrollWebView) subView.findViewById(R.id.webView);
        // The agreement HTML is shown with JavaScript and zoom turned off, in a single-column
        // layout at a font size converted from 28 px.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultFontSize(UIUtils.px2sp(this, 28.0F));
        // The signature button is made visible only when NoScrollWebView invokes this callback.
        mWebView.setDf(new NoScrollWebView.PlayFinish() {
            @Override
            public void After() {
                ppBtnSignature.setVisibility(View.VISIBLE);
            }
        });
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        ppBtnSignature = (Button) subView.findViewById(R.id.btn_signature);
        signaturePopupWindow.setAnimationStyle(R.style.anim_bottomCardPop);
        ppBtnSignature.setOnClickListener(this);

    }


    /**
     * Same setup as the signature popup but with wrap-content height; the quantity field's watcher
     * updates num, money and the price labels.
     */
    private void initPopupWindow() {
        View subView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_buyclass, null);
        subView.setFocusable(true);
        subView.setFocusableInTouchMode(true);
        buyClassPopupWindow = new PopupWindow(subView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buyClassPopupWindow.setFocusable(true);
        buyClassPopupWindow.setOutsideTouchable(true);
        buyClassPopupWindow.setOnDismissListener(this);
        buyClassPopupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        subView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isKeyBack = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    buyClassPopupWindow.dismiss();
                    isKeyBack = true;
                }
                return isKeyBack;
            }
        });
        popTvPrivateCourseName = (TextView) subView.findViewById(R.id.tv_privateCourseName);
        etCourseNumber = (EditText) subView.findViewById(R.id.et_courseNumber);
        etCourseNumber.addTextChangedListener(new MyTextWatcher());
        tvUnit = (TextView) subView.findViewById(R.id.tv_unit);
        popTvClassCount2 = (TextView) subView.findViewById(R.id.tv_classCount2);
        popTvTotalPrice2 = (TextView) subView.findViewById(R.id.tv_totalPrice2);

        btnBuyPrivateClass = (Button) subView.findViewById(R.id.btn_buyPrivateClass);
        btnBuyPrivateClass.setOnClickListener(this);
        buyClassPopupWindow.setAnimationStyle(R.style.anim_bottomCardPop);

    }

    /**
     * Posts member, device and venue identifiers read from spUtils with fixed form values;
     * onSuccess ignores the reply.
     */
    private void insertPhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("theRequestPage", "4");
        params.put("deviceType", "1");
        params.put("memberId", spUtils.getString("id", ""));
        params.put("deviceNumber", spUtils.getString("identity", ""));
        params.put("venueId", spUtils.getString("venue_id", ""));
        params.put("companySign", "mb");
        OkHttpManager.postForm("http://api.fitness.example/v1/" + "api-member/user-statics", params, PrivateClassDetailActivity.this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                
            }
        });
    }

    /**
     * Loads the bought order for orderId and the stored member id; only the first element of the
     * data array is rendered, and a non-success code shows the server message.
     */
    private void getMyCourseDetail() {
        String memberId = spUtils.getString("id", "");
        OkHttpManager.get("http://api.fitness.example/v1/" + "api-private/get-detail?id=" + orderId + "&memberId=" + memberId + "&requestType=" + "ios", backIcon,
                new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String result) {
                        return result;
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The dialog and the pull spinner are ended on both success and failure,
                        // so either path leaves the screen idle.
                        cancelDia();
                        endRefresh();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                                    JSONObject info = jsonObject.optJSONArray("data").optJSONObject(0);
                                    showMyCourseDetailData(info);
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
                        super.onFailed(code, msg, detail);
                        cancelDia();
                        endRefresh();
                    }
                });
    }

    private void showMyCourseDetailData(JSONObject info) {
        curVenueId = info.optString("venue_id");
        // A missing aboutNum also reads as 0, so the button then shows the used-up label and is
        // disabled; viewClick later compares against that exact text to skip the time picker.
        if (info.optInt("aboutNum") == 0) {
            btnBuy.setText("购买的课程已使用完");
            btnBuy.setEnabled(false);
            btnBuy.setTextColor(getResources().getColor(R.color.color_white));
            btnBuy.setBackgroundResource(R.color.maibu_lightgrey);
        } else {
            btnBuy.setText("立即预约");
            btnBuy.setEnabled(true);
            btnBuy.setTextColor(getResources().getColor(R.color.color_black));
            btnBuy.setBackgroundResource(R.drawable.btn_selector_rec);
        }
        backId = info.optString("id");
        tvCourseName.setText(info.optString("product_name"));
        tvCourseDesrc.setText(info.optString("desc"));
        tvName.setText(info.optString("product_name"));
        GlideUtils.loadImageViewLoding(this, pic, ivCourseDetail, 0, R.mipmap.iv_error_normal);
        if (!StringUtil.isNullOrEmpty(info.optString("venueName"))) {
            tvVenue.setText(info.optString("venueName"));
        }
        if (!StringUtil.isNullOrEmpty(info.optString("venueAddress"))) {
            // Unlike the purchasable view, the address gets a prefix and falls back to a
            // placeholder text.
            tvLocal.setText("地点：" + info.optString("venueAddress"));
        } else {
            tvLocal.setText("地点：" + "暂无数据");
        }
        // Category "1" is a package: tvCourseLength is hidden and the included courses are listed,
        // reading the name from "course_name".
        if (info.optString("category").equals("1")) {
            tvCourseType.setText("多课种产品");
            tvCourseLength.setVisibility(View.GONE);
            JSONArray memberCourseOrderDetails = info.optJSONArray("memberCourseOrderDetails");
            List<PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean> orderDetails = new ArrayList<>();
            for (int i = 0; i < memberCourseOrderDetails.length(); i++) {
                JSONObject json = memberCourseOrderDetails.optJSONObject(i);
                PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean memberCourseOrderDetailsBean = new PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean();
                memberCourseOrderDetailsBean.setName(json.optString("course_name"));
                memberCourseOrderDetailsBean.setCourse_length(json.optString("course_length"));
                memberCourseOrderDetailsBean.setOriginal_price(json.optString("original_price"));
                memberCourseOrderDetailsBean.setCourse_num(json.optString("course_num"));
                orderDetails.add(memberCourseOrderDetailsBean);
            }
            CourseTaoAdapter courseTaoAdapter = new CourseTaoAdapter(this, orderDetails);
            lvCourse.setAdapter(courseTaoAdapter);
        } else {
            tvCourseType.setText("单课种产品");
            tvCourseLength.setVisibility(View.VISIBLE);
            tvCourseLength.setText(info.optString("courseLength") + "分钟");
        }
        // The placeholder text from the server is skipped, like an empty value. For example,
        // money_amount "199.5" on a single course shows "￥199.50/节", the unit being chosen from
        // the type text set just above.
        if (!StringUtil.isNullOrEmpty(info.optString("money_amount")) &&
                !TextUtils.equals(info.optString("money_amount"), "暂无数据")) {
            //  如果不为空进行显示
            coursePrice = Double.parseDouble(info.optString("money_amount"));
            DecimalFormat df = new DecimalFormat("0.00");
            if (tvCourseType.getText().equals("单课种产品")) {
                tvTotalPrice.setText("￥" + df.format(coursePrice) + "/节");

            } else {

                tvTotalPrice.setText("￥" + df.format(coursePrice) + "/套");
            }
        }

    }


    /**
     * Each load, including pull-to-refresh, first posts the statistics form, then fetches the
     * course by courseId.
     */
    private void getCourseDetail() {
        insertPhone();
        String memberId = spUtils.getString("id", "");
        OkHttpManager.get("http://api.fitness.example/v1/" + "api-private/get-private-class-info?id=" + courseId + "&memberId=" + memberId + "&requestType=" + "ios", this,
                new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String result) {
                        return result;
                    }

                    @Override
                    public void onSuccess(String result) {
                        cancelDia();
                        endRefresh();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                                    JSONObject info = jsonObject.optJSONArray("data").optJSONObject(0);
                                    showCourseDetailData(info);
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
                        endRefresh();
                    }
                });
    }

    /**
     * Fills the detail view and both popups, and sets tvUnit, which MyTextWatcher, onClick and
     * showPP later append to quantities.
     */
    private void showCourseDetailData(JSONObject info) {
        deal_id = info.optString("deal_id");
        String deal_name = info.optString("deal_name");

        // Both fields must be non-empty for the agreement step; getProtocol later uses deal_id.
        if (!StringUtil.isNullOrEmpty(deal_id) && !StringUtil.isNullOrEmpty(deal_name)) {
            hasElePro = true;
        } else {
            hasElePro = false;
        }
        curVenueId = info.optString("venue_id");
        btnBuy.setText("立即购买");
        backId = info.optString("id");
        popTvPrivateCourseName.setText(info.optString("product_name"));
        tvCourseName.setText(info.optString("product_name"));
        tvName.setText(info.optString("product_name"));
        ppTvClassName.setText(info.optString("product_name"));
        tvCourseDesrc.setText(info.optString("desc"));
        GlideUtils.loadImageViewLoding(this, pic, ivCourseDetail, 0, R.mipmap.iv_error_normal);
        if (!StringUtil.isNullOrEmpty(info.optString("venueName"))) {
            tvVenue.setText(info.optString("venueName"));
        }
        if (!StringUtil.isNullOrEmpty(info.optString("venueAddress"))) {
            tvLocal.setText(info.optString("venueAddress"));
        }
        // For packages the unit is "套" and course names come from "name", unlike the bought-order
        // parser.
        if (info.optString("category").equals("1")) {
            tvCourseType.setText("多课种产品");
            tvUnit.setText("套");
            tvCourseLength.setVisibility(View.GONE);
            // 下面是套餐解析
            JSONArray memberCourseOrderDetails = info.optJSONArray("memberCourseOrderDetails");
            List<PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean> orderDetails = new ArrayList<>();
            for (int i = 0; i < memberCourseOrderDetails.length(); i++) {
                JSONObject json = memberCourseOrderDetails.optJSONObject(i);
                PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean memberCourseOrderDetailsBean = new PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean();
                memberCourseOrderDetailsBean.setName(json.optString("name"));
                memberCourseOrderDetailsBean.setCourse_length(json.optString("course_length"));
                memberCourseOrderDetailsBean.setOriginal_price(json.optString("original_price"));
                memberCourseOrderDetailsBean.setCourse_num(json.optString("course_num"));
                orderDetails.add(memberCourseOrderDetailsBean);
            }


            // Both this package-only block and the one after the branch run for packages and
            // produce the same label and button state.
            if (!StringUtil.isNullOrEmpty(info.optString("money_amount")) &&
                    !TextUtils.equals(info.optString("money_amount"), "暂无数据")) {
                //  如果不为空进行显示
                coursePrice = Double.parseDouble(info.optString("money_amount"));
                DecimalFormat df = new DecimalFormat("0.00");
                tvTotalPrice.setText("￥" + df.format(coursePrice) + "/套");
                btnBuy.setEnabled(true);
                btnBuy.setTextColor(getResources().getColor(R.color.color_black));
                btnBuy.setBackgroundResource(R.drawable.btn_selector_rec);
            } else {
                tvTotalPrice.setText("");
                btnBuy.setEnabled(false);
                btnBuy.setTextColor(getResources().getColor(R.color.color_white));
                btnBuy.setBackgroundResource(R.color.maibu_lightgrey);
            }
            CourseTaoAdapter courseTaoAdapter = new CourseTaoAdapter(this, orderDetails);
            lvCourse.setAdapter(courseTaoAdapter);

        } else {
            tvCourseType.setText("单课种产品");
            tvUnit.setText("节");
            tvCourseLength.setVisibility(View.VISIBLE);
            tvCourseLength.setText(info.optString("courseLength") + "分钟");
        }

        // Runs for both categories; the suffix follows tvUnit, so money_amount "300" on a single
        // course gives "￥300.00/节". A missing or placeholder price clears the label and disables
        // buying.
        if (!StringUtil.isNullOrEmpty(info.optString("money_amount")) &&
                !TextUtils.equals(info.optString("money_amount"), "暂无数据")) {
            //  如果不为空进行显示
            coursePrice = Double.parseDouble(info.optString("money_amount"));
            DecimalFormat df = new DecimalFormat("0.00");
            if (tvUnit.getText().equals("节")) {
                tvTotalPrice.setText("￥" + df.format(coursePrice) + "/节");

            } else {

                tvTotalPrice.setText("￥" + df.format(coursePrice) + "/套");

            }
            btnBuy.setEnabled(true);
            btnBuy.setTextColor(getResources().getColor(R.color.color_black));
            btnBuy.setBackgroundResource(R.drawable.btn_selector_rec);
        } else {
            tvTotalPrice.setText("");
            btnBuy.setEnabled(false);
            btnBuy.setTextColor(getResources().getColor(R.color.color_white));
            btnBuy.setBackgroundResource(R.color.maibu_lightgrey);
        }


    }


    @OnClick({R.id.btn_buy, R.id.rl_venueAddress, R.id.ll_hint})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_venueAddress:
                //跳转至场馆页面
                if (!StringUtil.isNullOrEmpty(backId) && !StringUtil.isNullOrEmpty(tvVenue.getText().toString())) {
                    Intent intent = new Intent(this, VenueDetailActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_hint:
                Intent intent = new Intent(this, BreakAppointmentActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_buy:
                // Login is checked before anything else; LoginActivity gets CANCHANGE=1.
                if (!spUtils.getBoolean("login_state", false)) {
                    // 用户还未登录
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("CANCHANGE", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    if (!StringUtil.isNullOrEmpty(backId)) {
                        if (tag == 0) {
                            // A course from another venue than the stored one shows a one-button
                            // dialog whose confirm closes this screen.
                            if (!TextUtils.equals(curVenueId, spUtils.getString("venue_id", ""))) {
                                MAlertDialog.showOne(this, "温馨提示", "您所属的场馆为" + spUtils.getString("venue_name", "") + "，不能购买此课程！", "确定", new MAlertDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String from) {
                                        finish();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }, false);
                                return;
                            }
                            if (cardBeanList.size() <= 0) {
                                intent = new Intent(this, BuyCardListActivity.class);
                                startActivity(intent);
                            } else {
                                // setText("") runs MyTextWatcher, which sets num to "1" and shows
                                // one unit's price; num is then reset to "", so confirming without
                                // typing a quantity shows a toast even though one unit is
                                // displayed.
                                etCourseNumber.setText("");
                                num = "";
                                setBackgroundAlpha(0.5f);
                                buyClassPopupWindow.showAtLocation(tvLocal, Gravity.BOTTOM, 0, 0);
                            }

                        } else {
                            // The button text set by showMyCourseDetailData marks a used-up order;
                            // in that case nothing happens.
                            if (!btnBuy.getText().equals("购买的课程已使用完")) {
                                showCustomTime();
                            }

                        }

                    }

                }
                break;
        }
    }

    private void showCustomTime() {
        // The picker is rebuilt on each call; a picked time earlier than now, compared as DateUtil
        // longs, shows a toast and keeps the picker open.
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (DateUtil.getDateToLong(date) < DateUtil.getDateToLong(new Date())) {
                    UIUtils.showT("不能回到过去约课");
                } else {
                    pvCustomTime.dismiss();
                    Intent intent = new Intent(PrivateClassDetailActivity.this, CoachListActivity.class);
                    // The picked date goes to CoachListActivity as a DateUtil string, together
                    // with orderId.
                    intent.putExtra("CLASSDATE", DateUtil.getDateString(date));
                    intent.putExtra("ORDERID", orderId);
                    startActivity(intent);
                }
            }
        }).setLayoutRes(R.layout.pickerview_mytime, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the OnTimeSelectListener
                        // above, which decides whether to dismiss.
                        pvCustomTime.returnData();

                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("", " 月", " 日", " 时", " 分", "")
                .isCenterLabel(false).build();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set with year, month and day keeps the current time of day from getInstance.
        selectedDate.set(DateUtil.getCurYear(), DateUtil.getCurMonth(), DateUtil.getCurDay());
        pvCustomTime.setDate(selectedDate);
        pvCustomTime.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buyPrivateClass:
                // num is non-empty once a quantity was typed or the watcher defaulted it to "1"
                // after the field was cleared by editing.
                if (!StringUtil.isNullOrEmpty(num)) {
                    buyClassPopupWindow.dismiss();
                    // Courses with an agreement must be signed first, so getProtocol opens the
                    // signature popup and SignatureActivity receives the purchase extras instead
                    // of PayForActivity.
                    if (hasElePro) {
                        getProtocol();
                    } else {
                        hideSoftInput(etCourseNumber);
                        if (!StringUtil.isNullOrEmpty(courseId)) {
                            Intent intent = new Intent(this, PayForActivity.class);
                            intent.putExtra("CLASSNAME", tvCourseName.getText().toString());
                            intent.putExtra("TYPEID", courseId);
                            // Quantity and unit are joined, so three single lessons send "3节".
                            intent.putExtra("NUM", num + tvUnit.getText().toString());
                            intent.putExtra("COACHID", coachId);
                            // The amount is taken from the popup label by stripping "/" and "￥",
                            // so "￥398.00/" becomes "398.00".
                            intent.putExtra("MONEY", popTvTotalPrice2.getText().toString().replace("/", "").replace("￥", ""));
                            intent.putExtra("TAG", 1);
                            startActivity(intent);
                        }
                    }
                } else {
                    UIUtils.showT("请输入购买的数量");
                }

                break;
            case R.id.btn_signature:
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("CLASSNAME", tvCourseName.getText().toString());
                intent.putExtra("NUM", num + tvUnit.getText().toString());
                intent.putExtra("COACHID", coachId);
                intent.putExtra("TYPEID", courseId);
                // Unlike the payment path, this sends the money field; after empty input it holds
                // String.valueOf(coursePrice), so 199.5 is sent as "199.5" rather than "199.50".
                intent.putExtra("MONEY", money);
                intent.putExtra("TAG", 1);
                startActivity(intent);
                signaturePopupWindow.dismiss();
                break;

        }
    }

    /**
     * 获取电签协议
     */
    private void getProtocol() {
        // Fetches the agreement by deal_id; on code 1 the HTML from "intro" is loaded and the
        // signature popup is shown even when data is absent, while a failure only closes the
        // dialog because the quantity popup is already gone.
        showDia();
        OkHttpManager.get("http://api.fitness.example/v1/" + "deal/view?" + "id=" + deal_id,
                titleText, new OkHttpManager.OnResponse<String>() {
                    public String analyseResult(String result) {
                        return result;
                    }

                    public void onSuccess(String result) {
                        cancelDia();
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.optInt("code");
                            if (code == 1) {
                                if (obj.optJSONObject("data") != null) {
                                    mWebView.loadData(obj.optJSONObject("data").optString("intro"), "text/html; charset=UTF-8", null);
                                }
                                showPP();

                            } else {
                                UIUtils.showT(obj.optString("message"));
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

    /**
     * Dims the window, shows the chosen quantity with its unit, then opens the agreement popup at
     * the bottom of the window holding tvCourseType.
     */
    private void showPP() {
        setBackgroundAlpha(0.5f);
        ppTvClassNum.setText(num + tvUnit.getText().toString());
        signaturePopupWindow.showAtLocation(tvCourseType, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window, so 0.5 dims everything behind a popup until
     * onDismiss resets it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1);
    }

    /**
     * description：是否退出Activity
     */
    @Subscribe(threadMode = ThreadMode.MainThread, priority = 1)
    public void finishActivity(EventMessage<Boolean> event) {
        // Only events of type 1 that carry true close the screen; priority 1 delivers this before
        // lower-priority subscribers of the same event type.
        if (event.getType() == 1 && event.getData()) {
            finish();
        }
    }

    /**
     * description：是否刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateActivity(String string) {
        // Any "UPDATE" string event reloads the bought-order detail, whatever the current mode.
        if (TextUtils.equals("UPDATE", string)) {
            getMyCourseDetail();
        }
    }

    /**
     * description：是否刷新会员卡
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateCard(Boolean isUpdate) {
        // No loading dialog is shown here; the callback's cancelDia has nothing to close.
        if (isUpdate) {
            getAllCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the popup's count label, price label, money and num in step with the quantity field,
     * using coursePrice and the unit in tvUnit.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // A lone "0" is cleared, which runs this method again with empty text (num "1",
            // one-unit price); then the outer call sets num to "". Inputs such as "10" or "05"
            // pass, the latter parsed as 5.
            if (s.toString().length() == 1 && str.equals("0")) {
                etCourseNumber.setText("");
                num = "";
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                if (tvUnit.getText().toString().equals("节")) {
                    // Empty input shows the price of one unit and defaults num to "1"; returning
                    // early skips the assignment of num at the end.
                    if (StringUtil.isNullOrEmpty(s.toString())) {
                        popTvTotalPrice2.setText("￥" + df.format(coursePrice) + "/");
                        money = String.valueOf(coursePrice);
                        popTvClassCount2.setText("1节");
                        num = "1";
                        return;
                    } else {
                        popTvClassCount2.setText(Integer.parseInt(s.toString()) + "节");
                        // For example, coursePrice 120 and input "3" give "3节", money "360.00" and
                        // the label "￥360.00/".
                        money = df.format(coursePrice * Integer.parseInt(s.toString()));
                        popTvTotalPrice2.setText("￥" + money + "/");
                    }
                } else {
                    if (StringUtil.isNullOrEmpty(s.toString())) {
                        popTvTotalPrice2.setText("￥" + df.format(coursePrice) + "/");
                        money = String.valueOf(coursePrice);
                        popTvClassCount2.setText("1套");
                        num = "1";
                        return;
                    } else {
                        popTvClassCount2.setText(Integer.parseInt(s.toString()) + "套");
                        money = df.format(coursePrice * Integer.parseInt(s.toString()));
                        popTvTotalPrice2.setText("￥" + money + "/");
                    }
                }
                // Reached only for non-empty input, so num mirrors the typed digits.
                num = s.toString();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void endRefresh() {
        // finishRefresh is called only while a pull is in progress, so loads started without a
        // pull leave the layout alone.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

    }
}
