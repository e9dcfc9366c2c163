/*
 * Lets a user reset a password by phone: the screen collects a phone number, a verification code
 * and a new password, checks them locally and posts them as a form. Every button click arrives in
 * viewClick, which toggles password visibility, requests a code or submits the reset. Requesting a
 * code disables its button and starts a one-second Handler countdown kept in recLen, which
 * re-enables the button at zero. onDestroy removes the pending tick.
 */
package com.evletix.maibu.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.MatchRule;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Assigned by ForgetPwdActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_getAuthCode)
    Button btnGetAuthCode;
    @BindView(R.id.btn_showPwd)
    Button btnShowPwd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("忘记密码");
    }

    @OnClick({R.id.btn_getAuthCode, R.id.btn_showPwd, R.id.btn_confirmFind})
    public void viewClick(View view) {
        switch (view.getId()) {
            // Checks stop at the first failure and show one toast: empty phone, badly formed
            // phone, empty code, empty password, then a password under 6 characters (5 is
            // rejected, 6 passes). The request is sent only when all pass and NetUtil reports a
            // connection; otherwise nothing is posted.
            case R.id.btn_confirmFind:
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    UIUtils.showT("手机号不能为空");
                } else if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                } else if (StringUtil.isNullOrEmpty(etAuthCode.getText().toString())) {
                    UIUtils.showT("验证码不能为空");
                } else if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
                    UIUtils.showT("密码不能为空");
                } else if (etPwd.getText().length() < 6) {
                    UIUtils.showT("请输入6位以上的密码");
                } else {
                    hideSoftInput(etPwd);
                    if (NetUtil.isNetworkConnected()) {
                        reSetPwd();
                    }
                }
                break;
            case R.id.btn_showPwd:
                // The label doubles as the state: while it reads 显示 the password is hidden, so a
                // click reveals it and relabels the button 隐藏; any other label switches back to
                // hidden.
                if (btnShowPwd.getText().equals("显示")) {
                    btnShowPwd.setText("隐藏");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    btnShowPwd.setText("显示");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.btn_getAuthCode:
                if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                } else {
                    if (NetUtil.isNetworkConnected()) {
                        // The countdown starts before the request and never depends on its
                        // response, so the button stays disabled for about 60 seconds even if
                        // sending fails.
                        btnGetAuthCode.setEnabled(false);
                        // The first tick decrements before displaying, so it shows 59; the 60th
                        // tick reaches 0 and re-enables the button.
                        recLen = 60;
                        countdownHandler.postDelayed(countdownTask, 1000);
                        getAuthCode();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * showDia is paired with cancelDia in both callbacks, so the dialog closes on success and on
     * failure.
     */
    private void reSetPwd() {
        showDia();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", etPhone.getText().toString());
        param.put("password", etPwd.getText().toString());
        param.put("code", etAuthCode.getText().toString());
        param.put("companySign", "maibu");
        OkHttpManager.postForm("https://api.fitness.example/v1/api-member/retrieve-password", param, this, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                JSONObject resObj;
                try {
                    resObj = new JSONObject(result);
                    // The server message is shown whatever the outcome; optInt gives 0 for a
                    // missing or non-numeric code, so only an explicit 1 closes the screen.
                    UIUtils.showT(resObj.optString("message"));
                    if (resObj.optInt("code") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                UIUtils.showT(msg);
            }
        });
    }

    /**
     * Sends the password and code fields along with the phone, whatever they hold. With no
     * onFailed override here, failures go to OnResponse's own handling.
     */
    private void getAuthCode() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile", etPhone.getText().toString());
        param.put("password", etPwd.getText().toString());
        param.put("code", etAuthCode.getText().toString());
        OkHttpManager.postForm("https://api.fitness.example/v1/api-member/create-code", param, backIcon, new OkHttpManager.OnResponse<String>() {

            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                JSONObject resObj;
                try {
                    resObj = new JSONObject(result);
                    // Code 1 gives a fixed success toast; any other value shows the server
                    // message. A non-JSON body is only logged.
                    if (resObj.optInt("code") == 1) {
                        UIUtils.showT("发送成功");
                    } else {
                        UIUtils.showT(resObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by viewClick, which resets it, and the countdown task, which counts it down.
     */
    private int recLen = 60;
    // 倒计时器
    Handler countdownHandler = new Handler();
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            recLen--;
            // At zero the task stops posting itself and the button becomes clickable again.
            if (recLen == 0) {
                countdownHandler.removeCallbacks(countdownTask);
                btnGetAuthCode.setText("重发验证码");
                btnGetAuthCode.setEnabled(true);
            } else {
                btnGetAuthCode.setText(recLen + "秒后重发");
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a queued tick from touching the button after the activity is destroyed.
        countdownHandler.removeCallbacks(countdownTask);
    }
}
