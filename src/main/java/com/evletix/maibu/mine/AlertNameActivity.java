/*
 * Lets the user edit a nickname, using the toolbar's menu text as a save action. Tapping it with a
 * non-empty entry hides the keyboard. When the network is reported connected, it then stores the
 * name locally under "userName", sets result code 2 and closes the screen.
 */
package com.evletix.maibu.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;

/**
 * 修改昵称
 */
public class AlertNameActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;


    @Override
    public int getContentViewId() {
        return R.layout.activity_alertname;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("修改昵称");
        menuText.setText("保存");
        // The menu text view is bound to viewClick through tv_toolbarMenu, so making it visible is
        // what exposes the save action.
        menuText.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.tv_toolbarMenu})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarMenu:
                // An empty field only shows a toast and keeps the screen open. With no connection
                // the tap does nothing further, and the name is not saved.
                if (StringUtil.isNullOrEmpty(etName.getText().toString())) {
                    UIUtils.showT("昵称不能为空");
                } else {
                    hideSoftInput(etName);
                    if (NetUtil.isNetworkConnected()) {
                        showDia();
                        alertName();
                    }

                }

                break;
        }
    }


    private void alertName() {
        spUtils.put("userName", etName.getText().toString());
        setResult(2);
        finish();

    }


}
