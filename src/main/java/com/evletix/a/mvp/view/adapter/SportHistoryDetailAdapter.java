/*
 * Fills each row of the head_equipment_data layout with one workout detail entry: calories, time,
 * distance, rate, speed, slope and date. BaseQuickAdapter calls convert per row, which casts the
 * item and delegates to bindItem.
 */
package com.evletix.a.mvp.view.adapter;

import android.support.annotation.Nullable;

import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.maibu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SportHistoryDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list element must be a SportDetailEntity ItemBean, or this cast throws
        // ClassCastException.
        bindItem(helper, (SportDetailEntity.DataBean.ItemBean) item);
    }

    public SportHistoryDetailAdapter(@Nullable List data) {
        super(R.layout.head_equipment_data, data);
    }

    protected void bindItem(BaseViewHolder helper, SportDetailEntity.DataBean.ItemBean item) {
        // Each getter's value goes straight to its TextView with no formatting.
        helper.setText(R.id.tv_cll, item.getCalories());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_discount, item.getDistict());
        helper.setText(R.id.tv_rate, item.getRate());
        helper.setText(R.id.tv_speed, item.getSpeed());
        helper.setText(R.id.tv_pd, item.getSlope());
        helper.setText(R.id.item_tv_date, item.getDate());
    }

}
