/*
 * onCreateView inflates getLayoutId, binds the ButterKnife fields, then runs initViews and
 * initData. onDestroyView unbinds, and the dialog helpers forward to the host BaseActivity.
 */
package com.evletix.maibu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment：宿主是 BaseActivity
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // showDia and cancelDia cast this Activity to BaseActivity, so any other host throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initViews so the bound fields are set; initData also reruns every
        // time the view is recreated.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 返回布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View（每次创建View时调用）
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void initData();

    public void showDia() {
        ((BaseActivity) activity).showDia();
    }

    public void cancelDia() {
        ((BaseActivity) activity).cancelDia();
    }
}
