/*
 * Binds HistoryBean.HistoryInfo records into a BaseQuickAdapter list, with one
 * physical_history_item row per record showing only its date.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.support.annotation.Nullable;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.HistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhysicalHistoryAdapter extends BaseQuickAdapter {


  /**
   * Items are cast, so the data list must hold only HistoryInfo objects; any other type throws
   * ClassCastException.
   */
  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindHistoryItem(helper, (HistoryBean.HistoryInfo) item);
  }

  public PhysicalHistoryAdapter(@Nullable List data) {
    super(R.layout.physical_history_item, data);
  }

  protected void bindHistoryItem(BaseViewHolder holder, HistoryBean.HistoryInfo item) {
    holder.setText(R.id.textview, item.getDate());
  }
}
