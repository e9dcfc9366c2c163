/*
 * Shows one physical-test result as two tabs, info and assessment, each a fragment in containerFl.
 * On start it registers on EventBus, shows the waiting dialog and sends two requests. getData
 * fetches the test info, parses it by pData type and opens tab 0. postPhysicalData checks whether
 * test dates exist; if not, it swaps this screen for the no-info screen. Otherwise
 * getPhysicalRecord may offer to book a test through postData. Event type 1118481 with true
 * finishes this screen, so the history list can close an open copy.
 */
package com.evletix.maibu.mine.physicaltest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.gorillafinger.mine.physicaltest.PhysicalTestMain_NoInfoActivity;
import com.evletix.gorillafinger.mine.physicaltest.bean.DateInfoBean;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.base.BaseBean;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalBaseBean;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalBean;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalTongfangBean;
import com.evletix.maibu.mine.physicaltest.fragments.PhysicalAssessFragment;
import com.evletix.maibu.mine.physicaltest.fragments.PhysicalTestInfoForTongfFragment;
import com.evletix.maibu.mine.physicaltest.fragments.PhysicalTestInfoFragment;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 体测信息-新
 */

public class PhysicalTestInfo_NewActivity extends BaseActivity {

    /**
     * Intent extra: the test to show, put by the history list.
     */
    public static final String TESTID = "testId";

    @BindView(R.id.physicalInfoTv)
    TextView mPhysicalInfoTv;
    @BindView(R.id.physicalAssessTv)
    TextView mphysicalAssessTv;

    /**
     * Only its code is read; it decides between continuing to the record check and leaving for the
     * no-info screen.
     */
    private DateInfoBean dateInfoBean;
    /**
     * Null until getData succeeds. Until then changeFragment does nothing, so a tab click only
     * changes the highlight.
     */
    private PhysicalBaseBean pbaseBean;
    /**
     * Each successful response fills only one of tongfangBean and bean: type "1" fills this one,
     * type "2" fills bean.
     */
    private PhysicalTongfangBean tongfangBean;
    private PhysicalBean bean;
    /**
     * The fragment now visible. It is hidden at the start of the next transaction before another
     * is shown or added.
     */
    private Fragment curFragment;
    private FragmentManager fragmentManager;
    /**
     * The three tab fragments are created on their first selection and kept. Later switches show
     * or hide them instead of adding them again.
     */
    private PhysicalTestInfoFragment infoFragment;
    private PhysicalTestInfoForTongfFragment tongfFragment;


