/*
 * Shows the member's avatar, name and number, loads every member card of the stored account, and
 * lets the user pick one and open either a fixed entry/exit image or a scan code for it. initData
 * calls getAllCard, whose JSON goes to showCarData. With one card the code panel opens at once;
 * with several the list shows, and onItemClick opens the panel for the tapped card. Both paths set
 * cardId, which creatCode reads, so a card must be chosen before the in/out option works.
 * creatCode and then insertCode produce the QR image, and refreshCodeTask repeats this every 5
 * seconds until the code overlay is closed or the activity is destroyed.
 */
package com.evletix.maibu.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.adaper.CardAdapter;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.mine.card.BuyCardListActivity;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡选择及进馆二维码的生成
 */
public class ErWeiCodeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.lv_cardList)
    ListView lvCard;
    @BindView(R.id.ll_in_out)
    LinearLayout llInOut;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.ll_into)
    LinearLayout llInto;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_erWeiCode)
    ImageView ivErWeiCode;
    private Bitmap mBitmap;
    /**
     * Created while the activity is built on the main thread, so posted tasks run on the main
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    private String memberId, cardId;
    private List<CardBean> cardBeanList;
    private CardAdapter cardAdapter;

    /**
     * Reposts itself after each run, so the loop goes on until removeCallbacks drops the pending
     * post; the overlay-close paths and onDestroy do that.
     */
    Runnable refreshCodeTask = new Runnable() {

        @Override
        public void run() {
            creatCode();
            handler.postDelayed(this, 5000L);
        }
    };

    @Override
    public int getContentViewId() {
        // FLAG_SECURE is set on the window before the layout is inflated, so screenshots and
        // non-secure displays cannot capture the code shown here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_erweicoding;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("进馆");
        // Registered here and unregistered in onDestroy, so UPDATECARD events reach finishActivity
        // only while the activity exists.
        EventBus.getDefault().register(this);
        initData();

    }

    private void initData() {
        backIcon.setOnClickListener(this);
        GlideUtils.GuideCircleImageView(this, spUtils.getString("pic", ""), ivHeadPortrait);
        // memberId becomes the first part of the code string built in creatCode.
        memberId = spUtils.getString("id", "");
        tvNumber.setText("会员编号：" + spUtils.getString("id", ""));
        tvName.setText(spUtils.getString("userName", ""));
        cardBeanList = new ArrayList<>();
        cardAdapter = new CardAdapter(this, cardBeanList);
        lvCard.setAdapter(cardAdapter);
        lvCard.setOnItemClickListener(this);
        // Without a network no request is sent: the list stays empty and neither panel is filled
        // in.
        if (NetUtil.isNetworkConnected()) {  //判断是否有网
            showDia();
            getAllCard();
        }

    }

    private void getAllCard() {
        // Uses the member_account_id preference, a different key from the id used for memberId.
        OkHttpManager.get("http://api.server.example/v1/api-member/get-member-card-all?accountId=" + spUtils.getString("member_account_id", ""), this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) {
                cancelDia();
                try {
                    JSONObject cardObject = new JSONObject(response);
                    // code 1 with non-empty data fills the list; code 1 with empty data changes
                    // nothing. Any other code shows the buy-card dialog for that exact message
                    // text, or else toasts the message. A JSONException is only printed, so the
                    // list keeps its earlier contents.
                    if (cardObject.optInt("code") == 1) {
                        if (!StringUtil.isNullOrEmpty(cardObject.optString("data"))) {
                            JSONArray cardArray = cardObject.getJSONArray("data");
                            showCarData(cardArray);
                        }
                    } else if (cardObject.optString("message").equals("您没有会员卡")) {
                        showAlertMsg();
                    } else {
                        UIUtils.showT(cardObject.optString("message"));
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

    private void showAlertMsg() {
        // Confirm opens BuyCardListActivity while this activity stays on the stack; cancel only
        // closes the dialog.
        MAlertDialog.show(this, "温馨提示", false, "您还未办理会员卡！", "去购买会员卡", "稍后再去", new MAlertDialog.OnConfirmListener() {
            @Override
            public void onConfirmClick(String input) {
                Intent intent = new Intent(ErWeiCodeActivity.this, BuyCardListActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }
        }, true);
    }

    /**
     * Parses the card array into cardBeanList and picks the view. An empty array clears the list
     * and leaves the visibility unchanged.
     */
    private void showCarData(JSONArray cardArray) throws JSONException {
        // Cleared first so a reload from an UPDATECARD event replaces the cards instead of
        // appending.
        cardBeanList.clear();
        if (cardArray.length() > 0) {
            for (int i = 0; i < cardArray.length(); i++) {
                CardBean cardBean = new CardBean();
                JSONObject cardObject = cardArray.getJSONObject(i);
                cardBean.setMemberCardId(cardObject.optString("memberCardId"));
                cardBean.setCardNumber(cardObject.optString("cardNumber"));
                cardBean.setCardName(cardObject.optString("cardName"));
                cardBean.setCardStatus(cardObject.optInt("cardStatus"));
                // getInt, unlike the opt calls, throws when the key is missing or not a number.
                // That stops parsing and skips notifyDataSetChanged.
                cardBean.setLeaveRecordStatus(cardObject.getInt("leaveRecordStatus"));
                cardBean.setRecent_freeze_reason(cardObject.getInt("recent_freeze_reason"));

                cardBeanList.add(cardBean);
            }
            // The else branch runs only with exactly one card, since the array was non-empty, so
            // get(0) always has an element.
            if (cardBeanList.size() > 1) {          //有多张会员卡需要选择
                setToolbarTitle("选卡进馆");
                rlContent.setVisibility(View.GONE);
                lvCard.setVisibility(View.VISIBLE);
            } else {
                setToolbarTitle("刷码进馆");
                CardBean cardBean = cardBeanList.get(0);
                cardId = cardBean.getMemberCardId();
                rlContent.setVisibility(View.VISIBLE);
                lvCard.setVisibility(View.GONE);
                // Leave status is checked before card status, so a card on leave hides the in/out
                // option whatever its status is. Status 1 or 4 shows it, and values outside 1–4
                // leave the layout's visibility as it was.
                if (cardBean.getLeaveRecordStatus() == 1) {//请假中
                    llInto.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.VISIBLE);
                    llInOut.setVisibility(View.GONE);
                    UIUtils.showT("当前会员卡为请假状态");
                } else if (cardBean.getCardStatus() == 1 || cardBean.getCardStatus() == 4) {
                    llInto.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.VISIBLE);
                    llInOut.setVisibility(View.VISIBLE);
                } else if (cardBean.getCardStatus() == 2) {
                    llInto.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.VISIBLE);
                    llInOut.setVisibility(View.GONE);
                    UIUtils.showT("会员卡状态异常");

                } else if (cardBean.getCardStatus() == 3) {
                    llInto.setVisibility(View.VISIBLE);
                    llOut.setVisibility(View.VISIBLE);
                    llInOut.setVisibility(View.GONE);
                    UIUtils.showT("会员卡状态冻结");
                }
            }
        }


        // Runs on every path, including the empty one, so the list never shows stale rows.
        cardAdapter.notifyDataSetChanged();
    }


    /**
     * ll_into and ll_out show fixed bundled images; ll_in_out fetches a live code; tapping the
     * ll_code overlay stops the refresh and hides it.
     */
    @OnClick({R.id.ll_out, R.id.ll_into, R.id.ll_in_out, R.id.ll_code})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_into:
                llCode.setVisibility(View.VISIBLE);
                mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_into);
                ivErWeiCode.setImageBitmap(mBitmap);
                break;
            case R.id.ll_in_out:
                llCode.setVisibility(View.VISIBLE);
                creatCode();
                // The first refresh is delayed by 5 s because creatCode has just run. A later
                // refresh repeats both requests with the cardId current at that time.
                handler.postDelayed(refreshCodeTask, 5000L);
                break;
            case R.id.ll_out:
                llCode.setVisibility(View.VISIBLE);
                mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_out);
                ivErWeiCode.setImageBitmap(mBitmap);
                break;
            case R.id.ll_code:
                handler.removeCallbacks(refreshCodeTask);
                llCode.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends a request for the current cardId and reads date from the reply. Only on code 1 does it
     * build the string, e.g. memberId 1024, date d, cardId 77 gives 1024@d@77, and pass it to
     * insertCode. Other codes leave the old image in place.
     */
    private void creatCode() {
        OkHttpManager.get("http://api.server.example/v1/api-member-card/is-can-code?memberCardId=" + cardId, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject codeObject = new JSONObject(response);
                if (codeObject.optInt("code") == 1) {
                    String date = codeObject.optString("date");
                    String code = memberId + "@" + date + "@" + cardId;
                    insertCode(code);
                    cancelDia();

                }

            }

        });
    }

    private void insertCode(final String code) {
        // Registers the code string with the server; the QR is drawn only after that request
        // succeeds.
        OkHttpManager.get("http://api.server.example/v1/api-member/insert-scan-code?data=" + code, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) {
                // Encodes the same string into a 600×600 QR bitmap with the launcher icon as its
                // logo. This replaces mBitmap, so onDestroy recycles only the latest image.
                mBitmap = CodeUtils.createImage(code, 600, 600,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher));
                ivErWeiCode.setImageBitmap(mBitmap);

            }

        });

    }

    /**
     * Recycles the last bitmap, cancels any pending refresh so no request starts after
     * destruction, and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        handler.removeCallbacks(refreshCodeTask);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back steps out one level at a time: first the code overlay, then from the code panel to the
     * card list when there are several cards. Returning true consumes the key; otherwise the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llCode.getVisibility() == View.VISIBLE) {  //显示二维码页面时，按自带返回的时候，
                handler.removeCallbacks(refreshCodeTask);
                llCode.setVisibility(View.GONE);
                return true;
            } else if (cardBeanList.size() > 1) {          //有多张会员卡，刷码页面按自带返回到选卡页面
                if (rlContent.getVisibility() == View.VISIBLE) {
                    setToolbarTitle("选卡进馆");
                    rlContent.setVisibility(View.GONE);
                    lvCard.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }

            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Any status other than leave, 2 or 3 shows the in/out option here, including values outside
     * 1–4. On that path llInto and llOut keep their current visibility.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardBean cardBean = cardBeanList.get(position);
        setToolbarTitle("刷码进馆");
        cardId = cardBean.getMemberCardId();
        rlContent.setVisibility(View.VISIBLE);
        lvCard.setVisibility(View.GONE);
        if (cardBean.getLeaveRecordStatus() == 1) {//请假中
            llInto.setVisibility(View.VISIBLE);
            llOut.setVisibility(View.VISIBLE);
            llInOut.setVisibility(View.GONE);
            UIUtils.showT("当前会员卡为请假状态，不能进馆锻炼");
        } else if (cardBean.getCardStatus() == 2) {
            llInto.setVisibility(View.VISIBLE);
            llOut.setVisibility(View.VISIBLE);
            llInOut.setVisibility(View.GONE);
            UIUtils.showT("当前会员卡为异常状态，不能进馆锻炼");

        } else if (cardBean.getCardStatus() == 3) {
            llInto.setVisibility(View.VISIBLE);
            llOut.setVisibility(View.VISIBLE);
            llInOut.setVisibility(View.GONE);
            UIUtils.showT("当前会员卡为冻结状态，不能进馆锻炼");
        } else {
            llInOut.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives every String posted on the default EventBus; only UPDATECARD reloads, and it does
     * so without the progress dialog that initData shows.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)            //在ui线程执行
    public void finishActivity(String cardStatus) {
        if (TextUtils.equals(cardStatus, "UPDATECARD")) {
            getAllCard();
        }
    }

    /**
     * Mirrors onKeyDown for the toolbar back icon, but always calls finish at the last level
     * instead of deferring to the default key handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarBack:
                if (llCode.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(refreshCodeTask);
                    llCode.setVisibility(View.GONE);
                } else if (cardBeanList.size() > 1 && rlContent.getVisibility() == View.VISIBLE) {
                    rlContent.setVisibility(View.GONE);
                    lvCard.setVisibility(View.VISIBLE);
                    setToolbarTitle("选卡进馆");
                } else {
                    finish();
                }
                break;
        }
    }
}
