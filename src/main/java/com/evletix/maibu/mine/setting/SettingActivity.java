/*
 * Settings screen that shows or hides the log-out button from the stored login_state flag on each
 * resume, and sends every row click through viewClick. The password and feedback rows send a
 * logged-out user to LoginActivity instead. Clearing data and logging out each ask for
 * confirmation through MAlertDialog and then remove stored keys. Logging out also posts
 * MSG_SET_ALIAS to mHandler, which calls JPushInterface.setAliasAndTags. mAliasCallback posts that
 * message again after a delay when the result code is 6002, so the handler and the callback form a
 * retry loop.
 */
package com.evletix.maibu.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evletix.maibu.R;
import com.evletix.maibu.SelectVeuneActivity;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.view.MAlertDialog;

import java.util.Set;

public class SettingActivity extends BaseActivity {

    /**
     * Reassigned to the newest instance every time initAllMembersView runs, and cleared when that
     * instance is destroyed.
     */
    public static SettingActivity instance = null;
    /**
     * Its visibility is set in onResume from login_state; it is hidden when the flag is missing or
     * false.
     */
    @BindView(R.id.btn_logOut)
    Button btnLogOut;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("设置");
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so a newer instance set by
        // initAllMembersView keeps its reference.
        if (instance == this) instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume rather than once at creation, so a change to login_state
        // made while another screen was on top shows on return.
        if (!spUtils.getBoolean("login_state", false)) {
            btnLogOut.setVisibility(View.GONE);
        } else {
            btnLogOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all five views listed in the annotation, and the switch picks the branch
     * by view id.
     */
    @OnClick({R.id.btn_logOut, R.id.ll_alertPwd, R.id.ll_clearData, R.id.ll_comAdvice, R.id.ll_aboutOur})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alertPwd:
                // The same login check guards the feedback row below; only the target activity
                // differs.
                if (!spUtils.getBoolean("login_state", false)) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    startActivity(new Intent(SettingActivity.this, AlertPwdActivity.class));
                }
                break;
            case R.id.ll_clearData:
                // Confirming removes seven keys, including the venue keys that logging out keeps.
                // It then finishes this screen and opens SelectVeuneActivity.
                MAlertDialog.show(this, "小运动君的啰嗦提示!!!", false, "您确定要清除应用设置吗？", "确定", "取消", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String str) {
                        spUtils.remove("id");
                        spUtils.remove("userName");
                        spUtils.remove("com_id");
                        spUtils.remove("venue_id");
                        spUtils.remove("venue_name");
                        spUtils.remove("pic");
                        spUtils.remove("login_state");
                        finish();
                        Intent selectVenueIntent = new Intent(SettingActivity.this, SelectVeuneActivity.class);
                        startActivity(selectVenueIntent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }, true);

                break;
            case R.id.ll_comAdvice:
                if (!spUtils.getBoolean("login_state", false)) {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                } else {
                    startActivity(new Intent(SettingActivity.this, ComAdviceActivity.class));
                }
                break;
            case R.id.ll_aboutOur:
                startActivity(new Intent(SettingActivity.this, AboutOurActivity.class));
                break;
            case R.id.btn_logOut:
                MAlertDialog.show(this, "小运动君的啰嗦提示!!!", false, "确定要退出吗？", "确定", "取消", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String str) {
                        // Only id, pic and login_state are removed here, so userName and the venue
                        // keys survive. The finishAll extra is read by LoginActivity.
                        Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                        loginIntent.putExtra("finishAll", true);
                        spUtils.remove("id");
                        spUtils.remove("pic");
                        spUtils.remove("login_state");
                        startActivity(loginIntent);
                        overridePendingTransition(R.anim.activity_open, 0);
                        // The handler passes getApplicationContext() to JPush, so the call does
                        // not rely on this activity's context after finish() below.
                        setTagAndAlias();
                        finish();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }, true);
                break;
        }
    }


    /**
     * The same message id is used by setTagAndAlias and by the retry in mAliasCallback, and both
     * end in the same handleMessage branch.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, which is the main
     * thread for an activity field. Every sender puts a String in obj, so the cast holds.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    private void setTagAndAlias() {
        // obtainMessage(what, obj) takes a pooled Message carrying the id and the alias argument.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ""));
    }


    /**
     * Only result code 6002 leads to a retry, with the alias JPush reports back. Every other code
     * ends the loop, and there is no retry counter.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // retry setting the alias after one minute
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60L);
                    break;
                default:
                    break;
            }
        }
    };
}
