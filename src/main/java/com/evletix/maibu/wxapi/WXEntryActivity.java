/*
 * Activity that receives login responses through App.api, which dispatches them to onResp. The
 * response is posted on the default EventBus as a LoginMsg, and the activity then closes itself.
 */
package com.evletix.maibu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evletix.maibu.App;
import com.evletix.maibu.msg.LoginMsg;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * 微信登录回调：把结果交给 LoginActivity（LoginMsg）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets its new intent here; setIntent keeps getIntent() current.
        setIntent(intent);
        App.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Success means errCode equals ERR_OK; the openId is passed either way.
        EventBus.getDefault().post(new LoginMsg(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.openId));
        finish();
    }
}
