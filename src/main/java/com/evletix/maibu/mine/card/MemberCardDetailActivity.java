/*
 * Shows one membership card's details. It reads the card id from the "MEMBERCARDID" extra,
 * requests member info for that card together with the member id kept in preferences, parses the
 * reply into CardDetailBean and fills the text views. It also stores the card's category id, which
 * the two package rows need before they can open ClassPackageActivity. The upgrade button opens
 * UpgradeCardActivity whether or not the details have loaded.
 */
package com.evletix.maibu.mine.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.ClassPackageActivity;
import com.evletix.maibu.mine.bean.CardDetailBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

/**
 * 类说明：会员卡详情
 */

public class MemberCardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_activeTime)
    TextView tvActiveTime;//激活时间
    @BindView(R.id.tv_cardName)
    TextView tvCardName;//卡种名称
    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;//卡的号码
    @BindView(R.id.tv_cardCreateAt)
    TextView tvCardCreateAt;//开卡时间
    @BindView(R.id.tv_timeLimit)
    TextView tvTimeLimit;//有效时间
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;//剩余时间
    @BindView(R.id.tv_balance)
    TextView tvBalance;//卡余额
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;//剩余次数
    @BindView(R.id.tv_leaveRecordDay)
    TextView tvLeaveRecordDay;//请假次数/天数
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;//卡升级

    @BindView(R.id.tv_venueName)
    TextView tvVenueName; //场馆名字
    /**
     * Stays null until a successful reply with data arrives; the package row clicks check it.
     */
    private String cardCategoryId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_membercard_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("会员卡详情");
        Intent intent = getIntent();
        String memberCardId = intent.getStringExtra("MEMBERCARDID");
        // Offline, no request is sent and no message is shown, so the views keep their layout
        // defaults.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getCardDetail(memberCardId);
        }
    }

    private void getCardDetail(String memberCardId) {
        // If no member id is stored, the request is sent with an empty memberId.
        String id = spUtils.getString("id", "");
        final String url = "http://api.gym.example/v1/api-member/get-member-info?memberId=" + id +
                "&memberCardId=" + memberCardId;
        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String data) {
                cancelDia();
                CardDetailBean cardDetailBean = ParseUtils.parseJson(data, CardDetailBean.class);
                // Only code 1 shows the data; any other code shows the server message. On a failed
                // request the dialog is closed, and no message is shown beyond what the base
                // onFailed does.
                if (cardDetailBean.getCode() == 1) {
                    CardDetailBean.DataBean bean = cardDetailBean.getData();
                    showData(bean);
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

    private void showData(CardDetailBean.DataBean bean) {
        // Null data leaves the views and cardCategoryId unchanged.
        if (bean != null) {
            tvCardName.setText(bean.getCardName());//卡种名称
            tvCardNumber.setText(bean.getCardNumber());
            tvTimeLimit.setText(bean.getTimeLimit().getDate());
            tvCardCreateAt.setText(bean.getCreateAt());
            //balance
            tvBalance.setText(bean.getMoneyDescribe() + "元");
            tvLastTime.setText(bean.getTimeDescribe());
            tvSurplus.setText(bean.getSurplus() + "");
            // For example, 2 leave times and 5 leave days are shown as "2次/5天".
            tvLeaveRecordDay.setText(bean.getLeaveTimes() + "次" + "/" +
                    bean.getLeaveRecordDay() + "天");
            // Empty or null active time leaves the layout's default text in place.
            if (!StringUtil.isNullOrEmpty(bean.getActiveTime()))
                tvActiveTime.setText(bean.getActiveTime());
            tvVenueName.setText(bean.getVenueName());
            cardCategoryId = bean.getCardCategoryId();
        }
    }

    /**
     * Course packages open with TAG 0 and laiyuan "my", while service packages open with TAG 1 and
     * no laiyuan. Both carry the card's category id.
     */
    @OnClick({R.id.btn_upgrade, R.id.ll_courseSetMeal, R.id.ll_serviceSetMeal})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_upgrade:
                intent = new Intent(this, UpgradeCardActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_courseSetMeal:
                // Taps made before the detail reply has set cardCategoryId do nothing.
                if (!StringUtil.isNullOrEmpty(cardCategoryId)) {
                    intent = new Intent(this, ClassPackageActivity.class);
                    intent.putExtra("TAG", 0);
                    intent.putExtra("laiyuan", "my");
                    intent.putExtra("CARDCATEGORYID", cardCategoryId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_serviceSetMeal:
                if (!StringUtil.isNullOrEmpty(cardCategoryId)) {
                    intent = new Intent(this, ClassPackageActivity.class);
                    intent.putExtra("TAG", 1);
                    intent.putExtra("CARDCATEGORYID", cardCategoryId);
                    startActivity(intent);
                }
                break;
        }
    }

}
