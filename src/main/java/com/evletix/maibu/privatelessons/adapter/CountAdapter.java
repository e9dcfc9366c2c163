/*
 * Shows each action-number entry of a class record as an item_grid cell holding two counts.
 * BaseQuickAdapter calls convert for each cell, and convert delegates to bindActionNumbers.
 */
package com.evletix.maibu.privatelessons.adapter;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.GoClassRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CountAdapter extends BaseQuickAdapter<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean.ActionNumberBean, BaseViewHolder> {

    public CountAdapter(List<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean.ActionNumberBean> data) {
        super(R.layout.item_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean.ActionNumberBean item) {
        bindActionNumbers(baseViewHolder,item);
    }

    /**
     * Fills both count views, tv_count1 and tv_count2, from the same entry; no other view in the
     * cell is touched.
     */
    protected  void bindActionNumbers(BaseViewHolder baseViewHolder,GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean.ActionNumberBean item){
        baseViewHolder.setText(R.id.tv_count1,item.getNum1());
        baseViewHolder.setText(R.id.tv_count2,item.getNum2());
    }
}
