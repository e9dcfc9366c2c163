/*
 * Activity that receives payment responses through App.api, shows a toast when payment did not
 * succeed, posts the outcome on the default EventBus and closes.
 */
package com.evletix.maibu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evletix.maibu.App;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.UIUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调：成功时通知 PayForActivity（EventMessage 类型 0）关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (!paid) {
            // User cancellation gets its own message; every other non-OK code shares the failure
            // message.
            UIUtils.showT(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败");
        }
        // Posted for both outcomes, with type 0 and the paid flag, so subscribers see failures as
        // well.
        EventBus.getDefault().post(new EventMessage<>(0, paid));
        finish();
    }
}
