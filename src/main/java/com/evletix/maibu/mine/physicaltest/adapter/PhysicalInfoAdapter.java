/*
 * Binds PhysicalInfoBean rows into PhysicalInfoItemView cells of a BaseQuickAdapter list, each
 * with a title, child items and a collapsible body. The expanded flag is kept in each bean and
 * read back on every bind, so recycled views show the right state. The very first bind of row 0
 * opens it by default.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.support.annotation.Nullable;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.views.PhysicalInfoItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhysicalInfoAdapter extends BaseQuickAdapter {

  /**
   * Set to false after row 0 is first opened, so the default applies only once.
   */
  private boolean firstTag = true;

  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (PhysicalInfoBean) item);
  }

  public PhysicalInfoAdapter(@Nullable List data) {
    super(R.layout.physical_recyler_item, data);
  }

  protected void bindItem(final BaseViewHolder holder, PhysicalInfoBean item) {
    final PhysicalInfoItemView itemView = holder.getView(R.id.physicalItemView);
    itemView.setItemTilte(item);
    itemView.addItems(item.getSon());
    if (firstTag && holder.getLayoutPosition() == 0) {
      itemView.setExpand(true);
      ((PhysicalInfoBean) getData().get(0)).setExpand(true);
      firstTag = false;
    } else {
      itemView.setExpand(item.isExpand());
    }
    itemView.setOnExpandChangedListener(new PhysicalInfoItemView.OnExpandChangedListener() {
      @Override public void onExpandChanged(boolean isExpand) {
        ((PhysicalInfoBean) getData().get(holder.getLayoutPosition())).setExpand(isExpand);
        notifyDataSetChanged();
      }
    });
  }
}
