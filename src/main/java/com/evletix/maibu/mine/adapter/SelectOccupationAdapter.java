/*
 * Binds each Occupation to an item_occupation row showing its name, a flag text on a coloured
 * background and a check mark. The background is picked by row position from five drawables, and
 * the check mark follows the item's isCheck state. The bind methods are marked for API 16 because
 * View.setBackground needs that level.
 */
package com.evletix.maibu.mine.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.Occupation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectOccupationAdapter extends BaseQuickAdapter<Occupation,BaseViewHolder> {

    /**
     * Five flag backgrounds, each shared by a group of three consecutive rows.
     */
    int[] flagBackgrounds={R.drawable.shape_bg_flag1,R.drawable.shape_bg_flag2,R.drawable.shape_bg_flag3
            ,R.drawable.shape_bg_flag4,R.drawable.shape_bg_flag5};

	public SelectOccupationAdapter(List<Occupation> data) {
		super(R.layout.item_occupation , data);
	}


	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void convert(BaseViewHolder helper, Occupation item) {
		bindOccupation(helper,item); 
	}

	//绑定数据到view
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	protected void bindOccupation(final BaseViewHolder helper, final Occupation item){
        TextView tvFlag=(TextView)helper.getView(R.id.tv_flag);
        // Integer division by 3 gives the background index: positions 0 to 2 use the first
        // drawable, and position 7 gives 7/3 = 2, the third.
        tvFlag.setBackground(App.get().getResources().getDrawable(flagBackgrounds[helper.getAdapterPosition()/3]));
        helper.setText(R.id.tv_occuption,item.getSelectOccupation());
        helper.setText(R.id.tv_flag,item.getFlag());
        ImageView ivChecked=(ImageView)helper.getView(R.id.checked);
        // Both branches set visibility, so a recycled row never keeps the previous item's check
        // mark.
        if (item.isCheck()){
            ivChecked.setVisibility(View.VISIBLE);
        }else {
            ivChecked.setVisibility(View.GONE);
        }
    }
}
