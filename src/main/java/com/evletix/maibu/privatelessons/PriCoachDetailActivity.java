/*
 * Shows a coach's profile header and up to two private-lesson cards for the current venue, and
 * opens lesson detail or the full lesson list when a card or link is tapped. On startup it reads
 * the coach id from the launching intent. Only when the network is connected does it send two
 * independent GET requests: one for the coach detail, rendered by showData(CoachBean), and one for
 * the venue's private lessons, rendered by showData(PrivateClassBackBean). Each request calls
 * showDia before sending and cancelDia on success or failure. The click handler reads
 * privateClassBean1/2, which are assigned only after the lesson response has been rendered.
 */
package com.evletix.maibu.privatelessons;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.privatelessons.bean.CoachBean;
import com.evletix.maibu.privatelessons.bean.PrivateClassBackBean;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PriCoachDetailActivity extends BaseActivity {
    @BindView(R.id.rl_private1)
    RelativeLayout rlPrivate1;
    @BindView(R.id.rl_private2)
    RelativeLayout rlPrivate2;
    /**
     * Read from the "COACHID" intent extra, sent in the coach-detail URL, and forwarded unchanged
     * to both screens opened from here.
     */
    String coachId;
    @BindView(R.id.iv_coachPic)
    ImageView ivCoachPic;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.tv_coachDesc)
    TextView tvCoachDesc;

    @BindView(R.id.privateClass1)
    TextView tvPrivateClass1;
    @BindView(R.id.privateClass2)
    TextView tvPrivateClass2;
    @BindView(R.id.iv_coursePic1)
    ImageView ivCoursePic1;
    @BindView(R.id.iv_coursePic2)
    ImageView ivCoursePic2;
    @BindView(R.id.tv_moreClass)
    TextView tvPriMore;

    @BindView(R.id.tv_totalPrice1)
    TextView tvTotalPrice1;
    @BindView(R.id.tv_classCount1)
    TextView tvClassCount1;
    @BindView(R.id.ll_money1)
    LinearLayout llMoney1;
    @BindView(R.id.tv_totalPrice2)
    TextView tvTotalPrice2;
    @BindView(R.id.tv_classCount2)
    TextView tvClassCount2;
    @BindView(R.id.ll_money2)
    LinearLayout llMoney2;
    /**
     * Hold the first and second entries of the last lesson list shown. Both stay null until a
     * successful lesson response with data arrives, and the second stays null when the list has
     * only one entry.
     */
    private PrivateClassBackBean.PrivateClassBean privateClassBean1;
    private PrivateClassBackBean.PrivateClassBean privateClassBean2;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pricoachdetails;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("教练详情");
        initData();

    }

    private void initData() {
        coachId = UIUtils.getStr4Intent(this, "COACHID");
        // When offline, neither request is sent, so the views keep their layout defaults and both
        // lesson beans stay null.
        if (NetUtil.isNetworkConnected()) {
            getData();
            getPrivateClass();

        }
    }

    //请求私教课数据
    private void getPrivateClass() {
        showDia();
        // The venue id comes from shared preferences, with an empty string if unset, and page=0
        // asks for the first page. The coach id is not part of this request.
        OkHttpManager.get("http://api.example/v1/api-private/get-all-private-class?venueId=" + spUtils.getString("venue_id", "") + "&type=maibu&versionNum=111&requestType=ios&page=0",
                backIcon, new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String s) {
                        return s;
                    }
                    @Override
                    public void onSuccess(String result) {
                        cancelDia();
                        PrivateClassBackBean pcb = ParseUtils.parseJson(result, PrivateClassBackBean.class);
                        // A code of 1 means success and is the only case that enables the "more"
                        // link. Any other code shows the server message as a toast and leaves the
                        // cards untouched.
                        if (pcb.getCode() == 1) {
                            tvPriMore.setEnabled(true);
                            showData(pcb);

                        } else {
                            UIUtils.showT(pcb.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        // The base failure handling runs first, then the loading dialog is
                        // dismissed so it does not stay on screen.
                        super.onFailed(code, msg, detail);
                        cancelDia();
                    }
                });

    }


    /**
     * Picks the layout by list size. Two or more entries show both cards, and the "more" link
     * appears only above two entries: 5 entries show both cards plus the link, while exactly 2
     * hide it. One entry shows only the first card. An empty or null list changes nothing.
     */
    private void showData(PrivateClassBackBean pcb) {
        if (pcb.getData() != null) {
            if (pcb.getData().size() >= 2) {
                rlPrivate1.setVisibility(View.VISIBLE);
                rlPrivate2.setVisibility(View.VISIBLE);
                if (pcb.getData().size()==2){
                    tvPriMore.setVisibility(View.GONE);
                }else {
                    tvPriMore.setVisibility(View.VISIBLE);
                }
                 privateClassBean1 = pcb.getData().get(0);
                 privateClassBean2 = pcb.getData().get(1);
                GlideUtils.loadImageViewLoding(PriCoachDetailActivity.this, privateClassBean1.getPic(), ivCoursePic1,R.mipmap.iv_error_normal,R.mipmap.iv_error_normal);
                GlideUtils.loadImageViewLoding(PriCoachDetailActivity.this, privateClassBean2.getPic(), ivCoursePic2,R.mipmap.iv_error_normal,R.mipmap.iv_error_normal);


                // The price row is hidden when the price is empty or the server placeholder
                // "暂无数据". Otherwise "199" becomes "￥199", followed by "/套" for type 1 (package) or
                // "/节" for type 2 (single session). Any other type leaves the unit text as it was.
                if (StringUtil.isNullOrEmpty(privateClassBean1.getTotalPrice()) || TextUtils.equals(privateClassBean1.getTotalPrice(), "暂无数据")) {
                    llMoney1.setVisibility(View.GONE);
                } else {
                    llMoney1.setVisibility(View.VISIBLE);
                    tvTotalPrice1.setText("￥" + privateClassBean1.getTotalPrice());
                    if (privateClassBean1.getType() == 1) { // type:1 套餐,2 单次课程
                        tvClassCount1.setText("/套");
                    } else if (privateClassBean1.getType() == 2) {
                        tvClassCount1.setText("/节");
                    }

                }

                // Same price and unit rules as the first card, applied to the second entry.
                if (StringUtil.isNullOrEmpty(privateClassBean2.getTotalPrice()) ||
                        TextUtils.equals(privateClassBean2.getTotalPrice(), "暂无数据")) {
                    llMoney2.setVisibility(View.GONE);
                } else {
                    llMoney2.setVisibility(View.VISIBLE);
                    tvTotalPrice2.setText("￥" + privateClassBean2.getTotalPrice());
                    if (privateClassBean2.getType() == 1) { // type:1 套餐,2 单次课程
                        tvClassCount2.setText("/套");
                    } else if (privateClassBean2.getType() == 2) {
                        tvClassCount2.setText("/节");
                    }
                }

                tvPrivateClass1.setText(privateClassBean1.getName());
                tvPrivateClass2.setText(privateClassBean2.getName());

            } else if (pcb.getData().size() == 1) {
                // With a single entry, the second card and the "more" link are hidden. This keeps
                // the missing privateClassBean2 out of reach of the click handler.
                rlPrivate1.setVisibility(View.VISIBLE);
                rlPrivate2.setVisibility(View.GONE);
                tvPriMore.setVisibility(View.GONE);
                 privateClassBean1 = pcb.getData().get(0);
                GlideUtils.loadImageViewLoding(PriCoachDetailActivity.this, privateClassBean1.getPic(), ivCoursePic1,R.mipmap.iv_error_normal,R.mipmap.iv_error_normal);
                if (StringUtil.isNullOrEmpty(privateClassBean1.getTotalPrice()) ||
                        TextUtils.equals(privateClassBean1.getTotalPrice(), "暂无数据")) {
                    llMoney1.setVisibility(View.GONE);
                } else {
                    llMoney1.setVisibility(View.VISIBLE);
                    tvTotalPrice1.setText("￥" + privateClassBean1.getTotalPrice());
                    if (privateClassBean1.getType() == 1) { // type:1 套餐,2 单次课程
                        tvClassCount1.setText("/套");
                    } else if (privateClassBean1.getType() == 2) {
                        tvClassCount1.setText("/节");
                    }
                }
                tvPrivateClass1.setText(privateClassBean1.getName());
            }
        }

    }

    /**
     * The two cards open the lesson detail screen for their own entry, and the "more" link opens
     * the full list for this coach.
     */
    @OnClick({R.id.rl_private1, R.id.rl_private2, R.id.tv_moreClass})
    public void viewClick(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.rl_private1:
                intent = new Intent(PriCoachDetailActivity.this, PrivateClassDetailActivity_New.class);
                // The detail screen receives the lesson id, a TAG of 0, the lesson picture and the
                // coach id under these exact keys.
                intent.putExtra("COURSEID",privateClassBean1.getId());
                intent.putExtra("TAG",0);
                intent.putExtra("PIC",privateClassBean1.getPic());
                intent.putExtra("COACHID",coachId);
                startActivity(intent);

                break;
            case R.id.rl_private2:
                intent = new Intent(PriCoachDetailActivity.this, PrivateClassDetailActivity_New.class);
                intent.putExtra("COURSEID",privateClassBean2.getId());
                intent.putExtra("TAG",0);
                intent.putExtra("PIC",privateClassBean2.getPic());
                intent.putExtra("COACHID",coachId);
                startActivity(intent);

                break;
            case R.id.tv_moreClass:
                // Only the coach id is passed. The list screen does its own loading.
                intent = new Intent(PriCoachDetailActivity.this, PrivateClassListActivity.class);
                intent.putExtra("COACHID",coachId);
                startActivity(intent);
                break;
        }

    }


    //请求数据
    private void getData() {
        showDia();

        // The coach id is concatenated straight into the query string, so a null id from the
        // intent is sent as the text "null".
        OkHttpManager.get("http://api.example/v1/api-coach/get-coach-detail?id=" + coachId + "&requestType=ios", backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String s) {
                return s;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    // The "data" field is pulled out as a raw string and parsed into CoachBean in
                    // a second step. An empty payload leaves the header as laid out.
                    if (object.optInt("code") == 1) {
                        String data = object.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            CoachBean bean = ParseUtils.parseJson(data, CoachBean.class);
                            showData(bean);
                        }

                    } else {
                        // Non-success codes surface the server's "message" text as a toast.
                        UIUtils.showT(object.optString("message"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged. The dialog was already dismissed before
                    // parsing, so the screen stays usable with its default header.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Mirrors the lesson request: base failure handling first, then the dialog is
                // dismissed.
                cancelDia();
            }
        });


    }

    /**
     * The picture is always loaded as a circle. Name and intro overwrite their views only when
     * non-empty, so missing fields keep whatever text the layout defines.
     */
    private void showData(CoachBean bean) {
        GlideUtils.GuideCircleImageView(PriCoachDetailActivity.this, bean.getCoachPic(), ivCoachPic);
        if (!StringUtil.isNullOrEmpty(bean.getName())) {
            tvCoachName.setText(bean.getName());
        }
        if (!StringUtil.isNullOrEmpty(bean.getIntro())) {
            tvCoachDesc.setText(bean.getIntro());
        }


    }


}
