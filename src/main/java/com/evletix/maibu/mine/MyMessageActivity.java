package com.evletix.maibu.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.view.MAlertDialog;

import java.util.Calendar;

/**
 * 个人信息：资料保存在本地设置里（sp），昵称由 AlertNameActivity、职业由 OccupationActivity 修改
 */
public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_input_info)
    EditText mEtInputInfo;
    @BindView(R.id.tv_input_num)
    TextView mTvInputNum;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_sex)
    LinearLayout mLLSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.scrollview)
    ScrollView scrollView;

    private static final String[] SEXES = {"男", "女"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_mymessage;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("个人信息");
        menuText.setText("保存");
        menuText.setVisibility(View.VISIBLE);
        GlideUtils.GuideCircleImageView(this, spUtils.getString("pic", ""), ivHeadPortrait);
        tvName.setText(spUtils.getString("userName", ""));
        tvNumber.setText(spUtils.getString("id", ""));
        mTvSex.setText(spUtils.getString("sex", ""));
        mTvBirthday.setText(spUtils.getString("birthDate", ""));
        mTvOccupation.setText(spUtils.getString("profession", ""));
        mTvCity.setText(spUtils.getString("nowaddress", ""));
        mEtInputInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvInputNum.setText(s.length() + "/100");
            }
        });
        mEtInputInfo.setText(spUtils.getString("introduction", ""));
    }

    @OnClick({R.id.ll_sex, R.id.ll_head, R.id.ll_name, R.id.ll_birthday, R.id.ll_city, R.id.ll_occupation, R.id.tv_toolbarMenu})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                startActivityForResult(new Intent(this, AlertNameActivity.class), 1);
                break;
            case R.id.ll_occupation:
                startActivityForResult(new Intent(this, OccupationActivity.class), 1);
                break;
            case R.id.ll_sex:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvSex.setText(SEXES[which]);
                    }
                }).show();
                break;
            case R.id.ll_birthday:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mTvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_city:
                MAlertDialog.show(this, "所在城市", true, "请输入所在城市", "确定", "取消", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String input) {
                        if (!StringUtil.isNullOrEmpty(input)) {
                            mTvCity.setText(input);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }, true);
                break;
            case R.id.tv_toolbarMenu:
                spUtils.put("sex", mTvSex.getText().toString());
                spUtils.put("birthDate", mTvBirthday.getText().toString());
                spUtils.put("profession", mTvOccupation.getText().toString());
                spUtils.put("nowaddress", mTvCity.getText().toString());
                spUtils.put("introduction", mEtInputInfo.getText().toString());
                // 3: MineFragment shows the name again from sp userName
                setResult(3);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            tvName.setText(spUtils.getString("userName", ""));
        } else if (resultCode == 3 && data != null && data.getStringExtra("occuption") != null) {
            mTvOccupation.setText(data.getStringExtra("occuption"));
        }
    }
}
