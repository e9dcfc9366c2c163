/*
 * Adapter over a CardBean list. getView reuses convertView when one is given, fills the card name
 * and number, and derives one status label from the leave and card status codes.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.leagueclass.bean.CardBean;

import java.util.List;

/**
 * 会员卡列表：卡名、卡号、状态
 */
public class CardAdapter extends BaseAdapter {

    private Context context;
    private List<CardBean> cardBeanList;

    public CardAdapter(Context context, List<CardBean> cardBeanList) {
        this.context = context;
        // The list is stored as given, not copied, so call notifyDataSetChanged after changing it;
        // a null list makes getCount throw.
        this.cardBeanList = cardBeanList;
    }

    @Override
    public int getCount() {
        return cardBeanList.size();
    }

    @Override
    public CardBean getItem(int position) {
        return cardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        }
        CardBean cardBean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_cardName)).setText(cardBean.getCardName());
        ((TextView) convertView.findViewById(R.id.tv_cardNumber)).setText(cardBean.getCardNumber());
        String status;
        // The leave flag wins: leave status 1 with card status 3 still shows the on-leave label.
        // Card status 2, 3 and 4 map to abnormal, frozen and not activated, and any other value
        // shows normal.
        if (cardBean.getLeaveRecordStatus() == 1) {
            status = "请假中";
        } else if (cardBean.getCardStatus() == 2) {
            status = "异常";
        } else if (cardBean.getCardStatus() == 3) {
            status = "已冻结";
        } else if (cardBean.getCardStatus() == 4) {
            status = "未激活";
        } else {
            status = "正常";
        }
        ((TextView) convertView.findViewById(R.id.tv_cardStatus)).setText(status);
        return convertView;
    }
}
