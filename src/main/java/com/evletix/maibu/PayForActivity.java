/*
 * Drives a payment screen where the user picks Alipay or WeChat Pay and submits a form to the
 * backend, then hands the reply to the inherited startAlipay or startWechatPay. The static tag,
 * read from the "TAG" extra, picks the toolbar title, the endpoint and form fields in aliPay and
 * weChatPay, and what onPaySuccess does afterwards. The chosen provider is held only as the
 * visibility of two check icons, which viewClick toggles and later reads. EventBus registration
 * runs from initAllMembersView to onDestroy, and during that time a type-0 true message closes the
 * screen.
 */
package com.evletix.maibu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.order.OrderSuccessActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.wxapi.PayResult;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayForActivity extends BasePayActivity {
    @BindView(R.id.iv_weChatPayCheck)
    ImageView ivWeChatPayCheck;
    @BindView(R.id.iv_alipayCheck)
    ImageView ivAlipayCheck;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Static, so every instance shares it and it keeps its last value after the screen closes;
     * initAllMembersView overwrites it from the intent, giving -1 when "TAG" is absent, in which
     * case no title is set and only venueId is posted.
     */
    public static int tag = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_payfor;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        btnPay.setText("确认支付" + getIntent().getStringExtra("MONEY"));
        tag = getIntent().getIntExtra("TAG", -1);
        // Tags 2 and 3 both use the "缴纳爽约金" title and the thaw-card endpoints, differing only in
        // the courseType they send ("1" or "2"); tags 0 and 1 use the sell-card endpoints with
        // type "card" and "charge".
        if (tag == 2 || tag == 3) {
            setToolbarTitle("缴纳爽约金");
        } else if (tag == 0 || tag == 1){
            setToolbarTitle("支付订单");
        }
        // Paired with the unregister in onDestroy; finishActivity receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPayConfirming(PayResult payResult) {

    }

    @Override
    protected void onPaySuccess(PayResult payResult) {
        // Tag 1 opens OrderSuccessActivity with "hide" set to true, tag 0 shows "购卡成功" and posts
        // "UPDATECARD", tag 2 posts "UPDATEBREAKTUANKE", and any other tag posts nothing.
        if (tag == 1){
            Intent intent = new Intent(this,OrderSuccessActivity.class);
            intent.putExtra("hide",true);
            startActivity(intent);
        }else if (tag ==0){
            UIUtils.showT("购卡成功");
            EventBus.getDefault().post("UPDATECARD");
        }else if (tag ==2){
            EventBus.getDefault().post("UPDATEBREAKTUANKE");
        }else if (tag ==3){

        }
        // Reached for every tag, including -1, so a successful payment always closes this screen.
        finish();
    }

    @Override
    protected void onPayFailure(PayResult payResult) {
        // Only the result status "6001" takes the "取消支付" branch; any other failed status,
        // including null, shows "支付失败". Neither branch closes the screen, so the user can pay
        // again.
        if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
            //取消支付
            UIUtils.showT("取消支付");
        } else {
            //支付失败
            UIUtils.showT("支付失败");

        }
    }

    /**
     * The two provider rows only swap which check icon is visible. The pay button reads that
     * visibility, so Alipay is used exactly when its icon is visible and WeChat Pay in every other
     * case, including when neither icon is visible.
     */
    @OnClick({R.id.btn_pay,R.id.id_llAlipay,R.id.ll_weChatPay})
    public void viewClick(View v){
        switch (v.getId()) {
            case R.id.id_llAlipay:
                ivAlipayCheck.setVisibility(View.VISIBLE);
                ivWeChatPayCheck.setVisibility(View.GONE);
                break;
            case R.id.ll_weChatPay:
                ivAlipayCheck.setVisibility(View.GONE);
                ivWeChatPayCheck.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:
                // With no connection the click does nothing: no dialog, no request and no message.
                if (NetUtil.isNetworkConnected()) {
                    // Opened before the request starts; every success and failure callback of both
                    // requests calls cancelDia to close it.
                    showDia();
                    if (ivAlipayCheck.getVisibility() == View.VISIBLE) {
                        aliPay();
                    } else {
                        weChatPay();
                    }
                }
                break;
        }
    }

    /**
     * Starts with the sell-card URL, which tags 0, 1 and any unlisted tag keep, and only tags 2
     * and 3 replace it with the thaw-card URL. All tags send venueId from stored preferences.
     */
    private void aliPay() {
        String url = "https://svideo.fitness.example/v1/api-payment/ali-pay-app-sell-card";
        HashMap<String, String> params = new HashMap<>();
        params.put("venueId", spUtils.getString("venue_id", ""));
        if (tag == 1) {
          params.put("paymentType", "alipay");
                    params.put("typeId", getIntent().getStringExtra("TYPEID"));
                    params.put("memberId", spUtils.getString("id", ""));
                    params.put("type", "charge");
                             params.put("amountMoney", getIntent().getStringExtra("MONEY"));
                    // Sends NUM without its last character, so "12x" becomes "12"; NUM must be at
                    // least one character long for substring to succeed.
                    params.put("num", getIntent().getStringExtra("NUM").substring(0, UIUtils.getStr4Intent(PayForActivity.this, "NUM").length() - 1));
                    params.put("coachId", UIUtils.getStr4Intent(PayForActivity.this, "COACHID"));
                    // sign is added only when the "URL" extra is non-empty, and the form is posted
                    // without it otherwise.
                    if (!StringUtil.isNullOrEmpty(UIUtils.getStr4Intent(PayForActivity.this, "URL"))){
                        params.put("sign",UIUtils.getStr4Intent(PayForActivity.this, "URL"));
                    }
        } else if (tag == 0) {
        params.put("paymentType", "alipay");
                    params.put("typeId", getIntent().getStringExtra("TYPEID"));
                    params.put("memberId", spUtils.getString("id", ""));
                    params.put("type", "card");
                    if (!StringUtil.isNullOrEmpty(UIUtils.getStr4Intent(PayForActivity.this, "URL"))){
                        params.put("sign",UIUtils.getStr4Intent(PayForActivity.this, "URL"));
                    }
        } else if (tag == 2) {
            url = "https://svideo.fitness.example/v1/api-payment/ali-pay-thaw-card";
            params.put("venueType","maiBu");
            params.put("amountMoney",getIntent().getStringExtra("MONEY"));
            params.put("cardId",getIntent().getStringExtra("CARDID"));
            params.put("courseType","1");
        }else if (tag ==3){
            url = "https://svideo.fitness.example/v1/api-payment/ali-pay-thaw-card";
            params.put("venueType","maiBu");
            params.put("amountMoney",getIntent().getStringExtra("MONEY"));
            params.put("cardId",getIntent().getStringExtra("CARDID"));
            params.put("courseType","2");
        }
        // analyseResult passes the body through unchanged, so onSuccess parses the raw string
        // itself.
        OkHttpManager.postForm(url, params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The dialog is dismissed before parsing, so it also closes on malformed JSON.
                    // A non-"success" status shows the server's retmsg.
                    cancelDia();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals("success")) {
                        // The "data" field goes to startAlipay exactly as received, with no
                        // parsing here.
                        startAlipay(jsonObject.optString("data"));
                    } else {
                        UIUtils.showT(jsonObject.optString("retmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showT("支付失败");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // Besides closing the dialog, the Alipay path shows the failure msg as a toast.
                super.onFailed(code, msg, detail);
                cancelDia();
                UIUtils.showT(msg);
            }
        });
    }

    /**
     * Builds the same tag-dependent form as aliPay, but with paymentType "wx", the WeChat
     * endpoints, and every extra read through UIUtils.getStr4Intent. The server reply carries the
     * WeChat order fields inside "data".
     */
    private void weChatPay() {
        String url = "https://svideo.fitness.example/v1/api-payment/app-sell-card";
        HashMap<String, String> params = new HashMap<>();
        params.put("venueId", spUtils.getString("venue_id", ""));
        if (tag == 1) {
          params.put("paymentType", "wx");
                    params.put("typeId", UIUtils.getStr4Intent(PayForActivity.this, "TYPEID"));
                    params.put("memberId", spUtils.getString("id", ""));
                    params.put("type", "charge");
                    params.put("amountMoney", UIUtils.getStr4Intent(PayForActivity.this, "MONEY"));
                    // Same trimming as the Alipay form: the last character of NUM is removed, so
                    // "12x" is sent as "12".
                    params.put("num", UIUtils.getStr4Intent(PayForActivity.this, "NUM").substring(0, UIUtils.getStr4Intent(PayForActivity.this, "NUM").length() - 1));
                    params.put("coachId", UIUtils.getStr4Intent(PayForActivity.this, "COACHID"));
                    if (!StringUtil.isNullOrEmpty(UIUtils.getStr4Intent(PayForActivity.this, "URL"))){
                        params.put("sign",UIUtils.getStr4Intent(PayForActivity.this, "URL"));
                    }
        } else if (tag == 0) {
          params.put("paymentType", "wx");
                    params.put("typeId", UIUtils.getStr4Intent(PayForActivity.this, "TYPEID"));
                    params.put("memberId", spUtils.getString("id", ""));
                    params.put("type", "card");
                    if (!StringUtil.isNullOrEmpty(UIUtils.getStr4Intent(PayForActivity.this, "URL"))){
                        params.put("sign",UIUtils.getStr4Intent(PayForActivity.this, "URL"));
                    }
        } else if (tag == 2) {
            url = "https://svideo.fitness.example/v1/api-payment/app-thaw-member-card";
            params.put("venueType","maiBu");
            params.put("amountMoney",UIUtils.getStr4Intent(PayForActivity.this, "MONEY"));
            params.put("cardId",UIUtils.getStr4Intent(PayForActivity.this, "CARDID"));
            params.put("courseType","1");
        }else if (tag ==3){
            url = "https://svideo.fitness.example/v1/api-payment/app-thaw-member-card";
            params.put("venueType","maiBu");
            params.put("amountMoney",UIUtils.getStr4Intent(PayForActivity.this, "MONEY"));
            params.put("cardId",UIUtils.getStr4Intent(PayForActivity.this, "CARDID"));
            params.put("courseType","2");
        }
        OkHttpManager.postForm(url, params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals("success")) {
                        // "data" is itself a JSON string, so it is parsed a second time to reach
                        // the order fields.
                        JSONObject jsonObjectData = new JSONObject(jsonObject.optString("data"));
                        // Each getString throws if its key is missing; then no payment starts and
                        // 支付失败 is shown.
                        String appId = jsonObjectData.getString("appid");
                        String paternerid = jsonObjectData.getString("partnerid");
                        String prepayid = jsonObjectData.getString("prepayid");
                        String noncestr = jsonObjectData.getString("noncestr");
                        String timestamp = jsonObjectData.getString("timestamp");
                        String packageValue = jsonObjectData.getString("package");
                        String android_sign = jsonObjectData.getString("sign");
                        String data = "app data";
                        // The seven fields from the server go to startWechatPay in this fixed
                        // order, followed by a constant string.
                        startWechatPay(appId, paternerid, prepayid, noncestr, timestamp, packageValue, android_sign, data);
                    } else {
                        // getString throws if "retmsg" is absent; that case also shows 支付失败.
                        UIUtils.showT(jsonObject.getString("retmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showT("支付失败");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // Unlike the Alipay path, this only closes the dialog and shows no message.
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    /**
     * Only type-0 messages whose data is true close the screen; other types and false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, priority = 4)
    public void finishActivity(EventMessage<Boolean> message) {
        if (message.getType() == 0){
            if (message.getData()){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
