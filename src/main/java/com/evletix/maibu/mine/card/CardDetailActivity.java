/*
 * Shows one membership card category and drives its purchase. On start it reads the card id from
 * the intent, builds the contract popup, then requests both the card detail and the venue's
 * approver status. The detail response fills the page and popup labels, decides whether an
 * electronic contract exists, and enables the buy button only when a price is present. A buy click
 * branches on the identity flag, the contract flag and the approver result, leading to the
 * info-completion screen, the contract popup or straight to payment. The popup shows the contract
 * HTML and dims the window while open, and its sign button opens the signature screen.
 */
package com.evletix.maibu.mine.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.base.BaseBean;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.ClassPackageActivity;
import com.evletix.maibu.utils.DensityUtil;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.evletix.maibu.view.NoScrollWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_attributes)
    TextView tvAttributes;
    @BindView(R.id.tv_cardName)
    TextView tvCardName;
    @BindView(R.id.tv_cardType)
    TextView tvCardType;
    @BindView(R.id.tv_cardLimtTime)
    TextView tvCardLimtTime;
    @BindView(R.id.tv_cardVeunu)
    TextView tvCardVeunu;
    @BindView(R.id.tv_transfeTimes)
    TextView tvTransfeTimes;
    @BindView(R.id.tv_transfeMoney)
    TextView tvTransfeMoney;
    @BindView(R.id.tv_leaveDays)
    TextView tvLeaveDays;
    @BindView(R.id.tv_lowestDays)
    TextView tvLowestDays;
    @BindView(R.id.tv_cardMoney)
    TextView tvCardMoney;
    @BindView(R.id.btn_buyCard)
    Button btnBuyCard;
    /**
     * Web view inside the popup that renders the contract HTML; it is created in initPopupWindow,
     * so that method must run before any response handler touches it.
     */
    private NoScrollWebView mWebView;
    /**
     * Starts as the CARDID intent extra and is replaced by the server's id once the detail loads;
     * every outgoing intent uses the current value.
     */
    private String cardCategoryId;
    private PopupWindow popupWindow;
    private TextView ppTvCardType, ppTvCardLimtTime, ppTvUnit;
    private Button ppBtnSignature;
    /**
     * Contract id from the detail response; getProtocol appends it to its request, so it is only
     * meaningful after showCardDetail has run.
     */
    private String deal_id;
    /**
     * Server flag from the detail response, also set to true when CompleteMsgActivity returns
     * result code 2; false together with hasElePro routes a buy click to the info-completion
     * prompt.
     */
    private boolean identify;
    private boolean hasElePro; // 是否有电子签约
    /**
     * Replaced by the parsed approver response; a buy click proceeds only when its code is 1, so
     * until that response arrives the check reads this initial object.
     */
    BaseBean auditResult = new BaseBean(); // 场馆审批人查询结果

    @Override
    public int getContentViewId() {
        return R.layout.activity_carddetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("购卡详情");
        // The popup is built first because showCardDetail writes into ppTvCardType,
        // ppTvCardLimtTime and ppTvUnit.
        initPopupWindow();
        cardCategoryId = getIntent().getStringExtra("CARDID");
        // Without a connection nothing is requested, no message is shown and the labels keep their
        // layout defaults.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getCardDetail();
            getAuditStatus(); // 是否有支付审核人
        }

    }

    private void getAuditStatus() {
        String url = "https://api.fitness.example/v1/api-payment/sell-audit-card?companyId=49&venueId=" + spUtils.getString("venue_id", "");
        OkHttpManager.get(url, "getAuditStatus", new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // Only stored here; the value is read later in viewClick when the buy button is
                // pressed.
                auditResult = ParseUtils.parseJson(result, BaseBean.class);

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }
        });
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_elepro_buycard, null);
        // The content view takes focus so the key listener set below receives back presses while
        // the popup is open.
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true); //设置FocusableInTouchMode为true
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Height is 70% of the value from DensityUtil.getHeight, using integer division first:
        // 1925 / 10 = 192, times 7 gives 1344.
        popupWindow.setHeight(DensityUtil.getHeight(this) / 10 * 7);
        // Every dismissal calls onDismiss, which restores the window alpha dimmed by showPP.
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        //设置按钮监听,重写返回键事件
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back closes only the popup; other keys return false so normal handling
                // continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    handled = true;
                }
                return handled;
            }
        });
        ppTvCardLimtTime = (TextView) popupView.findViewById(R.id.tv_validTime);
        ppTvCardType = (TextView) popupView.findViewById(R.id.tv_cardType);
        ppTvUnit = (TextView) popupView.findViewById(R.id.tv_unit);
        mWebView = (NoScrollWebView) popupView.findViewById(R.id.webView);
        // Scripts are off, so the contract HTML is shown as static markup.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setSupportZoom(false);//禁止缩放
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 加载完数据后，自适应屏幕，会自动布局。
        mWebView.getSettings().setDefaultFontSize(UIUtils.px2sp(this, 28));
        // This callback is the only place here that makes the sign button visible, once the web
        // view invokes its PlayFinish hook.
        mWebView.setDf(new NoScrollWebView.PlayFinish() {
            @Override
            public void After() {
                ppBtnSignature.setVisibility(View.VISIBLE);
            }
        });
        // Returning true consumes long presses, so the web view's default long-press handling does
        // not start.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
        ppBtnSignature = (Button) popupView.findViewById(R.id.btn_signature);
        popupWindow.setAnimationStyle(R.style.anim_bottomCardPop);
        // Sign clicks go to this activity's onClick, the only view registered to it.
        ppBtnSignature.setOnClickListener(this);

    }

    private void getCardDetail() {
        // The query is built from the card id and the stored account and venue ids; missing
        // preferences become empty strings in the URL.
        String customer_id = spUtils.getString("member_account_id", "");
        String venueId = spUtils.getString("login_venueId", "");
        String url = "https://api.fitness.example/v1/api-member-card/get-card-category-detail?cardCategoryId="
                + cardCategoryId + "&accountId=" + customer_id + "&venue_id=" + venueId;

        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject object = new JSONObject(result);
                    // Code 1 marks success; any other code shows the server message and leaves the
                    // labels unfilled.
                    if (object.optInt("code") == 1) {
                        identify = object.optBoolean("identify");
                        String data = object.optString("data");
                        if (!StringUtil.isNullOrEmpty(data)) {
                            showCardDetail(data);
                        }
                    } else {
                        UIUtils.showT(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    /**
     * optString yields an empty string for missing keys, so a label then shows only its unit, e.g.
     * a missing validPeriod becomes "天".
     */
    private void showCardDetail(String data) throws JSONException {
        Log.d("tag", data);
        JSONObject object = new JSONObject(data);
        tvAttributes.setText(object.optString("attributes"));
        tvCardName.setText(object.optString("card_name"));
        tvCardType.setText(object.optString("type_name"));
        tvCardLimtTime.setText(object.optString("validPeriod") + "天");
        tvCardVeunu.setText(object.optString("shopVenue"));
        tvTransfeTimes.setText(object.optString("transfer_number") + "次");
        tvTransfeMoney.setText(object.optString("transfer_price") + "元");
        tvLeaveDays.setText(object.optString("totalDay") + "天");
        tvLowestDays.setText(object.optString("leastDay") + "天");
        ppTvCardLimtTime.setText(object.optString("validPeriod") + "天");
        ppTvCardType.setText(object.optString("type_name"));
        // 电子签约合同id
        deal_id = object.optString("deal_id");
        // 电子签约合同名称
        String deal_name = object.optString("deal_name");

        // Both contract id and name must be non-empty to count as having an electronic contract;
        // either one empty clears the flag.
        if (!StringUtil.isNullOrEmpty(deal_id) && !StringUtil.isNullOrEmpty(deal_name)) {
            hasElePro = true;
        } else {
            hasElePro = false;
        }
        // The buy button is enabled only with a price; the label gets a leading ￥ that later
        // intents strip with substring(1), e.g. price 199 shows ￥199 and sends MONEY 199.
        if (!StringUtil.isNullOrEmpty(object.optString("price"))) {
            btnBuyCard.setEnabled(true);
            btnBuyCard.setBackgroundResource(R.color.maibu_yellow);
            tvCardMoney.setText("￥" + object.optString("price"));
            ppTvUnit.setText("￥" + object.optString("price"));

        } else {
            // 价格为空禁用购卡功能
            btnBuyCard.setEnabled(false);
            btnBuyCard.setBackgroundResource(R.color.maibu_lightgrey);
        }
        // From here on the server's id replaces the intent's CARDID; an absent id leaves an empty
        // string, which blocks the package clicks below.
        cardCategoryId = object.optString("id");

    }

    @OnClick({R.id.ll_courseSetMeal, R.id.ll_courseServiceMeal, R.id.btn_buyCard})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_courseSetMeal:
                //  课程套餐
                if (!StringUtil.isNullOrEmpty(cardCategoryId)) {
                    Intent mealIntent = new Intent(CardDetailActivity.this, ClassPackageActivity.class);
                    mealIntent.putExtra("TAG", 0);
                    mealIntent.putExtra("laiyuan", "buy");
                    mealIntent.putExtra("CARDCATEGORYID", cardCategoryId);
                    startActivity(mealIntent);
                }
                break;
            case R.id.ll_courseServiceMeal:
                // 服务套餐
                if (!StringUtil.isNullOrEmpty(cardCategoryId)) {
                    Intent serviceIntent = new Intent(CardDetailActivity.this, ClassPackageActivity.class);
                    serviceIntent.putExtra("TAG", 1);
                    serviceIntent.putExtra("CARDCATEGORYID", cardCategoryId);
                    startActivity(serviceIntent);
                }
                break;
            case R.id.btn_buyCard:
                // 购卡
                if (identify == false && hasElePro == true) { // 有电子签约但身份信息未完善
                    // 弹出提示框
                    MAlertDialog.show(CardDetailActivity.this, "温馨提示", false, "您的个人信息不完善！", "完善信息", "取消", new MAlertDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(String content) {
                            Intent intent = new Intent(CardDetailActivity.this, CompleteMsgActivity.class);
                            intent.putExtra("TYPEID", cardCategoryId);
                            intent.putExtra("MONEY", tvCardMoney.getText().toString().substring(1));
                            intent.putExtra("TAG", 0);
                            intent.putExtra("hasElePro", hasElePro);
                            // Request code 1 pairs with onActivityResult, which marks identity
                            // complete on result code 2.
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }, true);
                } else {
                    if (auditResult.getCode() == 1) {

                        if (hasElePro) { // deal_id不为空，提示电子签约
                            // 弹出电子签约合同,点击签署跳转，输入相应信息
                            getProtocol();
                        } else {
                            // Payment needs both a card id and a non-empty price label.
                            if (!StringUtil.isNullOrEmpty(cardCategoryId) && !StringUtil.isNullOrEmpty(tvCardMoney.getText().toString())) {
                                Intent intent1 = new Intent(CardDetailActivity.this, PayForActivity.class);
                                intent1.putExtra("TYPEID", cardCategoryId);
                                intent1.putExtra("MONEY", tvCardMoney.getText().toString().substring(1));
                                intent1.putExtra("TAG", 0);
                                startActivity(intent1);
                            }
                        }
                    } else {
                        Toast.makeText(this, "该场馆没有设置审批人", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

        }
    }

    // 获取签约合同内容
    private void getProtocol() {
        showDia();
        // Relies on deal_id from showCardDetail; the popup opens only after the contract HTML has
        // been handed to the web view.
        String url = "https://api.fitness.example/v1/deal/view?id=" + deal_id;
        OkHttpManager.get(url, titleText, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("code") == 1) {
                        if (obj.optJSONObject("data") != null) {
                            String content = obj.optJSONObject("data").optString("intro");
                            mWebView.loadData(content, "text/html; charset=UTF-8", null);
                        }
                        // The popup opens on any code-1 response, even when data is absent and the
                        // web view keeps whatever it showed before.
                        showPP();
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
            }
        });
    }

    private void showPP() {
        // Dims the whole activity window to half opacity while the popup is up; onDismiss sets it
        // back to 1.
        setBackgroundAlpha(0.5f);
        // showAtLocation needs a view from this window; tvCardName serves only as that anchor, and
        // the popup sits at the bottom edge.
        popupWindow.showAtLocation(tvCardName, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 is what CompleteMsgActivity sets after saving the member's details; it
        // lifts the identity block without reloading the card.
        if (requestCode == 1 && resultCode == 2) {
            identify = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Passes the card labels, id and price without ￥ to SignatureActivity, then dismisses the
        // popup, which also restores the window alpha.
        Intent intent = new Intent(CardDetailActivity.this, SignatureActivity.class);
        intent.putExtra("CARDNAME", tvCardName.getText().toString());
        intent.putExtra("CARDTYPE", tvCardType.getText().toString());
        intent.putExtra("VALIDTIME", tvCardLimtTime.getText().toString());
        intent.putExtra("TYPEID", cardCategoryId);
        intent.putExtra("MONEY", tvCardMoney.getText().toString().substring(1));
        intent.putExtra("TAG", 0);
        startActivity(intent);
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal path, including the back key, an outside touch and the sign
        // click.
        setBackgroundAlpha(1f);
    }

}
