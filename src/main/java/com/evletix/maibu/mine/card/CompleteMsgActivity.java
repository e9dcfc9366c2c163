/*
 * Collects a member's name, gender and ID number, validates them, and posts them to the
 * member-save endpoint. The gender spinner writes its choice into a field that commitData sends,
 * and the commit button checks for empty fields and the ID format before requesting. On a save
 * whose response carries data, it opens payment when the caller reported no electronic contract,
 * then returns result code 2 to the caller and closes.
 */
package com.evletix.maibu.mine.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteMsgActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.spiner_gender)
    Spinner spinnerGender;
    /**
     * Sent as sex; stays 0 only if no selection is ever reported.
     */
    private int gender = 0; // 0默认,1男,2女

    @Override
    public int getContentViewId() {
        return R.layout.activity_completemsg;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // spinner显示数据
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.custom_spiner_text_item, getDataSource());
        // Spinner下拉项的布局
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        // The adapter lists 男 then 女, and onItemSelected maps those positions to 1 and 2.
        spinnerGender.setAdapter(adapter);
        // 设置监听事件
        spinnerGender.setOnItemSelectedListener(this);

    }

    // 获取数据源
    public List<String> getDataSource() {
        List<String> data_list = new ArrayList<String>();
        data_list.add("男");
        data_list.add("女");
        return data_list;
    }

    @OnClick({R.id.btn_commit, R.id.ib_cancel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // 提交完善信息
                hideSoftInput(etCard);
                // Checks stop at the first failure: empty name, then empty ID, then ID format; an
                // offline submit does nothing.
                if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
                    UIUtils.showT("姓名不能为空");
                } else if (StringUtil.isNullOrEmpty(etCard.getText().toString())) {
                    UIUtils.showT("身份证号不能为空");
                } else if (!matches(etCard.getText().toString())) {
                    UIUtils.showT("请输入合法的身份证号码！");
                } else {
                    if (NetUtil.isNetworkConnected()) {
                        showDia();
                        commitData();
                    }
                }
                break;
            case R.id.ib_cancel:
                finish();
                break;

        }
    }

    // 正则判断身份证号码是否合法
    public boolean matches(String idCard) {
        // Only lengths 15 and 18 are accepted; e.g. a 16-character input returns false without any
        // regex check.
        if (idCard.length() == 15) {
            // 15 digits: a non-zero first digit, seven digits, a two-digit month and day, then
            // three digits.
            return idCard.matches("[1-9]\\d{7}((0\\d)|(1[0-2]))([0|1|2]\\d|3[0-1])\\d{3}");
        } else if (idCard.length() == 18) {
            // 18 characters: a non-zero first digit, five digits, a four-digit year starting 1-9,
            // month, day, then four digits or three digits plus one uppercase letter.
            return idCard
                    .matches("[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|(\\d{3}[A-Z]))");
        } else {
            return false;
        }
    }

    // 提交姓名，性别，身份证号
    private void commitData() {
        String name = etName.getText().toString();
        String idCard = etCard.getText().toString();
        // The member id comes from shared preferences; an absent key sends an empty id.
        String id = spUtils.getString("id", "");

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("sex", gender + "");
        params.put("name", name);
        params.put("idCard", idCard);
        OkHttpManager.postForm("https://api.fitness.example/v1/api-member/save-member-message", params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    // Code 1 with non-empty data counts as saved; code 1 with empty data shows
                    // nothing and keeps the screen open.
                    if (obj.optInt("code") == 1) {
                        String data = obj.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            // With a contract the caller handles the next step after result code
                            // 2, so only the no-contract path opens payment here, reusing the
                            // caller's TYPEID, MONEY and TAG extras.
                            if (!getIntent().getBooleanExtra("hasElePro", false)) { // 无电子签约时直接跳转支付
                                Intent intent = new Intent(CompleteMsgActivity.this, PayForActivity.class);
                                intent.putExtra("TYPEID", getIntent().getStringExtra("TYPEID"));
                                intent.putExtra("MONEY", getIntent().getStringExtra("MONEY"));
                                intent.putExtra("TAG", getIntent().getIntExtra("TAG", 0));
                                UIUtils.showT(obj.optString("message"));
                                startActivity(intent);
                            }
                            // CardDetailActivity checks for result 2 to mark identity complete.
                            setResult(2);
                            finish();

                        }
                    } else {
                        UIUtils.showT(obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                // The loading dialog is closed first, then the failure message is shown.
                UIUtils.showT(msg);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1 leave gender unchanged.
        if (position == 0) {
            gender = 1;
        } else if (position == 1) {
            gender = 2;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