    /**
     * List order matches changeTabSelect positions: 0 is the info label, 1 the assessment label.
     */
    private List<TextView> tabs;
    private PhysicalAssessFragment assessFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_physical_test_info__new;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registering lets eventComming receive the close event posted from the history list.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        initTabs();
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhysicalTestInfo_NewActivity.this, PhysicalTestHistoryActivity
                        .class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open, 0);
            }
        });
        // Only getData's onCompleted closes this dialog.
        showDia();

        // The two requests run independently, so their responses may arrive in either order.
        getData();
        postPhysicalData();
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(mPhysicalInfoTv);
        tabs.add(mphysicalAssessTv);
    }

    @OnClick({R.id.physicalInfoTv, R.id.physicalAssessTv})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.physicalInfoTv://体测信息
                changeTabSelect(0);
                break;
            case R.id.physicalAssessTv://体测评估
                changeTabSelect(1);
                break;
            default:
                break;
        }
    }

    //切换tab选中
    private void changeTabSelect(int positon) {
        // The fragment switch runs first but is skipped while pbaseBean is null. The highlight
        // loop below still runs.
        changeFragment(positon);
        for (int i = 0; i < tabs.size(); i++) {
            if (i == positon) {
                tabs.get(i).setSelected(true);
            } else {
                tabs.get(i).setSelected(false);
            }
        }
    }

    private void changeFragment(int index) {
        if (pbaseBean != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (curFragment != null) {
                fragmentTransaction.hide(curFragment);
            }
            switch (index) {
                case 0:
                    // The same type test as in getData picks the fragment: "1" uses the tongfang
                    // layout, "2" the standard info fragment.
                    if (pbaseBean.getpData().getType().equals("1")) {
                        if (tongfFragment == null) {
                            tongfFragment = PhysicalTestInfoForTongfFragment.newInstance();
                            fragmentTransaction.add(R.id.containerFl, tongfFragment);
                        } else {
                            fragmentTransaction.show(tongfFragment);
                        }
                        curFragment = tongfFragment;
                    } else if (pbaseBean.getpData().getType().equals("2")) {
                        if (infoFragment == null) {
                            infoFragment = PhysicalTestInfoFragment.newInstance();
                            fragmentTransaction.add(R.id.containerFl, infoFragment);
                        } else {
                            fragmentTransaction.show(infoFragment);
                        }
                        curFragment = infoFragment;
                    }
                    break;
                case 1:
                    if (assessFragment == null) {
                        assessFragment = PhysicalAssessFragment.newInstance();
                        fragmentTransaction.add(R.id.containerFl, assessFragment);
                    } else {
                        fragmentTransaction.show(assessFragment);
                    }
                    curFragment = assessFragment;
                    break;
            }
            // commitAllowingStateLoss does not throw if the activity state is already saved,
            // unlike commit. A network callback can arrive after that point.
            fragmentTransaction.commitAllowingStateLoss();
            // Data is pushed after every switch to an info tab, so a fragment shown again gets the
            // current bean. The standard fragment is skipped while bean is null.
            if (curFragment instanceof PhysicalTestInfoFragment && bean != null) {
                ((PhysicalTestInfoFragment) curFragment).syncData(bean);
            } else if (curFragment instanceof PhysicalTestInfoForTongfFragment) {
                ((PhysicalTestInfoForTongfFragment) curFragment).syncData(tongfangBean);
            }
        }

    }

    private void postPhysicalData() {
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("accountId", SpUtils.getInstance().getString("member_account_id", ""));
        OkHttpManager.postForm("http://api.example/v1/member-physical-test/get-member-physical-test-date", postParam, this, new OkHttpManager
                .OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                dateInfoBean = new Gson().fromJson(result, DateInfoBean.class);
                // Code 1 means dates exist, so it goes on to check the record. Any other code
                // opens the no-info screen and finishes this one.
                if (dateInfoBean.getCode() == 1) {
                    getPhysicalRecord();
                } else {
                    Intent intent = new Intent(PhysicalTestInfo_NewActivity.this, PhysicalTestMain_NoInfoActivity
                            .class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, 0);
                    finish();
                }
            }
        });
    }

    private void getPhysicalRecord() {
        // This call is a GET with the account id in the query string, unlike the form POSTs
        // elsewhere.
        OkHttpManager.get("http://api.example/v1/member-physical-test-record/get-member-physical-test-record" + "?accountId=" + SpUtils.getInstance().getString
                ("member_account_id", ""), this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                BaseBean bean = new Gson().fromJson(result, DateInfoBean.class);
                // A code other than 1 shows a reminder dialog with a booking button and a
                // don't-remind button. Only confirm acts, by calling postData.
                if (bean.getCode() != 1)
                //无测试记录
                    MAlertDialog.show(PhysicalTestInfo_NewActivity.this, "温馨提示", false, "体测信息已有一个月未更新了" +
                                    "哦～", "预约体测", "不再提示", new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String editText) {
                                    postData();
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            },
                            true);
            }
        });
    }

    private void postData() {
        HashMap<String, String> postParam = new HashMap<>();
        // The booking request sends the stored member "id", not the account id used by the other
        // requests.
        postParam.put("memberId", SpUtils.getInstance().getString("id", ""));
        OkHttpManager.postForm("http://api.example/v1/member-physical-test-record/set-member-physical-test", postParam, this, new OkHttpManager
                .OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // Code 1 shows a one-button confirmation whose callbacks do nothing. Any other
                // code toasts the server message.
                if (bean.getCode() == 1) {
                    MAlertDialog.showOne(PhysicalTestInfo_NewActivity.this, "", "预约成功！我们将与您联系，请耐心等待。",
                            "确定", new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String editText) {

                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }, false);
                } else {
                    Toast.makeText(PhysicalTestInfo_NewActivity.this, bean.getMessage(), Toast
                            .LENGTH_SHORT).show();
                }
            }
        });
    }


    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        // When opened without the extra, for example not from the history list, only accountId is
        // sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TESTID))) {
            param.put("testId", getIntent().getStringExtra(TESTID));
        }
        param.put("accountId", SpUtils.getInstance().getString("member_account_id", ""));
        OkHttpManager.postForm("http://api.example/v1/member-physical-test/get-member-physical-test-info", param, PhysicalTestInfo_NewActivity.this, new
                OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String result) {
                        return result;
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The string is first parsed as BaseBean to check the code, then parsed
                        // again into the typed beans. For type "2" that gives pbaseBean plus bean,
                        // then tab 0 opens.
                        BaseBean base = new Gson().fromJson(result, BaseBean.class);
                        if (base.getCode() == 1) {
                            pbaseBean = new Gson().fromJson(result, PhysicalBaseBean.class);
                            if (pbaseBean.getpData().getType().equals("1")) {
                                tongfangBean = new Gson().fromJson(result, PhysicalTongfangBean.class);
                            } else if (pbaseBean.getpData().getType().equals("2")) {
                                bean = new Gson().fromJson(result, PhysicalBean.class);
                            }
                            changeTabSelect(0);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelDia();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventComming(EventMessage message) {
        // The history list posts this type with true just before it starts a new copy of this
        // screen.
        if (message.getType() == 1118481) {
            if ((boolean) message.getData()) {
                finish();
            }
        }
    }
}
