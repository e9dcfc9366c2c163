/*
 * Abstract base for screens that take payment through Alipay or WeChat. For Alipay, startAlipay
 * runs the blocking PayTask.payV2 call on a new thread and posts the result map to mHandler.
 * handleMessage wraps it in a PayResult and calls exactly one of the three abstract callbacks
 * according to its status. startWechatPay only builds and sends a PayReq; nothing in this class
 * turns that request into a callback.
 */
package com.evletix.maibu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.wxapi.PayResult;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付基类
 */
public abstract class BasePayActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        // A layout id of 0 and the empty initializer below are defaults that concrete payment
        // screens can override.
        return 0;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the activity, so handleMessage and the pay callbacks run on that thread's
     * looper, not on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw result map that the payment thread put there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess(payResult);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认，最终交易是否成功以服务端异步通知为准
                        if (TextUtils.equals(resultStatus, "8000")) {
                            onPayConfirming(payResult);
                        } else {
                            // 其他值就可以判断为支付失败
                            onPayFailure(payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 启动支付宝支付
     */
    protected void startAlipay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BasePayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo.replace("\\\"", "\""), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending through the handler hands the result from this background thread back to
                // the activity's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 启动微信支付
     */
    protected void startWechatPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageInfo, String sign, String extData) {
        //封装参数
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageInfo;
        request.sign = sign;
        request.extData = extData;
        // The request carries the given fields unchanged; this method returns once it is sent.
        iwxapi.sendReq(request);
    }

    /**
     * A status of 9000 goes to onPaySuccess, 8000 to onPayConfirming, and any other value, null
     * included, to onPayFailure.
     */
    protected abstract void onPayConfirming(PayResult payResult);

    protected abstract void onPayFailure(PayResult payResult);

    protected abstract void onPaySuccess(PayResult payResult);

}
