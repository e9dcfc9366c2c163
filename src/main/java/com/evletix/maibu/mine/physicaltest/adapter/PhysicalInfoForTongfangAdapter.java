/*
 * Shows each PhysicalInfoBean as one four-column TableView row: name, data percent, measured value
 * and the min~max range.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.support.annotation.Nullable;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.views.TableView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhysicalInfoForTongfangAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PhysicalInfoBean) item);
    }

    public PhysicalInfoForTongfangAdapter(@Nullable List data) {
        super(R.layout.layout_tongfang_physical_item, data);
    }

    protected void bindItem(final BaseViewHolder holder, PhysicalInfoBean item) {
        final TableView tableView = holder.getView(R.id.itemTabView);
        // Colors match the texts by index: grey for the name, then three purple tones for the
        // remaining columns.
        tableView.setTextColorArray(new int[]{R.color.color_999999, R.color.color_C76DD8, R.color.color_A264ED, R.color.color_855EFE});
        // The range is joined as minimum~maximum, so 10 and 20 give 10~20.
        tableView.setTextArray(new String[]{item.getName(), item.getData_percent(), item.getPhysical_value(), item.getMinimum() + "~" + item.getMaximum()});

    }
}
