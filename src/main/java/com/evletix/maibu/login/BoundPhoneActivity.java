/*
 * Binds an account that already exists to the TYPE and OPENID values the caller placed in the
 * Intent, using the account's phone number and password. viewClick checks the input and calls
 * boundPhone, which posts the fields as a form. On a response whose code is 1, boundSuccess stores
 * the returned account in spUtils, sets result 2 and finishes, and BoundActivity then passes that
 * result further up. Any other code shows the server's message and keeps the screen open.
 */
package com.evletix.maibu.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class registers itself as the list's item listener and the popup's dismiss listener, so
 * onItemClick and onDismiss are the callbacks for those widgets.
 */
public class BoundPhoneActivity extends BaseActivity implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * These three views are assigned by BoundPhoneActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used while the binding is active.
     */
    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.btn_showPwd)
    Button btnShowPwd;

    private PopupWindow popupWindow;
    private ListView lvVenue;
    private List<LoginBackBean> loginBackBeanList;
    private LoginSelectVenueAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_boundphone;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("绑定手机号");
    }

    //创建弹窗
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popview = inflater.inflate(R.layout.popup_selectvenue, null);
        popview.setFocusable(true);
        popview.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //弹窗点击返回键，关闭弹窗；
        popview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ifClosePopwindow = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    ifClosePopwindow = true;
                }
                return ifClosePopwindow;
            }
        });
        TextView tvTitle = (TextView) popview.findViewById(R.id.tv_selectVenue_title);
        tvTitle.setText("选择登录场馆");
        //listview
        lvVenue = (ListView) popview.findViewById(R.id.lv_cardlist);
        loginBackBeanList = new ArrayList<>();
        adapter = new LoginSelectVenueAdapter(this, loginBackBeanList);
        lvVenue.setAdapter(adapter);
        lvVenue.setOnItemClickListener(this);

        //设置显示、消失动画
        popupWindow.setAnimationStyle(R.style.anim_bottomCardPop);
    }

    //点击事件
    @OnClick({R.id.btn_showPwd, R.id.btn_bound})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_showPwd://密码是否显示
                // The button's label holds the toggle state. While it reads 显示, the password is
                // hidden, so a click shows the characters and changes the label to 隐藏; any other
                // label switches back to the hidden password type.
                if (btnShowPwd.getText().equals("显示")) {
                    btnShowPwd.setText("隐藏");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    btnShowPwd.setText("显示");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of
                // whatever has been typed.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.btn_bound://绑定
                // Checks run in order and stop at the first failure, each with its own toast: an
                // empty phone, then a phone that MatchRule.isMobileNO rejects, then an empty
                // password. An all-space password is not empty, so it passes.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    UIUtils.showT("手机号不能为空");
                } else if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                } else if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
                    UIUtils.showT("密码不能为空");
                } else {
                    hideSoftInput(etPwd);
                    // When NetUtil reports no connection, the click ends here: no request is sent
                    // and this method shows no message.
                    if (NetUtil.isNetworkConnected()) {//绑定手机号
                        boundPhone();
                    }
                }
                break;
        }
    }

    private void boundPhone() {
        // showDia is called before the request is queued, and cancelDia is the first step of
        // onSuccess, so the two calls bracket a successful round trip.
        showDia();
        HashMap<String, String> params = new HashMap<String, String>();
        // TYPE and OPENID are read from this activity's Intent, which BoundActivity filled from
        // its own extras; a missing extra puts a null value into the map.
        params.put("type", getIntent().getStringExtra("TYPE"));
        params.put("openId", getIntent().getStringExtra("OPENID"));
        params.put("mobile", etPhone.getText().toString());
        params.put("password", etPwd.getText().toString());
        // scenario and companySign are fixed values that go with every bind request, alongside the
        // typed credentials and App.deviceID.
        params.put("scenario", "bink");
        params.put("companySign", "MB");
        params.put("deviceNumber", App.deviceID);

        OkHttpManager.postForm("https://api.fitness.example/v1/api-member/set-bink-member", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                // The body is returned unchanged, so onSuccess gets the raw JSON text and does all
                // the parsing itself.
                return result;
            }

            @Override
            public void onSuccess(String json) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when code is absent, so a response without a code goes to
                    // the message branch. That branch shows an empty toast if message is absent
                    // too, because optString returns an empty string.
                    if (jsonObject.optInt("code")==1){
                        boundSuccess(json);
                    }else {
                        UIUtils.showT(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Only the first element of data is used. getJSONArray throws if data is missing or is not an
     * array, and getJSONObject(0) throws if the array is empty; either exception reaches the catch
     * in onSuccess before anything is stored.
     */
    private void boundSuccess(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONArray data = jsonObject.getJSONArray("data");
        JSONObject object = data.getJSONObject(0);
        // The same server id is saved under both member_account_id and id. The saved phone is the
        // mobile value the server returned, not the text in the input field.
        spUtils.put("member_account_id", object.getString("id"));
        spUtils.put("login_phone", object.getString("mobile"));
        spUtils.put("id", object.getString("id"));
        spUtils.put("login_state", true);
        // Result 2 is the value BoundActivity checks for on request 1, so that screen also closes
        // and returns 2 to its caller.
        setResult(2);
        finish();
    }

    private void boundSuccess_old(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONArray data = new JSONArray(jsonObject.getString("data"));

        if (data != null && data.length() > 0) {
            //解析数据
            loginBackBeanList.clear();
            String login_venueId = spUtils.getString("login_venueId", "");
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                LoginBackBean loginBackBean = new LoginBackBean();
                loginBackBean.setId(object.optString("id"));
                loginBackBean.setMember_account_id(object.optString("member_account_id"));
                loginBackBean.setComId(object.optString("company_id"));
                loginBackBean.setMobile(object.optString("mobile"));
                loginBackBean.setVenueId(object.optString("venueId"));
                loginBackBean.setVenue_id(object.optString("venue_id"));
                loginBackBean.setVenueName(object.optString("venueName"));
                loginBackBeanList.add(loginBackBean);
                if (TextUtils.equals(login_venueId, loginBackBean.getVenueId())) {//场馆相同时，不用选择场馆
                    spUtils.put("member_account_id", loginBackBean.getMember_account_id());
                    spUtils.put("login_phone", loginBackBean.getMobile());
                    spUtils.put("login_venueId", loginBackBean.getVenueId());
                    spUtils.put("venue_id", loginBackBean.getVenueId());
                    spUtils.put("com_id", loginBackBean.getComId());
                    spUtils.put("venue_name", loginBackBean.getVenueName());
                    spUtils.put("id", loginBackBean.getId());
                    spUtils.put("login_state", true);
                    setResult(2);
                    finish();
                    break;
                }
            }

            if (loginBackBeanList.size() > 1) {
                setBackgroundAlpha(1);
                if (loginBackBeanList.size() >= 4) {
                    View listItem = adapter.getView(0, null, lvVenue);
                    listItem.measure(0, 0);
                    int height = (listItem.getMeasuredHeight() + lvVenue.getDividerHeight()) * 4;
                    lvVenue.getLayoutParams().height = height;
                    ViewGroup.LayoutParams params = lvVenue.getLayoutParams();
                    params.height = height;
                    lvVenue.setLayoutParams(params);
                }
                popupWindow.showAtLocation(etPhone, Gravity.BOTTOM, 0, 0);
            } else if (loginBackBeanList.size() == 1) {//不用选择场馆
                LoginBackBean loginBackBean = loginBackBeanList.get(0);
                spUtils.put("member_account_id", loginBackBean.getMember_account_id());
                spUtils.put("login_phone", loginBackBean.getMobile());
                spUtils.put("login_venueId", loginBackBean.getVenueId());
                spUtils.put("venue_id", loginBackBean.getVenueId());
                spUtils.put("com_id", loginBackBean.getComId());
                spUtils.put("venue_name", loginBackBean.getVenueName());
                spUtils.put("id", loginBackBean.getId());
                spUtils.put("login_state", true);
                setResult(2);
                finish();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDismiss() {
        // Puts the window back to full opacity whenever the popup closes, whether by the back key,
        // an outside touch or a dismiss call.
        setBackgroundAlpha(1);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Reads the window's current attributes and writes the same object back, so only alpha
        // changes and every other window setting stays as it was; 1 means fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
