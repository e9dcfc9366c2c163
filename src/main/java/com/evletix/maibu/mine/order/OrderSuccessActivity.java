/*
 * Confirmation screen shown after a purchase or a class booking. The "hide" extra picks the
 * message and whether the "look at order" button shows, and "TYPE" picks the toolbar title and is
 * forwarded to OrderDetailActivity with the incoming "ABOUTID". Either button closes this screen.
 */
package com.evletix.maibu.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.UIUtils;

import de.greenrobot.event.EventBus;

public class OrderSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_lookOrder)
    Button btnLookOrder;
    @BindView(R.id.btn_backHome)
    Button btnBackHome;
    @BindView(R.id.text1)
    TextView textView;

    private String type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ordersuccess;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        type = UIUtils.getStr4Intent(this, "TYPE");
        // A missing "hide" extra counts as false, so the default is the booking message with the
        // button visible.
        if (getIntent().getBooleanExtra("hide", false)) {
            btnLookOrder.setVisibility(View.GONE);
            textView.setText("已购买成功");
        } else {
            btnLookOrder.setVisibility(View.VISIBLE);
            textView.setText("已预约成功");
        }
        // Literal-first equals keeps a null TYPE safe; it then falls to the generic title, as do
        // values other than "1", "2" or "3".
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            setToolbarTitle("约课");
        } else {
            setToolbarTitle("成功");
        }
        btnBackHome.setText("返回首页");
    }

    @OnClick({R.id.btn_lookOrder, R.id.btn_backHome})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_lookOrder:
                intent = new Intent(this, OrderDetailActivity.class);
                // finish after starting the detail screen so Back from there skips this
                // confirmation.
                intent.putExtra("ABOUTID", getIntent().getStringExtra("ABOUTID"));
                intent.putExtra("TYPE", type);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_backHome:
                // Posts EventMessage(1, true) on the default bus for whatever subscribers are
                // registered for it, then closes.
                EventBus.getDefault().post(new EventMessage<>(1, true));
                finish();
                break;
        }
    }
}
