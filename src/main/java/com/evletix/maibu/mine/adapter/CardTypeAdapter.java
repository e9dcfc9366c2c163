/*
 * Backs a popup list of card types, reusing a row view when one is offered and showing only each
 * type's name.
 */
package com.evletix.maibu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.CardTypeBackBean;

import java.util.List;

/**
 * 会员卡类型(弹窗列表)
 */
public class CardTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<CardTypeBackBean.CardTypeBean> cardTypes;

    public CardTypeAdapter(Context context, List<CardTypeBackBean.CardTypeBean> list) {
        this.mContext = context;
        this.cardTypes = list;
    }

    @Override
    public int getCount() {
        return cardTypes == null ? 0 : cardTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return cardTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root itself is cast to TextView below, so item_cardtype's root must be
            // a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cardtype, parent, false);
        }
        ((TextView) convertView).setText(cardTypes.get(position).getType_name());
        return convertView;
    }
}
