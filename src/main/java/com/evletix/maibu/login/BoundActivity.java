/*
 * Lets a user whose TYPE and OPENID arrived in the launching Intent choose between registering a
 * new account by phone and binding an account they already have. Each choice forwards those extras
 * to RegistActivity or BoundPhoneActivity with request code 1. When either one reports result 2,
 * this screen also returns 2 and closes, so a success travels back to whoever started it.
 */
package com.evletix.maibu.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.regist.RegistActivity;

/**
 * 个人账户绑定手机号，选择 注册，已有账户
 */

public class BoundActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_bound;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("绑定手机号");
    }

    /**
     * The phone-register path also sends TAG 1 and CANCHANGE (0 when the caller gave none). The
     * existing-account path sends only TYPE and OPENID, which BoundPhoneActivity puts into its
     * request.
     */
    @OnClick({R.id.btn_phoneRegist, R.id.btn_hasRegist})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phoneRegist://手机号注册
                startActivityForResult(new Intent(BoundActivity.this, RegistActivity.class)
                        .putExtra("TAG", 1)
                        .putExtra("TYPE", getIntent().getStringExtra("TYPE"))
                        .putExtra("OPENID", getIntent().getStringExtra("OPENID"))
                        .putExtra("CANCHANGE", getIntent().getIntExtra("CANCHANGE", 0))
                ,1);
                break;
            case R.id.btn_hasRegist://已有账户
                startActivityForResult(new Intent(BoundActivity.this, BoundPhoneActivity.class)
                        .putExtra("TYPE", getIntent().getStringExtra("TYPE"))
                        .putExtra("OPENID", getIntent().getStringExtra("OPENID")),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 closes this screen. Any other result, for example a back
        // press from the child, leaves it open so the user can choose again.
        if (1==requestCode){
            if (2==resultCode){
                setResult(2);
                finish();
            }
        }
    }
}
