/*
 * Lets the user pick one occupation from the shared Const.occoupations list and hands it back to
 * the caller when the toolbar's Save text is tapped. The check flags live on the shared list
 * items, so a selection carries into the next visit. onItemClick keeps exactly one row checked and
 * records its occupation in occuption, which viewClick puts into the result.
 */
package com.evletix.maibu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.Const;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.mine.adapter.SelectOccupationAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择职业界面
 */

public class OccupationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectOccupationAdapter mAdapter;
    private String occuption;
    @Override
    public int getContentViewId() {
        return R.layout.activity_occupation;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("请选择职业");
        // The base toolbar's menu text serves as the Save button that viewClick handles.
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("保存");
        mAdapter=new SelectOccupationAdapter(Const.occoupations);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A row still checked from an earlier visit is the occupation Save returns until another is tapped.
        for (int i = 0; i < Const.occoupations.size(); i++) {
            if (Const.occoupations.get(i).isCheck()) occuption = Const.occoupations.get(i).getSelectOccupation();
        }
    }

    private int prePosition=-1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unchecking every row first keeps the selection single, even though the flags persist
        // across visits.
        for (int i = 0; i < Const.occoupations.size(); i++) {
            Const.occoupations.get(i).setCheck(false);
        }
        Const.occoupations.get(position).setCheck(true);
        // The tapped row's occupation is what Save returns.
        occuption=Const.occoupations.get(position).getSelectOccupation();
        adapter.notifyDataSetChanged();
    }
    @OnClick({R.id.tv_toolbarMenu})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.tv_toolbarMenu:
                Intent intent=new Intent();
                intent.putExtra("occuption",occuption);
                // Result code 3 carries the extra occuption, which is null if no row has been
                // checked on this or an earlier visit.
                setResult(3,intent);
                finish();
                break;
        }
    }
}
