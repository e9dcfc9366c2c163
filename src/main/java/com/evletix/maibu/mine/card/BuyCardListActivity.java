/*
 * Screen that lists buyable member cards for the stored venue and lets the user filter them by
 * card type. Setup builds the card list, then a popup of card types, then loads cards and types
 * when online. Picking a type stores its id in cardTypeId and reloads the cards with it;
 * pull-to-refresh clears that id and reloads unfiltered. Tapping a card opens its detail screen,
 * and a string event on EventBus closes the screen.
 */
package com.evletix.maibu.mine.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.mine.adapter.BuyCardListAdapter;
import com.evletix.maibu.mine.adapter.CardTypeAdapter;
import com.evletix.maibu.mine.bean.BuyCardListBean;
import com.evletix.maibu.mine.bean.CardTypeBackBean;
import com.evletix.maibu.utils.DensityUtil;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two item-click interfaces: the ListView one handles the type popup and the adapter
 * one handles the card list.
 */
public class BuyCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener, BuyCardListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BuyCardListAdapter buyCardListAdapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place and never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<BuyCardListBean.BuyCardBean> buyCardBeans;
    public PopupWindow popupWindow;
    public ListView lvCardType;
    /**
     * Shared with the popup's adapter; its size decides whether the popup can open.
     */
    public List<CardTypeBackBean.CardTypeBean> cardTypes; //会员卡类型
    private CardTypeAdapter cardTypeAdapter;


    private String cardTypeId;//会员卡类型id
    @Override
    public int getContentViewId() {
        return R.layout.activity_buycardlist;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Order matters: initData fills the lists created by initView and initPopupWindow, so it
        // must run last.
        initView();
        initPopupWindow();
        initData();
    }

    private void initView() {
        setToolbarTitle("购买会员卡");
        menuText.setText("卡种");
        menuText.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        buyCardBeans = new ArrayList<>();
        buyCardListAdapter = new BuyCardListAdapter(this, buyCardBeans);
        recyclerView.setAdapter(buyCardListAdapter);
        buyCardListAdapter.setOnItemClickListener(this);

        // Registers for the finish event; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = mLayoutInflater.inflate(R.layout.popup_coursetype_view, null);
        layoutView.setFocusable(true);
        layoutView.setFocusableInTouchMode(true);
        // The popup is a third of the screen width and height, e.g. 360 by 640 on a 1080 by 1920
        // screen.
        popupWindow = new PopupWindow(layoutView, DensityUtil.getWidth(this) / 3, DensityUtil.getHeight(this) / 3);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back closes the popup and consumes the event; other keys return false and pass on.
        layoutView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    result = true;
                }
                return result;
            }
        });
        lvCardType = (ListView) layoutView.findViewById(R.id.lv_courseType);
        cardTypes = new ArrayList<>();
        cardTypeAdapter = new CardTypeAdapter(this, cardTypes);
        lvCardType.setAdapter(cardTypeAdapter);
        lvCardType.setOnItemClickListener(this);
        popupWindow.setAnimationStyle(R.style.anim_courseTypePop);//动画效果
    }


    private void initData() {
        //刷新
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetUtil.isNetworkConnected()) {
                    // Refresh drops the type filter and resets the menu label, so the list returns
                    // to all cards; card types are not reloaded.
                    cardTypeId = "";//会员卡类型重置
                    menuText.setText("卡种");
                    getCard();
                } else {
                    // Offline, the spinner stops at once instead of waiting for a response.
                    endRefresh();
                }
            }
        });
        // When offline at start nothing is fetched and no dialog is shown; the user must pull to
        // refresh later.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getCard();
            getCardType();
        }
    }

    //获取卡种
    private void getCardType() {
        OkHttpManager.get("http://svideo.gymapp.example/v1/api-member-card/get-card-type", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                CardTypeBackBean cardTypeBackBean = ParseUtils.parseJson(result, CardTypeBackBean.class);
                // A code of 1 means success; types are appended without notifying the adapter,
                // which viewClick does before showing the popup.
                if (cardTypeBackBean.getCode() == 1) {
                    cardTypes.addAll(cardTypeBackBean.getData());
                } else {
                    UIUtils.showT(cardTypeBackBean.getMessage());
                }
            }
        });
    }


    private void getCard() {
        String venueId = SpUtils.getInstance().getString("venue_id","");
        // For example venue id 12 and type id 3 give get-card-category?venueId=12&cardTypeId=3;
        // with an empty or null type id the filter parameter is left out.
        String reqUrl = "http://svideo.gymapp.example/v1/api-member-card/get-card-category" + "?venueId="+venueId;
        if (!StringUtil.isNullOrEmpty(cardTypeId)) {
            reqUrl += "&cardTypeId=" + cardTypeId;
        }
        OkHttpManager.get(reqUrl, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // Dialog and spinner end before parsing, so they close even when the result
                // reports an error.
                cancelDia();
                endRefresh();
                BuyCardListBean buyCardListBean = ParseUtils.parseJson(result, BuyCardListBean.class);
                if (buyCardListBean.getCode() == 1) {
                    // Null data leaves the current list as it is; otherwise the list is cleared
                    // and refilled so it shows only the latest filter's cards.
                    if (buyCardListBean.getData() != null) {
                        List<BuyCardListBean.BuyCardBean> cardBeans = buyCardListBean.getData();
                        buyCardBeans.clear();
                        buyCardBeans.addAll(cardBeans);
                        buyCardListAdapter.notifyDataSetChanged();
                    }
                } else {
                    UIUtils.showT(buyCardListBean.getMessage());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // Failure closes the dialog and the spinner; the list keeps its previous content.
                super.onFailed(code, msg, detail);
                cancelDia();
                endRefresh();
            }
        });
    }

    @OnClick({R.id.tv_toolbarMenu})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarMenu://会员卡类型
                // Opens the popup only once types have loaded; otherwise a no-data toast is shown.
                if (cardTypes.size() > 0) {
                    cardTypeAdapter.notifyDataSetChanged();
                    popupWindow.showAsDropDown(menuText);
                } else {
                    UIUtils.showT("暂无数据");
                }
                break;
        }
    }

    //会员卡类型点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen type id, labels the menu with the type name, and reloads cards
        // filtered by it.
        cardTypeId = cardTypes.get(position).getId();
        popupWindow.dismiss();
        menuText.setText(cardTypes.get(position).getType_name());
        showDia();
        getCard();
    }

    //会员卡item点击
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, CardDetailActivity.class);
        // The detail screen receives the card id under the CARDID key.
        intent.putExtra("CARDID", buyCardBeans.get(position).getId());
        startActivity(intent);
    }

    private void endRefresh() {
        // Finishes only a running refresh, so it does nothing after the initial load, which is not
        // pull-triggered.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    //收到UPDATECARD事件后退出界面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(String s) {
        // Any other string posted on EventBus reaches this method too and is ignored.
        if (TextUtils.equals(s, "UPDATECARD")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
