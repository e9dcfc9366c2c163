/*
 * Binds workout history entries to rows of the item_equipment_data layout, each showing date,
 * calories and distance over one of four backgrounds picked by row position. BaseQuickAdapter
 * calls convert per row, which casts the item and hands it to bindItem.
 */
package com.evletix.a.mvp.view.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.evletix.a.mvp.model.entity.SportHistoryEntity;
import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SportHistoryAdapter extends BaseQuickAdapter {
    // item backgrounds, cycled by position
    private int[] itemBackgrounds = new int[]{
            R.drawable.item1,
            R.drawable.item2,
            R.drawable.item3,
            R.drawable.item4
    };

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list element must be an ItemBean; any other type throws ClassCastException here.
        bindItem(helper, (SportHistoryEntity.DataBean.ItemBean) item);
    }

    public SportHistoryAdapter(@Nullable List data) {
        super(R.layout.item_equipment_data, data);
    }

    protected void bindItem(BaseViewHolder helper, SportHistoryEntity.DataBean.ItemBean item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        // Row 5 gives 5 % 4 = 1, so it gets item2, and the pattern repeats every four rows.
        ll_bg.setBackground(App.get().getResources().getDrawable(itemBackgrounds[helper.getAdapterPosition()%4]));
        helper.setText(R.id.item_tv_date, item.getDate());
        // Appending an empty string makes the value a String, so the text overload of setText is
        // used.
        helper.setText(R.id.tv_cal, item.getCalories() + "");
        helper.setText(R.id.tv_km, item.getDistict());
    }
}
