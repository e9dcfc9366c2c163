/*
 * Registration screen where a user enters name, phone, SMS code and password, either to create a
 * member account or, when launched with a nonzero "TAG" extra, to bind a third-party login from
 * the "TYPE" and "OPENID" extras. Requesting a code posts the phone number and starts a 60-second
 * countdown on a Handler that re-posts itself each second and re-enables the button at zero. The
 * confirm button checks the fields in a fixed order, then posts a form. A reply with code 1 goes
 * to registSuccess, which stores the returned account in spUtils, sets result 2 and finishes; any
 * other reply shows the server's message.
 */
package com.evletix.maibu.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.login.adapter.LoginSelectVenueAdapter;
import com.evletix.maibu.login.bean.LoginBackBean;
import com.evletix.maibu.utils.MatchRule;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.ClearEditText;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegistActivity extends BaseActivity implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.et_settingPwd)
    EditText etSettingPwd;
    @BindView(R.id.btn_getAuthCode)
    Button btnGetAuthCode;
    @BindView(R.id.btn_showPwd)
    Button btnShowPwd;
    @BindView(R.id.btn_registConfirm)
    Button btnRegist;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Venue-picker state read by registSuccess_old, onItemClick and onDestroy; onDestroy dismisses
     * popupWindow only when it is non-null.
     */
    private PopupWindow popupWindow;
    private ListView lvVenue;
    private LoginSelectVenueAdapter adapter;
    private List<LoginBackBean> loginBackBeanList;
    /**
     * 0 means plain sign-up and any other value means binding; it picks both the button label and
     * which request confirm sends.
     */
    private int tag;
    private boolean finishAll;

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("注册");
        // A missing extra defaults to 0, so a launch without it registers a new account.
        tag = getIntent().getIntExtra("TAG", 0);
        if (tag == 0) {
            btnRegist.setText("确认注册");
        } else {
            btnRegist.setText("提交资料并绑定");
        }
        finishAll = getIntent().getBooleanExtra("finishAll", false);
    }

    @OnClick({R.id.tv_selectCom, R.id.btn_registConfirm, R.id.btn_getAuthCode, R.id.btn_showPwd})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectCom:
                break;
            case R.id.btn_getAuthCode:
                // The phone format is checked first, so an invalid number neither starts the
                // countdown nor sends a request.
                if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                    break;
                }
                // When offline the branch stops before the button is disabled, so no countdown
                // starts.
                if (!NetUtil.isNetworkConnected()) break;
                // The button locks and the countdown starts before the reply arrives, so it stays
                // locked for the full 60 seconds even if sending fails; the first tick comes one
                // second later and shows 59.
                btnGetAuthCode.setEnabled(false);
                recLen = 60;
                timerHandler.postDelayed(timerTask, 1000);
                getAuthCode();
                break;
            case R.id.btn_registConfirm:
                // Checks run in order (network, name, phone present, phone format, code, password
                // present, password length) and the first one that fails shows its message and
                // ends the branch.
                if (!NetUtil.isNetworkConnected()) break;
                if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
                    UIUtils.showT("姓名不能为空");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    UIUtils.showT("手机号不能为空");
                    break;
                }
                if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etAuthCode.getText().toString())) {
                    UIUtils.showT("验证码不能为空");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etSettingPwd.getText().toString())) {
                    UIUtils.showT("密码不能为空");
                    break;
                }
                // Only lengths below 6 are rejected, so a 6-character password passes.
                if (etSettingPwd.getText().length() < 6) {
                    UIUtils.showT("请输入6位以上的密码");
                    break;
                }
                hideSoftInput(etSettingPwd);
                if (tag == 0) {
                    registUser();
                } else {
                    //三方登录绑定
                    boundUser();
                }
                break;
            case R.id.btn_showPwd:
                // The button's own label holds the toggle state: while it shows the show label the
                // password becomes visible and the label switches to hide, and the reverse on the
                // next click.
                if (btnShowPwd.getText().equals("显示")) {
                    btnShowPwd.setText("隐藏");
                    etSettingPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    btnShowPwd.setText("显示");
                    etSettingPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the caret after the last character once the input type has changed.
                etSettingPwd.setSelection(etSettingPwd.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same fields as registUser plus the login type, openId and scenario "sign" to the
     * binding endpoint; the progress dialog stays up until either callback runs.
     */
    private void boundUser() {
        showDia();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getIntent().getStringExtra("TYPE"));
        params.put("openId", getIntent().getStringExtra("OPENID"));
        params.put("scenario", "sign");
        params.put("password", etSettingPwd.getText().toString());
        params.put("mobile", etPhone.getText().toString());
        // Company id comes from stored preferences and falls back to an empty string when none was
        // saved.
        params.put("companyId", spUtils.getString("com_id", ""));
        params.put("name", etName.getText().toString());
        params.put("code", etAuthCode.getText().toString());
        params.put("deviceNumber", App.deviceID);
        OkHttpManager.postForm("https://svideo.example/v1/api-member/set-bink-member", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt gives 0 when "code" is missing or not numeric, so such a reply takes
                    // the message branch.
                    if (object.optInt("code") == 1) {
                        registSuccess(json);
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
                // After the base failure handling the dialog is closed so the form can be used
                // again.
                cancelDia();
            }
        });
    }

    /**
     * Plain sign-up: posts the form fields without any third-party identity and handles the reply
     * the same way as boundUser.
     */
    private void registUser() {
        showDia();
        HashMap<String, String> params = new HashMap<>();
        params.put("companyId", spUtils.getString("com_id", ""));
        params.put("name", etName.getText().toString());
        params.put("mobile", etPhone.getText().toString());
        params.put("password", etSettingPwd.getText().toString());
        params.put("code", etAuthCode.getText().toString());
        params.put("deviceNumber", App.deviceID);
        OkHttpManager.postForm("https://svideo.example/v1/api-member/sign-up", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(json);
                    // As with binding: any code but 1 shows the server message.
                    if (object.optInt("code") == 1) {
                        registSuccess(json);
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
     * Reads only the first element of the "data" array and stores its id under both
     * "member_account_id" and "id"; an empty or missing array throws JSONException to the caller's
     * catch. Result code 2 tells the launching screen that login is now set.
     */
    private void registSuccess(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONArray("data").getJSONObject(0);
        spUtils.put("member_account_id", jsonObject.getString("id"));
        spUtils.put("login_phone", jsonObject.getString("mobile"));
        spUtils.put("id", jsonObject.getString("id"));
        spUtils.put("login_state", true);
        setResult(2);
        finish();
    }

    /**
     * Builds a LoginBackBean for each item in "data" and adds it to loginBackBeanList. An item
     * whose venueId equals the stored "login_venueId" is saved as the login and ends the loop.
     * Afterwards, with more than one entry the window is set back to full opacity and the list is
     * sized; with a single entry that entry is saved directly.
     */
    private void registSuccess_old(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.optInt("code") == 1) {
            // "data" is read as a string and parsed again as an array.
            JSONArray array = new JSONArray(object.getString("data"));
            if (array != null && array.length() > 0) {

                String venue_id_old = spUtils.getString("login_venueId", "");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    LoginBackBean backBean = new LoginBackBean();
                    backBean.setId(item.optString("id"));
                    backBean.setMember_account_id(item.optString("member_account_id"));
                    backBean.setComId(item.optString("company_id"));
                    backBean.setMobile(item.optString("mobile"));
                    backBean.setVenueId(item.optString("venueId"));
                    backBean.setVenueName(item.optString("venueName"));
                    loginBackBeanList.add(backBean);

                    if (TextUtils.equals(venue_id_old, backBean.getVenueId())) {

                        spUtils.put("member_account_id", backBean.getMember_account_id());
                        spUtils.put("login_phone", backBean.getMobile());
                        spUtils.put("login_venueId", backBean.getVenueId());
                        spUtils.put("venue_id", backBean.getVenueId());
                        spUtils.put("com_id", backBean.getComId());
                        spUtils.put("venue_name", backBean.getVenueName());
                        spUtils.put("id", backBean.getId());
                        spUtils.put("login_state", true);
                        setResult(2);
                        finish();
                        break;
                    }
                }

                if (loginBackBeanList.size() > 1) {

                    setBackgroundAlpha(1f);

                    // With four or more entries the list is capped at four rows: a 50 px row plus
                    // a 2 px divider gives 52 × 4 = 208 px.
                    if (loginBackBeanList.size() >= 4) {
                        int listHeight;
                        View listItem = adapter.getView(0, null, lvVenue);
                        // Passing 0 for both specs measures with UNSPECIFIED, giving the row's
                        // natural height.
                        listItem.measure(0, 0);
                        listHeight = listItem.getMeasuredHeight() + lvVenue.getDividerHeight();
                        listHeight = listHeight * 4;
                        lvVenue.getLayoutParams().height = listHeight;
                        ViewGroup.LayoutParams params = lvVenue.getLayoutParams();
                        params.height = listHeight;
                        lvVenue.setLayoutParams(params);
                    }
                } else {
                    // With exactly one entry nothing is offered to choose from; that entry becomes
                    // the login.
                    LoginBackBean backBean = loginBackBeanList.get(0);
                    spUtils.put("member_account_id", backBean.getMember_account_id());
                    spUtils.put("login_phone", backBean.getMobile());
                    spUtils.put("login_venueId", backBean.getVenueId());
                    spUtils.put("venue_id", backBean.getVenueId());
                    spUtils.put("com_id", backBean.getComId());
                    spUtils.put("venue_name", backBean.getVenueName());
                    spUtils.put("id", backBean.getId());
                    spUtils.put("login_state", true);
                    setResult(2);
                    finish();
                }
            }
        } else {
            UIUtils.showT(object.optString("message"));
        }
    }


    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // Sends only the phone number and shows no progress dialog; the outcome is reported by a
        // toast, and failures go to the default onFailed.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        OkHttpManager.postForm("https://svideo.example/v1/api-member/create-code", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("code") == 1) {
                        UIUtils.showT("发送成功");
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Seconds left in the resend countdown; each code request sets it back to 60.
     */
    private int recLen = 60;
    /**
     * Created with the activity, so it posts timerTask to the looper of the thread that built the
     * activity.
     */
    Handler timerHandler = new Handler();
    /**
     * Each run subtracts one second: at 0 it drops pending posts, restores the resend label and
     * re-enables the button; otherwise it shows the remaining seconds and posts itself again, so
     * zero is reached 60 seconds after the request.
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen == 0) {
                timerHandler.removeCallbacks(timerTask);
                btnGetAuthCode.setText("重发验证码");
                btnGetAuthCode.setEnabled(true);
            } else {
                btnGetAuthCode.setText(recLen + "秒后重发");
                timerHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Stops the countdown so no pending tick updates the button after the screen is destroyed.
        timerHandler.removeCallbacks(timerTask);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restores full opacity when the venue popup closes.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }


    /**
     * 1f leaves the window fully opaque; lower values make the whole window more transparent.
     */
    private void setBackgroundAlpha(float backgroundAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = backgroundAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The clicked position indexes loginBackBeanList directly; the chosen entry's ids, company and
     * venue go to spUtils, then result 2 is set and the screen finishes like the other success
     * paths.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        LoginBackBean backBean = loginBackBeanList.get(position);

        spUtils.put("member_account_id", backBean.getMember_account_id());
        spUtils.put("login_phone", backBean.getMobile());
        spUtils.put("login_venueId", backBean.getVenueId());
        spUtils.put("venue_id", backBean.getVenueId());
        spUtils.put("com_id", backBean.getComId());

        spUtils.put("venue_name", backBean.getVenueName());
        spUtils.put("id", backBean.getId());
        spUtils.put("login_state", true);
        setResult(2);
        finish();
    }


}
