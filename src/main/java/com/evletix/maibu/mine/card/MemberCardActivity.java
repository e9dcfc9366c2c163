/*
 * Lists the signed-in member's cards. On start, on pull-to-refresh and on an "UPDATECARD" string
 * posted to the EventBus, it fetches every card for the account id kept in preferences, refills
 * cardBeanList in place and tells cardAdapter to redraw. Tapping a row opens the detail screen for
 * that card's id, and the toolbar menu opens the card purchase list. When the server replies with
 * the no-card message, a dialog offers the purchase list instead. The activity registers with the
 * EventBus in initView and unregisters in onDestroy.
 */
package com.evletix.maibu.mine.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.adaper.CardAdapter;
import com.evletix.maibu.leagueclass.bean.CardBean;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：会员卡
 */

public class MemberCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_card)
    ListView lvCard;

    /**
     * cardAdapter holds this same list, so it is cleared and refilled rather than replaced. A new
     * list would leave the adapter showing the old rows.
     */
    private List<CardBean> cardBeanList;
    private CardAdapter cardAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_membercard;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView must run first, because the first load in initData fills the list and adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initData() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more does nothing, because all cards arrive in a single request.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    getAllCard();
                } else {
                    // Offline, the refresh is ended at once so the spinner does not hang.
                    endRefresh();
                }
            }
        });
        // The first load runs only when online. Offline, the list stays empty and no message is
        // shown.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getAllCard();
        }
    }

    private void initView() {
        setToolbarTitle("会员卡");
        menuText.setText("购卡");
        menuText.setVisibility(View.VISIBLE);
        cardBeanList = new ArrayList<>();
        cardAdapter = new CardAdapter(this, cardBeanList);
        lvCard.setAdapter(cardAdapter);
        lvCard.setOnItemClickListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 获取全部会员卡
     */
    private void getAllCard() {
        // If no account id is stored, the request is still sent, with an empty accountId.
        String memberAccountId = spUtils.getString("member_account_id", "");
        final String url = "https://api.gym.example/v1/api-member/get-member-card-all?accountId="
                + memberAccountId;
        OkHttpManager.get(url, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String data) {
                // The dialog and refresh spinner are closed before parsing, so a reply that fails
                // to parse still leaves the screen idle.
                cancelDia();
                endRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only code 1 counts as success. Any other code shows the server message,
                    // except the exact no-card text, which opens the purchase dialog.
                    if (jsonObject.optInt("code") == 1) {
                        // getJSONArray throws JSONException when data is missing or is not an
                        // array. That exception is only logged, and the list keeps its previous
                        // rows.
                        if (jsonObject.getJSONArray("data") != null) {
                            JSONArray cardAll = jsonObject.getJSONArray("data");
                            showCarData(cardAll);
                        }
                    } else {
                        //提示：您没有会员卡
                        if (jsonObject.optString("message").equals("您没有会员卡")) {
                            showAlertMsg();
                        } else {
                            UIUtils.showT(jsonObject.optString("message"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
                UIUtils.showT(msg);
            }
        });
    }

    /**
     * Confirming opens the card purchase list, and cancelling only closes the dialog.
     */
    private void showAlertMsg() {
        MAlertDialog.show(this, "温馨提示", false, "您还未办理会员卡！",
                "去购买会员卡", "稍后再去", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String pwd) {
                        Intent intent = new Intent(MemberCardActivity.this, BuyCardListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }, true);
    }

    /**
     * The list is cleared first, so a reload replaces rows rather than appending them. An empty
     * array shows "暂无数据" but still notifies the adapter, so old rows disappear. Missing keys
     * become "" through optString or 0 through optInt.
     */
    private void showCarData(JSONArray cardListBeanList) throws JSONException {
        cardBeanList.clear();
        if (cardListBeanList.length() > 0) {
            for (int i = 0; i < cardListBeanList.length(); i++) {
                CardBean cardBean = new CardBean();
                JSONObject maiBubean = cardListBeanList.getJSONObject(i);
                cardBean.setMemberCardId(maiBubean.optString("memberCardId"));
                cardBean.setCardNumber(maiBubean.optString("cardNumber"));
                cardBean.setCardName(maiBubean.optString("cardName"));
                cardBean.setCardStatus(maiBubean.optInt("cardStatus"));
                cardBean.setRecent_freeze_reason(maiBubean.optInt("recent_freeze_reason"));
                cardBean.setPunish_money(maiBubean.optString("punish_money"));
                cardBean.setAbsentTimes(maiBubean.optString("absentTimes"));
                cardBean.setSurplusTimes(maiBubean.optString("surplusTimes"));
                cardBean.setFreeze_way(maiBubean.optString("freeze_way"));
                cardBean.setMiss_about_times(maiBubean.optString("miss_about_times"));
                cardBean.setSurplusDay(maiBubean.optString("surplusDay"));
                cardBean.setLeaveRecordStatus(maiBubean.optInt("leaveRecordStatus"));
                cardBeanList.add(cardBean);
            }
        } else {
            UIUtils.showT("暂无数据");
        }
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Handles only the toolbar menu, which opens the card purchase list.
     */
    @OnClick({R.id.tv_toolbarMenu})
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_toolbarMenu:
                intent = new Intent(this, BuyCardListActivity.class);
                startActivity(intent); //购卡
                break;
        }
    }

    /**
     * Runs on the main thread because the reload ends by updating views. Every string other than
     * "UPDATECARD" is ignored, and this reload shows no progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(String event) {
        //继续更新
        if (TextUtils.equals(event, "UPDATECARD")) {
            getAllCard();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cardBeanList directly, which matches the rows because the adapter
        // was built over this list.
        CardBean cardBean = cardBeanList.get(position);
        Intent intent = new Intent(this, MemberCardDetailActivity.class);
        intent.putExtra("MEMBERCARDID", cardBean.getMemberCardId());
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed activity; registration happens in initView.
        EventBus.getDefault().unregister(this);
    }

    private void endRefresh() {
        // The null check covers replies arriving after the views are unbound. finishRefresh is
        // called only during a pull refresh, because the first load does not start one.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
