/*
 * Shows a private-lesson course's detail: a header with picture, name, five score images, lesson
 * count and price, and a list below it. initAllMembersView sets the title and calls initData,
 * which issues one of two GET requests depending on the intent's "ID" extra. Each success callback
 * checks the JSON code and passes the "data" string to a matching renderer, which fills the header
 * from the first array element and sets an adapter on the list. Both paths read the intent extras
 * and the saved member id from spUtils, and wrap the request in showDia and cancelDia.
 */
package com.evletix.maibu.privatelessons;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.privatelessons.adapter.CourseAdapter;
import com.evletix.maibu.privatelessons.adapter.CourseDetailTaoAdapter;
import com.evletix.maibu.privatelessons.bean.CourseDetailBean;
import com.evletix.maibu.privatelessons.bean.PrivateClassDetailBackBean;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateClassCourseDetailActivity extends BaseActivity {

    /**
     * Filled by the matching view binding class before initAllMembersView runs, and nulled when it
     * unbinds.
     */
    @BindView(R.id.iv_privateClassPic)
    ImageView ivPrivateClassPic;
    @BindView(R.id.tv_privateCourseName)
    TextView tvPrivateCourseName;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_classCount)
    TextView tvClassCount;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.lv_courseDetail)
    ListView lvCourseDetail;

    @Override
    public int getContentViewId() {
        return R.layout.activity_privateclass_coursedetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("课程");


        initData();
    }

    /**
     * Offline, no request is made and no message is shown, so the screen stays empty.
     */
    private void initData() {
        if (NetUtil.isNetworkConnected()) {
            // A missing or empty "ID" extra selects the course route, which reads "COURSEID"
            // instead.
            if (StringUtil.isNullOrEmpty(getIntent().getStringExtra("ID"))) { //不是从我的课程进入的
                getCourseDetailList();
            } else {
                getMyCourseDetailList();
            }
        }
    }

    /**
     * The memberId comes from the saved "id" preference, or an empty string if none is stored.
     */
    private void getMyCourseDetailList() {
        showDia();
        OkHttpManager.get("http://api.example/v1/api-private/get-class-package-detail?id="
                + getIntent().getStringExtra("ID") + "&memberId="
                + spUtils.getString("id", "") + "&requestType="
                + "ios", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String responseBodyStr) {
                return responseBodyStr;
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is closed before parsing, so it closes whatever the response code is
                // and even if parsing throws.
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt gives 0 when "code" is absent, so such replies take the error branch
                    // and show "message".
                    if (jsonObject.optInt("code") == 1) {
                        String s = jsonObject.optString("data");
                        // An empty "data" value leaves the views as they were, with no message.
                        if (!StringUtil.isNullOrEmpty(s)) {
                            showMyCourseDetailLisData(s);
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
                // The base handling runs first, then the dialog is dismissed, so a failed request
                // does not leave it showing.
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    /**
     * Only element 0 of the array is rendered; further elements are ignored. The header picture
     * comes from the intent's "PIC" extra, not from the response.
     */
    private void showMyCourseDetailLisData(String s) throws JSONException {
        JSONArray jsonArray = new JSONArray(s);
        JSONObject jsonObject = jsonArray.optJSONObject(0);
        GlideUtils.loadImageViewLoding(PrivateClassCourseDetailActivity.this, getIntent().getStringExtra("PIC"),
                ivPrivateClassPic, 0, R.mipmap.iv_error_normal);
        tvPrivateCourseName.setText(jsonObject.optString("product_name"));
        // Each score image reads its own key ("one" to "five") from the same "scoreImg" object, in
        // order.
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("one"), ivOne);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("two"), ivTwo);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("three"), ivThree);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("four"), ivFour);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("five"), ivFive);
        // Here the currency sign ends the count text and the price stands alone: course_amount
        // "10" and money_amount "800" show as "10节/￥" and "800". showCourseDetailLisData shows
        // "10节/" and "￥800".
        tvClassCount.setText(jsonObject.optString("course_amount") + "节/￥");
        tvTotalPrice.setText(jsonObject.optString("money_amount"));

        // Each "packageClass" entry is copied into a bean in array order, so the list shows the
        // sessions in the order the server sends them.
        JSONArray packageClasses = jsonObject.optJSONArray("packageClass");
        List<CourseDetailBean> list = new ArrayList<>();
        for (int i = 0; i < packageClasses.length(); i++) {
            JSONObject packageClass = packageClasses.optJSONObject(i);
            CourseDetailBean bean = new CourseDetailBean();
            bean.setTimes(packageClass.optString("times"));
            bean.setName(packageClass.optString("name"));
            bean.setStatus(packageClass.optString("status"));
            bean.setClass_length(packageClass.optString("class_length"));
            bean.setSale_price(packageClass.optString("sale_price"));
            list.add(bean);
        }

        // A new adapter replaces any earlier one, so a repeated load does not append to the old
        // rows.
        CourseDetailTaoAdapter adapter = new CourseDetailTaoAdapter(PrivateClassCourseDetailActivity.this, list);
        lvCourseDetail.setAdapter(adapter);
    }

    /**
     * Same flow as getMyCourseDetailList, but it uses the "COURSEID" extra and its result goes to
     * showCourseDetailLisData.
     */
    private void getCourseDetailList() {
        showDia();
        OkHttpManager.get("http://api.example/v1/api-private/get-private-detail?id="
                + getIntent().getStringExtra("COURSEID") + "&memberId="
                + spUtils.getString("id", "") + "&requestType="
                + "ios", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String responseBodyStr) {
                return responseBodyStr;
            }

            @Override
            public void onSuccess(String data) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("code") == 1) {
                        String s = jsonObject.optString("data");
                        if (!StringUtil.isNullOrEmpty(s)) {
                            showCourseDetailLisData(s);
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
            }
        });
    }

    /**
     * Fills the header like showMyCourseDetailLisData, then picks the list type by the "category"
     * field.
     */
    private void showCourseDetailLisData(String s) throws JSONException {
        JSONArray jsonArray = new JSONArray(s);
        JSONObject jsonObject = jsonArray.optJSONObject(0);
        GlideUtils.loadImageViewLoding(PrivateClassCourseDetailActivity.this, getIntent().getStringExtra("PIC"),
                ivPrivateClassPic, 0, R.mipmap.iv_error_normal);
        tvPrivateCourseName.setText(jsonObject.optString("product_name"));
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("one"), ivOne);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("two"), ivTwo);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("three"), ivThree);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("four"), ivFour);
        GlideUtils.loadImageView(PrivateClassCourseDetailActivity.this, jsonObject.optJSONObject("scoreImg")
                .optString("five"), ivFive);
        tvClassCount.setText(jsonObject.optString("course_amount") + "节/");
        tvTotalPrice.setText("￥" + jsonObject.optString("money_amount"));
        // Only category "1" gives the session list; any other value, including a missing one
        // (optString returns ""), gives the price-tier list.
        if (jsonObject.optString("category").equals("1")) { //套课
            JSONArray packageClasses = jsonObject.optJSONArray("packageClass");
            List<CourseDetailBean> list = new ArrayList<>();
            for (int i = 0; i < packageClasses.length(); i++) {
                JSONObject packageClass = packageClasses.optJSONObject(i);
                CourseDetailBean bean = new CourseDetailBean();
                bean.setTimes(packageClass.optString("times"));
                bean.setName(packageClass.optString("name"));
                bean.setStatus(packageClass.optString("status"));
                bean.setClass_length(packageClass.optString("class_length"));
                bean.setSale_price(packageClass.optString("sale_price"));
                list.add(bean);
            }

            CourseDetailTaoAdapter adapter = new CourseDetailTaoAdapter(PrivateClassCourseDetailActivity.this, list);
            lvCourseDetail.setAdapter(adapter);
        } else {
            // Each price tier keeps its start, end, posPrice and unitPrice as strings, in server
            // order.
            JSONArray chargeClassPrices = jsonObject.optJSONArray("chargeClassPrice");
            List<PrivateClassDetailBackBean.DataBean.IntervalArrBean> list = new ArrayList<>();
            for (int i = 0; i < chargeClassPrices.length(); i++) {
                JSONObject chargeClassPrice = chargeClassPrices.optJSONObject(i);
                PrivateClassDetailBackBean.DataBean.IntervalArrBean bean = new PrivateClassDetailBackBean.DataBean.IntervalArrBean();
                bean.setIntervalStart(chargeClassPrice.optString("intervalStart"));
                bean.setIntervalEnd(chargeClassPrice.optString("intervalEnd"));
                bean.setPosPrice(chargeClassPrice.optString("posPrice"));
                bean.setUnitPrice(chargeClassPrice.optString("unitPrice"));
                list.add(bean);
            }

            CourseAdapter adapter = new CourseAdapter(PrivateClassCourseDetailActivity.this, list);
            // optBoolean gives false when "newMember" is absent, so the adapter then treats the
            // user as not new.
            adapter.setNewMember(jsonObject.optBoolean("newMember"));
            lvCourseDetail.setAdapter(adapter);
        }
    }
}
