/*
 * Binds PhysicalInfoBean rows into AssessItemView cells of a BaseQuickAdapter list, each showing a
 * title, its child items and an expand state. The expand state is kept in the bean, so a recycled
 * view gets its state back when rebound, and the first row starts expanded.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.support.annotation.Nullable;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.views.AssessItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssessInfoAdapter extends BaseQuickAdapter {

  /**
   * Cleared after the first bind at position 0, so only that one bind forces expansion.
   */
  private boolean firstTag = true;

  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (PhysicalInfoBean) item);
  }

  public AssessInfoAdapter(@Nullable List data) {
    super(R.layout.assess_recyler_item, data);
  }

  protected void bindItem(final BaseViewHolder holder, PhysicalInfoBean item) {
    final AssessItemView itemView = holder.getView(R.id.assessItemView);
    itemView.setItemTilte(item);
    itemView.addItems(item.getSon());
    if (firstTag && holder.getLayoutPosition() == 0) {
      itemView.setExpand(true);
      ((PhysicalInfoBean) getData().get(0)).setExpand(true);
      firstTag = false;
    } else {
      itemView.setExpand(item.isExpand());
    }
    itemView.setOnExpandChangedListener(new AssessItemView.OnExpandChangedListener() {
      // Writes the toggled state back to the bean at the holder's position, then rebinds every row
      // so views match their beans.
      @Override public void onExpandChanged(boolean isExpand) {
        ((PhysicalInfoBean) getData().get(holder.getLayoutPosition())).setExpand(isExpand);
        notifyDataSetChanged();
      }
    });
  }
}
