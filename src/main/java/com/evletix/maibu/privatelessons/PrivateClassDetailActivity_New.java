/*
 * Shows a private-course detail screen in one of two modes chosen by the "TAG" intent extra: 0 for
 * a course being browsed for purchase, 1 for a course the member already owns. initAllMembersView
 * runs initView and then initData, which fetch the course detail and, for logged-in users,
 * member-card data over HTTP. The detail callbacks fill the header views and an expandable list of
 * course sections with their class dates. In mode 0 the buy button opens a quantity popup whose
 * text watcher keeps num and money current; confirming goes either to payment or, when the course
 * has an agreement, to an agreement popup that leads to signing. In mode 1 the button opens a time
 * picker that passes the chosen date to a coach list, and EventBus messages can close the screen
 * or reload the detail or the card list.
 */
package com.evletix.maibu.privatelessons;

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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.card.BuyCardListActivity;
import com.evletix.maibu.mine.card.SignatureActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.privatelessons.adapter.PrivateCourseAdapter;
import com.evletix.maibu.privatelessons.bean.CourseExpandBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.DensityUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.evletix.maibu.view.NoScrollWebView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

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
 * 描述：私课详情
 */

public class PrivateClassDetailActivity_New extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Main action button. The detail and card callbacks set its label and enabled state, and in
     * mode 1 viewClick compares its label with the used-up text to decide whether to open the time
     * picker.
     */
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_coach)
    TextView mTvCoach;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Each group is a course section and its children are that section's class dates; a child
     * click opens the class record screen for that date.
     */
    @BindView(R.id.expand_list)
    ExpandableListView mExpandableListView;
    /**
     * Shows the overage_section and course_amount values from the detail response joined as
     * "section/amount".
     */
    @BindView(R.id.tv_courseprogress)
    TextView mTvCourseProgress;
    private PrivateCourseAdapter mAdapter;

    /**
     * Read from the "TAG" extra. The two popups are built only when it is 0, so their fields stay
     * null in mode 1.
     */
    private int tag;            //tag=1,二级;tag=0,一级
    private String pic;
    private String id;
    private String memberId;
    /**
     * Taken from the "COACHID" extra and forwarded unchanged to the payment and signature screens.
     */
    private String coachId;
    /**
     * Taken from the "COURSEID" extra; it is the id for the mode 0 info request and is sent as
     * TYPEID when paying or signing.
     */
    private String courseId;
    /**
     * Unit price parsed from money_amount. It stays 0 when that field is empty or holds the
     * placeholder text, and the text watcher multiplies it by the entered count.
     */
    private double coursePrice;
    /**
     * Filled by getAllCard. In mode 0, a non-empty list lets the buy button open the quantity
     * popup; an empty list sends the user to the card purchase screen instead.
     */
    private List<CardBean> cardBeanList = new ArrayList<>();
    private PopupWindow buyClassPopupWindow;
    private TextView popTvPrivateCourseName;
    private EditText etCourseNumber;
    private TextView tvUnit;
    private TextView popTvClassCount2;
    private TextView popTvTotalPrice2;
    private Button btnBuyPrivateClass;
    /**
     * Quantity entered in the popup as a string, with "" meaning none. The purchase button refuses
     * to continue while it is empty.
     */
    private String num;
    /**
     * Parallel lists: childArray.get(i) holds the class dates of groupArray.get(i). The adapter
     * and the child-click handler both index into them this way.
     */
    private List<CourseExpandBean> groupArray = new ArrayList<>();
    private List<List<CourseExpandBean>> childArray = new ArrayList<>();
    /**
     * Taken from the "id" extra; it selects the owned course in getMyCourseDetail and is passed as
     * ORDERID to the coach list.
     */
    private String orderId;
    /**
     * Set from the detail response's id. viewClick does nothing for a logged-in user while it is
     * empty, so taps before the detail loads are ignored.
     */
    private String backId;
    private String class_date;
    /**
     * member_id from the detail response, passed to the class record screen on child click.
     */
    private String memberID;
    private TextView ppTvClassName;
    private TextView ppTvClassNum;
    private Button ppBtnSignature;
    private PopupWindow signaturePopupWindow;
    private NoScrollWebView mWebView;
    /**
     * Total price text for the current quantity, written by the text watcher and sent as MONEY to
     * the signature screen.
     */
    private String money;
    /**
     * Agreement id from the detail response; getProtocol requests the agreement with it.
     */
    private String deal_id;
    /**
     * True only when both deal_id and deal_name came back non-empty. It routes the popup's
     * purchase button through the agreement popup instead of straight to payment.
     */
    private boolean hasElePro;


    @Override
    public int getContentViewId() {
        return R.layout.activity_privateclass_detail_new;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first: it reads tag from the intent, and initData branches on tag.
        initView();
        initData();
    }

    private void initData() {
        // Nothing is requested when offline. backId then stays empty, so the buy button does
        // nothing for a logged-in user.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            // Mode 1 loads the owned course and checks the user's card. Mode 0 loads the
            // purchasable course and the full card list.
            if (tag == 1) {
                getMyCourseDetail();

                // Card requests need a logged-in user. A logged-out user is sent to the login
                // screen when tapping buy.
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
     * Asks whether the stored phone and venue have a usable member card. The buy button is enabled
     * only when code is 1 and data is an object; any other success response disables it and shows
     * a toast, while a failed request only closes the loading dialog.
     */
    private void getCanUserCard() {
        OkHttpManager.get("http://api.fitness.example/v1/api-member/tencent-card?mobile=" + spUtils.getString("login_phone", "") + "&venueId=" + spUtils.getString("login_venueId", "") + "&vid=code", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 1) {
                        if (object.optJSONObject("data") != null) {
                            btnBuy.setEnabled(true);
                        } else {
                            btnBuy.setEnabled(false);
                            UIUtils.showT("您没有会员卡或者您的会员卡异常!");
                        }
                    } else {
                        btnBuy.setEnabled(false);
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
     * 获取所有会员卡
     */
    private void getAllCard() {
        // The request uses the stored member_account_id. updateCard calls this again when the card
        // set may have changed.
        OkHttpManager.get("http://api.fitness.example/v1/api-member/get-member-card-all?accountId=" + spUtils.getString("member_account_id", ""), this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    // The list is cleared before parsing, so a reload replaces the cards instead
                    // of appending. Empty or missing data leaves it empty.
                    cardBeanList.clear();
                    if (!StringUtil.isNullOrEmpty(object.optString("data"))) {
                        // getJSONArray throws if data is not an array. The catch below then leaves
                        // cardBeanList empty.
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CardBean bean = new CardBean();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                bean.setMemberCardId(jsonObject.optString("memberCardId"));
                                bean.setCardNumber(jsonObject.optString("cardNumber"));
                                bean.setCardName(jsonObject.optString("cardName"));
                                // cardStatus is stored but not checked here, so every returned
                                // card counts toward cardBeanList.size().
                                bean.setCardStatus(jsonObject.optInt("cardStatus"));
                                cardBeanList.add(bean);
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
                // Unlike the other requests in this screen, a failure here also shows the server
                // message as a toast.
                UIUtils.showT(msg);
            }
        });
    }

    private void initView() {
        setToolbarTitle("私课详情");
        tag = UIUtils.getInt4Intent(this, "TAG");
        pic = UIUtils.getStr4Intent(this, "PIC");
        courseId = UIUtils.getStr4Intent(this, "COURSEID");
        orderId = UIUtils.getStr4Intent(this, "id");
        coachId = UIUtils.getStr4Intent(this, "COACHID");
        // Both popups hold views that showCourseDetailData and the click handlers write to, so
        // they must exist before the mode 0 detail arrives.
        if (tag == 0) {
            initPopupWindow();
            initSignaturPopupWindow();
        }
        // Paired with unregister in onDestroy; the @Subscribe methods near the end receive the
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the agreement popup: a web view showing the agreement HTML, the course name and
     * quantity, and a sign button that leads to SignatureActivity.
     */
    private void initSignaturPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_elepro_buyclass, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        signaturePopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        signaturePopupWindow.setFocusable(true);
        signaturePopupWindow.setOutsideTouchable(true);
        // The height is 70% of the screen, divided before multiplying; for example, a height of
        // 1920 gives 1920 / 10 * 7 = 1344.
        signaturePopupWindow.setHeight(DensityUtil.getHeight(this) / 10 * 7);
        signaturePopupWindow.setOnDismissListener(this);
        // A background drawable is set so that touches outside the window can dismiss it.
        // onDismiss then restores the dimmed activity.
        signaturePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 监听菜单的按键事件
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;

                // The content view is focusable, so it receives the back key, which closes just
                // the popup rather than the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    signaturePopupWindow.dismiss();
                    result = true;
                }

                return result;
            }

        });
        ppTvClassName = (TextView) contentView.findViewById(R.id.tv_className);
        ppTvClassNum = (TextView) contentView.findViewById(R.id.tv_num);
        mWebView = (NoScrollWebView) contentView.findViewById(R.id.webView);
        // JavaScript is disabled, so the agreement HTML renders as static markup only.
        mWebView.getSettings().setJavaScriptEnabled(false);//禁止执行JS脚本
        mWebView.getSettings().setSupportZoom(false);//设置不缩放
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultFontSize(UIUtils.px2sp(this, 28));
        // The sign button is made visible only in this callback, when NoScrollWebView reports
        // After; nothing else in this class shows it.
        mWebView.setDf(new NoScrollWebView.PlayFinish() {
            @Override
            public void After() {
                ppBtnSignature.setVisibility(View.VISIBLE);
            }
        });
        // Consuming long clicks keeps the agreement text from being selected or opening a context
        // menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
        // The After callback above reads this field only when it runs, after the popup is shown,
        // so assigning the field here is early enough.
        ppBtnSignature = (Button) contentView.findViewById(R.id.btn_signature);
        signaturePopupWindow.setAnimationStyle(R.style.anim_bottomCardPop);
        ppBtnSignature.setOnClickListener(this);
    }

    /**
     * Builds the quantity popup: course name, a number field, the unit label, and the live count
     * and total shown by MyTextWatcher.
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_buyclass, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        buyClassPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        buyClassPopupWindow.setFocusable(true);
        buyClassPopupWindow.setOutsideTouchable(true);
        buyClassPopupWindow.setOnDismissListener(this);
        buyClassPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 监听菜单的按键事件
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    buyClassPopupWindow.dismiss();
                    result = true;
                }

                return result;
            }

        });
        popTvPrivateCourseName = (TextView) contentView.findViewById(R.id.tv_privateCourseName);
        etCourseNumber = (EditText) contentView.findViewById(R.id.et_courseNumber);
        // Each edit of the number recomputes num, money and the total labels.
        etCourseNumber.addTextChangedListener(new MyTextWatcher());
        tvUnit = (TextView) contentView.findViewById(R.id.tv_unit);
        popTvClassCount2 = (TextView) contentView.findViewById(R.id.tv_classCount2);
        popTvTotalPrice2 = (TextView) contentView.findViewById(R.id.tv_totalPrice2);
        btnBuyPrivateClass = (Button) contentView.findViewById(R.id.btn_buyPrivateClass);
        btnBuyPrivateClass.setOnClickListener(this);
        buyClassPopupWindow.setAnimationStyle(R.style.anim_bottomCardPop);
    }

    /**
     * Posts a statistics form with the stored member, device and venue ids. The response is
     * ignored, and no onFailed is overridden, so failures get OkHttpManager's default handling.
     */
    private void insertPhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("theRequestPage", "4");
        params.put("deviceType", "1");
        params.put("memberId", spUtils.getString("id", ""));
        params.put("deviceNumber", spUtils.getString("identity", ""));
        params.put("venueId", spUtils.getString("venue_id", ""));
        params.put("companySign", "mb");
        OkHttpManager.postForm("http://api.fitness.example/v1/api-member/user-statics", params, this, new OkHttpManager.OnResponse<String>() {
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
     * venue_id of the loaded course. viewClick compares it with the user's stored venue_id before
     * allowing a purchase.
     */
    private String curVenueId;

    /**
     * 从【我的私课】进来
     */
    private void getMyCourseDetail() {

        String userId = spUtils.getString("id", "");
        // The owned course is looked up by orderId and the stored user id; only the first element
        // of the data array is used.
        String url = "http://api.fitness.example/v1/api-private/get-detail?id=" + orderId + "&memberId=" + userId + "&requestType=ios";
        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    // A code other than 1 shows the server message. An empty data array leaves the
                    // screen as it was.
                    if (object.optInt("code") == 1) {
                        if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                            JSONObject jsonObject = object.optJSONArray("data").optJSONObject(0);
                            showMyCourseDetailData(jsonObject);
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
            }
        });
    }

    /**
     * Fills the mode 1 screen from one detail object and rebuilds the section list. It sets the
     * booking button according to how many lessons remain.
     */
    private void showMyCourseDetailData(JSONObject jsonObject) {
        curVenueId = jsonObject.optString("venue_id");
        // An aboutNum of 0 means nothing is left to book; viewClick later matches this exact label
        // to skip the picker.
        if (jsonObject.optInt("aboutNum") == 0) {
            btnBuy.setText("购买的课程已使用完");
            btnBuy.setEnabled(false);
        } else {
            // opt returns the raw value, so an aboutNum of 3 produces the label "立即预约第3节".
            btnBuy.setText("立即预约第" + jsonObject.opt("aboutNum") + "节");
            btnBuy.setEnabled(true);
        }

        backId = jsonObject.optString("id");
        memberID = jsonObject.optString("member_id");

        tvCourseName.setText(jsonObject.optString("product_name"));
        String section = jsonObject.optString("overage_section");
        String amount = jsonObject.optString("course_amount");
        mTvCourseProgress.setText(section + "/" + amount);
        GlideUtils.loadImageViewLoding(this, jsonObject.optString("pic"), ivCoursePic, R.mipmap.iv_error_normal, R.mipmap.iv_error_normal);
        if (!StringUtil.isNullOrEmpty(jsonObject.optString("venueName"))) {
            mTvAddress.setText("地址：" + jsonObject.optString("venueName"));
        } else {
            mTvAddress.setText("地址：暂无数据");
        }

        mTvCoach.setText("教练：" + jsonObject.optString("name"));

        // Both lists are cleared because updateActivity can reload this detail; without this,
        // sections would repeat.
        groupArray.clear();
        childArray.clear();
        try {
            // getJSONArray throws if memberCourseOrderDetails is missing. The catch leaves any
            // groups parsed so far, and the adapter is still set below.
            JSONArray jsonArray = jsonObject.getJSONArray("memberCourseOrderDetails");
            for (int i = 0; i < jsonArray.length(); i++) {
                CourseExpandBean bean = new CourseExpandBean();
                JSONObject object = jsonArray.getJSONObject(i);
                String courseName = object.optString("course_name");
                String courseNum = object.optString("course_num");
                List<CourseExpandBean> beanList = new ArrayList<>();
                // getJSONArray throws when class_sike is missing. That ends parsing of this and
                // all later sections through the catch.
                JSONArray classArray = object.getJSONArray("class_sike");
                if (classArray != null && classArray.length() > 0) {
                    for (int j = 0; j < classArray.length(); j++) {
                        class_date = classArray.getJSONObject(j).optString("class_date");
                        CourseExpandBean child = new CourseExpandBean();
                        child.setCourseDate(class_date);
                        beanList.add(child);
                    }
                }
                bean.setCourseName(courseName);
                bean.setCourseNum(courseNum);

                groupArray.add(bean);
                childArray.add(beanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter is created on every load, over the same two list objects.
        mAdapter = new PrivateCourseAdapter(this, groupArray, childArray);
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(PrivateClassDetailActivity_New.this, GoClassRecordActivity.class);
                intent.putExtra("id", backId);
                intent.putExtra("memberID", memberID);
                // groupPosition and childPosition index childArray, so for example group 1, child
                // 0 sends the first class date of the second section.
                intent.putExtra("classDate", childArray.get(groupPosition).get(childPosition).getCourseDate());
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * 不从【我的私课】进来
     */
    private void getCourseDetail() {
        // In mode 0 the statistics post is sent first, and then the course info is requested by
        // courseId.
        insertPhone();
        String userId = spUtils.getString("id", "");
        String url = "http://api.fitness.example/v1/api-private/get-private-class-info?id=" + courseId + "&memberId=" + userId + "&requestType=ios";
        OkHttpManager.get(url, PrivateClassDetailActivity_New.this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 1) {
                        if (object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                            JSONObject jsonObject = object.optJSONArray("data").optJSONObject(0);
                            showCourseDetailData(jsonObject);
                        }
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (Exception e) {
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
     * Fills the mode 0 screen from one detail object, including the course name in both popups,
     * the unit label and the unit price.
     */
    private void showCourseDetailData(JSONObject jsonObject) {

        deal_id = jsonObject.optString("deal_id");
        String deal_name = jsonObject.optString("deal_name");
        if (!StringUtil.isNullOrEmpty(deal_id) && !StringUtil.isNullOrEmpty(deal_name)) {
            hasElePro = true;
        } else {
            hasElePro = false;
        }

        curVenueId = jsonObject.optString("venue_id");
        // The label is fixed here; in mode 0 viewClick does not read it.
        btnBuy.setText("立即购买");
        backId = jsonObject.optString("id");
        memberID = jsonObject.optString("member_id");

        tvCourseName.setText(jsonObject.optString("product_name"));
        popTvPrivateCourseName.setText(jsonObject.optString("product_name"));
        ppTvClassName.setText(jsonObject.optString("product_name"));
        // A category of "1" gives the unit "套", and anything else gives "节". The text watcher
        // branches on this label.
        tvUnit.setText(jsonObject.optString("category").equals("1") ? "套" : "节");
        // For example, "199.5" gives coursePrice 199.5. An empty value or the "暂无数据" placeholder
        // leaves the previous price, 0 on first load.
        if (!StringUtil.isNullOrEmpty(jsonObject.optString("money_amount")) &&
                !TextUtils.equals(jsonObject.optString("money_amount"), "暂无数据")) {
            coursePrice = Double.parseDouble(jsonObject.optString("money_amount"));
        }
        String section = jsonObject.optString("overage_section");
        String amount = jsonObject.optString("course_amount");
        mTvCourseProgress.setText(section + "/" + amount);
        GlideUtils.loadImageViewLoding(this, jsonObject.optString("pic"), ivCoursePic, R.mipmap.iv_error_normal, R.mipmap.iv_error_normal);
        if (!StringUtil.isNullOrEmpty(jsonObject.optString("venueName"))) {
            mTvAddress.setText("地址：" + jsonObject.optString("venueName"));
        } else {
            mTvAddress.setText("地址：暂无数据");
        }

        mTvCoach.setText("教练：" + jsonObject.optString("name"));

        // Parses the same section and class-date structure as showMyCourseDetailData and appends
        // the results to groupArray and childArray.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("memberCourseOrderDetails");
            for (int i = 0; i < jsonArray.length(); i++) {
                CourseExpandBean bean = new CourseExpandBean();
                JSONObject object = jsonArray.getJSONObject(i);
                String courseName = object.optString("course_name");
                String courseNum = object.optString("course_num");
                List<CourseExpandBean> beanList = new ArrayList<>();
                JSONArray classArray = object.getJSONArray("class_sike");
                if (classArray != null && classArray.length() > 0) {
                    for (int j = 0; j < classArray.length(); j++) {
                        class_date = classArray.getJSONObject(j).optString("class_date");
                        CourseExpandBean child = new CourseExpandBean();
                        child.setCourseDate(class_date);
                        beanList.add(child);
                    }
                }

                bean.setCourseName(courseName);
                bean.setCourseNum(courseNum);

                groupArray.add(bean);
                childArray.add(beanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter = new PrivateCourseAdapter(this, groupArray, childArray);
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(PrivateClassDetailActivity_New.this, GoClassRecordActivity.class);
                intent.putExtra("id", backId);
                intent.putExtra("memberID", memberID);
                intent.putExtra("classDate", childArray.get(groupPosition).get(childPosition).getCourseDate());
                startActivity(intent);
                return true;
            }
        });

    }

    /**
     * Logged-out users go to login with CANCHANGE 1. Logged-in users get nothing until backId is
     * loaded; after that, mode 0 checks the venue and cards before opening the quantity popup, and
     * mode 1 opens the time picker.
     */
    @OnClick({R.id.btn_buy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (!spUtils.getBoolean("login_state", false)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("CANCHANGE", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    if (!StringUtil.isNullOrEmpty(backId)) {
                        //一级
                        if (tag == 0) {

                            // The course's venue must equal the user's stored venue_id. On a
                            // mismatch, a one-button dialog naming the user's venue appears, and
                            // confirming it closes this screen.
                            if (!TextUtils.equals(curVenueId,spUtils.getString("venue_id", ""))) {

                                MAlertDialog.showOne(this, "温馨提示", "您所属的场馆为" + spUtils.getString("venue_name", "") + "，不能购买此课程！", "确定", new MAlertDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String tag) {
                                        finish();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }, false);
                                return;
                            }

                            // With no member cards loaded, the user is sent to buy a card instead
                            // of a course.
                            if (cardBeanList.size() > 0) {
                                // setText("") first runs the watcher on empty text, which shows
                                // the one-unit price. num is then reset to "", which also
                                // overrides the "1" the 套 branch writes, so the popup always opens
                                // with no quantity chosen.
                                etCourseNumber.setText("");
                                num = "";
                                // The activity is dimmed to half opacity while the popup is shown;
                                // onDismiss restores it.
                                setBackgroundAlpha(0.5f);
                                buyClassPopupWindow.showAtLocation(mTvAddress, Gravity.BOTTOM, 0, 0);
                            } else {
                                startActivity(new Intent(this, BuyCardListActivity.class));
                            }
                        } else {    //二级
                            // This label is set only when aboutNum was 0, so the picker opens only
                            // while lessons remain to be booked.
                            if (!btnBuy.getText().equals("购买的课程已使用完")) {
                                showCustomTime();
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Kept in a field so the custom layout's buttons and the select callback can call returnData
     * and dismiss on it.
     */
    private TimePickerView pvCustomTime;

    //自定义时间选择器
    private void showCustomTime() {
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A time from now on is accepted. Because the year column is hidden, the year
                // comes from the default date set below.
                if (DateUtil.getDateToLong(date) >= DateUtil.getDateToLong(new Date())) {
                    pvCustomTime.dismiss();
                    Intent intent = new Intent(PrivateClassDetailActivity_New.this, CoachListActivity.class);
                    // The chosen time is passed as a DateUtil-formatted string, together with
                    // orderId, to the coach list.
                    intent.putExtra("CLASSDATE", DateUtil.getDateString(date));
                    intent.putExtra("ORDERID", orderId);
                    startActivity(intent);
                } else {
                    UIUtils.showT("不能回到过去约课");
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_mytime, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to onTimeSelect above, which
                                // validates them.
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
                })
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("", " 月", " 日", " 时", " 分", "")
                .isCenterLabel(false)
                .build();

        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) leaves the hour and minute from Calendar.getInstance, so the
        // picker opens at the current time of day.
        calendar.set(DateUtil.getCurYear(), DateUtil.getCurMonth(), DateUtil.getCurDay());  //设置当前默认时间
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    /**
     * Handles the two popup buttons: purchase from the quantity popup, and sign from the agreement
     * popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buyPrivateClass:
                // num is empty until the user types a valid count, even though the total shows a
                // one-unit price.
                if (!StringUtil.isNullOrEmpty(num)) {
                    buyClassPopupWindow.dismiss();
                    // Courses with an agreement must be signed first: getProtocol loads the
                    // agreement popup, and SignatureActivity receives the order data instead of
                    // PayForActivity.
                    if (hasElePro) {
                        getProtocol();
                    } else {
                        hideSoftInput(etCourseNumber);
                        if (!StringUtil.isNullOrEmpty(courseId)) {
                            Intent intent = new Intent(this, PayForActivity.class);
                            intent.putExtra("CLASSNAME", tvCourseName.getText().toString());
                            intent.putExtra("TYPEID", courseId);
                            // The count is sent with its unit, for example "2节".
                            intent.putExtra("NUM", num + tvUnit.getText().toString());
                            intent.putExtra("COACHID", coachId);
                            // The amount is taken from the total label with "/" and "￥" removed;
                            // for example, "￥398.00/" becomes "398.00".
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
                // Sends the watcher's money value, for example "398.00" for 2 × 199.
                intent.putExtra("MONEY", money);
                intent.putExtra("TAG", 1);
                startActivity(intent);
                // The popup is closed after the signature screen is launched; onDismiss restores
                // the background.
                signaturePopupWindow.dismiss();
                break;
        }
    }

    /**
     * 获取电子协议
     */
    private void getProtocol() {
        // Loads the agreement HTML for deal_id. On code 1 the popup is shown even when data is
        // null, and the web view then keeps whatever it held before.
        showDia();
        OkHttpManager.get("http://api.fitness.example/v1/deal/view?id=" + deal_id, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 1) {
                        if (object.optJSONObject("data") != null) {
                            mWebView.loadData(object.optJSONObject("data").optString("intro"), "text/html; charset=UTF-8", null);
                        }
                        showPP();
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
            }
        });
    }

    /**
     * Dims the activity, shows the chosen count with its unit (for example "2套"), and opens the
     * agreement popup at the bottom.
     */
    private void showPP() {
        setBackgroundAlpha(0.5f);
        ppTvClassNum.setText(num + tvUnit.getText().toString());
        signaturePopupWindow.showAtLocation(mTvAddress, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it behind a popup and 1 restores
     * it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Registered on both popups, so closing either one by any means restores full opacity.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(priority = 1, threadMode = ThreadMode.MainThread)
    public void finishActivity(EventMessage<Boolean> message) {
        // Only a type 1 message carrying true closes this screen; other types and false are
        // ignored.
        if (message.getType() == 1 && message.getData()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateActivity(String msg) {
        // Any "UPDATE" string reloads through the owned-course endpoint, whatever tag this screen
        // was opened with.
        if (TextUtils.equals("UPDATE", msg)) {
            getMyCourseDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateCard(Boolean flag) {
        // A true Boolean event reloads the card list, replacing the old one.
        if (flag) {
            getAllCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriptions made in initView, so no events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes the count label, total label, money and num from the quantity field on every text
     * change.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String et = s.toString();
            // Only an exact single "0" is rejected. The setText("") runs this watcher again on
            // empty text, which shows the one-unit price before num is cleared; "05" is accepted
            // and parsed as 5.
            if (s.toString().length() == 1 && et.equals("0")) {
                etCourseNumber.setText("");
                num = "";
            } else {
                //计算金额
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                if (tvUnit.getText().toString().equals("节")) {
                    if (StringUtil.isNullOrEmpty(s.toString())) {
                        popTvTotalPrice2.setText("￥" + df.format(coursePrice) + "/");
                        // The empty case stores the raw double, so 99.9 gives "99.9", not "99.90".
                        money = String.valueOf(coursePrice);
                        popTvClassCount2.setText("1节");
                        return;
                    } else {
                        // For example, "3" gives the count label "3节" and, at 99.9 each, money
                        // "299.70".
                        popTvClassCount2.setText(Integer.parseInt(s.toString()) + "节");
                        money = df.format(coursePrice * Integer.parseInt(s.toString()));
                        popTvTotalPrice2.setText("￥" + money + "/");
                    }
                } else {
                    if (StringUtil.isNullOrEmpty(s.toString())) {
                        popTvTotalPrice2.setText("￥" + df.format(coursePrice) + "/");
                        money = String.valueOf(coursePrice);
                        popTvClassCount2.setText("1套");
                        // On empty text only the 套 branch sets num to "1"; the 节 branch returns
                        // and leaves num unchanged.
                        num = "1";
                        return;
                    } else {
                        popTvClassCount2.setText(Integer.parseInt(s.toString()) + "套");
                        money = df.format(coursePrice * Integer.parseInt(s.toString()));
                        popTvTotalPrice2.setText("￥" + money + "/");
                    }
                }
                // Reached only for a non-empty, non-"0" entry, so num holds the typed count.
                num = s.toString();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
