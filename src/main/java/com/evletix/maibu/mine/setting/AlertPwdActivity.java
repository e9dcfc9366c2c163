/*
 * Lets the user change the password for the phone number stored under login_phone in SpUtils. The
 * user requests a verification code, then enters it with the old and new passwords, and the
 * complete button posts all of them as a form to the reset endpoint. Requesting a code disables
 * its button and starts a 60-second countdown. That countdown is driven by handler and
 * countdownTask, which share recLen and are cancelled in onDestroy.
 */
package com.evletix.maibu.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.MatchRule;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */
public class AlertPwdActivity extends BaseActivity {
  // 手机号
  @BindView(R.id.tv_phone) TextView tvPhone;
  // 输入的验证码
  @BindView(R.id.et_authCode) EditText etAuthCode;
  // 旧密码
  @BindView(R.id.et_oldPwd) EditText etOldPwd;
  // 新密码
  @BindView(R.id.et_newPwd) EditText etNewPwd;
  //获取验证码
  @BindView(R.id.btn_getAuthCode) Button btnGetAuthCode;

  @Override
  public int getContentViewId() {
    return R.layout.activity_alertpwd;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    setToolbarTitle("重置密码");
    tvPhone.setText(SpUtils.getInstance().getString("login_phone",""));
  }

  /**
   * Both buttons route here. The complete branch runs its checks in order and shows only the first
   * failure; with no network it does nothing further.
   */
  @OnClick({ R.id.btn_complete, R.id.btn_getAuthCode }) public void viewClick(View view) {
    switch (view.getId()) {
      case R.id.btn_complete:
        if (NetUtil.isNetworkConnected()) {
          if (StringUtil.isNullOrEmpty(tvPhone.getText().toString())) {
            UIUtils.showT("手机号不能为空");
          }else if (!MatchRule.isMobileNO(tvPhone.getText().toString())) {
            UIUtils.showT("请输入正确的手机号");
          }else if(StringUtil.isNullOrEmpty(etAuthCode.getText().toString())){
            UIUtils.showT("验证码不能为空");
          }else if(StringUtil.isNullOrEmpty(etOldPwd.getText().toString())){
            UIUtils.showT("旧密码不能为空");
          }else if(StringUtil.isNullOrEmpty(etNewPwd.getText().toString())){
            UIUtils.showT("新密码不能为空");
          }else if (etNewPwd.getText().length() < 6) {
            UIUtils.showT("请输入6位以上的密码");
          }else {
            hideSoftInput(tvPhone);
            completeAlert();
          }
        }
        break;
      case R.id.btn_getAuthCode:
        if (!MatchRule.isMobileNO(tvPhone.getText().toString())) {
          UIUtils.showT("请输入正确的手机号");
        } else if (NetUtil.isNetworkConnected()) {

          // The button is disabled and recLen is reset before the request, so the first tick one
          // second later shows 59. The button re-enables when the count reaches 0, whether or not
          // the request succeeded.
          btnGetAuthCode.setEnabled(false);
          recLen = 60;
          handler.postDelayed(countdownTask, 1000);
          getAuthCode();
        }
        break;
    }
  }

  /**
   * Sends the mobile number, new and old passwords, code and the account id stored under
   * member_account_id. showDia is matched by cancelDia on both the success and failure paths.
   */
  private void completeAlert() {
    showDia();
    HashMap<String, String> params = new HashMap<>();
    params.put("mobile",tvPhone.getText().toString());
    params.put("password",etNewPwd.getText().toString());
    params.put("oldPassword",etOldPwd.getText().toString());
    params.put("code",etAuthCode.getText().toString());
    params.put("account_id",spUtils.getString("member_account_id",""));
    OkHttpManager.postForm("https://api.example/v1/api-member/reset-password", params, this, new OkHttpManager.OnResponse<String>() {
      @Override public String analyseResult(String data) {
        return data;
      }

      @Override public void onSuccess(String result) {
        cancelDia();
        try {
          JSONObject jsonObject = new JSONObject(result);
          // A code of 1 closes the screen, but the server's message is shown as a toast in every
          // case.
          if (jsonObject.optInt("code") == 1){
            finish();
          }
          UIUtils.showT(jsonObject.getString("message"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      // The base handler runs first, then the progress dialog is hidden and msg is shown.
      @Override public void onFailed(int code, String msg, String detail) {
        super.onFailed(code, msg, detail);
        cancelDia();
        UIUtils.showT(msg);
      }
    });
  }


  /**
   * Only the outcome is toasted; the countdown started by the caller keeps running even if this
   * request fails.
   */
  private void getAuthCode() {
    HashMap<String, String> params = new HashMap<>();
    params.put("mobile", tvPhone.getText().toString());
    OkHttpManager.postForm("https://api.example/v1/api-member/create-code", params, backIcon,
        new OkHttpManager.OnResponse<String>() {
          @Override public String analyseResult(String data) {
            return data;
          }

          @Override public void onSuccess(String result) {
            try {
              JSONObject jsonObject = new JSONObject(result);
              if (jsonObject.optInt("code") == 1) {
                UIUtils.showT("发送成功");
              } else {
                UIUtils.showT(jsonObject.optString("message"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removing pending ticks stops countdownTask from touching btnGetAuthCode after the activity
    // is destroyed.
    handler.removeCallbacks(countdownTask);
  }

  /**
   * Seconds left before a code can be requested again; countdownTask lowers it once per tick.
   */
  private int recLen = 60;
  Handler handler = new Handler();
  Runnable countdownTask = new Runnable() {

    @Override public void run() {
      recLen--;

      // The countdown stops by not reposting itself. At zero the button gets a resend label and is
      // enabled again.
      if (recLen == 0) {
        handler.removeCallbacks(countdownTask);
        btnGetAuthCode.setText("重发验证码");
        btnGetAuthCode.setEnabled(true);
      } else {
        btnGetAuthCode.setText(recLen + "秒后重发");
        handler.postDelayed(this, 1000);
      }
    }
  };
}
