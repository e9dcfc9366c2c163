/*
 * Loads the details of one card for the stored member and fills in the name, time limit and leave
 * allowance. The card id comes from the CARDID intent extra. The request is sent only when the
 * network is connected, behind a loading dialog; when offline, the views stay empty and no message
 * is shown. The upgrade button opens the payment screen.
 */
package com.evletix.maibu.mine.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.bean.CardDetailBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;

/**
 *升级会员卡详情
 */

public class UpgradeCardDetailActivity extends BaseActivity{
    @BindView(R.id.tv_cardName)
    TextView tvCardName;
    @BindView(R.id.tv_timeLimit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_leaveRecordDay)
    TextView tvLeaveRecordDay;
    @BindView(R.id.tv_serviceSeat)
    TextView tvServiceSeat;
    @BindView(R.id.tv_courseSeat)
    TextView tvCourseSeat;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    @Override
    public int getContentViewId() {
        return R.layout.activity_upgradecarddetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("XXX卡");
        // If CARDID is absent this is null, and string concatenation then puts the text "null"
        // into the query.
        String cardId = getIntent().getStringExtra("CARDID");
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getUpgradeCardDetail(cardId);
        }
    }

    private void getUpgradeCardDetail(String cardId) {
        OkHttpManager.get("http://svideo.gym.example/v1/api-member/get-member-info?memberId=" + spUtils.getString("id", "") + "&memberCardId=" + cardId, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it closes whatever code the server
                // returns.
                cancelDia();
                CardDetailBean cardDetailBean = ParseUtils.parseJson(result, CardDetailBean.class);
                if (cardDetailBean.getCode() == 1) {
                    CardDetailBean.DataBean dataBean = cardDetailBean.getData();
                    showData(dataBean);
                } else {
                    UIUtils.showT(cardDetailBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    private void showData(CardDetailBean.DataBean dataBean) {
        // Null data leaves every view unchanged. The service-seat and course-seat views are never
        // filled here.
        if (dataBean != null) {
            tvCardName.setText(dataBean.getCardName());
            tvTimeLimit.setText(dataBean.getTimeLimit().getDate());
            // Leave times and leave days are joined into one label, so 3 and 30 give "3次/30天".
            tvLeaveRecordDay.setText(dataBean.getLeaveTimes() + "次/" + dataBean.getLeaveRecordDay() + "天");
        }
    }

    @OnClick({R.id.btn_upgrade})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade://升级
                // Starts the payment screen without any extras, unlike the signature flow.
                startActivity(new Intent(UpgradeCardDetailActivity.this,PayForActivity.class));
                break;
        }
    }
}
