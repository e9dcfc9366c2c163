/*
 * Shows one coach's photo, name and introduction. On start it sets the toolbar title and, only
 * when the network is connected, requests the coach detail for the id in the intent extra
 * "COACHID", keeping a progress dialog up until the reply or a failure arrives. A reply with code
 * 1 and a non-empty data string is parsed into a CoachBean and written to the three bound views,
 * while any other code shows the server's message as a toast.
 */
package com.evletix.maibu.leagueclass;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.privatelessons.bean.CoachBean;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教练详情页面
 */
public class CoachDetailActivity extends BaseActivity {
    /**
     * The view binding class assigns these fields directly (target.ivCoachPic = ...), so they
     * cannot be private.
     */
    @BindView(R.id.iv_coachPic)
    ImageView ivCoachPic;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.tv_coachDesc)
    TextView tvCoachDesc;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coach;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("教练详情");
        // When offline, nothing is requested and no retry is scheduled, so the views keep their
        // layout defaults.
        initData();
    }

    private void initData() {
        if (NetUtil.isNetworkConnected()) {
            getData();
        }
    }

    private void getData() {
        showDia();
        // Uri.encode escapes the id for the query string, and String.valueOf turns a missing extra
        // into the text "null" instead of throwing.
        String coachUrl = "http://api.example/v1/api-coach/get-coach-detail?id=" + Uri.encode(String.valueOf(getIntent().getStringExtra("COACHID"))) + "&requestType=ios";

        OkHttpManager.get(coachUrl, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String data) {
                // The raw body is passed through unchanged, so onSuccess receives the full JSON
                // text and does its own parsing.
                return data;
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is closed before parsing, so it also closes when the body is not
                // valid JSON and the catch below runs.
                cancelDia();
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when "code" is missing or not numeric, so such a reply
                    // takes the else branch and shows whatever "message" holds, possibly an empty
                    // string.
                    if (object.optInt("code") == 1) {
                        String data = object.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            CoachBean coachBean = ParseUtils.parseJson(data, CoachBean.class);
                            showData(coachBean);
                        }
                    } else {
                        String message = object.optString("message");
                        UIUtils.showT(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Without this, the dialog opened by showDia would stay on screen after a network
                // or HTTP failure.
                cancelDia();
            }
        });
    }

    private void showData(CoachBean coachBean) {
        // The photo is always loaded as a circle, but the name and intro only replace the text
        // when they are non-empty, so a blank value leaves the layout's text in place.
        GlideUtils.GuideCircleImageView(this, coachBean.getCoachPic(), ivCoachPic);
        if (!StringUtil.isNullOrEmpty(coachBean.getName())) {
            tvCoachName.setText(coachBean.getName());
        }
        if (!StringUtil.isNullOrEmpty(coachBean.getIntro())) {
            tvCoachDesc.setText(coachBean.getIntro());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
